package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.HBaseException;
import com.lanvovia.snyper.common.MiniEEO;
import com.lanvovia.snyper.policy.beans.PhishingEvent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;

import org.apache.hadoop.hbase.TableName;
import org.apache.hadoop.hbase.client.BufferedMutator;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.filter.BinaryComparator;
import org.apache.hadoop.hbase.filter.CompareFilter;
import org.apache.hadoop.hbase.filter.Filter;
import org.apache.hadoop.hbase.filter.QualifierFilter;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * <p>
 * The Class PhishingDAO.</p>
 */
public class PhishingDAO extends AbstractTableDAO {

    /** The Constant LOGGER. */
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Default for createTable(long): the number of versions each cell keeps in a per-policy table.
     */
    public static final int MAX_VERSIONS_FOR_P_TABLE=1000;


    /**
     * <p>
     * The Enum COLUMN.</p>
     */
    public enum COLUMN {

        /** The violation id. */
        violationId
    }

    /** The Constant VIOLATION_ID. */
    private static final byte[] VIOLATION_ID = Bytes.toBytes(COLUMN.violationId.toString());

    /**
     * Instantiates a new phishing DAO.
     *
     * @param hbaseClient the hbase client
     */
    public PhishingDAO(HBaseClient hbaseClient) {
        // "phishing" is only the base name; each policy gets its own table with the policy id
        // appended.
        super(hbaseClient, "phishing", "p");
    }

    /**
     * Creates the table.
     *
     * @param policyId the policy id
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws HBaseException the h base exception
     */
    public void createTable(long policyId) throws IOException, HBaseException {
        createTable(policyId, MAX_VERSIONS_FOR_P_TABLE);

    }

