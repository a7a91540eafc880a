/*
 * Bean recording a flag action: id, policy id, flag name, module, action text and update time,
 * with plain accessors and no logic of its own.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;
import java.util.Date;

/**
 * Last action on a control flag sent to an engine, per policy, flag and module.
 */
public class Controlflag implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * The policy is held as a bare id number, not as a mapped reference.
	 */
	private Long policyid;
	private String flag;
	private String module;
	private String action;
	/**
	 * The getter and setter hand over the same Date object without copying it.
	 */
	private Date updatedtime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getPolicyid() {
		return policyid;
	}

	public void setPolicyid(Long policyid) {
		this.policyid = policyid;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public Date getUpdatedtime() {
		return updatedtime;
	}

	public void setUpdatedtime(Date updatedtime) {
		this.updatedtime = updatedtime;
	}
}
