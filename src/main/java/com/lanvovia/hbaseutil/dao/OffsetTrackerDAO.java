/*
 * Keeps OffsetTrackerBean objects in the HBase table "offsettracker", family "ot", as
 * Java-serialized cell values. insertSet writes one bean per cell, using the bean's rgId as row
 * key and its smallestMinute as qualifier. insertMap writes one serialized List per cell, taken
 * from a nested map of row key to qualifier to beans. Both writers go through a BufferedMutator
 * and rethrow the first IOException only after flushing. read accepts either cell format, trying
 * the list form first and falling back to a single bean.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.beans.OffsetTrackerBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;

import org.apache.hadoop.hbase.TableName;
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
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class OffsetTrackerDAO extends AbstractTableDAO {

    private static final Logger LOGGER = LogManager.getLogger();

    private static final String TABLE_OFFSET_TRACKER = "offsettracker";
    private static final String FAMILY_OT = "ot";

    private enum COLUMN {
        minute
    }

    /**
     * This qualifier, "minute", is the only column retrieveRecord looks at.
     */
    public static final byte[] MINUTE = Bytes.toBytes(COLUMN.minute.toString());

    public OffsetTrackerDAO(HBaseClient hbaseClient) {
        super(hbaseClient, TABLE_OFFSET_TRACKER, FAMILY_OT);
    }

    @Override
    public Object read(String key) throws IOException {
        // Returns a List, possibly empty, of every bean stored in any cell of the row whose key
        // equals key.
        Filter filter = new RowFilter(CompareFilter.CompareOp.EQUAL, new BinaryComparator(toBytes(key)));
        return read(filter);
    }

    @Override
    public List read(Filter filter) throws IOException {
        List<OffsetTrackerBean> result = new ArrayList<>();
        try (Table t = connection.getTable(tableName);) {
            Scan scan = new Scan();

            if (filter != null) {
                scan.setFilter(filter);
            }
            List<OffsetTrackerBean> otb = null;
            try (ResultScanner scanner = t.getScanner(scan)) {
                // Every cell of every matching row is read as a serialized List of beans, the
                // format insertMap writes, or else as a single bean, the format insertSet writes,
                // and all of them are flattened into one result.
                for (Result res : scanner) {//for each PK
                    NavigableMap<byte[], byte[]> map = res.getFamilyMap(familyBytes);
                    for (Map.Entry<byte[], byte[]> entry : map.entrySet()) {
                        otb = deserializeOTBList(res.getValue(familyBytes, entry.getKey()));
                        if (otb != null) {
                            result.addAll(otb);
                        } else {
                            OffsetTrackerBean single = deserializeOTB(res.getValue(familyBytes, entry.getKey()));
                            if (single != null) {
                                result.add(single);
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void insert(Object obj) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void insertSet(Set<?> list) throws IOException {
        // The mutator buffers puts and sends them in batches. Closing it at the end of the try
        // sends anything still buffered.
        try (BufferedMutator m = connection.getBufferedMutator(TableName.valueOf(table));) {
            // The lambda cannot throw a checked IOException, so failures are collected here and
            // rethrown after the loop.
            List<IOException> failures = new ArrayList<>();
            list.forEach((obj) -> {
                OffsetTrackerBean otb = (OffsetTrackerBean) obj;
                // Example: rgId 7 and smallestMinute 15 give row "7" and column ot:"15". A second
                // bean with the same rgId and smallestMinute overwrites that cell.
                String rowkey = otb.getRgId() + "";
                Put p = new Put(toBytes(rowkey));
                String cq = otb.getSmallestMinute() + "";
                // A failure on one record is logged and the loop continues with the rest; the
                // first failure reaches the caller after the flush.
                try {
                    p.addColumn(familyBytes, toBytes(cq), serializeOTB(otb));
                    m.mutate(p);
                } catch (IOException ex) {
                    LOGGER.error("Error adding record", ex);
                    failures.add(ex);
                }
            });
            // The flush happens before any rethrow, so records that were added successfully are
            // still sent when another record failed.
            m.flush();
            if (!failures.isEmpty()) {
                throw failures.get(0);
            }
        } catch (IOException ex) {
            // The same log-and-rethrow path handles errors from opening, flushing or closing the
            // mutator as well as the first collected failure.
            LOGGER.error("[PId-{}] Error saving violations in D", ex);
            throw ex;
        }
    }

    @Override
    public Object retrieveRecord(Result res) {
        // Only a cell named "minute" is read. If it is absent, the null bytes make deserializeOTB
        // log a failure and return null, so this method returns null.
        byte[] bytes = res.getValue(familyBytes, MINUTE);
        OffsetTrackerBean otb = null;
        try {
            otb = deserializeOTB(bytes);
        } catch (IOException ex) {
            LOGGER.error("Error deserializing OTB", ex);
        }
        return otb;
    }

    /**
     * Any exception, including ClassCastException when the cell holds a List, is logged and gives
     * null. read(filter) relies on this null return when it tries both formats.
     */
    private OffsetTrackerBean deserializeOTB(byte[] bytes) throws IOException {
        OffsetTrackerBean v = null;
        try (
                 ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
                 ObjectInputStream in = new ObjectInputStream(bais);) {
            v = (OffsetTrackerBean) in.readObject();
        } catch (Exception ex) {
            LOGGER.error("Error deserializing violation", ex);
        }
        return v;
    }

    /**
     * The bean must be Serializable, or writeObject fails. Any failure is logged and returns null
     * instead of throwing.
     */
    private byte[] serializeOTB(OffsetTrackerBean v) throws IOException {
        byte[] bytes = null;
        try (
                 ByteArrayOutputStream baos = new ByteArrayOutputStream();
                 ObjectOutputStream out = new ObjectOutputStream(baos);) {
            out.writeObject(v);
            bytes = baos.toByteArray();
        } catch (Exception ex) {
            LOGGER.error("Error serializing violation", ex);
        }
        return bytes;
    }

    /**
     * Example: {"7": {"15": [a, b]}} writes row "7", column ot:"15", holding one serialized list
     * of a and b. Cells at other qualifiers of row "7" keep their values.
     */
    public void insertMap(Set<Map<String, Map<String, List<OffsetTrackerBean>>>> list) throws IOException {
        try (BufferedMutator m = connection.getBufferedMutator(TableName.valueOf(table));) {
            List<IOException> failures = new ArrayList<>();
            list.forEach((obj) -> {
                for (String rowkey : obj.keySet()) {
                    // One Put is built per row key and collects every qualifier listed for that
                    // row.
                    Put p = new Put(toBytes(rowkey));
                    for (String cq : obj.get(rowkey).keySet()) {
                        List<OffsetTrackerBean> otbList = obj.get(rowkey).get(cq);
                        try {
                            p.addColumn(familyBytes, toBytes(cq), serializeOTBList(otbList));
                            m.mutate(p);
                        } catch (IOException ex) {
                            LOGGER.error("Error adding record", ex);
                            failures.add(ex);
                        }
                    }
                }
            });
            m.flush();
            if (!failures.isEmpty()) {
                throw failures.get(0);
            }
        } catch (IOException ex) {
            LOGGER.error("[PId-{}] Error saving violations in D", ex);
            throw ex;
        }
    }

    /**
     * The cast to a List of beans is unchecked; a cell that holds no list, or a failed read
     * (logged), returns null.
     */
    private List<OffsetTrackerBean> deserializeOTBList(byte[] bytes) throws IOException {
        List<OffsetTrackerBean> v = null;
        try (
                 ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
                 ObjectInputStream in = new ObjectInputStream(bais);) {
            Object o = in.readObject();
            if (o instanceof List) {
                v = (List<OffsetTrackerBean>) o;
            }
        } catch (Exception ex) {
            LOGGER.error("Error deserializing violation", ex);
        }
        return v;
    }

    /**
     * The whole list is written as one object, so the list and every bean in it must be
     * Serializable. Any failure is logged and returns null.
     */
    private byte[] serializeOTBList(List<OffsetTrackerBean> v) throws IOException {
        byte[] bytes = null;
        try (
                 ByteArrayOutputStream baos = new ByteArrayOutputStream();
                 ObjectOutputStream out = new ObjectOutputStream(baos);) {
            out.writeObject(v);
            bytes = baos.toByteArray();
        } catch (Exception ex) {
            LOGGER.error("Error serializing violation", ex);
        }
        return bytes;
    }
}
