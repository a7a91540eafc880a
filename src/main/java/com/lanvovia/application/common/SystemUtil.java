package com.lanvovia.application.common;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.log4j.Logger;

/**
 * Facts about the machine this process runs on.
 */
public class SystemUtil {
	private static final Logger LOGGER = Logger.getLogger(SystemUtil.class);

	/**
	 * Name of this host, or "localhost" when the name cannot be resolved.
	 */
	public static String getHostName() {
		try {
			// May resolve through DNS on each call. The fallback spares callers the checked
			// exception.
			return InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			LOGGER.warn("Unable to resolve the host name, using localhost", e);
			return "localhost";
		}
	}
}
