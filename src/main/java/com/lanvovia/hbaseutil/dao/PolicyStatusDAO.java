/*
 * Keeps one lastUpdate time per row key in the "policystatus" table under column family "ps",
 * creating the table when the DAO is constructed. Lookups by key scan with an exact row filter,
 * filtered reads collect every matching row, and insert writes the single lastUpdate cell as
 * decimal text that retrieveRecord parses back with Long.parseLong.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.HBaseException;
import com.lanvovia.hbaseutil.beans.PolicyStatus;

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

public class PolicyStatusDAO extends AbstractTableDAO {

    private static final Logger LOGGER = Logger.getLogger(PolicyStatusDAO.class);

    private static enum COLUMN {

        lastUpdate
    }
    private static final byte[] LAST_UPDATE = Bytes.toBytes(COLUMN.lastUpdate.toString());

    public PolicyStatusDAO(HBaseClient client) {
        super(client, "policystatus", "ps");
        // Table creation failures are only logged, so construction still succeeds and any problem
        // shows up on later reads or writes.
        try {
            createTable();
        } catch (IOException | HBaseException ex) {
            LOGGER.error("Error creating table- " + tableName, ex);
        }
    }

    @Override
    public Object read(String key) throws IOException {
        PolicyStatus status = null;
        try (Table hbaseTable = connection.getTable(tableName)) {
            Scan scan = new Scan();
            // The exact-match filter yields at most one row; when no row matches, the method
            // returns null.
            Filter filter = new RowFilter(CompareFilter.CompareOp.EQUAL, new BinaryComparator(Bytes.toBytes(key)));
            scan.setFilter(filter);
            try (ResultScanner scanner = hbaseTable.getScanner(scan)) {
                for (Result res : scanner) {
                    status = retrieveRecord(res);
                    
                }
            }
        }
        return status;
    }

    @Override
    public List read(org.apache.hadoop.hbase.filter.Filter filter) throws IOException {
        List<PolicyStatus> result = new ArrayList<>();
        try (Table hbaseTable = connection.getTable(tableName)) {
            Scan scan = new Scan();
            // With a null filter, every row in the table is returned.
            if (filter != null) {
                scan.setFilter(filter);
            }
            try (ResultScanner scanner = hbaseTable.getScanner(scan)) {
                for (Result res : scanner) {
                    result.add(retrieveRecord(res));
                }
            }
        }
        return result;
    }

    @Override
    public PolicyStatus retrieveRecord(Result res) {
        String lastUpdate = Bytes.toString(res.getValue(familyBytes, LAST_UPDATE));
        String key = Bytes.toString(res.getRow());

        PolicyStatus status = new PolicyStatus();
        // Long.parseLong throws NumberFormatException on non-numeric text, which aborts the
        // surrounding read or scan.
        status.setLastUpdate(Long.parseLong(getValue(lastUpdate)));
        status.setRowkey(key);
        return status;
    }

    @Override
    public void insert(Object obj) throws IOException {

        PolicyStatus status = (PolicyStatus)obj;
        try (Table hbaseTable = connection.getTable(tableName)) {
            Put p = new Put(Bytes.toBytes(status.getRowkey()));
            // The long is stored as decimal text, for example 42 becomes "42", the form
            // retrieveRecord expects.
            p.addColumn(familyBytes, LAST_UPDATE, toBytes(status.getLastUpdate() + ""));
            hbaseTable.put(p);
        }
    }

    @Override
    public void insertSet(Set<?> list) throws IOException {
        // Every call fails; rows can only be written one at a time through insert.
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
