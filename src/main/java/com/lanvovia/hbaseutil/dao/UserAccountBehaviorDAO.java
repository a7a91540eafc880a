/*
 * Reads and writes the useraccountbehavior table, whose single column family is "u", through the
 * client, connection and table name inherited from AbstractTableDAO. Reads are either batched Gets
 * for known row keys or Scans returned as open ResultScanners, narrowed by row prefix, start row,
 * columns and filters. A KeyOnlyFilter is added whenever no column is requested. Writes take
 * ready-made Mutations through a BufferedMutator. incrementByte supplies the exclusive stop row
 * for prefix ranges, and getSaltValue maps a tenant and employee id to a bucket number.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.HBaseException;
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

/**
 * data access class for UseraccountBehavior table
 *
 */
public class UserAccountBehaviorDAO extends AbstractTableDAO {

    public static final String DELIMITER = "^~";
    public static final byte[] BYTES_FAMILY = Bytes.toBytes("u");
    public static final byte[] BYTES_CQ = Bytes.toBytes("t");

    /**
     * Index constants numbered 0 to 7; none of the methods below read them.
     */
    public static final int SALT_INDEX = 0;
    public static final int TENANTID_INDEX = 1;
    public static final int U_EMPLOYEEID_INDEX = 2;
    public static final int SPNAME_INDEX = 3;
    public static final int SPID_INDEX = 4;
    public static final int ACCOUNTNAME_INDEX = 5;
    public static final int RESOURCENAME_INDEX = 6;
    public static final int RGID_INDEX = 7;
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Passes the table name and the family string "u" to the base class, which owns the
     * hbaseClient, connection, table and tableName fields used below.
     */
    public UserAccountBehaviorDAO(HBaseClient hbaseClient) {
        super(hbaseClient, "useraccountbehavior", "u");
    }

    /**
     * Creates the table only when tableExist reports it missing, so later calls do nothing; splits
     * and maxVersions go straight to the client along with the single family "u".
     */
    @Override
    public void createTable(byte[][] splits, int maxVersions) throws IOException, HBaseException {
        if (!hbaseClient.tableExist(table)) {
            LOGGER.info("Table does not exist, creating new one- " + table);
            hbaseClient.createTable(table, new ArrayList<String>() {
                {
                    add("u");
                }
            }, splits, false, maxVersions);
        }

    }

    /**
     * A null or empty argument leaves the Scan unbounded, so the whole table is walked; otherwise
     * only rows starting with the argument's UTF-8 bytes come back.
     */
    @Override
    public Object read(String string) throws IOException {
        try (Table t = connection.getTable(tableName)) {
            Scan s = new Scan();

            if (string != null && !string.isEmpty())

            {
                s.setRowPrefixFilter(Bytes.toBytes(string));
            }

            return t.getScanner(s);
        }
    }

    @Override
    public List read(Filter filter) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void insert(Object obj) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Every element must be an HBase Mutation, or the cast fails when the first one is used. A
     * failure on one mutation is logged and the rest are still sent. Errors from mutate, flush or
     * close are logged and thrown as IOException, the first failed mutation's after the flush.
     */
    @Override
    public void insertSet(Set<?> list) throws IOException {
        Set<Mutation> mutations = (Set<Mutation>) list;
        // Holds exceptions caught inside the lambda, which cannot throw the checked IOException
        // itself.
        List<IOException> failures = new ArrayList<>();
        try {
            try (BufferedMutator m = connection.getBufferedMutator(tableName)) {
              mutations.stream().forEach(put -> {
                try {
                  m.mutate(put);
                } catch (IOException ex) {
                  LOGGER.error(ex);
                  failures.add(ex);
                }
              });
              // Sends everything still buffered before any stored failure is rethrown, so the
              // mutations that succeeded are written.
              m.flush();
            }
            if (!failures.isEmpty()) {
              throw failures.get(0);
            }
        } catch (IOException ex) {
          LOGGER.error(ex);
          throw ex;
        }
    }

