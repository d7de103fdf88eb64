package com.beltavia.core.domain;

/**
 * Represent the type of a node.
 */
public enum ValueType {
	/**
	 * The value kinds a value entity can report through getType.
	 */
	STRING,
	DECIMAL,
	DATE,
	BOOLEAN
}
