package com.lanvovia.application.policy.beans.functions;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * One function configured on a policy (element "function" of the function XML). A multi-threat
 * policy gets one child policy per function, with the function's risk type and threat.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class FunctionParametersBean {

	/**
	 * The name is the key in the functions-by-name map of FunctionBean.
	 */
	@XmlAttribute
	private String name;
	@XmlAttribute
	private String policyName;
	@XmlAttribute
	private long riskTypeId;
	@XmlAttribute
	private long riskThreatId;
	/**
	 * A Long, unlike the ids above, so a missing attribute reads as null rather than 0.
	 */
	@XmlAttribute
	private Long policyId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPolicyName() {
		return policyName;
	}

	public long getRiskTypeId() {
		return riskTypeId;
	}

	public long getRiskThreatId() {
		return riskThreatId;
	}

	public Long getPolicyId() {
		return policyId;
	}

	public void setPolicyId(Long policyId) {
		this.policyId = policyId;
	}

	/**
	 * Overridden by DirectiveParametersBean.
	 */
	public FunctionType getType() {
		return FunctionType.FUNCTION;
	}
}
