/*
 * Encrypts and decrypts strings with AES and writes the ciphertext as hex. Callers either pass the
 * key strings themselves or rely on values from LFZ. The keyless encrypt tries PROP3 and falls
 * back to PROP1. The keyless decrypt tries each PROP2 entry in order and then falls back to PROP1.
 * Each key string becomes a key from its UTF-8 bytes, so its byte length must suit the algorithm.
 * Each decrypt overload returns an empty string for null, empty or "null" input instead of
 * decrypting.
 */
package com.lanvovia.lib;

import java.security.Key;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.bind.annotation.adapters.HexBinaryAdapter;

import org.apache.log4j.Logger;

public class EDUtil
{
  private static final Logger LOGGER = Logger.getLogger(EDUtil.class);
  private static final String ALGORITHM = "AES";


  public static String encrypt(String plainText)
    throws Exception
  {
    return encryptInternal(plainText);
  }

  private static String encryptInternal(String plainText) throws Exception
  {
    // Loads PROP2 lazily when it is empty, before any key is used. If getPROP2 returned null,
    // isEmpty would throw a NullPointerException.
    if (LFZ.getPROP2().isEmpty()) {
      LFZ.read_PROP2();
    }
    boolean encrypted = false;
    String result = null;

    // Any failure with the PROP3 key, such as a key of unusable length, is swallowed, and the
    // PROP1 key is used instead.
    if ((LFZ.getPROP3() != null) && (!LFZ.getPROP3().isEmpty()))
    {
      try
      {
        String keyString = LFZ.getPROP3();

        Key key = generateKey(keyString, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, key);
        result = bytesToString(cipher.doFinal(plainText.getBytes("UTF-8")));
        encrypted = true;
      }
      catch (Exception ex)
      {
        // fall back to the default key below
      }
    }

    // Exceptions in this fallback path are not caught and reach the caller.
    if (!encrypted) {
      Key key = generateKey(LFZ.getPROP1(), "AES");
      Cipher cipher = Cipher.getInstance("AES");
      cipher.init(1, key);
      result = bytesToString(cipher.doFinal(plainText.getBytes("UTF-8")));
    }
    return result;
  }

  /**
   * Uses only the PROP1 key with no fallback, so its output can be reversed by desanitizeKey.
   */
  public static String sanitizeKey(String plainText) throws Exception {
    Key key = generateKey(LFZ.getPROP1(), "AES");
    Cipher cipher = Cipher.getInstance("AES");
    cipher.init(1, key);
    return bytesToString(cipher.doFinal(plainText.getBytes("UTF-8")));
  }

  public static String decrypt(String cipherText) throws Exception {
    return decryptInternal(cipherText);
  }

  private static String decryptInternal(String cipherText) throws Exception
  {
    if ((cipherText == null) || (cipherText.isEmpty()) || (cipherText.equalsIgnoreCase("null"))) return "";
    boolean decrypted = false;
    if (LFZ.getPROP2().isEmpty()) {
      LFZ.read_PROP2();
    }
    String result = null;

    if (!LFZ.getPROP2().isEmpty())
    {
      // The first key whose decryption does not throw supplies the result. A key that throws is
      // logged and the next one is tried.
      for (String keyString : (ArrayList<String>)LFZ.getPROP2())
      {
        try
        {
          Key key = generateKey(keyString, "AES");
          Cipher cipher = Cipher.getInstance("AES");
          // Mode 2 is Cipher.DECRYPT_MODE. The input is hex-decoded first, so text that is not hex
          // fails for every key.
          cipher.init(2, key);
          byte[] plainBytes = cipher.doFinal(hexToBytes(cipherText));
          result = new String(plainBytes);
          decrypted = true;
          break;
        }
        catch (Exception ex) {
          LOGGER.trace("Failed with the current sysK trying with the next one");
        }
      }
    }
    // Reached when PROP2 is empty or every PROP2 key threw. Exceptions from the PROP1 key are not
    // caught and reach the caller.
    if (!decrypted) {
      Key defaultKey = generateKey(LFZ.getPROP1(), "AES");
      Cipher cipher = Cipher.getInstance("AES");
      cipher.init(2, defaultKey);
      byte[] plainBytes = cipher.doFinal(hexToBytes(cipherText));
      result = new String(plainBytes);
    }
    return result;
  }

