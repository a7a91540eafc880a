/*
 * Maps UserIpMapping beans to rows of the useripmapping table, one row per bean keyed by its pk,
 * with six columns in the family the base class holds as familyBytes. Numbers are stored as
 * decimal text and the user field as raw bytes, and retrieveRecord reverses this for every read
 * path. A single read finds its key by scanning with a RowFilter, and a filtered read collects
 * every matching row into a list. Writes go out as one Put, as a batched list of Puts, or through
 * a BufferedMutator fed by a parallel stream.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.beans.UserIpMapping;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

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
import org.apache.log4j.Logger;

/**
 * data access class for the UserIPMapping Table
 *
 */
public class UserIPMappingDAO extends AbstractTableDAO {

    private static final Logger LOGGER = Logger.getLogger(UserIPMappingDAO.class);

    /**
     * Each constant's name becomes a column qualifier through the byte constants below, so
     * renaming one changes which stored column is read and written.
     */
    private enum COLUMN {

        accountName,
        user,
        eventTime,
        expiryTime,
        nwAddress,
        resourceGroupId;

    }

    public UserIPMappingDAO(HBaseClient hbaseClient) {
        super(hbaseClient, "useripmapping", "uim");
    }

    /**
     * fetch record from the Useripmapping table using the pk
     *
     * @param rowKey the pk of the record to be fetched
     * @return the last matching record, or null if none matches
     * @throws IOException
     */
    @Override
    public Object read(String rowKey) throws IOException {
        // The RowFilter is tested against every row on the servers, so this exact-key lookup costs
        // a full-table scan. Row keys are unique, so at most one row matches.
        UserIpMapping uim = null;
        try (Table t = connection.getTable(tableName)) {
            Scan s = new Scan();

            Filter f = new RowFilter(CompareFilter.CompareOp.EQUAL, new BinaryComparator(Bytes.toBytes(rowKey)));
            s.setFilter(f);
            try (ResultScanner scanner = t.getScanner(s)) {
                for (Result res : scanner) {
                    uim = retrieveRecord(res);
                }
            }
        }
        return uim;
    }

    /**
     * A null filter reads the whole table. Every matching row is converted and held in memory
     * before the list is returned.
     */
    @Override
    public List read(Filter filter) throws IOException {
        List<UserIpMapping> result = new ArrayList<>();
        try (Table t = connection.getTable(tableName)) {
            Scan s = new Scan();
            if (filter != null) {
                s.setFilter(filter);
            }
            try (ResultScanner scanner = t.getScanner(s)) {
                for (Result res : scanner) {
                    result.add(retrieveRecord(res));
                }
            }
        }
        return result;
    }

    @Override
    public UserIpMapping retrieveRecord(Result res) {
        // Numeric columns are read as text and parsed with Long.parseLong after getValue, so text
        // that is not a decimal number throws NumberFormatException. The user column stays raw
        // bytes, and the row key becomes the pk.
        String accountName = Bytes.toString(res.getValue(familyBytes, ACCOUNT_NAME));
        byte[] user = res.getValue(familyBytes, USER);
        String eventTime = Bytes.toString(res.getValue(familyBytes, EVENT_TIME));
        String expiryTime = Bytes.toString(res.getValue(familyBytes, EXPIRY_TIME));
        String nwAddress = Bytes.toString(res.getValue(familyBytes, NW_ADDRESS));
        String resourceGroupId = Bytes.toString(res.getValue(familyBytes, RESOURCE_GROUP_ID));
        String key = Bytes.toString(res.getRow());
        UserIpMapping uim = new UserIpMapping();
        uim.setAccountName(accountName);
        uim.setEventTime(Long.parseLong(getValue(eventTime)));
        uim.setExpiryTime(Long.parseLong(getValue(expiryTime)));
        uim.setNwAddress(nwAddress);
        uim.setPk(key);
        uim.setResourceGroupId(Long.parseLong(getValue(resourceGroupId)));
        uim.setUser(user);
        return uim;
    }

