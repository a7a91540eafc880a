/*
 * Checks ImpalaDbUtil's paging, parameter binding, union, error handling and table lookup against
 * the qa6111 table. ids reduces each result row map to its eventid, and param builds the HashMap
 * of named parameters that the query methods take.
 */
package com.lanvovia.application.impala;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

/**
 * Runs against table qa6111 of src/main/resources/sql/impala-setup.sql (eventid 1..1200), through
 * the Impala settings of HADOOP_CONFIG.
 */
public class ImpalaDbUtilTest {

	private static List<Object> ids(List<HashMap<String, Object>> rows) {
		List<Object> ids = new ArrayList<Object>();
		for (HashMap<String, Object> row : rows) {
			// Event ids come back as strings, which is why the assertions compare against "1011"
			// and not numbers.
			ids.add(row.get("eventid"));
		}
		return ids;
	}

	private static HashMap<String, Object> param(String name, Object value) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put(name, value);
		return params;
	}

	@Test
	public void executeQueryCutsThePageFromTheBlockOfItsOffset() {
		ArrayList<HashMap<String, Object>> page = ImpalaDbUtil.executeQuery(
				"select eventid from qa6111 where year = :year order by eventid", param("year", 2014), 1010, 3);
		// Skipping 1010 rows of ids that start at 1 leaves 1011 as the first of the three rows.
		assertEquals(Arrays.asList("1011", "1012", "1013"), ids(page));
		// a query's rows are let go once they are read
		String queryId = ImpalaDbUtil.fireQuery("select eventid from qa6111 where eventid = 1");
		// getResults takes the query's object out of CacheJDBCManager, whose get removes it, so
		// asking again returns null.
		assertEquals(1, ImpalaDbUtil.getResults(queryId).size());
		assertNull(CacheJDBCManager.get(queryId));
	}

	@Test
	public void orderedQueriesCutThePageFromTheBlockOfItsOffset() {
		// These queries return rows in descending order from 1200. Skipping 100 starts the page at
		// 1100, and skipping 50 starts it at 1150.
		assertEquals(Arrays.asList("1100", "1099"), ids(ImpalaDbUtil.executeImapalaQuery("select eventid from qa6111", 100, 2)));
		assertEquals(Arrays.asList("1150", "1149"),
				ids(ImpalaDbUtil.executeImapalaQueryByEventTime("select eventid from qa6111", 50, 2)));
	}

	@Test
	public void executeQueryTotalQuotesStringParameters() {
		// The parameter holds a single quote, and the query still counts its 12 rows, so string
		// values are quoted properly when bound.
		assertEquals(Long.valueOf(12), ImpalaDbUtil.executeQueryTotal(
				"select count(*) as total from qa6111 where accountname = :name", param("name", "o'brien")));
	}

	@Test
	public void unionPaginationCombinesBothQueriesThenCuts() {
		ArrayList<HashMap<String, Object>> rows = ImpalaDbUtil.Union_selectQueries_pagination(
				"select eventid from qa6111 where eventid > 1198 order by eventid",
				"select eventid from qa6111 where eventid < 3 order by eventid", 3, 1);
		// The two queries give 1199, 1200 and 1, 2. Combined and sorted that is 1, 2, 1199, 1200;
		// skipping 1 and taking 3 leaves 2, 1199, 1200.
		assertEquals(Arrays.asList("2", "1199", "1200"), ids(rows));
	}

	@Test
	public void failedQueryFinishesWithNoRows() {
		// executeQuery turns a failing query into an empty result, whereas the spotter call below
		// throws.
		assertTrue(ImpalaDbUtil.executeQuery("select nosuchcolumn from qa6111").isEmpty());
	}

	@Test(expected = IllegalStateException.class)
	public void failedSpotterQueryReachesTheCaller() {
		ImpalaDbUtil.executeSpotterImpalaQueryResults("select nosuchcolumn from qa6111");
	}

	@Test
	public void checkTableInImpalaListsTheTable() {
		assertEquals(Collections.singleton("qa6111"), ImpalaDbUtil.checkTableInImpala(ImpalaUtil.database, "qa6111"));
	}

	@Test
	public void spotterQueryReadsThePageOfMain() {
		List<HashMap<String, Object>> rows = ImpalaDbUtil.executeSpotterImpalaQueryResults(
				"select * from qa6111 where year=2014 and dayofyearpq=91 order by eventtime desc LIMIT 100 OFFSET 1150");
		assertEquals(50, rows.size());
		assertEquals("50", rows.get(0).get("eventid"));
	}
}
