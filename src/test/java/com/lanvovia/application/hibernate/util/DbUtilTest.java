/*
 * Checks DbUtil's HQL and native SQL queries, its save, update, delete and batch calls, table
 * lookup, routing of queries to a second database, and its access-control filters, against two
 * live databases. Every row a test makes carries the KEY prefix in its key, name or criticality
 * column. That lets cleanUp, which runs after each test, delete them all with one like pattern in
 * both databases. The access-control test fakes a logged-in user with proxied request and session
 * objects placed in RequestContextHolder. mineOfTwo saves pairs of rows by reflection, so each
 * filter has to pick one row out of two.
 */
package com.lanvovia.application.hibernate.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.lanvovia.application.common.CreateCacheUtil;
import com.lanvovia.application.common.bean.ApplicationContextBean;
import com.lanvovia.application.hibernate.tables.Clustermaster;
import com.lanvovia.application.hibernate.tables.Configxml;
import com.lanvovia.application.hibernate.tables.Resourcegroups;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.PersistenceException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.After;
import org.junit.Test;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * DbUtil against the MariaDB databases lanvovia and clustered (bin/db-setup.sh).
 */
public class DbUtilTest {

	/**
	 * MINE binds :key to "DbUtilTest-%", so one like clause matches every row any test created,
	 * whatever suffix it added.
	 */
	private static final String KEY = "DbUtilTest-";
	private static final Map<String, Object> MINE = Collections.singletonMap("key", KEY + "%");

	@After
	public void cleanUp() {
		// A null database stands for the default one, and Arrays.asList accepts the null, so rows
		// written to "clustered" are removed as well.
		for (String db : Arrays.asList(null, "clustered")) {
			DbUtil.executeHQLQuery("delete from Configxml where xmlkey like :key", MINE, true, db);
			DbUtil.executeHQLQuery("delete from Resourcegroups where name like :key", MINE, true, db);
		}
		// Rows saved by mineOfTwo are marked only through their criticality column, so each mapped
		// entity is cleared by that column.
		for (String[] entity : ENTITY_IDS) {
			DbUtil.executeHQLQuery("delete from " + entity[0] + " where criticality like :key", MINE, true);
		}
		// The Clustermaster row of queriesOfAResourceGroupRunOnItsNode has no KEY prefix, so it is
		// deleted by its exact name.
		DbUtil.executeHQLQuery("delete from Clustermaster where name = :name",
				Collections.singletonMap("name", "clustered"), true);
		// Both resets run after every test, so a failed access-control test cannot leave a fake
		// user or filtering in place for the tests that follow.
		RequestContextHolder.resetRequestAttributes();
		context().setAccessControlEnabled(false);
	}

	@Test
	public void hqlWithNamedParametersAndPaging() {
		// The keys are saved out of order so the assertion below shows that "order by" is applied.
		for (String key : Arrays.asList("c", "a", "b")) {
			assertTrue(DbUtil.saveTable(new Configxml(KEY + key, key)));
		}
		// The trailing 1, 1 skip one row and keep one: the sorted keys are a, b, c, so the page
		// holds only b.
		List<Configxml> page = DbUtil.executeHQLQuery("from Configxml where xmlkey like :key order by xmlkey", MINE,
				false, 1, 1);
		assertEquals(1, page.size());
		assertEquals(KEY + "b", page.get(0).getXmlkey());
	}

	@Test
	public void nativeSqlWithParameters() {
		DbUtil.saveTable(new Configxml(KEY + "sql", "value"));
		// Native SQL names the table and columns directly (configxml, xmlvalue) instead of the
		// entity, and the result is a plain list of column values.
		List values = DbUtil.executeSQL("select xmlvalue from configxml where xmlkey = :key",
				Collections.singletonMap("key", KEY + "sql"));
		assertEquals(Collections.singletonList("value"), values);
	}

