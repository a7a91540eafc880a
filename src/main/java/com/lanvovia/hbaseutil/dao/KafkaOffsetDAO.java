/*
 * Persists KafkaOffset objects in the HBase table "kafkaoffset", family "of": one row per primary
 * key, with a single "offset" cell holding the Java-serialized map from getFromOffsets. insert
 * serializes and writes that map. read(String) finds the row by exact key and hands it to
 * retrieveRecord, which deserializes the map back into a new KafkaOffset. Filtered reads and bulk
 * inserts are not supported.
 */
package com.lanvovia.hbaseutil.dao;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.beans.KafkaOffset;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.Map;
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

public class KafkaOffsetDAO extends AbstractTableDAO {

	private static final Logger LOGGER = Logger.getLogger(KafkaOffsetDAO.class);

	public KafkaOffsetDAO(HBaseClient hbaseClient) {
		super(hbaseClient, "kafkaoffset", "of");
	}

	@Override
	public KafkaOffset retrieveRecord(Result res) {
		// When deserialization fails the error is only logged and the returned KafkaOffset carries
		// a null map, so callers must check for it.
		byte[] bytes = res.getValue(familyBytes, OFFSET);
		Map<Integer, Long> offsets = null;
		try (ByteArrayInputStream bais = new ByteArrayInputStream(bytes); ObjectInputStream in = new ObjectInputStream(bais)) {
			offsets = (Map<Integer, Long>) in.readObject();
		} catch (IOException | ClassNotFoundException ex) {
			LOGGER.error(ex);
		}
		String key = Bytes.toString(res.getRow());
		return new KafkaOffset(key, offsets);
	}

	private enum COLUMN {
		offset;
	}
	private static final byte[] OFFSET = Bytes.toBytes(COLUMN.offset.toString());

	@Override
	public Object read(String key) throws IOException {
		KafkaOffset offset = null;

		try (Table hbaseTable = connection.getTable(tableName)) {
			/**
			 * Filter Scanner for checking for specific Row Key
			 */
			Scan scan = new Scan();
			// An exact-match RowFilter limits the scan to this key's row; if no row matches, null
			// is returned.
			Filter filter = new RowFilter(CompareFilter.CompareOp.EQUAL, new BinaryComparator(Bytes.toBytes(key)));
			scan.setFilter(filter);
			try (ResultScanner scanner = hbaseTable.getScanner(scan)) {
				for (Result res : scanner) {
					offset = retrieveRecord(res);
				}
			}
		}
		return offset;
	}

	@Override
	public void insert(Object obj) throws IOException {
		KafkaOffset offset = (KafkaOffset) obj;
		byte[] bytes = null;

		// The map is stored with standard Java serialization, so it can only be read back by
		// readObject where the same map classes are on the classpath.
		try (ByteArrayOutputStream baos = new ByteArrayOutputStream(); ObjectOutputStream out = new ObjectOutputStream(baos)) {
			out.writeObject(offset.getFromOffsets());
			bytes = baos.toByteArray();
		}

		try (Table hbaseTable = connection.getTable(tableName)) {
			// The row key is the bytes of getPk(), the same string retrieveRecord restores from
			// res.getRow().
			Put p = new Put(Bytes.toBytes(offset.getPk()));
			p.addColumn(familyBytes, OFFSET, bytes);
			hbaseTable.put(p);
		}
	}

	@Override
	public List read(Filter filter) throws IOException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void insertSet(Set<?> list) throws IOException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

}
