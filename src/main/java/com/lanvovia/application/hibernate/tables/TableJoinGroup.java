/*
 * Join group row: the id, a violation string, the returned entity field, group-by and having text,
 * and the joins string. All of them are stored as given, with no parsing.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * A join group: the joins ("Object.field=DestObject.destField" separated by ';') that connect the objects of a policy, and what its violations return.
 */
public class TableJoinGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String violation;
	private String returnEntityField;
	private String groupby;
	private String havingclause;
	/**
	 * One string of joins, each Object.field=DestObject.destField, separated by ';'. For example,
	 * "A.x=B.y;B.z=C.w" holds two joins. This class neither splits nor checks the string.
	 */
	private String joins;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getViolation() {
		return violation;
	}

	public void setViolation(String violation) {
		this.violation = violation;
	}

	public String getReturnEntityField() {
		return returnEntityField;
	}

	public void setReturnEntityField(String returnEntityField) {
		this.returnEntityField = returnEntityField;
	}

	public String getGroupby() {
		return groupby;
	}

	public void setGroupby(String groupby) {
		this.groupby = groupby;
	}

	public String getHavingclause() {
		return havingclause;
	}

	public void setHavingclause(String havingclause) {
		this.havingclause = havingclause;
	}

	public String getJoins() {
		return joins;
	}

	public void setJoins(String joins) {
		this.joins = joins;
	}
}
