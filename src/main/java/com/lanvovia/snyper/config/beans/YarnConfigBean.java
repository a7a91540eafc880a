/*
 * Holds one yarnSite string, null until set, mapped as a JAXB root element.
 */
package com.lanvovia.snyper.config.beans;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class YarnConfigBean extends AbstractConfig{

	private	String yarnSite ; 
	
	public String getYarnSite() {
		return yarnSite;
	}
	
	public void setYarnSite(String yarnSite) {
		this.yarnSite = yarnSite;
	}

}
