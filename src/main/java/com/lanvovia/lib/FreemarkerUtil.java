/*
 * Expands Freemarker expressions in a string against a variable map, for example ${LANVOVIA_HOME},
 * with one shared Configuration.
 */
package com.lanvovia.lib;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Map;

/**
 * Expands Freemarker expressions such as ${LANVOVIA_HOME} in a string.
 */
public class FreemarkerUtil {

	private static final Configuration CONFIGURATION = new Configuration(Configuration.VERSION_2_3_23);

	public static String getProcessedString(Map<String, Object> variables, String template) throws TemplateException, IOException {
		StringWriter out = new StringWriter();
		// The template is parsed afresh on every call. A variable that is not in the map makes
		// process throw a TemplateException.
		new Template("string", new StringReader(template), CONFIGURATION).process(variables, out);
		return out.toString();
	}
}
