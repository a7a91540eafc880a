package com.lanvovia.hbaseutil.beans;

import java.io.Serializable;

/**
 * An error a pipeline job logged, kept in the snyprerrors table under its row key.
 */
public class SnyperError implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The row key and the error text are both set by the caller, and either is null until set.
	 */
	private String rowkey;
	private String error;

	public String getRowkey() {
		return rowkey;
	}

	public void setRowkey(String rowkey) {
		this.rowkey = rowkey;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}
}
