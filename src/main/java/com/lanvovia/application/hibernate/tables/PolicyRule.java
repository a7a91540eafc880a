/*
 * Holds one rule of a policy as plain strings: the object and field, condition and value, group
 * links, join target, clause texts, function parts and rule type, plus the owning policy id. Every
 * accessor only stores or returns its field, with no parsing or validation, so the meaning of each
 * string is settled wherever the rule is read.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * One rule of a policy (table policy_rule).
 */
public class PolicyRule implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Null until set, unlike policyId, which is a primitive and reads zero until set.
	 */
	private Long id;
	private String object;
	private String field;
	private String condition;
	private String value;
	private String logicalCondition;
	/**
	 * group and parentGroup are plain strings; nothing here checks how a parentGroup value relates
	 * to any group value, or that the links form no cycle.
	 */
	private String group;
	private String parentGroup;
	/**
	 * destObject, destField and joinCondition are independent strings; setting one neither
	 * requires nor clears the others.
	 */
	private String destObject;
	private String destField;
	private String joinCondition;
	/**
	 * The clause strings are stored verbatim, empty or blank text included, so any trimming falls
	 * to whoever reads them.
	 */
	private String selectClause;
	private String groupBy;
	private String havingClause;
	/**
	 * The left and right function strings and their parameter strings come in pairs, but each
	 * setter changes only its own field, so a pair can be half filled.
	 */
	private String functionLeftString;
	private String functionRightString;
	private String functionLeftParameters;
	private String functionRightParameters;
	private String ruleType;
	/**
	 * deviationFlag is a String, not a boolean, so it can hold null or any text; no set of allowed
	 * values is enforced here.
	 */
	private String deviationFlag;
	private String variation;
	/**
	 * Primitive long: a rule read before setPolicyId reports policy 0, not null.
	 */
	private long policyId;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getObject() {
		return object;
	}

	public void setObject(String object) {
		this.object = object;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getLogicalCondition() {
		return logicalCondition;
	}

	public void setLogicalCondition(String logicalCondition) {
		this.logicalCondition = logicalCondition;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getParentGroup() {
		return parentGroup;
	}

	public void setParentGroup(String parentGroup) {
		this.parentGroup = parentGroup;
	}

	public String getDestObject() {
		return destObject;
	}

	public void setDestObject(String destObject) {
		this.destObject = destObject;
	}

	public String getDestField() {
		return destField;
	}

	public void setDestField(String destField) {
		this.destField = destField;
	}

	public String getJoinCondition() {
		return joinCondition;
	}

	public void setJoinCondition(String joinCondition) {
		this.joinCondition = joinCondition;
	}

	public String getSelectClause() {
		return selectClause;
	}

	public void setSelectClause(String selectClause) {
		this.selectClause = selectClause;
	}

	public String getGroupBy() {
		return groupBy;
	}

	public void setGroupBy(String groupBy) {
		this.groupBy = groupBy;
	}

	public String getHavingClause() {
		return havingClause;
	}

	public void setHavingClause(String havingClause) {
		this.havingClause = havingClause;
	}

	public String getFunctionLeftString() {
		return functionLeftString;
	}

	public void setFunctionLeftString(String functionLeftString) {
		this.functionLeftString = functionLeftString;
	}

	public String getFunctionRightString() {
		return functionRightString;
	}

	public void setFunctionRightString(String functionRightString) {
		this.functionRightString = functionRightString;
	}

	public String getFunctionLeftParameters() {
		return functionLeftParameters;
	}

	public void setFunctionLeftParameters(String functionLeftParameters) {
		this.functionLeftParameters = functionLeftParameters;
	}

	public String getFunctionRightParameters() {
		return functionRightParameters;
	}

	public void setFunctionRightParameters(String functionRightParameters) {
		this.functionRightParameters = functionRightParameters;
	}

	public String getRuleType() {
		return ruleType;
	}

	public void setRuleType(String ruleType) {
		this.ruleType = ruleType;
	}

	public String getDeviationFlag() {
		return deviationFlag;
	}

	public void setDeviationFlag(String deviationFlag) {
		this.deviationFlag = deviationFlag;
	}

	public String getVariation() {
		return variation;
	}

	public void setVariation(String variation) {
		this.variation = variation;
	}

	public long getPolicyId() {
		return policyId;
	}

	public void setPolicyId(long policyId) {
		this.policyId = policyId;
	}
}
