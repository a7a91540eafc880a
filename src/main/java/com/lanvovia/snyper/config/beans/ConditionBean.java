/*
 * Holds one condition as plain data and binds it to XML under the root element Condition. It
 * carries a comparison string that defaults to CONDITION_EQUALS, a logical-condition string, and
 * source and destination sides, each given by a policy id, resource-group id and field name. It
 * also carries a value, a join flag, left and right function strings with their parameters, left
 * and right Operator instances, and an active-list flag with its list string. No logic runs here:
 * JAXB binds each public getter and setter pair, and for the two Operator properties the XML
 * element name decides which Operator class is created.
 */
package com.lanvovia.snyper.config.beans;

import com.lanvovia.math.OperatorDiv;
import com.lanvovia.math.OperatorMulti;
import com.lanvovia.math.OperatorSub;
import com.lanvovia.math.OperatorSum;
import com.lanvovia.of.Operator;
import com.lanvovia.of.OperatorConcat;
import com.lanvovia.of.OperatorDecrypt;
import com.lanvovia.of.OperatorLength;
import com.lanvovia.of.OperatorMemberOfArray;
import com.lanvovia.of.OperatorREGEX;
import com.lanvovia.of.OperatorSplit;
import com.lanvovia.of.OperatorSubstring;
import com.lanvovia.of.OperatorToEpoch;
import com.lanvovia.of.OperatorToLowerCase;
import com.lanvovia.of.OperatorToUpperCase;
import com.lanvovia.of.custom.OperatorCidr;
import com.lanvovia.of.custom.OperatorIpaddressRange;
import com.lanvovia.of.custom.OperatorSkipInvalidUrl;
import com.lanvovia.of.custom.OperatorWhiteListIpFilter;
import com.lanvovia.of.custom.OperatorWhitelistFilter;
import com.lanvovia.of.datetime.OperatorBetween;
import com.lanvovia.of.datetime.OperatorDSum;
import com.lanvovia.of.datetime.OperatorDateDiff;
import com.lanvovia.of.datetime.OperatorDayOfMonth;
import com.lanvovia.of.datetime.OperatorDayOfWeek;
import com.lanvovia.of.datetime.OperatorGreatest;
import com.lanvovia.of.datetime.OperatorMonthOfYear;
import com.lanvovia.of.datetime.OperatorSmallest;
import com.lanvovia.of.datetime.OperatorStringDayOfWeek;
import com.lanvovia.of.datetime.OperatorYearOfTime;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Condition")
public class ConditionBean implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Kept when neither code nor XML supplies a condition, because JAXB calls setCondition only
	 * for an element that is present.
	 */
	private String condition = "CONDITION_EQUALS";;
	private String logicalCondition;
	/**
	 * The id fields are primitive longs, so an absent element leaves them at 0 rather than null,
	 * and that default looks the same as an explicit 0.
	 */
	private long srcPolicyId;
	private long srcResourceGroupId;
	private String srcField;
	private long destPolicyId;
	private long destResourceGroupId;
	private String destField;
	private String value;
	private boolean joinCondition;
	/**
	 * Function strings and their parameter strings are stored as given; nothing in this class
	 * checks them against the Operator fields.
	 */
	private String rightFunctionString;
	private String leftFunctionString;
	private String functionLeftParameters;
	private String functionRightParameters;
	/**
	 * The field type is the Operator base type, so code can store any subclass, but only the
	 * classes listed in the annotations on the getters have an XML element name.
	 */
	private Operator rhsOperator;
	private Operator lhsOperator;
	/**
	 * checkInActiveList and activeLists are independent properties: setting one neither sets nor
	 * clears the other.
	 */
	private boolean checkInActiveList;
	private String activeLists;
	

	/**
	 * JAXB needs this public no-argument constructor to create instances when unmarshalling.
	 */
	public ConditionBean() {
	}

	/**
	 * Shallow copy: operator instances and strings are shared with the original.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone succeeds only because the class implements Cloneable; it copies every
		// field, ids and flags included, into a new instance without running the constructor.
		return super.clone();
	}

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getLogicalCondition() {
		return logicalCondition;
	}

	public void setLogicalCondition(String logicalCondition) {
		this.logicalCondition = logicalCondition;
	}

	public long getDestResourceGroupId() {
		return destResourceGroupId;
	}

	public void setDestResourceGroupId(long destResourceGroupId) {
		this.destResourceGroupId = destResourceGroupId;
	}

	/**
	 * With nillable set, a null value is written as an element marked xsi:nil instead of being
	 * left out, and reading that element back gives null.
	 */
	@XmlElement(nillable = true)
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDestField() {
		return destField;
	}

	public void setDestField(String destField) {
		this.destField = destField;
	}

	public String getSrcField() {
		return srcField;
	}

	public void setSrcField(String srcField) {
		this.srcField = srcField;
	}

	public long getSrcResourceGroupId() {
		return srcResourceGroupId;
	}

	public void setSrcResourceGroupId(long srcResourceGroupId) {
		this.srcResourceGroupId = srcResourceGroupId;
	}

	public boolean isJoinCondition() {
		return joinCondition;
	}

	public void setJoinCondition(boolean joinCondition) {
		this.joinCondition = joinCondition;
	}

	public String getRightFunctionString() {
		return rightFunctionString;
	}

	public void setRightFunctionString(String rightFunctionString) {
		this.rightFunctionString = rightFunctionString;
	}

	public String getLeftFunctionString() {
		return leftFunctionString;
	}

	public void setLeftFunctionString(String leftFunctionString) {
		this.leftFunctionString = leftFunctionString;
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

	public long getSrcPolicyId() {
		return srcPolicyId;
	}

	public void setSrcPolicyId(long srcPolicyId) {
		this.srcPolicyId = srcPolicyId;
	}

	public long getDestPolicyId() {
		return destPolicyId;
	}

	public void setDestPolicyId(long destPolicyId) {
		this.destPolicyId = destPolicyId;
	}
	/**
	 * Each entry maps an element name to one Operator class in both directions: unmarshalling
	 * rSUBSTRING creates an OperatorSubstring, and marshalling an OperatorSubstring writes
	 * rSUBSTRING. The r prefix keeps these names apart from the l-prefixed names on
	 * getLhsOperator, which list the same classes, so both operators can sit in one Condition
	 * element.
	 */
	@XmlElements(
	{
			@XmlElement(name="rCONCAT",type=OperatorConcat.class),
			@XmlElement(name="rLENGTH",type=OperatorLength.class),
			@XmlElement(name="rMOA",type=OperatorMemberOfArray.class),
			@XmlElement(name="rSPLIT",type=OperatorSplit.class),
			@XmlElement(name="rSUBSTRING",type=OperatorSubstring.class),
			@XmlElement(name="rTO_EPOCH",type=OperatorToEpoch.class),
			@XmlElement(name="rDAY_OF_MONTH",type=OperatorDayOfMonth.class),
			@XmlElement(name="rDAY_OF_WEEK",type=OperatorDayOfWeek.class),
			@XmlElement(name="rMONTH_OF_YEAR",type=OperatorMonthOfYear.class),
			@XmlElement(name="rSTRING_DAY_OF_WEEK",type=OperatorStringDayOfWeek.class),
			@XmlElement(name="rYEAR_OF_TIME",type=OperatorYearOfTime.class),
			@XmlElement(name="rBETWEEN",type=OperatorBetween.class),
			@XmlElement(name="rDATEDIFF",type=OperatorDateDiff.class),
			@XmlElement(name="rGREATEST",type=OperatorGreatest.class),
			@XmlElement(name="rSMALLEST",type=OperatorSmallest.class),
			@XmlElement(name="rDSUM",type=OperatorDSum.class),
			@XmlElement(name="rUCASE",type=OperatorToUpperCase.class),
			@XmlElement(name="rLCASE",type=OperatorToLowerCase.class),
			@XmlElement(name="rDIV",type=OperatorDiv.class),
			@XmlElement(name="rMUL",type=OperatorMulti.class),
			@XmlElement(name="rSUB",type=OperatorSub.class),
			@XmlElement(name="rSUM",type=OperatorSum.class),
			@XmlElement(name="rREGEX",type=OperatorREGEX.class),
			@XmlElement(name="rCIDR",type=OperatorCidr.class),
			@XmlElement(name="rIPADDRESSRANGE",type=OperatorIpaddressRange.class),
			@XmlElement(name="rWHITELIST",type=OperatorWhitelistFilter.class),
			@XmlElement(name="rINVALIDURL",type=OperatorSkipInvalidUrl.class),
			@XmlElement(name="rWHITELISTIP",type=OperatorWhiteListIpFilter.class),
			@XmlElement(name="rDECRYPT",type=OperatorDecrypt.class)
			
	})
	public Operator getRhsOperator() {
		return rhsOperator;
	}

	/**
	 * Replaces only the reference: a clone made earlier keeps the old instance, while changes made
	 * inside an instance shared with a clone are seen by both.
	 */
	public void setRhsOperator(Operator rhsOperator) {
		this.rhsOperator = rhsOperator;
	}
	
	/**
	 * Mirror of the right-hand list with an l prefix; a new Operator class needs an entry in both
	 * lists to be read or written on either side.
	 */
	@XmlElements(
 {
			@XmlElement(name="lCONCAT",type=OperatorConcat.class),
			@XmlElement(name="lLENGTH",type=OperatorLength.class),
			@XmlElement(name="lMOA",type=OperatorMemberOfArray.class),
			@XmlElement(name="lSPLIT",type=OperatorSplit.class),
			@XmlElement(name="lSUBSTRING",type=OperatorSubstring.class),
			@XmlElement(name="lTO_EPOCH",type=OperatorToEpoch.class),
			@XmlElement(name="lDAY_OF_MONTH",type=OperatorDayOfMonth.class),
			@XmlElement(name="lDAY_OF_WEEK",type=OperatorDayOfWeek.class),
			@XmlElement(name="lMONTH_OF_YEAR",type=OperatorMonthOfYear.class),
			@XmlElement(name="lSTRING_DAY_OF_WEEK",type=OperatorStringDayOfWeek.class),
			@XmlElement(name="lYEAR_OF_TIME",type=OperatorYearOfTime.class),
			@XmlElement(name="lBETWEEN",type=OperatorBetween.class),
			@XmlElement(name="lDATEDIFF",type=OperatorDateDiff.class),
			@XmlElement(name="lGREATEST",type=OperatorGreatest.class),
			@XmlElement(name="lSMALLEST",type=OperatorSmallest.class),
			@XmlElement(name="lDSUM",type=OperatorDSum.class),
			@XmlElement(name="lUCASE",type=OperatorToUpperCase.class),
			@XmlElement(name="lLCASE",type=OperatorToLowerCase.class),
			@XmlElement(name="lDIV",type=OperatorDiv.class),
			@XmlElement(name="lMUL",type=OperatorMulti.class),
			@XmlElement(name="lSUB",type=OperatorSub.class),
			@XmlElement(name="lSUM",type=OperatorSum.class),
			@XmlElement(name="lREGEX",type=OperatorREGEX.class),
			@XmlElement(name="lCIDR",type=OperatorCidr.class),
			@XmlElement(name="lIPADDRESSRANGE",type=OperatorIpaddressRange.class),
			@XmlElement(name="lWHITELIST",type=OperatorWhitelistFilter.class),
			@XmlElement(name="lINVALIDURL",type=OperatorSkipInvalidUrl.class),
			@XmlElement(name="lWHITELISTIP",type=OperatorWhiteListIpFilter.class),
			@XmlElement(name="lDECRYPT",type=OperatorDecrypt.class)
	})
	public Operator getLhsOperator() {
		return lhsOperator;
	}

	public void setLhsOperator(Operator lhsOperator) {
		this.lhsOperator = lhsOperator;
	}
	
	public boolean isCheckInActiveList() {
		return checkInActiveList;
	}

	public void setCheckInActiveList(boolean checkInActiveList) {
		this.checkInActiveList = checkInActiveList;
	}

	public String getActiveLists() {
		return activeLists;
	}

	public void setActiveLists(String activeLists) {
		this.activeLists = activeLists;
	}

}
