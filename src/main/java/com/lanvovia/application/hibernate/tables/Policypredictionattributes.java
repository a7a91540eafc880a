/*
 * Holds only an id, a nullable Long that stays null until setId is called; it carries no
 * attributes of its own.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * Prediction attributes of a policy (table policypredictionattributes).
 */
public class Policypredictionattributes implements Serializable {

	private static final long serialVersionUID = 1L;
	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
