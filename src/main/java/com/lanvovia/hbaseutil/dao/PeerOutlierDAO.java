/*
 * Reads the set of user names stored in one row of a peer-analysis table. Each qualifier in family
 * "us" of that row is one user, and the cell values are ignored. The table and family are passed
 * in by the caller, but lookups always read family "us". The other DAO operations throw
 * UnsupportedOperationException.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;

import org.apache.hadoop.hbase.client.Get;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.filter.Filter;
import org.apache.hadoop.hbase.util.Bytes;

public class PeerOutlierDAO extends AbstractTableDAO {

    /**
     * This family is fixed here, whatever family the constructor receives.
     */
    private static final String CF_PEER_ANALYSIS_USERS = "us";
    private static final byte[] BYTES_CF_PEER_ANALYSIS_USERS = Bytes.toBytes(CF_PEER_ANALYSIS_USERS);

    public PeerOutlierDAO(HBaseClient hbaseClient, String table, String family) {
        super(hbaseClient, table, family);
    }

    @Override
    public List<String> read(String key) throws IOException {
        Set<String> users = new HashSet<>();
        try (Table t = connection.getTable(tableName);) {
            // This is a single-row Get by exact key, not a scan.
            Get get = new Get(Bytes.toBytes(key));
            Result result = t.get(get);
            NavigableMap<byte[], byte[]> familyMap = result.getFamilyMap(BYTES_CF_PEER_ANALYSIS_USERS);
            // an absent row yields no family map
            if (familyMap != null) {
                for (Map.Entry<byte[], byte[]> user : familyMap.entrySet()) {
                    // Only the qualifier name is kept: a qualifier "u1" becomes user "u1".
                    users.add(Bytes.toString(user.getKey()));
                }
            }
        }
        // The users are copied out of a HashSet, so the list has no defined order. An absent row
        // gives an empty list, not null.
        return new ArrayList<>(users);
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
