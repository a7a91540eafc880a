/*
 * Reads and writes error records in the HBase table "snyprerrors" under column family "e", where
 * each row holds one string in column "error" and the row key is the record's rowkey. Every reader
 * opens a Table from the inherited connection, runs a Scan, maps each Result to a SnyperError
 * through retrieveRecord, and closes the scanner and table before returning the list. insert
 * performs the reverse mapping with a single Put. The paged readers and getCount count rows on the
 * client side as the scan streams past.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.beans.SnyperError;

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
import org.apache.hadoop.hbase.filter.FilterList;
import org.apache.hadoop.hbase.filter.RowFilter;
import org.apache.hadoop.hbase.util.Bytes;

public class SnyperErrorDAO extends AbstractTableDAO {

    @Override
    public void insertSet(Set<?> list) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    private enum COLUMN {
        error
    }

    public SnyperErrorDAO(HBaseClient hbaseClient) {
        super(hbaseClient, "snyprerrors", "e");
    }

    @Override
    public Object read(String key) throws IOException {
        // This matches the row whose key bytes equal the UTF-8 bytes of key. Because it goes
        // through the scanning read(Filter), the result is a List, empty when no row matches, and
        // the filter is checked row by row during a table scan rather than by a direct row lookup.
        Filter filter = new RowFilter(CompareFilter.CompareOp.EQUAL,
                new BinaryComparator(Bytes.toBytes(key)));
        return read(filter);
    }

    @Override
    @SuppressWarnings("UseSpecificCatch")
    public List read(Filter filter) throws IOException {
        List<SnyperError> result = new ArrayList<>();
        try (Table t = connection.getTable(tableName)) {
            Scan scan = new Scan();
            // A null filter leaves the Scan unrestricted, so every row of the table is returned.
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


    public List read(FilterList filterlst, int offset, int max) throws IOException {

        List<SnyperError> result = new ArrayList<>();
        try (Table t = connection.getTable(tableName)) {
            Scan scan = new Scan();
            if (filterlst != null) {
                scan.setFilter(filterlst);
            }
            int count = 0;
            try (ResultScanner scanner = t.getScanner(scan)) {
                for (Result res : scanner) {
                    // Here max is an end position, not a page size. With offset 10 and max 20,
                    // zero-based rows 10 to 19 are kept, which is at most 10 records. When max is
                    // not greater than offset, nothing is kept.
                    if (count >= offset && count < max) {
                        result.add(retrieveRecord(res));
                    }
                    count++;
                    // Stopping once max rows have been seen keeps the scanner from fetching the
                    // rest of the table. With max 0, the loop breaks after the first row.
                    if (count >= max) {
                        break;
                    }
                }
            }
        }
        return result;
    }


    private static final byte[] ERROR = Bytes.toBytes(COLUMN.error.toString());

    @Override
    public SnyperError retrieveRecord(Result res) {
        // A row without the "error" column gives a null value from getValue, and Bytes.toString
        // turns that into a null error string.
        String error = Bytes.toString(res.getValue(familyBytes, ERROR));
        String rowkey = Bytes.toString(res.getRow());
        SnyperError se = new SnyperError();
        se.setError(error);
        se.setRowkey(rowkey);
        return se;
    }

    @Override
    public void insert(Object obj) throws IOException {
        SnyperError error = (SnyperError) obj;
        try (Table t = connection.getTable(tableName)) {
            Put p = new Put(Bytes.toBytes(error.getRowkey()));
            p.addColumn(familyBytes, ERROR, toBytes(error.getError()));
            t.put(p);
        }
    }


    public List read(String startRow, String endRow, int offset, int max) throws IOException {
        List<SnyperError> result = new ArrayList<>();
        try (Table t = connection.getTable(tableName)) {
            Scan scan = new Scan();
            // The start row is inclusive and the stop row exclusive. The offset and max paging
            // then works the same as in the filtered reader above.
            scan.setStartRow(Bytes.toBytes(startRow));
            scan.setStopRow(Bytes.toBytes(endRow));
            int count = 0;
            try (ResultScanner scanner = t.getScanner(scan)) {
                for (Result res : scanner) {
                    if (count >= offset && count < max) {
                        result.add(retrieveRecord(res));
                    }
                    count++;
                    if (count >= max) {
                        break;
                    }
                }
            }
        }
        return result;
    }

    public long getCount(String startRow, String endRow) throws IOException {
        long count = 0;
        try (Table t = connection.getTable(tableName)) {
            Scan scan = new Scan();
            scan.setStartRow(Bytes.toBytes(startRow));
            scan.setStopRow(Bytes.toBytes(endRow));
            try (ResultScanner scanner = t.getScanner(scan)) {
                // Each row in the range is streamed to the client just to be counted, so the cost
                // grows with the size of the range.
                for (Result res : scanner) {
                    count++;
                }
            }
        }
        return count;
    }

}
