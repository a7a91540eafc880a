package com.lanvovia.lib;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * The AES keys EDUtil works with. None is held here: they are read from the installation's
 * settings file $LANVOVIA_HOME/conf/encryption.properties, with the entries
 * default.key (PROP1), current.key (PROP3) and keys (PROP2, a comma-separated list of the keys
 * data may be encrypted with). Each key is 16, 24 or 32 characters. Without the file there is no
 * key and EDUtil's encrypt and decrypt fail.
 */
public class LFZ
{
  private static final Logger LOGGER = Logger.getLogger(LFZ.class);
  private static final String SETTINGS_FILE = "encryption.properties";

  /**
   * Empty until read_PROP2 runs. getPROP2 returns this list itself, not a copy, so callers see
   * later refills.
   */
  private static final ArrayList<String> PROP2 = new ArrayList<String>();
  private static Properties settings;

  public static String getPROP1()
  {
    return settings().getProperty("default.key");
  }

  public static List<String> getPROP2()
  {
    return PROP2;
  }

  public static String getPROP3()
  {
    return settings().getProperty("current.key");
  }

  /**
   * Reads the settings file again and fills the key list from it.
   */
  public static synchronized void read_PROP2()
  {
    // Also replaces the cached settings, so getPROP1 and getPROP3 see the file's current entries
    // afterwards.
    settings = load();
    PROP2.clear();
    for (String key : settings.getProperty("keys", "").split(","))
    {
      if (!key.trim().isEmpty()) {
        PROP2.add(key.trim());
      }
    }
  }

  private static synchronized Properties settings()
  {
    // Loaded once on first use. A missing file is cached as empty until read_PROP2 reads it again.
    if (settings == null) {
      settings = load();
    }
    return settings;
  }

  private static Properties load()
  {
    Properties properties = new Properties();
    // Without LANVOVIA_HOME set, the path begins with "null", so the file is not found.
    File file = new File(System.getenv("LANVOVIA_HOME") + "/conf/" + SETTINGS_FILE);
    if (!file.isFile())
    {
      LOGGER.warn("No encryption keys: " + file + " not found");
      return properties;
    }
    try (InputStream stream = new FileInputStream(file))
    {
      properties.load(stream);
    }
    catch (IOException e)
    {
      // Logs and returns the properties as they stand; the caller gets no exception.
      LOGGER.error("Error reading " + file, e);
    }
    return properties;
  }
}
