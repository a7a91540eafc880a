package com.lanvovia.snyper.entitysummary;

import com.lanvovia.application.hibernate.tables.Spconfigsummarization;
import com.lanvovia.application.hibernate.util.DbUtil;
import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.HBaseException;
import com.lanvovia.hbaseutil.dao.EntitySummaryDAO;
import com.lanvovia.snyper.policyengine.PolicyViolatorScore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.avro.Schema;
import org.apache.avro.file.CodecFactory;
import org.apache.avro.file.DataFileWriter;
import org.apache.avro.reflect.ReflectData;
import org.apache.avro.reflect.ReflectDatumWriter;
import org.apache.hadoop.hbase.client.Delete;
import org.apache.hadoop.hbase.client.Mutation;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.spark.api.java.JavaRDD;

/**
 * Entity (behaviour) summaries: their configurations and their rows in the bpsum<summaryId>
 * HBase tables, whose row keys start with the resource group id and "|".
 */
public class EntitySummaryUtil {

	private static final Logger LOGGER = LogManager.getLogger();

	/**
	 * The summary configuration with that id, or null.
	 */
	public static Spconfigsummarization getSummaryConfigForSummaryId(Long summaryId) {
		Map<String, Object> params = new HashMap<>();
		params.put("id", summaryId);
		List<Spconfigsummarization> summaries = DbUtil
				.executeHQLQuery("From Spconfigsummarization where id = :id", params, false);
		// A null or empty result gives null, not an exception; only the first row is used.
		return summaries == null || summaries.isEmpty() ? null : summaries.get(0);
	}

	/**
	 * Deletes the resource group's rows from the summary's bpsum table; a group id of null or -1
	 * deletes the rows of every group. A missing table is left alone.
	 */
	public static void deleteHbaseRowsFromBehaviorForRg_idSummaryId(Spconfigsummarization summary,
			HBaseClient hbaseClient, Long resourceGroupId) throws IOException, HBaseException {
		String table = "bpsum" + summary.getId();
		// The existence check needs the namespaced name, while the DAO below is given the bare
		// table name.
		if (!hbaseClient.tableExist(hbaseClient.getNamespace() + ":" + table)) {
			return;
		}
		EntitySummaryDAO dao = new EntitySummaryDAO(hbaseClient, table, "");
		// An empty prefix scans the whole table, so every group's rows go. Group 7 gives "7|",
		// which keeps rows of group 70 out.
		String prefix = (resourceGroupId == null || resourceGroupId == -1L) ? "" : resourceGroupId + "|";
		// Deletes are gathered first and written in one batch after the scanner closes, so the
		// table does not change under the open scan.
		Set<Mutation> deletes = new HashSet<>();
		try (ResultScanner scanner = dao.readKeyOnly(prefix, null)) {
			for (Result res : scanner) {
				deletes.add(new Delete(res.getRow()));
			}
		}
		dao.insertSet(deletes);
		LOGGER.debug("Deleted {} row(s) of resource group {} from {}", deletes.size(), resourceGroupId, table);
	}

	/**
	 * The scores as one Avro container file (reflect schema of PolicyViolatorScore, no codec).
	 */
	public static byte[] serialize(JavaRDD<PolicyViolatorScore> rdd) throws IOException {
		// AllowNull makes every field nullable in the schema, so a score with null fields can
		// still be appended.
		Schema schema = ReflectData.AllowNull.get().getSchema(PolicyViolatorScore.class);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Closing the writer flushes the last block, so out is read only after the try block ends.
		try (DataFileWriter<PolicyViolatorScore> writer = new DataFileWriter<>(
				new ReflectDatumWriter<PolicyViolatorScore>(schema))) {
			writer.setCodec(CodecFactory.nullCodec());
			writer.create(schema, out);
			// collect() brings every score to the driver, and the whole file is built in memory.
			for (PolicyViolatorScore score : rdd.collect()) {
				writer.append(score);
			}
		}
		return out.toByteArray();
	}
}
