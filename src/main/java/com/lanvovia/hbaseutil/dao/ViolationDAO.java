/*
 * Reads and writes Java-serialized MiniEEO records in HBase, in a base table and in per-policy "D"
 * tables named base table name, underscore, policy id. Each row keeps its records in family ve.
 * insertInD stores each record under a qualifier that is its event time as a decimal string, with
 * the serialized record as the cell value. Every read path scans or gets rows, walks the family's
 * qualifiers, and decodes each value through deserializeViolation. Because qualifiers are compared
 * as bytes, time ranges and "first" qualifiers follow string order, which matches numeric order
 * only for equal digit counts. The create, drop and truncate methods first check that the table
 * exists, so they can be called more than once.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.HBaseException;
import com.lanvovia.snyper.common.MiniEEO;
import com.lanvovia.snyper.config.beans.HBaseConfigBean;
import com.lanvovia.snyper.config.beans.HadoopConfigBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeSet;

import org.apache.hadoop.hbase.Cell;
import org.apache.hadoop.hbase.CellUtil;
import org.apache.hadoop.hbase.TableName;
import org.apache.hadoop.hbase.client.BufferedMutator;
import org.apache.hadoop.hbase.client.Delete;
import org.apache.hadoop.hbase.client.Get;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.filter.BinaryComparator;
import org.apache.hadoop.hbase.filter.ColumnPaginationFilter;
import org.apache.hadoop.hbase.filter.CompareFilter;
import org.apache.hadoop.hbase.filter.Filter;
import org.apache.hadoop.hbase.filter.FilterList;
import org.apache.hadoop.hbase.filter.QualifierFilter;
import org.apache.hadoop.hbase.filter.RowFilter;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.hadoop.hbase.util.RegionSplitter;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Relies on the parent class for the base table name, family name, client and connection; the
 * generic insert methods throw, so per-policy writes go through insertInD.
 */
public class ViolationDAO extends AbstractTableDAO {

    private final static Logger LOGGER = LogManager.getLogger();
    /**
     * Separator between row-key parts; getViolationsCount splits keys on this same character.
     */
    public static final String KEY_DELIMITER = "-";
    /**
     * Default number of cell versions a D table keeps, and the number the two duration readers
     * request, so they can see every version such a table holds.
     */
    public static final int MAX_VERSIONS_FOR_D_TABLE = 1000;

    /**
     * Creates the policy's D table with the default version count.
     */
    public void createTableD(final long policyId) throws IOException, HBaseException {
        createTableD(policyId, MAX_VERSIONS_FOR_D_TABLE);
    }

    /**
     * The name joins the base name and policy id, so base t and policy 42 give t_42; an existing
     * table is left as it is, whatever its settings.
     */
    public void createTableD(final long policyId,int maxVersions) throws IOException, HBaseException {
        String dTable = table + "_" + policyId;
        if (!hbaseClient.tableExist(dTable)) {
            LOGGER.info("Table does not exist, creating new one {} with versions # {}", dTable, maxVersions);
            // The double-brace list holds exactly one family name, the inherited one.
            hbaseClient.createTable(dTable, new ArrayList<String>() {
                {
                    add(family);
                }
            }, false, maxVersions);
        }
    }

    /**
     * Presplits the new D table into the given number of regions, spread evenly over the row-key
     * byte space, but keeps only one version per cell, so readers asking for more versions get
     * just the newest.
     */
    public void createTableDWithRegions(final long policyId, int regions) throws IOException, HBaseException {
        String dTable = table + "_" + policyId;
        if (!hbaseClient.tableExist(dTable)) {
            LOGGER.info("Table does not exist, creating new one- " + dTable);
            hbaseClient.createTable(dTable, new ArrayList<String>() {
                {
                    add(family);
                }
            }, new RegionSplitter.UniformSplit().split(regions), false, 1);
        }
    }

    /**
     * Missing tables are skipped, so dropping twice only logs.
     */
    public void dropTableD(final long policyId) throws IOException, HBaseException {
        String dTable = table + "_" + policyId;
        LOGGER.debug("Dropping table {} ..", dTable);
        if (hbaseClient.tableExist(dTable)) {
            dropTable(TableName.valueOf(table + "_" + policyId));
        }
    }

