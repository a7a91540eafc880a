/*
 * Holds one output setting of a policy as plain values, each read and written through its own
 * getter and setter with no checks or conversions.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * One output of a policy (table policy_output_config).
 */
public class PolicyOutputConfig implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long id;
	/**
	 * Long rather than long, so it can hold null; an object that was never given a value reports
	 * null here, not zero.
	 */
	private Long datasourceId;
	private String dml;
	/**
	 * Primitive, so a new object starts disabled (false) until setEnabled(true) is called.
	 */
	private boolean enabled;
	private String outputFields;
	private String outputFormat;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getDatasourceId() {
		return datasourceId;
	}

	public void setDatasourceId(Long datasourceId) {
		this.datasourceId = datasourceId;
	}

	public String getDml() {
		return dml;
	}

	public void setDml(String dml) {
		this.dml = dml;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getOutputFields() {
		return outputFields;
	}

	public void setOutputFields(String outputFields) {
		this.outputFields = outputFields;
	}

	public String getOutputFormat() {
		return outputFormat;
	}

	public void setOutputFormat(String outputFormat) {
		this.outputFormat = outputFormat;
	}
}
