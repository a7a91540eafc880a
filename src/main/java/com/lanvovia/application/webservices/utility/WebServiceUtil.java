package com.lanvovia.application.webservices.utility;

import com.lanvovia.application.hibernate.tables.Clustermaster;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Tokens for the calls between the nodes' web services.
 */
public class WebServiceUtil {

	private static final Logger LOGGER = LogManager.getLogger();

	public static final String INVALID = "Invalid";

	/**
	 * Checks that the node has an http(s) URL and returns a token naming that URL and the time it
	 * was made ("url|millis", Base64), or "Invalid" when the URL is missing or malformed.
	 */
	public static String validateAndGenerateToken(Clustermaster cm) {
		// A null URL makes the URL constructor throw MalformedURLException, so it also gives
		// INVALID.
		String url = cm.getUrl();
		try {
			String protocol = new URL(url).getProtocol();
			// Parsing accepts other protocols such as ftp or file, so only this check restricts
			// the scheme.
			if (!protocol.equals("http") && !protocol.equals("https")) {
				LOGGER.error("Node URL {} is not http(s)", url);
				return INVALID;
			}
		} catch (MalformedURLException ex) {
			LOGGER.error("Node URL {} is malformed", url, ex);
			return INVALID;
		}
		String token = url + "|" + System.currentTimeMillis();
		return Base64.getEncoder().encodeToString(token.getBytes(StandardCharsets.UTF_8));
	}
}
