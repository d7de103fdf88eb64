/*
 * Base for the typed fields: holds a name, an optional prefix, a value that can be replaced
 * through setValue before writing, and an alwaysWrite flag that subclasses check before calling
 * the writer.
 */
package com.beltavia.jtax.xmlwriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class for fields with a value.
 * 
 *
 */
abstract class ValueField implements Node2 {
	private static final Logger log = LoggerFactory.getLogger(ValueField.class);

	private String name;
	private String prefix;
	/**
	 * When true, a null value is still passed to the writer instead of being skipped.
	 */
	private boolean alwaysWrite;
	private Object value;

	/**
	 * Every shorter constructor ends in the four-argument one, defaulting prefix to null and
	 * alwaysWrite to false.
	 */
	public ValueField(String name, Object value) {
		this(name, value, null);
	}
	public ValueField(String name, Object value, String prefix) {
		this(name, value, prefix, false);
	}
	public ValueField(String name, Object value, boolean alwaysWrite) {
		this(name, value, null, alwaysWrite);
	}
	public ValueField(String name, Object value, String prefix, boolean alwaysWrite) {
		super();
		this.name = name;
		this.value = value;
		this.prefix = prefix;
		this.alwaysWrite = alwaysWrite;
	}

	public String getName() {
		return name;
	}

	public String getPrefix() {
		return prefix;
	}
	
	public boolean isAlwaysWrite() {
		return alwaysWrite;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

}
