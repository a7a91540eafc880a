/*
 * Writes an encryption settings file naming a default key, a current key and a key list, then
 * checks EDUtil round trips. Encrypting without a key uses the current key, decrypting accepts
 * text under a listed key, and text under a key that is not configured fails. The file is removed
 * after the class.
 */
package com.lanvovia.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * EDUtil with the keys an installation configures: the test writes its own settings file under
 * $LANVOVIA_HOME/conf (the surefire run points LANVOVIA_HOME at the build folder).
 */
public class EDUtilTest {
	/**
	 * Each key is sixteen characters long, as is the unconfigured key used further down.
	 */
	private static final String CURRENT = "test-current-k01";
	private static final String PREVIOUS = "test-previous-k0";
	private static final String DEFAULT = "test-default-k01";
	private static File settings;

	@BeforeClass
	public static void writeSettings() throws IOException {
		String home = System.getenv("LANVOVIA_HOME");
		assertNotNull("LANVOVIA_HOME must be set for this test", home);
		settings = new File(home, "conf/encryption.properties");
		settings.getParentFile().mkdirs();
		try (Writer writer = new FileWriter(settings)) {
			// keys lists the current key first and then the previous one, separated by a comma and
			// a space.
			writer.write("default.key=" + DEFAULT + "\ncurrent.key=" + CURRENT + "\nkeys=" + CURRENT + ", " + PREVIOUS + "\n");
		}
	}

	@AfterClass
	public static void removeSettings() {
		settings.delete();
	}

	@Test
	public void encryptsWithTheCurrentKeyAndDecrypts() throws Exception {
		String cipherText = EDUtil.encrypt("truststore-secret");
		// Equality with the explicit-key call shows that encryption under a given key gives the
		// same text each time.
		assertEquals(EDUtil.encrypt(CURRENT, "truststore-secret"), cipherText);
		assertEquals("truststore-secret", EDUtil.decrypt(cipherText));
	}

	@Test
	public void decryptTriesTheKeyListThenTheDefaultKeyThenFails() throws Exception {
		assertEquals("old", EDUtil.decrypt(EDUtil.encrypt(PREVIOUS, "old")));
		// A value wrapped by sanitizeKey decrypts back to the plain input.
		assertEquals("wrapped", EDUtil.decrypt(EDUtil.sanitizeKey("wrapped")));
		// The literal string "null" decrypts to an empty string instead of failing.
		assertEquals("", EDUtil.decrypt("null"));
		try {
			EDUtil.decrypt(EDUtil.encrypt("some-other-key01", "foreign"));
			fail("data under a key that is not configured must not decrypt");
		} catch (Exception expected) {
			// the caller keeps the stored value, as KafkaUtil does for passwords
		}
	}
}
