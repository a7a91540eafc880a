/*
 * Maps rows of an HBase table to ActivityIp beans and back. Reads open a Table from the inherited
 * connection and scan it, either for one row key or for every row that passes an optional filter,
 * and turn each Result into a bean through retrieveRecord. Writes turn each bean into a Put keyed
 * by its pk and store every field as text under a qualifier named after a COLUMN constant, so the
 * read path has to parse numbers and booleans back out of strings. insert writes one bean per
 * call, while insertSet sends a whole set in one batched put.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.beans.ActivityIp;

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
import org.apache.log4j.Logger;

/**
 * DAO for IP activity table in HBase.
 * 
 */
public class ActivityIPDAO extends AbstractTableDAO {

	private static final Logger LOGGER = Logger.getLogger(ActivityAccountUserDAO.class);

	/**
	 * The constant names are the stored column qualifiers, used both when reading and through the
	 * byte[] constants below when writing, so renaming one changes the qualifier and existing rows
	 * stop being read under the old name.
	 */
	private enum COLUMN {
		nwAddress, classificationId, resourceGroupId, location, probability, malicious, lastSyncTime
	};

	public ActivityIPDAO(HBaseClient hbaseClient) {
		super(hbaseClient, "activityip", "ip");
	}

	@Override
	public Object read(final String key) throws IOException {
		ActivityIp aip = null;
		// The Table is opened per call and closed by try-with-resources. The scan has no start or
		// stop row, so the RowFilter is checked against every row until the one whose key equals
		// the UTF-8 bytes of key.
		try (Table t = connection.getTable(tableName)) {
			Scan scan = new Scan();
			Filter filter = new RowFilter(CompareFilter.CompareOp.EQUAL, new BinaryComparator(Bytes.toBytes(key)));
			scan.setFilter(filter);
			try (ResultScanner scanner = t.getScanner(scan)) {
				// Row keys are unique in HBase, so at most one Result arrives; if none matches,
				// aip stays null and null is returned.
				for (Result res : scanner) {
					aip = retrieveRecord(res);
				}
			}
		}
		return aip;
	}

	@Override
	public List read(Filter filter) throws IOException {
		List<ActivityIp> result = new ArrayList<>();
		ActivityIp aip;
		try (Table t = connection.getTable(tableName)) {
			Scan scan = new Scan();
			// A null filter leaves the scan unfiltered, so every row of the table is read into the
			// list.
			if (filter != null) {
				scan.setFilter(filter);
			}
			try (ResultScanner scanner = t.getScanner(scan)) {
				for (Result res : scanner) {
					aip = retrieveRecord(res);
					result.add(aip);
				}
			}
		}
		return result;

	}

	@Override
	public ActivityIp retrieveRecord(Result res) {
		// Result.getValue gives null for a cell the row lacks, and Bytes.toString passes that null
		// on, so a missing string column leaves the bean field null.
		String nwAddress = Bytes.toString(res.getValue(familyBytes, Bytes.toBytes(COLUMN.nwAddress.toString())));
		String resourceGroupId = Bytes
				.toString(res.getValue(familyBytes, Bytes.toBytes(COLUMN.resourceGroupId.toString())));
		String location = Bytes.toString(res.getValue(familyBytes, Bytes.toBytes(COLUMN.location.toString())));
		String classificationId = Bytes
				.toString(res.getValue(familyBytes, Bytes.toBytes(COLUMN.classificationId.toString())));
		String probability = Bytes.toString(res.getValue(familyBytes, Bytes.toBytes(COLUMN.probability.toString())));
		String malicious = Bytes.toString(res.getValue(familyBytes, Bytes.toBytes(COLUMN.malicious.toString())));
		String lastSyncTime = Bytes.toString(res.getValue(familyBytes, Bytes.toBytes(COLUMN.lastSyncTime.toString())));
		String key = Bytes.toString(res.getRow());
		ActivityIp aip = new ActivityIp();
		aip.setNwAddress(nwAddress);
		// Long.parseLong throws NumberFormatException for any text that is not a whole number, so
		// one bad cell in a row makes the whole read fail.
		aip.setResourceGroupId(Long.parseLong(getValue(resourceGroupId)));
		aip.setLocation(location);
		aip.setProbability(probability);
		aip.setClassificationId(Long.parseLong(getValue(classificationId)));
		aip.setLastSyncTime(Long.parseLong(getValue(lastSyncTime)));
		// Boolean.valueOf is true only for "true" in any letter case: "TRUE" gives true, while
		// null, "yes" or "1" give false.
		aip.setMalicious(Boolean.valueOf(malicious));
		aip.setPk(key);
		return aip;
	}

