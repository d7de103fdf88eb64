/*
 * Holds one name/value pair for the report header; the one-argument constructor leaves the value
 * null so it can be set later, and Attributes reads both when writing.
 */
package com.beltavia.jtax.xmlwriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Attribute2 {
	private static final Logger log = LoggerFactory.getLogger(Attribute2.class);

	private String name, value;

	public Attribute2(String name) {
		this(name, null);
	}
	
	public Attribute2(String name, String value) {
		super();
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
