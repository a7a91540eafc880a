package com.lanvovia.application.suspect.beans.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * One filter condition of a suspect policy, kept as XML in the policy: the event attribute
 * (mappedattribute), the CONDITION_* operator, the value, the group it belongs to and the AND/OR
 * that joins it to the next condition.
 */
@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class SuspectConditionBean {

	/**
	 * With FIELD access, JAXB fills these private fields without setters. Renaming a field changes
	 * its XML element name and no longer matches stored policies.
	 */
	private String group;
	private String logicalCondition;
	private String mappedattribute;
	private String condition;
	private String value;

	public String getGroup() {
		return group;
	}

	public String getLogicalCondition() {
		return logicalCondition;
	}

	public String getMappedattribute() {
		return mappedattribute;
	}

	public String getCondition() {
		return condition;
	}

	public String getValue() {
		return value;
	}
}
