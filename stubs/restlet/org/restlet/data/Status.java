/*
 * Stand-in for the Restlet class of this name (Restlet is not served by Maven Central), for the
 * local Solr host of bin/hosts.sh only: solr-core 6.6.6 loads it while it creates a core. Only the
 * members Solr's core set-up calls.
 */
package org.restlet.data;

public final class Status {
	public static final Status CLIENT_ERROR_BAD_REQUEST = new Status(400, "Bad Request");
	public static final Status CLIENT_ERROR_NOT_FOUND = new Status(404, "Not Found");
	public static final Status SERVER_ERROR_INTERNAL = new Status(500, "Internal Server Error");

	private final int code;
	private final String reasonPhrase;

	public Status(int code, String reasonPhrase) {
		this.code = code;
		this.reasonPhrase = reasonPhrase;
	}

	public int getCode() {
		return code;
	}

	@Override
	public String toString() {
		return reasonPhrase + " (" + code + ")";
	}
}
