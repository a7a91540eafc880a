/*
 * Stand-in for the Restlet class of this name (Restlet is not served by Maven Central), for the
 * local Solr host of bin/hosts.sh only: solr-core 6.6.6 throws it from its managed-resource set-up.
 */
package org.restlet.resource;

import org.restlet.data.Status;

public class ResourceException extends RuntimeException {
	private static final long serialVersionUID = 1L;
	private final Status status;

	public ResourceException(Status status, String description) {
		this(status, description, null);
	}

	public ResourceException(Status status, String description, Throwable cause) {
		super(status + ": " + description, cause);
		this.status = status;
	}

	public Status getStatus() {
		return status;
	}
}
