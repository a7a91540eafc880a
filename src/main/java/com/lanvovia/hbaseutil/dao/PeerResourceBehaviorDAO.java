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
 * <p>
 * The Class PeerResourceBehaviorDAO.</p>
 */
public class PeerResourceBehaviorDAO extends AbstractTableDAO {
    
    /** The Constant DELIMITER. */
    public static final String DELIMITER = "^~";
    
    /** The Constant BYTES_FAMILY. */
    public static final byte[] BYTES_FAMILY = Bytes.toBytes("u");
    
    /** The Constant BYTES_CQ. */
    public static final byte[] BYTES_CQ = Bytes.toBytes("t");
    
    /** The Constant SALT_INDEX. */
    public static final int SALT_INDEX = 0;
    
    /** The Constant TENANTID_INDEX. */
    public static final int TENANTID_INDEX = 1;
    
    /** The Constant U_EMPLOYEEID_INDEX. */
    public static final int U_EMPLOYEEID_INDEX = 2;
    
    /** The Constant SPNAME_INDEX. */
    public static final int SPNAME_INDEX = 3;
    
    /** The Constant SPID_INDEX. */
    public static final int SPID_INDEX = 4;
    
    /** The Constant ACCOUNTNAME_INDEX. */
    public static final int ACCOUNTNAME_INDEX = 5;
    
    /** The Constant RESOURCENAME_INDEX. */
    public static final int RESOURCENAME_INDEX = 6;
    
    /** The Constant RGID_INDEX. */
    public static final int RGID_INDEX = 7;

    /** The Constant LOGGER. */
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Instantiates a new peer resource behavior dao.
     *
     * @param hbaseClient the hbase client
     */
    public PeerResourceBehaviorDAO(HBaseClient hbaseClient) {
        // The family "u" given here must match the only family createTable creates; every read and
        // write in this class works under it.
        super(hbaseClient, "peerresourcebehavior", "u");
    }

    /**
     * Creates the table.
     *
     * @param splits the splits
     * @param maxVersions the max versions
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws HBaseException the h base exception
     */
    @Override
    public void createTable(final byte[][] splits, final int maxVersions) throws IOException, HBaseException {
        // An existing table is left as it is, so splits and maxVersions only take effect when the
        // table is first created.
        if (!hbaseClient.tableExist(table)) {
            LOGGER.info("Table does not exist, creating new one- " + table);
            hbaseClient.createTable(table, new ArrayList<String>() {
                {
                    add("u");
                }
            }, splits, false, maxVersions);
        }
    }

