/*
 * Dependency space that does nothing: registrations are discarded and propagate reaches no one.
 */
package com.beltavia.core.domain.dependency;

import com.beltavia.core.domain.api.IDataContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EmptyDependencySpaceImpl implements IDependencySpace {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(EmptyDependencySpaceImpl.class.getName());
	
	public EmptyDependencySpaceImpl() {
	}

	/**
	 * Nothing is stored, so a later propagate call never reaches this dependent.
	 */
	@Override
	public void addDependant(IDependent dependent) {
	}

	@Override
	public void removeDependant(IDependent dependent) {
	}

	@Override
	public void propagate(Object source, IDataContext context, IDependencyEvent event) {
	}
}
