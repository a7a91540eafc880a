/*
 * Stand-in for the Restlet class of this name (Restlet is not served by Maven Central), for the
 * local Solr host of bin/hosts.sh only: the base of Application and Router.
 */
package org.restlet;

public abstract class Restlet {
	private volatile boolean started;

	public void start() throws Exception {
		started = true;
	}

	public void stop() throws Exception {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}
}