    @Override
    public Object read(String key) throws IOException {
        Filter filter = new RowFilter(CompareFilter.CompareOp.EQUAL, new BinaryComparator(toBytes(key)));
        return read(filter);
    }

    @Override
    public List read(Filter filter) throws IOException {
        List<MiniEEO> list = new ArrayList<>();
        Table table = connection.getTable(this.tableName);
        Scan scan = new Scan();
        if (filter != null) {
            scan.setFilter(filter);
        }
        ResultScanner scanner = table.getScanner(scan);
        for (Result res : scanner) {
            try {
                String key = Bytes.toString(res.getRow());
                // getFamilyMap exposes only the newest version of each qualifier, so older
                // versions are not returned here.
                NavigableMap<byte[], byte[]> map = res.getFamilyMap(FAMILY_VIOLATION_ENTITY_BYTES);
                for (Map.Entry<byte[], byte[]> entry : map.entrySet()) {
                    // A value that fails to decode becomes a null element in the list, because
                    // deserializeViolation logs and returns null instead of throwing.
                    MiniEEO v = deserializeViolation(res.getValue(FAMILY_VIOLATION_ENTITY_BYTES, entry.getKey()));
                    list.add(v);
                }
            } catch (IOException ex) {
                LOGGER.error("Error reading violations from HBase", ex);
            }
        }
        scanner.close();
        
        table.close();
        return list;
    }

    /**
     * Same range read with no pagination filter added.
     */
    public List read(String startKey, String endKey, FilterList filterList) throws IOException {
        return read(startKey, endKey, filterList, null, null);
    }

    /**
     * startKey is inclusive and endKey exclusive; a null or empty bound leaves that side of the
     * key range open.
     */
    public List read(String startKey, String endKey, FilterList filterList, Integer limit, Integer offset) throws IOException {
        List<MiniEEO> list = new ArrayList<>();
        try (Table table = connection.getTable(this.tableName)) {
            Scan scan = new Scan();
            if ((startKey != null && !startKey.isEmpty())) {
                scan.setStartRow(Bytes.toBytes(startKey));
            }
            if (endKey != null && !endKey.isEmpty()) {
                scan.setStopRow(Bytes.toBytes(endKey));
            }
            // ColumnPaginationFilter pages within each row, not across rows: limit 10 and offset
            // 20 return qualifiers 21 to 30 of every row. Both values must be set, and the filter
            // is added to the caller's own list, which changes that list.
            if (limit != null && offset != null) {
                if (filterList == null) {
                    // A new FilterList defaults to MUST_PASS_ALL, so with only the pagination
                    // filter it acts as that filter alone.
                    filterList = new FilterList();
                }
                filterList.addFilter(new ColumnPaginationFilter(limit, offset));
            }
            // An empty list is not attached, leaving the scan unfiltered.
            if (filterList != null && !filterList.getFilters().isEmpty()) {
                scan.setFilter(filterList);
            }
            try (ResultScanner scanner = table.getScanner(scan)) {
                for (Result res : scanner) {
                    try {
                        String key = Bytes.toString(res.getRow());
                        NavigableMap<byte[], byte[]> map = res.getFamilyMap(FAMILY_VIOLATION_ENTITY_BYTES);
                        for (Map.Entry<byte[], byte[]> entry : map.entrySet()) {
                            MiniEEO v = deserializeViolation(res.getValue(FAMILY_VIOLATION_ENTITY_BYTES, entry.getKey()));
                            list.add(v);
                        }
                    } catch (IOException ex) {
                        LOGGER.error("Error reading violations from HBase", ex);
                    }
                }
            } 
        }
        return list;
    }

