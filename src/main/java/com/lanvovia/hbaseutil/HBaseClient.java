/*
 * Wraps one HBase connection and its admin handle. initializeHBase must run first: it fills
 * config, namespace and ugi, opens the connection as that user and makes sure the namespace
 * exists, and every other method relies on admin or connection being set by then. The create
 * overloads all build their descriptor the same way, giving each family the same version count,
 * in-memory flag and optional time to live. close drops the flag and closes the admin before the
 * connection it came from.
 */
package com.lanvovia.hbaseutil;

import com.lanvovia.snyper.authentication.beans.KerberosBean;
import com.lanvovia.snyper.common.SnyperException;
import com.lanvovia.snyper.config.beans.HBaseConfigBean;
import com.lanvovia.snyper.config.beans.HadoopConfigBean;
import com.lanvovia.snyper.config.beans.ZookeeperConfigBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.hbase.HBaseConfiguration;
import org.apache.hadoop.hbase.HColumnDescriptor;
import org.apache.hadoop.hbase.HRegionInfo;
import org.apache.hadoop.hbase.HTableDescriptor;
import org.apache.hadoop.hbase.NamespaceDescriptor;
import org.apache.hadoop.hbase.NamespaceNotFoundException;
import org.apache.hadoop.hbase.TableName;
import org.apache.hadoop.hbase.client.Admin;
import org.apache.hadoop.hbase.client.Connection;
import org.apache.hadoop.hbase.client.ConnectionFactory;
import org.apache.hadoop.hbase.client.Delete;
import org.apache.hadoop.hbase.client.Result;
import org.apache.hadoop.hbase.client.ResultScanner;
import org.apache.hadoop.hbase.client.Scan;
import org.apache.hadoop.hbase.client.Table;
import org.apache.hadoop.hbase.filter.CompareFilter;
import org.apache.hadoop.hbase.filter.SingleColumnValueFilter;
import org.apache.hadoop.hbase.security.User;
import org.apache.hadoop.hbase.util.Bytes;
import org.apache.hadoop.security.UserGroupInformation;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * One HBase connection with its configuration, namespace and login user, and the table
 * administration the DAOs need. Table names given to it are already qualified ("namespace:table").
 */
public class HBaseClient {

	private static final Logger LOGGER = LogManager.getLogger();
	private Configuration config;
	private Connection connection;
	private Admin admin;
	/**
	 * Stays the HBase default namespace unless the bean names a non-empty one.
	 */
	private String namespace = NamespaceDescriptor.DEFAULT_NAMESPACE_NAME_STR;
	private UserGroupInformation ugi;
	/**
	 * Set only after the namespace check succeeds, and cleared by close.
	 */
	private boolean initialized;

	/**
	 * Builds the configuration from the bean (site files, ZooKeeper servers), logs in with the
	 * keytab when the bean asks for Kerberos, connects, and creates the namespace when it is
	 * missing. A resource that names a file (a URI or an absolute path) is read from there, any
	 * other from the class path; one that cannot be found is skipped.
	 */
	public void initializeHBase(HBaseConfigBean hcb) throws IOException, HBaseException {
		config = HBaseConfiguration.create();
		for (String resource : hcb.getResources()) {
			if (resource.contains(":") || resource.startsWith("/")) {
				config.addResource(new Path(resource));
			} else {
				config.addResource(resource);
			}
		}
		ZookeeperConfigBean zookeeper = hcb.getZookeeperConfigBean();
		// The quorum is overridden only for a non-empty server list, and the session timeout only
		// when it is positive; otherwise the values from the resources or defaults stay.
		if (zookeeper != null && zookeeper.getServers() != null && !zookeeper.getServers().isEmpty()) {
			config.set("hbase.zookeeper.quorum", zookeeper.getServers());
			if (zookeeper.getSessionTimeout() > 0) {
				config.setInt("zookeeper.session.timeout", zookeeper.getSessionTimeout());
			}
		}
		if (hcb.getNamespace() != null && !hcb.getNamespace().isEmpty()) {
			namespace = hcb.getNamespace();
		}
		if (hcb.getAuthType() == HadoopConfigBean.AUTHENTICATION_TYPE.KERBEROS) {
			try {
				KerberosBean kerberos = hcb.getKerberosBean();
				// The Kerberos settings go into config before it is handed to
				// UserGroupInformation, which keeps it for the whole process, so the keytab login
				// runs with Kerberos on.
				config.set("hadoop.security.authentication", "kerberos");
				config.set("hbase.security.authentication", "kerberos");
				UserGroupInformation.setConfiguration(config);
				ugi = UserGroupInformation.loginUserFromKeytabAndReturnUGI(kerberos.getPrincipal(), kerberos.getKeyTabPath());
			} catch (SnyperException ex) {
				throw new HBaseException("Kerberos login for HBase failed", ex);
			}
		} else {
			// Without Kerberos the connection runs as the user the process already has.
			ugi = UserGroupInformation.getCurrentUser();
		}
		connection = ConnectionFactory.createConnection(config, User.create(ugi));
		admin = connection.getAdmin();
		try {
			// A missing namespace surfaces as NamespaceNotFoundException and is created; any other
			// IOException propagates and leaves initialized false.
			admin.getNamespaceDescriptor(namespace);
		} catch (NamespaceNotFoundException ex) {
			LOGGER.info("Creating namespace {}", namespace);
			admin.createNamespace(NamespaceDescriptor.create(namespace).build());
		}
		initialized = true;
		LOGGER.debug("HBase initialized, namespace {}", namespace);
	}

