/*
 * System variable row: a variable name mapped to an object and a field, with a group, description,
 * deviation flag and variable type. Every field is a string except the Long id.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * A system variable: a name policy rules may use for an object field.
 */
public class SysVariable implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String variable;
	/**
	 * The accessors are getvObject and setvObject, with a lower-case v after get and set. Bean
	 * introspection therefore derives the property name vObject from them.
	 */
	private String vObject;
	private String field;
	private String group;
	private String description;
	/**
	 * Stored as a String, not a boolean, and its allowed values are not checked here.
	 */
	private String deviationFlag;
	private String variableType;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getVariable() {
		return variable;
	}

	public void setVariable(String variable) {
		this.variable = variable;
	}

	public String getvObject() {
		return vObject;
	}

	public void setvObject(String vObject) {
		this.vObject = vObject;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDeviationFlag() {
		return deviationFlag;
	}

	public void setDeviationFlag(String deviationFlag) {
		this.deviationFlag = deviationFlag;
	}

	public String getVariableType() {
		return variableType;
	}

	public void setVariableType(String variableType) {
		this.variableType = variableType;
	}
}