    /**
     * Builds one Get per row key, each asking for the same columns. An attribute is "family" or
     * "family:qualifier". split drops trailing empty parts, so "u:" counts as family "u", while
     * "u:t:x" gives three parts and throws SnyperException. With an empty attributes list keyOnly
     * stays true, so every row is fetched as keys only. The results come back in the order of the
     * Gets.
     */
    public Result[] read(Collection<String> rows, List<String> attributes, FilterList filters) throws IOException, SnyperException {
        List<Get> getList = new LinkedList<>();
        try (Table t = connection.getTable(tableName)) {
            boolean keyOnly = true;
            for (String row : rows) {
                Get get = new Get(Bytes.toBytes(row));
                for (String column : attributes) {
                    String[] s = column.split(":");
                    switch (s.length) {
                        case 1:
                            get.addFamily(Bytes.toBytes(s[0]));
                            keyOnly = false;
                            break;
                        case 2:
                            keyOnly = false;
                            get.addColumn(Bytes.toBytes(s[0]), Bytes.toBytes(s[1]));

                            break;
                        default:
                            throw new SnyperException("Column must be of the format columnFamily[:columnQualier]");
                    }
                }
                // A non-empty caller FilterList is reused for every Get. In key-only mode, it is
                // wrapped with a KeyOnlyFilter, not changed. An empty or null list falls back to
                // a lone KeyOnlyFilter.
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

                getList.add(get);

            }

            return t.get(getList);

        }

    }

    @Override
    public Object retrieveRecord(Result res) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Column parsing matches the batched Get read, and the scanner fetches 100 rows per round
     * trip. startRow is applied as a row prefix, not as a start position.
     */
    public ResultScanner read(String startRow, List<String> attributes, FilterList filters) throws IOException, SnyperException {
        try (Table t = connection.getTable(tableName)) {
            boolean keyOnly = true;
            Scan s = new Scan();
            s.setCaching(100);
            for (String column : attributes) {
                String[] c = column.split(":");
                switch (c.length) {
                    case 1:
                        s.addFamily(Bytes.toBytes(c[0]));
                        keyOnly = false;
                        break;
                    case 2:
                        keyOnly = false;
                        s.addColumn(Bytes.toBytes(c[0]), Bytes.toBytes(c[1]));
                        break;
                    default:
                        throw new SnyperException("Column must be of the format columnFamily[:columnQualier]");
                }
            }
            if (filters != null && !filters.getFilters().isEmpty()) {
                if (keyOnly) {
                    // The KeyOnlyFilter is added to the caller's own list, so that list still
                    // holds it after this call.
                    filters.addFilter(new KeyOnlyFilter());
                }
                s.setFilter(filters);
            } else if (keyOnly) {
                s.setFilter(new KeyOnlyFilter());
            }

            if (startRow != null && !startRow.isEmpty() ) {
                s.setRowPrefixFilter(Bytes.toBytes(startRow));
            }
            

            return t.getScanner(s);
        }
    }

    /**
     * Fails fast with SnyperException when the table is missing, wrapping any HBaseException
     * raised by the check.
     */
    public ResultScanner prefixScan(String prefix, String startRow, boolean keysOnly, FilterList filters) throws IOException, SnyperException {
        try {
            if (!hbaseClient.tableExist(table)) {
                throw new SnyperException(table + " does not exists!");
            }
        } catch (HBaseException ex) {
            throw new SnyperException(ex);
        }
        try (Table t = connection.getTable(tableName)) {
            Scan s = new Scan();
            s.setCaching(100);
            // The prefix sets both start and stop rows, and a later setStartRow moves only the
            // start. Example: prefix "ab" with startRow "abm" scans from "abm" up to, not
            // including, "ac".
            s.setRowPrefixFilter(Bytes.toBytes(prefix));

            if (keysOnly) {
                s.setFilter(new KeyOnlyFilter());
            }
            // A Scan keeps only the last filter set, so a non-empty list replaces the
            // KeyOnlyFilter above and keysOnly then has no effect.
            if (filters != null && !filters.getFilters().isEmpty()) {
                s.setFilter(filters);
            }
            if (startRow != null && startRow.length() != 0) {
                s.setStartRow(Bytes.toBytes(startRow));
            }

            return t.getScanner(s);
        }

    }

    public ResultScanner scanTable() throws IOException, SnyperException {
        try (Table t = connection.getTable(tableName)) {
            Scan s = new Scan();
            s.setCaching(100);
            return t.getScanner(s);
        }

    }

