/*
 * Carries one transaction record: six free-form strings, five numbers, category and criticality
 * text, a sync time and a resource type id. Every member is a plain field whose setter stores the
 * value unchecked; the class does no parsing, conversion or arithmetic, so any meaning of the
 * slots lives with the code that fills and reads them.
 */
package com.lanvovia.hbaseutil.beans;

import java.io.Serializable;

/**
 * A transaction seen in activity, cached in the activitytransaction table.
 */
public class ActivityTransaction implements Serializable {

	/**
	 * Java serialization compares this id on reading, so keeping it fixed lets bytes written
	 * before a compatible change, such as an added field that then reads as its default, still
	 * load.
	 */
	private static final long serialVersionUID = 1L;

	private String pk;
	/**
	 * The six string slots are independent and positional: nothing here assigns them meanings, so
	 * writers and readers must agree on which slot holds what.
	 */
	private String transactionString1;
	private String transactionString2;
	private String transactionString3;
	private String transactionString4;
	private String transactionString5;
	private String transactionString6;
	/**
	 * category, categoryBehavior and criticality are free text; no value list is enforced here.
	 */
	private String category;
	private String categoryBehavior;
	private String criticality;
	/**
	 * The five number slots are doubles, so a whole count stored here loses exactness above 2^53
	 * (9,007,199,254,740,992).
	 */
	private double transactionNumber1;
	private double transactionNumber2;
	private double transactionNumber3;
	private double transactionNumber4;
	private double transactionNumber5;
	/**
	 * lastSyncTime starts at 0 on a new instance, as do the number slots and resourceTypeId; the
	 * strings start null.
	 */
	private long lastSyncTime;
	/**
	 * A long id, not a reference; nothing here checks that it names an existing type.
	 */
	private long resourceTypeId;

	public String getPk() {
		return pk;
	}

	public void setPk(String pk) {
		this.pk = pk;
	}

	public String getTransactionString1() {
		return transactionString1;
	}

	public void setTransactionString1(String transactionString1) {
		this.transactionString1 = transactionString1;
	}

	public String getTransactionString2() {
		return transactionString2;
	}

	public void setTransactionString2(String transactionString2) {
		this.transactionString2 = transactionString2;
	}

	public String getTransactionString3() {
		return transactionString3;
	}

	public void setTransactionString3(String transactionString3) {
		this.transactionString3 = transactionString3;
	}

	public String getTransactionString4() {
		return transactionString4;
	}

	public void setTransactionString4(String transactionString4) {
		this.transactionString4 = transactionString4;
	}

	public String getTransactionString5() {
		return transactionString5;
	}

	public void setTransactionString5(String transactionString5) {
		this.transactionString5 = transactionString5;
	}

	public String getTransactionString6() {
		return transactionString6;
	}

	public void setTransactionString6(String transactionString6) {
		this.transactionString6 = transactionString6;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCategoryBehavior() {
		return categoryBehavior;
	}

	public void setCategoryBehavior(String categoryBehavior) {
		this.categoryBehavior = categoryBehavior;
	}

	public String getCriticality() {
		return criticality;
	}

	public void setCriticality(String criticality) {
		this.criticality = criticality;
	}

	public double getTransactionNumber1() {
		return transactionNumber1;
	}

	public void setTransactionNumber1(double transactionNumber1) {
		this.transactionNumber1 = transactionNumber1;
	}

	public double getTransactionNumber2() {
		return transactionNumber2;
	}

	public void setTransactionNumber2(double transactionNumber2) {
		this.transactionNumber2 = transactionNumber2;
	}

	public double getTransactionNumber3() {
		return transactionNumber3;
	}

	public void setTransactionNumber3(double transactionNumber3) {
		this.transactionNumber3 = transactionNumber3;
	}

	public double getTransactionNumber4() {
		return transactionNumber4;
	}

	public void setTransactionNumber4(double transactionNumber4) {
		this.transactionNumber4 = transactionNumber4;
	}

	public double getTransactionNumber5() {
		return transactionNumber5;
	}

	public void setTransactionNumber5(double transactionNumber5) {
		this.transactionNumber5 = transactionNumber5;
	}

	public long getLastSyncTime() {
		return lastSyncTime;
	}

	public void setLastSyncTime(long lastSyncTime) {
		this.lastSyncTime = lastSyncTime;
	}

	public long getResourceTypeId() {
		return resourceTypeId;
	}

	public void setResourceTypeId(long resourceTypeId) {
		this.resourceTypeId = resourceTypeId;
	}
}
