/*
 * Maps WatchlistMember beans to the HBase table watchlistmember, family wm, keyed by the bean's
 * pk, with seven columns each written from a String: numbers are stored as their Java string form
 * and parsed back on read. retrieveRecord is the one decoder shared by both read paths. insert,
 * insertSet and bulkInsertSet encode the same seven columns the same way, so a column added to one
 * writer must be added to the other two and to retrieveRecord. insertSet sends one synchronous
 * batch through a Table, while bulkInsertSet streams Puts from parallel threads into a
 * BufferedMutator.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.beans.WatchlistMember;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.hadoop.hbase.client.BufferedMutator;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.filter.BinaryComparator;
import org.apache.hadoop.hbase.filter.CompareFilter;
import org.apache.hadoop.hbase.filter.Filter;
import org.apache.hadoop.hbase.filter.RowFilter;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.log4j.Logger;

public class WatchListMemberDAO extends AbstractTableDAO {

    private static final Logger LOGGER = Logger.getLogger(WatchListMemberDAO.class);

    public WatchListMemberDAO(HBaseClient hbaseClient) {
        super(hbaseClient, "watchlistmember", "wm");
    }

    private static enum COLUMN {

        /**
         * The qualifier entityTime is the column that carries the bean's entity type, on write and
         * on read.
         */
        entityTime, watchlistName, reason, createDate, confidenceFactor, decayFactor, expiryDate
    };

    /**
     * Qualifier bytes are the enum constant names, so renaming a constant changes the stored
     * column and existing cells under the old name are no longer read.
     */
    public static final byte[] CONFIDENCE_FACTOR = Bytes.toBytes(COLUMN.confidenceFactor.toString());
    public static final byte[] CREATE_DATE = Bytes.toBytes(COLUMN.createDate.toString());
    public static final byte[] DECAY_FACTOR = Bytes.toBytes(COLUMN.decayFactor.toString());
    public static final byte[] ENTITY_TIME = Bytes.toBytes(COLUMN.entityTime.toString());
    public static final byte[] EXPIRY_DATE = Bytes.toBytes(COLUMN.expiryDate.toString());
    public static final byte[] REASON = Bytes.toBytes(COLUMN.reason.toString());
    public static final byte[] WATCHLIST_NAME = Bytes.toBytes(COLUMN.watchlistName.toString());

    @Override
    public Object read(String key) throws IOException {
        WatchlistMember wm = null;
        // Same exact-key filtered scan as in ViolatedEventsDAO: at most one row can match, and
        // null means no row has this key.
        try (Table t = connection.getTable(tableName); ResultScanner scanner = t.getScanner(new Scan().setFilter(new RowFilter(CompareFilter.CompareOp.EQUAL, new BinaryComparator(Bytes.toBytes(key)))))) {
            for (Result res : scanner) {
                wm = retrieveRecord(res);
            }
        }
        return wm;
    }

    @Override
    public List read(Filter filter) throws IOException {
        List<WatchlistMember> result = new ArrayList<>();
        // A null filter scans the whole table; every row is decoded and held in the returned list.
        try (Table t = connection.getTable(tableName); ResultScanner scanner = t.getScanner(filter != null ? new Scan().setFilter(filter) : new Scan())) {
            for (Result res : scanner) {
                result.add(retrieveRecord(res));
            }
        }
        return result;
    }

    @Override
    public WatchlistMember retrieveRecord(Result res) {
        String confidenceFactor = Bytes.toString(res.getValue(familyBytes, CONFIDENCE_FACTOR));
        String createDate = Bytes.toString(res.getValue(familyBytes, CREATE_DATE));
        String decayFactor = Bytes.toString(res.getValue(familyBytes, DECAY_FACTOR));
        String reason = Bytes.toString(res.getValue(familyBytes, REASON));
        String expiryDate = Bytes.toString(res.getValue(familyBytes, EXPIRY_DATE));
        String watchListName = Bytes.toString(res.getValue(familyBytes, WATCHLIST_NAME));
        String entityType = Bytes.toString(res.getValue(familyBytes, ENTITY_TIME));
        String key = Bytes.toString(res.getRow());
        WatchlistMember wm = new WatchlistMember();
        // The numeric fields pass through getValue and then the parse methods, which throw
        // NumberFormatException on text that is not a number, so one bad cell fails the whole
        // read, including every row of a scan. Example: the cell text 0.75 becomes
        // confidenceFactor 0.75.
        wm.setConfidenceFactor(Double.parseDouble(getValue(confidenceFactor)));
        wm.setCreateDate(Long.parseLong(getValue(createDate)));
        wm.setDecayFactor(Double.parseDouble(getValue(decayFactor)));
        wm.setReason(reason);
        // expiryDate is a double, so a value of 12345678.0 is written as 1.2345678E7 by the string
        // conversion in the writers, and Double.parseDouble reads that form back unchanged.
        wm.setExpiryDate(Double.parseDouble(getValue(expiryDate)));
        wm.setWatchlistName(watchListName);
        wm.setEntityType(entityType);
        wm.setPk(key);
        return wm;
    }

    @Override
    public void insert(Object obj) throws IOException {
        WatchlistMember wm = (WatchlistMember) obj;
        try (Table t = connection.getTable(tableName)) {
            Put p = new Put(Bytes.toBytes(wm.getPk()));
            // Appending an empty string turns each number into its decimal text, e.g. createDate
            // 1500 becomes 1500 and decayFactor 0.5 becomes 0.5, the form retrieveRecord parses.
            p.addColumn(familyBytes, CONFIDENCE_FACTOR, toBytes(wm.getConfidenceFactor() + ""));
            p.addColumn(familyBytes, CREATE_DATE, toBytes(wm.getCreateDate() + ""));
            p.addColumn(familyBytes, DECAY_FACTOR, toBytes(wm.getDecayFactor() + ""));
            p.addColumn(familyBytes, ENTITY_TIME, toBytes(wm.getEntityType()));
            p.addColumn(familyBytes, EXPIRY_DATE, toBytes(wm.getExpiryDate() + ""));
            // A null reason is stored as the text null, because string concatenation renders null
            // that way; on read it comes back as that text, not as null.
            p.addColumn(familyBytes, REASON, toBytes(wm.getReason() + ""));
            p.addColumn(familyBytes, WATCHLIST_NAME, toBytes(wm.getWatchlistName()));
            t.put(p);
        }
    }

    @Override
    public void insertSet(Set<?> list) throws IOException {
        // Every Put is built in memory before one batch put, so the whole set is held in the list
        // until the call returns.
        List<Put> puts = new ArrayList<>();
        for (Object obj : list) {
            WatchlistMember wm = (WatchlistMember) obj;
            Put p = new Put(Bytes.toBytes(wm.getPk()));
            p.addColumn(familyBytes, CONFIDENCE_FACTOR, toBytes(wm.getConfidenceFactor() + ""));
            p.addColumn(familyBytes, CREATE_DATE, toBytes(wm.getCreateDate() + ""));
            p.addColumn(familyBytes, DECAY_FACTOR, toBytes(wm.getDecayFactor() + ""));
            p.addColumn(familyBytes, ENTITY_TIME, toBytes(wm.getEntityType()));
            p.addColumn(familyBytes, EXPIRY_DATE, toBytes(wm.getExpiryDate() + ""));
            p.addColumn(familyBytes, REASON, toBytes(wm.getReason() + ""));
            p.addColumn(familyBytes, WATCHLIST_NAME, toBytes(wm.getWatchlistName()));
            puts.add(p);
        }
        try (Table t = connection.getTable(tableName)) {
            t.put(puts);
        }
        puts.clear();
    }

    /**
     * Builds Puts on parallel threads and feeds one shared BufferedMutator, which HBase allows
     * from many threads. Write order across rows is undefined. Failures are logged per row, so
     * the other rows still go out; the first failed row, or a failed flush or close, reaches the
     * caller unchecked.
     */
    public void bulkInsertSet(Set<WatchlistMember> list) {
        try (BufferedMutator m = connection.getBufferedMutator(tableName)) {
            // Synchronized because the lambda adds to it from several fork-join threads at once.
            List<IOException> failures = Collections.synchronizedList(new ArrayList<>());
            list.parallelStream().forEach((wm) -> {
                try {
                    Put p = new Put(Bytes.toBytes(wm.getPk()));
                    p.addColumn(familyBytes, CONFIDENCE_FACTOR, toBytes(wm.getConfidenceFactor() + ""));
                    p.addColumn(familyBytes, CREATE_DATE, toBytes(wm.getCreateDate() + ""));
                    p.addColumn(familyBytes, DECAY_FACTOR, toBytes(wm.getDecayFactor() + ""));
                    p.addColumn(familyBytes, ENTITY_TIME, toBytes(wm.getEntityType()));
                    p.addColumn(familyBytes, EXPIRY_DATE, toBytes(wm.getExpiryDate() + ""));
                    p.addColumn(familyBytes, REASON, toBytes(wm.getReason() + ""));
                    p.addColumn(familyBytes, WATCHLIST_NAME, toBytes(wm.getWatchlistName()));
                    m.mutate(p);
                } catch (IOException ioEx) {
                    LOGGER.error(ioEx);
                    failures.add(ioEx);
                }
            });
            // Sends whatever is still buffered before the mutator is closed. A failure here is
            // logged and rethrown unchecked.
            m.flush();
            // Checked only after flush, so the rows that succeeded have been sent before the first
            // failure is thrown; that throw lands in the catch below, which logs it a second time
            // and wraps it.
            if (!failures.isEmpty()) {
                throw failures.get(0);
            }
        } catch (IOException ioEx) {
            LOGGER.error(ioEx);
            throw new UncheckedIOException(ioEx);
        }
    }
}
