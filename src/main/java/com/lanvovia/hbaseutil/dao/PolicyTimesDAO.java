/*
 * Maps PolicyTimes beans to rows of the HBase table "policytimes" in column family "pt", keyed by
 * the bean's pk. insert writes the four long fields as decimal strings under qualifiers named
 * after the COLUMN enum constants. retrieveRecord reads those same qualifiers back and parses them
 * with Long.parseLong, so the write and read sides must stay in step. Both read methods open a
 * Table from the inherited connection on each call, scan it, and turn every returned Result into a
 * bean through retrieveRecord.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.beans.PolicyTimes;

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

public class PolicyTimesDAO extends AbstractTableDAO{

    public PolicyTimesDAO(HBaseClient hbaseClient) {
        // Sets the table name to "policytimes" and the column family to "pt" for every instance.
        super(hbaseClient,"policytimes","pt");
    }

    @Override
    public Object read(String key) throws IOException {
        PolicyTimes dt=null;
        try (Table t = connection.getTable(tableName)) {
            Scan scan = new Scan();
            // The RowFilter compares each row key byte for byte with key, so the scan walks the
            // whole table and keeps only an exact match. Row keys are unique, so at most one
            // Result arrives, and dt stays null when none does.
            Filter filter = new RowFilter(CompareFilter.CompareOp.EQUAL, new BinaryComparator(Bytes.toBytes(key)));
            scan.setFilter(filter);
            try (ResultScanner scanner = t.getScanner(scan)) {
                for (Result res : scanner) {
                    dt = retrieveRecord(res);
                }
            }
        }
        return dt;
    }
    
      @Override
    public List read(Filter filter) throws IOException {
        List<PolicyTimes> result = new ArrayList<>();
        try (Table t = connection.getTable(tableName)) {
            Scan scan = new Scan();
            // A null filter leaves the scan unfiltered, so every row of the table comes back as a
            // bean.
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
    public PolicyTimes retrieveRecord(Result res) {

        String policyId = Bytes.toString(res.getValue(familyBytes, POLICY_ID));
        String jobId = Bytes.toString(res.getValue(familyBytes, JOB_ID));
        String lastEventTime = Bytes.toString(res.getValue(familyBytes, LAST_EVENT_TIME));
        String lastRunTime = Bytes.toString(res.getValue(familyBytes, LAST_RUN_TIME));
        String key=Bytes.toString(res.getRow());
        PolicyTimes dt = new PolicyTimes();
        // Each column must hold a decimal number: "1700" parses to 1700L, and text that is not a
        // number makes Long.parseLong throw NumberFormatException.
        dt.setPolicyId(Long.parseLong(getValue(policyId)));
        dt.setJobId(Long.parseLong(getValue(jobId)));
        dt.setLastEventTime(Long.parseLong(getValue(lastEventTime)));
        dt.setLastRunTime(Long.parseLong(getValue(lastRunTime)));
        dt.setPk(key);
        return dt;
    }

    /**
     * Qualifiers are the enum constant names, such as "policyId", so renaming a COLUMN constant
     * changes which stored cells are read and written.
     */
    private static final byte[] POLICY_ID = Bytes.toBytes(COLUMN.policyId.toString());
    private static final byte[] JOB_ID = Bytes.toBytes(COLUMN.jobId.toString());
    private static final byte[] LAST_EVENT_TIME = Bytes.toBytes(COLUMN.lastEventTime.toString());
    private static final byte[] LAST_RUN_TIME = Bytes.toBytes(COLUMN.lastRunTime.toString());

    @Override
    public void insert(Object obj) throws IOException {
        PolicyTimes dt=(PolicyTimes)obj;
        try (Table t = connection.getTable(tableName)) {
            Put p = new Put(Bytes.toBytes(dt.getPk()));
            // Longs are stored as decimal text, so 42 becomes "42", the form retrieveRecord parses
            // back.
            p.addColumn(familyBytes, POLICY_ID, toBytes(dt.getPolicyId() + ""));
            p.addColumn(familyBytes, JOB_ID, toBytes(dt.getJobId()+""));
            p.addColumn(familyBytes, LAST_EVENT_TIME, toBytes(dt.getLastEventTime()+""));
            p.addColumn(familyBytes, LAST_RUN_TIME, toBytes(dt.getLastRunTime()+""));
            t.put(p);
        }
    }
    
    @Override
    public void insertSet(Set<?> list) throws IOException {
       throw new UnsupportedOperationException("Not supported yet.");
    }

    private enum COLUMN {
        policyId,
        jobId,
        lastEventTime,
        lastRunTime
    }
}
