/*
 * Reads and writes AEEOffsetRanges records in the aeeoffsetranges table, family aeeor. Each
 * record's pk is the row key, and each field is stored as text under a qualifier named after a
 * COLUMN constant. insert and retrieveRecord mirror each other: text that insert writes is parsed
 * back with Long.parseLong or Boolean.parseBoolean. Both read methods open a Table per call, scan
 * it, and map each Result through retrieveRecord.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.HBaseConstants;
import com.lanvovia.hbaseutil.beans.AEEOffsetRanges;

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
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AEEOffsetRangesDAO extends AbstractTableDAO {

    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * The constant names are lowercase so that toString gives the qualifier text directly; for
     * example, policyid becomes "policyid". pk gets no qualifier because it is the row key.
     */
    private enum COLUMN {

        pk, policyid, partition, rgid, eventtime, deletionflag
    }

    private static final byte[] POLICYID = Bytes.toBytes(COLUMN.policyid.toString());
    private static final byte[] PARTITION = Bytes.toBytes(COLUMN.partition.toString());
    private static final byte[] RGID = Bytes.toBytes(COLUMN.rgid.toString());
    private static final byte[] EVENT_TIME = Bytes.toBytes(COLUMN.eventtime.toString());
    private static final byte[] DELITION_FLAG = Bytes.toBytes(COLUMN.deletionflag.toString());

    @Override
    public void insertSet(Set<?> list) throws IOException {
        // Always throws, so records can only be written one at a time through insert.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public AEEOffsetRangesDAO(HBaseClient hbaseClient) {
        // connection, tableName and familyBytes, used below, come from AbstractTableDAO.
        super(hbaseClient, HBaseConstants.AEE_TABLE_OFFSET_RANGES, HBaseConstants.AEE_FAMILY_OFFSETS);
    }

    @Override
    public void insert(Object obj) throws IOException {
        // A non-AEEOffsetRanges argument fails here with ClassCastException before any table is
        // opened.
        AEEOffsetRanges or = (AEEOffsetRanges) obj;
        try (Table t = connection.getTable(tableName)) {
            Put p = new Put(Bytes.toBytes(or.getPk()));
            // Appending "" stores the decimal text; for example, policy 42 becomes the bytes of
            // "42", which retrieveRecord parses back.
            p.addColumn(familyBytes, POLICYID, Bytes.toBytes(or.getPolicyID() + ""));
            p.addColumn(familyBytes, PARTITION, Bytes.toBytes(or.getPartition() + ""));
            p.addColumn(familyBytes, RGID, Bytes.toBytes(or.getRgID() + ""));
            p.addColumn(familyBytes, EVENT_TIME, Bytes.toBytes(or.getEventTime() + ""));
            p.addColumn(familyBytes, DELITION_FLAG, Bytes.toBytes(or.isDeletionFlag() + ""));
            t.put(p);
        }

    }

    @Override
    public Object read(String key) throws IOException {
        AEEOffsetRanges aor = null;
        try (Table t = connection.getTable(tableName)) {
            Scan scan = new Scan();
            // Only rows whose key bytes equal key pass, but the scan still walks the whole table.
            Filter filter = new RowFilter(CompareFilter.CompareOp.EQUAL, new BinaryComparator(Bytes.toBytes(key)));
            scan.setFilter(filter);
            try (ResultScanner scanner = t.getScanner(scan)) {
                // If several rows match, the last one wins; with no match, null is returned.
                for (Result res : scanner) {
                    aor = retrieveRecord(res);
                }
            }
        }
        return aor;
    }

    @Override
    public List read(Filter filter) throws IOException {
        List<AEEOffsetRanges> result = new ArrayList<>();
        try (Table t = connection.getTable(tableName)) {
            Scan scan = new Scan();
            // With a null filter, every row in the table is returned.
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
    public AEEOffsetRanges retrieveRecord(Result res) {
        String pid = Bytes.toString(res.getValue(familyBytes, POLICYID));
        String parttion = Bytes.toString(res.getValue(familyBytes, PARTITION));
        String rgid = Bytes.toString(res.getValue(familyBytes, RGID));
        String eventtime = Bytes.toString(res.getValue(familyBytes, EVENT_TIME));
        String deltionFlag = Bytes.toString(res.getValue(familyBytes, DELITION_FLAG));
        String key = Bytes.toString(res.getRow());
        AEEOffsetRanges aor = new AEEOffsetRanges();
        // A non-numeric stored value makes Long.parseLong throw NumberFormatException, aborting
        // the whole read.
        aor.setPolicyID(Long.parseLong(getValue(pid)));
        aor.setPartition(Long.parseLong(getValue(parttion)));
        aor.setRgID(Long.parseLong(getValue(rgid)));
        aor.setEventTime(Long.parseLong(getValue(eventtime)));
        // Only "true" in any letter case yields true, so a missing column reads as false.
        aor.setDeletionFlag(Boolean.parseBoolean(deltionFlag));
        aor.setPk(key);
        return aor;
    }

}
