/*
 * Keeps one process-wide HDFS client: the first getInstance call builds it from the given config
 * bean, and every later call returns that same wrapper, ignoring whatever bean it passes.
 */
package com.lanvovia.wrapper;

import com.lanvovia.hdfs.client.HDFSClient;
import com.lanvovia.snyper.config.beans.HDFSConfigBean;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Wrapper around hdfs client
 */
public class HDFSWrapper {
    private static final Logger LOGGER = LogManager.getLogger();
    private final HDFSClient hdfsClient;
    /**
     * Null until the first getInstance call; only read and written inside that synchronized
     * method.
     */
    private static HDFSWrapper wrapper;

    private HDFSWrapper(HDFSConfigBean hcb) {
        this.hdfsClient = new HDFSClient(hcb, false);
    }

    public static synchronized HDFSWrapper getInstance(HDFSConfigBean hcb) {
        if (wrapper == null) {
            wrapper = new HDFSWrapper(hcb);
            LOGGER.info("HDFS client initialized!");
        }
        return wrapper;
    }

    public HDFSClient getHdfsClient() {
        return hdfsClient;
    }
}