    /**
     * Creates the table.
     *
     * @param policyId the policy id
     * @param maxVersions the max versions
     * @throws IOException Signals that an I/O exception has occurred.
     * @throws HBaseException the h base exception
     */
    public void createTable(long policyId, int maxVersions) throws IOException, HBaseException {
        // For policyId 42 the table is "phishing_42"; every method here builds the name the same
        // way.
        String dTable = table + "_" + policyId;
        if (!hbaseClient.tableExist(dTable)) {
            LOGGER.info("Table does not exist, creating new one {} with versions # {}", dTable, maxVersions);
            // "p" holds one serialized MiniEEO per event-time qualifier; "pv" holds the
            // violationId.
            hbaseClient.createTable(dTable, new ArrayList<String>() {
                {
                    add("p");
                    add("pv");
                }
            }, false, maxVersions);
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
    
    /** The Constant FAMILY_PHISHING_BYTES. */
    private static final byte[] FAMILY_PHISHING_BYTES = Bytes.toBytes("p");
    
    /** The Constant FAMILY_PHISHING__VIOLATION_BYTES. */
    private static final byte[] FAMILY_PHISHING__VIOLATION_BYTES = Bytes.toBytes("pv");

    /** Packages whose classes may appear in stored MiniEEO data. */
    private static final String[] PERMITTED_PACKAGES = {
        "com.lanvovia.", "java.lang.", "java.util.", "java.math.", "java.time."
    };

    /**
     * Read all.
     *
     * @param policyId the policy id
     * @param offset the offset
     * @param max the max
     * @param startTime the start time
     * @return the list
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public List<PhishingEvent> readAll(long policyId, int offset, int max, long startTime) throws IOException {

        List<PhishingEvent> events = new ArrayList<>();
        int counter = 0;
        // Rows with index offset..stopCount are returned; for offset 10 and max 5, stopCount is 14
        // and rows 10 to 14 come back.
        int stopCount = offset + max - 1;
        try ( Table hbaseTable = connection.getTable(TableName.valueOf(table + "_" + policyId));) {
            Scan scan = new Scan();
            if (startTime > 0) {
                // Qualifiers are compared byte by byte as decimal text, which follows numeric
                // order only for equal digit counts. The "violationId" qualifier starts with a
                // letter, which sorts above every digit, so it always passes.
                Filter startFilter = new QualifierFilter(CompareFilter.CompareOp.GREATER_OR_EQUAL, new BinaryComparator(Bytes.toBytes(startTime + "")));
                scan.setFilter(startFilter);
            }
            try ( ResultScanner scanner = hbaseTable.getScanner(scan);) {
                for (Result res : scanner) {
                    // Skipped rows are still read from the server; the offset is applied on the
                    // client.
                    if (counter++ < offset) {
                        continue;
                    }
                    List<MiniEEO> list = new ArrayList<>();
                    String key = Bytes.toString(res.getRow());
                    String violationId =Bytes.toString(res.getValue(FAMILY_PHISHING__VIOLATION_BYTES, VIOLATION_ID));
                    NavigableMap<byte[], byte[]> map = res.getFamilyMap(FAMILY_PHISHING_BYTES);
                    // The scan reads one version per cell by default, so only the newest MiniEEO
                    // per event time is returned even though the table keeps more.
                    for (Map.Entry<byte[], byte[]> e : map.entrySet()) {
                        // A cell that fails to deserialize adds null to the list.
                        MiniEEO mEeo=deserialize(res.getValue(FAMILY_PHISHING_BYTES, e.getKey()));
                        list.add(mEeo);
                    }
                    PhishingEvent event = new PhishingEvent(key, violationId, list);
                    events.add(event);
                    if (counter > stopCount) {
                        break;
                    }
                }
            }
        }
        return events;
    }
    
    /**
     * Update.
     *
     * @param events the events
     * @param policyId the policy id
     */
    public void update(List<PhishingEvent> events,long policyId) {
        try ( BufferedMutator mutator = connection.getBufferedMutator(TableName.valueOf(table + "_" + policyId));) {
            List<IOException> failures = new ArrayList<>();
            events.stream().forEach((updatedRow) -> {
                try {
                    // Only the first MiniEEO of each event is written, under its event time as
                    // qualifier. An empty event list throws outside the IOException handler and
                    // ends the whole update.
                    Put put = new Put(Bytes.toBytes(updatedRow.getRowkey()));
                    put.addColumn(FAMILY_PHISHING__VIOLATION_BYTES, VIOLATION_ID, toBytes(updatedRow.getViolationId()+""));
                    byte[] eeoBytes = null;
                    MiniEEO eeo = updatedRow.getEvents().get(0);
                    try (ByteArrayOutputStream out = new ByteArrayOutputStream();
                            ObjectOutputStream os = new ObjectOutputStream(out)) {
                        os.writeObject(eeo);
                        // Flushing pushes data buffered in the object stream into the byte array
                        // before it is copied.
                        os.flush();
                        out.flush();
                        eeoBytes = out.toByteArray();
                    } catch (IOException ex) {
                        LOGGER.error("Error serializing Mini EEO", ex);
                    }
                    put.addColumn(FAMILY_PHISHING_BYTES, Bytes.toBytes(updatedRow.getEvents().get(0).getEventTime()+""), eeoBytes);
                    // A failing row is logged and the remaining rows still go out; the first
                    // failure reaches the caller after the flush.
                    mutator.mutate(put);
                } catch (IOException ex) {
                    LOGGER.error(ex);
                    failures.add(ex);
                }
            });
            mutator.flush();
            if (!failures.isEmpty()) {
                throw failures.get(0);
            }
        }catch (IOException ex) {
            LOGGER.error(ex);
            throw new UncheckedIOException(ex);
        }
    }

    /**
     * Serialize.
     *
     * @param eeo the eeo
     * @return the byte[]
     */
    private byte[] serialize(MiniEEO eeo) throws IOException {
        byte[] bytes = null;
        try (ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                ObjectOutputStream objectOut = new ObjectOutputStream(buffer);) {
            objectOut.writeObject(eeo);
            bytes = buffer.toByteArray();
        } catch (Exception ex) {
            LOGGER.error("Error serializing MiniEEO", ex);
        }
        return bytes;
    }

    
    /**
     * Deserialize.
     *
     * @param bytes the bytes
     * @return the minieeo
     */
    private MiniEEO deserialize(byte[] bytes) throws IOException {
        MiniEEO eeo = null;
        try (ByteArrayInputStream buffer = new ByteArrayInputStream(bytes);
                ObjectInputStream objectIn = new ObjectInputStream(buffer) {
                    @Override
                    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                        if (!isPermittedClass(desc.getName())) {
                            throw new InvalidClassException(desc.getName(), "Unexpected class in MiniEEO data");
                        }
                        return super.resolveClass(desc);
                    }

                    @Override
                    protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                        // Every interface of a dynamic proxy is checked against the same list.
                        for (String name : interfaces) {
                            if (!isPermittedClass(name)) {
                                throw new InvalidClassException(name, "Unexpected class in MiniEEO data");
                            }
                        }
                        return super.resolveProxyClass(interfaces);
                    }
                };
                ) {
            eeo = (MiniEEO) objectIn.readObject();
        } catch (Exception ex) {
            // Any failure, including a rejected class or a stored object that is not a MiniEEO,
            // ends up here and null is returned.
            LOGGER.error("Error deserializing MiniEEO", ex);
        }
        return eeo;
    }

    /**
     * Checks whether a class may be read from stored MiniEEO data.
     *
     * @param name the class name
     * @return true if the class belongs to a permitted package or is a primitive array
     */
    private static boolean isPermittedClass(String name) {
        String element = name;
        // Array names are reduced to their element type: "[I" becomes "I", a primitive array, and
        // "[[Ljava.lang.String;" becomes "java.lang.String" for the prefix check.
        if (element.startsWith("[")) {
            element = element.replaceFirst("^\\[+", "");
            if (element.length() == 1) {
                return true;
            }
            if (element.startsWith("L") && element.endsWith(";")) {
                element = element.substring(1, element.length() - 1);
            }
        }
        // Prefixes end in a dot, so a package that only begins with the same letters, such as
        // "java.langx", does not match.
        for (String prefix : PERMITTED_PACKAGES) {
            if (element.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
