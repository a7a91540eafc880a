/*
 * Holds the path of the Spark defaults file, a JAXB root element with a preset default location.
 */
package com.lanvovia.snyper.config.beans;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class SparkConfigBean implements Serializable{
	String sparkDefaults="/etc/spark/conf/spark-defaults.conf";

	public String getSparkDefaults() {
		return sparkDefaults;
	}

	public void setSparkDefaults(String sparkDefaults) {
		this.sparkDefaults = sparkDefaults;
	};
}
