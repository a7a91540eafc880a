package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.beans.ResourceGroupJobs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.hadoop.hbase.client.Get;
import org.apache.hadoop.hbase.client.Put;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.filter.Filter;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.log4j.Logger;

/**
 * The row key is the resource group id as an 8-byte long. The single jobId cell holds the job ids
 * packed as consecutive 8-byte longs.
 */
public class ResourceGroupJobsDAO extends AbstractTableDAO {

    public ResourceGroupJobsDAO(HBaseClient hbaseClient, String table, String family) {
        super(hbaseClient, table, family);

    }

    private static final Logger LOGGER = Logger.getLogger(JobStatusDAO.class);

    private enum COLUMN {

        rgId,
        jobId;
    }
    private static final byte[] JOB_ID = Bytes.toBytes(COLUMN.jobId.toString());

   
    @Override
    public Object read(String key) throws IOException {

        ResourceGroupJobs readRgJobs = null;
        try (Table t = connection.getTable(tableName)) {
            // The key must be a decimal long. It is encoded as 8 bytes to match how insert writes
            // row keys, and a non-numeric key throws NumberFormatException.
            Get g = new Get(Bytes.toBytes(Long.parseLong(key)));
            Result result = t.get(g);
            // A missing row gives a Result with a null row, so read returns null.
            if (result != null && result.getRow() != null) {
                readRgJobs = retrieveRecord(result);
            }
            t.close();
        }
        return readRgJobs;
    }

    @Override
    public ResourceGroupJobs retrieveRecord(Result result) {
        try {
            ResourceGroupJobs readRgJobs = new ResourceGroupJobs();
            // Bytes.toLong expects an 8-byte row key, which is what insert writes.
            readRgJobs.setResourceGroupId(Bytes.toLong(result.getRow()));
            readRgJobs.setJobId(decodeFromByte(result.getValue(familyBytes, JOB_ID)));
            return readRgJobs;
        } catch (IOException ex) {
            LOGGER.error("IOException", ex);
        }
        return null;
    }

    @Override
    public List read(Filter filter) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Inserts the job ids of a resource group, merging them with the ones
     * already stored for it
     */
    @Override
    public void insert(Object obj) throws IOException {
        ResourceGroupJobs rgjobs = ((ResourceGroupJobs) (obj));
        // Reads the stored ids first, so new ids are merged with the existing ones instead of
        // replacing them.
        ResourceGroupJobs rgStatusHbase = (ResourceGroupJobs) read(rgjobs.getResourceGroupId()+"");
        if (rgStatusHbase == null) {
            try (Table t = connection.getTable(tableName)) {
                //add jobId
                Put p = new Put(Bytes.toBytes(rgjobs.getResourceGroupId()));
                p.add(familyBytes, JOB_ID, encodeToByte(rgjobs.getJobId()));
                t.put(p);
                t.close();
            }
        } else {
            try (Table t = connection.getTable(tableName)) {
                //merge jobid's
                rgjobs.merge(rgStatusHbase.getJobId());
                Put p = new Put(Bytes.toBytes(rgjobs.getResourceGroupId()));
                p.add(familyBytes, JOB_ID, encodeToByte(rgjobs.getJobId()));
                t.put(p);
                t.close();
            }
        }
    }

    @Override
    public void insertSet(Set<?> list) throws IOException {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * decodes array of byte to list of long
     *
     * @param data encoded bytes, may be null
     * @return decoded list, or null when data is null
     * @throws IOException
     */
    private ArrayList<Long> decodeFromByte(byte[] data) throws IOException {
        if (data != null) {
            //wrap the byte array in a byte array input stream
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            //wrap the byte array input stream in a data input stream
            DataInputStream in = new DataInputStream(bais);
            ArrayList<Long> decodedArray = new ArrayList<>();
            // Each id takes 8 bytes, so 16 bytes decode to two ids. A length that is not a
            // multiple of 8 throws EOFException on the last readLong.
            while (in.available() > 0) {
                Long element = in.readLong();
                decodedArray.add(element);
            }
            return decodedArray;
        }
        return null;
    }

    /**
     * encodes array of long to array of byte
     *
     * @param data list to encode, may be null
     * @return encoded bytes, or null when data is null
     * @throws IOException
     */
    private byte[] encodeToByte(ArrayList<Long> data) throws IOException {
        if (data != null) {
            //create a byte array output stream
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            //wrap the byte array output stream into a data output stream
            DataOutputStream out = new DataOutputStream(baos);
            for (Long element : data) {
                // Writes big-endian 8-byte values, so [1, 2] becomes 16 bytes. A null element
                // throws NullPointerException when it is unboxed.
                out.writeLong(element);
            }
            byte[] bytes = baos.toByteArray();
            return bytes;
        }
        return null;
    }

}
