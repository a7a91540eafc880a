package com.lanvovia.application.common;

import com.lanvovia.application.hibernate.tables.Configxml;
import com.lanvovia.application.hibernate.util.DbUtil;

/**
 * The settings documents of the platform, stored by key in the configxml table.
 */
public class ConfigXmlUtil {

	/**
	 * @return the XML stored under the key, or null when there is none.
	 */
	public static String getConfigXml(String key) {
		// The key is the primary key of configxml.
		Configxml configxml = (Configxml) DbUtil.find(Configxml.class, key);
		return configxml == null ? null : configxml.getXmlvalue();
	}

	/**
	 * Stores the XML under the key, adding the row when there is none.
	 *
	 * @return true when saved.
	 */
	public static boolean updateConfigXml(String key, String xml) {
		Configxml configxml = (Configxml) DbUtil.find(Configxml.class, key);
		if (configxml == null) {
			configxml = new Configxml(key);
		}
		// The stored XML is replaced whole, and the result of saveTable is returned as it is.
		configxml.setXmlvalue(xml);
		return DbUtil.saveTable(configxml);
	}
}
