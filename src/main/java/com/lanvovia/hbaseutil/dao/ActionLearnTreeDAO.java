/*
 * Wraps one HBase table for creation, reads, batch writes and row-key parsing. The family names
 * kept in this object decide which families the table is created with, and the table is only
 * created when it does not exist yet. Reads work by row-key prefix scans, multi-key gets, key-only
 * scans with merged filters, and one get that reduces the qualifiers of the "et" family to a
 * minimum and a maximum. Writes go through a single put, a batch call, or a buffered mutator that
 * flushes before it reports the first failure it collected.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.HBaseException;
import com.lanvovia.snyper.common.SnyperException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.hadoop.hbase.client.BufferedMutator;
import org.apache.hadoop.hbase.client.Get;
import org.apache.hadoop.hbase.client.Mutation;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Row;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.filter.Filter;
import org.apache.hadoop.hbase.filter.FilterList;
import org.apache.hadoop.hbase.filter.KeyOnlyFilter;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.log4j.Logger;

public class ActionLearnTreeDAO extends AbstractTableDAO{

    static final Logger LOGGER = Logger.getLogger(ActionLearnTreeDAO.class);
    /**
     * Families used by every createTable overload; the single-family constructor adds its one
     * name, the list constructor replaces this list with the caller's own list.
     */
    List<String> families = new ArrayList<>();

    public ActionLearnTreeDAO(HBaseClient hbaseClient, String table, String family) {
        super(hbaseClient, table, family);
        this.families.add(family);
    }
    
    public ActionLearnTreeDAO(HBaseClient hbaseClient,String table, List<String> families) {
        // The first listed family becomes the base class's family, so an empty list fails at
        // get(0) before anything else runs.
        super(hbaseClient,table, families.get(0));
        this.families = families;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public Object retrieveRecord(Result res) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    private enum COLUMN {

        et
    }
    
    @Override
    public void createTable() throws IOException, HBaseException {
        // Delegates with one version kept per cell.
        createTable(1);
    }

    @Override
    public void createTable(int maxVersions) throws IOException, HBaseException {
        // An existing table is left untouched, even if its families differ from this object's
        // list.
        if (!hbaseClient.tableExist(table)) {
            LOGGER.info("Table does not exist, creating new one- " + table);
            hbaseClient.createTable(table, families, false, maxVersions);
        }
    }

    @Override
    public void createTable(byte[][] splits, int maxVersions) throws IOException, HBaseException {
        if (!hbaseClient.tableExist(table)) {
            LOGGER.info("Table does not exist, creating new one- " + table);
            hbaseClient.createTable(table, families, splits, false, maxVersions);
        }
    }

    /**
     * Table.get returns results in the order the gets were added, so result i belongs to the i-th
     * key the collection yields; a missing row gives an empty Result, not null.
     */
    public Result[] read(Collection<String> keys, Boolean onlyKey) throws IOException, SnyperException {

        List<Get> gets = new LinkedList<>();
        try (Table t = connection.getTable(tableName)) {
            for(String key : keys){
                Get get = new Get(Bytes.toBytes(key));
                if(onlyKey){
                get.setFilter(new KeyOnlyFilter());
                }
                // Only the newest version of each cell is fetched.
                get.setMaxVersions(1);
                gets.add(get);
            }
             return t.get(gets);
        }

    }

    /**
     * Pre-splits the key range from startKey to endKey into numOfRegions regions when the table is
     * first created.
     */
    public void createTable(byte[] startKey, byte[] endKey, int numOfRegions, int maxVersions) throws IOException, HBaseException {
        if (!hbaseClient.tableExist(table)) {
            LOGGER.info("Table does not exist, creating new one- " + table);
            hbaseClient.createTable(table, families, startKey, endKey, numOfRegions, false, maxVersions);
        }
    }

    @Override
    public ResultScanner read(String key) throws IOException {
        try (Table t = connection.getTable(tableName)) {
            Scan scan = new Scan();
            // A null or empty key scans the whole table; otherwise only rows whose key starts with
            // these bytes are returned.
            if (key != null && !key.isEmpty()) {
                scan.setRowPrefixFilter(Bytes.toBytes(key));
            }
            System.out.println("Updated code");
            return t.getScanner(scan);
        }
    }
    
    public ResultScanner read(String key, List<String> columns) throws IOException {
        try (Table t = connection.getTable(tableName)) {
            Scan scan = new Scan();
            columns.stream().forEach((column) -> {
                // Each column must be "family:qualifier"; a string with no colon makes
                // split(":")[1] throw ArrayIndexOutOfBoundsException, and anything after a second
                // colon is ignored.
                scan.addColumn(Bytes.toBytes(column.split(":")[0]), Bytes.toBytes(column.split(":")[1]));
            });
            if (key != null && !key.isEmpty()) {
                scan.setRowPrefixFilter(Bytes.toBytes(key));
            }
            return t.getScanner(scan);
        }
    }

    /**
     * A column is "family" to add a whole family or "family:qualifier" for one column, and more
     * than one colon is rejected. "f:" splits to one part, so it adds the whole family. Columns
     * under lanvoviaESKey are not added and do not count as real columns. With no columns, or
     * only such columns, the scan is key-only. When a KeyOnlyFilter is needed, it is appended to
     * the caller's FilterList, so that list is changed.
     */
    public ResultScanner read(String key, List<String> columns, FilterList filters) throws IOException, SnyperException {
        try (Table t = connection.getTable(tableName)) {
            boolean keyOnly = true;
            Scan scan = new Scan();
            String[] split;
            for (String column : columns) {
                split = column.split(":");
                switch (split.length) {
                    case 1:
                        scan.addFamily(Bytes.toBytes(split[0]));
                        keyOnly = false;
                        break;
                    case 2:
                        if (!split[0].equals("lanvoviaESKey")) {
                            keyOnly = false;
                            scan.addColumn(Bytes.toBytes(split[0]), Bytes.toBytes(split[1]));
                        }
                        break;
                    default:
                        throw new SnyperException("Column must be of the format columnFamily[:columnQualier]");
                }
            }
            // A non-empty caller list takes the KeyOnlyFilter as one more member; a null or empty
            // list is replaced by a lone KeyOnlyFilter when the scan is key-only.
            if (filters != null && !filters.getFilters().isEmpty()) {
                if (keyOnly) {
                    filters.addFilter(new KeyOnlyFilter());
                }
                scan.setFilter(filters);
            } else if (keyOnly) {
                scan.setFilter(new KeyOnlyFilter());
            }
            // setRowPrefixFilter sets the scan's start and stop rows rather than its filter, so it
            // does not overwrite the filter set just above.
            if (key != null && !key.isEmpty()) {
                scan.setRowPrefixFilter(Bytes.toBytes(key));
            }
            return t.getScanner(scan);
        }
    }
    
    /**
     * Always strips cell values; like the three-argument read, it appends the KeyOnlyFilter to a
     * non-empty caller FilterList, changing that list.
     */
    public ResultScanner readKeyOnly(String key, FilterList filters) throws IOException{
        try (Table t = connection.getTable(tableName)) {
            Scan scan = new Scan();
            if (key != null && !key.isEmpty()) {
                scan.setRowPrefixFilter(Bytes.toBytes(key));
            }
            if (filters != null && !filters.getFilters().isEmpty()) {
                filters.addFilter(new KeyOnlyFilter());
                scan.setFilter(filters);
            } else {
                scan.setFilter(new KeyOnlyFilter());
            }
            return t.getScanner(scan);
        }
    }

    /**
     * Treats row keys as '|'-separated fields and collects the second one; for row "p|a1|u7" it
     * adds "a1". The split argument is a regex, hence the escaped pipe, and a key with no pipe
     * throws ArrayIndexOutOfBoundsException.
     */
    public Set<String> uniqueAccountIds(String key) throws IOException {
        Set<String> accountIds = new HashSet<>();
        try (Table t = connection.getTable(tableName)) {
            Scan scan = new Scan();
            if (key != null && !key.isEmpty()) {
                scan.setRowPrefixFilter(Bytes.toBytes(key));
            }
            // Only row keys are read, so the scan carries no cell values.
            Filter filter = new KeyOnlyFilter();
            scan.setFilter(filter);
            try (ResultScanner scanner = t.getScanner(scan)) {
                String rowKey;
                for (Result res : scanner) {
                    rowKey = Bytes.toString(res.getRow());
                    System.out.println(rowKey);
                    // The HashSet collapses repeats, so ten rows of one account yield one entry.
                    accountIds.add(rowKey.split("\\|")[1]);
                }
            }
        }
        return accountIds;
    }

    /**
     * Same scan as uniqueAccountIds but keeps the third field; for row "p|a1|u7" it adds "u7", and
     * a key with fewer than two pipes throws ArrayIndexOutOfBoundsException.
     */
    public Set<String> uniqueUserIds(String key) throws IOException {
        Set<String> userIds = new HashSet<>();
        try (Table t = connection.getTable(tableName)) {
            Scan scan = new Scan();
            if (key != null && !key.isEmpty()) {
                scan.setRowPrefixFilter(Bytes.toBytes(key));
            }
            Filter filter = new KeyOnlyFilter();
            scan.setFilter(filter);
            try (ResultScanner scanner = t.getScanner(scan)) {
                String rowKey;
                for (Result res : scanner) {
                    rowKey = Bytes.toString(res.getRow());
                    System.out.println(rowKey);
                    userIds.add(rowKey.split("\\|")[2]);
                }
            }
        }
        return userIds;
    }


    /**
     * Runs any mix of row actions in one batch call; the result array has one slot per action,
     * filled in the same order as the list.
     */
    public Result[] incrementInBulk(List<? extends Row> actions) throws IOException, InterruptedException {
        try (Table t = connection.getTable(tableName)) {
            Result[] res = new Result[actions.size()];
            t.batch(actions, res);
            t.close();
            return res;
        }
    }

    /**
     * Looks up the row whose key is the decimal text of resourceGroup, e.g. 42 becomes "42", and
     * returns {smallest, largest} of the "et" qualifiers read as longs, or {0, 0} when the row is
     * absent.
     */
    public Long[] getFirstAndLastDays(Long resourceGroup) throws IOException, NumberFormatException, Exception {

        Long[] retVal = new Long[2];

        try (Table t = connection.getTable(tableName)) {

            Get get = new Get(Bytes.toBytes(String.valueOf(resourceGroup)));
            Result res = t.get(get);
            if (res == null || res.isEmpty()) {
                retVal[0]=0L;
                retVal[1]=0L;
                return retVal;
            }

            // Event times live in the qualifier names, not the cell values, so only the family
            // map's key set is read.
            byte[] familyBytes = Bytes.toBytes("et");

            Collection<byte[]> ets = res.getFamilyMap(familyBytes).keySet();

            Long maxEventTime = Long.MIN_VALUE;
            Long minEventTime = Long.MAX_VALUE;

            if (ets != null && (!ets.isEmpty())) {
                long etLong;
                for (byte[] et : ets) {
                    // Each qualifier must be eight bytes; Bytes.toLong throws
                    // IllegalArgumentException on a shorter one. For qualifiers 100, 250 and 175
                    // the loop ends with min 100 and max 250.
                    etLong = Bytes.toLong(et);
                    if (maxEventTime < etLong) {
                        maxEventTime = etLong;
                    }
                    if (minEventTime > etLong) {
                        minEventTime = etLong;
                    }
                }
                retVal[0] = minEventTime;
                retVal[1] = maxEventTime;
            } else {
                retVal[0] = 0l;
                retVal[1] = 0l;
            }
        }

        return retVal;
    }

    @Override
    public List read(Filter filter) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void insert(Object obj) throws IOException {
        try (Table t = connection.getTable(tableName)) {
            // The object must be a Put; any other type throws ClassCastException before anything
            // is written.
            t.put((Put) obj);
        }
    }

    /**
     * Every element must be a Mutation. A failed mutate is logged and the rest still run, so one
     * bad row does not stop the batch; the first failure reaches the caller after the flush.
     */
    @Override
    public void insertSet(Set<?> list) throws IOException {
        Set<Mutation> mutations = (Set<Mutation>) list;
        try (BufferedMutator m = connection.getBufferedMutator(tableName)) {
            List<IOException> failures = new ArrayList<>();
            mutations.stream().forEach((put) -> {
                try {
                    m.mutate(put);
                } catch (IOException ex) {
                    LOGGER.error(ex);
                    failures.add(ex);
                }
            });
            // The flush sends buffered mutations first, so rows that did not fail are written
            // before the first recorded failure is thrown.
            m.flush();
            if (!failures.isEmpty()) {
                throw failures.get(0);
            }
        } catch (IOException ex) {
            LOGGER.error(ex);
            throw ex;

        }
    }

    public static HashMap<Long, EntitySummaryDAO> retrieveRecord(Result res, String family) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
    
     /**
      * Runs the caller's Scan unchanged, with no prefix or filter added.
      */
     public ResultScanner read(Scan scan) throws IOException {
        try (Table t = connection.getTable(tableName)) {
            return t.getScanner(scan);
        }
    }
     
    /**
     * Adds one to the array as a big-endian unsigned number, in place, and returns the same array.
     * For {0x01, 0xFF} the last byte wraps to 0x00 and the carry moves left, giving {0x01 + 1,
     * 0x00} = {0x02, 0x00}.
     */
    public byte[] incrementByte(byte[] bytes) {
        int i = bytes.length-1;
        boolean cont;
        do {
            cont = false;
            bytes[i]++;
            if(bytes[i]==0){ // wrapped past 0xFF: carry into the previous byte
                bytes[i] = 0;
                i--;
                cont = true;
            }
        }while(cont && i>-1);
        return bytes;
    }
}