	@Override
	public void insert(Object obj) throws IOException {
		ActivityIp aip = (ActivityIp) obj;
		try (Table t = connection.getTable(tableName)) {
			// The row key is the pk, which retrieveRecord reads back from getRow. Numbers are
			// stored as decimal text, for example a classificationId of 42 becomes "42", which
			// Long.parseLong turns back into 42 on read.
			Put p = new Put(Bytes.toBytes(aip.getPk()));
			p.addColumn(familyBytes, NW_ADDRESS, toBytes(aip.getNwAddress()));
			p.addColumn(familyBytes, CLASSIFICATION_ID, toBytes(aip.getClassificationId() + ""));
			p.addColumn(familyBytes, LAST_SYNC_TIME, toBytes(aip.getLastSyncTime() + ""));
			p.addColumn(familyBytes, LOCATION, toBytes(aip.getLocation()));
			p.addColumn(familyBytes, MALICIOUS, toBytes(Boolean.toString(aip.isMalicious())));
			p.addColumn(familyBytes, PROBABILITY, toBytes(aip.getProbability()));
			p.addColumn(familyBytes, RESOURCE_GROUP_ID, toBytes(aip.getResourceGroupId() + ""));
			t.put(p);
		}
	}

	/**
	 * Qualifier bytes shared by insert and insertSet, built from the same enum names that
	 * retrieveRecord reads, so writes and reads use matching column names.
	 */
	public static final byte[] NW_ADDRESS = Bytes.toBytes(COLUMN.nwAddress.toString());
	public static final byte[] CLASSIFICATION_ID = Bytes.toBytes(COLUMN.classificationId.toString());
	public static final byte[] LAST_SYNC_TIME = Bytes.toBytes(COLUMN.lastSyncTime.toString());
	public static final byte[] LOCATION = Bytes.toBytes(COLUMN.location.toString());
	public static final byte[] MALICIOUS = Bytes.toBytes(COLUMN.malicious.toString());
	public static final byte[] PROBABILITY = Bytes.toBytes(COLUMN.probability.toString());
	public static final byte[] RESOURCE_GROUP_ID = Bytes.toBytes(COLUMN.resourceGroupId.toString());

	@Override
	public void insertSet(Set<?> list) throws IOException {
		// All Puts are built before the table is touched, so an element that is not an ActivityIp
		// throws ClassCastException before anything is written.
		List<Put> puts = new ArrayList<>();
		for (Object obj : list) {
			ActivityIp aip = (ActivityIp) obj;
			Put p = new Put(Bytes.toBytes(aip.getPk()));
			p.addColumn(familyBytes, NW_ADDRESS, toBytes(aip.getNwAddress()));
			p.addColumn(familyBytes, CLASSIFICATION_ID, toBytes(aip.getClassificationId() + ""));
			p.addColumn(familyBytes, LAST_SYNC_TIME, toBytes(aip.getLastSyncTime() + ""));
			p.addColumn(familyBytes, LOCATION, toBytes(aip.getLocation()));
			p.addColumn(familyBytes, MALICIOUS, toBytes(Boolean.toString(aip.isMalicious())));
			p.addColumn(familyBytes, PROBABILITY, toBytes(aip.getProbability()));
			p.addColumn(familyBytes, RESOURCE_GROUP_ID, toBytes(aip.getResourceGroupId() + ""));
			puts.add(p);
		}
		try (Table t = connection.getTable(tableName)) {
			// Table.put with a list sends the whole batch in one call instead of one round trip
			// per bean.
			t.put(puts);
		}
		puts.clear();
	}
}
