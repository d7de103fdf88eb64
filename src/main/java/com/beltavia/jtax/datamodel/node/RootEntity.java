/*
 * Node the parser creates for the datamodel element; it carries that element's id attribute, which
 * is null when absent.
 */
package com.beltavia.jtax.datamodel.node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Root of a document containing {@link Node2} items.
 */
class RootEntity extends Node2 implements Root {

	@SuppressWarnings("unused")
	private static final Logger log = LoggerFactory.getLogger(RootEntity.class
			.getName());

	private final String id;

	/**
	 * Constructor
	 * 
	 * @param name
	 *            Name of entity
	 * @param id
	 *            ID of entity
	 */
	public RootEntity(final String name, final String id) {
		// The path is empty, so children get paths such as "/a", and findElement strips a leading
		// separator from absolute paths.
		super(name, "");
		this.id = id;
	}

	/* (non-Javadoc)
	 * @see com.beltavia.jtax.datamodel.node.Root#getId()
	 */
	@Override
	public String getId() {
		return this.id;
	}
}
