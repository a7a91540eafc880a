package com.lanvovia.hbaseutil.beans;

import java.io.Serializable;
import java.util.Map;

/**
 * One entry of a lookup table: its key and its attribute values (lookuptable table).
 */
public class LookupTable implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pk;
	/**
	 * Maps attribute name to value. Serialization fails if the map's class is not Serializable.
	 */
	private Map<String, String> valueMap;

	public String getPk() {
		return pk;
	}

	public void setPk(String pk) {
		this.pk = pk;
	}

	public Map<String, String> getValueMap() {
		return valueMap;
	}

	public void setValueMap(Map<String, String> valueMap) {
		this.valueMap = valueMap;
	}
}
