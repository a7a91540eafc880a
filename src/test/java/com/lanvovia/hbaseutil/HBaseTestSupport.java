package com.lanvovia.hbaseutil;

import com.lanvovia.hbaseutil.dao.AbstractTableDAO;
import com.lanvovia.snyper.config.beans.HBaseConfigBean;
import com.lanvovia.snyper.config.beans.HadoopConfigBean;

/**
 * One client for all HBase tests, on the HBase of bin/hosts.sh (namespace lanvovia_test).
 */
public final class HBaseTestSupport {

	public static final String NAMESPACE = "lanvovia_test";
	public static final long RUN = System.currentTimeMillis();
	private static HBaseClient client;

	private HBaseTestSupport() {
	}

	public static synchronized HBaseClient client() throws Exception {
		if (client == null) {
			HBaseConfigBean hcb = new HBaseConfigBean();
			hcb.setAuthType(HadoopConfigBean.AUTHENTICATION_TYPE.NOAUTH);
			hcb.setNamespace(NAMESPACE);
			HBaseClient c = new HBaseClient();
			c.initializeHBase(hcb);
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
