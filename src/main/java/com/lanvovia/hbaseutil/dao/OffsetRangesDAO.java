/*
 * Stores and loads OffsetRanges records in the HBase table "offsetranges", family "or", with one
 * row per record keyed by its pk. insert writes job, topic, partition and both offsets as text
 * cells in a single Put. Both read methods scan the table and turn each matching row into a bean
 * through retrieveRecord, which parses the text cells back into numbers. The write encoding and
 * the parsing in retrieveRecord must stay in step.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.beans.OffsetRanges;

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

public class OffsetRangesDAO extends AbstractTableDAO {

    /**
     * Each constant's name, via toString, is the stored column qualifier, so renaming a constant
     * changes which column is written and read.
     */
    private enum COLUMN {
        job, topic, partition, fromOffset, untilOffset
    }

    public OffsetRangesDAO(HBaseClient hbaseClient) {
        super(hbaseClient, "offsetranges", "or");
    }

    @Override
    public void insert(Object obj) throws IOException {
        OffsetRanges or = (OffsetRanges) obj;

        // A table handle is opened for each call and closed by try-with-resources when the put
        // completes or fails.
        try (Table t = connection.getTable(tableName);) {
            Put p = new Put(Bytes.toBytes(or.getPk()));
            p.addColumn(familyBytes, JOB, toBytes(or.getJob()));
            p.addColumn(familyBytes, TOPIC, toBytes(or.getTopic()));
            // Numbers are stored as decimal text: partition 3 becomes the bytes of "3" and
            // fromOffset 1200 the bytes of "1200". retrieveRecord parses these back with
            // Integer.parseInt and Long.parseLong.
            p.addColumn(familyBytes, PARTITION, toBytes(or.getPartition() + ""));
            p.addColumn(familyBytes, FROM_OFFSET, toBytes(or.getFromOffset() + ""));
            p.addColumn(familyBytes, UNTIL_OFFSET, toBytes(or.getUntilOffset() + ""));
            // All five cells go into one Put, so the row's columns are written together in one
            // request.
            t.put(p);
        }
    }

    @Override
    public Object read(String key) throws IOException {
        OffsetRanges or = null;
        try (Table t = connection.getTable(tableName);) {
            Scan scan = new Scan();
            // The filter runs during a scan of the whole table and keeps only the row whose key
            // equals key byte for byte. With no match, the loop never runs and null is returned.
            Filter filter = new RowFilter(CompareFilter.CompareOp.EQUAL, new BinaryComparator(Bytes.toBytes(key)));
            scan.setFilter(filter);

            try (ResultScanner scanner = t.getScanner(scan)) {
                for (Result res : scanner) {
                    // If several results arrived, the last would win; because row keys are unique,
                    // at most one row matches an exact key.
                    or = retrieveRecord(res);
                }
            }
        }
        return or;
    }

    /**
     * These qualifiers are "job", "topic", "partition", "fromOffset" and "untilOffset", taken from
     * the enum constant names.
     */
    private static final byte[] JOB = Bytes.toBytes(COLUMN.job.toString());
    private static final byte[] TOPIC = Bytes.toBytes(COLUMN.topic.toString());
    private static final byte[] PARTITION = Bytes.toBytes(COLUMN.partition.toString());
    private static final byte[] FROM_OFFSET = Bytes.toBytes(COLUMN.fromOffset.toString());
    private static final byte[] UNTIL_OFFSET = Bytes.toBytes(COLUMN.untilOffset.toString());

    @Override
    public List read(Filter filter) throws IOException {
        List<OffsetRanges> result = new ArrayList<>();
        try (Table t = connection.getTable(tableName);) {
            Scan scan = new Scan();
            // A null filter leaves the scan unfiltered, so every row of the table is returned.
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

    @Override
    public OffsetRanges retrieveRecord(Result res) {

        // For an absent cell, getValue gives null and Bytes.toString passes that null on.
        String job = Bytes.toString(res.getValue(familyBytes, JOB));
        String topic = Bytes.toString(res.getValue(familyBytes, TOPIC));
        String partition = Bytes.toString(res.getValue(familyBytes, PARTITION));
        String fromOffset = Bytes.toString(res.getValue(familyBytes, FROM_OFFSET));
        String untilOffset = Bytes.toString(res.getValue(familyBytes, UNTIL_OFFSET));

        // The row key is restored as pk, mirroring the key that insert used for the Put.
        String key = Bytes.toString(res.getRow());

        OffsetRanges or = new OffsetRanges();
        or.setJob(job);
        or.setTopic(topic);
        // partition must be present and a valid int. Otherwise parseInt throws
        // NumberFormatException, which aborts the whole read or scan that called this method.
        or.setPartition(Integer.parseInt(partition));
        // Both offsets pass through the inherited getValue before being parsed as long values.
        or.setFromOffset(Long.parseLong(getValue(fromOffset)));
        or.setUntilOffset(Long.parseLong(getValue(untilOffset)));
        or.setPk(key);

        return or;
    }

    @Override
    public void insertSet(Set<?> list) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
