package com.lanvovia.application.cluster;

import com.lanvovia.application.hibernate.HibernateUtil;
import com.lanvovia.application.hibernate.tables.Clustermaster;

import java.util.List;

import org.hibernate.Session;

/**
 * The database nodes of a clustered installation, listed in the clustermaster table of the
 * application database. Clustering is off while that table is empty. A resource group lives on the
 * node its clusterid names; resource data queried across the cluster lives in the database
 * "clustered".
 */
public class ClusterUtil {

	public static final String CLUSTERED_DATABASE = "clustered";

	/**
	 * Queries the table on every call; nothing is cached.
	 */
	public static boolean isClusteringEnabled() {
		return !query("from Clustermaster", null).isEmpty();
	}

	/**
	 * @return the node that holds the resource group, or null.
	 */
	public static Clustermaster getClusterForResourceGroupId(Long resourceGroupId) {
		// A group whose clusterid names no node, or an unknown group, gives null.
		List<Clustermaster> nodes = query(
				"select cm from Clustermaster cm, Resourcegroups rg where rg.id = :rgid and cm.id = rg.clusterid",
				resourceGroupId);
		return nodes.isEmpty() ? null : nodes.get(0);
	}

	/**
	 * @return the database of the resource data: "clustered" when clustering is on, else null (the
	 *         application database).
	 */
	public static String getResourceDatabase() {
		return isClusteringEnabled() ? CLUSTERED_DATABASE : null;
	}

	/**
	 * @return the master node, or null.
	 */
	public static Clustermaster getMasterNode() {
		// With several master rows, the one with the lowest id is returned.
		List<Clustermaster> nodes = query("from Clustermaster where master = true order by id", null);
		return nodes.isEmpty() ? null : nodes.get(0);
	}

	/** Own session, so that a transaction of the caller's thread is not touched. */
	private static List<Clustermaster> query(String hql, Long rgid) {
		// The session is closed before returning, even when the query throws, so the entities come
		// back detached.
		Session session = HibernateUtil.getSessionFactory().openSession();
		try {
			org.hibernate.query.Query<Clustermaster> query = session.createQuery(hql, Clustermaster.class);
			// Only the query that names :rgid is given an id; the others pass null.
			if (rgid != null) {
				query.setParameter("rgid", rgid);
			}
			return query.list();
		} finally {
			session.close();
		}
	}
}