	public boolean isInitialized() {
		return initialized;
	}

	public void close() throws IOException {
		// admin and connection are closed but not cleared; initializeHBase replaces them.
		initialized = false;
		if (admin != null) {
			admin.close();
		}
		if (connection != null) {
			connection.close();
		}
	}

	public String getNamespace() {
		return namespace;
	}

	public Connection getConnection() {
		return connection;
	}

	public Admin getAdmin() {
		return admin;
	}

	public Configuration getConfig() {
		return config;
	}

	public UserGroupInformation getUgi() {
		return ugi;
	}

	public boolean tableExist(String table) throws HBaseException {
		try {
			// Expects the qualified name; TableName.valueOf rejects an illegal one with
			// IllegalArgumentException, which is not wrapped.
			return admin.tableExists(TableName.valueOf(table));
		} catch (IOException ex) {
			throw new HBaseException("Error checking table " + table, ex);
		}
	}

	public void createTable(String table, List<String> families, boolean inMemory) throws HBaseException {
		// Defaults to one version per cell.
		createTable(table, families, inMemory, 1);
	}

	public void createTable(String table, List<String> families, boolean inMemory, int maxVersions) throws HBaseException {
		create(table, families, inMemory, maxVersions, null, null);
	}

	public void createTable(String table, List<String> families, byte[][] splits, boolean inMemory, int maxVersions) throws HBaseException {
		create(table, families, inMemory, maxVersions, null, splits);
	}

	/**
	 * Creates the table with numRegions regions whose boundaries are spread evenly from startKey
	 * to endKey.
	 */
	public void createTable(String table, List<String> families, byte[] startKey, byte[] endKey, int numRegions, boolean inMemory, int maxVersions) throws HBaseException {
		try {
			// HBase refuses fewer than three regions or an endKey not above startKey with an
			// IllegalArgumentException, which passes through unwrapped.
			admin.createTable(descriptor(table, families, inMemory, maxVersions, null), startKey, endKey, numRegions);
		} catch (IOException ex) {
			throw new HBaseException("Error creating table " + table, ex);
		}
	}

	/**
	 * Cells older than ttl seconds expire.
	 */
	public void createTableWithTtl(String table, List<String> families, int ttl) throws HBaseException {
		createTableWithTtl(table, families, ttl, 1);
	}

	public void createTableWithTtl(String table, List<String> families, int ttl, int maxVersions) throws HBaseException {
		// A time-to-live table is never kept in memory.
		create(table, families, false, maxVersions, ttl, null);
	}

