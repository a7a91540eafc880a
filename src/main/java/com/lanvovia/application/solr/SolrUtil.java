package com.lanvovia.application.solr;

import com.lanvovia.application.hadoop.HadoopConfigUtil;
import com.lanvovia.snyper.config.beans.SolrConfigBean;
import com.lanvovia.snyper.config.beans.ZookeeperConfigBean;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.impl.CloudSolrClient;

/**
 * Solr access of the application: the collections the Solr settings name, on the SolrCloud of their
 * ZooKeeper servers under solrRoot.
 */
public class SolrUtil {

	private static final Logger LOGGER = LogManager.getLogger();

	public static CloudSolrClient getSolrClient(SolrConfigBean scb) {
		// The servers of each ZooKeeper bean are joined with commas. An empty list leaves only the
		// root.
		StringBuilder zkHost = new StringBuilder();
		for (ZookeeperConfigBean zcb : scb.getZkBeanList()) {
			zkHost.append(zkHost.length() > 0 ? "," : "").append(zcb.getServers());
		}
		// solrRoot is appended once, after the last server, as the chroot of the whole list. For
		// example, zk1:2181 and zk2:2181 with root /solr give zk1:2181,zk2:2181/solr.
		return new CloudSolrClient.Builder().withZkHost(zkHost.append(scb.getSolrRoot()).toString()).build();
	}

	/**
	 * Deletes the policy's violations from the violation collection, in the given resource group or,
	 * for null or -1, in every group.
	 */
	public static void deleteSolrDataByPolicyId(Long policyId, String policyName, Long resourceGroupId)
			throws SolrServerException, IOException {
		SolrConfigBean scb = HadoopConfigUtil.getHadoopConfiguration().getSolrConfigBean();
		String collection = scb.getCollections(SolrConfigBean.COLLECTION_NAME.VIOLATION).getName();
		String query = "policyid:" + policyId;
		// The null check comes first so that unboxing for the -1 comparison cannot throw.
		if (resourceGroupId != null && resourceGroupId != -1L) {
			query += " AND resourcegroupid:" + resourceGroupId;
		}
		LOGGER.info("Deleting violations of policy {} from {}: {}", policyName, collection, query);
		try (CloudSolrClient client = getSolrClient(scb)) {
			client.deleteByQuery(collection, query);
			// The commit makes the deletion visible to searches before the method returns.
			client.commit(collection);
		}
	}
}
