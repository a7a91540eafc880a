package com.lanvovia.application.policy.beans.functions;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * A directive (frequency within a duration) of a policy (element "directive" of the function
 * XML); a directive may chain one child directive.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class DirectiveParametersBean extends FunctionParametersBean {

	/** Time window of the directive in milliseconds. */
	@XmlAttribute
	private long duration;
	/**
	 * A missing attribute leaves childDirective false and a missing duration leaves 0.
	 */
	@XmlAttribute
	private boolean childDirective;
	/**
	 * Nested "directive" element; null when the XML has none, which ends the chain.
	 */
	@XmlElement(name = "directive")
	private DirectiveParametersBean childBean;

	public long getDuration() {
		return duration;
	}

	public boolean isChildDirective() {
		return childDirective;
	}

	public DirectiveParametersBean getChildBean() {
		return childBean;
	}

	@Override
	public FunctionType getType() {
		return FunctionType.DIRECTIVE;
	}
}
