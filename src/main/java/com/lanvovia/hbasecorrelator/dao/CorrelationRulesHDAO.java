/*
 * Reads, writes and deletes cells of the HBase table correlationrulesh. In that table each row key
 * is a rule, each qualifier in family u is a rule string, and each cell value holds that pair's
 * users as bytes. Each table access takes a Table or BufferedMutator from the inherited connection
 * inside try-with-resources, except readAll(offset, max, Table), which uses the caller's table and
 * leaves it open. Reads turn every cell into a CorrelationRulesUserRecordBean of row, qualifier
 * and value. readAll pages by a per-row column offset, while getData pages by a running cell count
 * across rows.
 */
package com.lanvovia.hbasecorrelator.dao;

import com.lanvovia.application.hadoop.HadoopConfigUtil;
import com.lanvovia.application.hibernate.tables.Users;
import com.lanvovia.hbasecorrelator.CorrelationRulesUserRecordBean;
import com.lanvovia.hbasecorrelator.UsersSerializer;
import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.dao.AbstractTableDAO;
import com.lanvovia.snyper.config.beans.HadoopConfigBean;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;

import org.apache.hadoop.hbase.Cell;
import org.apache.hadoop.hbase.CellUtil;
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
import org.apache.hadoop.hbase.filter.RegexStringComparator;
import org.apache.hadoop.hbase.filter.RowFilter;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Hbase table - correlationrulesh
 *
 */
public class CorrelationRulesHDAO extends AbstractTableDAO {

    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Must name the same family that the constructor passes to the base class, since every Put,
     * Get, Delete and family-map lookup here uses these bytes.
     */
    private static final byte[] FAMILY_USERS_BYTES = Bytes.toBytes("u");
    /**
     * Column count fetched per row on each pass of readAll().
     */
    private static final int PAGE_SIZE = 10000;

    public CorrelationRulesHDAO(HBaseClient hBaseClient) {
        // The base class supplies the connection and tableName fields used by every method below.
        super(hBaseClient, "correlationrulesh", "u");
    }

    /**
     *
     * @param rule
     * @return
     * @throws IOException
     */
    @Override
    public Object read(String rule) throws IOException {
        // Cells are added from parallel stream threads, so the list is synchronized, and their
        // order within a row is not kept.
        List<CorrelationRulesUserRecordBean> list = Collections.
                synchronizedList(new ArrayList<>());
        try (Table table = connection.getTable(tableName)) {

            Scan scan = new Scan();
            // With a null rule there is no filter, so the scan returns every cell of the whole
            // table.
            if (rule != null) {
                scan.setFilter(new RowFilter(CompareFilter.CompareOp.EQUAL,
                        new BinaryComparator(Bytes.toBytes(rule))));
            }

            try (ResultScanner scanner = table.getScanner(scan)) {
                scanner.forEach(res -> {
                    res.getFamilyMap(FAMILY_USERS_BYTES).entrySet().
                            parallelStream().forEach(entry -> {
                                list.add(new CorrelationRulesUserRecordBean(
                                        Bytes.toString(res.getRow()),
                                        Bytes.toString(entry.getKey()),
                                        res.getValue(FAMILY_USERS_BYTES,
                                                entry.getKey())));
                            });
                });
            }
        }
        // Holds one bean per cell of the matching row, or an empty list when the row is absent.
        return list;
    }

    @Override
    public List read(Filter filter) throws IOException {
        throw new UnsupportedOperationException(
                "Not supported yet.");
    }

    /**
     * Stores the users of a rule string as a column of the rule's row in
     * correlationrulesh.
     *
     * @param obj
     * @throws IOException
     */
    @Override
    public void insert(Object obj) throws IOException {
        CorrelationRulesUserRecordBean crub = (CorrelationRulesUserRecordBean) obj;
        try (Table table = connection.getTable(tableName);) {
            // A second insert for the same rule and rule string writes a newer version of the same
            // cell, so reads then return the new users.
            Put put = new Put(toBytes(crub.getRule()));
            put.addColumn(FAMILY_USERS_BYTES, toBytes(crub.getRuleString()),
                    crub.getUsers());
            table.put(put);
        }

    }

