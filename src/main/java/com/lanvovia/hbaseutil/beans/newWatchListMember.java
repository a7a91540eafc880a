/*
 * Holds a watch list member with its item map, matching the wm and i families. Dates and factors
 * are boxed and read null until set. The two flags are primitives and read false. The items map
 * belongs to whoever passed it in.
 */
package com.lanvovia.hbaseutil.beans;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A member of a watch list with its items (watchlistmember table, families wm and i).
 */
public class newWatchListMember implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pk;
	private String watchlistName;
	private String type;
	private String reason;
	private String entityName;
	/**
	 * Because these are boxed, an unset date or factor reads null rather than 0, and unboxing it
	 * into a primitive throws NullPointerException.
	 */
	private Long expiryDate;
	private Long createDate;
	private Long updateDate;
	private Double confidenceFactor;
	/**
	 * decayFlag and expired cannot be null and read false until set.
	 */
	private boolean decayFlag;
	private boolean expired;
	private Float decayFactor;
	/**
	 * items starts null. The setter keeps the caller's map itself, so later changes to that map
	 * show here and the reverse.
	 */
	private HashMap<String, String> items;

	public String getPk() {
		return pk;
	}

	public void setPk(String pk) {
		this.pk = pk;
	}

	public String getWatchlistName() {
		return watchlistName;
	}

	public void setWatchlistName(String watchlistName) {
		this.watchlistName = watchlistName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getEntityName() {
		return entityName;
	}

	public void setEntityName(String entityName) {
		this.entityName = entityName;
	}

	public Long getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(Long expiryDate) {
		this.expiryDate = expiryDate;
	}

	public Long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Long createDate) {
		this.createDate = createDate;
	}

	public Long getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Long updateDate) {
		this.updateDate = updateDate;
	}

	public Double getConfidenceFactor() {
		return confidenceFactor;
	}

	public void setConfidenceFactor(Double confidenceFactor) {
		this.confidenceFactor = confidenceFactor;
	}

	public boolean isDecayFlag() {
		return decayFlag;
	}

	public void setDecayFlag(boolean decayFlag) {
		this.decayFlag = decayFlag;
	}

	public boolean isExpired() {
		return expired;
	}

	public void setExpired(boolean expired) {
		this.expired = expired;
	}

	public Float getDecayFactor() {
		return decayFactor;
	}

	public void setDecayFactor(Float decayFactor) {
		this.decayFactor = decayFactor;
	}

	public HashMap<String, String> getItems() {
		return items;
	}

	public void setItems(HashMap<String, String> items) {
		this.items = items;
	}
}
