/*
 * Maps PolicyLastEventAnalyzed beans to rows of an HBase table through the base DAO's connection,
 * tableName and familyBytes. Time and policy id are stored as decimal text, the violation id as a
 * string, and event ids as a Java-serialized list. Single-key reads scan with an exact row filter,
 * and batch reads build "policyId_suffix" keys and issue one multi-get. Writes go either one row
 * at a time through insert or in bulk through save, which buffers puts in a BufferedMutator. Every
 * read path turns rows into beans through retrieveRecord.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.HBaseException;
import com.lanvovia.snyper.policy.beans.PolicyLastEventAnalyzed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.hadoop.hbase.client.BufferedMutator;
import org.apache.hadoop.hbase.client.Get;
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

public class PolicyLastEventAnalyzedDAO extends AbstractTableDAO {

    private static final Logger LOGGER = LogManager.getLogger();

    @Override
    public void insertSet(Set<?> list) throws IOException {
        // Every call fails; bulk writes in this class go through save, which takes a map instead
        // of a set.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Each constant's toString is used as the column qualifier, so renaming a constant changes the
     * qualifier and existing rows would no longer be read under the new name.
     */
    public static enum COLUMN {

        time, policyId, eventIds, violationId
    }
    private static final byte[] TIME = Bytes.toBytes(COLUMN.time.toString());
    private static final byte[] POLICY_ID = Bytes.toBytes(COLUMN.policyId.toString());
    private static final byte[] EVENT_IDS = Bytes.toBytes(COLUMN.eventIds.toString());
    private static final byte[] VIOLATION_ID = Bytes.toBytes(COLUMN.violationId.toString());


    public PolicyLastEventAnalyzedDAO(HBaseClient client) {
        // Unlike PolicyStatusDAO, this constructor does not create the table, which is why both
        // readEventTimes methods check tableExist first.
        super(client, "policylasteventanalyzed", "t");        
    }

    @Override
    public Object read(String key) throws IOException {
        PolicyLastEventAnalyzed ept = null;
        try (Table hbaseTable = connection.getTable(tableName)) {
            Scan scan = new Scan();
            // An EQUAL RowFilter still scans the table on the server side, but because row keys
            // are unique it matches at most one row; when none match, the method returns null.
            Filter filter = new RowFilter(CompareFilter.CompareOp.EQUAL, new BinaryComparator(Bytes.toBytes(key)));
            scan.setFilter(filter);
            try (ResultScanner scanner = hbaseTable.getScanner(scan)) {
                for (Result res : scanner) {
                    ept = retrieveRecord(res);
                }
            }
        }
        return ept;
    }

    @Override
    public List read(org.apache.hadoop.hbase.filter.Filter filter) throws IOException {
        List<PolicyLastEventAnalyzed> result = new ArrayList<>();
        try (Table hbaseTable = connection.getTable(tableName)) {
            Scan scan = new Scan();
            // With a null filter the scan is unrestricted and every row in the table is returned.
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
    public PolicyLastEventAnalyzed retrieveRecord(Result res) {
        String time = Bytes.toString(res.getValue(familyBytes, TIME));
        String policyId = Bytes.toString(res.getValue(familyBytes, POLICY_ID));
        String key = Bytes.toString(res.getRow());
        
        String violationId = null;
        List<String> eventIds = null;
        // Violation id and event ids are optional cells; when a cell is absent its field stays
        // null and is passed to the bean as null or skipped.
        byte[] bytes = res.getValue(familyBytes, VIOLATION_ID);
        if (bytes != null) {
            violationId = Bytes.toString(bytes);
        }
        bytes = res.getValue(familyBytes, EVENT_IDS);
        if (bytes != null) {
            //de-serialize
            eventIds = deserializeEventIds(bytes);
        }

        PolicyLastEventAnalyzed ept = new PolicyLastEventAnalyzed();
        // Both values pass through getValue and then Long.parseLong, which throws
        // NumberFormatException on non-numeric text; that aborts the whole read or scan, not just
        // this row.
        ept.setTime(Long.parseLong(getValue(time)));
        ept.setPolicyId(Long.parseLong(getValue(policyId)));
        ept.setRowkey(key);
        ept.setViolationId(violationId);
        // An empty list is treated like a missing one, so addEventIds is never called with nothing
        // to add.
        if(eventIds != null && !eventIds.isEmpty()){
                ept.addEventIds(eventIds);
        }
                        
        return ept;
    }

    @Override
    public void insert(Object obj) throws IOException {
        PolicyLastEventAnalyzed plea = (PolicyLastEventAnalyzed)obj;
        try (Table hbaseTable = connection.getTable(tableName)) {
            Put p = new Put(Bytes.toBytes(plea.getRowkey()));
            p.addColumn(familyBytes, TIME, toBytes(plea.getTime() + ""));
            // Numbers become decimal text by string concatenation, for example policy id 42 is
            // stored as "42", matching the Long.parseLong in retrieveRecord.
            p.addColumn(familyBytes, POLICY_ID, toBytes(plea.getPolicyId() + ""));
            
            // Unlike save, this writes the eventIds cell even for an empty list.
            if (plea.getEventIds() != null) {
                p.addColumn(familyBytes, EVENT_IDS, serializeEventIds(plea.getEventIds()));
            }
            if(plea.getViolationId() != null){
                p.addColumn(familyBytes, VIOLATION_ID, toBytes(plea.getViolationId()));
            }                        
            hbaseTable.put(p);
        }
    }

    /**
     * Reads only the rows keyed by the policy id and the given row suffixes
     *
     * @param policyId
     * @param rows
     * @return
     * @throws HBaseException
     * @throws java.io.IOException
     */
    public Map<String, PolicyLastEventAnalyzed> readEventTimes(long policyId, final TreeSet<String> rows) throws IOException, HBaseException {

        // rows must not be null, since its size is read before anything else.
        LOGGER.debug("[PId:{}] Reading last event analyzed times # {}", policyId, rows.size());
        final Map<String, PolicyLastEventAnalyzed> mapToReturn = new HashMap<>();
        // A missing table is not an error here: a warning is logged and an empty map is returned.
        if (tableExist()) {
            try (Table hbaseTable = connection.getTable(tableName)) {
                List<Get> gets = new ArrayList<>();
                rows.stream().forEach((row) -> {
                    // Each suffix is prefixed with the policy id and an underscore, for example
                    // policy 7 and row "hostA" give the key "7_hostA".
                    Get get = new Get(Bytes.toBytes(policyId + "_" + row));
                    gets.add(get);
                });

                // All gets go in one batched call; rows that do not exist come back as empty
                // Results, which the check below skips.
                Result[] results = hbaseTable.get(gets);
                for (Result res : results) {
                    if (res == null || res.getRow() == null || res.getRow().length == 0) {
                        continue;
                    }
                    PolicyLastEventAnalyzed ept = retrieveRecord(res);
                    // The map is keyed by the full row key (for example "7_hostA"), not by the
                    // suffix passed in.
                    mapToReturn.put(ept.getRowkey(), ept);
                }

            }
            LOGGER.debug("[PId:{}] Map size # {}", policyId, mapToReturn.size());
        } else {
            LOGGER.warn("[PId:{}] Table does not exist- {}", policyId, table);
        }
        
        return mapToReturn;
    }
    
    /**
     * Using this call is currently not recommeded because it requires a scan to be performed which can become prohibitive
     * @param policyId
     * @param key
     * @return
     * @throws IOException
     * @throws HBaseException 
     */
    public Map<String, Long> readEventTimes(long policyId, String key) throws IOException, HBaseException {
        LOGGER.debug("[PId:{}] Reading event times for {}", policyId, key);
        Map<String, Long> mapToReturn = new HashMap<>();
        if (tableExist()) {
            try (Table hbaseTable = connection.getTable(tableName)) {
                Scan scan = new Scan();
                // prefixFilter from the base class selects rows whose keys start with key, and the
                // scan visits the table to find them.
                Filter filter = prefixFilter(key);
                scan.setFilter(filter);
                try (ResultScanner scanner = hbaseTable.getScanner(scan)) {
                    for (Result res : scanner) {
                        PolicyLastEventAnalyzed ept = retrieveRecord(res);
                        // Only the time survives in the result; event ids and violation id are
                        // read and then dropped.
                        mapToReturn.put(ept.getRowkey(), ept.getTime());                        
                        LOGGER.debug("PId:{}] {}={}", policyId, ept.getRowkey(), ept.getTime());
                    }
                }
            }
            LOGGER.debug("[PId:{}] Map Size- # {} for PREFIX- {}", policyId, mapToReturn.size(), key);
        }
        else{
            LOGGER.debug("[PId:{}] Table does not exist- {}", policyId, table);
        }

        return mapToReturn;
    }

    /**
     * Each row is keyed by its map key. The policyId argument is stored in place of the bean's own
     * policy id. IOExceptions are logged and rethrown as UncheckedIOException, so the caller is
     * told about a failed save. The final "saved" message is logged only after a successful save.
     */
    public void save(Map<String, PolicyLastEventAnalyzed> lastEventTimes, long policyId) {
        try (BufferedMutator mutator = connection.getBufferedMutator(tableName)) {
            for (Map.Entry<String, PolicyLastEventAnalyzed> entry : lastEventTimes.entrySet()) {
                Put p = new Put(Bytes.toBytes(entry.getKey()));
                PolicyLastEventAnalyzed plea = entry.getValue();
                p.addColumn(familyBytes, TIME, toBytes(plea.getTime() + ""));
                p.addColumn(familyBytes, POLICY_ID, toBytes(policyId + ""));
                
                // An empty or null list adds no cell, and an HBase put only writes the columns it
                // names, so an eventIds cell already in the row is left unchanged.
                if (plea.getEventIds() != null && ! plea.getEventIds().isEmpty()) {
                    p.addColumn(familyBytes, EVENT_IDS, serializeEventIds(plea.getEventIds()));
                }
                if(plea.getViolationId() != null){
                    p.addColumn(familyBytes, VIOLATION_ID, toBytes(plea.getViolationId()));
                }                
                // mutate only buffers the put; it may be sent later with others, so a failure can
                // surface on a later mutate or on flush.
                mutator.mutate(p);                
                LOGGER.debug("[PId:{}] Saving PLEA {} : {}", policyId, entry.getKey(), entry.getValue().toString());
            }
            // Flushing inside the try makes any send failure reach the catch below and be
            // rethrown.
            mutator.flush();
        } catch (IOException ex) {
            LOGGER.error("[PId:{}] Error saving PLEA records", policyId, ex);
            throw new UncheckedIOException(ex);
        }
        LOGGER.debug("[PId:{}] Event times saved! #{}", policyId, lastEventTimes.size());
    }
    
    /**
     * Reads back the Java-serialized object written by serializeEventIds. Any exception while
     * reading is logged and yields null rather than propagating.
     */
    private List<String> deserializeEventIds(byte[] bytes){
        List<String> eventIds = null;
        try {
            //deserialize
            try (ByteArrayInputStream bais = new ByteArrayInputStream(bytes); ObjectInputStream in = new ObjectInputStream(bais)) {
                eventIds = (List<String>) in.readObject();
            }
        } catch (Exception ex) {
            LOGGER.error("Error deserializing event Ids", ex);
        }
        return eventIds;
    }

    /**
     * Produces standard Java object serialization of the list, so only a Java reader with
     * ObjectInputStream can decode the cell. On any exception it logs and returns null.
     */
    private byte[] serializeEventIds(List<String> eventIds){
        byte[] bytes = null;
        try {
            //serialize
            try (ByteArrayOutputStream baos = new ByteArrayOutputStream(); ObjectOutputStream out = new ObjectOutputStream(baos)) {
                out.writeObject(eventIds);
                bytes = baos.toByteArray();
            }
        } catch (Exception ex) {
            LOGGER.error("Error serializing event Ids", ex);
        }
        return bytes;
    }
}
