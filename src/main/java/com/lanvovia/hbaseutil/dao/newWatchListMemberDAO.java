/*
 * Maps watch-list member beans to rows of an HBase table and back, with each row keyed by the
 * watch-list name and the entity name joined by '|'. Scalar fields are written as decimal or plain
 * text into the main family, and each entry of the member's items map becomes its own column in
 * family i. retrieveRecord is the one decoding path the reading methods share; numbers it cannot
 * parse come back as 1. Writes go either one Put at a time through a Table or, in bulkInsertSet,
 * through a BufferedMutator after merging with the stored row. The per-list queries scan the
 * prefix "name|", so list "wl" never matches rows of list "wl2".
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.HBaseException;
import com.lanvovia.hbaseutil.beans.newWatchListMember;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.hadoop.hbase.client.BufferedMutator;
import org.apache.hadoop.hbase.client.Delete;
import org.apache.hadoop.hbase.client.Get;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.filter.Filter;
import org.apache.hadoop.hbase.filter.KeyOnlyFilter;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class newWatchListMemberDAO extends AbstractTableDAO {

	private static final Logger LOGGER = LogManager.getLogger();

	public newWatchListMemberDAO(HBaseClient hbaseClient) {
		super(hbaseClient, "watchlistmember", "wm"); //tablename and columnfamily name for watch lists
	}

	/**
	 * Creates the table only when it is absent, with both the main family and the items family; an
	 * HBaseException is logged and swallowed, so callers cannot tell that creation failed.
	 */
	@Override
	public void createTable() {
		LOGGER.debug("Running new createTable");
		try {
			if (!hbaseClient.tableExist(table)) {
				LOGGER.info("Table does not exist, creating new one- " + table);
				ArrayList<String> columnFamilies = new ArrayList<>();
				columnFamilies.add("wm");
				columnFamilies.add("i");

				LOGGER.info("In family size:" + columnFamilies.size());
				hbaseClient.createTable(table, columnFamilies, false, 1);
			}
		} catch (HBaseException ex) {
			LOGGER.error("HBaseException", ex);
		}
	}

	/**
	 * The qualifier bytes below are these constant names taken verbatim, so renaming a constant
	 * changes the stored column name and leaves existing rows unreadable under the new name.
	 */
	private enum COLUMN {
		watchlistName, type, reason, createDate, expiryDate, updateDate, confidenceFactor, entityName, decayFlag, decayFactor, expired
	}

	public static final byte[] WATCHLIST_NAME = Bytes.toBytes(COLUMN.watchlistName.toString());
	public static final byte[] TYPE = Bytes.toBytes(COLUMN.type.toString());
	public static final byte[] REASON = Bytes.toBytes(COLUMN.reason.toString());
	public static final byte[] CREATE_DATE = Bytes.toBytes(COLUMN.createDate.toString());
	public static final byte[] EXPIRY_DATE = Bytes.toBytes(COLUMN.expiryDate.toString());
	public static final byte[] UPDATE_DATE = Bytes.toBytes(COLUMN.updateDate.toString());
	public static final byte[] CONFIDENCE_FACTOR = Bytes.toBytes(COLUMN.confidenceFactor.toString());
	public static final byte[] ENTITY_NAME = Bytes.toBytes(COLUMN.entityName.toString());
	public static final byte[] DECAY_FLAG = Bytes.toBytes(COLUMN.decayFlag.toString());
	public static final byte[] DECAY_FACTOR = Bytes.toBytes(COLUMN.decayFactor.toString());
	public static final byte[] EXPIRED = Bytes.toBytes(COLUMN.expired.toString());

	/**
	 * Must match the "i" family created in createTable; item keys are stored as qualifiers of this
	 * family.
	 */
	public static final byte[] FAMILY_ITEMS = Bytes.toBytes("i");

	@Override
	public Object read(String key) throws IOException {
		newWatchListMember wm = null;
		try (Table t = connection.getTable(tableName)) {
			Get g = new Get(Bytes.toBytes(key));
			Result result = t.get(g);
			if (result.isEmpty() == false) {
				wm = retrieveRecord(result);

			}
		}
		return wm;
	}

	@Override
	public newWatchListMember retrieveRecord(Result res) {
		String watchListName = Bytes.toString(res.getValue(familyBytes, WATCHLIST_NAME));
		String type = Bytes.toString(res.getValue(familyBytes, TYPE));
		String reason = Bytes.toString(res.getValue(familyBytes, REASON));
		Long createDate = validateAndSetLong(res.getValue(familyBytes, CREATE_DATE));
		Long expireDate = validateAndSetLong(res.getValue(familyBytes, EXPIRY_DATE));
		Long updateDate = validateAndSetLong(res.getValue(familyBytes, UPDATE_DATE));
		Double confidenceFactor = validateAndSetDouble(res.getValue(familyBytes, CONFIDENCE_FACTOR));
		String entityName = Bytes.toString(res.getValue(familyBytes, ENTITY_NAME));
		boolean decayFlag = validateAndSetBoolean(res.getValue(familyBytes, DECAY_FLAG));
		Float decayFactor = validateAndSetFloat(res.getValue(familyBytes, DECAY_FACTOR));
		boolean expired = validateAndSetBoolean(res.getValue(familyBytes, EXPIRED));

		String key = Bytes.toString(res.getRow());

		NavigableMap<byte[], byte[]> familyQualifiers = res.getFamilyMap(FAMILY_ITEMS);

		newWatchListMember wm = new newWatchListMember();
		HashMap<String, String> itemsList = new HashMap<>();
		if (familyQualifiers != null) {
			familyQualifiers.forEach((k, v) -> {
				itemsList.put(Bytes.toString(k), Bytes.toString(v));
			});
		}
		wm.setItems(itemsList);
		wm.setWatchlistName(watchListName);
		wm.setType(type);
		wm.setReason(reason);
		wm.setCreateDate(createDate);
		wm.setExpiryDate(expireDate);
		wm.setUpdateDate(updateDate);
		wm.setConfidenceFactor(confidenceFactor);
		wm.setEntityName(entityName);
		wm.setDecayFlag(decayFlag);
		wm.setDecayFactor(decayFactor);
		wm.setExpired(expired);
		wm.setPk(key);

		return wm;
	}

	/**
	 * The numbers are stored as decimal text; a missing or malformed value reads as 1.
	 */
	private Float validateAndSetFloat(byte[] val) {
		try {
			return Float.parseFloat(Bytes.toString(val));
		} catch (Exception e) {
			// fall through to the default value
		}
		return new Float(1);
	}

	/**
	 * Example: "12.5" reads as 12.5 and "abc" as 1.0. A missing value gives a null string, and the
	 * resulting exception is caught the same way.
	 */
	private Double validateAndSetDouble(byte[] val) {
		try {
			return Double.parseDouble(Bytes.toString(val));
		} catch (Exception e) {
			// fall through to the default value
		}
		return new Double(1);
	}

	/**
	 * Dates arrive here as decimal text; existsInWatchList compares them with Date.getTime(), so
	 * they are epoch milliseconds. Text such as "1.5e3" fails parseLong and also reads as 1.
	 */
	private Long validateAndSetLong(byte[] val) {
		try {
			return Long.parseLong(Bytes.toString(val));
		} catch (Exception e) {
			// fall through to the default value
		}
		return new Long(1);
	}

	/**
	 * Stored as the text "true" or "false"; anything else reads as false.
	 */
	private boolean validateAndSetBoolean(byte[] val) {
		try {
			return Boolean.parseBoolean(Bytes.toString(val));
		} catch (Exception e) {
			// fall through to the default value
		}
		return false;
	}

	@Override
	public List read(Filter filter) throws IOException {
		List<newWatchListMember> result = new ArrayList<>();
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
	 * inserts a row
	 *
	 * @param obj
	 * @throws IOException
	 */
	@Override
	public void insert(Object obj) throws IOException {
		// A wrong bean type fails here with ClassCastException before any table access.
		newWatchListMember inObj = (newWatchListMember) obj;

		try (Table t = connection.getTable(tableName)) {
			Put p = new Put(Bytes.toBytes(inObj.getPk()));
			// Concatenating with "" turns a null field into the text "null"; for numeric fields
			// that text later fails to parse and reads back as 1.
			p.addColumn(familyBytes, WATCHLIST_NAME, toBytes(inObj.getWatchlistName() + ""));
			p.addColumn(familyBytes, TYPE, toBytes(inObj.getType()));
			p.addColumn(familyBytes, REASON, toBytes(inObj.getReason() + ""));
			p.addColumn(familyBytes, CREATE_DATE, toBytes(inObj.getCreateDate() + ""));
			p.addColumn(familyBytes, EXPIRY_DATE, toBytes(inObj.getExpiryDate() + ""));
			p.addColumn(familyBytes, UPDATE_DATE, toBytes(inObj.getUpdateDate() + ""));
			p.addColumn(familyBytes, CONFIDENCE_FACTOR, toBytes(inObj.getConfidenceFactor() + ""));
			p.addColumn(familyBytes, ENTITY_NAME, toBytes(inObj.getEntityName() + ""));
			p.addColumn(familyBytes, DECAY_FLAG, toBytes(inObj.isDecayFlag() + ""));
			p.addColumn(familyBytes, DECAY_FACTOR, toBytes(inObj.getDecayFactor() + ""));
			p.addColumn(familyBytes, EXPIRED, toBytes(inObj.isExpired() + ""));

			// The Put carries no deletes, so item columns already stored under this key but absent
			// from the map stay in the row.
			inObj.getItems().forEach((k, v) -> {
				p.addColumn(FAMILY_ITEMS, Bytes.toBytes(k), toBytes(v));
			});

			t.put(p);
		}
	}

	/**
	 * inserts multiple rows
	 *
	 * @param list
	 * @throws IOException
	 */
	@Override
	public void insertSet(Set<?> list) throws IOException {
		// A row that fails with IOException is logged and skipped, and the remaining rows are
		// still written; the first failure then reaches the caller.
		List<IOException> failures = new ArrayList<>();
		list.forEach((row) -> {
			try {
				newWatchListMember objRow = (newWatchListMember) row;
				insert(objRow);

			} catch (IOException ex) {
				LOGGER.error("IOException", ex);
				failures.add(ex);
			}
		});
		if (!failures.isEmpty()) {
			throw failures.get(0);
		}
	}

	public void bulkInsertSet(Set<newWatchListMember> list) {
		// The mutator buffers the Puts, and closing it at the end of the try flushes anything
		// still pending.
		try (BufferedMutator m = connection.getBufferedMutator(tableName)) {
			List<IOException> failures = new ArrayList<>();
			list.stream().forEach((updatedRow) -> {
				try {
					// Merge the items of an existing row with the new ones; nothing is deleted.
					Object exists = read(updatedRow.getPk());
					if (exists != null) {
						newWatchListMember wlm = (newWatchListMember) exists;
						HashMap<String, String> items = wlm.getItems();
						updatedRow.getItems().forEach((k, v) -> {
							// New values win on a shared key. For example, stored {a=1, b=2}
							// merged with new {b=3} gives {a=1, b=3}. The merged map also replaces
							// the caller's bean's items.
							items.put(k, v);
						});
						updatedRow.setItems(items);
					}
					Put p = new Put(Bytes.toBytes(updatedRow.getPk()));
					p.addColumn(familyBytes, WATCHLIST_NAME, toBytes(updatedRow.getWatchlistName() + ""));
					p.addColumn(familyBytes, TYPE, toBytes(updatedRow.getType()));
					p.addColumn(familyBytes, REASON, toBytes(updatedRow.getReason() + ""));
					p.addColumn(familyBytes, CREATE_DATE, toBytes(updatedRow.getCreateDate() + ""));
					p.addColumn(familyBytes, EXPIRY_DATE, toBytes(updatedRow.getExpiryDate() + ""));
					p.addColumn(familyBytes, UPDATE_DATE, toBytes(updatedRow.getUpdateDate() + ""));
					p.addColumn(familyBytes, CONFIDENCE_FACTOR, toBytes(updatedRow.getConfidenceFactor() + ""));
					p.addColumn(familyBytes, ENTITY_NAME, toBytes(updatedRow.getEntityName() + ""));
					p.addColumn(familyBytes, DECAY_FLAG, toBytes(updatedRow.isDecayFlag() + ""));
					p.addColumn(familyBytes, DECAY_FACTOR, toBytes(updatedRow.getDecayFactor() + ""));
					p.addColumn(familyBytes, EXPIRED, toBytes(updatedRow.isExpired() + ""));

					updatedRow.getItems().forEach((k, v) -> {
						p.addColumn(FAMILY_ITEMS, Bytes.toBytes(k), toBytes(v));
					});
					m.mutate(p);
				} catch (IOException ex) {
					// A failing row is logged and the loop goes on with the next one; the first
					// failure reaches the caller after the flush.
					LOGGER.error(ex);
					failures.add(ex);
				}
			});
			// Any IOException from here, including the first recorded row failure rethrown below,
			// is wrapped by the outer catch into UncheckedIOException.
			m.flush();
			if (!failures.isEmpty()) {
				throw failures.get(0);
			}
		} catch (IOException ex) {
			LOGGER.error(ex);
			throw new UncheckedIOException(ex);
		};

	}

	public boolean existsInWatchList(String wlname, String entityName, String value) {
		try {
			// The row key is built exactly as the write side expects: list name, '|', entity name.
			newWatchListMember wlm = (newWatchListMember) read(wlname + "|" + entityName);
			if (wlm == null) {
				return false;
			}
			Date today = new Date();
			// A future expiry counts as active. Then, when a value is given, it must equal some
			// item value, ignoring case, in any item column.
			if (wlm.getExpiryDate() != null && wlm.getExpiryDate() > today.getTime()) {
				if (value != null) {
					return wlm.getItems().entrySet().parallelStream().anyMatch((row) -> {
						return row.getValue().equalsIgnoreCase(value);
					});
				} else {
					return true;
				}
			} else {
				// A passed expiry date takes the member off the list; a missing one reads as 1.
				return wlm.getExpiryDate() == null || wlm.getExpiryDate() == 1L;
			}

		} catch (IOException ex) {
			LOGGER.error("IOException", ex);
			return false;
		}
	}

	public ArrayList<newWatchListMember> getListOfMembersForWatchList(String wlName, Map<String, Object> params) {
		if (wlName == null || "".equals(wlName)) {
			return new ArrayList<>();

		}
		ArrayList<newWatchListMember> keys = new ArrayList<>();
		int max;
		if (params.containsKey("max")) {
			// Paging values must be numeric Strings; another type fails the cast and non-numeric
			// text throws NumberFormatException, neither of which is caught here.
			max = Integer.parseInt((String) params.get("max"));
		} else {
			max = 15;
		}
		int offset;
		if (params.containsKey("offset")) {
			offset = Integer.parseInt((String) params.get("offset"));
		} else {
			offset = 0;
		}
		try (Table t = connection.getTable(tableName)) {
			Scan s = new Scan();
			s.setRowPrefixFilter(Bytes.toBytes(wlName + "|"));
			try (ResultScanner rs = t.getScanner(s)) {
				Result row;
				int count = 0;
				while ((row = rs.next()) != null) {
					// Skipped rows are still fetched from the server, so deep offsets cost a scan
					// of every earlier row. Example: offset 30 and max 15 return the 31st to 45th
					// rows in key order.
					if (count < offset) {// Reach the start row number.
						count++;
						continue;
					}
					if (count >= offset + max) {// If fetch max records then break;
						break;
					}
					keys.add(retrieveRecord(row));
					count++;
				}
			}
		} catch (IOException ex) {
			LOGGER.error("IOException", ex);
		}
		return keys;
	}

	public Long countWatchListMewmbers(String wlName) {
		if (wlName == null || wlName.equals("")) {
			return 0l;
		}
		Long count = 0l;
		try (Table t = connection.getTable(tableName)) {
			Scan s = new Scan();
			s.setRowPrefixFilter(Bytes.toBytes(wlName + "|"));
			// KeyOnlyFilter strips cell values, so only row presence is counted. The scan still
			// walks every member row, and an IOException yields the partial count.
			s.setFilter(new KeyOnlyFilter());
			try (ResultScanner rs = t.getScanner(s)) {
				Result row;
				while ((row = rs.next()) != null) {
					count++;
				}
			}
		} catch (IOException ex) {
			LOGGER.error("IOException", ex);
		}
		return count;
	}

	public void deleteMembersOfWatchList(String wlName) {
		if (wlName == null || wlName.equals("")) {
			return;
		}
		try (Table t = connection.getTable(tableName)) {
			Scan s = new Scan();
			s.setRowPrefixFilter(Bytes.toBytes(wlName + "|"));
			// Every member's Delete is gathered in memory first and then sent as one batch; an
			// empty list is valid, and errors are only logged.
			List<Delete> listOfBatchDelete = new ArrayList<>();
			try (ResultScanner rs = t.getScanner(s)) {
				for (Result rr : rs) {
					Delete d = new Delete(rr.getRow());
					listOfBatchDelete.add(d);
				}
				t.delete(listOfBatchDelete);
			}
		} catch (IOException ex) {
			LOGGER.error(ex);
		}
	}

	public String[] getWatchListColumnName(String wlName) {
		if (wlName == null || wlName.equals("")) {
			return new String[0];
		}
		ArrayList<String> columnList = new ArrayList<>();
		try (Table t = connection.getTable(tableName)) {
			Scan s = new Scan();
			s.setRowPrefixFilter(Bytes.toBytes(wlName + "|"));
			// With KeyOnlyFilter the values are emptied but the qualifiers remain, which is all
			// this method needs; retrieveRecord then sees empty text and fills the scalar fields
			// with its defaults.
			s.setFilter(new KeyOnlyFilter());
			try (ResultScanner rs = t.getScanner(s)) {
				// Only the first member in row-key order is read, so the result lists that
				// member's item keys alone.
				Result row = rs.next();
				if (row != null && !row.isEmpty()) {
					newWatchListMember wlm = retrieveRecord(row);
					// The cast holds because the collector is told to build an ArrayList.
					columnList = (ArrayList<String>) wlm.getItems().entrySet().stream().
							map(Map.Entry::getKey).
							collect(Collectors.toCollection(ArrayList::new));
					return columnList.toArray(new String[0]);
				} else {
					return new String[0];
				}
			}
		} catch (IOException ex) {
			LOGGER.error("IOException", ex);
		}
		// Reached only after an IOException, when the list is still empty.
		return columnList.toArray(new String[0]);
	}
}
