package com.lanvovia.application.common.reader;

import com.lanvovia.application.common.ConfigXmlUtil;
import com.lanvovia.application.exception.common.ConfigReaderException;

import java.io.StringReader;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Reads the log modules, the XML stored under config key LOG_MODULES_CONFIG (table configxml):
 * categories of modules, each module naming the logger whose level it sets, e.g.
 * &lt;logModules&gt;&lt;category name="POLICY"&gt;&lt;module name="ENGINE"&gt;com.lanvovia.snyper.policyengine&lt;/module&gt;&lt;/category&gt;&lt;/logModules&gt;
 */
public final class LogModulesConfigReader {

	public static final String CONFIG_KEY = "LOG_MODULES_CONFIG";

	private static final LogModulesConfigReader INSTANCE = new LogModulesConfigReader();

	private LogModulesConfigReader() {
	}

	public static LogModulesConfigReader getInstance() {
		return INSTANCE;
	}

	/**
	 * @return category name to (module name to logger name), in the order of the XML.
	 * @throws ConfigReaderException when the configuration is missing or is not valid XML.
	 */
	public Map<String, Map<String, String>> readConfig() throws ConfigReaderException {
		String xml = ConfigXmlUtil.getConfigXml(CONFIG_KEY);
		// Only a missing row lands here; XML that does not parse fails below.
		if (xml == null) {
			throw new ConfigReaderException("Log modules configuration " + CONFIG_KEY + " not found");
		}
		Map<String, Map<String, String>> modules = new LinkedHashMap<>();
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Any document with a DOCTYPE fails to parse, and entities are never expanded. That
			// failure also becomes a ConfigReaderException.
			factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			NodeList categories = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)))
					.getElementsByTagName("category");
			for (int i = 0; i < categories.getLength(); i++) {
				Element category = (Element) categories.item(i);
				Map<String, String> moduleMap = new LinkedHashMap<>();
				// Finds modules at any depth under the category, so the modules of a nested
				// category count for both categories.
				NodeList moduleList = category.getElementsByTagName("module");
				for (int j = 0; j < moduleList.getLength(); j++) {
					Element module = (Element) moduleList.item(j);
					// With a repeated module name the later logger wins, but the entry keeps its
					// first position.
					moduleMap.put(module.getAttribute("name"), module.getTextContent().trim());
				}
				// A repeated category name likewise keeps its first position and takes the later
				// modules.
				modules.put(category.getAttribute("name"), moduleMap);
			}
		} catch (Exception ex) {
			throw new ConfigReaderException("Invalid log modules configuration", ex);
		}
		return modules;
	}
}
