/*
 * Stores JobStatus records in an HBase table whose name and column family come from the
 * constructor, keeping the in, out and timestamp lists of longs as packed 8-byte values. insert
 * first looks the job up through read(String): a new job is written as is, while for a known one
 * the stored record is handed to JobStatus.merge before the incoming record's lists are written
 * over the row. retrieveRecord turns a Result into a JobStatus and returns null for an empty
 * Result or undecodable data, which is how insert tells new jobs from known ones.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.beans.JobStatus;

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
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.filter.Filter;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.log4j.Logger;

public class JobStatusDAO extends AbstractTableDAO {

	private static final Logger LOGGER = Logger.getLogger(JobStatusDAO.class);

	/**
	 * Constant names are used verbatim as the column qualifiers.
	 */
	private enum COLUMN {
		inCount, outCount, timeStamp;
	}
	private static final byte[] IN_COUNT = Bytes.toBytes(COLUMN.inCount.toString());
	private static final byte[] OUT_COUNT = Bytes.toBytes(COLUMN.outCount.toString());
	private static final byte[] TIMESTAMP = Bytes.toBytes(COLUMN.timeStamp.toString());

	public JobStatusDAO(HBaseClient hbaseClient, String table, String family) {
		super(hbaseClient, table, family);
	}

	public String getTable() {
		return table;
	}

	@Override
	public Object read(String key) throws IOException {
		JobStatus readJobStatus = null;
		try (Table hbaseTable = connection.getTable(tableName)) {
			// Point lookup by row key; for an absent row the Result is empty and retrieveRecord
			// yields null.
			final Get g = new Get(Bytes.toBytes(key));
			final Result result = hbaseTable.get(g);
			readJobStatus = retrieveRecord(result);
			hbaseTable.close();
		}
		return readJobStatus;
	}

	@Override
	public List read(Filter filter) throws IOException {
		List<JobStatus> result = new ArrayList<>();
		try (Table hbaseTable = connection.getTable(tableName)) {

			Scan scan = new Scan();
			if (filter != null) {
				scan.setFilter(filter);
			}

			try (ResultScanner scanner = hbaseTable.getScanner(scan)) {
				for (Result res : scanner) {
					result.add(retrieveRecord(res));
				}
			}
			hbaseTable.close();
		}
		return result;
	}

	@Override
	public void insert(Object obj) throws IOException {
		JobStatus js = (JobStatus) obj;
		// The job id in decimal text is the row key, so this lookup finds exactly the row that the
		// Put below will overwrite.
		JobStatus jobStatusHbase = (JobStatus) read(js.getJobId() + "");
		if (jobStatusHbase == null) {
			try (Table hbaseTable = connection.getTable(tableName)) {
				Put p = new Put(Bytes.toBytes(js.getJobId() + ""));
				p.addColumn(familyBytes, IN_COUNT, encodeToByte(js.getInCount()));
				p.addColumn(familyBytes, OUT_COUNT, encodeToByte(js.getOutCount()));
				p.addColumn(familyBytes, TIMESTAMP, encodeToByte(js.getTimeStamp()));
				hbaseTable.put(p);
				hbaseTable.close();
			}
		} else {
			try (Table hbaseTable = connection.getTable(tableName)) {
				// merge is called on the incoming record with the stored one as argument, and only
				// js's lists are written afterwards, so the row ends up with whatever merge leaves
				// in js.
				js.merge(jobStatusHbase);
				Put p = new Put(Bytes.toBytes(js.getJobId() + ""));
				p.addColumn(familyBytes, IN_COUNT, encodeToByte(js.getInCount()));
				p.addColumn(familyBytes, OUT_COUNT, encodeToByte(js.getOutCount()));
				p.addColumn(familyBytes, TIMESTAMP, encodeToByte(js.getTimeStamp()));
				hbaseTable.put(p);
				hbaseTable.close();
			}
		}
	}

	@Override
	public void insertSet(Set<?> list) throws IOException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public JobStatus retrieveRecord(Result res) {
		try {
			// An empty Result, as a Get returns for a missing row, has a null row key.
			if (res.getRow() == null) {
				return null;
			}
			JobStatus js = new JobStatus();
			js.setJobId(Long.parseLong(Bytes.toString(res.getRow())));
			js.setInCount(decodeFromByte(res.getValue(familyBytes, IN_COUNT)));
			js.setOutCount(decodeFromByte(res.getValue(familyBytes, OUT_COUNT)));
			js.setTimeStamp(decodeFromByte(res.getValue(familyBytes, TIMESTAMP)));
			return js;
		} catch (IOException exception) {
			LOGGER.error("IOException", exception);
			return null;
		}
	}

	/**
	 * Reads 8-byte big-endian longs until the buffer is drained, so a 16-byte cell gives a
	 * two-element list; a missing cell (null) gives null rather than an empty list.
	 */
	private ArrayList<Long> decodeFromByte(byte[] data) throws IOException {

		if (data != null) {

			ByteArrayInputStream bais = new ByteArrayInputStream(data);
			DataInputStream in = new DataInputStream(bais);
			ArrayList<Long> decodedArray = new ArrayList<>();
			while (in.available() > 0) {
				Long element = in.readLong();
				decodedArray.add(element);
			}
			return decodedArray;
		}
		return null;
	}

	/**
	 * Writes each element as 8 bytes, so [1, 2] becomes 16 bytes; an empty list gives an empty
	 * array and a null list gives null.
	 */
	private byte[] encodeToByte(ArrayList<Long> data) throws IOException {

		if (data != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);
			for (Long element : data) {
				out.writeLong(element);
			}
			byte[] bytes = baos.toByteArray();
			return bytes;
		}
		return null;
	}
}
