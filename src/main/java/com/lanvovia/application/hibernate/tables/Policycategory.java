/*
 * Holds a policy category as a nullable id and a name, both null until set and kept exactly as
 * passed in.
 */
package com.lanvovia.application.hibernate.tables;

import java.io.Serializable;

/**
 * A policy category.
 */
public class Policycategory implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String categoryname;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getCategoryname() {
		return categoryname;
	}

	public void setCategoryname(String categoryname) {
		this.categoryname = categoryname;
	}
}
