/*
 * Maps EventTotalForJob beans to rows of the HBase table "eventtotalforjob", column family "s",
 * using the connection, tableName and familyBytes set up by AbstractTableDAO. insert writes the
 * job id as the row key, with the status time, event count and process name as text cells. Both
 * read methods scan the table and pass each Result to retrieveRecord, which parses those strings
 * back into a bean. Bulk insertion through insertSet is not supported.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.beans.EventTotalForJob;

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

public class EventTotalForJobDAO extends AbstractTableDAO {

	@Override
	public void insertSet(Set<?> list) throws IOException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * The constant names are also the HBase column qualifiers, so renaming one changes which cells
	 * are read and written.
	 */
	private enum COLUMN {

		statusTime, eventCount, processName
	}

	public EventTotalForJobDAO(HBaseClient hbaseClient) {
		super(hbaseClient, "eventtotalforjob", "s");
	}

	@Override
	public Object read(String key) throws IOException {
		EventTotalForJob etfj = null;

		// Scans with a RowFilter for an exact row-key match instead of a Get; etfj stays null when
		// no row matches, so callers get null for an unknown job.
		try (Table hbaseTable = connection.getTable(tableName)) {
			/**
			 * Filter Scanner for checking for specific Row Key
			 */
			Scan scan = new Scan();
			Filter filter = new RowFilter(CompareFilter.CompareOp.EQUAL, new BinaryComparator(Bytes.toBytes(key)));
			scan.setFilter(filter);
			try (ResultScanner scanner = hbaseTable.getScanner(scan)) {
				for (Result res : scanner) {
					etfj = retrieveRecord(res);
				}
			}
		}
		return etfj;
	}

	@Override
	public List read(Filter filter) throws IOException {
		List<EventTotalForJob> result = new ArrayList<>();

		try (Table hbaseTable = connection.getTable(tableName)) {
			Scan scan = new Scan();
			// A null filter leaves the scan unfiltered, so every row of the table comes back.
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
	public EventTotalForJob retrieveRecord(Result res) {
		String statusTime = Bytes.toString(res.getValue(familyBytes, STATUS_TIME));
		String eventCount = Bytes.toString(res.getValue(familyBytes, EVENT_COUNT));
		String processName = Bytes.toString(res.getValue(familyBytes, PROCESS_NAME));

		String key = Bytes.toString(res.getRow());

		EventTotalForJob etfj = new EventTotalForJob();
		// The row key and both numeric cells pass through getValue and then Long.parseLong, which
		// throws NumberFormatException unless the text is a decimal long; a row keyed "42" with
		// eventCount "7" gives jobId 42 and eventCount 7.
		etfj.setJobId(Long.parseLong(getValue(key)));
		etfj.setEventCount(Long.parseLong(getValue(eventCount)));
		etfj.setProcessName(processName);
		etfj.setStatusTime(Long.parseLong(getValue(statusTime)));
		return etfj;
	}
	private static final byte[] STATUS_TIME = Bytes.toBytes(COLUMN.statusTime.toString());
	private static final byte[] EVENT_COUNT = Bytes.toBytes(COLUMN.eventCount.toString());
	private static final byte[] PROCESS_NAME = Bytes.toBytes(COLUMN.processName.toString());

	@Override
	public void insert(Object obj) throws IOException {
		EventTotalForJob etfj = (EventTotalForJob) obj;
		try (Table hbaseTable = connection.getTable(tableName)) {
			// Numbers are stored as their decimal text (job id 42 becomes the bytes of "42"),
			// which is the form retrieveRecord parses back.
			Put p = new Put(Bytes.toBytes(etfj.getJobId() + ""));
			p.addColumn(familyBytes, STATUS_TIME, toBytes(etfj.getStatusTime() + ""));
			p.addColumn(familyBytes, EVENT_COUNT, toBytes(etfj.getEventCount() + ""));
			p.addColumn(familyBytes, PROCESS_NAME, toBytes(etfj.getProcessName()));
			hbaseTable.put(p);
		}
	}
}
