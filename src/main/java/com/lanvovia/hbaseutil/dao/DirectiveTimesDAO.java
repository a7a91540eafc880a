/*
 * Maps rows of the directivetimes table, family dt, to DirectiveTimes objects holding policy id,
 * job id, last violation time and last run time as longs, with the row key as pk. insert writes
 * the four values as decimal strings. retrieveRecord parses them back with Long.parseLong for both
 * read methods. Batch insert through insertSet is not supported.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.beans.DirectiveTimes;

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

public class DirectiveTimesDAO extends AbstractTableDAO {

    public DirectiveTimesDAO(HBaseClient hbaseClient) {
        super(hbaseClient, "directivetimes", "dt");
    }

    /**
     * Looks up the one row whose key equals the argument exactly, filtering over a table scan, and
     * returns null when none matches.
     */
    @Override
    public Object read(String prefixRowKey) throws IOException {
        DirectiveTimes dt = null;
        try (Table t = this.connection.getTable(this.tableName)) {
            Scan s = new Scan();
            Filter filter = new RowFilter(CompareFilter.CompareOp.EQUAL, new BinaryComparator(Bytes.toBytes(prefixRowKey)));
            s.setFilter(filter);
            try (ResultScanner scanner = t.getScanner(s)) {
                for (Result res : scanner) {

                    dt = retrieveRecord(res);
                }
            }
        }
        return dt;
    }

    /**
     * Converts every row that passes the filter, or every row when the filter is null, in row key
     * order.
     */
    @Override
    public List read(Filter fltr) throws IOException {

        List<DirectiveTimes> result = new ArrayList<>();

        try (Table t = this.connection.getTable(this.tableName)) {
            Scan s = new Scan();
            if (fltr != null) {
                s.setFilter(fltr);
            }

            try (ResultScanner scanner = t.getScanner(s)) {
                for (Result res : scanner) {

                    DirectiveTimes dt = retrieveRecord(res);
                    result.add(dt);
                }
            }
        }
        return result;
    }

    /**
     * The constant names double as column qualifiers, and the byte arrays below are built from
     * them.
     */
    private enum COLUMN {

        policyId, jobId, lastViolationTime, lastRunTime;
    }

    @Override
    public DirectiveTimes retrieveRecord(Result res) {

        String policyId = Bytes.toString(res.getValue(this.familyBytes, POLICY_ID));
        String jobId = Bytes.toString(res.getValue(this.familyBytes, JOB_ID));
        String lastViolationTime = Bytes.toString(res.getValue(this.familyBytes, LAST_VIOLATION_TIME));
        String lastRunTime = Bytes.toString(res.getValue(this.familyBytes, LAST_RUN_TIME));
        String key = Bytes.toString(res.getRow());

        DirectiveTimes dt = new DirectiveTimes();
        // Each column must hold a decimal long after getValue; otherwise Long.parseLong throws
        // NumberFormatException and no record is returned.
        dt.setPolicyId(Long.parseLong(getValue(policyId)));
        dt.setJobId(Long.parseLong(getValue(jobId)));
        dt.setLastViolationTime(Long.parseLong(getValue(lastViolationTime)));
        dt.setLastRunTime(Long.parseLong(getValue(lastRunTime)));
        dt.setPk(key);

        return dt;
    }

    /**
     * These static fields are declared after the methods, but they still get their values when the
     * class initializes, before any instance method can run.
     */
    private static final byte[] POLICY_ID = Bytes.toBytes(COLUMN.policyId.toString());
    private static final byte[] JOB_ID = Bytes.toBytes(COLUMN.jobId.toString());
    private static final byte[] LAST_VIOLATION_TIME = Bytes.toBytes(COLUMN.lastViolationTime.toString());
    private static final byte[] LAST_RUN_TIME = Bytes.toBytes(COLUMN.lastRunTime.toString());

    @Override
    public void insert(Object obj) throws IOException {

        DirectiveTimes dt = (DirectiveTimes) obj;
        try (Table t = this.connection.getTable(this.tableName)) {
            Put p = new Put(Bytes.toBytes(dt.getPk()));
            // Values are written as decimal text (+ "") so retrieveRecord can parse them. All four
            // columns go in one Put, so the row is written as a unit.
            p.addColumn(this.familyBytes, POLICY_ID, toBytes(dt.getPolicyId() + ""));
            p.addColumn(this.familyBytes, JOB_ID, toBytes(dt.getJobId() + ""));
            p.addColumn(this.familyBytes, LAST_VIOLATION_TIME, toBytes(dt.getLastViolationTime() + ""));
            p.addColumn(this.familyBytes, LAST_RUN_TIME, toBytes(dt.getLastRunTime() + ""));
            t.put(p);
        }
    }

    @Override
    public void insertSet(Set<?> list) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
