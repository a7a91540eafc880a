package com.lanvovia.application.profiler.peer;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A peer generation rule: a peer type and the user attributes (criteria) whose equal values make
 * users peers, e.g. peer type "Department" with the criterion "department".
 */
@XmlRootElement(name = "peerJob")
@XmlAccessorType(XmlAccessType.FIELD)
public class PeerJobBean {

	/**
	 * A missing attribute leaves null.
	 */
	@XmlAttribute
	private String peerType;

	/**
	 * Each criteria element adds one entry. A rule without criteria keeps the initial empty list.
	 */
	@XmlElement(name = "criteria")
	private List<Criteria> criteriaList = new ArrayList<>();

	public String getPeerType() {
		return peerType;
	}

	public List<Criteria> getCriteriaList() {
		return criteriaList;
	}

	/**
	 * One criterion: a user attribute by its AFNT name.
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	public static class Criteria {

		@XmlAttribute
		private String field;

		public String getField() {
			return field;
		}
	}
}
