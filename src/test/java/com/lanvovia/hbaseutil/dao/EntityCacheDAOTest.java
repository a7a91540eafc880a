/*
 * Round-trips entity master data through their DAOs on live HBase: activity accounts, activity
 * addresses, resources and user-to-address mappings. Each test creates its table if it is missing,
 * writes beans whose keys include RUN, and reads them back by row key or by a column filter. The
 * resource test also deletes rows by column value through the client.
 */
package com.lanvovia.hbaseutil.dao;

import static com.lanvovia.hbaseutil.HBaseTestSupport.RUN;
import static com.lanvovia.hbaseutil.HBaseTestSupport.client;
import static com.lanvovia.hbaseutil.HBaseTestSupport.table;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanvovia.hbaseutil.HBaseClient;
import com.lanvovia.hbaseutil.beans.ActivityAccount;
import com.lanvovia.hbaseutil.beans.ActivityIp;
import com.lanvovia.hbaseutil.beans.Resource;
import com.lanvovia.hbaseutil.beans.UserIpMapping;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.apache.hadoop.hbase.util.Bytes;
import org.junit.Test;

/**
 * The entity master data kept in HBase.
 */
public class EntityCacheDAOTest {

	@Test
	public void storesActivityAccounts() throws Exception {
		ActivityAccountDAO dao = table(new ActivityAccountDAO(client()));
		ActivityAccount account = new ActivityAccount();
		account.setPk("aa-" + RUN);
		account.setAccountName("jdoe");
		account.setResourceGroupId(12);
		account.setUserId(99);
		dao.insert(account);

		ActivityAccount read = (ActivityAccount) dao.read("aa-" + RUN);
		assertEquals("jdoe", read.getAccountName());
		assertEquals(99, read.getUserId());
	}

	@Test
	public void findsActivityIpsByColumn() throws Exception {
		ActivityIPDAO dao = table(new ActivityIPDAO(client()));
		// Both addresses share the location lab-RUN, but only the first is flagged malicious.
		dao.insertSet(new HashSet<>(Arrays.asList(ip("10.0.0.1", true), ip("10.0.0.2", false))));

		// Putting RUN in the location value means the filter matches only this run's two rows.
		List<?> found = dao.read(dao.singleColumnFilter("location", "lab-" + RUN));
		assertEquals(2, found.size());
		ActivityIp first = (ActivityIp) dao.read("ip-" + RUN + "-10.0.0.1");
		// The probability is stored and read back as the string "0.9".
		assertTrue(first.isMalicious());
		assertEquals("0.9", first.getProbability());
	}

	private static ActivityIp ip(String address, boolean malicious) {
		ActivityIp ip = new ActivityIp();
		ip.setPk("ip-" + RUN + "-" + address);
		ip.setNwAddress(address);
		ip.setLocation("lab-" + RUN);
		ip.setProbability("0.9");
		ip.setMalicious(malicious);
		return ip;
	}

	@Test
	public void deletesTheResourcesOfAResourceGroup() throws Exception {
		HBaseClient client = client();
		ResourceDAO dao = table(new ResourceDAO(client));
		// "kept" is in group RUN + 1 and "gone" is in group RUN, so the delete below separates
		// them.
		dao.insert(resource("kept", RUN + 1));
		dao.insert(resource("gone", RUN));

		// Deletes every row whose r:resourceGroupId equals RUN as a string, which removes only
		// "gone".
		client.deleteWithFilter(dao.getTableName(), "r", "resourceGroupId", RUN + "");
		// Reading a deleted row returns null.
		assertNull(dao.read("res-" + RUN + "-gone"));
		Resource kept = (Resource) dao.read("res-" + RUN + "-kept");
		assertNotNull(kept);
		// The kept row's other fields survive the delete.
		assertEquals("10.1.1.1", kept.getTargetIp());
	}

	private static Resource resource(String name, long resourceGroupId) {
		Resource resource = new Resource();
		resource.setPk("res-" + RUN + "-" + name);
		resource.setName(name);
		resource.setResourceGroupId(resourceGroupId);
		resource.setTargetIp("10.1.1.1");
		return resource;
	}

	@Test
	public void mapsUsersToAddresses() throws Exception {
		UserIPMappingDAO dao = table(new UserIPMappingDAO(client()));
		UserIpMapping mapping = new UserIpMapping();
		mapping.setPk("uim-" + RUN);
		mapping.setAccountName("jdoe");
		mapping.setNwAddress("10.2.2.2");
		// The user is stored as raw bytes, so the check below compares the arrays by content.
		mapping.setUser(Bytes.toBytes("user-7"));
		dao.bulkInsertSet(Collections.singleton(mapping));

		UserIpMapping read = (UserIpMapping) dao.read("uim-" + RUN);
		assertEquals("10.2.2.2", read.getNwAddress());
		assertArrayEquals(Bytes.toBytes("user-7"), read.getUser());
	}
}
