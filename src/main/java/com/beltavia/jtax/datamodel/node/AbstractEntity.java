/*
 * Stores the name and path that Node2 and ArrayEntity receive at construction; no code here
 * changes them afterwards. toString and the Element2 getters read them directly.
 */
package com.beltavia.jtax.datamodel.node;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class for value and indexed entities
 */
abstract class AbstractEntity implements Element2 {

	private static final Logger log = LoggerFactory.getLogger(AbstractEntity.class
			.getName());

	private String name;

	private String path;

	/**
	 * Constructor
	 * 
	 * @param name
	 *            Name of entity.
	 * @param path
	 *            Path of entity.
	 */
	public AbstractEntity(final String name, final String path) {
		super();
		this.name = name;
		this.path = path;
	}

	/**
	 * Returns name of entity.
	 * 
	 * @return Name
	 */
	@Override
	public String getName() {
		return this.name;
	}

	/**
	 * Returns path of entity.
	 * 
	 * @return Path
	 */
	@Override
	public String getPath() {
		return this.path;
	}
	
	@Override
	public String toString() {
		return "Name: " + getName() + "; path: " + getPath();
	}
	
	@Override
	public boolean isValue() {
		// ArrayEntity inherits false, so an array holder is never accepted as a value; Node2
		// overrides this.
		return false;
	}
}
