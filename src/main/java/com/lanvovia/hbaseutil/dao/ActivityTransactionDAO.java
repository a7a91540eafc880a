/*
 * Maps rows of an HBase table of activity transactions to ActivityTransaction beans and back.
 * Every column is stored as text under a qualifier built from a COLUMN constant name, and one set
 * of byte[] constants serves both retrieveRecord and the two write methods, so the names read and
 * written always agree. Reads open a Table from the inherited connection and scan it, either for a
 * single row key or for all rows passing an optional filter, and convert each Result through
 * retrieveRecord, parsing the numeric columns as double or long. insert writes one bean per call,
 * and insertSet builds one Put per bean and sends them all in one batch.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.beans.ActivityTransaction;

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
 * DAO for Activity Transaction table in HBase
 * 
 *
 */
public class ActivityTransactionDAO extends AbstractTableDAO {

	private static final Logger LOGGER = Logger.getLogger(ActivityTransactionDAO.class);

	/**
	 * Each constant name is written as a column qualifier through the byte[] constants below, so
	 * renaming or removing a constant changes which cells are read and written, and rows already
	 * stored under the old name are no longer found.
	 */
	private enum COLUMN {
		transactionString1, transactionString2, transactionString3, transactionString4, transactionString5,
		transactionString6, transactionNumber1, transactionNumber2, transactionNumber3, transactionNumber4,
		transactionNumber5, criticality, resourceTypeId, category, categoryBehavior, lastSyncTime
	};

	public ActivityTransactionDAO(HBaseClient hbaseClient) {
		super(hbaseClient, "activitytransaction", "at");
	}

	@Override
	public Object read(final String key) throws IOException {

		ActivityTransaction at = null;
		// The Table is opened for this call only and closed by try-with-resources, together with
		// the scanner, even when conversion throws. The scan has no row range, so the RowFilter
		// compares every row key against the UTF-8 bytes of key.
		try (Table t = connection.getTable(tableName)) {
			Scan scan = new Scan();
			Filter filter = new RowFilter(CompareFilter.CompareOp.EQUAL, new BinaryComparator(Bytes.toBytes(key)));
			scan.setFilter(filter);
			try (ResultScanner scanner = t.getScanner(scan)) {
				// HBase row keys are unique, so this loop sees at most one Result; with no match,
				// at stays null and the caller gets null instead of an exception.
				for (Result res : scanner) {
					at = retrieveRecord(res);
				}

			}
		}
		return at;
	}

	@Override
	public List read(Filter filter) throws IOException {
		List<ActivityTransaction> result = new ArrayList<>();
		ActivityTransaction at;
		try (Table t = connection.getTable(tableName)) {
			Scan scan = new Scan();
			// With a null filter the scan is left open, so the result holds every row in the
			// table, each converted by retrieveRecord in the order the scanner returns them.
			if (filter != null) {
				scan.setFilter(filter);
			}
			try (ResultScanner scanner = t.getScanner(scan)) {
				for (Result res : scanner) {
					at = retrieveRecord(res);
					result.add(at);
				}
			}
		}
		return result;

	}

