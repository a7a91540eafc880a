/*
 * Covers watch lists, old- and new-style members, and lookup tables on live HBase. The new-style
 * member DAO is created once in the class setup and shared. The membership tests show that
 * matching on an item value ignores case, honours expiry, and keeps apart lists whose names extend
 * one another. The lookup tests cover equals, contains, does-not-contain, starts-with and
 * ends-with conditions on row keys and column names.
 */
package com.lanvovia.hbaseutil.dao;

import static com.lanvovia.hbaseutil.HBaseTestSupport.RUN;
import static com.lanvovia.hbaseutil.HBaseTestSupport.client;
import static com.lanvovia.hbaseutil.HBaseTestSupport.table;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanvovia.hbaseutil.beans.LookupTable;
import com.lanvovia.hbaseutil.beans.WatchList;
import com.lanvovia.hbaseutil.beans.WatchlistMember;
import com.lanvovia.hbaseutil.beans.newWatchListMember;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Watch lists, their members, and lookup tables.
 */
public class WatchListDAOTest {

	/**
	 * Shared by the membership test; set once in the class setup.
	 */
	private static newWatchListMemberDAO members;

	@BeforeClass
	public static void createMemberTable() throws Exception {
		// The member table needs both families of the new layout, so it is created first.
		members = new newWatchListMemberDAO(client());
		members.createTable();
	}

	@Test
	public void listsAndDeletesWatchLists() throws Exception {
		WatchlistDAO dao = table(new WatchlistDAO(client()));
		WatchList list = new WatchList();
		list.setPk("wl-" + RUN);
		list.setWatchListName("leavers");
		list.setWatchListType("user");
		dao.insert(list);
		assertEquals("leavers", ((WatchList) dao.read("wl-" + RUN)).getWatchListName());
		// A list that does not exist reads back as null.
		assertNull(dao.read("no-such-list-" + RUN));
		// The listed names include the row key "wl-RUN", not the stored name "leavers".
		assertTrue(dao.getListOfWatchListNames().contains("wl-" + RUN));

		dao.deleteWL("wl-" + RUN);
		assertFalse(dao.getListOfWatchListNames().contains("wl-" + RUN));
	}

	@Test
	public void storesOldStyleMembers() throws Exception {
		// This DAO is used without table(), so its table is not created here.
		WatchListMemberDAO dao = new WatchListMemberDAO(client());
		WatchlistMember member = new WatchlistMember();
		member.setPk("old-" + RUN);
		member.setEntityType("user");
		member.setWatchlistName("leavers");
		member.setConfidenceFactor(0.5);
		dao.insert(member);

		WatchlistMember read = (WatchlistMember) dao.read("old-" + RUN);
		assertEquals("user", read.getEntityType());
		// A delta of 0 demands exact equality, which 0.5 meets because it is exact in binary.
		assertEquals(0.5, read.getConfidenceFactor(), 0);
	}

	@Test
	public void checksMembershipByItemValueUntilExpiry() throws Exception {
		String watchList = "wlm-" + RUN;
		// The expiry is one hour ahead, so the member is still current.
		members.insert(member(watchList, "jdoe", System.currentTimeMillis() + 3600_000L));
		members.bulkInsertSet(Collections.singleton(member(watchList, "asmith", System.currentTimeMillis() + 3600_000L)));
		members.insert(member(watchList + "x", "bob", System.currentTimeMillis() + 3600_000L)); // a name extending this one

		// Items hold department=hr, yet "HR" matches and "finance" does not, so the value match
		// ignores case.
		assertTrue(members.existsInWatchList(watchList, "jdoe", "HR"));
		assertFalse(members.existsInWatchList(watchList, "jdoe", "finance"));
		assertFalse(members.existsInWatchList(watchList, "nobody", "HR"));
		// Two members are counted, jdoe and asmith; bob is under the longer name and is not
		// counted despite sharing the prefix.
		assertEquals(Long.valueOf(2), members.countWatchListMewmbers(watchList));
		newWatchListMember read = (newWatchListMember) members.read(watchList + "|asmith");
		assertTrue(read.isDecayFlag());
		assertEquals(0.25f, read.getDecayFactor(), 0);

		// Deletes this list's members but leaves the longer-named list's bob, as the next two
		// lines check.
		members.deleteMembersOfWatchList(watchList);
		assertEquals(Long.valueOf(0), members.countWatchListMewmbers(watchList));
		assertNotNull(members.read(watchList + "x|bob"));
		// Expired one second ago, so this member is not found even though its item matches.
		members.insert(member(watchList, "gone", System.currentTimeMillis() - 1000L));
		assertFalse(members.existsInWatchList(watchList, "gone", "HR"));
	}

