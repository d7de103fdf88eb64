/*
 * Receiver of an entity's value, keyed value, property and default value updates. Each update
 * takes a data context and propagation and returns a boolean. getRemoteEntity exposes the
 * delegated entity.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;

public interface IEntityDelegator
{
	AbstractEntity getRemoteEntity();
	boolean updateValue(IDataContext context, Object value, Propagation propagation);
	boolean updateValue(IDataContext context, String key, Object value, Propagation propagation);
	boolean updateProperty(IDataContext context, String name, String value, Propagation propagation);
	boolean updateDefaultValue(IDataContext context, Object defaultValue, boolean initialized,
			Propagation defaultPropagation);
	
}
