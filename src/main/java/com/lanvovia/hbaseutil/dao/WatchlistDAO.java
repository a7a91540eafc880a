/*
 * Maps WatchList beans to the HBase table watchlist, family w, keyed by pk, with three columns for
 * name, type and criticality. read(String) fetches one row by Get, while read(Filter) and
 * getListOfWatchList scan, and all three decode through retrieveRecord. Writes come as a single
 * Put, a batched Put list, or a parallel BufferedMutator load. getListOfWatchList,
 * getListOfWatchListNames and deleteWL open an HTable from hbaseClient's configuration instead of
 * the inherited connection, and they log IOExceptions instead of throwing them.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.beans.WatchList;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.apache.hadoop.hbase.client.BufferedMutator;
import org.apache.hadoop.hbase.client.Delete;
import org.apache.hadoop.hbase.client.Get;
import org.apache.hadoop.hbase.client.HTable;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.filter.Filter;
import org.apache.hadoop.hbase.filter.KeyOnlyFilter;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.log4j.Logger;

public class WatchlistDAO extends AbstractTableDAO {

    private static final Logger LOGGER = Logger.getLogger(WatchlistDAO.class);

    public WatchlistDAO(HBaseClient hbaseClient) {
        super(hbaseClient, "watchlist", "w");
    }

    private static enum COLUMN {

        /**
         * Qualifiers are the all-lowercase constant names, e.g. watchlistname, unlike the
         * camel-case qualifiers of the watchlistmember table.
         */
        watchlistname, watchlisttype, criticality
    };

    @Override
    public Object read(String key) throws IOException {
        WatchList w = null;
        try (Table t = connection.getTable(tableName)) {
            // Looks up the exact row by Get rather than by a filtered scan.
            Get g = new Get(Bytes.toBytes(key));
            Result res = t.get(g);
            // An empty Result means no such row, and null is returned then.
            if (res != null && !res.isEmpty()) {
                w = retrieveRecord(res);
            }
            t.close();
        }
        return w;
    }

    @Override
    public List read(Filter filter) throws IOException {
        List<WatchList> result = new ArrayList<>();
        // A null filter scans every row of the table.
        try (Table t = connection.getTable(tableName); ResultScanner scanner = t.getScanner(filter != null ? new Scan().setFilter(filter) : new Scan())) {
            for (Result res : scanner) {
                result.add(retrieveRecord(res));
            }
        }
        return result;
    }

    @Override
    public WatchList retrieveRecord(Result res) {
        // Only the name goes through getValue; criticality and type are set as read, so a missing
        // cell leaves them null.
        String watchListName = Bytes.toString(res.getValue(familyBytes, WATCHLIST_NAME));
        String criticality = Bytes.toString(res.getValue(familyBytes, CRITICALITY));
        String watchListType = Bytes.toString(res.getValue(familyBytes, WATCHLIST_TYPE));
        String key = Bytes.toString(res.getRow());
        WatchList w = new WatchList();
        w.setWatchListName(getValue(watchListName));
        w.setCriticality(criticality);
        w.setWatchListType(watchListType);
        w.setPk(key);
        return w;
    }

    @Override
    public void insert(Object obj) throws IOException {
        WatchList w = (WatchList) obj;
        try (Table t = connection.getTable(tableName)) {
            Put p = new Put(Bytes.toBytes(w.getPk()));
            // Appending an empty string means a null field is stored as the text null rather than
            // left out.
            p.addColumn(familyBytes, WATCHLIST_NAME, toBytes(w.getWatchListName() + ""));
            p.addColumn(familyBytes, CRITICALITY, toBytes(w.getCriticality() + ""));
            p.addColumn(familyBytes, WATCHLIST_TYPE, toBytes(w.getWatchListType() + ""));
            t.put(p);
        }
    }

    /**
     * Declared after the methods that use them, which works because static fields are set when the
     * class loads, before any instance method runs.
     */
    public static final byte[] WATCHLIST_NAME = Bytes.toBytes(COLUMN.watchlistname.toString());
    public static final byte[] CRITICALITY = Bytes.toBytes(COLUMN.criticality.toString());
    public static final byte[] WATCHLIST_TYPE = Bytes.toBytes(COLUMN.watchlisttype.toString());

    @Override
    public void insertSet(Set<?> list) throws IOException {
        // All Puts are built first, then sent as one batch through a single Table.
        List<Put> puts = new ArrayList<>();
        for (Object obj : list) {
            WatchList w = (WatchList) obj;
            Put p = new Put(Bytes.toBytes(w.getPk()));
            p.addColumn(familyBytes, WATCHLIST_NAME, toBytes(w.getWatchListName() + ""));
            p.addColumn(familyBytes, CRITICALITY, toBytes(w.getCriticality() + ""));
            p.addColumn(familyBytes, WATCHLIST_TYPE, toBytes(w.getWatchListType() + ""));
            puts.add(p);
        }
        try (Table t = connection.getTable(tableName)) {
            t.put(puts);
        }
        puts.clear();
    }

    /**
     * Parallel Puts share one BufferedMutator. Per-row errors are logged and the other rows still
     * go out; the first of them, or a failed flush or close, reaches the caller unchecked.
     */
    public void bulkInsertSet(Set<WatchList> list) {
        try (BufferedMutator m = connection.getBufferedMutator(tableName)) {
            // Synchronized because parallel stream threads add to it concurrently.
            List<IOException> failures = Collections.synchronizedList(new ArrayList<>());
            list.parallelStream().forEach((w) -> {
                try {
                    Put p = new Put(Bytes.toBytes(w.getPk()));
                    p.addColumn(familyBytes, WATCHLIST_NAME, toBytes(w.getWatchListName() + ""));
                    p.addColumn(familyBytes, CRITICALITY, toBytes(w.getCriticality() + ""));
                    p.addColumn(familyBytes, WATCHLIST_TYPE, toBytes(w.getWatchListType() + ""));
                    m.mutate(p);
                } catch (IOException ioEx) {
                    LOGGER.error(ioEx);
                    failures.add(ioEx);
                }
            });
            m.flush();
            // Checked after flush, so successful rows are sent before the first per-row failure is
            // rethrown through the catch below.
            if (!failures.isEmpty()) {
                throw failures.get(0);
            }
        } catch (IOException ioEx) {
            LOGGER.error(ioEx);
            throw new UncheckedIOException(ioEx);
        }
    }

    public ArrayList<WatchList> getListOfWatchList() {
        ArrayList<WatchList> keys = new ArrayList<>();
        try {
            Scan s = new Scan();
            // Scans every row with no filter, through its own HTable built from the client's
            // configuration.
            HTable table = new HTable(hbaseClient.getConfig(), getTableName());
            ResultScanner rs = table.getScanner(s);
            Result row;
            while ((row = rs.next()) != null) {
                keys.add(retrieveRecord(row));
            }
            table.close();
        } catch (IOException ex) {
            LOGGER.error("IOException", ex);
        }
        return keys;
    }

    public ArrayList<String> getListOfWatchListNames() {
        ArrayList<String> keys = new ArrayList<>();
        try {
            Scan s = new Scan();
            // KeyOnlyFilter makes the server send cells without their values, so only keys travel;
            // the names returned are row keys, which retrieveRecord stores as pk, not the
            // watchlistname column.
            s.setFilter(new KeyOnlyFilter());

            HTable table = new HTable(hbaseClient.getConfig(), getTableName());
            ResultScanner rs = table.getScanner(s);
            Result row;
            while ((row = rs.next()) != null) {
                keys.add(Bytes.toString((row.getRow())));
            }
            table.close();
        } catch (IOException ex) {
            LOGGER.error("IOException", ex);
        }

        return keys;
    }

    public void deleteWL(String rowId) {
        try {
            Delete delete;
            delete = new Delete(Bytes.toBytes(rowId));
            // deleteColumn removes only the latest version of each named column; older versions
            // and any other columns of the row remain.
            delete.deleteColumn(familyBytes, WATCHLIST_NAME);
            delete.deleteColumn(familyBytes, CRITICALITY);
            delete.deleteColumn(familyBytes, WATCHLIST_TYPE);
            HTable table = new HTable(hbaseClient.getConfig(), getTableName());
            table.delete(delete);
            table.close();
        } catch (IOException ex) {
            // The error is logged and swallowed, so the caller cannot tell whether the delete
            // happened.
            LOGGER.error("IOExceptiopn", ex);
        }
    }
}