    /**
     * Insert a single record to the useripmapping table
     *
     * @param obj Userip mapping object to be inserted
     * @throws IOException
     */
    @Override
    public void insert(Object obj) throws IOException {
        // Any other type throws ClassCastException. Numbers are written as decimal text with + "",
        // the form retrieveRecord parses back.
        UserIpMapping uim = (UserIpMapping) obj;
        try (Table t = connection.getTable(tableName)) {
            // The row key is the pk's UTF-8 bytes. Writing the same pk again stores new cell
            // versions for those columns in the same row.
            Put p = new Put(Bytes.toBytes(uim.getPk()));
            p.addColumn(familyBytes, ACCOUNT_NAME, toBytes(uim.getAccountName()));
            p.addColumn(familyBytes, NW_ADDRESS, toBytes(uim.getNwAddress()));
            p.addColumn(familyBytes, EXPIRY_TIME, toBytes(uim.getExpiryTime() + ""));
            p.addColumn(familyBytes, RESOURCE_GROUP_ID, toBytes(uim.getResourceGroupId() + ""));
            p.addColumn(familyBytes, EVENT_TIME, toBytes(uim.getEventTime() + ""));
            p.addColumn(familyBytes, USER, uim.getUser());
            t.put(p);
        }
    }

    /**
     * Qualifiers are the enum constant names in UTF-8, such as "accountName".
     */
    public static final byte[] ACCOUNT_NAME = Bytes.toBytes(COLUMN.accountName.toString());
    public static final byte[] NW_ADDRESS = Bytes.toBytes(COLUMN.nwAddress.toString());
    public static final byte[] EXPIRY_TIME = Bytes.toBytes(COLUMN.expiryTime.toString());
    public static final byte[] RESOURCE_GROUP_ID = Bytes.toBytes(COLUMN.resourceGroupId.toString());
    public static final byte[] EVENT_TIME = Bytes.toBytes(COLUMN.eventTime.toString());
    public static final byte[] USER = Bytes.toBytes(COLUMN.user.toString());

    /**
     * Insert multiple records into the table
     *
     * @param list list of user ip mapping records to be inserted
     * @throws IOException
     */
    @Override
    public void insertSet(Set<?> list) throws IOException {
        // All Puts are built in memory before one Table.put sends them, so an element that is not
        // a UserIpMapping fails before anything is written.
        List<Put> puts = new ArrayList<>();
        for (Object obj : list) {
            UserIpMapping uim = (UserIpMapping) obj;
            Put p = new Put(Bytes.toBytes(uim.getPk()));
            p.addColumn(familyBytes, ACCOUNT_NAME, toBytes(uim.getAccountName()));
            p.addColumn(familyBytes, NW_ADDRESS, toBytes(uim.getNwAddress()));
            p.addColumn(familyBytes, EXPIRY_TIME, toBytes(uim.getExpiryTime() + ""));
            p.addColumn(familyBytes, RESOURCE_GROUP_ID, toBytes(uim.getResourceGroupId() + ""));
            p.addColumn(familyBytes, EVENT_TIME, toBytes(uim.getEventTime() + ""));
            p.addColumn(familyBytes, USER, uim.getUser());
            puts.add(p);
        }
        try (Table t = connection.getTable(tableName)) {
            t.put(puts);
        }
        puts.clear();
    }

    /**
     * Records with a null or empty pk are skipped. The parallel stream shares one BufferedMutator,
     * and a failed put is logged while the others still go out; the first failure reaches the
     * caller after flush pushes the remaining buffered puts.
     */
    public void bulkInsertSet(Set<UserIpMapping> list) throws IOException {

        try (BufferedMutator m = connection.getBufferedMutator(tableName)) {
            // Synchronized because lambdas on several threads of the parallel stream may add to it
            // at the same time.
            List<IOException> failures = Collections.synchronizedList(new ArrayList<>());
            list.parallelStream().filter(x -> x.getPk() != null && !x.getPk().equals("")).forEach(uim -> {
                try {
                    Put p = new Put(Bytes.toBytes(uim.getPk()));
                    p.addColumn(familyBytes, ACCOUNT_NAME, toBytes(uim.getAccountName()));
                    p.addColumn(familyBytes, NW_ADDRESS, toBytes(uim.getNwAddress()));
                    p.addColumn(familyBytes, EXPIRY_TIME, toBytes(uim.getExpiryTime() + ""));
                    p.addColumn(familyBytes, RESOURCE_GROUP_ID, toBytes(uim.getResourceGroupId() + ""));
                    p.addColumn(familyBytes, EVENT_TIME, toBytes(uim.getEventTime() + ""));
                    p.addColumn(familyBytes, USER, uim.getUser());
                    m.mutate(p);

                } catch (IOException ex) {
                    LOGGER.error(ex);
                    failures.add(ex);
                }
            });
            m.flush();
            if (!failures.isEmpty()) {
                throw failures.get(0);
            }
        } catch (IOException ex) {
            LOGGER.error(ex);
            throw ex;

        }

    }
}
