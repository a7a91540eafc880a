/*
 * Gives raw access to the "threatmodelsummary" table, by default under column family "t". Callers
 * get back HBase Result arrays or ResultScanners rather than mapped beans. read(Collection)
 * fetches many keys in one batched call of single-row Gets. readWithKeyPrefix and read(Scan) both
 * return a scanner built from a Scan, the first after optionally limiting it to a row-key prefix.
 * The public byte constants let callers pick the "s" column out of the returned Results.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.snyper.common.SnyperException;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.hadoop.hbase.client.Get;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.filter.Filter;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class contains HBase helper methods specific to Threat model summary operations
 *
 */
public class ThreatModelSummaryDAO extends AbstractTableDAO {

    static final Logger LOGGER = LogManager.getLogger();

    private enum COLUMN {
        s
    }

    private enum FAMILY {
        t
    }

    /**
     * The qualifier and family names are exposed as byte arrays so callers can read values out of
     * the returned Results without building these bytes again.
     */
    public static final byte[] COLUMN_S = Bytes.toBytes(COLUMN.s.toString());
    public static final byte[] FAMILY_T = Bytes.toBytes(FAMILY.t.toString());


    public ThreatModelSummaryDAO(HBaseClient hbaseClient) {
        super(hbaseClient, "threatmodelsummary", FAMILY.t.toString());
    }

    /**
     * The family chosen here replaces the default "t" for this instance. FAMILY_T and COLUMN_S
     * stay fixed whichever family is used.
     */
    public ThreatModelSummaryDAO(HBaseClient hbaseClient, String family) {
        super(hbaseClient, "threatmodelsummary", family);
    }


    /**
     * Get multiple summary records that match the requested keys.
     *
     * @param keys keys of the summary records to retrieve
     * @return results for the matching keys
     * @throws java.io.IOException
     */
    @SuppressWarnings("UseSpecificCatch")
    public Result[] read(Collection<String> keys) throws IOException, SnyperException {
        // One Get is built per key, and setMaxVersions(1) limits each cell to its newest version.
        // The batched get returns Results in the same order as the keys; a key with no row yields
        // an empty Result, and duplicate keys produce duplicate Results.
        List<Get> gets = new LinkedList<>();
        try (Table t = connection.getTable(tableName)) {
            for (String key : keys) {
                Get get = new Get(Bytes.toBytes(key));
                get.setMaxVersions(1);
                gets.add(get);
            }
            return t.get(gets);
        }
    }

    @SuppressWarnings("UseSpecificCatch")
    public ResultScanner readWithKeyPrefix(String key) throws IOException, SnyperException {
        try (Table t = connection.getTable(tableName)) {
            Scan scan = new Scan();
            // A null or empty key adds no prefix filter, so the scanner covers the whole table.
            // Otherwise setRowPrefixFilter limits the start and stop rows to keys that begin with
            // these bytes.
            if (key != null && !key.isEmpty()) {
                scan.setRowPrefixFilter(Bytes.toBytes(key));
            }
            return t.getScanner(scan);
        }
    }

    @SuppressWarnings("UseSpecificCatch")
    public ResultScanner read(Scan scan) throws IOException, SnyperException {
        try (Table t = connection.getTable(tableName)) {
            // The caller's Scan is used unchanged, and the returned scanner is left for the caller
            // to iterate and close.
            return t.getScanner(scan);
        }
    }


    @Override
    public Object read(String key) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public List read(Filter filter) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void insert(Object obj) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void insertSet(Set<?> list) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Object retrieveRecord(Result res) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
