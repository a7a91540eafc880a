/*
 * Stand-in for the Restlet class of this name (Restlet is not served by Maven Central), for the
 * local Solr host of bin/hosts.sh only: Solr's RestManager attaches its managed endpoints to it.
 * It keeps the routes; nothing here serves them (the REST schema API is not used).
 */
package org.restlet.routing;

import org.restlet.Context;
import org.restlet.Restlet;

import java.util.ArrayList;
import java.util.List;

public class Router extends Restlet {
	private final List<TemplateRoute> routes = new ArrayList<TemplateRoute>();
	private TemplateRoute defaultRoute;

	public Router() {
	}

	/**
	 * The context is ignored here; Restlet's Router keeps it as its context.
	 */
	public Router(Context context) {
	}

	public TemplateRoute attachDefault(Class<?> defaultTargetClass) {
		defaultRoute = new TemplateRoute("", defaultTargetClass);
		return defaultRoute;
	}

	public TemplateRoute attach(String pathTemplate, Class<?> targetClass) {
		TemplateRoute route = new TemplateRoute(pathTemplate, targetClass);
		routes.add(route);
		return route;
	}

	public List<TemplateRoute> getRoutes() {
		return routes;
	}
}
