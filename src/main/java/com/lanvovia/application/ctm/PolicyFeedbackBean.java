package com.lanvovia.application.ctm;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * A user's rating of and comments on a policy, kept as XML in PolicyMaster.feedback.
 */
@XmlRootElement
public class PolicyFeedbackBean {

	private String rating;
	private String comments;

	/**
	 * JAXB needs this no-argument constructor to build the bean from the XML.
	 */
	public PolicyFeedbackBean() {
	}

	public PolicyFeedbackBean(String rating, String comments) {
		this.rating = rating;
		this.comments = comments;
	}

	public String getRating() {
		return rating;
	}

	/**
	 * The rating is kept as text, and no range is checked here.
	 */
	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}
}
