package com.lanvovia.application.webservices.utility;

import com.sun.jersey.api.client.Client;

/**
 * Builds the Jersey clients that call the other nodes' web services.
 */
public class ClientHelper {

	/**
	 * Milliseconds, the unit Jersey's setConnectTimeout and setReadTimeout take.
	 */
	private static final int TIMEOUT_MS = 60000;

	/**
	 * A client with a one-minute connect and read timeout.
	 */
	public static Client createClient() {
		Client client = Client.create();
		client.setConnectTimeout(TIMEOUT_MS);
		client.setReadTimeout(TIMEOUT_MS);
		return client;
	}
}
