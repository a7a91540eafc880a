package com.lanvovia.application.policy.beans.functions;

/**
 * Kind of a function configuration of a policy.
 */
public enum FunctionType {
	/**
	 * FUNCTION comes from FunctionParametersBean, DIRECTIVE from DirectiveParametersBean.
	 */
	FUNCTION, DIRECTIVE
}
