package com.lanvovia.snyper.proxy;

import java.io.Serializable;

/**
 * What the proxy check gathered about one entity that visited a grouped proxy entity; the
 * violation details use only the entities' names (the keys under which these beans are passed).
 */
public class ProxyDataBean implements Serializable {

    /**
     * Java serialization checks this id, and changing it stops older serialized beans from being
     * read.
     */
    private static final long serialVersionUID = 1L;
}
