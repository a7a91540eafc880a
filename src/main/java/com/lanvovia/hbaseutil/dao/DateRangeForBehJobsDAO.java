/*
 * Maps each row of the bpresourcedatelimits table, family dt, to a DateRangeForBehJobs that holds
 * a start and end date as longs and the row key as pk. insert and insertSet write both dates as
 * decimal strings. retrieveRecord parses them back with Long.parseLong, and both read methods use
 * it for every row they receive.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.beans.DateRangeForBehJobs;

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

public class DateRangeForBehJobsDAO extends AbstractTableDAO {

    /**
     * The enum names are the column qualifiers, so renaming a constant changes which cells are
     * read and written.
     */
    private enum COLUMN {

        startDate, endDate
    }
    private static final byte[] START_DATE = Bytes.toBytes(COLUMN.startDate.toString());
    private static final byte[] END_DATE = Bytes.toBytes(COLUMN.endDate.toString());

    public DateRangeForBehJobsDAO(HBaseClient hbaseClient) {
        super(hbaseClient, "bpresourcedatelimits", "dt");
    }
    private static final Logger LOGGER = Logger.getLogger(ActivityAccountUserDAO.class);

    /**
     * Matches the whole row key, not a prefix. A RowFilter with EQUAL and a BinaryComparator keeps
     * only the row whose key equals the argument byte for byte, and the table is scanned to find
     * it. Returns null when no row matches.
     */
    @Override
    public Object read(String prefixRowKey) throws IOException {

        DateRangeForBehJobs dr = null;
        try (Table t = this.connection.getTable(this.tableName)) {
            Scan s = new Scan();
            Filter filter = new RowFilter(CompareFilter.CompareOp.EQUAL, new BinaryComparator(Bytes.toBytes(prefixRowKey)));
            s.setFilter(filter);
            try (ResultScanner scanner = t.getScanner(s)) {
                for (Result res : scanner) {

                    // With an exact key match at most one row arrives, so the record kept here is
                    // the only one.
                    dr = retrieveRecord(res);
                }
            }
        }
        return dr;
    }

    @Override
    public DateRangeForBehJobs retrieveRecord(Result res) {

        String startDate = Bytes.toString(res.getValue(this.familyBytes, START_DATE));
        String endDate = Bytes.toString(res.getValue(this.familyBytes, END_DATE));
        String key = Bytes.toString(res.getRow());

        DateRangeForBehJobs dr = new DateRangeForBehJobs();
        // Long.parseLong throws NumberFormatException if the stored text, after getValue, is not a
        // decimal long.
        dr.setStartDate(Long.parseLong(getValue(startDate)));
        dr.setEndDate(Long.parseLong(getValue(endDate)));
        dr.setPk(key);

        return dr;
    }

    @Override
    public List read(Filter fltr) throws IOException {

        List<DateRangeForBehJobs> result = new ArrayList<>();

        try (Table t = this.connection.getTable(this.tableName)) {
            Scan s = new Scan();
            // A null filter reads every row.
            if (fltr != null) {
                s.setFilter(fltr);
            }

            try (ResultScanner scanner = t.getScanner(s)) {
                for (Result res : scanner) {

                    DateRangeForBehJobs dr = retrieveRecord(res);
                    result.add(dr);
                }
            }
        }
        return result;
    }

    @Override
    public void insert(Object obj) throws IOException {

        DateRangeForBehJobs dr = (DateRangeForBehJobs) obj;
        try (Table t = this.connection.getTable(this.tableName)) {
            Put p = new Put(Bytes.toBytes(dr.getPk()));
            // The long is turned into decimal text with + "" before toBytes, the form
            // retrieveRecord parses back; for example, 1500 is stored as the text 1500.
            p.addColumn(this.familyBytes, START_DATE, toBytes(dr.getStartDate() + ""));
            p.addColumn(this.familyBytes, END_DATE, toBytes(dr.getEndDate() + ""));
            t.put(p);

        }

    }

    @Override
    public void insertSet(Set<?> set) throws IOException {

        // All Puts are built first, so an element that is not a DateRangeForBehJobs throws
        // ClassCastException before anything is written.
        List<Put> puts = new ArrayList<>();

        for (Object obj : set) {
            DateRangeForBehJobs dr = (DateRangeForBehJobs) obj;
            Put p = new Put(Bytes.toBytes(dr.getPk()));
            p.addColumn(this.familyBytes, START_DATE, toBytes(dr.getStartDate() + ""));
            p.addColumn(this.familyBytes, END_DATE, toBytes(dr.getEndDate() + ""));
            puts.add(p);
        }

        try (Table t = this.connection.getTable(this.tableName)) {
            // Sends every Put in a single batched call.
            t.put(puts);

        }
        puts.clear();
    }
}
