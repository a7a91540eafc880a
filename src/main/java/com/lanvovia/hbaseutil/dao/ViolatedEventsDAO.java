/*
 * Maps ViolatedEvent beans to rows of the HBase table violatedevents, family e, where the row key
 * is the bean's pk and the single column eventId holds its event id. Both read paths decode each
 * Result through retrieveRecord, and both write paths encode the same family and qualifier. Each
 * read or write method opens its own Table from the inherited connection and closes it before
 * returning.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.beans.ViolatedEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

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

public class ViolatedEventsDAO extends AbstractTableDAO {

    private static final Logger LOGGER = Logger.getLogger(ViolatedEventsDAO.class);

    public ViolatedEventsDAO(HBaseClient hbaseClient) {
        super(hbaseClient, "violatedevents", "e");
    }

    private static enum COLUMN {

        eventId
    };

    private static final byte[] EVENT_ID = Bytes.toBytes(COLUMN.eventId.toString());

    @Override
    public Object read(String key) throws IOException {
        ViolatedEvent ve = null;
        // Finds the row by scanning with a RowFilter that keeps only a key equal byte for byte to
        // the given one; row keys are unique, so at most one Result arrives, and null is returned
        // when none matches.
        try (Table t = connection.getTable(tableName); ResultScanner scanner = t.getScanner(new Scan().setFilter(new RowFilter(CompareFilter.CompareOp.EQUAL, new BinaryComparator(Bytes.toBytes(key)))))) {
            for (Result res : scanner) {
                ve = retrieveRecord(res);
            }
        }
        return ve;
    }

    @Override
    public List<ViolatedEvent> read(Filter filter) throws IOException {
        List<ViolatedEvent> result = new ArrayList<>();
        // A null filter scans every row, and the whole result is collected in memory before
        // returning.
        try (Table t = connection.getTable(tableName); ResultScanner scanner = t.getScanner(filter != null ? new Scan().setFilter(filter) : new Scan())) {
            for (Result res : scanner) {
                result.add(retrieveRecord(res));
            }
        }
        return result;
    }

    @Override
    public ViolatedEvent retrieveRecord(Result res) {
        // A row without an eventId cell yields a null eventId rather than an error, because
        // Result.getValue returns null for a missing cell and Bytes.toString passes null through.
        String eventId = Bytes.toString(res.getValue(familyBytes, EVENT_ID));
        String key = Bytes.toString(res.getRow());
        ViolatedEvent ve = new ViolatedEvent();
        ve.setEventId(eventId);
        ve.setPk(key);
        return ve;
    }

    @Override
    public void insert(Object obj) throws IOException {
        // The cast throws ClassCastException for any other type; the pk becomes the row key, so
        // inserting an existing pk overwrites its eventId.
        ViolatedEvent ve = (ViolatedEvent) obj;
        try (Table t = connection.getTable(tableName)) {
            Put p = new Put(Bytes.toBytes(ve.getPk()));
            p.addColumn(familyBytes, EVENT_ID, toBytes(ve.getEventId()));
            t.put(p);
        }
    }

    @Override
    public void insertSet(Set<?> list) throws IOException {
        // All Puts are built first and sent as one batch through a single Table.
        List<Put> puts = new ArrayList<>();
        for (Object obj : list) {
            ViolatedEvent ve = (ViolatedEvent) obj;
            Put p = new Put(Bytes.toBytes(ve.getPk()));
            p.addColumn(familyBytes, EVENT_ID, toBytes(ve.getEventId()));
            puts.add(p);
        }
        try (Table t = connection.getTable(tableName)) {
            t.put(puts);
        }
        puts.clear();
    }
}