    /**
     * Returns counts of newest-version columns keyed by the fourth dash-separated part of each row
     * key, plus the total under -1. Rows a-b-c-5 with 3 columns and a-b-c-6 with 2 columns give
     * {5:3, 6:2, -1:5}.
     */
    public Map<Long, Long> getViolationsCount(String keyPrefix, FilterList filterList) throws IOException {
        Long count = 0L;
        Map<Long, Long> dailyViolationCounts = new LinkedHashMap<>();
        Table table = connection.getTable(this.tableName);
        Scan scan = new Scan();
        if ((keyPrefix != null && !keyPrefix.isEmpty())) {
            // Bounds the scan's start and stop rows to keys that begin with the prefix.
            scan.setRowPrefixFilter(Bytes.toBytes(keyPrefix));
        }

        if (filterList != null && !filterList.getFilters().isEmpty()) {
            scan.setFilter(filterList);
        }
        ResultScanner scanner = table.getScanner(scan);
        for (Result res : scanner) {
            // Keys need at least four parts with a numeric fourth one; otherwise the parse or
            // index error propagates and the scanner and table are not closed. Parts cannot
            // contain a dash, so a day is never -1.
            Long day = Long.parseLong(Bytes.toString(res.getRow()).split("\\-")[3]);
            NavigableMap<byte[], byte[]> map = res.getFamilyMap(FAMILY_VIOLATION_ENTITY_BYTES);
            // Two rows with the same fourth part overwrite each other's day count, but both still
            // add to the total.
            dailyViolationCounts.put(day, (long) map.values().size());
            count = count + map.values().size();
        }
        scanner.close();
        
        table.close();
        // Key -1 holds the total over all days
        dailyViolationCounts.put(-1L, count);
        return dailyViolationCounts;
    }

    /**
     * Pages by rows on the client: every row is still fetched from the server, and rows before
     * offset are dropped after they arrive. With offset 2 and limit 3, rows 0 and 1 are skipped,
     * rows 2 to 4 are decoded, and the loop stops once the counter reaches 5.
     */
    public List read(Filter filter, long offset, long limit) throws IOException {
        List<MiniEEO> list = new ArrayList<>();
        long currentRowNum = 0;
        Table table = connection.getTable(this.tableName);
        Scan scan = new Scan();
        if (filter != null) {
            scan.setFilter(filter);
        }
        ResultScanner scanner = table.getScanner(scan);
        for (Result res : scanner) {
            // Post-increment, so the first row is numbered 0 while the counter moves to 1.
            long rowNum = currentRowNum++;
            if (rowNum < offset) {
                continue;
            }
            try {
                String key = Bytes.toString(res.getRow());
                NavigableMap<byte[], byte[]> map = res.getFamilyMap(FAMILY_VIOLATION_ENTITY_BYTES);
                for (Map.Entry<byte[], byte[]> entry : map.entrySet()) {
                    MiniEEO v = deserializeViolation(res.getValue(FAMILY_VIOLATION_ENTITY_BYTES, entry.getKey()));
                    list.add(v);
                }
            } catch (IOException ex) {
                LOGGER.error("Error reading violations from HBase", ex);
            }
            // The check runs after a row is added, so a limit of 0 still returns the values of one
            // row.
            if (currentRowNum > (offset + limit - 1)) {
                break;
            }
        }
        scanner.close();
        
        table.close();
        return list;
    }

    /**
     * Always throws; records are written through insertInD instead.
     */
    @Override
    public void insert(Object obj) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Always throws, like insert.
     */
    @Override
    public void insertSet(Set<?> list) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    //Constants
    private static final byte[] FAMILY_VIOLATION_ENTITY_BYTES = Bytes.toBytes("ve");

    /**
     * Binds the DAO to base table policyviolationdetails and passes ve as the family name to the
     * parent class.
     */
    public ViolationDAO(HBaseClient hbaseClient) {
        super(hbaseClient, "policyviolationdetails", "ve");
    }

    /**
     * Truncates the policy's D table only if it exists.
     */
    public void truncateTableD(final long policyId) throws IOException, HBaseException {
        String dTable = table + "_" + policyId;
        LOGGER.debug("Truncating table {} ..", dTable);
        if (hbaseClient.tableExist(dTable)) {
            truncateTable(TableName.valueOf(table + "_" + policyId));
        }
    }

    /**
     * Maps category names to short codes, for example Users to u; a name not listed looks up as
     * null.
     */
    public static final Map<String, String> VIOLATOR_KEY_MAPPING = new HashMap<String, String>() {
        {
            put("Activityaccount", "a");
            put("Resources", "r");
            put("Users", "u");
            put("RGActivityaccount", "ra");
            put("Activityip", "i");
        }
    };

    /**
     * Uses Java native deserialization. Any failure, including a null array, corrupt bytes, an
     * unknown class or a value that is not a MiniEEO, is logged and returns null.
     */
    private MiniEEO deserializeViolation(byte[] bytes) throws IOException {
        MiniEEO v = null;
        try (ByteArrayInputStream bais = new ByteArrayInputStream(bytes); ObjectInputStream in = new ObjectInputStream(bais)) {
            v = (MiniEEO) in.readObject();
        } catch (Exception ex) {
            LOGGER.error("Error deserializing violation", ex);
        }
        return v;
    }

