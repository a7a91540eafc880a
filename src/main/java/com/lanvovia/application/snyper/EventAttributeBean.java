package com.lanvovia.application.snyper;

/**
 * An attribute of the enriched event object, as a SNYPER system variable describes it.
 */
public class EventAttributeBean {

	/** Value type of an event attribute (SysVariable.variableType, upper-cased). */
	public enum EventAttributeType {
		/**
		 * Only these types have a constant. A variable type outside this list cannot be
		 * represented.
		 */
		STRING, NUMBER, LONG, INTEGER, DOUBLE, DATE, BOOLEAN
	}

	private String variable;
	private String field;
	private String description;
	private EventAttributeType type;
	private String category;
	private String value;

	/**
	 * There are no setters, so every field is fixed at construction.
	 */
	public EventAttributeBean(String variable, String field, String description, EventAttributeType type,
			String category, String value) {
		this.variable = variable;
		this.field = field;
		this.description = description;
		this.type = type;
		this.category = category;
		this.value = value;
	}

	public String getVariable() {
		return variable;
	}

	public String getField() {
		return field;
	}

	public String getDescription() {
		return description;
	}

	public EventAttributeType getType() {
		return type;
	}

	public String getCategory() {
		return category;
	}

	public String getValue() {
		return value;
	}
}
