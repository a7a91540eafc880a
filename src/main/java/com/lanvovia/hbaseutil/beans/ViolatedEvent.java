package com.lanvovia.hbaseutil.beans;

import java.io.Serializable;

/**
 * An event that took part in a violation (violatedevents table).
 */
public class ViolatedEvent implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The row key and the event id are kept apart; nothing here derives one from the other.
	 */
	private String pk;
	private String eventId;

	public String getPk() {
		return pk;
	}

	public void setPk(String pk) {
		this.pk = pk;
	}

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}
}