    /**
     * Any serialization failure is logged and returns null, which insertInD then passes on as the
     * cell value.
     */
    private byte[] serializeViolation(MiniEEO v) throws IOException {
        byte[] bytes = null;
        try (ByteArrayOutputStream baos = new ByteArrayOutputStream(); ObjectOutputStream out = new ObjectOutputStream(baos)) {
            out.writeObject(v);
            bytes = baos.toByteArray();
        } catch (Exception ex) {
            LOGGER.error("Error serializing violation", ex);
        }
        return bytes;
    }

    /**
     * Scans the whole policy D table and filters by event time on the client after decoding. Both
     * bounds are inclusive: from 100 to 200 keeps 100 and 200 and drops 201.
     */
    public List readFromD(Filter filter, long fromTime, long toTime, long policyId) throws IOException {
        List<MiniEEO> list = new ArrayList<>();
        Table table = connection.getTable(TableName.valueOf(this.table + "_" + policyId));
        Scan scan = new Scan();
        if (filter != null) {
            scan.setFilter(filter);
        }
        ResultScanner scanner = table.getScanner(scan);
        for (Result res : scanner) {
            try {
                String key = Bytes.toString(res.getRow());
                NavigableMap<byte[], byte[]> map = res.getFamilyMap(FAMILY_VIOLATION_ENTITY_BYTES);
                for (Map.Entry<byte[], byte[]> entry : map.entrySet()) {
                    MiniEEO v = deserializeViolation(res.getValue(FAMILY_VIOLATION_ENTITY_BYTES, entry.getKey()));
                    if (v.getEventTime() >= fromTime && v.getEventTime() <= toTime) {
                        list.add(v);
                    }
                }
            } catch (IOException ex) {
                LOGGER.error("Error reading violations from HBase", ex);
            }
        }
        scanner.close();
        
        table.close();
        return list;
    }

    public void deleteFromD(long time, String row, long policyId) throws IOException {
        try (Table table = connection.getTable(TableName.valueOf(this.table + "_" + policyId))) {
            Delete del = new Delete(toBytes(row));
        }
    }

    /**
     * Maps each requested row key to the event time of the record under its smallest qualifier,
     * reading only the newest version. Keys in skips are not fetched. A missing table gives an
     * empty map and a warning.
     */
    public Map<String, Long> readFirstEventTimesFromD(long policyId, TreeSet<String> rows, Set<String> skips) throws IOException, HBaseException {
        LOGGER.debug("[PId:{}] Reading first event times # {}", policyId, rows.size());
        LOGGER.trace("[PId:{}] Printing KEYS ..", policyId);
        Map<String, Long> mapToReturn = new HashMap<>();
        String tableD = this.table + "_" + policyId;
        if (tableExist(tableD)) {
            try (Table hTable = connection.getTable(TableName.valueOf(tableD))) {
                List<Get> gets = new ArrayList<>();
                // TreeSet iteration sends the gets in ascending key order.
                rows.forEach(rowKey -> {
                    if (!skips.contains(rowKey)) {
                        LOGGER.trace("[PId:{}]  Added KEY- {}:{}", policyId, rowKey, rowKey.length());
                        gets.add(new Get(Bytes.toBytes(rowKey)));
                    } else {
                        LOGGER.debug("[PId:{}] SKIPPING - Key is already PRESENT- {}", policyId, rowKey);
                    }
                });
                // One batched round trip; absent rows come back as empty Results with a null row
                // and are passed over below.
                Result[] results = hTable.get(gets);
                for (Result res : results) {
                    if (res != null && res.getRow() != null && res.getRow().length != 0) {
                        String key = Bytes.toString(res.getRow());
                        LOGGER.trace("[PId:{}] Record obtained for {}", policyId, key);
                        try {
                            // The first family entry has the smallest qualifier bytes, so it is
                            // the earliest time only when all qualifiers have the same digit
                            // count; "99" sorts after "100".
                            mapToReturn.put(key, deserializeViolation(res.getValue(FAMILY_VIOLATION_ENTITY_BYTES, res.getFamilyMap(FAMILY_VIOLATION_ENTITY_BYTES).entrySet().iterator().next().getKey())).getEventTime());
                        } catch (IOException ex) {
                            LOGGER.error("[PId:{}] Error reading first event times from D, key-{}", policyId, key, ex);
                        }

                    }
                }
                mapToReturn.entrySet().stream().forEach(entry -> {
                    LOGGER.trace("[PId:{}] {}:{} ", policyId, entry.getKey(), entry.getValue());
                });
            }
        } else {
            LOGGER.warn("[PId:{}] Table does not exist- {}", policyId, tableD);
        }
        LOGGER.debug("[PId:{}] FST- Map Size- # {} for PREFIX- {}", policyId, mapToReturn.size());
        return mapToReturn;
    }

