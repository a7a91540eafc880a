/*
 * Reads and writes a summary table through raw HBase types. Batches of Mutation objects go in
 * through a BufferedMutator, and rows come out as Result arrays from multi-Gets or as
 * ResultScanners from prefix or resumed range scans. The Get and Scan readers share one column
 * syntax, "family" or "family:qualifier", and an empty column list means keys only, enforced with
 * a KeyOnlyFilter. The range reader that takes a startKey uses incrementByte to build an exclusive
 * stop row from the prefix, so paging can continue after the last row seen. Returned scanners are
 * the caller's to iterate and close.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.snyper.common.SnyperException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.hadoop.hbase.client.BufferedMutator;
import org.apache.hadoop.hbase.client.Get;
import org.apache.hadoop.hbase.client.Mutation;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.filter.Filter;
import org.apache.hadoop.hbase.filter.FilterList;
import org.apache.hadoop.hbase.filter.KeyOnlyFilter;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ProxySummaryDAO extends AbstractTableDAO {

    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Holds every family given to the list constructor; the single-family constructor leaves it
     * empty.
     */
    List<String> families = new ArrayList<String>();

  /**
   * Number of rows fetched per scanner round trip in every scan this class builds.
   */
  private static final int CACHE_SIZE = 10000;


    public ProxySummaryDAO(HBaseClient hbaseClient, String table, String family) {
	super(hbaseClient, table, family);
    }

    public ProxySummaryDAO(HBaseClient hbaseClient, String table, List<String> families) {
	// The first family in the list becomes the default family, and an empty list throws
	// IndexOutOfBoundsException.
	super(hbaseClient, table, families.get(0));
	this.families = families;
    }

    @Override
    public Object read(String key) throws IOException {
	try (Table t = connection.getTable(tableName)) {
	    Scan scan = new Scan();
	    // A null or empty key scans the whole table, and the caller must close the returned
	    // scanner.
	    if (key != null && !key.isEmpty()) {
		scan.setRowPrefixFilter(Bytes.toBytes(key));
	    }
	    return t.getScanner(scan);
	}
    }

    @Override
    public List read(Filter filter) throws IOException {
	throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Object retrieveRecord(Result res) {
	throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void insert(Object obj) throws IOException {
	throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void insertSet(Set<?> list) throws IOException {
	// Every element must be a Mutation, such as a Put or Delete; the cast is unchecked, so an
	// element of another type fails with ClassCastException while iterating.
	Set<Mutation> mutations = (Set<Mutation>) list;

	try (BufferedMutator m = connection.getBufferedMutator(tableName)) {
	    List<IOException> failures = new ArrayList<>();
	    mutations.stream().forEach((put) -> {
		try {
		    // A failing mutation is logged and the rest still go through; the first failure
		    // reaches the caller after the flush.
		    m.mutate(put);
		} catch (IOException ex) {
		    LOGGER.error(ex);
		    failures.add(ex);
		}
	    });

	    // flush sends everything still buffered before failures are checked, so the mutations that
	    // succeeded are written even when the method throws.
	    m.flush();
	    if (!failures.isEmpty()) {
		throw failures.get(0);
	    }
	} catch (IOException ex) {
	    // Errors from flush or close, and the rethrown first failure, are logged here and passed
	    // on unchanged.
	    LOGGER.error(ex);
	    throw ex;
	}
    }

    public Result[] read(Collection<String> keys, List<String> columns, FilterList filters) throws IOException, SnyperException {
	List<Get> gets = new LinkedList<>();

	try (Table t = connection.getTable(tableName)) {
	    // keyOnly stays true only when columns is empty, and since every key uses the same columns
	    // it has the same value for each Get.
	    boolean keyOnly = true;
	    for (String key : keys) {
		Get get = new Get(Bytes.toBytes(key));
		for (String column : columns) {
		    String[] split = column.split(":");
		    switch (split.length) {
			case 1:
			    get.addFamily(Bytes.toBytes(split[0]));
			    keyOnly = false;
			    break;
			case 2:
			    keyOnly = false;
			    get.addColumn(Bytes.toBytes(split[0]), Bytes.toBytes(split[1]));
			    break;
			default:
			    throw new SnyperException("Column must be of the format columnFamily[:columnQualier]");
		    }
		}
		// Leaving columns empty means keys only: KeyOnlyFilter strips cell values. The caller's
		// FilterList is wrapped with it, not changed.
		if (filters != null && !filters.getFilters().isEmpty()) {
		    if (keyOnly) {
			get.setFilter(new FilterList(FilterList.Operator.MUST_PASS_ALL, filters, new KeyOnlyFilter()));
		    } else {
			get.setFilter(filters);
		    }
		} else if (keyOnly) {
		    get.setFilter(new KeyOnlyFilter());
		}

		get.setMaxVersions(1);
		gets.add(get);
	    }
	    // The Result array follows the order of keys, one entry per Get.
	    return t.get(gets);
	}
    }

    public ResultScanner read(String key, List<String> columns, FilterList filters) throws IOException, SnyperException {
	try (Table t = connection.getTable(tableName)) {
	    boolean keyOnly = true;
	    Scan scan = new Scan();
	    scan.setCaching(CACHE_SIZE);
	    for (String column : columns) {
		String[] split = column.split(":");
		switch (split.length) {
		    case 1:
			scan.addFamily(Bytes.toBytes(split[0]));
			keyOnly = false;
			break;
		    case 2:
			keyOnly = false;
			scan.addColumn(Bytes.toBytes(split[0]), Bytes.toBytes(split[1]));
			break;
		    default:
			throw new SnyperException("Column must be of the format columnFamily[:columnQualier]");
		}
	    }
	    if (filters != null && !filters.getFilters().isEmpty()) {
		if (keyOnly) {
		    // Unlike the Get reader, this appends KeyOnlyFilter to the caller's FilterList itself,
		    // so a list reused in later calls keeps it.
		    filters.addFilter(new KeyOnlyFilter());
		}
		scan.setFilter(filters);
	    } else if (keyOnly) {
		scan.setFilter(new KeyOnlyFilter());
	    }
	    // setRowPrefixFilter sets the start and stop rows rather than the filter, so it combines
	    // with the filters set above.
	    if (key != null && !key.isEmpty()) {
		scan.setRowPrefixFilter(Bytes.toBytes(key));
	    }
	    return t.getScanner(scan);

	}
    }

    /**
     * Reads every row and column of the table with the large scanner cache; the caller closes the
     * scanner.
     */
    public ResultScanner scanTable() throws IOException, SnyperException {
	try (Table t = connection.getTable(tableName)) {
	    Scan scan = new Scan();
	    scan.setCaching(CACHE_SIZE);
	    return t.getScanner(scan);
	}
    }

    public ResultScanner read(String key, List<String> columns, FilterList filters, String startKey) throws IOException, SnyperException {
	try (Table t = connection.getTable(tableName)) {
	    boolean keyOnly = true;
	    Scan scan = new Scan();
	    scan.setCaching(CACHE_SIZE);
	    for (String column : columns) {
		String[] split = column.split(":");
		switch (split.length) {
		    case 1:
			scan.addFamily(Bytes.toBytes(split[0]));
			keyOnly = false;
			break;
		    case 2:
			keyOnly = false;
			scan.addColumn(Bytes.toBytes(split[0]), Bytes.toBytes(split[1]));
			break;
		    default:
			throw new SnyperException("Column must be of the format columnFamily[:columnQualier]");
		}
	    }
	    if (filters != null && !filters.getFilters().isEmpty()) {
		if (keyOnly) {
		    filters.addFilter(new KeyOnlyFilter());
		}
		scan.setFilter(filters);
	    } else if (keyOnly) {
		scan.setFilter(new KeyOnlyFilter());
	    }
	    if (key != null && !key.isEmpty()) {
		// Resumes a scan after startKey. The start row is startKey followed by a zero byte, and
		// the exclusive stop row is key with its last byte raised by one. For example,
		// key "ab" stops before "ac".
		if (startKey != null && !startKey.isEmpty()) {
		    // Appending a zero byte gives the smallest row key that sorts after startKey, so the
		    // row already returned is skipped.
		    scan.setStartRow(Bytes.add(Bytes.toBytes(startKey), new byte[]{0}));
		    scan.setStopRow(incrementByte(Bytes.toBytes(key)));
		} else {
		    scan.setRowPrefixFilter(Bytes.toBytes(key));
		}
	    }
	    return t.getScanner(scan);
	}
    }

    /**
     * Changes value in place and returns the same array. With {0x61, 0xFF}, the last byte wraps to
     * 0 and the carry raises 0x61 to 0x62. If every byte is 0xFF, all become 0 and the loop stops
     * once i reaches -1. The only caller passes a non-empty key.
     */
    public byte[] incrementByte(byte[] value) {
	int i = value.length - 1;

	boolean cont;
	do {
	    cont = false;
	    value[i]++;

	    if (value[i] == 0) { // wrapped past 0xFF: carry into the previous byte
		value[i] = 0;
		i--;
		cont = true;
	    }
	} while (cont && i > -1);

	return value;
    }

}
