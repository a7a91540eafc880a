/*
 * Holds shared string values for exception handling: the properties file and key for the package
 * identifier, its default value, and markers and separators matching the literals used when
 * condensing stack traces and building custom messages.
 */
package com.lanvovia.lib.exception;

public interface ExceptionConstants
{
  public static final String LINE_SEPARATOR = "line.separator";
  public static final String CONSTANT_CAUSED_BY = "CAUSED BY";
  public static final String CONSTANT_BLANK_CHAR = " ";
  public static final String CONSTANT_AT_JAVA = "at java";
  public static final String DEFAULT_PACKAGE_IDENTIFIER = "com.lanvovia";
  public static final String COLON = ":";
  public static final String UNKNOWN_ERROR = "Unknown error";
  public static final String PROPERTIES_FILE = "exceptionframework.properties";
  public static final String PROPERTY_PACKAGE_IDENTIFIER = "package.identifier";
}