    /**
     * Scans rows matched by the prefix filter and keeps, for each row, the minimum event time over
     * all decoded records. This compares numbers rather than qualifier bytes, so event times 100
     * and 99 give 99.
     */
    public Map<String, Long> readFirstEventTimesFromD(long policyId, String prefix) throws IOException, HBaseException {
        LOGGER.debug("[PId:{}][inside readFirstEventTimesFromD] prefix {}", policyId, prefix);
        Map<String, Long> mapToReturn = new HashMap<>();
        String tableD = this.table + "_" + policyId;
        if (tableExist(tableD)) {
            Table hTable = connection.getTable(TableName.valueOf(tableD));
            Scan scan = new Scan();
            Filter filter = prefixFilter(prefix);
            scan.setFilter(filter);
            ResultScanner scanner = hTable.getScanner(scan);
            LOGGER.debug("[PId:{}] [Running scanner] results received count", policyId);
            for (Result res : scanner) {
                String key = Bytes.toString(res.getRow());
                LOGGER.debug("[PId:{}] Key- {}", policyId, key);
                try {
                    NavigableMap<byte[], byte[]> map = res.getFamilyMap(FAMILY_VIOLATION_ENTITY_BYTES);
                    for (Map.Entry<byte[], byte[]> entry : map.entrySet()) {
                        MiniEEO v = deserializeViolation(res.getValue(FAMILY_VIOLATION_ENTITY_BYTES, entry.getKey()));
                        Long st = mapToReturn.get(key);
                        // Long.MAX_VALUE is the starting value for a row's minimum, so the first
                        // record seen always replaces it.
                        if (st == null) {
                            st = Long.MAX_VALUE;
                        }
                        long et = v.getEventTime();
                        if (et < st) {
                            st = et;
                        }
                        mapToReturn.put(key, st);
                    }
                } catch (IOException ex) {
                    LOGGER.error("Error reading first event times from D", ex);
                }

            }
            LOGGER.debug("[PId:{}] Returning first event times ..");
            mapToReturn.entrySet().stream().forEach(entry -> {
                LOGGER.debug("[PId:{}] {}:{} ", policyId, entry.getKey(), entry.getValue());
            });
            scanner.close();
            
            hTable.close();
        } else {
            LOGGER.warn("[PId:{}] Table does not exist- {}", policyId, tableD);
        }
        LOGGER.debug("[PId:{}] FST- Map Size- # {} for PREFIX- {}", policyId, mapToReturn.size(), prefix);
        mapToReturn.entrySet().forEach(entry -> {
            LOGGER.debug(entry.getKey() + " : " + entry.getValue());
        });
        return mapToReturn;
    }

    /**
     * Takes the first matching row in key order and parses its smallest qualifier as the event
     * time, without decoding any value. It returns 0 when no row matches and throws on a
     * non-numeric qualifier.
     */
    public long readFirstEventTimeFromD(long policyId, String directive) throws IOException {
        LOGGER.info("Getting first event time for {}:{}", policyId, directive);
        long time = 0;
        Table table = connection.getTable(TableName.valueOf(this.table + "_" + policyId));
        Scan scan = new Scan();
        Filter filter = prefixFilter(directive);
        scan.setFilter(filter);
        ResultScanner scanner = table.getScanner(scan);
        for (Iterator<Result> iterator = scanner.iterator(); iterator.hasNext();) {
            Result res = iterator.next();
            NavigableMap<byte[], byte[]> map = res.getFamilyMap(FAMILY_VIOLATION_ENTITY_BYTES);
            // firstEntry is the lowest qualifier in byte order, which equals the lowest time only
            // for equal digit counts.
            String cq = Bytes.toString(map.firstEntry().getKey());
            time = Long.parseLong(cq);
            break;
        }
        scanner.close();
        
        table.close();
        return time;
    }