    @Override
    public void insertSet(Set<?> list) throws IOException {
        throw new UnsupportedOperationException(
                "Not supported yet.");
    }

    public List<CorrelationRulesUserRecordBean> readAll() throws IOException {
        List<CorrelationRulesUserRecordBean> listToReturn = new ArrayList<>();
        int offset = 0;
        try (Table table = connection.getTable(tableName)) {
            // ColumnPaginationFilter pages the columns within each row, not the rows. For example,
            // if row A has 25000 qualifiers and row B has 3, offset 0 yields 10000 from A plus 3
            // from B, offset 10000 yields 10000, offset 20000 yields 5000, and offset 30000 yields
            // 0, which ends the loop.
            while (true) {
                List<CorrelationRulesUserRecordBean> list = readAll(offset,
                        PAGE_SIZE);
                int recordsRead = list.size();
                if (recordsRead > 0) {
                    listToReturn.addAll(list);
                }
                LOGGER.debug("O:{} M:{} READ:{}", offset, PAGE_SIZE, recordsRead);
                offset += PAGE_SIZE;
                // The loop stops only on an empty page, so the last call always reads nothing.
                if (recordsRead <= 0) {
                    break;
                }
            }
        }
        LOGGER.debug("Returning list- {}", listToReturn.size());
        return listToReturn;
    }

    public List<CorrelationRulesUserRecordBean> readAll(int offset, int max,
            Table t) throws IOException {
        List<CorrelationRulesUserRecordBean> list = Collections.
                synchronizedList(new ArrayList<>());
        Scan scan = new Scan();
        // A max of zero or less sets no filter, so every cell of every row is returned.
        if (max > 0) {
            scan.setFilter(new ColumnPaginationFilter(max, offset));
        }
        try (ResultScanner scanner = t.getScanner(scan)) {
            scanner.forEach(res -> {
                res.getFamilyMap(FAMILY_USERS_BYTES).entrySet().parallelStream().
                        forEach(entry -> {
                            list.add(new CorrelationRulesUserRecordBean(
                                    Bytes.toString(res.getRow()),
                                    Bytes.toString(entry.getKey()),
                                    res.getValue(FAMILY_USERS_BYTES, entry.getKey())));
                        });
            });
        }
        return list;
    }

    public List<CorrelationRulesUserRecordBean> readAll(int offset, int max) throws
            IOException {
        List<CorrelationRulesUserRecordBean> list = Collections.
                synchronizedList(new ArrayList<>());

        // Same as the three-argument overload, but it opens and closes its own Table.
        try (Table table = connection.getTable(tableName)) {
            Scan scan = new Scan();
            if (max > 0) {
                scan.setFilter(new ColumnPaginationFilter(max, offset));
            }

            try (ResultScanner scanner = table.getScanner(scan)) {
                scanner.forEach(res -> {
                    res.getFamilyMap(FAMILY_USERS_BYTES).entrySet().parallelStream().
                            forEach(entry -> {
                                list.add(new CorrelationRulesUserRecordBean(
                                        Bytes.toString(res.getRow()),
                                        Bytes.toString(entry.getKey()),
                                        res.getValue(FAMILY_USERS_BYTES, entry.getKey())));
                            });
                });
            }
        }
        return list;
    }

    public List<CorrelationRulesUserRecordBean> readAllManual() throws IOException {
        List<CorrelationRulesUserRecordBean> list = new ArrayList<>();
        try (Table table = connection.getTable(tableName)) {
            Scan scan = new Scan();
            // Only rows whose key starts with the bytes of "manual" are scanned.
            scan.setRowPrefixFilter(Bytes.toBytes("manual"));
            try (ResultScanner scanner = table.getScanner(scan)) {
                for (Result res : scanner) {
                    String key = Bytes.toString(res.getRow());
                    NavigableMap<byte[], byte[]> map = res.
                            getFamilyMap(FAMILY_USERS_BYTES);
                    for (Map.Entry<byte[], byte[]> entry : map.entrySet()) {
                        CorrelationRulesUserRecordBean crub
                                = new CorrelationRulesUserRecordBean();
                        crub.setRule(key);
                        crub.setRuleString(Bytes.toString(entry.getKey()));
                        crub.setUsers(res.getValue(FAMILY_USERS_BYTES, entry.getKey()));
                        list.add(crub);
                    }
                    // The count logged is the running total over all rows so far, not this row's
                    // cell count.
                    LOGGER.debug("{} # {}", key, list.size());
                }
            }
        }
        return list;
    }

