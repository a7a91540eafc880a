/*
 * Checks that deleting Solr violation data by policy id removes only that policy's documents,
 * either within one resource group or across all of them. Before each test it indexes four
 * documents with known policy and group ids into the violation collection and commits them. After
 * each test it deletes them by their id prefix, commits and closes the client. The counts asserted
 * after each delete depend on that seeded set.
 */
package com.lanvovia.application.solr;

import static org.junit.Assert.assertEquals;

import com.lanvovia.application.hadoop.HadoopConfigUtil;
import com.lanvovia.snyper.config.beans.SolrConfigBean;

import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.impl.CloudSolrClient;
import org.apache.solr.common.SolrInputDocument;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs against the violation collection of the local Solr (bin/hosts.sh start).
 */
public class SolrUtilTest {

	private SolrConfigBean scb;
	private CloudSolrClient client;
	private String collection;

	@Before
	public void indexViolations() throws Exception {
		scb = HadoopConfigUtil.getHadoopConfiguration().getSolrConfigBean();
		collection = scb.getCollections(SolrConfigBean.COLLECTION_NAME.VIOLATION).getName();
		client = SolrUtil.getSolrClient(scb);
		// Policy 9001 gets two documents in group 10 and one in group 20, and policy 9002 gets one
		// in group 10.
		long[][] policyAndGroup = { { 9001, 10 }, { 9001, 10 }, { 9001, 20 }, { 9002, 10 } };
		for (int i = 0; i < policyAndGroup.length; i++) {
			SolrInputDocument doc = new SolrInputDocument();
			doc.addField("id", "solrutiltest-" + i);
			doc.addField("policyid", policyAndGroup[i][0]);
			doc.addField("resourcegroupid", policyAndGroup[i][1]);
			client.add(collection, doc);
		}
		// Without the commit, the added documents would not be visible to the count queries.
		client.commit(collection);
	}

	@After
	public void removeViolations() throws Exception {
		// Deleting by the shared id prefix clears every seeded document, including any a failed
		// test left behind.
		client.deleteByQuery(collection, "id:solrutiltest-*");
		client.commit(collection);
		client.close();
	}

	private long count(String query) throws Exception {
		return client.query(collection, new SolrQuery(query)).getResults().getNumFound();
	}

	@Test
	public void deleteSolrDataByPolicyIdKeepsOtherGroupsAndPolicies() throws Exception {
		// Of the three 9001 documents, the two in group 10 go and the one in group 20 stays,
		// giving the count of 1.
		SolrUtil.deleteSolrDataByPolicyId(9001L, "policy", 10L);
		assertEquals(1, count("policyid:9001"));
		assertEquals(1, count("policyid:9002"));
	}

	@Test
	public void deleteSolrDataByPolicyIdForAllGroups() throws Exception {
		// With -1 as the group, the test expects all three 9001 documents to go while the 9002 one
		// stays.
		SolrUtil.deleteSolrDataByPolicyId(9001L, "policy", -1L);
		assertEquals(0, count("policyid:9001"));
		assertEquals(1, count("policyid:9002"));
	}
}
