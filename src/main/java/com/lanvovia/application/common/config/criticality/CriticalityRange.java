package com.lanvovia.application.common.config.criticality;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/** A criticality value (e.g. High) and the lowest score that has it. */
@XmlAccessorType(XmlAccessType.FIELD)
public class CriticalityRange {

	@XmlAttribute
	private String value;
	/**
	 * Null when the attribute is absent.
	 */
	@XmlAttribute
	private Double min;

	public String getValue() {
		return value;
	}

	public Double getMin() {
		return min;
	}
}
