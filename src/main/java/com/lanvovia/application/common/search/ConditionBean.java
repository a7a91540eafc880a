/*
 * Carries one criterion that SearchUtil turns into HQL. Object and field give the left operand,
 * condition the operator and value the right side. The select, group by and having texts come from
 * the first condition that sets them.
 */
package com.lanvovia.application.common.search;

/**
 * One criterion of a search: a condition on object.field (or a join of object.field with
 * destObject.destField when joinCondition is set). Conditions of the same group are bracketed together
 * and joined to the next condition by logicalCondition (AND when empty).
 */
public class ConditionBean {

	private String object;
	private String field;
	/**
	 * Either a CONDITION_ name such as CONDITION_CONTAINS or an operator such as >=. Null is read
	 * as CONDITION_EQUALS, and case and surrounding blanks are ignored.
	 */
	private String condition;
	/**
	 * For CONDITION_IN and CONDITION_NOT_IN this is a comma-separated list, each item trimmed.
	 * Null is treated as an empty string.
	 */
	private String value;
	private String logicalCondition;
	/**
	 * Each filter is compared by equals with the filter before it, and a change closes the
	 * bracket. For example, a and b in group A (b with OR) and c in group B give (a and b) or (c).
	 */
	private String group;
	private String parentGroup;
	private String destObject;
	private String destField;
	private boolean joinCondition;
	private String selectClause;
	private String groupBy;
	private String havingClause;
	/**
	 * When set, the left operand becomes this function applied to functionLeftParameters, with
	 * each Object. prefix written as its alias.
	 */
	private String leftFunctionString;
	/**
	 * When set, this replaces value as the right operand, and only the plain comparison operators
	 * are accepted.
	 */
	private String rightFunctionString;
	private String functionLeftParameters;
	private String functionRightParameters;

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

	public boolean isJoinCondition() {
		return joinCondition;
	}

	public void setJoinCondition(boolean joinCondition) {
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

	public String getLeftFunctionString() {
		return leftFunctionString;
	}

	public void setLeftFunctionString(String leftFunctionString) {
		this.leftFunctionString = leftFunctionString;
	}

	public String getRightFunctionString() {
		return rightFunctionString;
	}

	public void setRightFunctionString(String rightFunctionString) {
		this.rightFunctionString = rightFunctionString;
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
}