	@Override
	public ActivityTransaction retrieveRecord(Result res) {
		 
		// Result.getValue returns null for a column the row does not hold, and Bytes.toString
		// returns null for a null array, so missing text columns become null fields on the bean.
		String criticality = Bytes.toString(res.getValue(familyBytes, CRITICALITY));
		String categoryBehavior = Bytes.toString(res.getValue(familyBytes, CATEGORY_BEHAVIOR));
		String resourceTypeId = Bytes.toString(res.getValue(familyBytes, RESOURCE_TYPE_ID));
		String category = Bytes.toString(res.getValue(familyBytes, CATEGORY));
		String lastSyncTime = Bytes.toString(res.getValue(familyBytes, LAST_SYNC_TIME));
		String transactionNumber1 = Bytes.toString(res.getValue(familyBytes, TRANSACTION_NUMBER_1));
		String transactionNumber2 = Bytes.toString(res.getValue(familyBytes, TRANSACTION_NUMBER_2));
		String transactionNumber3 = Bytes.toString(res.getValue(familyBytes, TRANSACTION_NUMBER_3));
		String transactionNumber4 = Bytes.toString(res.getValue(familyBytes, TRANSACTION_NUMBER_4));
		String transactionNumber5 = Bytes.toString(res.getValue(familyBytes, TRANSACTION_NUMBER_5));
		String transactionString1 = Bytes.toString(res.getValue(familyBytes, TRANSACTION_STRING_1));
		String transactionString2 = Bytes.toString(res.getValue(familyBytes, TRANSACTION_STRING_2));
		String transactionString3 = Bytes.toString(res.getValue(familyBytes, TRANSACTION_STRING_3));
		String transactionString4 = Bytes.toString(res.getValue(familyBytes, TRANSACTION_STRING_4));
		String transactionString5 = Bytes.toString(res.getValue(familyBytes, TRANSACTION_STRING_5));
		String transactionString6 = Bytes.toString(res.getValue(familyBytes, TRANSACTION_STRING_6));
		// The row key bytes are decoded back into the pk string that insert used to build the Put.
		String key = Bytes.toString(res.getRow());

		ActivityTransaction at = new ActivityTransaction();
		at.setTransactionString1(transactionString1);
		at.setTransactionString2(transactionString2);
		at.setTransactionString3(transactionString3);
		at.setTransactionString4(transactionString4);
		at.setTransactionString5(transactionString5);
		at.setTransactionString6(transactionString6);
		// Values written by insert come from Double.toString, so they read back unchanged: 3.0 is
		// stored as "3.0" and 1.0E10 as "1.0E10", and Double.parseDouble accepts both forms. Text
		// that is not a number makes parseDouble throw NumberFormatException, which fails the
		// whole read or list.
		at.setTransactionNumber1(Double.parseDouble(getValue(transactionNumber1)));
		at.setTransactionNumber2(Double.parseDouble(getValue(transactionNumber2)));
		at.setTransactionNumber3(Double.parseDouble(getValue(transactionNumber3)));
		at.setTransactionNumber4(Double.parseDouble(getValue(transactionNumber4)));
		at.setTransactionNumber5(Double.parseDouble(getValue(transactionNumber5)));
		at.setCategory(category);
		at.setCategoryBehavior(categoryBehavior);
		at.setCriticality(criticality);
		// These two columns are written from longs, for example a resourceTypeId of 7 as "7", and
		// Long.parseLong rejects any text with a decimal point or exponent.
		at.setLastSyncTime(Long.parseLong(getValue(lastSyncTime)));
		at.setResourceTypeId(Long.parseLong(getValue(resourceTypeId)));
		at.setPk(key);
		return at;

	}

	@Override
	public void insert(Object obj) throws IOException {

		ActivityTransaction at = (ActivityTransaction) obj;
		try (Table t = connection.getTable(tableName)) {
			// The pk becomes the row key; writing a row with an existing pk stores new cell
			// versions over the old values rather than adding a second row.
			Put p = new Put(Bytes.toBytes(at.getPk()));
			p.addColumn(familyBytes, TRANSACTION_STRING_1, toBytes(at.getTransactionString1()));
			p.addColumn(familyBytes, TRANSACTION_STRING_2, toBytes(at.getTransactionString2()));
			p.addColumn(familyBytes, TRANSACTION_STRING_3, toBytes(at.getTransactionString3()));
			p.addColumn(familyBytes, TRANSACTION_STRING_4, toBytes(at.getTransactionString4()));
			p.addColumn(familyBytes, TRANSACTION_STRING_5, toBytes(at.getTransactionString5()));
			p.addColumn(familyBytes, TRANSACTION_STRING_6, toBytes(at.getTransactionString6()));
			// Appending "" turns the double into its Double.toString text, the same form
			// retrieveRecord parses back.
			p.addColumn(familyBytes, TRANSACTION_NUMBER_1, toBytes(at.getTransactionNumber1() + ""));
			p.addColumn(familyBytes, TRANSACTION_NUMBER_2, toBytes(at.getTransactionNumber2() + ""));
			p.addColumn(familyBytes, TRANSACTION_NUMBER_3, toBytes(at.getTransactionNumber3() + ""));
			p.addColumn(familyBytes, TRANSACTION_NUMBER_4, toBytes(at.getTransactionNumber4() + ""));
			p.addColumn(familyBytes, TRANSACTION_NUMBER_5, toBytes(at.getTransactionNumber5() + ""));
			p.addColumn(familyBytes, CATEGORY, toBytes(at.getCategory()));
			p.addColumn(familyBytes, CATEGORY_BEHAVIOR, toBytes(at.getCategoryBehavior()));
			p.addColumn(familyBytes, CRITICALITY, toBytes(at.getCriticality()));
			p.addColumn(familyBytes, LAST_SYNC_TIME, toBytes(at.getLastSyncTime() + ""));
			p.addColumn(familyBytes, RESOURCE_TYPE_ID, toBytes(at.getResourceTypeId() + ""));

			t.put(p);

		}

	}

