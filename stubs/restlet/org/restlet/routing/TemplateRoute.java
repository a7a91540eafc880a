/*
 * Stand-in for the Restlet class of this name (Restlet is not served by Maven Central), for the
 * local Solr host of bin/hosts.sh only: what Router.attach returns.
 */
package org.restlet.routing;

public class TemplateRoute {
	private final String template;
	private final Class<?> target;

	public TemplateRoute(String template, Class<?> target) {
		this.template = template;
		this.target = target;
	}

	public String getTemplate() {
		return template;
	}

	public Class<?> getTarget() {
		return target;
	}
}
