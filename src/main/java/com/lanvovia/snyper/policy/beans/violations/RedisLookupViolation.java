package com.lanvovia.snyper.policy.beans.violations;

import com.lanvovia.snyper.violationinfo.beans.ViolationDetails;

/**
 * Redis lookup violation details. The no-arg constructor leaves tenantId at 0 and all strings
 * null.
 */
public class RedisLookupViolation extends ViolationDetails {
	
	private long tenantId;// TenantId
	private String lookupType;//  Type of lookup
	private String searchRule;// search String used for redis lookup
	private String keyToSearch;// key which was searched to check if it was present in redislookup map
	private String key;// key against which record matched.
	private String value;// value against which record matched.
	
	public RedisLookupViolation() {
		
	}

	/**
	 * keyToSearch is the key that was probed, while key and value are the record that matched, so
	 * they can differ. All arguments are stored without checks.
	 */
	public RedisLookupViolation(long tenantId, String lookupType, String searchRule, String keyToSearch, String key, String value) {
		super();
		this.tenantId = tenantId;
		this.lookupType = lookupType;
		this.searchRule = searchRule;
		this.keyToSearch = keyToSearch;
		this.key = key;
		this.value = value;
	}

	public long getTenantId() {
		return tenantId;
	}

	public void setTenantId(long tenantId) {
		this.tenantId = tenantId;
	}

	public String getLookupType() {
		return lookupType;
	}

	public void setLookupType(String lookupType) {
		this.lookupType = lookupType;
	}

	public String getSearchRule() {
		return searchRule;
	}

	public void setSearchRule(String searchRule) {
		this.searchRule = searchRule;
	}

	public String getKeyToSearch() {
		return keyToSearch;
	}

	public void setKeyToSearch(String keyToSearch) {
		this.keyToSearch = keyToSearch;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}	
	

}
