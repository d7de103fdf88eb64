/*
 * Registry of dependents; propagate fans an event out to them, together with its source and data
 * context.
 */
package com.beltavia.core.domain.dependency;

import com.beltavia.core.domain.api.IDataContext;

public interface IDependencySpace {
	public void addDependant(IDependent dependent);

	public void removeDependant(IDependent dependent);
	
	public void propagate(Object source, IDataContext context, IDependencyEvent event);
}
