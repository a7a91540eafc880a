/*
 * Binds the criticality XML by field. Each config element becomes a CriticalityConfig in
 * configList, and getConfigs indexes those configs by module name for lookup.
 */
package com.lanvovia.application.common.config.criticality;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The criticality configuration:
 * {@code <criticality><config name="POLICYENGINE"><range value="High" min="6"/></config></criticality>}.
 */
@XmlRootElement(name = "criticality")
@XmlAccessorType(XmlAccessType.FIELD)
public class CriticalityBean {

	@XmlElement(name = "config")
	private List<CriticalityConfig> configList = new ArrayList<>();

	/** The configurations by module name. */
	public Map<String, CriticalityConfig> getConfigs() {
		// Builds a new map on each call, so changes to it do not reach configList. When two
		// configs share a name, the later one in the XML wins.
		Map<String, CriticalityConfig> configs = new HashMap<>();
		for (CriticalityConfig config : configList) {
			configs.put(config.getName(), config);
		}
		return configs;
	}
}
