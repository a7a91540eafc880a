package com.lanvovia.application.snyper.hbase;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.HBaseException;
import com.lanvovia.snyper.config.beans.HBaseConfigBean;

import java.io.IOException;

/**
 * The one HBase client the policy engine shares; null until initialize has run.
 */
public enum HbaseConnectionUtil {

	INSTANCE;

	private HBaseClient hbaseClient;

	/**
	 * Null until initialize succeeds, so callers must check for null.
	 */
	public HBaseClient getHbaseClientInstance() {
		return hbaseClient;
	}

	/**
	 * Connects a client with the given settings, unless one is already connected; a failed
	 * connection throws IllegalStateException.
	 */
	public synchronized void initialize(HBaseConfigBean hBaseConfigBean) {
		// Once a client is connected, the settings of later calls are ignored.
		if (hbaseClient == null) {
			HBaseClient client = new HBaseClient();
			try {
				client.initializeHBase(hBaseConfigBean);
			} catch (IOException | HBaseException ex) {
				throw new IllegalStateException("Cannot connect to HBase", ex);
			}
			// Assigned only after connecting succeeds, so a failed attempt leaves null and the
			// next call retries.
			hbaseClient = client;
		}
	}
}
