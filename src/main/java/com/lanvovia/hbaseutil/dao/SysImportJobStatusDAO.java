/*
 * Records and reports per-row job progress in an HBase table. Each enrichment, ingestion, indexing
 * or summary batch-counts object is Java-serialized into its own family (ec, ic, sic, sc) under a
 * qualifier taken from the batch name, and the phase status strings sit in the es family, one
 * qualifier per phase. insertSetInBulk writes one family per call, chosen by a job-type code equal
 * to the family name. The scan methods turn each stored counts cell back into a SysImportJobStatus
 * carrying the row key, and put the row's phase status on the first object of each phase.
 * readTotal instead folds every scanned row into summed totals and the last status seen, and the
 * read and write methods open their Table or BufferedMutator per call from the inherited
 * connection inside try-with-resources.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.HBaseException;
import com.lanvovia.hbaseutil.beans.SysImportJobStatus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;

import org.apache.hadoop.hbase.client.BufferedMutator;
import org.apache.hadoop.hbase.client.Get;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.filter.Filter;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.log4j.Logger;

public class SysImportJobStatusDAO extends AbstractTableDAO {

    private static final Logger LOGGER = Logger.getLogger(SysImportJobStatusDAO.class);

    /**
     * Constant names double as the es-family qualifiers through toString(), so renaming a constant
     * changes the status column that is both written and read for that phase.
     */
    private enum COLUMN {
        enrichmentStatus, ingestionStatus, indexerStatus
    }

    private static final byte[] STATUS_FOR_ENRICHMENT = Bytes.toBytes(COLUMN.enrichmentStatus.toString());
    private static final byte[] STATUS_FOR_INGESTION = Bytes.toBytes(COLUMN.ingestionStatus.toString());
    private static final byte[] STATUS_FOR_INDEXER = Bytes.toBytes(COLUMN.indexerStatus.toString());
    /**
     * These family names must match the strings passed in createTable; changing one side alone
     * makes reads and writes target a family the table does not have.
     */
    private static final byte[] FAMILY_STATUS_BYTES = Bytes.toBytes("es");
    private static final byte[] FAMILY_ENRICHMENT_COUNTS_BYTES = Bytes.toBytes("ec");
    private static final byte[] FAMILY_INGESTION_COUNTS_BYTES = Bytes.toBytes("ic");
    private static final byte[] FAMILY_SOLR_INDEXING_COUNTS_BYTES = Bytes.toBytes("sic");
    private static final byte[] FAMILY_SUMMARY_COUNTS_BYTES = Bytes.toBytes("sc");

    public SysImportJobStatusDAO(HBaseClient hbaseClient) {
        super(hbaseClient, "sysimportjobstatus", "");
    }

    public String getTable() {
        return this.table;
    }

    @Override
    public void createTable() {
        try {
            if (!this.hbaseClient.tableExist(this.table)) {
                LOGGER.debug("Table does not exist, creating- " + this.table);
                // Creates the table only if it is missing, with the five families listed here.
                hbaseClient.createTable(this.table, new ArrayList<String>() {
                    {
                        add("es");
                        add("ec");
                        add("ic");
                        add("sic");
                        add("sc");
                    }
                }, false);
            }
        } catch (HBaseException ex) {
            // The failure is logged but not rethrown, so createTable returns normally even when no
            // table was made, and the problem only shows up in later table operations.
            LOGGER.error("Error creating table- " + this.table, ex);
        }
    }

    /**
     * Scans the whole table, or the rows the filter passes, and returns one SysImportJobStatus per
     * stored counts cell. For each row, every ec cell comes first, then every ic cell, then every
     * sic cell, each group in qualifier byte order, because getFamilyMap returns a map sorted by
     * qualifier. This method sets only one counts field on each object, plus the row key as pk.
     */
    @Override
    public List read(Filter filter) throws IOException {
        List<SysImportJobStatus> list = new ArrayList<>();

        try (Table t = connection.getTable(tableName)) {

            Scan scan = new Scan();
            if (filter != null) {
                scan.setFilter(filter);
            }

            try (ResultScanner scanner = t.getScanner(scan)) {

                // A decode failure only ends the current row. ec objects already added to list
                // stay there, the ic or sic group being built in list2 or list3 is dropped, and
                // the scan moves on to the next row.
                for (Result res : scanner) {
                    try {
                        String key = Bytes.toString(res.getRow());
                        NavigableMap<byte[], byte[]> map = res.getFamilyMap(FAMILY_ENRICHMENT_COUNTS_BYTES);

                        for (Map.Entry<byte[], byte[]> entry : map.entrySet()) {
                            SysImportJobStatus sijs = new SysImportJobStatus();
                            sijs.setPk(key);
                            // Looks the value up again by family and qualifier instead of using
                            // entry.getValue(); both give the newest cell for that qualifier.
                            sijs.setEnrichmentJobBatchCounts(decodeEnrichmentJobBatchCounts(res.getValue(FAMILY_ENRICHMENT_COUNTS_BYTES, entry.getKey())));
                            LOGGER.debug("Key: " + new String(entry.getKey()) + "   Value:" + sijs.getEnrichmentJobBatchCounts().toString() + " PK - " + sijs.getPk());
                            list.add(sijs);
                        }

                        // Only this row's first enrichment entry gets the stored enrichment status;
                        // the other entries keep whatever status came out of deserialization.
                        if (!map.isEmpty()) {
                            // All map.size() objects of this row were just appended, so this index
                            // is the row's first ec object. For example, with 3 objects from
                            // earlier rows and 2 ec cells here, size is 5 and the index is 5 - 2 =
                            // 3.
                            SysImportJobStatus get = list.get(list.size() - map.size());
                            if (res.getValue(FAMILY_STATUS_BYTES, STATUS_FOR_ENRICHMENT) != null) {
                                get.getEnrichmentJobBatchCounts().setStatus(Bytes.toString(res.getValue(FAMILY_STATUS_BYTES, STATUS_FOR_ENRICHMENT)));
                            }
                        }

                        // Ingestion objects are staged in list2 and only appended once the whole
                        // family has decoded, so the status goes on list2.get(0), the row's first
                        // ic object in qualifier order.
                        List<SysImportJobStatus> list2 = new ArrayList<>();
                        map = res.getFamilyMap(FAMILY_INGESTION_COUNTS_BYTES);
                        for (Map.Entry<byte[], byte[]> entry : map.entrySet()) {
                            SysImportJobStatus sijs = new SysImportJobStatus();
                            sijs.setPk(key);
                            sijs.setIngestionJobBatchCounts(decodeIngestionJobBatchCounts(res.getValue(FAMILY_INGESTION_COUNTS_BYTES, entry.getKey())));
                            LOGGER.debug("Key: " + new String(entry.getKey()) + "   Value:" + sijs.getIngestionJobBatchCounts().toString() + " PK - " + sijs.getPk());
                            list2.add(sijs);
                        }

                        if (!list2.isEmpty()) {
                            SysImportJobStatus get = list2.get(0);
                            if (res.getValue(FAMILY_STATUS_BYTES, STATUS_FOR_INGESTION) != null) {
                                get.getIngestionJobBatchCounts().setStatus(Bytes.toString(res.getValue(FAMILY_STATUS_BYTES, STATUS_FOR_INGESTION)));
                            }

                            list.addAll(list2);
                        }

                        // Indexing objects are staged the same way as ingestion, using the sic
                        // family and the indexerStatus column.
                        List<SysImportJobStatus> list3 = new ArrayList<>();
                        map = res.getFamilyMap(FAMILY_SOLR_INDEXING_COUNTS_BYTES);

                        for (Map.Entry<byte[], byte[]> entry : map.entrySet()) {
                            SysImportJobStatus sijs = new SysImportJobStatus();
                            sijs.setPk(key);
                            sijs.setIndexingJobCounts(decodeIndexingJobBatchCounts(res.getValue(FAMILY_SOLR_INDEXING_COUNTS_BYTES, entry.getKey())));
                            LOGGER.debug("Key: " + new String(entry.getKey()) + "   Value:" + sijs.getIndexingJobCounts().toString() + " PK - " + sijs.getPk());
                            list3.add(sijs);

                        }

                        if (!list3.isEmpty()) {
                            SysImportJobStatus get = list3.get(0);
                            if (res.getValue(FAMILY_STATUS_BYTES, STATUS_FOR_INDEXER) != null) {
                                get.getIndexingJobCounts().setStatus(Bytes.toString(res.getValue(FAMILY_STATUS_BYTES, STATUS_FOR_INDEXER)));
                            }

                            list.addAll(list3);
                        }

                    } catch (IOException ex) {
                        LOGGER.error("Error reading data from HBase", ex);
                    }
                }
            }
        }

        return list;
    }

    /**
     * Same per-row conversion and ordering as read(Filter), limited to rows whose key starts with
     * rowPrefix.
     */
    public List read(Filter filter, String rowPrefix) throws IOException {
        List<SysImportJobStatus> list = new ArrayList<>();

        try (Table t = connection.getTable(tableName)) {

            Scan scan = new Scan();
            // setRowPrefixFilter narrows the scan's start and stop rows rather than installing a
            // Filter, so the setFilter call below adds to the prefix limit instead of replacing
            // it.
            scan.setRowPrefixFilter(Bytes.toBytes(rowPrefix));
            if (filter != null) {
                scan.setFilter(filter);
            }

            try (ResultScanner scanner = t.getScanner(scan)) {

                for (Result res : scanner) {
                    try {
                        String key = Bytes.toString(res.getRow());
                        NavigableMap<byte[], byte[]> map = res.getFamilyMap(FAMILY_ENRICHMENT_COUNTS_BYTES);

                        for (Map.Entry<byte[], byte[]> entry : map.entrySet()) {
                            SysImportJobStatus sijs = new SysImportJobStatus();
                            sijs.setPk(key);
                            sijs.setEnrichmentJobBatchCounts(decodeEnrichmentJobBatchCounts(res.getValue(FAMILY_ENRICHMENT_COUNTS_BYTES, entry.getKey())));
                            LOGGER.debug("Key: " + new String(entry.getKey()) + "   Value:" + sijs.getEnrichmentJobBatchCounts().toString() + " PK - " + sijs.getPk());
                            list.add(sijs);
                        }

                        if (!map.isEmpty()) {
                            // Same index arithmetic as in read(Filter): this picks the row's first
                            // ec object, which is the only one given the stored enrichment status.
                            SysImportJobStatus get = list.get(list.size() - map.size());
                            if (res.getValue(FAMILY_STATUS_BYTES, STATUS_FOR_ENRICHMENT) != null) {
                                get.getEnrichmentJobBatchCounts().setStatus(Bytes.toString(res.getValue(FAMILY_STATUS_BYTES, STATUS_FOR_ENRICHMENT)));
                            }
                        }

                        List<SysImportJobStatus> list2 = new ArrayList<>();
                        map = res.getFamilyMap(FAMILY_INGESTION_COUNTS_BYTES);
                        for (Map.Entry<byte[], byte[]> entry : map.entrySet()) {
                            SysImportJobStatus sijs = new SysImportJobStatus();
                            sijs.setPk(key);
                            sijs.setIngestionJobBatchCounts(decodeIngestionJobBatchCounts(res.getValue(FAMILY_INGESTION_COUNTS_BYTES, entry.getKey())));
                            LOGGER.debug("Key: " + new String(entry.getKey()) + "   Value:" + sijs.getIngestionJobBatchCounts().toString() + " PK - " + sijs.getPk());
                            list2.add(sijs);
                        }

                        // As in read(Filter), the ingestion group reaches the result only after
                        // all its cells decode, so a failure here keeps this row's ec objects but
                        // none of its ic or sic objects.
                        if (!list2.isEmpty()) {
                            SysImportJobStatus get = list2.get(0);
                            if (res.getValue(FAMILY_STATUS_BYTES, STATUS_FOR_INGESTION) != null) {
                                get.getIngestionJobBatchCounts().setStatus(Bytes.toString(res.getValue(FAMILY_STATUS_BYTES, STATUS_FOR_INGESTION)));
                            }

                            list.addAll(list2);
                        }

                        List<SysImportJobStatus> list3 = new ArrayList<>();
                        map = res.getFamilyMap(FAMILY_SOLR_INDEXING_COUNTS_BYTES);

                        for (Map.Entry<byte[], byte[]> entry : map.entrySet()) {
                            SysImportJobStatus sijs = new SysImportJobStatus();
                            sijs.setPk(key);
                            sijs.setIndexingJobCounts(decodeIndexingJobBatchCounts(res.getValue(FAMILY_SOLR_INDEXING_COUNTS_BYTES, entry.getKey())));
                            LOGGER.debug("Key: " + new String(entry.getKey()) + "   Value:" + sijs.getIndexingJobCounts().toString() + " PK - " + sijs.getPk());
                            list3.add(sijs);

                        }

                        if (!list3.isEmpty()) {
                            SysImportJobStatus get = list3.get(0);
                            if (res.getValue(FAMILY_STATUS_BYTES, STATUS_FOR_INDEXER) != null) {
                                get.getIndexingJobCounts().setStatus(Bytes.toString(res.getValue(FAMILY_STATUS_BYTES, STATUS_FOR_INDEXER)));
                            }

                            list.addAll(list3);
                        }

                    } catch (IOException ex) {
                        LOGGER.error("Error reading data from HBase", ex);
                    }
                }
            }
        }

        return list;
    }

    /**
     * Prefix scan that decodes only the ec family: one object per enrichment cell, with the row's
     * enrichmentStatus on each row's first object. ic and sic cells in the same rows are ignored.
     */
    public List readEnrichment(Filter filter, String rowPrefix) throws IOException {
        List<SysImportJobStatus> list = new ArrayList<>();

        try (Table t = connection.getTable(tableName)) {

            Scan scan = new Scan();
            scan.setRowPrefixFilter(Bytes.toBytes(rowPrefix));
            if (filter != null) {
                scan.setFilter(filter);
            }

            try (ResultScanner scanner = t.getScanner(scan)) {

                for (Result res : scanner) {
                    try {
                        String key = Bytes.toString(res.getRow());
                        NavigableMap<byte[], byte[]> map = res.getFamilyMap(FAMILY_ENRICHMENT_COUNTS_BYTES);

                        // If a cell fails to decode, the objects added before it for this row stay
                        // in list without the status, and the scan continues with the next row.
                        for (Map.Entry<byte[], byte[]> entry : map.entrySet()) {
                            SysImportJobStatus sijs = new SysImportJobStatus();
                            sijs.setPk(key);
                            sijs.setEnrichmentJobBatchCounts(decodeEnrichmentJobBatchCounts(res.getValue(FAMILY_ENRICHMENT_COUNTS_BYTES, entry.getKey())));
                            LOGGER.debug("Key: " + new String(entry.getKey()) + "   Value:" + sijs.getEnrichmentJobBatchCounts().toString() + " PK - " + sijs.getPk());
                            list.add(sijs);
                        }

                        if (!map.isEmpty()) {
                            SysImportJobStatus get = list.get(list.size() - map.size());
                            if (res.getValue(FAMILY_STATUS_BYTES, STATUS_FOR_ENRICHMENT) != null) {
                                get.getEnrichmentJobBatchCounts().setStatus(Bytes.toString(res.getValue(FAMILY_STATUS_BYTES, STATUS_FOR_ENRICHMENT)));
                            }
                        }

                    } catch (IOException ex) {
                        LOGGER.error("Error reading data from HBase", ex);
                    }
                }
            }
        }

        return list;
    }

    /**
     * Ingestion counterpart of readEnrichment: it decodes only ic cells and sets ingestionStatus
     * on each row's first ic object.
     */
    public List readIngestion(Filter filter, String rowPrefix) throws IOException {
        List<SysImportJobStatus> list = new ArrayList<>();

        try (Table t = connection.getTable(tableName)) {

            Scan scan = new Scan();
            scan.setRowPrefixFilter(Bytes.toBytes(rowPrefix));
            if (filter != null) {
                scan.setFilter(filter);
            }

            try (ResultScanner scanner = t.getScanner(scan)) {

                for (Result res : scanner) {
                    try {
                        String key = Bytes.toString(res.getRow());

                        NavigableMap<byte[], byte[]> map = res.getFamilyMap(FAMILY_INGESTION_COUNTS_BYTES);
                        for (Map.Entry<byte[], byte[]> entry : map.entrySet()) {
                            SysImportJobStatus sijs = new SysImportJobStatus();
                            sijs.setPk(key);
                            sijs.setIngestionJobBatchCounts(decodeIngestionJobBatchCounts(res.getValue(FAMILY_INGESTION_COUNTS_BYTES, entry.getKey())));
                            LOGGER.debug("Key: " + new String(entry.getKey()) + "   Value:" + sijs.getIngestionJobBatchCounts().toString() + " PK - " + sijs.getPk());
                            list.add(sijs);

                        }

                        if (!map.isEmpty()) {
                            // For example, with 4 objects from earlier rows and 3 ic cells in this
                            // row, size is 7 and index 7 - 3 = 4 is this row's first ingestion
                            // object.
                            SysImportJobStatus get = list.get(list.size() - map.size());
                            if (res.getValue(FAMILY_STATUS_BYTES, STATUS_FOR_INGESTION) != null) {
                                get.getIngestionJobBatchCounts().setStatus(Bytes.toString(res.getValue(FAMILY_STATUS_BYTES, STATUS_FOR_INGESTION)));
                            }
                        }

                    } catch (IOException ex) {
                        LOGGER.error("Error reading data from HBase", ex);
                    }
                }
            }
        }

        return list;
    }

    /**
     * Indexing counterpart of readEnrichment: it decodes only sic cells and sets indexerStatus on
     * each row's first sic object.
     */
    public List readIndexing(Filter filter, String rowPrefix) throws IOException {
        List<SysImportJobStatus> list = new ArrayList<>();

        try (Table t = connection.getTable(tableName)) {

            Scan scan = new Scan();
            scan.setRowPrefixFilter(Bytes.toBytes(rowPrefix));
            if (filter != null) {
                scan.setFilter(filter);
            }

            try (ResultScanner scanner = t.getScanner(scan)) {

                for (Result res : scanner) {
                    try {
                        String key = Bytes.toString(res.getRow());

                        NavigableMap<byte[], byte[]> map = res.getFamilyMap(FAMILY_SOLR_INDEXING_COUNTS_BYTES);

                        for (Map.Entry<byte[], byte[]> entry : map.entrySet()) {
                            SysImportJobStatus sijs = new SysImportJobStatus();
                            sijs.setPk(key);
                            sijs.setIndexingJobCounts(decodeIndexingJobBatchCounts(res.getValue(FAMILY_SOLR_INDEXING_COUNTS_BYTES, entry.getKey())));
                            LOGGER.debug("Key: " + new String(entry.getKey()) + "   Value:" + sijs.getIndexingJobCounts().toString() + " PK - " + sijs.getPk());
                            list.add(sijs);

                        }

                        if (!map.isEmpty()) {
                            SysImportJobStatus get = list.get(list.size() - map.size());
                            if (res.getValue(FAMILY_STATUS_BYTES, STATUS_FOR_INDEXER) != null) {
                                get.getIndexingJobCounts().setStatus(Bytes.toString(res.getValue(FAMILY_STATUS_BYTES, STATUS_FOR_INDEXER)));
                            }
                        }

                    } catch (IOException ex) {
                        LOGGER.error("Error reading data from HBase", ex);
                    }
                }
            }
        }

        return list;
    }

    /**
     * Folds every row in the prefix range into one map holding three long totals and three status
     * strings. Each total is the sum of getTotal() over that family's decodable cells. Each status
     * is overwritten by every later row that has the column, so it ends up with the value from the
     * last such row in key order, or "" when no scanned row has it. For example, rows A (ec totals
     * 10 and 5, Started) and B (ec total 7, Completed) give totalEnrichment 22 and
     * statusEnrichment "Completed".
     */
    public Map readTotal(Filter filter, String rowPrefix) throws IOException {
        Map<String, Object> result = new HashMap<>();
        long totalEnrichment = 0, totalIngestion = 0, totalIndexing = 0;
        String statusIndexing = "", statusIngestion = "", statusEnrichment = "";

        try (Table t = connection.getTable(tableName)) {

            Scan scan = new Scan();
            scan.setRowPrefixFilter(Bytes.toBytes(rowPrefix));
            if (filter != null) {
                scan.setFilter(filter);
            }

            try (ResultScanner scanner = t.getScanner(scan)) {

                for (Result res : scanner) {
                    // sijs only holds one decoded cell long enough to read its total; nothing from
                    // it is kept.
                    SysImportJobStatus sijs = null;
                    NavigableMap<byte[], byte[]> map = res.getFamilyMap(FAMILY_ENRICHMENT_COUNTS_BYTES);

                    for (Map.Entry<byte[], byte[]> entry : map.entrySet()) {
                        sijs = new SysImportJobStatus();
                        // A stored value that fails to decode is logged by the decoder and left out
                        // of the total, as the read methods skip its row.
                        try {
                            sijs.setEnrichmentJobBatchCounts(decodeEnrichmentJobBatchCounts(res.getValue(FAMILY_ENRICHMENT_COUNTS_BYTES, entry.getKey())));
                        } catch (IOException ex) {
                            continue;
                        }
                        totalEnrichment = totalEnrichment + sijs.getEnrichmentJobBatchCounts().getTotal();
                    }

                    if (res.getValue(FAMILY_STATUS_BYTES, STATUS_FOR_ENRICHMENT) != null) {
                        statusEnrichment = Bytes.toString(res.getValue(FAMILY_STATUS_BYTES, STATUS_FOR_ENRICHMENT));
                    }

                    // Totals for each family are kept apart, so a row with ec, ic and sic cells
                    // adds to all three sums in one pass.
                    map = res.getFamilyMap(FAMILY_INGESTION_COUNTS_BYTES);
                    for (Map.Entry<byte[], byte[]> entry : map.entrySet()) {
                        sijs = new SysImportJobStatus();
                        try {
                            sijs.setIngestionJobBatchCounts(decodeIngestionJobBatchCounts(res.getValue(FAMILY_INGESTION_COUNTS_BYTES, entry.getKey())));
                        } catch (IOException ex) {
                            continue;
                        }
                        totalIngestion = totalIngestion + sijs.getIngestionJobBatchCounts().getTotal();
                    }

                    if (res.getValue(FAMILY_STATUS_BYTES, STATUS_FOR_INGESTION) != null) {
                        statusIngestion = Bytes.toString(res.getValue(FAMILY_STATUS_BYTES, STATUS_FOR_INGESTION));
                    }

                    map = res.getFamilyMap(FAMILY_SOLR_INDEXING_COUNTS_BYTES);
                    for (Map.Entry<byte[], byte[]> entry : map.entrySet()) {
                        sijs = new SysImportJobStatus();
                        try {
                            sijs.setIndexingJobCounts(decodeIndexingJobBatchCounts(res.getValue(FAMILY_SOLR_INDEXING_COUNTS_BYTES, entry.getKey())));
                        } catch (IOException ex) {
                            continue;
                        }
                        totalIndexing = totalIndexing + sijs.getIndexingJobCounts().getTotal();

                    }

                    if (res.getValue(FAMILY_STATUS_BYTES, STATUS_FOR_INDEXER) != null) {
                        statusIndexing = Bytes.toString(res.getValue(FAMILY_STATUS_BYTES, STATUS_FOR_INDEXER));
                    }
                }
            }

        }

        // Totals are boxed as Long and statuses stored as String under these exact keys, which
        // callers must use to read them back.
        result.put("totalEnrichment", totalEnrichment);
        result.put("totalIndexing", totalIndexing);
        result.put("totalIngestion", totalIngestion);
        result.put("statusIndexing", statusIndexing);
        result.put("statusIngestion", statusIngestion);
        result.put("statusEnrichment", statusEnrichment);

        return result;
    }

    @Override
    public Object read(String key) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Each plain insert entry point throws. Writes go through insertSetInBulk, which needs a job
     * type to pick the family.
     */
    @Override
    public void insert(Object obj) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void insertSet(Set<?> list) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void preInsertSet() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Fetches just the given row and returns true only when its es cell for the given status
     * qualifier holds the bytes of "Completed". A missing row, a missing column, any other value,
     * or an IOException (which is logged) gives false. It opens and closes its own Table on each
     * call, so insertSetInBulk makes one Get for every Started status it checks.
     */
    private boolean isCompleted(String rowkey, byte[] STATUS) {
        boolean completed = false;
        try (Table t = connection.getTable(tableName)) {
            Get g = new Get(Bytes.toBytes(rowkey));
            Result res = t.get(g);

            if (res != null) {
                NavigableMap<byte[], byte[]> familyMap = res.getFamilyMap(FAMILY_STATUS_BYTES);
                // Arrays.equals compares raw bytes, so a value that differs only in case, such as
                // "completed", does not count as done.
                if (familyMap != null && !familyMap.isEmpty() && familyMap.containsKey(STATUS)
                        && Arrays.equals(familyMap.get(STATUS), Bytes.toBytes("Completed"))) {
                    completed = true;
                }
            }

        } catch (IOException ex) {
            LOGGER.error(ex);
        }

        LOGGER.debug("Contains status:" + completed);
        return completed;
    }

    /**
     * Queues one Put per element into a BufferedMutator and flushes once after the loop. jobType
     * must be one of the family codes "ec", "ic", "sic" or "sc". Any other non-null value matches
     * no case and the element is skipped without notice, while a null jobType throws
     * NullPointerException from the string switch. Every element must be a SysImportJobStatus,
     * since each is cast without a check.
     */
    public void insertSetInBulk(Set<?> list, String jobType) throws IOException {
        try (BufferedMutator m = connection.getBufferedMutator(tableName)) {
            for (Object o : list) {
                SysImportJobStatus sijs = (SysImportJobStatus) o;
                try {
                    switch (jobType) {
                        case "ec":
                            // The row key is the element's pk and the counts go under a qualifier
                            // equal to the batch name. A second element with the same pk and name
                            // therefore replaces the newest value of that cell instead of adding a
                            // new one.
                            Put p = new Put(Bytes.toBytes(sijs.getPk()));
                            if (sijs.getEnrichmentJobBatchCounts().getStatus() != null) {
                                // Completed is always written. Started is written only when the
                                // stored enrichmentStatus is not already Completed, and any other
                                // status string is not written at all. For example, with Completed
                                // stored and Started incoming, only the counts cell is written.
                                // isCompleted reads the table, so it does not see Puts still
                                // waiting in this mutator.
                                if ((sijs.getEnrichmentJobBatchCounts().getStatus().equals("Started") && !isCompleted(sijs.getPk(), STATUS_FOR_ENRICHMENT)) || (sijs.getEnrichmentJobBatchCounts().getStatus().equals("Completed"))) {
                                    p.addColumn(FAMILY_STATUS_BYTES, STATUS_FOR_ENRICHMENT, Bytes.toBytes(sijs.getEnrichmentJobBatchCounts().getStatus()));
                                }
                            }
                            p.addColumn(FAMILY_ENRICHMENT_COUNTS_BYTES, Bytes.toBytes(sijs.getEnrichmentJobBatchCounts().getName()), encodeEnrichmentJobBatchCounts(sijs.getEnrichmentJobBatchCounts()));
                            m.mutate(p);
                            break;
                        case "sic":
                            Put p2 = new Put(Bytes.toBytes(sijs.getPk()));
                            // A non-null indexing status is written without the Completed check
                            // used for ec and ic, so an incoming Started replaces a stored
                            // Completed.
                            if (sijs.getIndexingJobCounts().getStatus() != null) {
                                p2.addColumn(FAMILY_STATUS_BYTES, STATUS_FOR_INDEXER, Bytes.toBytes(sijs.getIndexingJobCounts().getStatus()));
                            }
                            p2.addColumn(FAMILY_SOLR_INDEXING_COUNTS_BYTES, Bytes.toBytes(sijs.getIndexingJobCounts().getName()), encodeIndexingJobBatchCounts(sijs.getIndexingJobCounts()));
                            m.mutate(p2);
                            break;
                        case "ic":
                            Put p3 = new Put(Bytes.toBytes(sijs.getPk()));
                            if (sijs.getIngestionJobBatchCounts().getStatus() != null) {
                                // Same Started/Completed rule as the ec case, checked against the
                                // stored ingestionStatus.
                                if ((sijs.getIngestionJobBatchCounts().getStatus().equals("Started") && !isCompleted(sijs.getPk(), STATUS_FOR_INGESTION)) || (sijs.getIngestionJobBatchCounts().getStatus().equals("Completed"))) {
                                    p3.addColumn(FAMILY_STATUS_BYTES, STATUS_FOR_INGESTION, Bytes.toBytes(sijs.getIngestionJobBatchCounts().getStatus()));
                                }
                            }
                            p3.addColumn(FAMILY_INGESTION_COUNTS_BYTES, Bytes.toBytes(sijs.getIngestionJobBatchCounts().getName()), encodeIngestionJobBatchCounts(sijs.getIngestionJobBatchCounts()));
                            m.mutate(p3);
                            break;
                        case "sc":
                            Put p4 = new Put(Bytes.toBytes(sijs.getPk()));
                            // A non-null summary status is written without any Completed check;
                            // the counts go to the sc family under the summary name.
                            if (sijs.getSummaryJobBatchCounts().getStatus() != null) {
                                p4.addColumn(FAMILY_STATUS_BYTES, STATUS_FOR_INGESTION, Bytes.toBytes(sijs.getSummaryJobBatchCounts().getStatus()));
                            }
                            p4.addColumn(FAMILY_SUMMARY_COUNTS_BYTES, Bytes.toBytes(sijs.getSummaryJobBatchCounts().getSummaryName()), encodeSummaryJobBatchCounts(sijs.getSummaryJobBatchCounts()));
                            m.mutate(p4);
                            break;
                    }
                } catch (IOException ex) {
                    // Rethrowing stops the loop at the failing element, and the outer catch logs
                    // the same exception again before it reaches the caller.
                    LOGGER.error("Error saving counts", ex);
                    throw ex;
                }
            }
            // Sends every queued Put before the mutator is closed; an error from the flush or
            // close is handled by the outer catch.
            m.flush();
        } catch (IOException ex) {
            LOGGER.error("Error saving counts", ex);
            throw ex;
        }
    }

    /**
     * Builds one record from a Result: pk from the row key and enrichment counts from res.value(),
     * the first cell of the Result in family-then-qualifier order. Families sort as ec, es, ic,
     * sc, sic, so for a full row with any ec cell this is its first enrichment qualifier. For a
     * row without one, it is a status or other counts cell, and decoding it fails. On failure the
     * error is logged and the record comes back with only pk set by this method.
     */
    @Override
    public SysImportJobStatus retrieveRecord(Result res) {
        SysImportJobStatus sijs = new SysImportJobStatus();
        try {
            String key = Bytes.toString(res.getRow());
            sijs.setPk(key);
            NavigableMap<byte[], byte[]> map = res.getFamilyMap(FAMILY_ENRICHMENT_COUNTS_BYTES);
            // The size and the raw qualifier/value pairs go to standard output only; they play no
            // part in the returned record.
            System.out.println(map.size());
            for (Map.Entry<byte[], byte[]> entry : map.entrySet()) {
                System.out.println(new String(entry.getKey()) + " : " + new String(entry.getValue()));
            }
            sijs.setEnrichmentJobBatchCounts(decodeEnrichmentJobBatchCounts(res.value()));

        } catch (IOException e) {
            LOGGER.error("Error retrieving record", e);
        }
        return sijs;

    }

    /**
     * Deserialize Enrichment Job Batch counts
     *
     * @param bytes byte array
     * @return EnrichmentJobBatchCounts object; an IOException is thrown when deserialization fails
     */
    private SysImportJobStatus.EnrichmentJobBatchCounts decodeEnrichmentJobBatchCounts(byte[] bytes) throws IOException {
        // Reads one Java-serialized object and casts it. A corrupt stream, an unknown class, a
        // value of another counts type (a ClassCastException) or a null array all end in this
        // catch and are rethrown as IOException after logging. The read methods rely on that
        // exception to stop work on a row, and readTotal relies on it to skip a cell.
        SysImportJobStatus.EnrichmentJobBatchCounts list = null;
        try {
            try (ByteArrayInputStream bais = new ByteArrayInputStream(bytes)) {
                try (ObjectInputStream in = new ObjectInputStream(bais)) {
                    list = (SysImportJobStatus.EnrichmentJobBatchCounts) in.readObject();
                }
            }
        } catch (Exception ex) {
            LOGGER.error("Error deserializing enrichment job batch counts", ex);
            throw new IOException(ex);
        }
        return list;
    }

    /**
     * Serialize Enrichment Job Batch Counts
     *
     * @param ejbc EnrichmentJobBatchCounts object
     * @return Serialized EnrichmentJobBatchCounts in byte array format, or null when serialization fails
     */
    private byte[] encodeEnrichmentJobBatchCounts(SysImportJobStatus.EnrichmentJobBatchCounts ejbc) throws IOException {
        // The bytes are taken after writeObject returns and while the stream is still open. Any
        // failure, including NotSerializableException from a field of ejbc, is logged and turned
        // into a null return, so no exception leaves this method despite its throws clause.
        byte[] bytes = null;
        try {
            try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {

                try (ObjectOutputStream out = new ObjectOutputStream(baos)) {
                    out.writeObject(ejbc);
                    bytes = baos.toByteArray();
                }
            }
        } catch (Exception ex) {
            LOGGER.error("Error serializing enrichment job batch counts", ex);
        }

        return bytes;
    }

    /**
     * Serialize Indexing Job Batch Counts
     *
     * @param ijbc IndexingJobBatchCounts object
     * @return Serialized IndexingJobBatchCounts in byte array format, or null when serialization fails
     */
    private byte[] encodeIndexingJobBatchCounts(SysImportJobStatus.IndexingJobBatchCounts ijbc) throws IOException {
        // Same scheme as encodeEnrichmentJobBatchCounts; insertSetInBulk stores the result as the
        // sic cell value.
        byte[] bytes = null;
        try {
            try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {

                try (ObjectOutputStream out = new ObjectOutputStream(baos)) {
                    out.writeObject(ijbc);
                    bytes = baos.toByteArray();
                }
            }
        } catch (Exception ex) {
            LOGGER.error("Error serializing indexing job batch counts", ex);
        }

        return bytes;
    }

    /**
     * Deserialize Indexing Job Batch counts
     *
     * @param bytes byte array
     * @return IndexingJobBatchCounts object; an IOException is thrown when deserialization fails
     */
    private SysImportJobStatus.IndexingJobBatchCounts decodeIndexingJobBatchCounts(byte[] bytes) throws IOException {
        // Same scheme as decodeEnrichmentJobBatchCounts, with the cast to the indexing type; used
        // by read, readIndexing and readTotal for sic cells.
        SysImportJobStatus.IndexingJobBatchCounts list = null;
        try {
            try (ByteArrayInputStream bais = new ByteArrayInputStream(bytes)) {
                try (ObjectInputStream in = new ObjectInputStream(bais)) {
                    list = (SysImportJobStatus.IndexingJobBatchCounts) in.readObject();
                }
            }
        } catch (Exception ex) {
            LOGGER.error("Error deserializing indexing job batch counts", ex);
            throw new IOException(ex);
        }
        return list;
    }

    /**
     * Serialize Ingestion Job Batch Counts
     *
     * @param ajbc IngestionJobBatchCounts object
     * @return Serialized IngestionJobBatchCounts in byte array format, or null when serialization fails
     */
    private byte[] encodeIngestionJobBatchCounts(SysImportJobStatus.IngestionJobBatchCounts ajbc) {
        // Same scheme as encodeEnrichmentJobBatchCounts; insertSetInBulk stores the result as the
        // ic cell value.
        byte[] bytes = null;
        try {
            try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {

                try (ObjectOutputStream out = new ObjectOutputStream(baos)) {
                    out.writeObject(ajbc);
                    bytes = baos.toByteArray();
                }
            }
        } catch (Exception ex) {
            LOGGER.error("Error serializing ingestion job batch counts", ex);
        }

        return bytes;
    }

    /**
     * Deserialize Ingestion Job Batch counts
     *
     * @param bytes byte array
     * @return IngestionJobBatchCounts object; an IOException is thrown when deserialization fails
     */
    private SysImportJobStatus.IngestionJobBatchCounts decodeIngestionJobBatchCounts(byte[] bytes) throws IOException {
        // Same scheme as decodeEnrichmentJobBatchCounts, with the cast to the ingestion type; used
        // by read, readIngestion and readTotal for ic cells.
        SysImportJobStatus.IngestionJobBatchCounts list = null;
        try {
            try (ByteArrayInputStream bais = new ByteArrayInputStream(bytes)) {
                try (ObjectInputStream in = new ObjectInputStream(bais)) {
                    list = (SysImportJobStatus.IngestionJobBatchCounts) in.readObject();
                }
            }
        } catch (Exception ex) {
            LOGGER.error("Error deserializing ingestion job batch counts", ex);
            throw new IOException(ex);
        }
        return list;
    }

    /**
     * Serialize Summary Job Batch Counts
     *
     * @param sjbc SummaryJobBatchCounts object
     * @return Serialized SummaryJobBatchCounts in byte array format, or null when serialization fails
     */
    private byte[] encodeSummaryJobBatchCounts(SysImportJobStatus.SummaryJobBatchCounts sjbc) {
        // Same scheme as the other encoders; insertSetInBulk stores the result as the sc cell
        // value under the summary name.
        byte[] bytes = null;
        try {
            try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {

                try (ObjectOutputStream out = new ObjectOutputStream(baos)) {
                    out.writeObject(sjbc);
                    bytes = baos.toByteArray();
                }
            }
        } catch (Exception ex) {
            LOGGER.error("Error serializing ingestion job batch counts", ex);
        }

        return bytes;
    }

    /**
     * Deserialize Summary Job Batch counts
     *
     * @param bytes byte array
     * @return SummaryJobBatchCounts object, or null when deserialization fails
     */
    private SysImportJobStatus.SummaryJobBatchCounts decodeSummaryJobBatchCounts(byte[] bytes) throws IOException {
        SysImportJobStatus.SummaryJobBatchCounts list = null;
        try {
            try (ByteArrayInputStream bais = new ByteArrayInputStream(bytes)) {
                try (ObjectInputStream in = new ObjectInputStream(bais)) {
                    list = (SysImportJobStatus.SummaryJobBatchCounts) in.readObject();
                }
            }
        } catch (Exception ex) {
            // Unlike the other three decoders, this catch does not rethrow, so no exception leaves
            // the method despite its throws clause.
            LOGGER.error("Error deserializing ingestion job batch counts", ex);
        }
        return list;
    }

}
