package com.lanvovia.hbasecorrelator;

import com.lanvovia.hbaseutil.GenericSerializer;

import java.util.List;

/**
 * The users blob of a correlation rule: a Java-serialized list of users, uncompressed.
 */
public class UsersSerializer extends GenericSerializer {

	public UsersSerializer() {
		// Only a List passes, and the data must have been written without GZIP as well.
		super(List.class, false);
	}
}
