/*
 * Loads a package identifier once, when the class is initialized, from a classpath properties
 * file, and keeps the built-in default when the file or key is missing. LanvoviaException reads it
 * through getPackageIdentifier. getCauseAndLocation turns an exception's printed stack trace into
 * one line. That line holds the class name, then each "Caused by" line followed by the first later
 * frame without "at java". When there is no cause, the top frame is appended instead.
 */
package com.lanvovia.lib.exception;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;
import java.util.StringTokenizer;

public abstract class ExceptionUtility
  implements ExceptionConstants
{
  private static String packageIdentifier = "com.lanvovia";

  static {
    Properties properties = new Properties();

    InputStream stream = null;
    try
    {
      stream = ExceptionUtility.class.getClassLoader().getResourceAsStream("exceptionframework.properties");
      if (stream != null) {
        properties.load(stream);
      }
      else {
        // A missing file is only reported on stderr. Class initialization still completes.
        System.err.println("Error loading exception framework properties file");
      }

      // Also runs when the file was absent: the Properties object is then empty, so the default
      // identifier stays.
      packageIdentifier = properties.getProperty("package.identifier", packageIdentifier);
    }
    catch (IOException e)
    {
      System.err.println("Error loading exception framework properties file - " + e.getMessage());
    } finally {
      if (stream != null)
        try {
          stream.close();
        }
        catch (IOException closeException) {
        }
    }
  }

  public static String getPackageIdentifier() {
    return packageIdentifier;
  }

  public static String getCauseAndLocation(Exception exception)
  {
    StringWriter writer = new StringWriter();
    exception.printStackTrace(new PrintWriter(writer));

    StringBuilder builder = new StringBuilder();

    builder.append(exception.getClass().getName());
    builder.append(" ");
    boolean noCause = true;

    // StringTokenizer treats each character of the separator as a delimiter and drops empty
    // tokens, so "\r\n" endings leave no blank lines.
    StringTokenizer tokenizer = new StringTokenizer(writer.toString(), System.getProperty("line.separator"));

    while (tokenizer.hasMoreTokens())
    {
      String line = tokenizer.nextToken();

      // Matching is case-insensitive, so "Caused by:" lines from printStackTrace are found.
      if (line.toUpperCase().startsWith("CAUSED BY"))
      {
        builder.append(line);
        builder.append(" ");

        if (!tokenizer.hasMoreTokens())
          continue;
        // skip JDK frames to reach the first application frame
        String location = tokenizer.nextToken().trim();
        // Skips JDK frames. Example: "Caused by: X", "at java.util.Foo", "at com.app.Bar" appends
        // "at com.app.Bar". If only JDK frames remain, the last one is appended. Later lines,
        // including nested causes, continue in the outer loop.
        while ((location.toLowerCase().contains("at java")) && (tokenizer.hasMoreTokens()))
        {
          location = tokenizer.nextToken().trim();
        }
        builder.append(location);
        noCause = false;
      }
    }

    if (noCause) {
      // Re-reads the trace and skips its first line, the exception's own description. The next
      // line, normally the top frame, is appended.
      tokenizer = new StringTokenizer(writer.toString(), System.getProperty("line.separator"));
      if (tokenizer.hasMoreTokens()) {
        tokenizer.nextToken();
      }

      if (tokenizer.hasMoreTokens()) {
        builder.append(tokenizer.nextToken().trim());
      }

    }

    return builder.toString();
  }
}
