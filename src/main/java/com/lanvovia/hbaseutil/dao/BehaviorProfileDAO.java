/*
 * Reads and writes rows of one HBase table through the connection and table name held by
 * AbstractTableDAO. Each supported read opens a Table and builds either a Scan or a list of Gets,
 * then returns a ResultScanner or a Result array. The read overloads share two patterns: column
 * specs in the form family or family:qualifier, and returning only row keys when no column is
 * named. Writes go only through insertSet, which pushes Mutation objects through a
 * BufferedMutator. incrementByte turns a key prefix into the first key past every key that starts
 * with it; it is used for stop rows and for moving on to the next prefix.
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
 * Access layer for the behavior profile table.
 */
public class BehaviorProfileDAO extends AbstractTableDAO {

    /**
     * Holds the column families passed to the list constructor, whose first entry also becomes the
     * superclass family; the other constructors leave this list empty.
     */
    List<String> families = new ArrayList<>();
    private static final byte[] BEHAVIOR_DETAILS = Bytes.toBytes("bd");
    /**
     * Rows fetched per round trip by the scans that pass it to setCaching; prefixScan uses 100
     * instead.
     */
    private static final int CACHE_SIZE = 10000;
    private static final Logger LOGGER = LogManager.getLogger();

    public BehaviorProfileDAO(HBaseClient hbaseClient, String table, String family) {
        super(hbaseClient, table, family);

    }

    /**
     * families.get(0) is evaluated before the superclass constructor runs, so an empty list throws
     * IndexOutOfBoundsException there.
     */
    public BehaviorProfileDAO(HBaseClient hbaseClient, String table, List<String> families) {
        super(hbaseClient, table, families.get(0));
        this.families = families;

    }

    public BehaviorProfileDAO(HBaseClient hbaseClient, String table) {
        // Passes an empty family name to the superclass; none of the methods in this class read
        // the superclass family.
        super(hbaseClient, table, "");
    }

    /**
     * Scans the table, restricted to rows starting with the given prefix when one is given.
     * @param rowKeyPrefix row key prefix, may be null or empty
     * @return ResultScanner
     * @throws IOException 
     */
    @Override
    public Object read(String rowKeyPrefix) throws IOException {

        try (Table t = this.connection.getTable(this.tableName)) {
            Scan s = new Scan();
            // A null or empty prefix leaves the Scan unbounded, so the whole table is scanned.
            // Otherwise setRowPrefixFilter sets the start row to the prefix and the stop row to
            // the prefix with its last byte raised; for example, "ab" scans from "ab" up to but
            // not including "ac".
            if (rowKeyPrefix!=null && !rowKeyPrefix.isEmpty()) {
                s.setRowPrefixFilter(Bytes.toBytes(rowKeyPrefix));
            }
            return t.getScanner(s);

        } 
    }

