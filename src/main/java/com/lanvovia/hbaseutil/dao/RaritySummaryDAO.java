/*
 * Reads and writes rows of a configurable HBase table through the connection and table name held
 * by AbstractTableDAO, and hands back raw Result arrays and ResultScanner objects rather than
 * beans. The three column-aware reads share one rule: each entry of columns is either "family" or
 * "family:qualifier", and when no entry names a column the request gets a KeyOnlyFilter so that
 * only row keys come back. Scans fetch CACHE_SIZE rows per round trip. A row range comes either
 * from a key prefix or from a start key paired with an end key passed through incrementByte.
 * Writes go through a BufferedMutator as mutations the caller has already built.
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

public class RaritySummaryDAO extends AbstractTableDAO {

    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Holds the family list given to the second constructor, whose first element is also passed to
     * the base class as its family; the single-family constructor leaves this list empty.
     */
    List<String> families = new ArrayList<>();

    public RaritySummaryDAO(HBaseClient hbaseClient, String table, String family) {
        super(hbaseClient, table, family);
    }

    public RaritySummaryDAO(HBaseClient hbaseClient, String table, List<String> families) {
        // families.get(0) runs before the assignment, so an empty list throws
        // IndexOutOfBoundsException and a null list throws NullPointerException.
        super(hbaseClient, table, families.get(0));
        this.families = families;
    }

    /**
     * Number of rows the region server returns per scanner round trip in every scan built here; a
     * larger value means fewer RPCs but more client memory per batch.
     */
    private static final int CACHE_SIZE = 10000;

    @Override
    public Object read(String key) throws IOException {
        try (Table t = connection.getTable(tableName)) {
            Scan scan = new Scan();
            // A null or empty key means no prefix, so the scanner covers every row and every
            // family of the table.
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
    public void insert(Object obj) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void insertSet(Set<?> list) throws IOException {
        // Unchecked cast: every element must be an HBase Mutation, such as a Put or a Delete.
        Set<Mutation> mutations = (Set<Mutation>) list;
        List<IOException> failures = new ArrayList<>();
        try (BufferedMutator m = connection.getBufferedMutator(tableName);) {
            // An IOException from one mutate is logged and kept rather than thrown, so the
            // remaining mutations are still buffered and flushed.
            mutations.stream().forEach((put) -> {
                try {
                    m.mutate(put);
                } catch (IOException ex1) {
                    LOGGER.error(ex1);
                    failures.add(ex1);
                }
            });
            // Pushes all buffered mutations before close; an IOException from flush or close is
            // logged and rethrown at once, ahead of any kept per-mutation failure.
            m.flush();
        } catch (IOException ex) {
            LOGGER.error(ex);
            throw ex;
        }
        // Only the first kept failure is thrown; the others are only logged.
        if (!failures.isEmpty()) {
            throw failures.get(0);
        }
    }

    public Result[] read(Collection<String> keys, List<String> columns, FilterList filters) throws IOException, SnyperException {
        List<Get> gets = new LinkedList<>();
        try (Table t = connection.getTable(tableName)) {
            // Declared outside the key loop, but the columns list is the same for every key, so
            // the flag has the same value for each Get.
            boolean keyOnly = true;
            for (String key : keys) {
                Get get = new Get(Bytes.toBytes(key));
                for (String column : columns) {
                    // For example, "d" gives one part and selects the whole family, "d:score"
                    // gives two parts and selects one qualifier, and "d:x:y" gives three parts and
                    // throws. String.split drops trailing empty parts, so "d:" counts as the
                    // family "d".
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
                // An empty FilterList is treated like null, so only the keyOnly flag decides the
                // filter.
                if (filters != null && !filters.getFilters().isEmpty()) {
                    if (keyOnly) {
                        // This wraps the caller's FilterList object. KeyOnlyFilter strips cell
                        // values so that only keys come back.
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
            // One batched call; the returned array follows the order of keys, and a key with no
            // row gives an empty Result.
            return t.get(gets);
        }

    }

    public ResultScanner read(String key, List<String> columns, org.apache.hadoop.hbase.filter.FilterList filters) throws IOException, SnyperException {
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
                    // Unlike the multi-get read, the KeyOnlyFilter is added to the caller's own
                    // FilterList, so that list still holds it after this call returns.
                    filters.addFilter(new KeyOnlyFilter());
                }
                scan.setFilter(filters);
            } else if (keyOnly) {
                scan.setFilter(new KeyOnlyFilter());
            }

            // Applied after the filters; it sets the scan's start and stop rows so that they cover
            // every row key beginning with key.
            if (key != null && !key.isEmpty()) {
                scan.setRowPrefixFilter(Bytes.toBytes(key));
            }
            return t.getScanner(scan);
        }

    }


    public ResultScanner scanTable() throws IOException, SnyperException {
        try (Table t = connection.getTable(tableName)) {

            // No columns or filters are set, so every row, family and qualifier is returned.
            Scan scan = new Scan();
            scan.setCaching(CACHE_SIZE);
            return t.getScanner(scan);
        }

    }

    @Override
    public Object retrieveRecord(Result res) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Reads from a table, starting after startKey, and ending with key.
     *
     * @param key end key
     * @param columns columns to be selected
     * @param filters any filters
     * @param startKey start key
     * @return result
     * @throws IOException
     * @throws SnyperException
     */
    public ResultScanner read(String key, List<String> columns, org.apache.hadoop.hbase.filter.FilterList filters, String startKey) throws IOException, SnyperException {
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
                // startKey is used only when key is also given; with only a startKey, the scan
                // covers the whole table.
                if (startKey != null && !startKey.isEmpty()) {
                    // The start row is inclusive and the stop row is exclusive, so startKey and a
                    // zero byte, and key incremented, give the range (startKey, key]. For example,
                    // startKey "a" and key "c" give start "a" and a zero byte and stop "d". That
                    // range includes "a1", "b", "c" and "cz", but not "a".
                    scan.setStartRow(Bytes.add(Bytes.toBytes(startKey), new byte[]{0}));
                    // incrementByte writes into the array it is given, and here that is a new
                    // array from Bytes.toBytes, so no caller data changes.
                    scan.setStopRow(incrementByte(Bytes.toBytes(key)));
                } else {
                    scan.setRowPrefixFilter(Bytes.toBytes(key));
                }
            }

            return t.getScanner(scan);
        }

    }

    /**
     * Adds one to the array read as an unsigned big-endian number, changing it in place and
     * returning the same array. For example, {0x61, 0xFF} becomes {0x62, 0x00}: the last byte
     * wraps to zero and the carry moves one byte left. If every byte is 0xFF, all of them become
     * zero and the loop ends when i passes the first byte. The array must not be empty, since
     * index length - 1 is read first.
     */
    public byte[] incrementByte(byte[] bytes) {
        int i = bytes.length - 1;
        boolean cont;
        do {
            cont = false;
            bytes[i]++;
            if (bytes[i] == 0) { // wrapped past 0xFF: carry into the previous byte
                bytes[i] = 0;
                i--;
                cont = true;
            }
        } while (cont && i > -1);
        return bytes;
    }

}
