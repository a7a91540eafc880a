/*
 * Indexes four violation documents in the violation collection and commits them. It then runs
 * ViolationCore's pivot searches over the eventtime range 500 to 5000, grouping by account,
 * resource and address. The documents share an id prefix, and finally deletes them by that prefix
 * and commits again.
 */
package com.lanvovia.application.hadoop.solr.queryinterface;

import static org.junit.Assert.assertEquals;

import com.lanvovia.application.hadoop.HadoopConfigUtil;
import com.lanvovia.application.solr.SolrUtil;
import com.lanvovia.snyper.config.beans.SolrConfigBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.solr.client.solrj.impl.CloudSolrClient;
import org.apache.solr.common.SolrInputDocument;
import org.junit.Test;

/**
 * Runs against the violation collection of the local Solr (bin/hosts.sh start).
 */
public class ViolationCoreTest {

	/**
	 * Builds one expected pivot row: the grouped field's value, the policy name and its match
	 * count.
	 */
	private static Map<String, Object> row(String field, String value, String policy, int count) {
		Map<String, Object> row = new HashMap<String, Object>();
		row.put(field, value);
		row.put("policyname", policy);
		row.put("count", count);
		return row;
	}

	@Test
	public void pivotSearchesCountMatchesInTheTimeRangeByValueAndPolicy() throws Exception {
		SolrConfigBean scb = HadoopConfigUtil.getHadoopConfiguration().getSolrConfigBean();
		// The collection name comes from the settings in the database rather than being fixed
		// here.
		String collection = scb.getCollections(SolrConfigBean.COLLECTION_NAME.VIOLATION).getName();
		// the last violation lies outside the searched range
		Object[][] violations = { { "Policy-A", 1000L }, { "Policy-A", 2000L }, { "Policy-B", 3000L }, { "Policy-B", 9000L } };
		try (CloudSolrClient client = SolrUtil.getSolrClient(scb)) {
			for (int i = 0; i < violations.length; i++) {
				SolrInputDocument doc = new SolrInputDocument();
				// The shared prefix lets the clean-up query remove exactly these documents.
				doc.addField("id", "violationcoretest-" + i);
				doc.addField("policyname", violations[i][0]);
				doc.addField("eventtime", violations[i][1]);
				doc.addField("accountname", "vctestuser");
				doc.addField("resourcename", "vctesthost");
				doc.addField("ipaddress", "10.9.9.9");
				client.add(collection, doc);
			}
			// Committed before searching so the new documents are visible to the queries.
			client.commit(collection);
			try {
				ViolationCore core = new ViolationCore();
				List<Map<String, Object>> expected = new ArrayList<Map<String, Object>>();
				// Policy names come back lower-cased. Policy-A matches at 1000 and 2000, giving 2;
				// Policy-B matches only at 3000, because 9000 is past 5000, giving 1.
				expected.add(row("accountname", "vctestuser", "policy-a", 2));
				expected.add(row("accountname", "vctestuser", "policy-b", 1));
				assertEquals(expected, core.searchPivotByAccountName(500L, 5000L, "accountname:vctestuser"));
				// Unlike the account search, these take the bare user name instead of a query
				// string.
				assertEquals("vctesthost", core.searchPivotByResourceName(500L, 5000L, "vctestuser").get(0).get("resourcename"));
				assertEquals("10.9.9.9", core.searchPivotByIpAddress(500L, 5000L, "vctestuser").get(0).get("ipaddress"));
			} finally {
				client.deleteByQuery(collection, "id:violationcoretest-*");
				client.commit(collection);
			}
		}
	}
}
