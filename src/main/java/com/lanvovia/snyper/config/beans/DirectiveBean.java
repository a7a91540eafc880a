/*
 * Holds one directive's settings and binds them to XML under the root element
 * DirectiveConfiguration. Most members are plain properties, but four setters take comma-separated
 * strings and also store the split array, so the grouping, distinct, sort and cross lists need no
 * reparsing. Those arrays have getters only, so JAXB's default binding skips them, and they are
 * filled only when the string setters run. A directive refers to a parent and a child both by name
 * and by bean reference, and it holds a list of ConditionBean entries.
 */
package com.lanvovia.snyper.config.beans;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "DirectiveConfiguration")
public class DirectiveBean {

	private String name;
	private String groupingAttributes;
	private int frequency;
	private long duration;
	private String durationString;
	private String condition;

	private boolean inSequence;
	private String distinct;
	private String[] groups;
	private String[] distinctAttributes;
	private List<ConditionBean> conditionList;

	private String sortOn;
	private String[] sortOrder;

	private long crossDuration;
	private String crossDurationString;

	private long startTime;

	/**
	 * These object links sit alongside the parent and child name strings below; no method here
	 * keeps the two forms in step or sets the reverse link.
	 */
	private DirectiveBean parentBean;
	private DirectiveBean childBean;

	private String parent;
	private String child;
	private long startLine;
	private boolean childDirective;
	private String crossAttributes;
	private String[] crossAttributesArray;
	private boolean reverseDistinct;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGroupingAttributes() {
		return groupingAttributes;
	}

	/**
	 * String.split(",") does no trimming and drops trailing empty pieces, so "src, dst," gives
	 * ["src", " dst"]. A null argument stores null but leaves any array from an earlier call in
	 * place.
	 */
	public void setGroupingAttributes(String groupingAttributes) {
		this.groupingAttributes = groupingAttributes;
		if (groupingAttributes != null)
			this.groups = groupingAttributes.split(",");
	}

	public int getFrequency() {
		return frequency;
	}

	public void setFrequency(int frequency) {
		this.frequency = frequency;
	}

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public String getDurationString() {
		return durationString;
	}

	public void setDurationString(String durationString) {
		this.durationString = durationString;
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public boolean isInSequence() {
		return inSequence;
	}

	public void setInSequence(boolean inSequence) {
		this.inSequence = inSequence;
	}

	public String getDistinct() {
		return distinct;
	}

	/**
	 * Same splitting rules as setGroupingAttributes, stored into distinctAttributes.
	 */
	public void setDistinct(String distinct) {
		this.distinct = distinct;
		if (distinct != null)
			this.distinctAttributes = distinct.split(",");
	}

	public String[] getGroups() {
		return groups;
	}

	public String[] getDistinctAttributes() {
		return distinctAttributes;
	}

	public String getSortOn() {
		return sortOn;
	}

	/**
	 * Unlike the other split setters, null resets the order to uniqueCode then eventtime. Until
	 * this setter is first called, getSortOrder returns null.
	 */
	public void setSortOn(String sortOn) {
		this.sortOn = sortOn;
		if (sortOn != null)
			this.sortOrder = sortOn.split(",");
		else
			this.sortOrder = new String[] { "uniqueCode", "eventtime" };
	}

	/**
	 * Returns the stored array itself, so changing its elements changes this bean's sort order.
	 */
	public String[] getSortOrder() {
		return sortOrder;
	}

	public long getCrossDuration() {
		return crossDuration;
	}

	public void setCrossDuration(long crossDuration) {
		this.crossDuration = crossDuration;
	}

	public String getCrossDurationString() {
		return crossDurationString;
	}

	public void setCrossDurationString(String crossDurationString) {
		this.crossDurationString = crossDurationString;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public DirectiveBean getParentBean() {
		return parentBean;
	}

	public void setParentBean(DirectiveBean parentBean) {
		this.parentBean = parentBean;
	}

	public DirectiveBean getChildBean() {
		return childBean;
	}

	public void setChildBean(DirectiveBean childBean) {
		this.childBean = childBean;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public String getChild() {
		return child;
	}

	public void setChild(String child) {
		this.child = child;
	}

	public long getStartLine() {
		return startLine;
	}

	public void setStartLine(long startLine) {
		this.startLine = startLine;
	}

	public boolean isChildDirective() {
		return childDirective;
	}

	public void setChildDirective(boolean childDirective) {
		this.childDirective = childDirective;
	}

	public String getCrossAttributes() {
		return crossAttributes;
	}

	/**
	 * Splits into crossAttributesArray with the same rules and null handling as
	 * setGroupingAttributes.
	 */
	public void setCrossAttributes(String crossAttributes) {
		this.crossAttributes = crossAttributes;
		if (crossAttributes != null)
			this.crossAttributesArray = crossAttributes.split(",");
	}

	public String[] getCrossAttributesArray() {
		return crossAttributesArray;
	}

	public boolean isReverseDistinct() {
		return reverseDistinct;
	}

	public void setReverseDistinct(boolean reverseDistinct) {
		this.reverseDistinct = reverseDistinct;
	}

	public List<ConditionBean> getConditionList() {
		return conditionList;
	}

	public void setConditionList(List<ConditionBean> conditionList) {
		this.conditionList = conditionList;
	}

}