	/**
	 * The key is the list name and entity joined by "|", with decay on at 0.25 and items
	 * department=hr.
	 */
	private static newWatchListMember member(String watchList, String entity, long expiryDate) {
		newWatchListMember member = new newWatchListMember();
		member.setPk(watchList + "|" + entity);
		member.setWatchlistName(watchList);
		member.setEntityName(entity);
		member.setExpiryDate(expiryDate);
		member.setDecayFlag(true);
		member.setDecayFactor(0.25f);
		HashMap<String, String> items = new HashMap<>();
		items.put("department", "hr");
		member.setItems(items);
		return member;
	}

	@Test
	public void looksUpValuesOfALookupTable() throws Exception {
		LookupTableDAO dao = table(new LookupTableDAO(client()));
		String name = "lt" + RUN;
		LookupTable entry = new LookupTable();
		entry.setPk("10.0.0.1");
		HashMap<String, String> values = new HashMap<>();
		values.put("owner", "jdoe");
		entry.setValueMap(values);
		// The entry's key is only the address; the lookups below use the table name, "|" and the
		// address.
		dao.bulkInsertSet(Collections.singleton(entry), name);

		assertTrue(dao.existsInLookupTable(name + "|10.0.0.1", "owner", "jdoe"));
		assertFalse(dao.existsInLookupTable(name + "|10.0.0.1", "owner", "asmith"));
		// The table holds one row for this name.
		assertEquals(1, dao.getRowCount(name));
		// A prefix filter on the table name finds the row without the full key.
		assertTrue(dao.existsInLookupTable(dao.prefixFilter(name), LookupTableDAO.operation.equals, "owner", "jdoe"));
		// "own" is part of the column name owner, so contains matches and does-not-contain on the
		// same input is false.
		assertTrue(dao.existsInLookupTable(name + "|10.0.0.1", LookupTableDAO.operation.contains, "own", "jdoe"));
		assertFalse(dao.existsInLookupTable(name + "|10.0.0.1", LookupTableDAO.operation.does_not_contain, "own", "jdoe"));
		assertTrue(dao.existsInLookupTable(name, Collections.singletonMap("0.0.1", dao.CONDITION_ENDS_WITH),
				Collections.singletonMap("owner", dao.CONDITION_EQUALS)));

		// Row conditions test the row's column names; only does-not-contain is negated.
		Map<String, String> key = Collections.singletonMap("10.0.0.1", dao.CONDITION_EQUALS);
		// The row has a column named owner, but none named manager.
		assertTrue(dao.existsInLookupTable(name, key, Collections.singletonMap("owner", dao.CONDITION_EQUALS)));
		assertFalse(dao.existsInLookupTable(name, key, Collections.singletonMap("manager", dao.CONDITION_EQUALS)));
		// "own" starts "owner"; "man" starts no column of this row.
		assertTrue(dao.existsInLookupTable(name, key, Collections.singletonMap("own", dao.CONDITION_STARTS_WITH)));
		assertFalse(dao.existsInLookupTable(name, key, Collections.singletonMap("man", dao.CONDITION_STARTS_WITH)));
		// "ner" ends "owner"; "ger" ends no column of this row.
		assertTrue(dao.existsInLookupTable(name, key, Collections.singletonMap("ner", dao.CONDITION_ENDS_WITH)));
		assertFalse(dao.existsInLookupTable(name, key, Collections.singletonMap("ger", dao.CONDITION_ENDS_WITH)));
		// Does-not-contain is false here because the column owner contains "own".
		assertFalse(dao.existsInLookupTable(name, key, Collections.singletonMap("own", dao.CONDITION_DOES_NOT_CONTAIN)));
	}
}
