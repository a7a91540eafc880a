package com.lanvovia.hbaseutil;

import com.lanvovia.hbaseutil.dao.AbstractTableDAO;
import com.lanvovia.snyper.config.beans.HBaseConfigBean;
import com.lanvovia.snyper.config.beans.HadoopConfigBean;

/**
 * One client for all HBase tests, on the HBase of bin/hosts.sh (namespace lanvovia_test).
 */
public final class HBaseTestSupport {

	public static final String NAMESPACE = "lanvovia_test";
	/**
	 * Milliseconds when the class loads. Every test in one JVM shares it, and each run gets new
	 * keys.
	 */
	public static final long RUN = System.currentTimeMillis();
	private static HBaseClient client;
	/**
	 * The first connection failure is kept and rethrown as the cause for every later call.
	 */
	private static Exception down;

	private HBaseTestSupport() {
	}

	/**
	 * Connects once; when HBase is down (bin/hosts.sh start not run), every test fails with the
	 * first error instead of waiting for its own retries.
	 */
	public static synchronized HBaseClient client() throws Exception {
		if (down != null) {
			throw new IllegalStateException("HBase is down (run bin/hosts.sh start)", down);
		}
		if (client == null) {
			HBaseConfigBean hcb = new HBaseConfigBean();
			hcb.setAuthType(HadoopConfigBean.AUTHENTICATION_TYPE.NOAUTH);
			hcb.setNamespace(NAMESPACE);
			HBaseClient c = new HBaseClient();
			try {
				c.initializeHBase(hcb);
			} catch (Exception ex) {
				down = ex;
				throw ex;
			}
			// Assigned only after initializeHBase succeeded, so a half-initialised client is never
			// handed out.
			client = c;
		}
		return client;
	}

	/**
	 * Creates the DAO's table when it is missing. Tables outlive a run, so tests use keys of their own run.
	 */
	public static <T extends AbstractTableDAO> T table(T dao) throws Exception {
		if (!dao.tableExist()) {
			dao.createTable();
		}
		return dao;
	}
}
