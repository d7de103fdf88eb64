/*
 * Contract for publishing an update for a given data context.
 */
package com.beltavia.core.domain.dependency;

import com.beltavia.core.domain.api.IDataContext;

public interface IPropagator {
	public void publishUpdate(IDataContext context);
}
