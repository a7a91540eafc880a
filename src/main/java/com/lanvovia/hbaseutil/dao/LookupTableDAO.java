/*
 * Reads, writes, counts, pages and searches rows of one HBase table that holds many lookup tables
 * side by side. The scans and bulkInsertSet treat each row key as a lookup table name, a "|"
 * separator and an entry key. One column family's qualifiers and values become each row's string
 * map. Methods that reach HBase open a Table or BufferedMutator from the inherited connection on
 * each call and close it with try-with-resources, and every row becomes a LookupTable through
 * retrieveRecord. Most lookup-table-scoped methods limit their scans to the name plus "|". The
 * existsInLookupTable overloads fetch rows first and then test column names or values in memory.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.beans.LookupTable;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.hadoop.hbase.client.BufferedMutator;
import org.apache.hadoop.hbase.client.Delete;
import org.apache.hadoop.hbase.client.Get;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.filter.CompareFilter;
import org.apache.hadoop.hbase.filter.Filter;
import org.apache.hadoop.hbase.filter.KeyOnlyFilter;
import org.apache.hadoop.hbase.filter.PrefixFilter;
import org.apache.hadoop.hbase.filter.RegexStringComparator;
import org.apache.hadoop.hbase.filter.RowFilter;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.log4j.Logger;

/**
 * Holds no mutable state of its own; connection, tableName and familyBytes are inherited, so one
 * instance can serve many calls.
 */
public class LookupTableDAO extends AbstractTableDAO {

    private static final org.apache.log4j.Logger LOGGER = Logger.getLogger(WatchlistDAO.class);
    /**
     * These are the method names accepted by the table-scoped existsInLookupTable and by
     * existsInRow. They work as switch labels because each is a final field with a constant
     * initializer.
     */
    final String CONDITION_EQUALS = "CONDITION_EQUALS";
    final String CONDITION_CONTAINS = "CONDITION_CONTAINS";
    final String CONDITION_DOES_NOT_CONTAIN = "CONDITION_DOES_NOT_CONTAIN";
    final String CONDITION_IN = "CONDITION_IN";
    final String CONDITION_NOT_IN = "CONDITION_NOT_IN";
    final String CONDITION_NOT_EQUALS = "CONDITION_NOT_EQUALS";
    final String CONDITION_GREATER_THAN = "CONDITION_GREATER_THAN";
    final String CONDITION_LESS_THAN = "CONDITION_LESS_THAN";
    final String CONDITION_GREATER_THAN_OR_EQUALS = "CONDITION_GREATER_THAN_OR_EQUALS";
    final String CONDITION_LESS_THAN_OR_EQUALS = "CONDITION_LESS_THAN_OR_EQUALS";
    final String CONDITION_IS_NULL = "CONDITION_IS_NULL";
    final String CONDITION_IS_NOT_NULL = "CONDITION_IS_NOT_NULL";
    final String CONDITION_STARTS_WITH = "CONDITION_STARTS_WITH";
    final String CONDITION_ENDS_WITH = "CONDITION_ENDS_WITH";
    final String CONDITION_DOES_NOT_START_WITH = "CONDITION_DOES_NOT_START_WITH";
    final String CONDITION_DOES_NOT_END_WITH = "CONDITION_DOES_NOT_END_WITH";

    /**
     * Only key is read here, to build the KEY constant.
     */
    private enum COLUMN {

        key,
        entitytype
    }

    /**
     * Selects the column-name test in the operation overloads of existsInLookupTable. Each of
     * those switches covers only some constants, and a constant without a case makes the method
     * return false.
     */
    public enum operation {
        equals, contains, does_not_contain, not_equals, starts_with, not_start_with, end_with, not_end_with
    };

    /**
     * Passes the table name and family name to the parent; the connection, tableName and
     * familyBytes fields used below are inherited.
     */
    public LookupTableDAO(HBaseClient hbaseClient) {
        super(hbaseClient, "lookuptable", "l");
    }

    /**
     * Point lookup by exact row key. It returns null when the row is absent or empty, which is the
     * case the existsInLookupTable overloads test for. The key must carry the lookup table prefix,
     * for example countries|FR.
     */
    @Override
    public Object read(String key) throws IOException {
        LookupTable w = null;
        try (Table t = this.connection.getTable(this.tableName);) {
            Get g = new Get(Bytes.toBytes(key));
            Result res = t.get(g);
            if (res != null && !res.isEmpty()) {
                w = retrieveRecord(res);
            }
        }
        return w;
    }