    /**
     * Reads one row with a single get. The returned list starts with a header record whose column
     * count is set to the number of distinct qualifiers returned, followed by every returned
     * version of every qualifier, newest first within each qualifier. The log subtracts one for
     * that header.
     */
    public List<MiniEEO> readFromDForDurationNextNRows(long policyId, String rowkey, long start, int rows, int cols) throws IOException {
        LOGGER.trace("	[PId:{}] Reading from D for .. RK:{} ST:{} R:{}, C:{} Table name:{}", policyId, rowkey, start, rows, cols, this.table + "_" + policyId);
        List<MiniEEO> listToReturn = new LinkedList<>();
        // First entry only carries the column count of the row
        MiniEEO v = new MiniEEO();
        listToReturn.add(v);
        try (Table hTable = connection.getTable(TableName.valueOf(this.table + "_" + policyId))) {
            Get get = new Get(Bytes.toBytes(rowkey));
            Scan scan = new Scan(Bytes.toBytes(rowkey));
            // Caps how many values the get returns for the family; zero or a negative cols means
            // no cap.
            if (cols > 0) {
                get.setMaxResultsPerColumnFamily(cols);
            }
            get.setMaxVersions(MAX_VERSIONS_FOR_D_TABLE);
            if (start > 0) {
                // Compares the start time as a string against qualifier bytes, so start 500
                // excludes qualifier "1000", because "1000" sorts below "500".
                Filter startFilter = new QualifierFilter(CompareFilter.CompareOp.GREATER_OR_EQUAL, new BinaryComparator(Bytes.toBytes(start + "")));
                get.setFilter(startFilter);
            }
            Result res = hTable.get(get);
            // A get on an absent row returns an empty Result, so this leaves only the header
            // record, with its column count unset.
            if (res != null && res.getRow() != null && res.getRow().length != 0 && res.getFamilyMap(FAMILY_VIOLATION_ENTITY_BYTES) != null) {
                try {
                    NavigableMap<byte[], byte[]> map = res.getFamilyMap(FAMILY_VIOLATION_ENTITY_BYTES);
                    v.setColumnCount(map.size());
                    for (Map.Entry<byte[], byte[]> entry : map.entrySet()) {
                        List<Cell> cells = res.getColumnCells(FAMILY_VIOLATION_ENTITY_BYTES, entry.getKey());
                        for (Cell cell : cells) {
                            listToReturn.add(deserializeViolation(CellUtil.cloneValue(cell)));
                        }
                    }
                } catch (IOException ex) {
                    LOGGER.error("[PId:{}] Error reading violations from D", policyId, ex);
                }
            } else {
                LOGGER.trace("[PId:{}] V read from D no columns to read", policyId);
            }
        }
        LOGGER.trace("[PId:{}] V read from D # {}", policyId, listToReturn.size() - 1);
        return listToReturn;
    }