    /**
     * Retrieves the record of a rule and a rule string from correlationrulesh.
     *
     * @param rule
     * @param ruleString
     * @return
     * @throws IOException
     */
    public CorrelationRulesUserRecordBean read(String rule, String ruleString) throws IOException {
        // Stays null when no cell matches both the row and the qualifier.
        CorrelationRulesUserRecordBean crub = null;
        try (Table table = connection.getTable(tableName);) {
            Scan scan = new Scan();

            // Both filters must pass, so at most the one cell at row rule and qualifier ruleString
            // comes back.
            FilterList filterList = new FilterList(
                    FilterList.Operator.MUST_PASS_ALL);
            filterList.addFilter(new RowFilter(CompareFilter.CompareOp.EQUAL,
                    new BinaryComparator(Bytes.toBytes(rule))));
            filterList.addFilter(new QualifierFilter(CompareFilter.CompareOp.EQUAL,
                    new BinaryComparator(Bytes.toBytes(ruleString))));
            scan.setFilter(filterList);

            try (ResultScanner scanner = table.getScanner(scan)) {
                for (Result res : scanner) {
                    crub = new CorrelationRulesUserRecordBean();
                    crub.setRule(rule);
                    crub.setRuleString(ruleString);
                    NavigableMap<byte[], byte[]> map = res.
                            getFamilyMap(FAMILY_USERS_BYTES);
                    // With the qualifier filter the map holds one entry; if it held more, the last
                    // one's value would win.
                    for (Map.Entry<byte[], byte[]> entry : map.entrySet()) {
                        crub.setUsers(res.getValue(FAMILY_USERS_BYTES, entry.getKey()));
                    }
                }
            }
        }
        return crub;
    }

    public List<CorrelationRulesUserRecordBean> read(String rule,
            List<String> ruleStrings) throws IOException {
        LOGGER.debug("Reading for {} # {}", rule, ruleStrings.size());
        List<CorrelationRulesUserRecordBean> list = new ArrayList<>();
        try (Table table = connection.getTable(tableName);) {
            try {
                // If ruleStrings is empty, no column is added and the Get returns the whole row.
                Get get = new Get(Bytes.toBytes(rule));
                ruleStrings.stream().forEach(ruleString -> {
                    get.addColumn(FAMILY_USERS_BYTES, Bytes.toBytes(ruleString));
                });
                Result res = table.get(get);
                NavigableMap<byte[], byte[]> map = res.
                        getFamilyMap(FAMILY_USERS_BYTES);
                // The map is null when the row or the family is absent, which gives an empty list.
                if (map != null) {
                    for (Map.Entry<byte[], byte[]> entry : map.entrySet()) {
                        CorrelationRulesUserRecordBean crub
                                = new CorrelationRulesUserRecordBean();
                        crub.setRule(rule);
                        // The family map is sorted by qualifier bytes, so results follow that
                        // order rather than the order of ruleStrings.
                        crub.setRuleString(Bytes.toString(entry.getKey()));
                        crub.setUsers(res.getValue(FAMILY_USERS_BYTES, entry.
                                getKey()));

                        list.add(crub);
                    }
                }
            } catch (IOException ex) {
                LOGGER.error("Error reading users in H", ex);
            }
        }
        LOGGER.debug("Sending List for {} # {}", rule, list.size());
        return list;
    }

