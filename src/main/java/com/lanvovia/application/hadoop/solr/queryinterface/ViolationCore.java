/*
 * Counts violations in the Solr violation collection over an event-time range, grouped first by
 * resource name, IP address or account name and then by policy name. The three public methods only
 * choose the first field. searchPivot builds a facet-only query, takes the client settings and
 * collection name from the Hadoop configuration, and flattens the two-level pivot tree into one
 * row per pair.
 */
package com.lanvovia.application.hadoop.solr.queryinterface;

import com.lanvovia.application.hadoop.HadoopConfigUtil;
import com.lanvovia.application.solr.SolrUtil;
import com.lanvovia.snyper.config.beans.SolrConfigBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.solr.client.solrj.SolrQuery;
import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.impl.CloudSolrClient;
import org.apache.solr.client.solrj.response.PivotField;

/**
 * Searches of the violation collection.
 */
public class ViolationCore {

	private static final Logger LOGGER = LogManager.getLogger();
	/**
	 * Second level of every pivot, and the key under which each row carries the policy's name.
	 */
	private static final String POLICYNAME = "policyname";

	public ArrayList<Map<String, Object>> searchPivotByResourceName(Long fromTimeStamp, Long toTimeStamp, String query) {
		return searchPivot("resourcename", fromTimeStamp, toTimeStamp, query);
	}

	public ArrayList<Map<String, Object>> searchPivotByIpAddress(Long fromTimeStamp, Long toTimeStamp, String query) {
		return searchPivot("ipaddress", fromTimeStamp, toTimeStamp, query);
	}

	public ArrayList<Map<String, Object>> searchPivotByAccountName(Long fromTimeStamp, Long toTimeStamp, String query) {
		return searchPivot("accountname", fromTimeStamp, toTimeStamp, query);
	}

	/**
	 * Counts the violations that match the query with an event time in the range, by value of the
	 * field and policy: one map per pair, holding the field's value, "policyname" and "count". An
	 * error is logged and gives the rows read so far.
	 */
	private ArrayList<Map<String, Object>> searchPivot(String field, Long fromTimeStamp, Long toTimeStamp, String query) {
		ArrayList<Map<String, Object>> results = new ArrayList<Map<String, Object>>();
		SolrConfigBean scb = HadoopConfigUtil.getHadoopConfiguration().getSolrConfigBean();
		// For example "accountname,policyname" nests policy counts under each account value; the
		// same string is the key for reading the pivot back.
		String pivot = field + "," + POLICYNAME;
		SolrQuery solrQuery = new SolrQuery(query);
		// Solr range syntax makes both bounds inclusive.
		solrQuery.addFilterQuery("eventtime:[" + fromTimeStamp + " TO " + toTimeStamp + "]");
		// No documents come back, only facets; min count 1 drops values without hits, and limit -1
		// lists every value at each level.
		solrQuery.setRows(0);
		solrQuery.setFacet(true);
		solrQuery.setFacetMinCount(1);
		solrQuery.setFacetLimit(-1);
		solrQuery.addFacetPivotField(pivot);
		// try-with-resources closes the client after each search.
		try (CloudSolrClient client = SolrUtil.getSolrClient(scb)) {
			List<PivotField> byField = client
					.query(scb.getCollections(SolrConfigBean.COLLECTION_NAME.VIOLATION).getName(), solrQuery)
					.getFacetPivot().get(pivot);
			for (PivotField value : byField) {
				// A value with no second-level entries adds no rows.
				if (value.getPivot() == null) {
					continue;
				}
				for (PivotField policy : value.getPivot()) {
					Map<String, Object> row = new HashMap<String, Object>();
					row.put(field, value.getValue());
					row.put(POLICYNAME, policy.getValue());
					// For example 4 hits of policy P under resource db1 give the row
					// {resourcename=db1, policyname=P, count=4}.
					row.put("count", policy.getCount());
					results.add(row);
				}
			}
		} catch (SolrServerException | IOException ex) {
			LOGGER.error("Error searching violations by " + field, ex);
		}
		return results;
	}
}
