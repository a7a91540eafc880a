/*
 * Maps activity-account records to and from rows of an HBase table, storing each bean field as a
 * text cell in one column family, keyed by the bean's pk. Each method opens its own Table from the
 * inherited connection and closes it before returning. Both read methods scan the table and turn
 * each returned Result into an ActivityAccount through retrieveRecord. The insert methods do the
 * reverse: insert writes a single Put, and insertSet writes a whole batch in one call. Numbers are
 * written as decimal strings, so the read side can parse them back.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.beans.ActivityAccount;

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

public class ActivityAccountDAO extends AbstractTableDAO {

	private static final Logger LOGGER = Logger.getLogger(ActivityAccountDAO.class);

	/**
	 * The constant names are used verbatim as column qualifiers, so renaming one changes which
	 * cell is read and written, and rows stored under the old name are no longer found.
	 */
	private enum COLUMN {
		accountName, resourceGroupId, accountType, createDate, criticality, jobId, lastSyncTime, resourceGroupName, resourceName, userId
	};

	public ActivityAccountDAO(HBaseClient hbaseClient) {
		super(hbaseClient, "activityaccount", "a");
	}

	/**
	 * Returns the bean for the row whose key equals the given key, or null when no row matches.
	 */
	@Override
	public Object read(String key) throws IOException {
		ActivityAccount aa = null;
		try (Table t = connection.getTable(tableName)) {
			Scan scan = new Scan();

			// The RowFilter with EQUAL and BinaryComparator keeps only rows whose key bytes match
			// the UTF-8 bytes of key exactly, so at most one row comes back, because HBase row
			// keys are unique.
			Filter filter = new RowFilter(CompareFilter.CompareOp.EQUAL, new BinaryComparator(Bytes.toBytes(key)));

			scan.setFilter(filter);

			try (ResultScanner scanner = t.getScanner(scan)) {
				// The loop simply assigns the last (and at most only) match; an empty scanner
				// leaves aa as null.
				for (Result res : scanner) {
					aa = retrieveRecord(res);
				}
			}
		}
		return aa;
	}

	/**
	 * Returns every row accepted by the filter, in HBase row-key order; a null filter leaves the
	 * scan unfiltered, so the whole table is read.
	 */
	@Override
	public List<ActivityAccount> read(Filter filter) throws IOException {

		List<ActivityAccount> result = new ArrayList<>();

		try (Table t = connection.getTable(tableName)) {
			Scan scan = new Scan();

			// Skipping setFilter on null avoids installing a null filter on the Scan.
			if (filter != null) {
				scan.setFilter(filter);
			}

			try (ResultScanner scanner = t.getScanner(scan)) {
				for (Result res : scanner) {
					result.add(retrieveRecord(res));
				}
			}
		}
		return result;
	}

	/**
	 * Converts one row into a bean: text columns are copied as strings, and Bytes.toString gives
	 * null for a missing cell.
	 */
	@Override
	public ActivityAccount retrieveRecord(Result res) {
		String accountName = Bytes.toString(res.getValue(familyBytes, ACCOUNT_NAME));
		String resourceGroupId = Bytes.toString(res.getValue(familyBytes, RESOURCE_GROUP_ID));
		String accountType = Bytes.toString(res.getValue(familyBytes, ACCOUNT_TYPE));
		String createDate = Bytes.toString(res.getValue(familyBytes, CREATE_DATE));

		String criticality = Bytes.toString(res.getValue(familyBytes, CRITICALITY));
		String jobId = Bytes.toString(res.getValue(familyBytes, JOB_ID));
		String lastSyncTime = Bytes.toString(res.getValue(familyBytes, LAST_SYNC_TIME));
		String resourceGroupName = Bytes.toString(res.getValue(familyBytes, RESOURCE_GROUP_NAME));
		String resourceName = Bytes.toString(res.getValue(familyBytes, RESOURCE_NAME));

		String userId = Bytes.toString(res.getValue(familyBytes, USER_ID));
		String key = Bytes.toString(res.getRow());

		ActivityAccount aa = new ActivityAccount();
		aa.setAccountName(accountName);
		// Numeric columns pass through getValue before Long.parseLong, and parseLong throws
		// NumberFormatException on text that is not a decimal long.
		aa.setResourceGroupId(Long.parseLong(getValue(resourceGroupId)));
		aa.setAccountType(accountType);
		aa.setCreateDate(Long.parseLong(getValue(createDate)));
		aa.setCriticality(criticality);
		aa.setJobId(Long.parseLong(getValue(jobId)));
		aa.setLastSyncTime(Long.parseLong(getValue(lastSyncTime)));
		aa.setResourceGroupName(resourceGroupName);
		aa.setResourceName(resourceName);
		aa.setUserId(Long.parseLong(getValue(userId)));
		// The pk comes from the row key, not from a column, which matches how both insert methods
		// build the Put.
		aa.setPk(key);
		return aa;
	}

	/**
	 * Accepts only ActivityAccount, and any other type fails the cast with ClassCastException. The
	 * Put is sent straight to the table.
	 */
	@Override
	public void insert(Object obj) throws IOException {
		ActivityAccount aa = (ActivityAccount) obj;
		try (Table t = connection.getTable(tableName)) {
			Put p = new Put(Bytes.toBytes(aa.getPk()));
			p.addColumn(familyBytes, ACCOUNT_NAME, toBytes(aa.getAccountName()));
			p.addColumn(familyBytes, RESOURCE_NAME, toBytes(aa.getResourceName()));
			p.addColumn(familyBytes, RESOURCE_GROUP_NAME, toBytes(aa.getResourceGroupName()));
			p.addColumn(familyBytes, RESOURCE_GROUP_ID, toBytes(aa.getResourceGroupId() + ""));
			p.addColumn(familyBytes, USER_ID, toBytes(aa.getUserId() + ""));
			p.addColumn(familyBytes, CRITICALITY, toBytes(aa.getCriticality()));
			p.addColumn(familyBytes, ACCOUNT_TYPE, toBytes(aa.getAccountType()));
			p.addColumn(familyBytes, JOB_ID, toBytes(aa.getJobId() + ""));
			p.addColumn(familyBytes, CREATE_DATE, toBytes(aa.getCreateDate() + ""));
			p.addColumn(familyBytes, LAST_SYNC_TIME, toBytes(aa.getLastSyncTime() + ""));
			t.put(p);
		}
	}

	/**
	 * These are the byte forms of the enum names, for example "accountName", shared by the read
	 * and write paths so that both agree on the qualifiers.
	 */
	public static final byte[] ACCOUNT_NAME = Bytes.toBytes(COLUMN.accountName.toString());
	public static final byte[] RESOURCE_NAME = Bytes.toBytes(COLUMN.resourceName.toString());
	public static final byte[] RESOURCE_GROUP_NAME = Bytes.toBytes(COLUMN.resourceGroupName.toString());
	public static final byte[] RESOURCE_GROUP_ID = Bytes.toBytes(COLUMN.resourceGroupId.toString());
	public static final byte[] USER_ID = Bytes.toBytes(COLUMN.userId.toString());
	public static final byte[] CRITICALITY = Bytes.toBytes(COLUMN.criticality.toString());
	public static final byte[] ACCOUNT_TYPE = Bytes.toBytes(COLUMN.accountType.toString());
	public static final byte[] JOB_ID = Bytes.toBytes(COLUMN.jobId.toString());
	public static final byte[] CREATE_DATE = Bytes.toBytes(COLUMN.createDate.toString());
	public static final byte[] LAST_SYNC_TIME = Bytes.toBytes(COLUMN.lastSyncTime.toString());

	/**
	 * Builds one Put per element with the same columns as insert, then sends them all together.
	 * Every element must be an ActivityAccount.
	 */
	@Override
	public void insertSet(Set<?> list) throws IOException {
		List<Put> puts = new ArrayList<>();
		for (Object obj : list) {
			ActivityAccount aa = (ActivityAccount) obj;

			Put p = new Put(Bytes.toBytes(aa.getPk()));
			p.addColumn(familyBytes, ACCOUNT_NAME, toBytes(aa.getAccountName()));
			p.addColumn(familyBytes, RESOURCE_NAME, toBytes(aa.getResourceName()));
			p.addColumn(familyBytes, RESOURCE_GROUP_NAME, toBytes(aa.getResourceGroupName()));
			p.addColumn(familyBytes, RESOURCE_GROUP_ID, toBytes(aa.getResourceGroupId() + ""));
			p.addColumn(familyBytes, USER_ID, toBytes(aa.getUserId() + ""));
			p.addColumn(familyBytes, CRITICALITY, toBytes(aa.getCriticality()));
			p.addColumn(familyBytes, ACCOUNT_TYPE, toBytes(aa.getAccountType()));
			p.addColumn(familyBytes, JOB_ID, toBytes(aa.getJobId() + ""));
			p.addColumn(familyBytes, CREATE_DATE, toBytes(aa.getCreateDate() + ""));
			p.addColumn(familyBytes, LAST_SYNC_TIME, toBytes(aa.getLastSyncTime() + ""));
			puts.add(p);
		}

		try (Table t = connection.getTable(tableName)) {
			// A single Table.put with the list writes the whole batch through one Table instance,
			// instead of opening a table for each record.
			t.put(puts);
		}

		puts.clear();
	}
}