    /**
     * With midRowFlag, startRow is incremented in place, which also changes the caller's array,
     * and the result is used as a row prefix. Example: {0x61, 0x62} becomes {0x61, 0x63}. A null
     * startRow without the flag scans the whole table.
     */
    public ResultScanner readResourceName(byte[] startRow, FilterList filters, int resultLimit, boolean midRowFlag) throws IOException, SnyperException {
        try (Table t = connection.getTable(tableName)) {
            if(midRowFlag){
                startRow = incrementByte(startRow);
            }
            Scan s = new Scan();
            // setBatch caps the cells per Result, so a wide row may arrive split over several
            // Results; it does not limit the number of rows.
            s.setBatch(resultLimit);
            if (filters == null) {
                filters = new FilterList();
            }
            // Whether the list is new or the caller's, it gains a KeyOnlyFilter, so cells come
            // back without their values.
            filters.addFilter(new KeyOnlyFilter());
            s.setFilter(filters);

            if (startRow != null) {
                s.setRowPrefixFilter(startRow);
            }

            return t.getScanner(s);
        }
    }

    /**
     * Column, filter and key-only handling match the three-argument scan. When prefix and startKey are
     * both non-empty, the scan starts right after startKey (startKey and a zero byte) and stops before
     * incrementByte(prefix). When only prefix is given, it acts as a row prefix. With no
     * prefix, the whole table is scanned.
     */
    public ResultScanner read(String prefix, List<String> attributes, FilterList filters, String startKey) throws IOException, SnyperException {
        try (Table t = connection.getTable(tableName)) {
            boolean keyOnly = true;
            Scan s = new Scan();
            s.setCaching(100);
            for (String column : attributes) {
                String[] c = column.split(":");
                switch (c.length) {
                    case 1:
                        s.addFamily(Bytes.toBytes(c[0]));
                        keyOnly = false;
                        break;
                    case 2:
                        keyOnly = false;
                        s.addColumn(Bytes.toBytes(c[0]), Bytes.toBytes(c[1]));
                        break;
                    default:
                        throw new SnyperException("Column must be of the format columnFamily[:columnQualier]");
                }
            }
            if (filters != null && !filters.getFilters().isEmpty()) {
                if (keyOnly) {
                    filters.addFilter(new KeyOnlyFilter());
                }
                s.setFilter(filters);
            } else if (keyOnly) {
                s.setFilter(new KeyOnlyFilter());
            }

            if (prefix != null && !prefix.isEmpty()) {
                if (startKey != null && !startKey.isEmpty()) {
                    // Appending a zero byte gives the smallest key greater than startKey, so
                    // startKey itself is skipped and paging resumes after it.
                    s.setStartRow(Bytes.add(Bytes.toBytes(startKey), new byte[]{0}));
                    // incrementByte turns prefix "ab" into "ac", the first key past every row
                    // starting with "ab".
                    s.setStopRow(incrementByte(Bytes.toBytes(prefix)));
                } else {
                    s.setRowPrefixFilter(Bytes.toBytes(prefix));
                }
            }

            return t.getScanner(s);
        }
    }
    
    /**
     * Hashes the text tenantId + "_" + u_employeeid and reduces it modulo numOfRegions. Java's %
     * keeps the hash's sign, so Math.abs is needed: hash -7 with 4 regions gives -3, then 3. The
     * result lies in 0 to numOfRegions - 1. Zero regions throws ArithmeticException, and a null
     * tenantId becomes the text "null".
     */
    public static int getSaltValue(Long tenantId, String u_employeeid, int numOfRegions) {
        return Math.abs((tenantId + "_" + u_employeeid).hashCode() % numOfRegions);
    }

    /**
     * Adds one to the array read as an unsigned big-endian number, changing and returning the same
     * array. Example: {0x61, 0xFF} becomes {0x62, 0x00}. If every byte is 0xFF, all of them wrap
     * to zero and the loop ends at index -1. An empty array throws ArrayIndexOutOfBoundsException
     * on the first step.
     */
    public byte[] incrementByte(byte[] startRow) {
        int index = startRow.length - 1;
        boolean displace = false;
        do {
            startRow[index]++;
            if (startRow[index] == 0) { // wrapped past 0xFF: carry into the previous byte
                startRow[index] = 0;
                displace = true;
                index--;
            } else {
                displace = false;
            }
        } while (displace && index > -1);
        return startRow;
    }

    
}
