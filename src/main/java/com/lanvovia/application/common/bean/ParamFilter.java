package com.lanvovia.application.common.bean;

/**
 * One condition of a WHERE clause: column name = value, joined to the next one by condition
 * ("AND" or "OR"; null is AND).
 */
public class ParamFilter {

	/**
	 * Holds the values only; nothing here checks the name, the value or the condition.
	 */
	private String name;
	private Object value;
	private String condition;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}
}
