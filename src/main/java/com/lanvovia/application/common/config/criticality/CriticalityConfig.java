/*
 * Holds one config element of the criticality XML: its name attribute and its range children,
 * bound by field through JAXB.
 */
package com.lanvovia.application.common.config.criticality;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/** The criticality ranges of one module (e.g. POLICYENGINE). */
@XmlAccessorType(XmlAccessType.FIELD)
public class CriticalityConfig {

	@XmlAttribute
	private String name;
	@XmlElement(name = "range")
	private List<CriticalityRange> ranges = new ArrayList<>();

	public String getName() {
		return name;
	}

	/**
	 * Returns the held list itself, so a caller's changes alter this config.
	 */
	public List<CriticalityRange> getRanges() {
		return ranges;
	}
}
