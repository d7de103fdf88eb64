/*
 * Callback that a dependency space invokes with each propagated event, its source and its context.
 */
package com.beltavia.core.domain.dependency;

import com.beltavia.core.domain.api.IDataContext;

public interface IDependent {
	public void update(Object source, IDataContext context, IDependencyEvent event);
}
