/*
 * Checks the HBase stores behind the behaviour, entity, time-series and rarity summaries. Most
 * tests write Puts through the DAO's insertSet, then read the rows back by key, by column or by
 * key prefix. Row keys carry RUN so the rows of each run stay apart. The time-series test instead
 * writes the Puts built by getPutsFromTimeSeriesRow straight to the table and decodes the result
 * with retrieveRecord.
 */
package com.lanvovia.hbaseutil.dao;

import static com.lanvovia.hbaseutil.HBaseTestSupport.RUN;
import static com.lanvovia.hbaseutil.HBaseTestSupport.client;
import static com.lanvovia.hbaseutil.HBaseTestSupport.table;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvovia.hbaseutil.beans.TimeSeriesRow;
import com.lanvovia.snyper.common.SnyperException;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.apache.hadoop.hbase.TableName;
import org.apache.hadoop.hbase.client.Get;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.util.Bytes;
import org.junit.Test;

/**
 * The stores of the behaviour and summary analytics.
 */
public class SummaryDAOTest {

	/**
	 * Takes the qualifier as raw bytes because the entity summary uses long values as qualifiers.
	 */
	private static Put put(String row, String family, byte[] qualifier, String value) {
		return new Put(Bytes.toBytes(row)).addColumn(Bytes.toBytes(family), qualifier, Bytes.toBytes(value));
	}

	@Test
	public void readsBehaviorProfilesByKeyAndPrefix() throws Exception {
		BehaviorProfileDAO dao = table(new BehaviorProfileDAO(client(), "bprofile", "bd"));
		dao.insertSet(new HashSet<>(Arrays.asList(put(RUN + "|jdoe", "bd", Bytes.toBytes("logons"), "12"),
				put(RUN + "|jdoe", "bd", Bytes.toBytes("hosts"), "3"), put(RUN + "|asmith", "bd", Bytes.toBytes("logons"), "4"))));

		// Results follow the order of the keys asked for. The row that was never written comes
		// back as an empty Result, not null.
		Result[] rows = dao.read(Arrays.asList(RUN + "|jdoe", RUN + "|nobody"), Collections.singletonList("bd:logons"), null);
		assertEquals("12", Bytes.toString(rows[0].getValue(Bytes.toBytes("bd"), Bytes.toBytes("logons"))));
		// jdoe also has a "hosts" cell, so a size of 1 shows that only the requested "bd:logons"
		// column is read.
		assertEquals(1, rows[0].size());
		assertTrue(rows[1].isEmpty());
		// Reading by key prefix returns a scanner, and next(10) asks for up to ten rows, of which
		// jdoe and asmith are the two.
		try (ResultScanner scanner = (ResultScanner) dao.read(RUN + "|")) {
			assertEquals(2, scanner.next(10).length);
		}
	}

	@Test(expected = SnyperException.class)
	public void refusesAColumnWithTwoQualifiers() throws Exception {
		// A column is family:qualifier, so "bd:a:b" with its second colon makes read throw
		// SnyperException.
		new BehaviorProfileDAO(client(), "bprofile", "bd").read(Collections.singletonList("k"), Collections.singletonList("bd:a:b"), null);
	}

	@Test
	public void summarisesEntities() throws Exception {
		EntitySummaryDAO dao = new EntitySummaryDAO(client(), "esummary", Arrays.asList("s", "et"));
		dao.createTable();
		// The RUN row has long qualifiers 20 and 5 in "et". The "a" rows put the account id (42,
		// 43) and user id (u7) in the second and third parts of the key.
		dao.insertSet(new HashSet<>(Arrays.asList(put(RUN + "", "et", Bytes.toBytes(20L), "x"), put(RUN + "", "et", Bytes.toBytes(5L), "x"),
				put("a" + RUN + "|42|u7", "s", Bytes.toBytes("n"), "1"), put("a" + RUN + "|43|u7", "s", Bytes.toBytes("n"), "1"))));

		// The smallest and largest qualifier, 5 and 20, are returned. A key with no row gives 0
		// and 0.
		assertArrayEquals(new Long[] {5L, 20L}, dao.getFirstAndLastDays(RUN));
		assertArrayEquals(new Long[] {0L, 0L}, dao.getFirstAndLastDays(RUN + 1));
		assertEquals(new HashSet<>(Arrays.asList("42", "43")), dao.uniqueAccountIds("a" + RUN));
		// Both rows have user u7, so the set holds it once.
		assertEquals(Collections.singleton("u7"), dao.uniqueUserIds("a" + RUN));
		// a byte that wraps past 0xFF carries into the one before it
		assertArrayEquals(new byte[] {2, 0}, dao.incrementByte(new byte[] {1, (byte) 0xFF}));
	}

	@Test
	public void storesTimeSeriesCellsByGroupedTime() throws Exception {
		TimeSeriesSummaryDAO dao = table(new TimeSeriesSummaryDAO(client(), "timeseries", "ts", "UTC", 10));
		TimeSeriesRow row = new TimeSeriesRow();
		row.setKey("ts" + RUN);
		// Both cells fall in group 600000 at different times (61000 and 62000), so they make a
		// single Put.
		row.addTimeSeriesCell(600_000L, 61_000L, new TimeSeriesRow.TimeSeriesCell());
		row.addTimeSeriesCell(600_000L, 62_000L, new TimeSeriesRow.TimeSeriesCell());
		List<Put> puts = TimeSeriesSummaryDAO.getPutsFromTimeSeriesRow(row);
		assertEquals(1, puts.size());
		try (Table t = client().getConnection().getTable(TableName.valueOf(dao.getTableName()))) {
			t.put(puts);
			// The row key is the row's key and the group time joined by "|".
			TimeSeriesRow read = dao.retrieveRecord(t.get(new Get(Bytes.toBytes("ts" + RUN + "|600000"))));
			assertEquals(1, read.getGroupedEventtime().size());
			// The one group holds both cells.
			assertEquals(2, read.getGroupedEventtime().values().iterator().next().size());
		}
	}

	@Test(expected = SnyperException.class)
	public void refusesATimeSeriesRowWithoutKey() throws Exception {
		// getPutsFromTimeSeriesRow throws SnyperException for a row that has no key.
		TimeSeriesSummaryDAO.getPutsFromTimeSeriesRow(new TimeSeriesRow());
	}

	@Test
	public void readsRaritySummaries() throws Exception {
		RaritySummaryDAO dao = table(new RaritySummaryDAO(client(), "raritysummary", "r"));
		dao.insertSet(Collections.singleton(put("r" + RUN, "r", Bytes.toBytes("count"), "9")));

		// An empty column list still finds the row but returns the cell with an empty value.
		Result[] keysOnly = dao.read(Collections.singletonList("r" + RUN), Collections.emptyList(), null);
		assertFalse(keysOnly[0].isEmpty());
		assertEquals(0, keysOnly[0].getValue(Bytes.toBytes("r"), Bytes.toBytes("count")).length);
		// A scan by key prefix returns the cell's value, "9", which the keys-only read above left
		// empty.
		try (ResultScanner scanner = (ResultScanner) dao.read("r" + RUN)) {
			assertEquals("9", Bytes.toString(scanner.next().getValue(Bytes.toBytes("r"), Bytes.toBytes("count"))));
		}
	}
}
