/*
 * Gives read access to a score table, by default "policyviolatorscores" with family "s", through
 * point Gets and prefix Scans. It returns raw HBase Result objects or a scanner rather than beans.
 * createTable builds the table with the DAO's single family, and only when the table is absent.
 * The static helpers getRegionSplits and getSaltValue share the range 0..numOfRegions-1: one
 * builds a split key from each index in that range, and the other maps a key onto it by hash. Each
 * read opens a Table from the inherited connection inside try-with-resources.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.HBaseException;
import com.lanvovia.snyper.common.SnyperException;

import java.io.IOException;
import java.util.ArrayList;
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
import org.apache.hadoop.hbase.filter.FilterList;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.log4j.Logger;

public class PolicyViolatorScoreDAO extends AbstractTableDAO{
    
    @Override
    public void insertSet(Set<?> list) throws IOException {
       throw new UnsupportedOperationException("Not supported yet.");
    }    
public static final String KEY_SEPERATOR="^~";
public static final String RESOURCENAME_ACCOUNT_SEPERATOR="|";

    private static final Logger LOGGER = Logger.getLogger(PolicyViolatorScoreDAO.class);
    private enum COLUMN {
        counter,
        sum
    }

    /**
     * Qualifiers come from the enum constant names, so the stored cells are "counter" and "sum".
     */
    private static final byte[] COUNTER = Bytes.toBytes(COLUMN.counter.toString());
    private static final byte[] SUM = Bytes.toBytes(COLUMN.sum.toString());

    /**
     * Family "s" is the same one the single-argument constructor passes to the superclass.
     */
    public static final byte[] FAMILY_BYTES_SCORES = Bytes.toBytes("s");
    public static final byte[] FAMILY_PREDICTION_BYTES = Bytes.toBytes("pr");
    public static final byte[] CQ_PREDICTION_LABELS = Bytes.toBytes("pl");

    public static final String POLICY_VI_KEY="p";
    public static final String THREAT_VI_KEY="v";
    public static final String THREAT_MODEL_VI_KEY="t";


    public PolicyViolatorScoreDAO(HBaseClient hbaseClient, String table, String family) {
        super(hbaseClient, table, family);
    }

    public PolicyViolatorScoreDAO(HBaseClient hbaseClient) {
        super(hbaseClient,"policyviolatorscores","s");
    }

    @Override
    public void createTable(byte[][] splits, int maxVersions) throws IOException, HBaseException {
        // A table is created only when missing; an existing table keeps its families and splits
        // unchanged.
        if(!hbaseClient.tableExist(table)){
            LOGGER.info("Table does not exist, creating new one- "+table);
            // The family list holds just this DAO's family, so a table created here has exactly
            // one column family.
            hbaseClient.createTable(table, new ArrayList<String>() {{add(PolicyViolatorScoreDAO.this.family);}}, splits, false, maxVersions);
        }
    }

    public Result[] read(Collection<String> keys, List<String> columns, FilterList filters) throws IOException, SnyperException {
        List<Get> gets = new LinkedList<>();

        try(Table t = connection.getTable(tableName);){
            boolean keyOnly = true;
            for(String key : keys){
                Get get = new Get(Bytes.toBytes(key));
                for(String column : columns){
                    // Each entry names a family or a family:qualifier pair. "s:sum" adds one
                    // column and "s" a whole family. "s:" also counts as a family because split
                    // drops trailing empty strings. "a:b:c" throws SnyperException.
                    String[] split = column.split(":");
                    switch(split.length){
                        case 1:
                            get.addFamily(Bytes.toBytes(split[0]));
                            keyOnly = false;
                            break;
                        case 2:
                            keyOnly = false;
                            get.addColumn(Bytes.toBytes(split[0]), Bytes.toBytes(split[1]));
                            break;
                        default:
                            throw new SnyperException("Column must be of the format columnFamily[:columnQualier]");
                    }
                }
                // Only the newest version of each cell is returned.
                get.setMaxVersions(1);
                gets.add(get);
            }
            // The Result array follows the order of keys, and a missing row yields an empty Result
            // in its slot.
            return t.get(gets);
        }
    }

    @Override
    public Object read(String key) throws IOException {
        try(Table t = connection.getTable(tableName);){
            Get get = new Get(Bytes.toBytes(key));
            return t.get(get);
        }
    }

    public Object read(String key, byte[][] families) throws IOException {
        try(Table t = connection.getTable(tableName);){
            Get get = new Get(Bytes.toBytes(key));
            // With null families the Get returns every family of the row.
            if(families!=null){
                for(byte[] family:families){
                    get.addFamily(family);
                }
            }
            return t.get(get);
        }
    }

    public ResultScanner readPrefix(String key) throws IOException, SnyperException{
        try(Table t = connection.getTable(tableName)){
            Scan scan = new Scan();
            // The scanner fetches 100 rows per round trip to the region server.
            scan.setCaching(100);

            // A null or empty key leaves the scan unbounded, so the whole table is read.
            if(key != null && !key.isEmpty()){
                scan.setRowPrefixFilter(Bytes.toBytes(key));
            }

            return t.getScanner(scan);
        }
    }

    @Override
    public List read(Filter filter) throws IOException {
        List result = new ArrayList<>();
        return result;
    }

    @Override
    public Object retrieveRecord(Result res) {
        String counter = Bytes.toString(res.getValue(familyBytes, COUNTER));
        String sum = Bytes.toString(res.getValue(familyBytes, SUM));
        String key=Bytes.toString(res.getRow());
        Object pvs=new Object();

        return pvs;
    }

    @Override
    public void insert(Object obj) throws IOException {
    }

    /**
     * Gets region splits string to store with {@code i+delimiter }
     *
     * @param delimiter Delimiter
     * @param numOfRegions Number of regions
     * @return Regions splits string
     */
    public static byte[][] getRegionSplits(String delimiter, int numOfRegions) {
        // With delimiter "^~" and 3 regions, the split keys are "0^~", "1^~" and "2^~"; 0 regions
        // gives an empty array.
        byte[][] splits = new byte[numOfRegions][];
        for (int i = 0; i < numOfRegions; i++) {
            splits[i] = Bytes.toBytes(i + delimiter);
        }
        LOGGER.debug("Splits : " + splits);
        return splits;
    }

    /**
     * Gets salt value to store in row key
     *
     * @param key Value to derive the salt from
     * @param numOfRegions Number of regions
     * @return Salt value
     */
    public static int getSaltValue(String key, int numOfRegions) {
        // hashCode % numOfRegions lies between -(numOfRegions-1) and numOfRegions-1, and Math.abs
        // folds it onto 0..numOfRegions-1. "ab" hashes to 3105, and 3105 % 4 gives salt 1, while a
        // remainder of -3 becomes 3. A numOfRegions of 0 throws ArithmeticException.
        return Math.abs(key.hashCode() % numOfRegions);
    }

}