    /**
     * Returns every version of every qualifier in rows starting with rowkey, limited to a time
     * window compared as strings. A start of 0 or less removes the lower bound, an end not above
     * start removes the upper bound, and includeStart picks >= or >.
     */
    public List<MiniEEO> readFromDForDuration(long policyId, String rowkey, long start, long end, boolean includeStart) throws IOException {
        LOGGER.trace("	[PId:{}] Reading from D for .. RK-PREFIX:{} ST:{} ET:{} Table name:{}", policyId, rowkey, start, end, this.table + "_" + policyId);
        List<MiniEEO> listToReturn = new LinkedList<>();
        Table hTable = connection.getTable(TableName.valueOf(this.table + "_" + policyId));
        Scan scan = new Scan();
        scan.setRowPrefixFilter(Bytes.toBytes(rowkey));
        scan.setMaxVersions(MAX_VERSIONS_FOR_D_TABLE);
        // MUST_PASS_ALL makes a cell pass only if every time filter and the prefix filter accept
        // it.
        FilterList filterList = new FilterList(FilterList.Operator.MUST_PASS_ALL);
        if (start > 0) {
            Filter startFilter;
            if (includeStart) {
                startFilter = new QualifierFilter(CompareFilter.CompareOp.GREATER_OR_EQUAL, new BinaryComparator(Bytes.toBytes(start + "")));
            } else {
                startFilter = new QualifierFilter(CompareFilter.CompareOp.GREATER, new BinaryComparator(Bytes.toBytes(start + "")));
            }
            filterList.addFilter(startFilter);
        }
        if (end > start) {
            // The end bound is exclusive and compared as bytes: with start 100 and end 200, "199"
            // passes, "200" does not, and "1000" does, because it sorts between them.
            Filter endFilter = new QualifierFilter(CompareFilter.CompareOp.LESS, new BinaryComparator(Bytes.toBytes(end + "")));
            filterList.addFilter(endFilter);
        }
        Filter prefixFilter = prefixFilter(rowkey);
        filterList.addFilter(prefixFilter);
        scan.setFilter(filterList);
        ResultScanner scanner = hTable.getScanner(scan);
        for (Result res : scanner) {
            try {
                NavigableMap<byte[], byte[]> map = res.getFamilyMap(FAMILY_VIOLATION_ENTITY_BYTES);
                for (Map.Entry<byte[], byte[]> entry : map.entrySet()) {
                    List<Cell> cells = res.getColumnCells(FAMILY_VIOLATION_ENTITY_BYTES, entry.getKey());
                    for (Cell cell : cells) {
                        listToReturn.add(deserializeViolation(CellUtil.cloneValue(cell)));
                    }
                }
            } catch (IOException ex) {
                LOGGER.error("[PId:{}] Error reading violations from D", policyId, ex);
            }
        }
        scanner.close();
        
        hTable.close();
        LOGGER.debug("[PId:{}] V read from D # {}", policyId, listToReturn.size());
        return listToReturn;
    }

    /**
     * Writes one Put per map entry: the row key is the entry key, the qualifier is the record's
     * event time as a string, and the value is the serialized record. Writing the same row and
     * time again adds a version to the same cell, kept up to the table's version limit.
     */
    public void insertInD(long policyId, final List<Map<String, MiniEEO>> list) {
        LOGGER.debug("[PId-{}] Writing to D .. ", policyId);
        try (final BufferedMutator m = connection.getBufferedMutator(TableName.valueOf(this.table + "_" + policyId));) {
            list.stream().forEach(vMap -> {
                // A record with event time 1700 under key k1 becomes cell ve:1700 in row k1.
                vMap.entrySet().stream().forEach(entry -> {
                    String rowkey = entry.getKey();
                    MiniEEO v = entry.getValue();
                    Put p = new Put(toBytes(rowkey));
                    String cq = v.getEventTime() + "";
                    try {
                        p.addColumn(FAMILY_VIOLATION_ENTITY_BYTES, toBytes(cq), serializeViolation(v));
                        // If serialization fails and gives null, the put is still attempted, and
                        // its error is logged and rethrown unchecked.
                        m.mutate(p);
                    } catch (IOException ex1) {
                        LOGGER.debug("[PId-{}] Error in saving violations to D", policyId, ex1);
                        // The unchecked wrapper leaves the stream lambda, and try-with-resources
                        // closes the mutator as it passes through the outer catch, which catches
                        // only IOException.
                        throw new UncheckedIOException(ex1);
                    }
                    LOGGER.debug("[PId-{}] Added to D- RK:{}", policyId, rowkey);
                });

            });
            // Sends the buffered puts before the mutator is closed.
            m.flush();
            
        } catch (IOException ex) {
            // Errors from opening, flushing or closing the mutator are logged and rethrown
            // unchecked, so callers see no checked exception.
            LOGGER.error("[PId-{}] Error saving violations in D", policyId, ex);
            throw new UncheckedIOException(ex);
        }
    }

    
    /**
     * Starts a client with default settings and no authentication, builds a DAO on it and closes
     * the client.
     */
    public static void main(String... args) throws Exception {
        HBaseConfigBean hcb = new HBaseConfigBean();
        hcb.setAuthType(HadoopConfigBean.AUTHENTICATION_TYPE.NOAUTH);
        HBaseClient hBaseClient = new HBaseClient();
        hBaseClient.initializeHBase(hcb);
        ViolationDAO dao = new ViolationDAO(hBaseClient);
        
        
        
        hBaseClient.close();
    }

    
    /**
     * Always throws; rows are decoded cell by cell through deserializeViolation instead.
     */
    @Override
    public Object retrieveRecord(Result res) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