    public List<CorrelationRulesUserRecordBean> readContains(String rule,
            String ruleString) throws IOException {
        List<CorrelationRulesUserRecordBean> list = new ArrayList<>();
        try (Table table = connection.getTable(tableName);) {
            Scan scan = new Scan();

            FilterList filterList = new FilterList(
                    FilterList.Operator.MUST_PASS_ALL);
            filterList.addFilter(new RowFilter(CompareFilter.CompareOp.EQUAL,
                    new BinaryComparator(Bytes.toBytes(rule))));
            // RegexStringComparator looks for the pattern anywhere in the qualifier, so it is a
            // contains-style match.
            filterList.addFilter(new QualifierFilter(CompareFilter.CompareOp.EQUAL, new RegexStringComparator(
                    ruleString)));

            scan.setFilter(filterList);

            try (ResultScanner scanner = table.getScanner(scan)) {
                for (Result res : scanner) {
                    NavigableMap<byte[], byte[]> map = res.
                            getFamilyMap(FAMILY_USERS_BYTES);
                    for (Map.Entry<byte[], byte[]> entry : map.entrySet()) {
                        CorrelationRulesUserRecordBean crub = new CorrelationRulesUserRecordBean();
                        crub.setRule(rule);
                        // Each bean stores the pattern passed in, not the qualifier that matched,
                        // so beans from different matching qualifiers carry the same ruleString.
                        crub.setRuleString(ruleString);
                        crub.setUsers(res.getValue(FAMILY_USERS_BYTES, entry.getKey()));
                        list.add(crub);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Writes through one BufferedMutator shared by the parallel stream's threads. A failure on one
     * Put is logged and the rest continue; the first failed Put, or a failed flush or close,
     * reaches the caller unchecked.
     */
    public void bulkInsert(List<CorrelationRulesUserRecordBean> records) {
        try (BufferedMutator mutator = connection.getBufferedMutator(tableName);) {
            List<IOException> failures = Collections.synchronizedList(new ArrayList<>());
            // Building each Put is independent per record; the mutator is the one shared object
            // across threads.
            records.parallelStream().forEach(crub -> {
                Put put = new Put(toBytes(crub.getRule()));
                put.addColumn(FAMILY_USERS_BYTES, toBytes(crub.getRuleString()),
                        crub.getUsers());
                try {
                    mutator.mutate(put);
                } catch (IOException ex) {
                    LOGGER.error("Error saving users in H", ex);
                    failures.add(ex);
                }
            });
            // The flush runs before the failure check, so buffered Puts that did succeed are sent
            // even when one failed.
            mutator.flush();
            if (!failures.isEmpty()) {
                // This exception is thrown inside the try, so the catch below logs it a second
                // time and wraps it.
                throw failures.get(0);
            }
            LOGGER.debug("USERS added to H # {}", records.size());
        } catch (IOException ex) {
            LOGGER.error("Error saving users in H", ex);
            throw new UncheckedIOException(ex);
        }
    }

    public void delete(String rule, String ruleString) throws IOException {
        try (Table table = connection.getTable(tableName)) {
            // Only the one qualifier is targeted; the row and its other rule strings stay.
            Delete delete = new Delete(Bytes.toBytes(rule));
            delete.addColumn(FAMILY_USERS_BYTES, toBytes(ruleString));
            table.delete(delete);
        }
    }

    /**
     * Builds one Delete per rule string and sends them in a single batched call; an empty set
     * sends an empty batch.
     */
    public void delete(String rule, Set<String> set) throws IOException {
        try (Table table = connection.getTable(tableName)) {
            List<Delete> deletes = new ArrayList<>();
            for (String ruleString : set) {
                Delete delete = new Delete(Bytes.toBytes(rule));
                delete.addColumn(FAMILY_USERS_BYTES, toBytes(ruleString));
                deletes.add(delete);
            }
            table.delete(deletes);
        }
        LOGGER.debug("Deleted for {} # {}", rule, set.size());
    }

    /**
     * Reads the bytes with Java serialization and an unchecked cast to List<Users>. Any failure,
     * including an unknown class, is logged and yields null instead of an exception.
     */
    private List<Users> deserializeUsers(byte[] bytes) throws IOException {
        List<Users> users = null;
        try (ByteArrayInputStream bais = new ByteArrayInputStream(bytes)) {
            try (
                     ObjectInputStream in = new ObjectInputStream(bais)) {
                users = (List<Users>) in.readObject();
            }
        } catch (Exception ex) {
            LOGGER.error("Error deserializing users", ex);
        }
        return users;
    }

    /**
     * Command-line check: loads the Hadoop settings, starts the HBase client, reads the whole
     * table through readAll() and logs each record's user count. Records with null users get a
     * warning instead.
     */
    public static void main(String... args) throws Exception {
        HadoopConfigBean hcb = HadoopConfigUtil.getHadoopConfiguration();
        HBaseClient hBaseClient = new HBaseClient();
        hBaseClient.initializeHBase(hcb.gethBaseConfigBean());
        LOGGER.debug("Reading all from H ..");
        List<CorrelationRulesUserRecordBean> list = new CorrelationRulesHDAO(
                hBaseClient).readAll();
        LOGGER.debug("Done # {}", list.size());
        list.stream().forEach((crub) -> {
            if (crub.getUsers() == null) {
                LOGGER.warn("Users null for {}", crub.getRuleString());
            } else {
                LOGGER.debug("{}:{} # {}", crub.getRule(), crub.getRuleString(),
                        ((List) SERIALIZER.deserialize(crub.getUsers())).size());
            }
        });
    }

    /**
     * A static field is initialized when the class loads, so it is ready before main runs even
     * though it is declared below main.
     */
    private final static UsersSerializer SERIALIZER = new UsersSerializer();

    @Override
    public Object retrieveRecord(Result res) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Counts cells, not rows, over a full scan. An IOException is logged and the count reached so
     * far is returned.
     */
    public long getCorrelationRulesCount() {
        long count = 0;
        try (Table table = connection.getTable(tableName)) {
            Scan scan = new Scan();
            try (ResultScanner scanner = table.getScanner(scan)) {
                for (Result res : scanner) {
                    count = count + res.listCells().size();
                }
            }
        } catch (IOException ex) {
            LOGGER.error(ex);
        }
        return count;
    }

    /**
     * The offset and max count cells across all rows, not rows. For example, with rows A (2 cells)
     * and B (4 cells), offset 3 and max 2 skip both cells of A and B's first, then return B's
     * second and third.
     */
    public List<Object> getData(long offset, long max) {
        // Stays null if the table cannot be opened; a failure later in the scan returns the
        // records gathered so far.
        List<Object> records = null;
        try (Table table = connection.getTable(tableName)) {
            records = new ArrayList<>();
            Scan scan = new Scan();
            try (ResultScanner scanner = table.getScanner(scan)) {
                int currentOffset = 0;
                int currentMax = 0;
                boolean breaktheloop = false;
                for (Result res : scanner) {
                    String rule = Bytes.toString(res.getRow());
                    String qualifier=null;
                    byte[] value=null;
                    for (Cell cell : res.listCells()) {
                        qualifier = Bytes.toString(CellUtil.cloneQualifier(cell));
                        value = CellUtil.cloneValue(cell);
                        if (currentOffset < offset) {
                            currentOffset++;
                            continue;
                        }
                        CorrelationRulesUserRecordBean crb = new CorrelationRulesUserRecordBean();
                        crb.setRule(rule);
                        crb.setRuleString(qualifier);
                        crb.setUsers(value);
                        records.add(crb);

                        currentMax++;
                        // The check follows the add, so a max of zero or less still returns one
                        // record once the offset is passed.
                        if (currentMax >= max) {
                            breaktheloop = true;
                            break;
                        }
                    }
                    // Leaves the outer row loop too, so no further rows are fetched after max is
                    // reached.
                    if (breaktheloop) {
                        break;
                    }
                }
            }

        } catch (IOException ex) {
            LOGGER.error(ex);
        }
        return records;
    }

}