	@Test
	public void saveUpdateDeleteByClass() {
		Configxml row = new Configxml(KEY + "class", "1");
		assertTrue(DbUtil.saveTable(row));
		row.setXmlvalue("2");
		DbUtil.saveEditedTable(row);
		// find looks the row up by its xmlkey, so re-reading it shows whether saveEditedTable
		// wrote the new value.
		assertEquals("2", ((Configxml) DbUtil.find(Configxml.class, KEY + "class")).getXmlvalue());
		assertTrue(DbUtil.delete(row));
		assertNull(DbUtil.find(Configxml.class, KEY + "class"));
	}

	@Test
	public void saveUpdateDeleteByEntityName() {
		String entity = Configxml.class.getName();
		assertTrue(DbUtil.saveTable(entity, new Configxml(KEY + "name", "1")));
		// The entity-name form also updates a fresh object with the same key, not only the
		// instance that was saved.
		DbUtil.saveEditedTable(entity, new Configxml(KEY + "name", "2"));
		assertEquals("2", ((Configxml) DbUtil.find(Configxml.class, KEY + "name")).getXmlvalue());
		// A Configxml built with only its key is enough for the delete to find the row.
		assertTrue(DbUtil.delete(entity, new Configxml(KEY + "name")));
		assertNull(DbUtil.find(Configxml.class, KEY + "name"));
	}

