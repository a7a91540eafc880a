/*
 * Maps account-to-user match records to and from rows of an HBase table, storing each field as a
 * text cell in one column family, keyed by the bean's pk. Single-key and filtered reads scan the
 * table and build beans through retrieveRecord. insert writes a single Put, and insertSet writes a
 * batch in one call, with each method opening and closing its own Table. The long ids and the
 * double match percentage are written as decimal strings, which retrieveRecord parses back.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.beans.ActivityAccountUser;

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

public class ActivityAccountUserDAO extends AbstractTableDAO {
	private static final Logger LOGGER = Logger.getLogger(ActivityAccountUserDAO.class);

	/**
	 * The enum names serve directly as column qualifiers, so renaming a constant makes existing
	 * cells unreachable.
	 */
	private enum COLUMN {
		accountId, userId, rule, comparator, percentMatched
	};

	public ActivityAccountUserDAO(HBaseClient hbaseClient) {
		super(hbaseClient, "activityaccountuser", "aau");
	}

	/**
	 * Returns the bean for the exact row key, or null when none matches. At most one row can pass
	 * the EQUAL row filter.
	 */
	@Override
	public Object read(String key) throws IOException {
		ActivityAccountUser aau = null;
		try (Table t = connection.getTable(tableName)) {
			Scan scan = new Scan();

			Filter filter = new RowFilter(CompareFilter.CompareOp.EQUAL, new BinaryComparator(Bytes.toBytes(key)));

			scan.setFilter(filter);

			try (ResultScanner scanner = t.getScanner(scan)) {
				for (Result res : scanner) {
					aau = retrieveRecord(res);
				}
			}
		}
		return aau;
	}

	/**
	 * Returns a raw List holding ActivityAccountUser beans for each row the filter accepts. A null
	 * filter reads every row.
	 */
	@Override
	public List read(Filter filter) throws IOException {

		List<ActivityAccountUser> result = new ArrayList<>();

		try (Table t = connection.getTable(tableName)) {
			Scan scan = new Scan();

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
	 * Column values absent from the row become null strings before conversion.
	 */
	@Override
	public ActivityAccountUser retrieveRecord(Result res) {
		String accountId = Bytes.toString(res.getValue(familyBytes, ACCOUNT_ID));
		String userId = Bytes.toString(res.getValue(familyBytes, USER_ID));
		String rule = Bytes.toString(res.getValue(familyBytes, RULE));
		String comparator = Bytes.toString(res.getValue(familyBytes, COMPARATOR));
		String percentMatched = Bytes.toString(res.getValue(familyBytes, PERCENT_MATCHED));
		String key = Bytes.toString(res.getRow());

		ActivityAccountUser aau = new ActivityAccountUser();
		aau.setAccountId(Long.parseLong(getValue(accountId)));
		aau.setUserId(Long.parseLong(getValue(userId)));
		// The percentage is stored by Double's string form, so 87.5 is written as "87.5" and
		// parsed back to 87.5, while 1.0E7 survives as "1.0E7". Non-numeric text makes parseDouble
		// throw NumberFormatException.
		aau.setPercentMatched(Double.parseDouble(getValue(percentMatched)));
		aau.setComparator(comparator);
		aau.setRule(rule);
		aau.setPk(key);
		return aau;
	}

	/**
	 * Casts to ActivityAccountUser, which throws ClassCastException for other types, and writes
	 * all five columns under the pk row.
	 */
	@Override
	public void insert(Object obj) throws IOException {
		ActivityAccountUser aau = (ActivityAccountUser) obj;
		try (Table t = connection.getTable(tableName)) {
			Put p = new Put(Bytes.toBytes(aau.getPk()));
			p.addColumn(familyBytes, ACCOUNT_ID, toBytes(aau.getAccountId() + ""));
			p.addColumn(familyBytes, USER_ID, toBytes(aau.getUserId() + ""));
			p.addColumn(familyBytes, PERCENT_MATCHED, toBytes(aau.getPercentMatched() + ""));
			p.addColumn(familyBytes, COMPARATOR, toBytes(aau.getComparator()));
			p.addColumn(familyBytes, RULE, toBytes(aau.getRule()));
			t.put(p);
		}
	}

	/**
	 * Byte forms of the enum names, shared by reads and writes.
	 */
	public static final byte[] ACCOUNT_ID = Bytes.toBytes(COLUMN.accountId.toString());
	public static final byte[] USER_ID = Bytes.toBytes(COLUMN.userId.toString());
	public static final byte[] PERCENT_MATCHED = Bytes.toBytes(COLUMN.percentMatched.toString());
	public static final byte[] COMPARATOR = Bytes.toBytes(COLUMN.comparator.toString());
	public static final byte[] RULE = Bytes.toBytes(COLUMN.rule.toString());

	/**
	 * Builds one Put per element, then writes the batch in a single Table.put call; an empty set
	 * sends an empty list.
	 */
	@Override
	public void insertSet(Set<?> list) throws IOException {
		List<Put> puts = new ArrayList<>();
		for (Object obj : list) {
			ActivityAccountUser aau = (ActivityAccountUser) obj;
			Put p = new Put(Bytes.toBytes(aau.getPk()));
			p.addColumn(familyBytes, ACCOUNT_ID, toBytes(aau.getAccountId() + ""));
			p.addColumn(familyBytes, USER_ID, toBytes(aau.getUserId() + ""));
			p.addColumn(familyBytes, PERCENT_MATCHED, toBytes(aau.getPercentMatched() + ""));
			p.addColumn(familyBytes, COMPARATOR, toBytes(aau.getComparator()));
			p.addColumn(familyBytes, RULE, toBytes(aau.getRule()));
			puts.add(p);
		}

		try (Table t = connection.getTable(tableName)) {
			t.put(puts);
		}
		puts.clear();
	}
}
