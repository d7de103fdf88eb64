/*
 * Checked exception carrying the entity that was not initialized; its message is built from the
 * entity's path, so the entity passed in must not be null.
 */
package com.beltavia.core.domain.expression;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UninitializedEntityException extends Exception {
    private static final long serialVersionUID = 1L;

    private static final Logger LOGGER = LoggerFactory.getLogger(UninitializedEntityException.class);


    private final IEntity m_entity;

    public UninitializedEntityException(final IEntity entity) {
        super("Enity not initialized: " + entity.getPath());
        m_entity = entity;
    }

    public IEntity getEntity() {
        return m_entity;
    }
}
