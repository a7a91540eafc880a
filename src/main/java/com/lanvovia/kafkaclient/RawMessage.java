/*
 * Builds the Kafka payload that Avro reflect writes, which cannot hold nulls, so every object
 * field has a non-null default. Every setter and constructor routes a String through orEmpty, and
 * the messages array through its own null check. Both constructors set the numeric ids directly.
 * The full constructor chains to the short one first, then fills the batch, flag, tenant and
 * custom fields.
 */
package com.lanvovia.kafkaclient;

/**
 * A raw event, a compressed batch of them, or a control flag, as published to Kafka. It is
 * written with Avro reflect (CustomAvroEncoder) without nulls, so every field has a non-null
 * default.
 */
public class RawMessage {

	private long jobId;
	private long jobStartTime;
	private long resourcegroupid;
	/**
	 * Object fields start non-null. A String passed as null becomes "", and a null message array
	 * becomes a zero-length array.
	 */
	private String message = "";
	private byte[] messages = new byte[0];
	private boolean encrypted;
	private boolean compressed;
	/**
	 * It defaults to "none", but setCompressionType(null) stores "", not "none".
	 */
	private String compressionType = "none";
	private String extraInfo = "";
	private long tenantId;
	private String tenantName = "";
	private String ingestionNodeId = "";
	private String collectionMethod = "";
	private String mediaType = "";
	private String customField1 = "";
	private String customField2 = "";
	private String customField3 = "";
	private String tenantTz = "";

	public RawMessage() {
	}

	/**
	 * message goes through setMessage, so a null message becomes "".
	 */
	public RawMessage(long jobId, long jobStartTime, long resourceGroupId, String message) {
		this.jobId = jobId;
		this.jobStartTime = jobStartTime;
		this.resourcegroupid = resourceGroupId;
		setMessage(message);
	}

	public RawMessage(long jobId, long jobStartTime, long resourceGroupId, String message, byte[] messages, boolean encrypted,
			boolean compressed, String extraInfo, long tenantId, String tenantName, String ingestionNodeId, String collectionMethod,
			String mediaType, String customField1, String customField2, String customField3, String tenantTz) {
		// Chaining here sets jobId, jobStartTime, resourcegroupid and message through the short
		// constructor before the rest is filled.
		this(jobId, jobStartTime, resourceGroupId, message);
		setMessages(messages);
		this.encrypted = encrypted;
		this.compressed = compressed;
		setExtraInfo(extraInfo);
		this.tenantId = tenantId;
		this.tenantName = orEmpty(tenantName);
		setIngestionNodeId(ingestionNodeId);
		this.collectionMethod = orEmpty(collectionMethod);
		this.mediaType = orEmpty(mediaType);
		setCustomField1(customField1);
		setCustomField2(customField2);
		setCustomField3(customField3);
		this.tenantTz = orEmpty(tenantTz);
	}

	/**
	 * Maps null to "" and passes every other string through unchanged, including an existing "".
	 */
	private static String orEmpty(String value) {
		return value == null ? "" : value;
	}

	public void setJobStartTime(long jobStartTime) {
		this.jobStartTime = jobStartTime;
	}

	public void setResourcegroupid(long resourcegroupid) {
		this.resourcegroupid = resourcegroupid;
	}

	public void setMessage(String message) {
		this.message = orEmpty(message);
	}

	public void setMessages(byte[] messages) {
		// A null array becomes a fresh zero-length array, while a non-null array is kept as given,
		// not copied.
		this.messages = messages == null ? new byte[0] : messages;
	}

	public void setCompressed(boolean compressed) {
		this.compressed = compressed;
	}

	public void setCompressionType(String compressionType) {
		this.compressionType = orEmpty(compressionType);
	}

	public void setTenantId(long tenantId) {
		this.tenantId = tenantId;
	}

	public void setExtraInfo(String extraInfo) {
		this.extraInfo = orEmpty(extraInfo);
	}

	public void setCustomField1(String customField1) {
		this.customField1 = orEmpty(customField1);
	}

	public void setCustomField2(String customField2) {
		this.customField2 = orEmpty(customField2);
	}

	public void setCustomField3(String customField3) {
		this.customField3 = orEmpty(customField3);
	}

	public void setIngestionNodeId(String ingestionNodeId) {
		this.ingestionNodeId = orEmpty(ingestionNodeId);
	}
}