	@Test
	public void batchSaveSavesEveryRow() {
		List<Object> rows = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			rows.add(new Configxml(KEY + "batch" + i, "v"));
		}
		DbUtil.saveList(rows);
		assertEquals(3, DbUtil.executeHQLQuery("from Configxml where xmlkey like :key", MINE, false).size());
		// a row without its key fails the batch, and the caller is told
		try {
			// The second row has a null key, so the batch throws PersistenceException, which
			// reaches the caller instead of the failure being swallowed.
			DbUtil.saveList(Arrays.asList(new Configxml(KEY + "batch3", "v"), new Configxml(null, "v")));
			fail("the failed batch returned normally");
		} catch (PersistenceException expected) {
		}
	}

	@Test
	public void tableExists() throws Exception {
		assertTrue(DbUtil.tableExists("policy_master"));
		// Only an exact table name counts: "policy" is a prefix of "policy_master" yet is reported
		// as missing.
		assertFalse(DbUtil.tableExists("policy"));
	}

	@Test
	public void queriesOnTheClusterRunOnTheSecondDatabase() {
		DbUtil.saveTable(Configxml.class.getName(), new Configxml(KEY + "node", "v"), "clustered");
		// The true argument sends the query to the cluster database, which holds the row. The
		// plain call on the next line reads the default database and finds nothing.
		assertEquals(1, DbUtil.executeHQLQuery("from Configxml where xmlkey like :key", MINE, false, true, null).size());
		assertEquals(0, DbUtil.executeHQLQuery("from Configxml where xmlkey like :key", MINE, false).size());
	}

	@Test
	public void queriesOfAResourceGroupRunOnItsNode() {
		Clustermaster node = new Clustermaster();
		node.setName("clustered");
		// saveTable gives the node its id, which the resource group then refers to as its
		// clusterid.
		DbUtil.saveTable(node);
		Resourcegroups rg = new Resourcegroups(null, KEY + "rg");
		rg.setClusterid(node.getId());
		DbUtil.saveTable(rg);
		DbUtil.saveTable(Configxml.class.getName(), new Configxml(KEY + "node", "v"), "clustered");
		// Passing the group's id instead of the cluster flag sends the query to the database of
		// the group's cluster, named "clustered", where the row was saved.
		assertEquals(1,
				DbUtil.executeHQLQuery("from Configxml where xmlkey like :key", MINE, false, false, rg.getId()).size());
	}

	@Test
	public void usersWhoAreNotAdminsSeeOnlyTheirOwnRows() throws Exception {
		Resourcegroups mine = new Resourcegroups(null, KEY + "mine");
		DbUtil.saveTable(mine);
		DbUtil.saveTable(new Resourcegroups(null, KEY + "other"));
		Map<String, Object> login = new HashMap<>();
		// The login map plays the session: rgids lists only the group "mine", so the group "other"
		// must be filtered out.
		login.put("loggedInUserId", 7L);
		login.put("isAdmin", false);
		login.put("rgids", new ArrayList<>(Collections.singletonList(mine.getId())));
		Map<String, Long> ids = new HashMap<>();
		for (String[] entity : ENTITY_IDS) {
			// Entity classes are found by name in the Configxml package. Each entity's visible id
			// goes into the session list named by its ENTITY_IDS pair.
			ids.put(entity[0], mineOfTwo(Class.forName(Configxml.class.getPackage().getName() + "." + entity[0])));
			login.put(entity[1], new ArrayList<>(Collections.singletonList(ids.get(entity[0]))));
		}
		// Every one-argument call, such as getAttribute(name), answers from the login map, and
		// every other call answers null.
		HttpSession session = proxy(HttpSession.class, (p, m, a) -> a != null && a.length == 1 ? login.get(a[0]) : null);
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(
				proxy(HttpServletRequest.class, (p, m, a) -> m.getName().equals("getSession") ? session : null)));
		// Filtering is switched on in the shared ApplicationContextBean only after the fake user
		// is in place. cleanUp switches it off again.
		context().setAccessControlEnabled(true);

		List<Resourcegroups> seen = DbUtil.executeHQLQueryWithFilters("from Resourcegroups rg where rg.name like :key",
				MINE, false);
		assertEquals(1, seen.size());
		assertEquals(mine.getId(), seen.get(0).getId());
		// the query rewritten for the user, and the session filters of each entity mapping
		String mineOf = "select e.id from %s e where e.criticality like :key";
		// Both rows of each entity match the criticality pattern, so getting back a single id
		// shows that the session list filtered the other one out.
		assertEquals(Arrays.asList(ids.get("AccessAccount")),
				DbUtil.executeHQLQueryWithFilters(String.format(mineOf, "AccessAccount"), MINE, false));
		// The id list passed here holds the visible ids of every entity, yet only the visible
		// Users row is returned.
		assertEquals(Arrays.asList(ids.get("Users")), DbUtil.executeHQLQueryWithUserids(
				"select e.id from Users e where e.criticality like '" + KEY + "row'", 0, -1, new ArrayList<>(ids.values())));
		assertEquals(Arrays.asList(ids.get("Resources")),
				DbUtil.executeHQLQueryWithResourceFilters(String.format(mineOf, "Resources"), MINE, false));
		// applyCustomFilters names the access-account filter "Accessaccount"
		for (String entity : Arrays.asList("Peer", "AccessAccount", "Activityaccount")) {
			// The entity name is the assertion message, so a failure shows which filter is wrong.
			assertEquals(entity, Arrays.asList(ids.get(entity)), DbUtil.executeHQLQueryWithCustomFilters(
					String.format(mineOf, entity), MINE, false, Arrays.asList(entity.replace("AccessA", "Accessa"))));
		}
	}

	/** entity, and the session attribute holding the ids of it a user may see */
	private static final String[][] ENTITY_IDS = { { "Users", "userids" }, { "Peer", "peerids" },
			{ "Resources", "resourceids" }, { "AccessAccount", "accids" }, { "Activityaccount", "actids" } };

	/** Saves two rows of the entity; the first is the one the user may see. */
	private static long mineOfTwo(Class<?> entity) throws Exception {
		// Both instances get the same criticality, so only the session id list can tell them
		// apart.
		Object mine = entity.newInstance();
		for (Object row : new Object[] { mine, entity.newInstance() }) {
			entity.getMethod("setCriticality", String.class).invoke(row, KEY + "row");
			DbUtil.saveTable(row);
		}
		// The id is read after saveTable, which assigns it. Casting through Number lets the caller
		// get a long whatever numeric type getId returns.
		return ((Number) entity.getMethod("getId").invoke(mine)).longValue();
	}

	private static ApplicationContextBean context() {
		// The access-control switch lives in the application context bean kept in
		// CreateCacheUtil's cache under "APPLICATION_CONTEXT_CONFIG".
		return (ApplicationContextBean) CreateCacheUtil.getCache().get("APPLICATION_CONTEXT_CONFIG");
	}

	/**
	 * Builds a dynamic proxy for one interface, sending every method call to the handler lambda.
	 */
	private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler));
	}
}
