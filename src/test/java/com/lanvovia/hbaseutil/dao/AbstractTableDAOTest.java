/*
 * Drives table administration through SnyperErrorDAO. Each test drops any existing errors table,
 * rebuilds it in a different way, checks the result and drops it again. So these tests change a
 * table that other tests also use and depend on nothing written earlier.
 */
package com.lanvovia.hbaseutil.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.HBaseTestSupport;
import com.lanvovia.hbaseutil.beans.SnyperError;

import java.util.ArrayList;
import java.util.Collections;

import org.apache.hadoop.hbase.HColumnDescriptor;
import org.apache.hadoop.hbase.util.Bytes;
import org.junit.Test;

/**
 * Table administration through AbstractTableDAO (on the snyprerrors table of SnyperErrorDAO).
 */
public class AbstractTableDAOTest {

	/**
	 * Builds an error row whose message is derived from its row key.
	 */
	private static SnyperError error(String rowkey) {
		SnyperError error = new SnyperError();
		error.setRowkey(rowkey);
		error.setError("failed " + rowkey);
		return error;
	}

	@Test
	public void createsCountsTruncatesAndDropsATable() throws Exception {
		HBaseClient client = HBaseTestSupport.client();
		SnyperErrorDAO dao = new SnyperErrorDAO(client);
		if (dao.tableExist()) {
			dao.dropTable();
		}
		// Creates family "e" with a one-hour TTL (3600 seconds) and up to three versions, which
		// the next lines read back from the table descriptor.
		dao.createTableWithTtl(3600, 3);
		HColumnDescriptor family = client.getAdmin().getTableDescriptor(dao.getHbaseTableName()).getFamily(Bytes.toBytes("e"));
		assertEquals(3600, family.getTimeToLive());
		assertEquals(3, family.getMaxVersions());

		dao.insert(error("r1"));
		dao.insert(error("r2"));
		assertEquals(2, dao.readCount(null));
		assertEquals(1, dao.read(1L, 5L).size());

		// Truncating removes the rows but keeps the table, so read(null, null) comes back empty;
		// dropping it then removes the table itself.
		dao.truncateTable(dao.getHbaseTableName());
		assertTrue(dao.read(null, null).isEmpty());
		dao.dropTable();
		assertFalse(dao.tableExist());
	}

	@Test
	public void splitsATableAndAddsFamilies() throws Exception {
		SnyperErrorDAO dao = new SnyperErrorDAO(HBaseTestSupport.client());
		if (dao.tableExist()) {
			dao.dropTable();
		}
		// Asking for four splits is expected to give four regions.
		dao.createTableWithSplits(4);
		assertEquals(4, dao.getTableRegions().size());

		// Adds family "x"; the existing family "e" must still be present afterwards.
		dao.alterTableIfNotExists(dao.getTableName(), 1, new ArrayList<>(Collections.singletonList("x")));
		assertTrue(dao.hasColumnFamily(Bytes.toBytes("x")));
		assertTrue(dao.hasColumnFamily(Bytes.toBytes("e")));
		dao.dropTable();
	}
}
