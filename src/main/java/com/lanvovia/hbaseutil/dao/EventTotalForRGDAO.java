/*
 * Maps EventTotalForRG beans to rows of the HBase table "eventtotalforrg", column family "s",
 * through the connection and table settings inherited from AbstractTableDAO. The resource group id
 * is the row key; status time, event count and process name are kept as text cells. insert writes
 * one row per bean, while both read methods scan the table and rebuild beans through
 * retrieveRecord. insertSet is not supported.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.beans.EventTotalForRG;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.filter.BinaryComparator;
import org.apache.hadoop.hbase.filter.CompareFilter;
import org.apache.hadoop.hbase.filter.Filter;
import org.apache.hadoop.hbase.filter.RowFilter;
import org.apache.hadoop.hbase.util.Bytes;

public class EventTotalForRGDAO extends AbstractTableDAO {

	@Override
	public void insertSet(Set<?> list) throws IOException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * Enum constant names double as the column qualifiers encoded below, so they must stay in step
	 * with existing table data.
	 */
	private enum COLUMN {

		statusTime, eventCount, processName
	}

	public EventTotalForRGDAO(HBaseClient hbaseClient) {
		super(hbaseClient, "eventtotalforrg", "s");
	}

	@Override
	public Object read(String key) throws IOException {
		EventTotalForRG etfr = null;

		// An exact-match RowFilter on the scan selects the single row for this key; with no match
		// the method returns null.
		try (Table hbaseTable = connection.getTable(tableName)) {
			Scan scan = new Scan();
			Filter filter = new RowFilter(CompareFilter.CompareOp.EQUAL, new BinaryComparator(Bytes.toBytes(key)));
			scan.setFilter(filter);
			try (ResultScanner scanner = hbaseTable.getScanner(scan)) {
				for (Result res : scanner) {
					etfr = retrieveRecord(res);
				}
			}
		}
		return etfr;
	}

	@Override
	public List read(Filter filter) throws IOException {
		List<EventTotalForRG> result = new ArrayList<>();

		try (Table hbaseTable = connection.getTable(tableName)) {
			Scan scan = new Scan();
			// Without a filter the scan covers the whole table.
			if (filter != null) {
				scan.setFilter(filter);
			}
			try (ResultScanner scanner = hbaseTable.getScanner(scan)) {
				for (Result res : scanner) {
					result.add(retrieveRecord(res));
				}
			}
		}
		return result;
	}

	@Override
	public EventTotalForRG retrieveRecord(Result res) {
		String statusTime = Bytes.toString(res.getValue(familyBytes, STATUS_TIME));
		String eventCount = Bytes.toString(res.getValue(familyBytes, EVENT_COUNT));
		String processName = Bytes.toString(res.getValue(familyBytes, PROCESS_NAME));

		String key = Bytes.toString(res.getRow());

		EventTotalForRG etfr = new EventTotalForRG();
		// Key, event count and status time are run through getValue and Long.parseLong, which
		// throws NumberFormatException on text that is not a decimal long; process name is kept as
		// read and may be null if the cell is missing.
		etfr.setResourceGroupId(Long.parseLong(getValue(key)));
		etfr.setEventCount(Long.parseLong(getValue(eventCount)));
		etfr.setProcessName(processName);
		etfr.setStatusTime(Long.parseLong(getValue(statusTime)));
		return etfr;
	}
	private static final byte[] STATUS_TIME = Bytes.toBytes(COLUMN.statusTime.toString());
	private static final byte[] EVENT_COUNT = Bytes.toBytes(COLUMN.eventCount.toString());
	private static final byte[] PROCESS_NAME = Bytes.toBytes(COLUMN.processName.toString());

	@Override
	public void insert(Object obj) throws IOException {
		EventTotalForRG etfr = (EventTotalForRG) obj;
		try (Table hbaseTable = connection.getTable(tableName)) {
			// The resource group id in decimal text is the row key, so inserting the same id again
			// overwrites that row's cells.
			Put p = new Put(Bytes.toBytes(etfr.getResourceGroupId() + ""));
			p.addColumn(familyBytes, STATUS_TIME, toBytes(etfr.getStatusTime() + ""));
			p.addColumn(familyBytes, EVENT_COUNT, toBytes(etfr.getEventCount() + ""));
			p.addColumn(familyBytes, PROCESS_NAME, toBytes(etfr.getProcessName()));
			hbaseTable.put(p);
		}
	}
}
