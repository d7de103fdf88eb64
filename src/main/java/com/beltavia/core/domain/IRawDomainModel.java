package com.beltavia.core.domain;

/**
 * Represent a single config instance within a domain model 
 * containing the entities directly associated with this instance.
 *
 */
public interface IRawDomainModel extends IDomainModel {

	/**
	 * Tells whether this config instance is the master among several instances.
	 */
	boolean isMaster();

}
