/*
 * Keeps an ordered list of dependents and forwards every propagated event to each of them in the
 * order they were registered.
 */
package com.beltavia.core.domain.dependency;

import com.beltavia.core.domain.api.IDataContext;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultDependencySpaceImpl implements IDependencySpace {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(DefaultDependencySpaceImpl.class);
	
	private final List<IDependent> m_dependents = new ArrayList<>();

	/**
	 * Duplicates are allowed, so a dependent added twice is updated twice per propagate call.
	 * Removing it drops only the first occurrence.
	 */
	@Override
	public void addDependant(IDependent dependent) {
		m_dependents.add(dependent);
	}

	@Override
	public void removeDependant(IDependent dependent) {
		m_dependents.remove(dependent);
	}

	@Override
	public void propagate(Object source, IDataContext context, IDependencyEvent event) {
		for(IDependent dependent: m_dependents) {
			dependent.update(source, context, event);
		}
	}
}
