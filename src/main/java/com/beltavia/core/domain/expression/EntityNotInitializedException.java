/*
 * Checked exception that carries the uninitialized Entity and puts its path in the message. The
 * constructor calls getPath, so a null entity throws NullPointerException.
 */
package com.beltavia.core.domain.expression;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EntityNotInitializedException extends Exception {

	private static final long serialVersionUID = 1L;

	private static final Logger LOG = LoggerFactory
			.getLogger(EntityNotInitializedException.class);

	private final Entity entity;

	public EntityNotInitializedException(Entity entity) {
		super("Enity not initialized: " + entity.getPath());
		this.entity = entity;
	}

	public Entity getEntity() {
		return entity;
	}

}
