/*
 * Reads and writes rows of an HBase table through the connection and table name held by
 * AbstractTableDAO, and keeps a list of column families that only the createTable overloads use.
 * Each createTable overload asks hbaseClient whether the table exists and creates it with those
 * families only when it does not. The read overloads build a multi-get or a Scan, which can be
 * narrowed to a row-key prefix, to chosen columns and to keys only through KeyOnlyFilter.
 * uniqueAccountIds and uniqueUserIds pull single fields out of pipe-separated row keys. Writes go
 * through single puts, one Table.batch call or a BufferedMutator.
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

public class EntitySummaryDAO extends AbstractTableDAO {

    static final Logger LOGGER = Logger.getLogger(EntitySummaryDAO.class);
    /**
     * Families handed to hbaseClient.createTable; the single-family constructor adds its family
     * here, and the list constructor replaces this list with the caller's.
     */
    List<String> families = new ArrayList<>();

    public EntitySummaryDAO(HBaseClient hbaseClient, String table, String family) {
        super(hbaseClient, table, family);
        this.families.add(family);
    }

    /**
     * The list must hold at least one entry, because its first element becomes the superclass
     * family; the caller's list is kept by reference, so later changes to it affect table
     * creation.
     */
    public EntitySummaryDAO(HBaseClient hbaseClient, String table, List<String> families) {
        super(hbaseClient, table, families.get(0));
        this.families = families;
    }

    @Override
    public Object retrieveRecord(Result res) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    private static enum COLUMN {

        et
    }
    private final static byte[] ET = Bytes.toBytes(COLUMN.et.toString());

    @Override
    public void createTable() throws IOException, HBaseException {
        // Delegates with one version kept per cell.
        createTable(1);
    }

    @Override
    public void createTable(int maxVersions) throws IOException, HBaseException {
        // Creation is skipped when the table exists, so calling this again never changes the
        // families or versions of an existing table.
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
     * Builds one Get per key and sends them all in one Table.get call, whose results follow the
     * order of keys; each Get asks only for the newest version, and onlyKey true adds
     * KeyOnlyFilter so cells come back with empty values. onlyKey is unboxed inside the loop, so
     * null throws NullPointerException whenever keys is non-empty.
     */
    public Result[] read(Collection<String> keys, Boolean onlyKey) throws IOException, SnyperException {
        List<Get> gets = new LinkedList<>();
        try (Table t = connection.getTable(tableName)) {
            for (String key : keys) {
                Get get = new Get(Bytes.toBytes(key));
                if (onlyKey) {
                    get.setFilter(new KeyOnlyFilter());
                }
                get.setMaxVersions(1);
                gets.add(get);
            }

            return t.get(gets);
        }

    }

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
            // A null or empty key scans every row; otherwise only rows whose key starts with key
            // are returned.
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
            // Each entry must be "family:qualifier": "cf" or "cf:" gives a one-element split and
            // throws ArrayIndexOutOfBoundsException, while "cf:q:x" adds cf:q and ignores the
            // rest.
            columns.stream().forEach(column -> {
                scan.addColumn(Bytes.toBytes(column.split(":")[0]), Bytes.toBytes(column.split(":")[1]));
            });
            if (key != null && !key.isEmpty()) {
                scan.setRowPrefixFilter(Bytes.toBytes(key));
            }
            return t.getScanner(scan);
        }
    }

    /**
     * A column entry is either "family", which adds the whole family, or "family:qualifier", which
     * adds one column. Qualifiers of lanvoviaESKey are skipped, and more than one colon is
     * rejected. If no data column was added, including when columns is empty, only keys are
     * returned.
     */
    public ResultScanner read(String key, List<String> columns, FilterList filters) throws IOException, SnyperException {
        try (Table t = connection.getTable(tableName)) {
            // Stays true until some data column or family is added, and then decides whether
            // values are stripped.
            boolean keyOnly = true;
            Scan scan = new Scan();
            for (String column : columns) {
                String[] split = column.split(":");
                switch (split.length) {
                    case 1:
                        scan.addFamily(Bytes.toBytes(split[0]));
                        keyOnly = false;
                        break;

                    case 2:
                        // columns of the lanvoviaESKey family are not fetched
                        if (!split[0].equals("lanvoviaESKey")) {
                            keyOnly = false;
                            scan.addColumn(Bytes.toBytes(split[0]), Bytes.toBytes(split[1]));
                        }
                        break;
                    default:
                        throw new SnyperException("Column must be of the format columnFamily[:columnQualier]");
                }
            }
            // KeyOnlyFilter is appended to the caller's own FilterList, so that object is changed
            // and carries the extra filter into any later use; a null or empty list falls back to
            // a bare KeyOnlyFilter when keyOnly.
            if (filters != null && !filters.getFilters().isEmpty()) {
                if (keyOnly) {
                    filters.addFilter(new KeyOnlyFilter());
                }
                scan.setFilter(filters);
            } else if (keyOnly) {
                scan.setFilter(new KeyOnlyFilter());
            }
            // setRowPrefixFilter sets the scan's start and stop rows rather than its filter, so it
            // does not replace the filter chosen above.
            if (key != null && !key.isEmpty()) {
                scan.setRowPrefixFilter(Bytes.toBytes(key));
            }
            return t.getScanner(scan);
        }
    }

    /**
     * Same as the key-only path of the three-argument read, but with no column selection, so every
     * row under the prefix is returned as keys only.
     */
    public ResultScanner readKeyOnly(String key, FilterList filters) throws IOException {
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
     * Scans keys only and collects the second "|"-separated field of each row key, so "p|acc1|u7"
     * gives "acc1" and repeats collapse in the set. The pipe is escaped because split takes a
     * regex, and a row key without any "|" throws ArrayIndexOutOfBoundsException.
     */
    public Set<String> uniqueAccountIds(String key) throws IOException {
        Set<String> accountIds = new HashSet<>();
        try (Table t = connection.getTable(tableName)) {
            Scan scan = new Scan();
            if (key != null && !key.isEmpty()) {
                scan.setRowPrefixFilter(Bytes.toBytes(key));
            }
            Filter filter = new KeyOnlyFilter();
            scan.setFilter(filter);
            try (ResultScanner scanner = t.getScanner(scan)) {
                for (Result res : scanner) {
                    String rowKey = Bytes.toString(res.getRow());
                    System.out.println(rowKey);
                    accountIds.add(rowKey.split("\\|")[1]);
                }
            }
        }
        return accountIds;
    }

    /**
     * Like uniqueAccountIds but takes the third field, so "p|acc1|u7" gives "u7"; a row key with
     * fewer than three fields throws ArrayIndexOutOfBoundsException.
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
                for (Result res : scanner) {
                    String rowKey = Bytes.toString(res.getRow());
                    System.out.println(rowKey);
                    userIds.add(rowKey.split("\\|")[2]);
                }
            }
        }
        return userIds;
    }

    /**
     * Runs every action, of any Row type, in one Table.batch call; res has one slot per action in
     * the same order as actions and receives that action's outcome.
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
     * Gets the row keyed by the decimal text of resourceGroup and reads each qualifier in family
     * "et" as an 8-byte long, returning {min, max}; qualifiers holding 5, 2 and 9 give {2, 9}. A
     * missing row or an empty qualifier set gives {0, 0}.
     */
    public Long[] getFirstAndLastDays(Long resourceGroup) throws IOException, NumberFormatException, Exception {
        Long[] retVal = new Long[2];
        try (Table t = connection.getTable(tableName)) {
            Get get = new Get(Bytes.toBytes(String.valueOf(resourceGroup)));
            Result res = t.get(get);
            if(res == null || res.isEmpty()) {
                retVal[0] = 0L;
                retVal[1] = 0L;
                return retVal;
            }
            Collection<byte[]> ets = res.getFamilyMap(Bytes.toBytes("et")).keySet();
            // Each bound starts at the opposite extreme, so the first qualifier read sets both.
            Long maxEventTime = Long.MIN_VALUE, minEventTime = Long.MAX_VALUE;
            if (ets != null && !ets.isEmpty()) {
                for (byte[] et : ets) {
                    // Bytes.toLong needs at least eight bytes, so a shorter qualifier throws
                    // instead of being skipped.
                    long etLong = Bytes.toLong(et);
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
                retVal[0] = 0L;
                retVal[1] = 0L;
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
            // obj must be a Put; any other type throws ClassCastException.
            t.put((Put) obj);
        }
    }

  @Override
  public void insertSet(Set<?> list) throws IOException {
    // The cast is unchecked, so an element that is not a Mutation fails with ClassCastException
    // inside the loop below, which only catches IOException.
    Set<Mutation> mutations = (Set<Mutation>) list;
    try {
      try (BufferedMutator m = connection.getBufferedMutator(tableName)) {
        List<IOException> failures = new ArrayList<>();
        mutations.stream().forEach(put -> {
          // A failed mutate does not stop the loop; every IOException is collected and only the
          // first is rethrown, after flush.
          try {  m.mutate(put); }            
          catch (IOException ex) {
            LOGGER.error(ex);
            failures.add(ex);
           }
        });
        // Pushes buffered mutations before close. IO errors here and in mutate are logged and
        // then thrown to the caller.
        m.flush();
        if (!failures.isEmpty()) {
          throw failures.get(0);
        }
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
     * Runs the caller's Scan exactly as given.
     */
    public ResultScanner read(Scan scan) throws IOException {
        try (Table t = connection.getTable(tableName)) {
            return t.getScanner(scan);
        }
    }

    /**
     * Adds one to var in place as a big-endian unsigned number and returns the same array: {0x01,
     * 0xFF} becomes {0x02, 0x00}, and all 0xFF bytes wrap to all zeros. An empty array throws
     * ArrayIndexOutOfBoundsException on its first access.
     */
    public byte[] incrementByte(byte[] var) {
        int i = var.length - 1;
        boolean cont;
        do {
            cont = false;
            var[i]++;
            if (var[i] == 0) { // wrapped past 0xFF: carry into the previous byte
                var[i] = 0;
                i--;
                cont = true;
            }
        } while (cont && i > -1);

        return var;
    }
}