    /**
     * Not supported for this class
     *
     * @param filter
     * @return
     */
    @Override
    public List read(Filter filter) throws IOException {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    /**
     * Not supported for this class
     *
     * @param obj
     * @throws IOException
     */
    @Override
    public void insert(Object obj) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void insertSet(Set<?> list) throws IOException {

        // This is an unchecked cast, so the elements must be Mutation objects such as Put or
        // Delete. Any other element throws ClassCastException when the stream reaches it, and
        // mutations buffered before it may still be sent when the mutator closes.
        Set<Mutation> mutations = (Set<Mutation>) list;
        // Collects mutate failures from inside the lambda, which cannot throw the checked
        // IOException itself.
        List<IOException> failures = new ArrayList<>();
        try (BufferedMutator m = this.connection.getBufferedMutator(this.tableName)) {
            mutations.stream().forEach((put) -> {
                try {
                    // A failed mutation is logged and the loop moves on; the first failure
                    // reaches the caller after the flush.
                    m.mutate(put);
                } catch (IOException ex) {
                    LOGGER.error(ex);
                    failures.add(ex);
                }
            });
            // Sends everything still buffered before the failure check, so the mutations that did
            // go through are sent even when the call ends in an exception.
            m.flush();
            if (!failures.isEmpty()) {
                throw failures.get(0);
            }
        } catch (IOException ex) {
            // Catches both the rethrown first failure and flush errors, so a mutate failure is
            // logged a second time here before it propagates.
            LOGGER.error(ex);
            throw ex;
        }
    }

    /**
     * Fetches the given rows in one batch, with one Get per key in the collection's iteration
     * order. It returns one Result per Get in that order, and a missing row gives an empty Result.
     */
    public Result[] read(Collection<String> rowkeys, List<String> columnFamilies, FilterList filter) throws IOException, SnyperException {
        List<Get> getRequests = new LinkedList<>();
        try (Table t = this.connection.getTable(this.tableName)) {

            // Starts true and turns false once any column spec is added. The same specs are
            // applied to every key, so the value is settled after the first key. With an empty
            // columnFamilies list it stays true, and every Get returns row keys only.
            boolean serializeColumns = true;
            for (String rowKey : rowkeys) {
                Get getRequest = new Get(Bytes.toBytes(rowKey));
                for (String columnFamily : columnFamilies) {
                    // split drops trailing empty parts, so "bd" and "bd:" both name the whole
                    // family bd. "bd:score" names one column, and "bd:x:y" has three parts and is
                    // rejected.
                    String[] column = columnFamily.split(":");
                    switch (column.length) {
                        case 1:
                            // add full column family
                            getRequest.addFamily(Bytes.toBytes(column[0]));
                            serializeColumns = false;
                            break;

                        case 2:
                            // add columnfamily:columnQualifer
                            serializeColumns = false;
                            getRequest.addColumn(Bytes.toBytes(column[0]), Bytes.toBytes(column[1]));
                            break;

                        default:
                            throw new SnyperException("Column must be of the format columnFamily[:columnQualier]");

                    }
                }

                // A null filter or an empty FilterList counts as no filter.
                if (filter != null && !filter.getFilters().isEmpty()) {
                    // The caller's filter is wrapped rather than changed, so the same FilterList
                    // can serve every Get.
                    if (serializeColumns) {
                        // no columns requested: return row keys only
                        getRequest.setFilter(new FilterList(FilterList.Operator.MUST_PASS_ALL, filter, new KeyOnlyFilter()));
                    } else {
                        getRequest.setFilter(filter);
                    }

                } else {
                    if (serializeColumns) {
                        getRequest.setFilter(new KeyOnlyFilter());
                    }
                }

                // read only the latest version
                getRequest.setMaxVersions(1);
                getRequests.add(getRequest);
            }

            return t.get(getRequests);
        } 
    }

    

    @Override
    public Object retrieveRecord(Result res) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Scans the given columns, restricted to rows starting with the given prefix when one is given.
     *
     * @param stopRowKey row key prefix, may be null or empty
     * @param columnFamilies columns as columnFamily[:columnQualifier]
     * @param filter
     * @return ResultScanner
     * @throws IOException
     * @throws com.lanvovia.snyper.common.SnyperException
     */
    public ResultScanner read(String stopRowKey, List<String> columnFamilies, FilterList filter) throws IOException, SnyperException {

        // stopRowKey is applied only as a row prefix further down, through setRowPrefixFilter.
        // Column specs and the keys-only rule work as in the Get-based read.
        try (Table t = this.connection.getTable(this.tableName)) {
            boolean serializeColumns = true;
            Scan s = new Scan();
            s.setCaching(CACHE_SIZE);

            for (String columnFamily : columnFamilies) {
                String[] column = columnFamily.split(":");
                switch (column.length) {
                    case 1:
                        // add full column family
                        s.addFamily(Bytes.toBytes(column[0]));
                        serializeColumns = false;
                        break;

                    case 2:
                        // add columnfamily:columnQualifer
                        serializeColumns = false;
                        s.addColumn(Bytes.toBytes(column[0]), Bytes.toBytes(column[1]));
                        break;

                    default:
                        throw new SnyperException("Column must be of the format columnFamily[:columnQualier]");
                }
            }

            // This could be null 
            if (filter != null && !filter.getFilters().isEmpty()) {
                // no columns requested: return row keys only
                if (serializeColumns) {
                    // Adds to the caller's FilterList itself, so a list reused across calls keeps
                    // the KeyOnlyFilter. The filter joins under whatever operator that list was
                    // built with.
                    filter.addFilter(new KeyOnlyFilter());
                }
                s.setFilter(filter);
            } else {
                if (serializeColumns) {
                    s.setFilter(new KeyOnlyFilter());
                }
            }
            // Bounds the scan to keys beginning with this value; a null or empty value scans the
            // whole table.
            if (stopRowKey!=null && !stopRowKey.isEmpty()) {
                s.setRowPrefixFilter(Bytes.toBytes(stopRowKey));
            }

            return t.getScanner(s);

        }
    }

    /**
     * Scans the full table with no column restriction or filter, fetching CACHE_SIZE rows per
     * round trip.
     */
    public ResultScanner scanTable() throws IOException, SnyperException {
        try (Table t = this.connection.getTable(this.tableName)) {
            Scan s = new Scan();
            s.setCaching(CACHE_SIZE);
            return t.getScanner(s);

        }
    }

    /**
     * Scans row keys only, under prefixRowKey or, when increment is true, under the next prefix
     * after it. batchCount caps the number of cells per Result.
     */
    public ResultScanner readResourceName(byte[] prefixRowKey, FilterList filter, int batchCount, boolean increment)
            throws IOException, SnyperException {

        try (Table t = this.connection.getTable(this.tableName)) {
            if (increment) {
                // incrementByte changes the caller's array in place, and a null array throws here,
                // so increment needs a non-null prefix. For example, {0x61,0x62} becomes
                // {0x61,0x63}, and the scan moves to keys starting with that.
                prefixRowKey = incrementByte(prefixRowKey);
            }

            Scan s = new Scan();
            s.setBatch(batchCount);
            // A null filter becomes a new FilterList so the KeyOnlyFilter can always be added. A
            // list the caller passes in is changed in place and then set as the scan filter.
            if (filter == null) {
                filter = new FilterList();
            }
            filter.addFilter(new KeyOnlyFilter());
            s.setFilter(filter);
            // Without a prefix the scan covers the whole table.
            if (prefixRowKey != null) {
                s.setRowPrefixFilter(prefixRowKey);
            }

            return t.getScanner(s);

        } 
    }

    /**
     * Scans the rows under prefixRowKey. With no startRowKey it covers the whole prefix range;
     * with one it begins just after that key and stops at the end of the prefix range.
     */
    public ResultScanner read(String prefixRowKey, List<String> columnFamilies, FilterList filter, String startRowKey) throws IOException, SnyperException {

        try (Table t = this.connection.getTable(this.tableName)) {
            boolean serializeColumns = true;
            Scan s = new Scan();
            s.setCaching(CACHE_SIZE);

            for (String columnFamily : columnFamilies) {
                String[] column = columnFamily.split(":");
                switch (column.length) {
                    case 1:
                        // add full column family
                        s.addFamily(Bytes.toBytes(column[0]));
                        serializeColumns = false;
                        break;

                    case 2:
                        // add columnfamily:columnQualifer
                        serializeColumns = false;
                        s.addColumn(Bytes.toBytes(column[0]), Bytes.toBytes(column[1]));
                        break;

                    default:
                        throw new SnyperException("Column must be of the format columnFamily[:columnQualier]");
                }
            }

            // This could be null 
            if (filter != null && !filter.getFilters().isEmpty()) {
                // no columns requested: return row keys only
                if (serializeColumns) {
                    // Changes the caller's FilterList in place, the same way as the other scan
                    // overload.
                    filter.addFilter(new KeyOnlyFilter());
                }
                s.setFilter(filter);
            } else {
                if (serializeColumns) {
                    s.setFilter(new KeyOnlyFilter());
                }
            }
            // startRowKey is ignored when no prefix is given, and the scan then covers the whole
            // table.
            if (prefixRowKey != null && !prefixRowKey.isEmpty()) {
                if (startRowKey != null && !startRowKey.isEmpty()) {
                    // The start row is startRowKey and a zero byte, the first key after it.
                    // That skips startRowKey itself but not the keys extending it.
                    s.setStartRow(Bytes.add(Bytes.toBytes(startRowKey), new byte[]{0}));
                    // The stop row is exclusive: prefix "user1" gives stop "user2", the first key
                    // past every key starting with "user1". incrementByte works on a fresh array
                    // here, so nothing the caller holds is changed.
                    s.setStopRow(incrementByte(Bytes.toBytes(prefixRowKey)));
                } else {
                    s.setRowPrefixFilter(Bytes.toBytes(prefixRowKey));
                }
            }

            return t.getScanner(s);

        } 
    }

    /**
     * Scans the keys starting with entityName after checking through the client that the table
     * exists. reduced asks for row keys only, but it is cleared as soon as any column is named.
     */
    public ResultScanner prefixScan(String entityName, String minDate, boolean reduced, List<String> columnFamilies, FilterList filter) throws IOException, SnyperException {
        try {
            if (!this.hbaseClient.tableExist(this.table)) {
                throw new SnyperException(this.table + " does not exists!");
            }
        } catch (HBaseException ex) {
            // Wraps the client's failure so callers see only SnyperException or IOException.
            throw new SnyperException(ex);
        }
        try (Table t = this.connection.getTable(this.tableName)) {
            Scan s = new Scan();
            // A null column list reads all families.
            if (columnFamilies != null) {
                for (String columnFamily : columnFamilies) {
                    String[] column = columnFamily.split(":");
                    switch (column.length) {
                        case 1:
                            // add full column family
                            s.addFamily(Bytes.toBytes(column[0]));
                            reduced = false;
                            break;

                        case 2:
                            // add columnfamily:columnQualifer
                            reduced = false;
                            s.addColumn(Bytes.toBytes(column[0]), Bytes.toBytes(column[1]));
                            break;

                        default:
                            throw new SnyperException("Column must be of the format columnFamily[:columnQualier]");
                    }
                }
            }
            s.setCaching(100);
            s.setRowPrefixFilter(Bytes.toBytes(entityName));
            if (reduced) {
                s.setFilter(new KeyOnlyFilter());
            }
            if (filter != null && !filter.getFilters().isEmpty()) {
                s.setFilter(filter);
            }
            // This step comes after setRowPrefixFilter, which sets both the start and stop row.
            // Setting the start row afterwards replaces the prefix start with minDate, while the
            // prefix's stop row stays. The scan therefore runs from minDate up to the end of the
            // entityName range.
            if (minDate != null && minDate.length() != 0) {
                s.setStartRow(Bytes.toBytes(minDate));
            }
            return t.getScanner(s);

        } 
    }
    
    /**
     * Adds one to the key, read as a big-endian unsigned number, in place and returns the same
     * array. Example: in {0x61,0xFF} the last byte wraps to 0x00 and carries, giving {0x62,0x00}.
     * If every byte is 0xFF, all become 0x00 and the loop stops once i passes index 0. An empty
     * array throws ArrayIndexOutOfBoundsException at index -1.
     */
    public byte[] incrementByte(byte[] bytes) {
        int i = bytes.length - 1;
        boolean continueCarry;
        do {
            continueCarry = false;
            bytes[i] = (byte) (bytes[i] + 1);  // increments the byte
            if (bytes[i] == 0) { // byte wrapped past 0xFF: carry into the previous byte
                bytes[i] = 0;
                i--;
                continueCarry = true;
            }
        } while (continueCarry && i > -1);
        return bytes;
    }

}
