package com.lanvovia.application.risk.bean;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Default look-back of the high-risk generation, stored as XML under config key
 * HIGH_RISK_GENERATION_DAYS.
 */
@XmlRootElement
public class HighRiskGenerationDefaultDays {

	/**
	 * Mapped through the public getter and setter pairs as elements days and months; a missing
	 * element leaves 0.
	 */
	private int days;
	private int months;

	public int getDays() {
		return days;
	}

	public void setDays(int days) {
		this.days = days;
	}

	public int getMonths() {
		return months;
	}

	public void setMonths(int months) {
		this.months = months;
	}
}