	/**
	 * Qualifier bytes built once from the enum names and shared by retrieveRecord, insert and
	 * insertSet, which is what keeps the read and write paths on the same column names.
	 */
	public static final byte[] TRANSACTION_STRING_1 = Bytes.toBytes(COLUMN.transactionString1.toString());
	public static final byte[] TRANSACTION_STRING_2 = Bytes.toBytes(COLUMN.transactionString2.toString());
	public static final byte[] TRANSACTION_STRING_3 = Bytes.toBytes(COLUMN.transactionString3.toString());
	public static final byte[] TRANSACTION_STRING_4 = Bytes.toBytes(COLUMN.transactionString4.toString());
	public static final byte[] TRANSACTION_STRING_5 = Bytes.toBytes(COLUMN.transactionString5.toString());
	public static final byte[] TRANSACTION_STRING_6 = Bytes.toBytes(COLUMN.transactionString6.toString());
	public static final byte[] TRANSACTION_NUMBER_1 = Bytes.toBytes(COLUMN.transactionNumber1.toString());
	public static final byte[] TRANSACTION_NUMBER_2 = Bytes.toBytes(COLUMN.transactionNumber2.toString());
	public static final byte[] TRANSACTION_NUMBER_3 = Bytes.toBytes(COLUMN.transactionNumber3.toString());
	public static final byte[] TRANSACTION_NUMBER_4 = Bytes.toBytes(COLUMN.transactionNumber4.toString());
	public static final byte[] TRANSACTION_NUMBER_5 = Bytes.toBytes(COLUMN.transactionNumber5.toString());
	public static final byte[] CATEGORY = Bytes.toBytes(COLUMN.category.toString());
	public static final byte[] CATEGORY_BEHAVIOR = Bytes.toBytes(COLUMN.categoryBehavior.toString());
	public static final byte[] CRITICALITY = Bytes.toBytes(COLUMN.criticality.toString());
	public static final byte[] LAST_SYNC_TIME = Bytes.toBytes(COLUMN.lastSyncTime.toString());
	public static final byte[] RESOURCE_TYPE_ID = Bytes.toBytes(COLUMN.resourceTypeId.toString());

	@Override
	public void insertSet(Set<?> list) throws IOException {

		// Every Put is built before the table is opened, so a set element that is not an
		// ActivityTransaction throws ClassCastException before any row is sent.
		List<Put> puts = new ArrayList<>();
		for (Object obj : list) {
			ActivityTransaction at = (ActivityTransaction) obj;
			// The column layout here matches insert field for field, so a row written by either
			// method reads back the same through retrieveRecord.
			Put p = new Put(Bytes.toBytes(at.getPk()));
			p.addColumn(familyBytes, TRANSACTION_STRING_1, toBytes(at.getTransactionString1()));
			p.addColumn(familyBytes, TRANSACTION_STRING_2, toBytes(at.getTransactionString2()));
			p.addColumn(familyBytes, TRANSACTION_STRING_3, toBytes(at.getTransactionString3()));
			p.addColumn(familyBytes, TRANSACTION_STRING_4, toBytes(at.getTransactionString4()));
			p.addColumn(familyBytes, TRANSACTION_STRING_5, toBytes(at.getTransactionString5()));
			p.addColumn(familyBytes, TRANSACTION_STRING_6, toBytes(at.getTransactionString6()));
			p.addColumn(familyBytes, TRANSACTION_NUMBER_1, toBytes(at.getTransactionNumber1() + ""));
			p.addColumn(familyBytes, TRANSACTION_NUMBER_2, toBytes(at.getTransactionNumber2() + ""));
			p.addColumn(familyBytes, TRANSACTION_NUMBER_3, toBytes(at.getTransactionNumber3() + ""));
			p.addColumn(familyBytes, TRANSACTION_NUMBER_4, toBytes(at.getTransactionNumber4() + ""));
			p.addColumn(familyBytes, TRANSACTION_NUMBER_5, toBytes(at.getTransactionNumber5() + ""));
			p.addColumn(familyBytes, CATEGORY, toBytes(at.getCategory()));
			p.addColumn(familyBytes, CATEGORY_BEHAVIOR, toBytes(at.getCategoryBehavior()));
			p.addColumn(familyBytes, CRITICALITY, toBytes(at.getCriticality()));
			p.addColumn(familyBytes, LAST_SYNC_TIME, toBytes(at.getLastSyncTime() + ""));
			p.addColumn(familyBytes, RESOURCE_TYPE_ID, toBytes(at.getResourceTypeId() + ""));
			puts.add(p);
		}
		try (Table t = connection.getTable(tableName)) {
			// Table.put with a list hands the whole batch to the client in one call instead of one
			// write per bean; an empty set leads to a put with an empty list.
			t.put(puts);
		}
		puts.clear();
	}

}
