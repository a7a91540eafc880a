/*
 * Names one group of functionality strings and carries an aggregated flag. It has no JAXB
 * annotations, so when nested in CollectionConfig it is bound through its public getter and setter
 * pairs.
 */
package com.lanvovia.snyper.config.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FunctionalityConfig implements Serializable{

	private String functionalityConfigName;
	private List<String> functionalityList = new ArrayList<String>();
	private boolean aggregatedEnabled;
	
	public FunctionalityConfig(String functionalityConfigName) {
		this.functionalityConfigName = functionalityConfigName;
	}
	
	/**
	 * JAXB needs this no-argument constructor to create entries when unmarshalling.
	 */
	public FunctionalityConfig() {
		
	}
	
	public String getFunctionalityConfigName() {
		return functionalityConfigName;
	}

	public void setFunctionalityConfigName(String functionalityConfigName) {
		this.functionalityConfigName = functionalityConfigName;
	}

	public List<String> getFunctionalityList() {
		return functionalityList;
	}

	/**
	 * Stores the caller's list reference, replacing the empty list the field starts with.
	 */
	public void setFunctionalityList(List<String> functionalityList) {
		this.functionalityList = functionalityList;
	}

	public boolean isAggregatedEnabled() {
		return aggregatedEnabled;
	}

	public void setAggregatedEnabled(boolean aggregatedEnabled) {
		this.aggregatedEnabled = aggregatedEnabled;
	}
}
