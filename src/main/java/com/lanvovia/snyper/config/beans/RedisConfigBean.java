package com.lanvovia.snyper.config.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Redis nodes ("host:port" each), password and connection pool size. The pool holds 8
 * connections unless the XML or a caller sets another size.
 */
public class RedisConfigBean implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Two or more entries make RedisFactory build a cluster; with one, only the first is used.
	 */
	private List<String> nodes;
	private String password;
	/**
	 * Each cluster node gets its own pool of this size, so the connection total grows with the
	 * node count.
	 */
	private int poolSize = 8;

	public List<String> getNodes() {
		return nodes;
	}

	public void setNodes(List<String> nodes) {
		this.nodes = nodes;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getPoolSize() {
		return poolSize;
	}

	public void setPoolSize(int poolSize) {
		this.poolSize = poolSize;
	}
}
