/*
 * JAXB maps the functions root element onto this bean: the multifunction attribute plus one mixed
 * list of function and directive elements. The two-argument constructor builds it for writing from
 * a name map, and getFunctionConfigs turns it back into such a map after reading.
 */
package com.lanvovia.application.policy.beans.functions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The function configuration of a policy, the root of the function XML kept in
 * PolicyMaster.functionConfig / functionsuspectconfig:
 * {@code <functions multifunction="true"><function name=".."/><directive name=".." duration=".."/></functions>}.
 */
@XmlRootElement(name = "functions")
@XmlAccessorType(XmlAccessType.FIELD)
public class FunctionBean {

	@XmlAttribute
	private boolean multifunction;
	/**
	 * On reading, the element name picks the class; on writing, a DirectiveParametersBean becomes
	 * a directive element and a plain FunctionParametersBean a function element.
	 */
	@XmlElements({ @XmlElement(name = "function", type = FunctionParametersBean.class),
			@XmlElement(name = "directive", type = DirectiveParametersBean.class) })
	private List<FunctionParametersBean> functions = new ArrayList<>();

	/**
	 * JAXB needs this no-argument constructor to unmarshal.
	 */
	public FunctionBean() {
	}

	public FunctionBean(boolean multifunction, Map<String, FunctionParametersBean> functionConfigs) {
		this.multifunction = multifunction;
		// A null map leaves the list empty, so no function elements are written.
		if (functionConfigs != null) {
			functions.addAll(functionConfigs.values());
		}
	}

	public boolean isMultifunction() {
		return multifunction;
	}

	/** The functions by name, in document order. */
	public Map<String, FunctionParametersBean> getFunctionConfigs() {
		Map<String, FunctionParametersBean> configs = new LinkedHashMap<>();
		// A repeated name replaces the earlier bean but keeps its position: names a, b, a give two
		// entries, the second a bean first, then b.
		for (FunctionParametersBean function : functions) {
			configs.put(function.getName(), function);
		}
		return configs;
	}
}