    @Override
    public Object read(String key) throws IOException {
        // The Table is closed on return while the scanner is handed out; the caller owns the
        // scanner and must close it.
        try (Table hbaseTable = connection.getTable(tableName)) {
            Scan scan = new Scan();
            // A null or empty key scans the whole table.
            if (key != null && !key.isEmpty()) {
                scan.setRowPrefixFilter(Bytes.toBytes(key));
            }
            return hbaseTable.getScanner(scan);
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

    @Override
    public void insertSet(Set<?> list) throws IOException {
        // Every element must be a Mutation; any other type throws ClassCastException when reached,
        // after earlier elements were already buffered.
        Set<Mutation> mutations = (Set<Mutation>) list;
        List<IOException> failures = new ArrayList<>();
        try ( BufferedMutator mutator = connection.getBufferedMutator(tableName)) {
            mutations.stream().forEach((mutation) -> {
                try {
                    // A failed mutation is logged and the remaining ones still go out; the first
                    // failure reaches the caller after the flush.
                    mutator.mutate(mutation);
                } catch (IOException ex) {
                    LOGGER.error(ex);
                    failures.add(ex);
                }
            });
            // Sends everything buffered before the mutator is closed and the method returns.
            mutator.flush();
            if (!failures.isEmpty()) {
                throw failures.get(0);
            }
        } catch (IOException ex) {
            LOGGER.error(ex);
            throw ex;
        }
    }

    /**
     * Read.
     *
     * @param keys the keys
     * @param columns the columns
     * @param filters the filters
     * @return the result[]
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws SnyperException the snyper exception
     */
    public Result[] read(Collection<String> keys, List<String> columns, FilterList filters) throws IOException, SnyperException {
        // One Get per key, all sent in a single batched call; results come back in the order of
        // keys.
        List<Get> gets = new LinkedList<>();
        // Stays true only when columns is empty, in which case just row keys are fetched.
        boolean keyOnly = true;
        try ( Table hbaseTable = connection.getTable(tableName)) {
            for (String key : keys) {
                Get get = new Get(Bytes.toBytes(key));
                for (String column : columns) {
                    // "cf" and "cf:" split to one part and fetch the whole family, "cf:q" fetches
                    // one qualifier, and "a:b:c" is rejected.
                    switch (column.split(":").length) {
                        case 1:
                            get.addFamily(Bytes.toBytes(column.split(":")[0]));
                            keyOnly = false;
                            break;
                        case 2:
                            keyOnly = false;
                            get.addColumn(Bytes.toBytes(column.split(":")[0]), Bytes.toBytes(column.split(":")[1]));
                            break;
                        default:
                            throw new SnyperException("Column must be of the format columnFamily[:columnQualier]");
                    }
                }

                // With no columns the caller's FilterList is wrapped with a KeyOnlyFilter, not
                // changed.
                if (filters != null && !filters.getFilters().isEmpty()) {
                    if (keyOnly) {
                        get.setFilter(new FilterList(FilterList.Operator.MUST_PASS_ALL, filters, new KeyOnlyFilter()));
                    } else {
                        get.setFilter(filters);
                    }
                } else if (keyOnly) {
                    get.setFilter(new KeyOnlyFilter());
                }

                // Only the newest version of each cell is returned.
                get.setMaxVersions(1);
                gets.add(get);
            }
            return hbaseTable.get(gets);
        }
    }

    @Override
    public Object retrieveRecord(Result res) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Read.
     *
     * @param key the key
     * @param columns the columns
     * @param filters the filters
     * @return the result scanner
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws SnyperException the snyper exception
     */
    public ResultScanner read(String key, List<String> columns, FilterList filters) throws IOException, SnyperException {
        boolean keyOnly = true;
        try ( Table hbaseTable = connection.getTable(tableName)) {
            Scan scan = new Scan();
            // Rows fetched per round trip to the region server.
            scan.setCaching(100);
            for (String column : columns) {
                switch (column.split(":").length) {
                    case 1:
                        scan.addFamily(Bytes.toBytes(column.split(":")[0]));
                        keyOnly = false;
                        break;
                    case 2:
                        keyOnly = false;
                        scan.addColumn(Bytes.toBytes(column.split(":")[0]), Bytes.toBytes(column.split(":")[1]));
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

            // setRowPrefixFilter sets the start and stop rows rather than a filter, so it does not
            // replace the filter set above.
            if (key != null && !key.isEmpty()) {
                scan.setRowPrefixFilter(Bytes.toBytes(key));
            }
            return hbaseTable.getScanner(scan);
        }
    }

    /**
     * Prefix scan.
     *
     * @param keyPrefix the key prefix
     * @param startRow the start row
     * @param keyOnly the key only
     * @param filters the filters
     * @return the result scanner
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws SnyperException the snyper exception
     */
    public ResultScanner prefixScan(String keyPrefix, String startRow, boolean keyOnly, FilterList filters) throws IOException, SnyperException {
        try {
            // A missing table is reported as SnyperException before any scan is built.
            if (!hbaseClient.tableExist(table)) {
                throw new SnyperException(table + " does not exists!");
            }
        } catch (HBaseException ex) {
            throw new SnyperException(ex);
        }

        try ( Table hbaseTable = connection.getTable(tableName)) {
            Scan scan = new Scan();
            scan.setCaching(100);
            scan.setRowPrefixFilter(Bytes.toBytes(keyPrefix));
            if (keyOnly) {
                scan.setFilter(new KeyOnlyFilter());
            }

            // A non-empty filters list replaces the KeyOnlyFilter, so keyOnly then has no effect.
            if (filters != null && !filters.getFilters().isEmpty()) {
                scan.setFilter(filters);
            }

            // Moves only the start inside the prefix range and keeps the prefix's stop row, so a
            // later call can resume from the last row seen.
            if (startRow != null && startRow.length() != 0) {
                scan.setStartRow(org.apache.hadoop.hbase.util.Bytes.toBytes(startRow));
            }

            return hbaseTable.getScanner(scan);
        }
    }

    /**
     * Scan table.
     *
     * @return the result scanner
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws SnyperException the snyper exception
     */
    public ResultScanner scanTable() throws IOException, SnyperException {
        try ( Table hbaseTable = connection.getTable(tableName)) {
            Scan scan = new Scan();
            scan.setCaching(100);
            return hbaseTable.getScanner(scan);
        }
    }

    /**
     * Read resource name.
     *
     * @param key the key
     * @param filters the filters
     * @param batchSize the batch size
     * @param incrementKey the increment key
     * @return the result scanner
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws SnyperException the snyper exception
     */
    public ResultScanner readResourceName(byte[] key, FilterList filters, int batchSize, boolean incrementKey) throws IOException, SnyperException {
        try ( Table hbaseTable = connection.getTable(tableName)) {
            if (incrementKey) {
                // incrementByte changes the caller's array in place.
                key = incrementByte(key);
            }
            Scan scan = new Scan();
            // Caps the cells per Result, so one wide row can arrive as several Results.
            scan.setBatch(batchSize);
            if (filters == null) {
                filters = new FilterList();
            }
            // KeyOnlyFilter is always applied, and is added to the caller's list when one is
            // passed.
            filters.addFilter(new KeyOnlyFilter());

            scan.setFilter(filters);
            if (key != null) {
                scan.setRowPrefixFilter(key);
            }
            return hbaseTable.getScanner(scan);
        }
    }

    /**
     * Read.
     *
     * @param key the key
     * @param startKey the start key
     * @param columns the columns
     * @param filters the filters
     * @return the result scanner
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws SnyperException the snyper exception
     */
    public ResultScanner read(String key, List<String> columns, FilterList filters, String startKey) throws IOException, SnyperException {
        boolean keyOnly = true;
        try ( Table hbaseTable = connection.getTable(tableName)) {
            Scan scan = new Scan();
            scan.setCaching(100);
            for (String column : columns) {
                switch (column.split(":").length) {
                    case 1:
                        scan.addFamily(Bytes.toBytes(column.split(":")[0]));
                        keyOnly = false;
                        break;
                    case 2:
                        keyOnly = false;
                        scan.addColumn(Bytes.toBytes(column.split(":")[0]), Bytes.toBytes(column.split(":")[1]));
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

            // With startKey, the range starts right after startKey, keys extending it included,
            // and ends after everything prefixed by key. For key "ab" and startKey "ab5" the scan
            // runs from "ab5" and a zero byte (so "ab51" is read) up to but not including "ac".
            // Without startKey this is a plain prefix scan; with no key, startKey is ignored.
            if (key != null && !key.isEmpty()) {
                if (startKey != null && !startKey.isEmpty()) {
                    scan.setStartRow(Bytes.add(Bytes.toBytes(startKey), new byte[]{0}));
                    scan.setStopRow(incrementByte(Bytes.toBytes(key)));
                } else {
                    scan.setRowPrefixFilter(Bytes.toBytes(key));
                }
            }
            return hbaseTable.getScanner(scan);
        }
    }

    /**
     * Increment byte.
     *
     * @param array the array
     * @return the byte[]
     */
    public byte[] incrementByte(byte[] array) {
        // The array must hold at least one byte. It is changed in place and the same array is
        // returned; for example "ab" becomes "ac".
        int i = array.length - 1;
        while (true) {
            boolean increase = false;
            array[i]++;
            if (array[i] == 0) { // wrapped past 0xFF: carry into the previous byte
                array[i] = 0;
                i--;
                increase = true;
            }
            if (!increase || i <= -1) {
                break;
            }
        }
        return array;
    }
    
    /**
     * Gets the salt value.
     *
     * @param peerType the peer type
     * @param numOfRegions the num of regions
     * @return the salt value
     */
    public static int getSaltValue(String peerType, int numOfRegions) {
        // hashCode can be negative and % keeps the dividend's sign, so abs maps the remainder into
        // 0..numOfRegions-1; for hashCode -7 and 4 regions, -7 % 4 is -3 and the salt is 3.
        // numOfRegions must not be 0.
        int hashCode = peerType.hashCode();
        return Math.abs(hashCode % numOfRegions);
    }
}
