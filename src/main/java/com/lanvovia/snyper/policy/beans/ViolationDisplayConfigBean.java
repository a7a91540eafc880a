/*
 * Holds display settings for a violation. These are an info template string, several lists of
 * attribute names, a single level-two attribute string, and a type name plus a string-to-string
 * parameter map for each of policy info and violation info. The XmlRootElement annotation lets
 * JAXB read and write it as a root element through its public getter and setter pairs. Violation
 * holds one in its displayConfigBean field.
 */
package com.lanvovia.snyper.policy.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ViolationDisplayConfigBean  implements Serializable{
	
 private String violationinfotemplate;
 /**
  * The lists and maps start empty rather than null, so callers can add to them without a null
  * check.
  */
 private ArrayList<String> metadataAttributes = new ArrayList<>();
 private ArrayList<String> displayAttributes = new ArrayList<>();
 private ArrayList<String> level2MetaDataAttr = new ArrayList<>();
 private String  level2Attributes;
 /**
  * Unlike the other collections, this one is null until setTemplateAttributes is called.
  */
 private ArrayList<String> templateAttributes;
 private String policyInfoType;
 /**
  * A HashMap keeps no insertion order, so iterating the parameters does not return them in the
  * order they were put.
  */
 private HashMap<String,String> policyInfoParams = new HashMap<>();
 private String violationInfoType;
 private HashMap<String,String> violationInfoParams = new HashMap<>();


public String getViolationinfotemplate() {
	return violationinfotemplate;
}

public void setViolationinfotemplate(String violationinfotemplate) {
	this.violationinfotemplate = violationinfotemplate;
}

/**
 * Returns the stored list itself, not a copy, so changes made through it change this bean; every
 * collection getter here behaves the same way.
 */
public ArrayList<String> getMetadataAttributes() {
	return metadataAttributes;
}

/**
 * Replaces the whole list reference. Passing null discards the empty default, and later getters
 * then return null.
 */
public void setMetadataAttributes(ArrayList<String> metadataAttributes) {
	this.metadataAttributes = metadataAttributes;
}

public ArrayList<String> getDisplayAttributes() {
	return displayAttributes;
}

public void setDisplayAttributes(ArrayList<String> displayAttributes) {
	this.displayAttributes = displayAttributes;
}

/**
 * Unlike level2MetaDataAttr, which is a list, this is a single String.
 */
public String getLevel2Attributes() {
	return level2Attributes;
}

public ArrayList<String> getLevel2MetaDataAttr() {
	return level2MetaDataAttr;
}

public void setLevel2MetaDataAttr(ArrayList<String> level2MetaDataAttr) {
	this.level2MetaDataAttr = level2MetaDataAttr;
}

public void setLevel2Attributes(String level2Attributes) {
	this.level2Attributes = level2Attributes;
}

public ArrayList<String> getTemplateAttributes() {
	return templateAttributes;
}

public void setTemplateAttributes(ArrayList<String> templateAttributes) {
	this.templateAttributes = templateAttributes;
}



public String getPolicyInfoType() {
	return policyInfoType;
}


public void setPolicyInfoType(String policyInfoType) {
	this.policyInfoType = policyInfoType;
}


public HashMap<String, String> getPolicyInfoParams() {
	return policyInfoParams;
}


public void setPolicyInfoParams(HashMap<String, String> policyInfoParams) {
	this.policyInfoParams = policyInfoParams;
}

public String getViolationInfoType() {
	return violationInfoType;
}


public void setViolationInfoType(String violationInfoType) {
	this.violationInfoType = violationInfoType;
}


public HashMap<String, String> getViolationInfoParams() {
	return violationInfoParams;
}


public void setViolationInfoParams(HashMap<String, String> violationInfoParams) {
	this.violationInfoParams = violationInfoParams;
}

 
 
}
