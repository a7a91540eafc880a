/*
 * Stand-in for the Restlet class of this name (Restlet is not served by Maven Central), for the
 * local Solr host of bin/hosts.sh only: solr-core 6.6.6's schema REST API extends it, and Solr
 * loads that class while it creates a core.
 */
package org.restlet;

public abstract class Application extends Restlet {
	private final Context context = new Context();

	public Context getContext() {
		return context;
	}

	public abstract Restlet createInboundRoot();
}
