/*
 * Base class for table-specific HBase data-access objects, with subclasses supplying single-row
 * and filtered reads, inserts and the mapping of a Result to a record. The constructor builds the
 * namespace-qualified table name and takes the client's shared connection. Table lifecycle calls
 * (create, alter, truncate, drop, split) go to the HBaseClient or its Admin. Scans and deletes
 * open a Table per call and close it with try-with-resources. The filter factories bind this DAO's
 * family, for use with the abstract read(Filter), and readCount counts rows through the
 * aggregation coprocessor client.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.HBaseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.hadoop.hbase.HRegionInfo;
import org.apache.hadoop.hbase.TableName;
import org.apache.hadoop.hbase.client.Admin;
import org.apache.hadoop.hbase.client.Connection;
import org.apache.hadoop.hbase.client.Delete;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.client.coprocessor.AggregationClient;
import org.apache.hadoop.hbase.client.coprocessor.LongColumnInterpreter;
import org.apache.hadoop.hbase.filter.CompareFilter;
import org.apache.hadoop.hbase.filter.Filter;
import org.apache.hadoop.hbase.filter.FilterList;
import org.apache.hadoop.hbase.filter.PrefixFilter;
import org.apache.hadoop.hbase.filter.RegexStringComparator;
import org.apache.hadoop.hbase.filter.RowFilter;
import org.apache.hadoop.hbase.filter.SingleColumnValueFilter;
import org.apache.hadoop.hbase.filter.SubstringComparator;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.hadoop.hbase.util.RegionSplitter;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class AbstractTableDAO {

	private static final Logger LOGGER = LogManager.getLogger();
	protected Connection connection;
	protected HBaseClient hbaseClient;
	protected String table = null;
	protected String family = null;
	protected byte[] familyBytes = null;
	protected TableName tableName = null;

	public AbstractTableDAO(HBaseClient hbaseClient, String table, String family) {
		this.hbaseClient = hbaseClient;
		// With namespace "ns" and table "users" this gives "ns:users", and tableName is derived
		// from the same string so the two always agree.
		this.table = hbaseClient.getNamespace() + ":" + table;
		this.tableName = TableName.valueOf(this.table);
		this.family = family;
		this.familyBytes = Bytes.toBytes(family);
		this.connection = hbaseClient.getConnection();
	}

	/**
	 * Scans the whole table for rows whose family:field equals value and deletes them in one
	 * batch. The family argument is used as given, not this DAO's family. Rows that lack the
	 * column are not matched, because filterIfMissing is set on the SingleColumnValueFilter, so
	 * they are kept.
	 */
	public void deleteWithFilter(String family, String field, String value) throws IOException {
		Scan scan = new Scan();
		SingleColumnValueFilter columnValueFilter = new SingleColumnValueFilter(Bytes.toBytes(family),
				Bytes.toBytes(field), CompareFilter.CompareOp.EQUAL,
				Bytes.toBytes(value));
		columnValueFilter.setFilterIfMissing(true);
		scan.setFilter(columnValueFilter);
		try (Table t = connection.getTable(tableName)) {
			try (ResultScanner scanner = t.getScanner(scan)) {
				// Deletes are gathered while iterating and sent as one batch after the scan loop
				// ends.
				List<Delete> deleteList = new ArrayList<>();
				for (Result result : scanner) {
					Delete delete = new Delete(result.getRow());
					deleteList.add(delete);
				}
				// Skips the batch call when no row matched.
				if (!deleteList.isEmpty()) {
					t.delete(deleteList);
				}
			}
		}
	}

	public void dropTable() throws IOException {
		dropTable(tableName);
	}

	/**
	 * When the flag is false the name is passed as given, and TableName.valueOf then resolves a
	 * name without a colon to the default namespace.
	 */
	public void dropTable(String table,boolean includePrefiixNamespace) throws IOException {
		if(includePrefiixNamespace)
			table=hbaseClient.getNamespace()+":"+table;
		dropTable(TableName.valueOf(table));
	}

	/**
	 * HBase only deletes disabled tables, so the disable must come first; disabling a table that
	 * is already disabled makes the Admin call throw.
	 */
	public void dropTable(TableName tableName) throws IOException {
		Admin admin = hbaseClient.getAdmin();
		admin.disableTable(tableName);
		admin.deleteTable(tableName);
	}

	/**
	 * Keeps the existing region boundaries by passing preserveSplits as true.
	 */
	public void truncateTable(TableName tableName) throws  IOException{
		truncateTable(tableName,true);
	}

	public void truncateTable(TableName tableName,boolean preserveSplits) throws  IOException{
		Admin admin = hbaseClient.getAdmin();
		// Admin.truncateTable needs a disabled table, and the check avoids disabling one that is
		// already disabled.
		if(admin.isTableEnabled(tableName)){
			admin.disableTable(tableName);
		}
		admin.truncateTable(tableName,preserveSplits);
		// Re-enables the table if truncation left it disabled, so later reads and writes can use
		// it.
		if(admin.isTableDisabled(tableName)){
			admin.enableTable(tableName);
		}

	}

	/**
	 * Uses this DAO's qualified table and family with one version per cell.
	 */
	public void createTable() throws IOException, HBaseException {
		createTable(1);
	}

	public void createTable(String table,boolean includePrefiixNamespace) throws IOException, HBaseException {
		createTable(table,includePrefiixNamespace,family);
	}

	public void createTable(String table,boolean includePrefiixNamespace,String family) throws IOException, HBaseException {
		// Unlike the constructor, a false flag leaves the name unprefixed, and max versions is
		// fixed at 1.
		createTable((includePrefiixNamespace?(hbaseClient.getNamespace()+":"+table):table),1,family);
	}


	public void createTable(int maxVersions) throws IOException, HBaseException {
		createTable(table,maxVersions,family);
	}

	/**
	 * The table name is used exactly as given, with no namespace prefix added.
	 */
	public void createTable(String table,int maxVersions) throws IOException, HBaseException {
		createTable(table,maxVersions,family);
	}

	/**
	 * Creates only when the table is absent, so repeated calls do nothing. An existing table is
	 * left as is even if its versions or family differ.
	 */
	public void createTable(String table,int maxVersions,String family) throws IOException, HBaseException {
		if (!hbaseClient.tableExist(table)) {
			LOGGER.info("Table does not exist, creating new one- {} with version # {}", table, maxVersions);
			// Double-brace initialization builds an anonymous ArrayList subclass holding the
			// single family.
			hbaseClient.createTable(table, new ArrayList<String>() {
				{
					add(family);
				}
			}, false,maxVersions);
		}
	}


	/**
	 * Despite the name, this acts only when the table already exists, adding the given families.
	 * It does nothing for a missing table.
	 */
	public void alterTableIfNotExists(String table,int maxVersions,ArrayList<String> families) throws IOException, HBaseException {
		if (hbaseClient.tableExist(table)) {
			LOGGER.info("Table does  exist and altering- {} with version # {} families:{}", table, maxVersions,families);
			hbaseClient.addColumnFamily(table, families,false,maxVersions);
		}
	}

	public void createTableWithSplits(int regions) throws IOException, HBaseException {
		createTableWithSplits(regions,1);
	}

	/**
	 * UniformSplit spreads split keys evenly over the byte key space and returns regions minus one
	 * of them, so 4 regions give 3 split keys.
	 */
	public void createTableWithSplits(int regions,int maxVersions) throws IOException, HBaseException {
		createTable(new RegionSplitter.UniformSplit().split(regions),maxVersions);
	}

	public void createTable(byte[][] splits) throws IOException, HBaseException {
		createTable(splits,1);
	}

	/**
	 * The splits only take effect at creation; an existing table keeps its regions.
	 */
	public void createTable(byte[][] splits,int maxVersions) throws IOException, HBaseException {
		if (!hbaseClient.tableExist(table)) {
			LOGGER.debug("Table does not exist, creating new one- " + table);
			hbaseClient.createTable(table, new ArrayList<String>() {
				{
					add(family);
				}
			}, splits, false,maxVersions);
		}
	}
	
	public void createTableWithTtl(int ttl) throws IOException, HBaseException {
		if (!hbaseClient.tableExist(table)) {
			LOGGER.debug("Table does not exist, creating new one with TTL- " + table);
			hbaseClient.createTableWithTtl(table, new ArrayList<String>() {
				{
					add(family);
				}
			}, ttl);
		}
	}

	/**
	 * Same existence check as the other creators, with an explicit maxVersions passed next to the
	 * TTL.
	 */
	public void createTableWithTtl(int ttl,int maxVersions) throws IOException, HBaseException {
		if (!hbaseClient.tableExist(table)) {
			LOGGER.debug("Table {} does not exist, creating with TTL:{} MaxVersions:{}", table,ttl,maxVersions);
			hbaseClient.createTableWithTtl(table, new ArrayList<String>() {
				{
					add(family);
				}
			}, ttl,maxVersions);
		}
	}

	public boolean tableExist() throws HBaseException {
		return hbaseClient.tableExist(table);
	}

	public boolean tableExist(String table) throws HBaseException {
		return hbaseClient.tableExist(table);
	}

	public abstract Object read(String row) throws IOException;

	public abstract List read(Filter filterList) throws IOException;

	public abstract void insert(Object obj) throws IOException;

	public abstract void insertSet(Set<?> objs) throws IOException;

	public abstract Object retrieveRecord(Result result);

	public String getTableName() {
		return table;
	}

	public TableName getHbaseTableName() {
		return tableName;
	}

	public String getFamily() {
		return family;
	}

	/**
	 * Pages through a full-table scan in row-key order. A null max means no limit and a null
	 * offset starts at 0. For rows r1..r6 with offset 2 and max 3, r1 and r2 are skipped and r3,
	 * r4, r5 are returned. An IOException is logged and the records gathered so far are returned
	 * instead of being thrown.
	 */
	public List<Object> read(Long offset, Long max) {
		List<Object> records = new ArrayList<>();
		if (max == null) {
			max = Long.MAX_VALUE;
		}
		if (offset == null) {
			offset = 0l;
		}
		try {
			try (Table t = connection.getTable(tableName)) {
				Scan scan = new Scan();
				try (ResultScanner scanner = t.getScanner(scan);) {
					int currentOffset = 0;
					int currentMax = 0;
					for (Result res = null; (res = scanner.next()) != null;) {
						if (currentOffset < offset) {
							currentOffset++;
							continue;
						}
						records.add(retrieveRecord(res));
						currentMax++;
						if (currentMax >= max) {
							break;
						}
					}
				}
			}
		}catch(IOException ex) {
			LOGGER.error(ex);
		}
		return records;
	}
	
	/**
	 * Keeps null as null instead of converting it.
	 */
	protected byte[] toBytes(String value) {
		return value != null?Bytes.toBytes(value):null;
	}
	
	/**
	 * Null or the text "null" in any letter case becomes "0", so "NULL" gives "0" and "5" stays
	 * "5".
	 */
	protected String getValue(String value) {
		return value == null || value.equalsIgnoreCase("null") ? "0" : value;
	}
	
	/**
	 * A Delete with only a row key removes every family, column and version of that row.
	 */
	public void delete(String key) throws IOException {
		try (Table t = connection.getTable(tableName)) {
			Delete delete = new Delete(Bytes.toBytes(key));
			t.delete(delete);
		}
	}

	/**
	 * SubstringComparator compares case-insensitively, matching when value occurs anywhere in the
	 * cell. Because filterIfMissing is not set, rows lacking the column are also returned.
	 */
	public Filter substrColumnFilter(String qualifier, String value) {
		return new SingleColumnValueFilter(Bytes.toBytes(family),
				Bytes.toBytes(qualifier), CompareFilter.CompareOp.EQUAL,
				new SubstringComparator(value));
	}

	/**
	 * Matches row keys containing value anywhere, not only as a prefix.
	 */
	public Filter substrRowFilter(String value) {
		return new RowFilter(CompareFilter.CompareOp.EQUAL, new SubstringComparator(value));
	}

	public Filter regexColumnFilter(String qualifier, String value) {
		return new SingleColumnValueFilter(Bytes.toBytes(family),
				Bytes.toBytes(qualifier), CompareFilter.CompareOp.EQUAL,
				new RegexStringComparator(value));
	}

	public Filter regexRowFilter(String value) {
		return new RowFilter(CompareFilter.CompareOp.EQUAL,
				new RegexStringComparator(value));
	}

	/**
	 * flag is handed to RegexStringComparator as java.util.regex.Pattern flags, for example
	 * Pattern.CASE_INSENSITIVE.
	 */
	public Filter regexRowFilter(String value, int flag) {
		return new RowFilter(CompareFilter.CompareOp.EQUAL,
				new RegexStringComparator(value, flag));
	}

	public Filter prefixFilter(String value) {
		return new PrefixFilter(toBytes(value));
	}

	/**
	 * Exact byte equality on this DAO's family; rows lacking the column still pass because
	 * filterIfMissing stays false.
	 */
	public Filter singleColumnFilter(String field, String value) {
		return new SingleColumnValueFilter(Bytes.toBytes(family), Bytes.toBytes(field),
				CompareFilter.CompareOp.EQUAL, Bytes.toBytes(value));
	}
	
	/**
	 * Same as above but with a caller-chosen operator, compared byte-wise against the UTF-8 bytes
	 * of value.
	 */
	public Filter singleColumnFilter(String field, String value, CompareFilter.CompareOp operator) {
		return new SingleColumnValueFilter(Bytes.toBytes(family), Bytes.toBytes(field),
				operator, Bytes.toBytes(value));
	}
	
	public boolean hasColumnFamily(byte[] columnFamily) {
		return hbaseClient.hasColumnFamily(table, columnFamily);
	}
	
	public void splitTable() {
		hbaseClient.splitTable(tableName);
	}
	
	public void splitTable(byte[] key) {
		hbaseClient.splitTable(tableName, key);
	}
	
	public List<HRegionInfo> getTableRegions() throws HBaseException{
		return hbaseClient.getTableRegions(tableName);
	}

	/**
	 * Counting runs server side through AggregationClient, which needs the aggregation coprocessor
	 * loaded on the table. The scan is limited to this family, so only rows holding a cell in it
	 * are counted. Any Throwable is swallowed and 0 is returned, so a failed count reads the same
	 * as an empty table.
	 */
	public long readCount(FilterList filters) {
		Scan scan = new Scan();
		scan.addFamily(Bytes.toBytes(family));
		if(filters!=null) {
			scan.setFilter(filters);
		}
		long count = 0;
		try(AggregationClient aggregationClient = new AggregationClient(hbaseClient.getConfig()))
		{
			count= aggregationClient.rowCount(tableName, new LongColumnInterpreter(), scan);
		}catch (Throwable ignored) {
		}
		return count;
	}	
}
