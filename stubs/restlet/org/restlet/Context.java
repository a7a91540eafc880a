/*
 * Stand-in for the Restlet class of this name (Restlet is not served by Maven Central), for the
 * local Solr host of bin/hosts.sh only: handed from an Application to its Router.
 */
package org.restlet;

/**
 * Empty here; Restlet's Context holds attributes, parameters and a logger.
 */
public class Context {
}
