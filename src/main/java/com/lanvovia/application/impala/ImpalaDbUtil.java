/*
 * Runs SQL against Impala or Hive and returns the rows as lists of column-label-to-value maps.
 * Most methods pass the query to ImpalaUtil.getResultSetFromImpala, which returns a query id. They
 * then fetch the CacheJDBCObject stored under that id in CacheJDBCManager and poll every 10 ms
 * until its finished-processing flag is set, then read row list 0. The paged variants append a
 * LIMIT of UiCommonUtil.PAGE_BLOCK and an OFFSET from UiCommonUtil.getOffset, then slice the
 * cached block locally. Named ":key" placeholders are filled by text replacement. The
 * executeSpotter methods skip the cache and read rows themselves from the shared
 * ImpalaUtil.impalaDS connection.
 */
package com.lanvovia.application.impala;

import com.lanvovia.application.hadoop.uiUtil.websocket.UiCommonUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ImpalaDbUtil {

	private static final Logger LOGGER = LogManager.getLogger();

	/**
	 * Copies each row into a new HashMap so callers that need the concrete type get one; the copy
	 * is shallow, so the value objects are shared with the input. A null list throws
	 * NullPointerException at isEmpty.
	 */
	public static ArrayList<HashMap<String, Object>> convertToHashMap(ArrayList<Map<String, Object>> map) {
		if (map.isEmpty()) {
			return new ArrayList<HashMap<String, Object>>();
		}

		ArrayList<HashMap<String, Object>> hashmap = new ArrayList<HashMap<String, Object>>();

		for (Map<String, Object> singleMap : map) {
			HashMap<String, Object> singleHashmap = new HashMap<>();
			for (Map.Entry<String, Object> entry : singleMap.entrySet()) {
				singleHashmap.put(entry.getKey(), entry.getValue());
			}
			hashmap.add(singleHashmap);
		}

		return hashmap;
	}

	/**
	 * Inverse of convertToHashMap: each row is copied into a fresh map typed as Map, with values
	 * shared, and row order is kept.
	 */
	public static ArrayList<Map<String, Object>> convertToMap(ArrayList<HashMap<String, Object>> map) {
		if (map.isEmpty()) {
			return new ArrayList<Map<String, Object>>();
		}
		ArrayList<Map<String, Object>> hashmap = new ArrayList<Map<String, Object>>();

		for (HashMap<String, Object> singleMap : map) {
			Map<String, Object> singleHashmap = new HashMap<>();
			for (Map.Entry<String, Object> entry : singleMap.entrySet()) {
				singleHashmap.put(entry.getKey(), entry.getValue());
			}
			hashmap.add(singleHashmap);
		}

		return hashmap;
	}

	/**
	 * Returns only the id that ImpalaUtil hands back; the rows are read later from the
	 * CacheJDBCManager entry under that id, as getResults and getPaginatedResults do.
	 */
	public static String fireQuery(String query) {
		ImpalaUtil iUtil = new ImpalaUtil();
		return iUtil.getResultSetFromImpala(query.toString());

	}

	/**
	 * The table pattern goes through quoteLiteral, but dBName is appended as is, so it must
	 * already be a valid identifier; for example "sales" and "ev*" give SHOW TABLES IN sales like
	 * 'ev*'.
	 */
	public static Set<String> checkTableInImpala(String dBName, String table) {
		String query = new StringBuilder().append("SHOW TABLES IN ").append(dBName).append(" like ")
				.append(quoteLiteral(table)).toString();
		ImpalaUtil iUtil = new ImpalaUtil();
		return iUtil.checkTableExistsInImpala(query.toString());
	}

	public static Long executeQueryTotal(String query) {

		ImpalaUtil iUtil = new ImpalaUtil();
		String queryId = iUtil.getResultSetFromImpala(query);
		CacheJDBCObject cjo = CacheJDBCManager.get(queryId);
		// Blocks the caller until the cache entry reports completion; there is no timeout, so a
		// query that never finishes keeps this thread here.
		while (!cjo.getFinishedProcessing()) {
			UiCommonUtil.sleepThread(10);
		}
		// The query must alias its count as "total": a null or empty row list gives 0, otherwise
		// the first row's "total" value is parsed, so a missing column throws NullPointerException
		// and non-numeric text throws NumberFormatException.
		Long total = (cjo.getRowsFromArrayList(0) != null && !cjo.getRowsFromArrayList(0).isEmpty())
				? Long.parseLong(cjo.getRowsFromArrayList(0).get(0).get("total").toString())
				: 0L;
		return total;

	}
	
	/**
	 * Unlike executeQueryTotal this ignores the column name and takes the value of whichever entry
	 * comes last in the first row's HashMap iteration, so it is meant for one-column count
	 * results; with several columns the result depends on hash order.
	 */
	public static Long executeQueryTotalForSpotter(String query) {

		
		LOGGER.info("Executing count query:-"+query);
		ImpalaUtil iUtil = new ImpalaUtil();
		String queryId = iUtil.getResultSetFromImpala(query);
		CacheJDBCObject cjo = CacheJDBCManager.get(queryId);
		while (!(cjo.getFinishedProcessing())) {
			UiCommonUtil.sleepThread(10);
		}
		Long total=0L;
		ArrayList<HashMap<String, Object>> data=cjo.getRowsFromArrayList(0);
		
		// No rows leaves total at 0.
		if(data.size()>0) {
		   Map<String, Object> countHolder=data.get(0);
		   for(Map.Entry<String, Object> count: countHolder.entrySet()) {
			   total=Long.valueOf(count.getValue().toString());
		   }
		}
		return total;

	}
	 

	/**
	 * Waits for the cached result and returns row list 0 whole. An interrupt is logged and the
	 * loop keeps waiting; catching InterruptedException clears the thread's interrupt flag.
	 */
	public static ArrayList<HashMap<String, Object>> executeQuery(String query) {
		ImpalaUtil iUtil = new ImpalaUtil();
		String queryId = iUtil.getResultSetFromImpala(query);
		CacheJDBCObject cjo = CacheJDBCManager.get(queryId);
		while (!cjo.getFinishedProcessing()) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException ex) {
				LOGGER.error("InterruptedException", ex);
			} catch (Exception ex) {
				LOGGER.error("Exception", ex);
			}
		}
		return cjo.getRowsFromArrayList(0);
	}

	/**
	 * Fetches a whole aligned block and slices it: if getOffset(250) gave 200, the query gets
	 * OFFSET 200, and getPaginatedResults starts at row 50 of that block and returns up to max
	 * rows.
	 */
	public static ArrayList<HashMap<String, Object>> executeQuery(String query, int offset, int max) {

		int baseOffset = UiCommonUtil.getOffset(offset);
		query += " LIMIT " + UiCommonUtil.PAGE_BLOCK + " OFFSET " + baseOffset;
		String queryId = ImpalaDbUtil.fireQuery(query);

		return getPaginatedResults(queryId, offset - baseOffset, max);
	}

	/**
	 * Appends its own ORDER BY, LIMIT and OFFSET, so the incoming query must have none of these;
	 * ordering by eventid descending keeps the block stable between pages.
	 */
	public static ArrayList<HashMap<String, Object>> executeImapalaQuery(String query, int offset, int max) {

		int baseOffset = UiCommonUtil.getOffset(offset);
		query += " order by eventid desc LIMIT " + UiCommonUtil.PAGE_BLOCK + " OFFSET " + baseOffset;
		String queryId = ImpalaDbUtil.fireQuery(query);

		return getPaginatedResults(queryId, offset - baseOffset, max);
	}

	// Executes the query ordered by eventtime
	public static ArrayList<HashMap<String, Object>> executeImapalaQueryByEventTime(String query, int offset, int max) {

		int baseOffset = UiCommonUtil.getOffset(offset);
		query += " order by eventtime desc LIMIT " + UiCommonUtil.PAGE_BLOCK + " OFFSET " + baseOffset;
		String queryId = ImpalaDbUtil.fireQuery(query);

		return getPaginatedResults(queryId, offset - baseOffset, max);
	}
	
	/**
	 * The offset here is relative to the start of the cached block, not to the full result.
	 */
	public static ArrayList<HashMap<String, Object>> getPaginatedResults(String queryId, int offset, int max) {
		CacheJDBCObject cjo = CacheJDBCManager.get(queryId);
		while (!cjo.getFinishedProcessing()) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException ex) {
				LOGGER.error("InterruptedException", ex);
			} catch (Exception ex) {
				LOGGER.error("Exception", ex);
			}
		}

		ArrayList<HashMap<String, Object>> results = cjo.getRowsFromArrayList(0);
		if (results.isEmpty()) {
			return new ArrayList<HashMap<String, Object>>();
		}
		// Clamps the end index to the rows held. With 120 cached rows, offset 50 and max 100, the
		// target is 120 and rows 50 to 119 (70 rows) are returned. An offset past the end yields
		// an empty list, and a negative offset throws IndexOutOfBoundsException.
		int target = (offset + max > results.size()) ? results.size() : (offset + max);

		ArrayList<HashMap<String, Object>> finalResults = new ArrayList<HashMap<String, Object>>();

		for (int i = offset; i < target; ++i) {
			finalResults.add(results.get(i));
		}

		return finalResults;
	}

	// pagination effect to Impala Query
	public static ArrayList<HashMap<String, Object>> executeQuery(String query, HashMap<String, Object> params,
			int offset, int max) {

		/*
		 * query part parametrization
		 */
		query = ImpalaDbUtil.applyParameters(query, params);

		/*
		 * pagination part parametrization
		 */
		return ImpalaDbUtil.executeQuery(query, offset, max);
	}

	/**
	 * Fills the placeholders first, then runs the query unpaged through the single-argument
	 * executeQuery.
	 */
	public static ArrayList<HashMap<String, Object>> executeQuery(String query, HashMap<String, Object> params) {

		/*
		 * query part parametrization
		 */
		query = ImpalaDbUtil.applyParameters(query, params);

		return ImpalaDbUtil.executeQuery(query);
	}

	/**
	 * Same placeholder step as above, then delegates to executeQueryTotal, so the query must still
	 * alias its count as "total".
	 */
	public static Long executeQueryTotal(String query, HashMap<String, Object> params) {

		/*
		 * query part parametrization
		 */
		query = ImpalaDbUtil.applyParameters(query, params);

		return ImpalaDbUtil.executeQueryTotal(query);
	}

	/**
	 * Replaces every ":key" occurrence in HashMap iteration order. A key that is a prefix of
	 * another, such as "id" and "idx", also rewrites the front of ":idx" if it is handled first.
	 * Null values and types other than String, Integer, Long, Double and Float leave their
	 * placeholder in the text.
	 */
	public static String applyParameters(String query, HashMap<String, Object> params) {
		for (Map.Entry<String, Object> row : params.entrySet()) {
			if (row.getValue() instanceof String) {
				// Only String values are quoted and escaped; numbers go in through toString
				// unquoted.
				query = query.replace(":" + row.getKey(), quoteLiteral((String) row.getValue()));
			} else if (row.getValue() instanceof Integer) {
				query = query.replace(":" + row.getKey(), ((Integer) row.getValue()).toString());
			} else if (row.getValue() instanceof Long) {
				query = query.replace(":" + row.getKey(), ((Long) row.getValue()).toString());
			} else if (row.getValue() instanceof Double) {
				query = query.replace(":" + row.getKey(), ((Double) row.getValue()).toString());
			} else if (row.getValue() instanceof Float) {
				query = query.replace(":" + row.getKey(), ((Float) row.getValue()).toString());
			}
		}
		return query;
	}

	/**
	 * Doubles backslashes before escaping quotes; reversing the order would double the backslash
	 * just added before each quote. For example O'Brien becomes 'O\'Brien' and a\b becomes 'a\\b'.
	 */
	private static String quoteLiteral(String value) {
		String escaped = value.replace("\\", "\\\\").replace("'", "\\'");
		return "'" + escaped + "'";
	}

	/**
	 * Waits for the query id returned by fireQuery and returns all of its cached rows.
	 */
	public static ArrayList<HashMap<String, Object>> getResults(String queryId) {
		CacheJDBCObject cjo = CacheJDBCManager.get(queryId);
		while (!cjo.getFinishedProcessing()) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException ex) {
				LOGGER.error("InterruptedException", ex);
			} catch (Exception ex) {
				LOGGER.error("Exception", ex);
			}
		}

		return cjo.getRowsFromArrayList(0);
	}

	/**
	 * Returns Long sum totals of parquet and avro queries
	 * 
	 * @param avro
	 * @param parq,
	 *            its total is read from the "total" column of the first row
	 * @return sum of both totals
	 */
	public static Long Union_countQuery(String avro, String parq) {

		// The parq query runs and finishes before the avro one starts. Each "total" value is cast
		// to String before parsing, so a non-String value throws ClassCastException. Empty results
		// count as 0; for example 40 and 2 give 42.
		String totalColumnName = "total";

		ArrayList<HashMap<String, Object>> parqResults = executeQuery(parq);
		ArrayList<HashMap<String, Object>> avroResults = executeQuery(avro);

		Long avroCount = 0L, parqCount = 0L;
		if (!parqResults.isEmpty()) {
			parqCount = Long.parseLong((String) parqResults.get(0).get(totalColumnName));
		}
		if (!avroResults.isEmpty()) {
			avroCount = Long.parseLong((String) avroResults.get(0).get(totalColumnName));
		}
		return avroCount + parqCount;
	}

	/**
	 * Returns result set for pagination queries
	 * 
	 * @param avro,
	 *            with appended pagination criteria
	 * @param parq,
	 *            with appended pagination criteria
	 * @param max,
	 *            is the number of rows requested by the pagination filter
	 * @param offset,
	 *            is the starting row number
	 * @return combined rows of both queries
	 */
	public static ArrayList<HashMap<String, Object>> Union_selectQueries_pagination(String avro, String parq, int max,
			int offset) {
		// Both queries get the same aligned LIMIT and OFFSET block and are both submitted before
		// any waiting. Merging and the final cut to max rows from offset are left to
		// UiCommonUtil.blindCombineResultsAndCutN. Note the argument order max, offset, which is
		// the reverse of executeQuery's.
		ArrayList<String> queryList = new ArrayList<String>();
		int baseOffset = UiCommonUtil.getOffset(offset);
		parq += " LIMIT " + UiCommonUtil.PAGE_BLOCK + " OFFSET " + baseOffset;
		avro += " LIMIT " + UiCommonUtil.PAGE_BLOCK + " OFFSET " + baseOffset;
		queryList.add(ImpalaDbUtil.fireQuery(parq));
		queryList.add(ImpalaDbUtil.fireQuery(avro));
		ArrayList<HashMap<String, Object>> unionResults = UiCommonUtil.blindCombineResultsAndCutN(queryList, max,
				offset);
		return unionResults;
	}

	/**
	 * Returns result set for non pagination queries
	 * 
	 * @param avro
	 * @param parq
	 * @return combined rows of both queries
	 */
	public static ArrayList<HashMap<String, Object>> Union_selectQueries(String avro, String parq) {
		// The parq id is listed before the avro id, and UiCommonUtil.combineResults receives them
		// in that order.
		ArrayList<String> queryList = new ArrayList<String>();
		queryList.add(ImpalaDbUtil.fireQuery(parq));
		queryList.add(ImpalaDbUtil.fireQuery(avro));
		ArrayList<HashMap<String, Object>> unionResults = UiCommonUtil.combineResults(queryList);
		return unionResults;
	}

	/**
	 * Runs the query synchronously on the shared ImpalaUtil.impalaDS connection instead of going
	 * through the cache. The finally block closes only the result set and statement, so the
	 * connection stays open for later calls. A SQLException is logged and rethrown as an unchecked
	 * IllegalStateException.
	 */
	public static ArrayList<HashMap<String, Object>> executeSpotterImpalaQueryResults(String query) {
		Connection conn = null;
		ResultSet resultSet = null;
		int availableRows = 0;
		ArrayList<HashMap<String, Object>> resultFromImpala = new ArrayList<HashMap<String, Object>>();
		Statement statement = null;
		try {

			conn = ImpalaUtil.impalaDS;
			statement = conn.createStatement();
			String status = new String("Sending the query to Impala");
			LOGGER.debug("Query:-" + query);
			long startTime = System.currentTimeMillis();

			resultSet = statement.executeQuery(query);
			status = new String("ResultSet fetched from Impala.. Beginning caching process. Time taken to retrieve the resultset: "
					+ (System.currentTimeMillis() - startTime));

			ResultSetMetaData rsmd = resultSet.getMetaData();
			int columnCount = rsmd.getColumnCount();
			LOGGER.debug("Column count:-" + columnCount);
			availableRows = 0;

			// In Hive mode only columns whose label starts with "id_table_temp" are kept, with the
			// text before the first dot removed, so "id_table_temp.name" becomes "name". A label
			// without a dot throws ArrayIndexOutOfBoundsException, and a row with no matching
			// column is still added as an empty map.
			if (ImpalaUtil.isHive) {
				LOGGER.info("Is Hive:-" + ImpalaUtil.isHive);
				while (resultSet.next()) {
					HashMap<String, Object> columnNameValuePair = new HashMap<String, Object>();
					for (int i = 1; i <= columnCount; ++i) {
						String key = rsmd.getColumnLabel(i);

						if (key.startsWith("id_table_temp")) {
							columnNameValuePair.put(rsmd.getColumnLabel(i).split("\\.")[1], resultSet.getString(i));
						}
					}

					resultFromImpala.add(columnNameValuePair);
					availableRows++;

				}
			} else {
                LOGGER.debug("Executing Query:-" + query);
				// Every value is read with getString, so the maps hold Strings or nulls whatever
				// the column type.
				while (resultSet.next()) {
					HashMap<String, Object> columnNameValuePair = new HashMap<String, Object>();
					for (int i = 1; i <= columnCount; ++i) {
						columnNameValuePair.put(rsmd.getColumnLabel(i), resultSet.getString(i));
					}

					resultFromImpala.add(columnNameValuePair);
					availableRows++;
				}
			}
			boolean finishedProcessing = true;
			// The elapsed time is used only for the debug log line.
			Long queryTime = System.currentTimeMillis() - startTime;
			double sec = queryTime / 1000F;
			LOGGER.debug("Query Stats :" + query + "\nTime:" + sec + " seconds\nRows:" + availableRows + " rows");

			status = new String("Caching process done in " + queryTime + " milliseconds");

		} catch (SQLException ex) {
			LOGGER.error(ex);
			throw new IllegalStateException(ex.getMessage(), ex);
		} finally {

			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (SQLException ex) {
					LOGGER.info(ex);
				}
			}
			if (statement != null) {
				try {
					statement.close();
				} catch (Exception ex) {
					LOGGER.info(ex);
				}
			}
		}

		return resultFromImpala;
	}

	/**
	 * Same as the one-argument version except in Hive mode, where isHiveCount also keeps columns
	 * without the "id_table_temp" prefix under their full label.
	 */
	public static ArrayList<HashMap<String, Object>> executeSpotterImpalaQueryResults(String query,
			boolean isHiveCount) {
		Connection conn = null;
		ResultSet resultSet = null;
		int availableRows = 0;
		ArrayList<HashMap<String, Object>> resultFromImpala = new ArrayList<HashMap<String, Object>>();
		Statement statement = null;
		try {

			conn = ImpalaUtil.impalaDS;
			statement = conn.createStatement();
			String status = new String("Sending the query to Impala");
			LOGGER.debug("Query:-" + query);
			long startTime = System.currentTimeMillis();

			resultSet = statement.executeQuery(query);
			status = new String("ResultSet fetched from Impala.. Beginning caching process. Time taken to retrieve the resultset: "
					+ (System.currentTimeMillis() - startTime));

			ResultSetMetaData rsmd = resultSet.getMetaData();
			int columnCount = rsmd.getColumnCount();
			LOGGER.debug("Column count:-" + columnCount);
			availableRows = 0;

			if (ImpalaUtil.isHive) {
				LOGGER.info("Is Hive:-" + ImpalaUtil.isHive);
				while (resultSet.next()) {
					HashMap<String, Object> columnNameValuePair = new HashMap<String, Object>();
					for (int i = 1; i <= columnCount; ++i) {
						String key = rsmd.getColumnLabel(i);

						if (key.startsWith("id_table_temp")) {
							columnNameValuePair.put(rsmd.getColumnLabel(i).split("\\.")[1], resultSet.getString(i));
						} else if (isHiveCount) {
							columnNameValuePair.put(key, resultSet.getString(i));
						}
					}

					resultFromImpala.add(columnNameValuePair);
					availableRows++;

				}
			} else {
                LOGGER.debug("Executing Query:-" + query);
				while (resultSet.next()) {
					HashMap<String, Object> columnNameValuePair = new HashMap<String, Object>();
					for (int i = 1; i <= columnCount; ++i) {
						columnNameValuePair.put(rsmd.getColumnLabel(i), resultSet.getString(i));
					}

					resultFromImpala.add(columnNameValuePair);
					availableRows++;
				}
			}
			boolean finishedProcessing = true;
			Long queryTime = System.currentTimeMillis() - startTime;
			double sec = queryTime / 1000F;
			LOGGER.debug("Query Stats :" + query + "\nTime:" + sec + " seconds\nRows:" + availableRows + " rows");

			status = new String("Caching process done in " + queryTime + " milliseconds");

		} catch (SQLException ex) {
			LOGGER.error(ex);
			throw new IllegalStateException(ex.getMessage(), ex);
		} finally {

			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (SQLException ex) {
					LOGGER.info(ex);
				}
			}
			if (statement != null) {
				try {
					statement.close();
				} catch (Exception ex) {
					LOGGER.info(ex);
				}
			}
		}

		return resultFromImpala;
	}
	
	/**
	 * Same flow as the one-argument executeSpotterImpalaQueryResults, but the result is typed as
	 * List of Map and the query, column count and timing are logged at info level.
	 */
	public static List<Map<String, Object>> executeSpotterImpalaQueryResultsForFacet(String query) {
		Connection conn = null;
		ResultSet resultSet = null;
		int availableRows = 0;
		List<Map<String, Object>> resultFromImpala = new ArrayList<Map<String, Object>>();
		Statement statement = null;
		try {

			conn = ImpalaUtil.impalaDS;
			statement = conn.createStatement();
			String status = new String("Sending the query to Impala");
			LOGGER.info("Query:-" + query);
			long startTime = System.currentTimeMillis();

			resultSet = statement.executeQuery(query);
			status = new String("ResultSet fetched from Impala.. Beginning caching process. Time taken to retrieve the resultset: "
					+ (System.currentTimeMillis() - startTime));

			ResultSetMetaData rsmd = resultSet.getMetaData();
			int columnCount = rsmd.getColumnCount();
			LOGGER.info("Column count:-" + columnCount);
			availableRows = 0;

			if (ImpalaUtil.isHive) {
				LOGGER.info("Is Hive:-" + ImpalaUtil.isHive);
				while (resultSet.next()) {
					HashMap<String, Object> columnNameValuePair = new HashMap<String, Object>();
					for (int i = 1; i <= columnCount; ++i) {
						String key = rsmd.getColumnLabel(i);

						if (key.startsWith("id_table_temp")) {
							columnNameValuePair.put(rsmd.getColumnLabel(i).split("\\.")[1], resultSet.getString(i));
						}
					}

					resultFromImpala.add(columnNameValuePair);
					availableRows++;

				}
			} else {
				LOGGER.info("Executing Query:-" + query);
				while (resultSet.next()) {
					HashMap<String, Object> columnNameValuePair = new HashMap<String, Object>();
					for (int i = 1; i <= columnCount; ++i) {
						columnNameValuePair.put(rsmd.getColumnLabel(i), resultSet.getString(i));
					}

					resultFromImpala.add(columnNameValuePair);
					availableRows++;
				}
			}
			boolean finishedProcessing = true;
			Long queryTime = System.currentTimeMillis() - startTime;
			double sec = queryTime / 1000F;
			LOGGER.info("Query Stats :" + query + "\nTime:" + sec + " seconds\nRows:" + availableRows + " rows");

			status = new String("Caching process done in " + queryTime + " milliseconds");

		} catch (SQLException ex) {
			LOGGER.error(ex);
			throw new IllegalStateException(ex.getMessage(), ex);
		} finally {

			if (resultSet != null) {
				try {
					resultSet.close();
				} catch (SQLException ex) {
					LOGGER.info(ex);
				}
			}
			if (statement != null) {
				try {
					statement.close();
				} catch (Exception ex) {
					LOGGER.info(ex);
				}
			}
		}

		return resultFromImpala;
	}


	/**
	 * Pages through a fixed query 100 rows at a time using its own LIMIT and OFFSET, printing each
	 * batch size and the running total. It stops only when a batch comes back empty, so the last
	 * round trip always returns no rows.
	 */
	public static void main(String args[]) throws Exception {
		String query1 = "select * from qa6111 where  eventtime > 1393612200000 and eventtime < 1527791400999 and year=2014 and dayofyearpq=91"; 
		int offset = 0;
		int max = 100;
		int totalSize = 0;
		try {
			List<HashMap<String, Object>> impalaResults;
			do {
			
				String orderQuery = query1 + " order by eventtime desc LIMIT " + max + " OFFSET " + offset;
				impalaResults = ImpalaDbUtil.executeSpotterImpalaQueryResults(orderQuery);
				offset =offset+max;
				System.out.println("Current Batch Results---"+impalaResults.size());
				totalSize =totalSize+impalaResults.size();
				System.out.println("Total Batch Size----"+totalSize);

			} while (impalaResults.size() != 0);
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