  public static String desanitizeKey(String cipherText) throws Exception {
    Key key = generateKey(LFZ.getPROP1(), "AES");
    Cipher cipher = Cipher.getInstance("AES");
    cipher.init(2, key);
    byte[] plainBytes = cipher.doFinal(hexToBytes(cipherText));
    String result = new String(plainBytes);
    return result;
  }

  public static String encrypt(String keyString, String plainText) throws Exception {
    Key key = generateKey(keyString, "AES");
    Cipher cipher = Cipher.getInstance("AES");
    cipher.init(1, key);
    return bytesToString(cipher.doFinal(plainText.getBytes("UTF-8")));
  }

  /**
   * The same algorithm name is used for both the key spec and Cipher.getInstance, so it must be
   * valid for both.
   */
  public static String encrypt(String keyString, String algorithm, String plainText) throws Exception {
    Key key = generateKey(keyString, algorithm);
    Cipher cipher = Cipher.getInstance(algorithm);
    cipher.init(1, key);
    return bytesToString(cipher.doFinal(plainText.getBytes("UTF-8")));
  }

  public static String decrypt(String keyString, String cipherText) throws Exception {
    if ((cipherText == null) || (cipherText.isEmpty()) || (cipherText.equalsIgnoreCase("null"))) return "";
    Key key = generateKey(keyString, "AES");
    Cipher cipher = Cipher.getInstance("AES");
    cipher.init(2, key);
    byte[] plainBytes = cipher.doFinal(hexToBytes(cipherText));
    return new String(plainBytes);
  }

  public static String decrypt(List<String> keyStrings, String cipherText)
    throws Exception
  {
    if ((cipherText == null) || (cipherText.isEmpty()) || (cipherText.equalsIgnoreCase("null")) || (keyStrings == null) || (keyStrings.isEmpty())) return "";
    String result = null;
    byte[] plainBytes;
    String keyString;
    for (Iterator<String> iterator = keyStrings.iterator(); iterator.hasNext(); ) {
      keyString = iterator.next();
      try
      {
        Key key = generateKey(keyString, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(2, key);
        plainBytes = cipher.doFinal(hexToBytes(cipherText));
        result = new String(plainBytes);
        break;
      } catch (Exception ex) {
        LOGGER.info("Could not decrypt data, going to decrypt with next key");
      }
    }if ((result == null) || (result.trim().length() == 0))
    {
      // Reached when every key threw, or when decryption produced only whitespace. Both cases are
      // treated as a failure and raised as a plain Exception.
      LOGGER.error("Could not decrypt data with existing keys");
      throw new Exception("Could not decrypt data with existing keys");
    }
    return result;
  }

  public static String decrypt(String keyString, String algorithm, String cipherText) throws Exception {
    if ((cipherText == null) || (cipherText.isEmpty()) || (cipherText.equalsIgnoreCase("null"))) return "";
    Key key = generateKey(keyString, algorithm);
    Cipher cipher = Cipher.getInstance(algorithm);
    cipher.init(2, key);
    byte[] plainBytes = cipher.doFinal(hexToBytes(cipherText));
    return new String(plainBytes);
  }

  private static Key generateKey(String keyString, String algorithm) throws Exception {
    // The key bytes are the UTF-8 encoding of the string. For AES they must be 16, 24 or 32 bytes
    // long, so a 16-character ASCII string gives AES-128, and any other length fails at
    // cipher.init.
    Key key = new SecretKeySpec(keyString.getBytes("UTF-8"), algorithm);
    return key;
  }

  public static String bytesToString(byte[] bytes) {
    // Writes two hex characters per byte, so a 16-byte block becomes 32 characters. hexToBytes
    // reverses this.
    return new HexBinaryAdapter().marshal(bytes);
  }

  public static byte[] hexToBytes(String hex) {
    return new HexBinaryAdapter().unmarshal(hex);
  }
}