	/**
	 * Adds to an existing table those of the families it does not have yet.
	 */
	public void addColumnFamily(String table, List<String> families, boolean inMemory, int maxVersions) throws HBaseException {
		TableName tableName = TableName.valueOf(table);
		try {
			HTableDescriptor current = admin.getTableDescriptor(tableName);
			// Families are matched by name only: an existing one keeps its settings, and each
			// missing one is added with these. Each add is its own admin call, so a failure part
			// way leaves the earlier families added.
			for (HColumnDescriptor family : descriptor(table, families, inMemory, maxVersions, null).getColumnFamilies()) {
				if (!current.hasFamily(family.getName())) {
					admin.addColumn(tableName, family);
				}
			}
		} catch (IOException ex) {
			throw new HBaseException("Error adding families to " + table, ex);
		}
	}

	public boolean hasColumnFamily(String table, byte[] family) {
		try {
			// False both when the family is absent and when the table cannot be read, such as when
			// it does not exist.
			return admin.getTableDescriptor(TableName.valueOf(table)).hasFamily(family);
		} catch (IOException ex) {
			LOGGER.error("Error reading table {}", table, ex);
			return false;
		}
	}

	public void splitTable(TableName tableName) {
		try {
			// A failed split is only logged; the caller gets no sign of it.
			admin.split(tableName);
		} catch (IOException ex) {
			LOGGER.error("Error splitting table {}", tableName, ex);
		}
	}

	public void splitTable(TableName tableName, byte[] splitKey) {
		try {
			admin.split(tableName, splitKey);
		} catch (IOException ex) {
			LOGGER.error("Error splitting table {}", tableName, ex);
		}
	}

	public List<HRegionInfo> getTableRegions(TableName tableName) throws HBaseException {
		try {
			return admin.getTableRegions(tableName);
		} catch (IOException ex) {
			throw new HBaseException("Error reading regions of " + tableName, ex);
		}
	}

	/**
	 * Deletes the rows of the table whose family:qualifier holds exactly value; rows without that
	 * column stay.
	 */
	public void deleteWithFilter(String table, String family, String qualifier, String value) throws IOException {
		// Bytes.toBytes encodes the strings as UTF-8, and EQUAL compares the stored bytes exactly,
		// so "abc" does not match "ABC" or "abc ".
		SingleColumnValueFilter filter = new SingleColumnValueFilter(Bytes.toBytes(family), Bytes.toBytes(qualifier),
				CompareFilter.CompareOp.EQUAL, Bytes.toBytes(value));
		// Without this, rows lacking the column would pass the filter and be deleted too.
		filter.setFilterIfMissing(true);
		try (Table t = connection.getTable(TableName.valueOf(table));
				ResultScanner scanner = t.getScanner(new Scan().setFilter(filter))) {
			// All matching row keys are gathered before one batch delete; each Delete names only
			// the row, so every family of that row goes.
			List<Delete> deletes = new ArrayList<>();
			for (Result result : scanner) {
				deletes.add(new Delete(result.getRow()));
			}
			t.delete(deletes);
			LOGGER.debug("Deleted {} rows of {} where {}:{}={}", deletes.size(), table, family, qualifier, value);
		}
	}

	private void create(String table, List<String> families, boolean inMemory, int maxVersions, Integer ttl, byte[][] splits) throws HBaseException {
		try {
			HTableDescriptor descriptor = descriptor(table, families, inMemory, maxVersions, ttl);
			// No splits gives a table with a single region.
			if (splits == null) {
				admin.createTable(descriptor);
			} else {
				admin.createTable(descriptor, splits);
			}
		} catch (IOException ex) {
			throw new HBaseException("Error creating table " + table, ex);
		}
	}

	private HTableDescriptor descriptor(String table, List<String> families, boolean inMemory, int maxVersions, Integer ttl) {
		HTableDescriptor descriptor = new HTableDescriptor(TableName.valueOf(table));
		for (String family : families) {
			HColumnDescriptor column = new HColumnDescriptor(family);
			// Every family gets the same version count and in-memory flag; a null ttl leaves the
			// HBase default time to live.
			column.setMaxVersions(maxVersions);
			column.setInMemory(inMemory);
			if (ttl != null) {
				column.setTimeToLive(ttl);
			}
			descriptor.addFamily(column);
		}
		return descriptor;
	}
}