    /**
     * Scans the whole table, with an optional server-side filter, and collects every row; with a
     * null filter it returns all rows of all lookup tables. The full list is built before
     * returning, so callers that want only the first match still scan every match.
     */
    @Override
    public List read(Filter filter) throws IOException {
        List<LookupTable> result = new ArrayList<>();
        try (Table t = this.connection.getTable(this.tableName);) {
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
     * Like read(Filter) but also restricted to keys starting with prefix; a null or empty prefix
     * scans the whole table. setRowPrefixFilter sets the scan's start and stop rows rather than a
     * filter, so it combines with the filter instead of replacing it.
     */
    public List read(Filter filter, String prefix) throws IOException {
        List<LookupTable> result = new ArrayList<>();
        try (Table t = this.connection.getTable(this.tableName);) {
            Scan scan = new Scan();
            if (filter != null) {
                scan.setFilter(filter);
            }
            if (prefix != null && !prefix.equals("")) {
                scan.setRowPrefixFilter(Bytes.toBytes(prefix));
            }
            try (ResultScanner scanner = t.getScanner(scan)) {
                for (Result res : scanner) {
                    result.add(retrieveRecord(res));
                }
            }
        }
        return result;
    }

    @Override
    public LookupTable retrieveRecord(Result res) {
        String pk = Bytes.toString(res.getRow());

        LookupTable lt = new LookupTable();
        NavigableMap<byte[], byte[]> familyQualifiers = res.getFamilyMap(familyBytes);
        HashMap<String, String> itemsList = new HashMap<>();
        familyQualifiers.forEach((k, v) -> {
            itemsList.put(Bytes.toString(k), Bytes.toString(v));
        });
        lt.setPk(pk);
        lt.setValueMap(itemsList);
        return lt;
    }

    @Override
    public void insert(Object obj) throws IOException {

        LookupTable lt = (LookupTable) obj;
        try (Table t = this.connection.getTable(this.tableName);) {
            Put p = new Put(Bytes.toBytes(lt.getPk()));

            lt.getValueMap().forEach((k, v) -> {
                p.addColumn(
                        FAMILY_LOOK_BYTES,
                        Bytes.toBytes(k),
                        toBytes(v)
                );
            });

            t.put(p);
        }
    }

    /**
     * Qualifier bytes of the text key, taken from the COLUMN enum.
     */
    public static final byte[] KEY = Bytes.toBytes(COLUMN.key.toString());
    /**
     * The family written by insert and bulkInsertSet. Reads use familyBytes from the parent, so
     * the two must name the same family for written columns to be read back.
     */
    public static final byte[] FAMILY_LOOK_BYTES = Bytes.toBytes("l");

    @Override
    public void insertSet(Set<?> list) throws IOException {
        // A failed row is logged and the rest are still written; the first failure then reaches
        // the caller.
        List<IOException> failures = new ArrayList<>();
        list.forEach((row) -> {
            try {
                LookupTable objRow = (LookupTable) row;
                insert(objRow);
            } catch (IOException ex) {
                LOGGER.error("IOException", ex);
                failures.add(ex);
            }
        });
        if (!failures.isEmpty()) {
            // Only the first failure is rethrown; the rest are only logged.
            throw failures.get(0);
        }
    }

    /**
     * Rows are pushed from parallel stream threads into one shared BufferedMutator, so the order
     * in which puts are sent is not defined. A failure on one row is logged and the other rows
     * continue; the first failed row, or a failed flush or close, reaches the caller unchecked.
     */
    public void bulkInsertSet(Set<LookupTable> list, String lookupTableName) {
        try {
            try (BufferedMutator m = this.connection.getBufferedMutator(this.tableName)) {
                // This list is synchronized because parallel stream worker threads may add
                // failures at the same time.
                List<IOException> failures = Collections.synchronizedList(new ArrayList<>());
                // Each LookupTable becomes one Put. With table countries and pk FR the row key is
                // countries|FR, so here the pk should hold only the entry key, unlike insert.
                list.parallelStream().forEach((LookupTable lt) -> {
                    try {
                        // row key is "<lookup table name>|<pk>"
                        Put p = new Put(Bytes.toBytes(lookupTableName+"|"+ lt.getPk()));

                        lt.getValueMap().forEach((k, v) -> {
                            p.addColumn(
                                    FAMILY_LOOK_BYTES,
                                    Bytes.toBytes(k),
                                    toBytes(v)
                            );
                        });
                        m.mutate(p);

                    } catch (IOException ex1) {
                        LOGGER.error(ex1);
                        failures.add(ex1);
                    }

                });
                // Flushing before the failure check sends the rows that succeeded even when some
                // row failed. A flush error goes straight to the outer catch.
                m.flush();
                if (!failures.isEmpty()) {
                    // Throwing here still closes the mutator through try-with-resources before the
                    // outer catch wraps the exception.
                    throw failures.get(0);
                }
            }
        } catch (IOException ex) {
            LOGGER.error(ex);
            // Wrapping keeps the method free of checked exceptions; the caller gets the
            // IOException as the cause.
            throw new UncheckedIOException(ex);
        }
    }

    /**
     * Counts every row of the whole HBase table, across all lookup tables. KeyOnlyFilter strips
     * cell values, so only keys travel back.
     */
    public int getRowCount() {
        try {
            int count = 0;
            try {
                Scan s = new Scan();
                s.setFilter(new KeyOnlyFilter());
                try (Table t = this.connection.getTable(this.tableName);) {
                    try (ResultScanner rs = t.getScanner(s)) {
                        Result row;
                        while ((row = rs.next()) != null) {
                            count++;
                        }
                    }
                }
            } catch (IOException ex) {
                // If the scan fails midway, the IOException is logged and the count reached so far
                // is returned. Any other Throwable gives 0.
                LOGGER.error("IOException", ex);
            }
            return count;
        } catch (Throwable ex) {
            LOGGER.error("Throwable", ex);
            return 0;
        }
    }

    /**
     * Reads every row of the table with no prefix. On an IOException it returns the rows collected
     * before the failure.
     */
    public List<LookupTable> getListOfLookupEntities() {
        List<LookupTable> keys = new ArrayList<>();
        try {
            Scan s = new Scan();
            try (Table t = this.connection.getTable(this.tableName);) {
                try (ResultScanner rs = t.getScanner(s)) {
                    Result row;
                    while ((row = rs.next()) != null) {
                        keys.add(retrieveRecord(row));
                    }
                }
            }
        } catch (IOException ex) {
            LOGGER.error("IOException", ex);
        }
        return keys;
    }

    /**
     * Returns one page of the rows under name|. The first offset rows are skipped and up to max
     * are returned; for rows a to f, offset 2 and max 3 give c, d and e. Only name, offset and max
     * shape the result. A null or empty name, or an IOException, gives an empty list.
     */
    public List<LookupTable> getListOfLookupEntities_withFilter(String lookupTableName, String attribute, String value, int max, int offset) {
        List<LookupTable> keys = new ArrayList<>();
        try {
            if (lookupTableName == null) {
                return new ArrayList<>();
            }
            if (lookupTableName.equals("")) {
                return new ArrayList<>();
            }
            try (Table t = this.connection.getTable(this.tableName);) {
                Scan s = new Scan();
                // The prefix ends with the separator, so name "ab" does not match rows of a table
                // named "abc".
                s.setRowPrefixFilter(Bytes.toBytes(lookupTableName + "|"));
                try (ResultScanner scanner = t.getScanner(s)) {
                    int currentOffset = 0;
                    int currentMax = 0;
                    List<LookupTable> results = new ArrayList<>();
                    for (Result res : scanner) {
                        if (res == null) {
                            continue;
                        }
                        if (currentOffset < offset) {
                            currentOffset += 1;
                            continue;
                        }
                        results.add(retrieveRecord(res));
                        currentMax += 1;
                        // The limit is checked only after a row is added, so a max of 0 or less
                        // still returns one row when any remain.
                        if (currentMax >= max) {
                            break;
                        }
                    }
                    return results;
                }
            }
        } catch (IOException ex) {
            LOGGER.error("IOException", ex);
        }
        return keys;
    }

    /**
     * Returns true when the row with this exact key has any column whose value equals value,
     * whatever the column's name. A missing row or an IOException gives false.
     */
    public boolean existsInLookupTable(String key, String value) {
        try {
            LookupTable lt = (LookupTable) read(key);
            if (lt == null) {
                return false;
            }
            return lt.getValueMap().entrySet().stream().anyMatch((row) -> (row.getValue().equals(value)));
        } catch (IOException ex) {
            LOGGER.error("IOException", ex);
            return false;
        }

    }

    /**
     * Returns true only when the row has a column named exactly col holding exactly value.
     */
    public boolean existsInLookupTable(String key, String col, String value) {
        try {
            LookupTable lt = (LookupTable) read(key);
            if (lt == null) {
                return false;
            }
            return lt.getValueMap().entrySet().stream().anyMatch((row) -> (row.getValue().equals(value) && row.getKey().equals(col)));
        } catch (IOException ex) {
            LOGGER.error("IOException", ex);
            return false;
        }

    }

    /**
     * Every case needs a column whose value equals value, and operation decides how that column's
     * name must relate to col. The negative cases test each column separately. For row {a:x, b:x},
     * col a, value x and not_equals, column b satisfies the test, so the result is true.
     */
    public boolean existsInLookupTable(String key, operation operation, String col, String value) {
        try {
            LookupTable lt = (LookupTable) read(key);
            if (lt == null) {
                return false;
            }
            //TODO: Complete implementation for all operations
            switch (operation) {
                case contains:
                    return lt.getValueMap().entrySet().stream().anyMatch((row) -> (row.getValue().equals(value) && row.getKey().contains(col)));
                case does_not_contain:
                    return lt.getValueMap().entrySet().stream().anyMatch((row) -> (row.getValue().equals(value) && !row.getKey().contains(col)));
                case equals:
                    return lt.getValueMap().entrySet().stream().anyMatch((row) -> (row.getValue().equals(value) && row.getKey().equals(col)));
                case not_equals:
                    return lt.getValueMap().entrySet().stream().anyMatch((row) -> (row.getValue().equals(value) && !row.getKey().equals(col)));
                    
            }
        } catch (IOException ex) {
            LOGGER.error("IOException", ex);
            return false;
        }
        return false;
    }

    /**
     * Tests only the row's column names. The negative cases use anyMatch, so does_not_contain is
     * true when at least one name lacks col: for columns ab and cd with col a it returns true.
     */
    public boolean existsInLookupTable(String key, operation operation, String col) {
        try {
            LookupTable lt = (LookupTable) read(key);
            if (lt == null) {
                return false;
            }
            //TODO: Complete implementation for all operations
            switch (operation) {
                case contains:
                    return lt.getValueMap().entrySet().stream().anyMatch((row) -> (row.getKey().contains(col)));
                case does_not_contain:
                    return lt.getValueMap().entrySet().stream().anyMatch((row) -> (!row.getKey().contains(col)));
                case equals:
                    return lt.getValueMap().entrySet().stream().anyMatch((row) -> (row.getKey().equals(col)));
                case not_equals:
                    return lt.getValueMap().entrySet().stream().anyMatch((row) -> (!row.getKey().equals(col)));
            }
        } catch (IOException ex) {
            LOGGER.error("IOException", ex);
            return false;
        }
        return false;
    }

    /**
     * Like the key-based form, but the row tested is the first one a full-table filtered scan
     * returns in row-key order. Later matching rows are never examined. end_with has a case here
     * as well.
     */
    public boolean existsInLookupTable(Filter filter, operation operation, String col, String value) {
        try {
            LookupTable lt = (LookupTable) read(filter).stream().findFirst().orElse(null);
            if (lt == null) {
                return false;
            }
            //TODO: Complete implementation for all operations
            switch (operation) {
                case contains:
                    return lt.getValueMap().entrySet().stream().anyMatch((row) -> (row.getValue().equals(value) && row.getKey().contains(col)));
                case does_not_contain:
                    return lt.getValueMap().entrySet().stream().anyMatch((row) -> (row.getValue().equals(value) && !row.getKey().contains(col)));
                case equals:
                    return lt.getValueMap().entrySet().stream().anyMatch((row) -> (row.getValue().equals(value) && row.getKey().equals(col)));
                case not_equals:
                    return lt.getValueMap().entrySet().stream().anyMatch((row) -> (row.getValue().equals(value) && !row.getKey().equals(col)));
                case end_with:
                    return lt.getValueMap().entrySet().stream().anyMatch((row) -> (row.getValue().equals(value) && row.getKey().endsWith(col)));
            }
        } catch (IOException ex) {
            LOGGER.error("IOException", ex);
            return false;
        }
        return false;
    }

    /**
     * An IOException is logged and reported as false, the same answer as a missing row.
     */
    public boolean existsInLookupTable(String key) { // check if the lookup key exists
        try {
            LookupTable lt = (LookupTable) read(key);
            if (lt != null) {
                return true;
            }
        } catch (IOException ex) {
            LOGGER.error("IOException", ex);

        }
        return false;
    }

    /**
     * Returns true when the filtered scan yields at least one row; the whole matching set is read
     * before the first is taken.
     */
    public boolean existsInLookupTable(Filter filter) {
        try {
            LookupTable lt = (LookupTable) read(filter).stream().findFirst().orElse(null);
            if (lt != null) {
                return true;
            }
        } catch (IOException ex) {
            LOGGER.error("IOException", ex);

        }
        return false;
    }

    /**
     * Same column-name tests as the key-based form, applied to the first row the filtered scan
     * returns, with an end_with case added.
     */
    public boolean existsInLookupTable(Filter filter, operation operation, String col) {
        try {
            LookupTable lt = (LookupTable) read(filter).stream().findFirst().orElse(null);
            if (lt == null) {
                return false;
            }
            //TODO: Complete implementation for all operations
            switch (operation) {
                case contains:
                    return lt.getValueMap().entrySet().stream().anyMatch((row) -> (row.getKey().contains(col)));
                case does_not_contain:
                    return lt.getValueMap().entrySet().stream().anyMatch((row) -> (!row.getKey().contains(col)));
                case equals:
                    return lt.getValueMap().entrySet().stream().anyMatch((row) -> (row.getKey().equals(col)));
                case not_equals:
                    return lt.getValueMap().entrySet().stream().anyMatch((row) -> (!row.getKey().equals(col)));
                case end_with:
                    return lt.getValueMap().entrySet().stream().anyMatch((row) -> (row.getKey().endsWith(col)));
            }
        } catch (IOException ex) {
            LOGGER.error("IOException", ex);

        }
        return false;
    }

    /**
     * Only the first entry of keySearch is used, in that map's iteration order. Its key is the
     * text and its value the method: equals, contains, not_contains, starts_with or ends_with. An
     * empty keySearch throws NoSuchElementException, which is not caught. An unknown method leaves
     * rows empty, so the result is false. Keys are matched across all lookup tables.
     */
    public boolean existsInLookupTable(Map<String, String> keySearch, Map<String, String> rowSearch) {
        try {
            Map.Entry<String, String> keyCondition = keySearch.entrySet().iterator().next();
            String searchString = keyCondition.getKey();
            String searchMethod = keyCondition.getValue();
            ArrayList<LookupTable> rows = new ArrayList<>();
            LookupTable lt;
            Filter rowFilter;
            switch (searchMethod) {
                case "equals":
                    lt = (LookupTable) read(searchString);
                    if (lt == null) {
                        return false;
                    }
                    rows.add(lt);
                    break;
                case "contains":
                    // The pattern is unanchored, so RowFilter keeps rows whose key contains the
                    // text anywhere.
                    RegexStringComparator keyRegEx = new RegexStringComparator(StringEscapeUtils.escapeJava(searchString));
                    rowFilter = new RowFilter(CompareFilter.CompareOp.EQUAL, keyRegEx);
                    rows.addAll(read(rowFilter));
                    break;
                case "not_contains":
                    // The pattern checks every position and fails if the text starts there. So a
                    // key passes only if the text occurs nowhere: for text ab, key xaby fails and
                    // xyz passes.
                    String regex = "^((?!"+StringEscapeUtils.escapeJava(searchString)+").)*$";
                    keyRegEx = new RegexStringComparator(regex);
                    rowFilter = new RowFilter(CompareFilter.CompareOp.EQUAL, keyRegEx);
                    rows.addAll(read(rowFilter));
                    break;
                case "starts_with":
                    // PrefixFilter tests each key's start, but the scan still begins at the
                    // table's first row because no start row is set.
                    Filter prefixFilter = new PrefixFilter(Bytes.toBytes(searchString));
                    rows.addAll(read(prefixFilter));
                    break;
                case "ends_with":
                    // Anchored at the end, so only keys ending with the text pass.
                    regex = "^.*" + StringEscapeUtils.escapeJava(searchString) + "$";
                    keyRegEx = new RegexStringComparator(regex);
                    rowFilter = new RowFilter(CompareFilter.CompareOp.EQUAL, keyRegEx);
                    rows.addAll(read(rowFilter));
                    break;
            }
            if (rows.isEmpty()) {
                return false;
            }
            // With no row conditions, any matched key is enough.
            if (rowSearch.isEmpty()) {
                return true;
            }
            // A row succeeds only when every rowSearch condition holds on it, and the first such
            // row returns true. Conditions go through existsInRow, which expects the CONDITION_
            // names, not the lower-case names used for the key.
            for (LookupTable row : rows) {
                boolean satisfiedAll = true;
                for (Map.Entry<String, String> entry : rowSearch.entrySet()) {
                    String rowSearchString = entry.getKey();
                    String rowSearchMethod = entry.getValue();

                    if (!existsInRow(row, rowSearchString, rowSearchMethod)) {
                        satisfiedAll = false;
                    }
                }
                if (satisfiedAll) {
                    return true;
                }
            }
        } catch (IOException ex) {
            LOGGER.error(ex);
        }
        return false;
    }

    /**
     * Table-scoped form of the search above, using the CONDITION_ constants as method names.
     * equals reads table|text directly, and starts_with scans the prefix table|text. The regex
     * methods scan under the prefix table, without the separator, with a RowFilter on the full
     * key. A null or empty rowSearch only requires some key to match.
     */
    public boolean existsInLookupTable(String table, Map<String, String> keySearch, Map<String, String> rowSearch) {
        try {
            Map.Entry<String, String> keyCondition = keySearch.entrySet().iterator().next();
            String searchString = keyCondition.getKey();
            String searchMethod = keyCondition.getValue();
            ArrayList<LookupTable> rows = new ArrayList<>();
            LookupTable lt;
            Filter rowFilter;
            switch (searchMethod) {
                case CONDITION_EQUALS:
                    lt = (LookupTable) read(table + "|" + searchString);
                    if (lt == null) {
                        return false;
                    }
                    rows.add(lt);
                    break;
                case CONDITION_CONTAINS:
                    RegexStringComparator keyRegEx = new RegexStringComparator(StringEscapeUtils.escapeJava(searchString));
                    rowFilter = new RowFilter(CompareFilter.CompareOp.EQUAL, keyRegEx);
                    rows.addAll(read(rowFilter, table));
                    
                    break;
                case CONDITION_DOES_NOT_CONTAIN:
                    String regex = "^((?!" + StringEscapeUtils.escapeJava(searchString) + ").)*$";
                    keyRegEx = new RegexStringComparator(regex);
                    rowFilter = new RowFilter(CompareFilter.CompareOp.EQUAL, keyRegEx);
                    rows.addAll(read(rowFilter, table));
                    break;
                case CONDITION_STARTS_WITH:
                    // No filter is needed here: the prefix table|text alone narrows the scan to
                    // entries whose key starts with text.
                    rows.addAll(read(null, table + "|" + searchString));
                    break;
                case CONDITION_ENDS_WITH:
                    regex = "^.*" + StringEscapeUtils.escapeJava(searchString) + "$";
                    keyRegEx = new RegexStringComparator(regex);
                    rowFilter = new RowFilter(CompareFilter.CompareOp.EQUAL, keyRegEx);
                    rows.addAll(read(rowFilter, table));
                    break;
            }
            if (rows.isEmpty()) {
                return false;
            }
            if (rowSearch == null || rowSearch.isEmpty()) {
                return true;
            }
            for (LookupTable row : rows) {
                boolean satisfiedAll = true;
                for (Map.Entry<String, String> entry : rowSearch.entrySet()) {
                    String rowSearchString = entry.getKey();
                    String rowSearchMethod = entry.getValue();

                    if (!existsInRow(row, rowSearchString, rowSearchMethod)) {
                        satisfiedAll = false;
                    }
                }
                if (satisfiedAll) {
                    return true;
                }
            }
        } catch (IOException ex) {
            LOGGER.error(ex);
        }
        return false;
    }

    /**
     * Tests one condition against a row's column names, never its values. DOES_NOT_CONTAIN uses
     * noneMatch, so it holds only when no name contains the text, and it also holds for a row with
     * no columns. An unknown method returns false.
     */
    private boolean existsInRow(LookupTable lt, String searchString, String searchMethod) {
        switch (searchMethod) {
            case CONDITION_EQUALS:
                return lt.getValueMap().entrySet().stream().anyMatch((row) -> (row.getKey().equals(searchString)));
            case CONDITION_CONTAINS:
                return lt.getValueMap().entrySet().stream().anyMatch((row) -> (row.getKey().contains(searchString)));
            case CONDITION_DOES_NOT_CONTAIN:
                return lt.getValueMap().entrySet().stream().noneMatch((row) -> (row.getKey().contains(searchString)));
            case CONDITION_STARTS_WITH:
                return lt.getValueMap().entrySet().stream().anyMatch((row) -> (row.getKey().startsWith(searchString)));
            case CONDITION_ENDS_WITH:
                return lt.getValueMap().entrySet().stream().anyMatch((row) -> (row.getKey().endsWith(searchString)));
        }
        return false;
    }

    /**
     * Returns the column names of the first row under name|, in key order, as the table's column
     * list; columns that appear only in later rows are not listed. A null or empty name, no rows,
     * or an IOException gives an empty list.
     */
    public ArrayList<String> getLookupTableColumnList(String name) {
        LookupTable w = null;
        if (name == null) {
            return new ArrayList<>();
        }
        if (name.equals("")) {
            return new ArrayList<>();
        }
        try {
            try (Table t = this.connection.getTable(this.tableName);) {
                Scan s = new Scan();
                s.setRowPrefixFilter(Bytes.toBytes(name + "|"));
                try (ResultScanner scanner = t.getScanner(s)) {
                    Result rs = scanner.next();
                    if ((rs == null) || (rs.isEmpty())) {
                        return new ArrayList<>();
                    } else {
                        w = retrieveRecord(rs);
                    }
                }
                if (w != null) {
                    // The cast holds because toCollection(ArrayList::new) builds an ArrayList. The
                    // order is the HashMap order from retrieveRecord, not the stored qualifier
                    // order.
                    return (ArrayList<String>) w.getValueMap().entrySet().stream().map(Map.Entry::getKey).collect(Collectors.toCollection(ArrayList::new));
                } else {
                    return new ArrayList<>();
                }
            }
        } catch (IOException ex) {
            LOGGER.error(ex);
        }
        return new ArrayList<>();
    }

    /**
     * Counts rows whose key starts with name and the "|" separator, so rows of other tables whose
     * names begin with name are not counted. Returns 0 on a null or empty name or on an
     * IOException.
     */
    public int getRowCount(String name) {
        if (name == null) {
            return 0;
        }
        if (name.equals("")) {
            return 0;
        }
        try {
            try (Table t = this.connection.getTable(this.tableName);) {
                Scan s = new Scan();
                s.setRowPrefixFilter(Bytes.toBytes(name + "|"));
                int count = 0;
                try (ResultScanner scanner = t.getScanner(s)) {
                    for (Result res : scanner) {
                        count += 1;
                    }
                    return count;
                }
            }
        } catch (IOException ex) {
            LOGGER.error(ex);
        }
        return 0;
    }

    /**
     * With attribute key, counts rows under name| whose full row key matches value as an
     * unanchored regex. Otherwise it counts rows whose column attribute contains value as a
     * substring, and rows lacking that column are skipped. attribute must not be null, since
     * equals is called on it.
     */
    public int getRowCount(String lookupTableName, String attribute, String value) {
        if (lookupTableName == null) {
            return 0;
        }
        if (lookupTableName.equals("")) {
            return 0;
        }
        try {
            try (Table t = this.connection.getTable(this.tableName);) {
                Scan s = new Scan();
                s.setRowPrefixFilter(Bytes.toBytes(lookupTableName + "|"));

                if (attribute.equals("key")) {
                    RegexStringComparator keyRegEx = new RegexStringComparator(StringEscapeUtils.escapeJava(value));
                    RowFilter rowFilter = new RowFilter(CompareFilter.CompareOp.EQUAL, keyRegEx);
                    // setRowPrefixFilter only set the start and stop rows, so this filter adds to
                    // the prefix rather than replacing it.
                    s.setFilter(rowFilter);
                }

                int count = 0;
                try (ResultScanner scanner = t.getScanner(s)) {
                    for (Result res : scanner) {
                        if (res == null) {
                            continue;
                        }
                        LookupTable retrieveRecord = retrieveRecord(res);
                        if (attribute.equals("key")) {
                            count += 1;
                        } else {
                            if (retrieveRecord.getValueMap().containsKey(attribute)) {
                                if (retrieveRecord.getValueMap().get(attribute).contains(value)) {
                                    count += 1;
                                }
                            }
                        }
                    }
                }
                return count;
            }
        } catch (IOException ex) {
            LOGGER.error(ex);
        }
        return 0;
    }

    /**
     * Same paging as getListOfLookupEntities_withFilter. For rows a to f under name|, offset 4 and
     * max 5 return e and f, because the scan ends before max is reached. A max of 0 or less still
     * returns one row.
     */
    public ArrayList<LookupTable> getEntries(String name, int offset, int max) {
        System.out.println("Offset:"+offset+",Max:"+max);
        if (name == null) {
            return new ArrayList<>();
        }
        if (name.equals("")) {
            return new ArrayList<>();
        }
        try {
            try (Table t = this.connection.getTable(this.tableName);) {
                Scan s = new Scan();
                s.setRowPrefixFilter(Bytes.toBytes(name + "|"));
                try (ResultScanner scanner = t.getScanner(s)) {
                    int currentOffset = 0;
                    int currentMax = 0;
                    ArrayList<LookupTable> results = new ArrayList<>();
                    for (Result res : scanner) {
                        if (res == null) {
                            continue;
                        }
                        if (currentOffset < offset) {
                            currentOffset += 1;
                            continue;
                        }
                        results.add(retrieveRecord(res));
                        currentMax += 1;
                        if (currentMax >= max) {
                            break;
                        }
                    }
                    return results;
                }
            }
        } catch (IOException ex) {
            LOGGER.error(ex);
        }
        return new ArrayList<>();
    }

    /**
     * Pages over rows under name|. With attribute key, value is an unanchored regex on the full
     * row key; otherwise column attribute must contain value. name and value are logged, then
     * trimmed, so neither value nor attribute may be null.
     */
    public ArrayList<LookupTable> getEntries(String name, String attribute, String value, int offset, int max) {
        if (name == null) {
            LOGGER.debug("Lookup table name not defined.");
            return new ArrayList<>();
        }
        if (name.equals("")) {
            LOGGER.debug("Lookup table name not defined.");
            return new ArrayList<>();
        }
        LOGGER.info("Name: |" + name + "|, Attribute:|" + attribute + "| ,Value:|" + value + "|");
        name = name.trim();
        value = value.trim();
        try {
            try (Table t = this.connection.getTable(this.tableName);) {
                Scan s = new Scan();
                s.setRowPrefixFilter(Bytes.toBytes(name + "|"));

                if (attribute.equals("key")) {
                    RegexStringComparator keyRegEx = new RegexStringComparator(StringEscapeUtils.escapeJava(value));
                    RowFilter rowFilter = new RowFilter(CompareFilter.CompareOp.EQUAL, keyRegEx);
                    s.setFilter(rowFilter);
                }
                try (ResultScanner scanner = t.getScanner(s)) {
                    int currentOffset = 0;
                    int currentMax = 0;
                    ArrayList<LookupTable> results = new ArrayList<>();
                    for (Result res : scanner) {
                        if (res == null) {
                            continue;
                        }
                        // The offset counts every scanned row under the prefix, matching or not.
                        // When attribute names a column, offset 2 skips the first two rows even if
                        // neither holds the value.
                        if (currentOffset < offset) {
                            currentOffset += 1;
                            continue;
                        }
                        LookupTable retrieveRecord = retrieveRecord(res);
                        if (attribute.equals("key")) {
                            // retrieveRecord runs again here, so the list receives a new object
                            // built from the same Result, not the one that was tested.
                            results.add(retrieveRecord(res));
                            currentMax += 1;
                            if (currentMax >= max) {
                                break;
                            }
                        } else {
                            if (retrieveRecord.getValueMap().containsKey(attribute)) {
                                if (retrieveRecord.getValueMap().get(attribute).contains(value)) {
                                    results.add(retrieveRecord(res));
                                    currentMax += 1;
                                    if (currentMax >= max) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    return results;
                }
            }
        } catch (IOException ex) {
            LOGGER.error(ex);
        }
        return new ArrayList<>();
    }

    /**
     * Removes every row under lookupTableName| by collecting one Delete per row key and sending
     * them as one batch call. The separator keeps rows of tables whose names merely begin with
     * this name. A null or empty name does nothing, and an IOException is logged.
     */
    public void deleteMembers(String lookupTableName) {
        if (lookupTableName == null || lookupTableName.equals("")) {
            return;
        }
        try {
            try (Table t = this.connection.getTable(this.tableName);) {
                Scan s = new Scan();
                s.setRowPrefixFilter(Bytes.toBytes(lookupTableName + "|"));
                Result rr;
                List<Delete> listOfBatchDelete = new ArrayList<>();
                try (ResultScanner rs = t.getScanner(s)) {
                    while ((rr = rs.next()) != null) {
                        Delete d = new Delete(rr.getRow());
                        listOfBatchDelete.add(d);
                    }
                    t.delete(listOfBatchDelete);
                }
            }
        } catch (IOException ex) {
            LOGGER.error(ex);
        }
    }

    /**
     * The scan prefix has no separator, so it also returns rows of tables such as orders2 when the
     * name is orders. The split on | keeps only keys whose part before the first | equals the name
     * exactly, and a key with no | is kept only if it equals the name. An IOException returns the
     * rows gathered so far.
     */
    public List<LookupTable> getAllRows(String lookupTableName) {
        List<LookupTable> result = new ArrayList<>();
        try {
            try (Table t = this.connection.getTable(this.tableName);) {
                Scan scan = new Scan();
                scan.setRowPrefixFilter(Bytes.toBytes(lookupTableName));
                try (ResultScanner scanner = t.getScanner(scan)) {
                    for (Result res : scanner) {
                        LookupTable retrieveRecord = retrieveRecord(res);
                        if (retrieveRecord.getPk().split("\\|")[0].equals(lookupTableName)) {
                            result.add(retrieveRecord);
                        }
                    }
                }
            }
        } catch (IOException ex) {
            LOGGER.error(ex);
        }
        return result;
    }

}
