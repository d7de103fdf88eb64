/*
 * Declares what value and array entities share: state flags, type tests with casts, the backing
 * domain entity and the context.
 */
package com.beltavia.core.domain.api;

import com.beltavia.core.domain.IDomainEntity;

public interface IModelEntity
{
	public boolean isEnabled();

	public boolean isActive();

	public boolean isArrayEntity();

	public boolean isValueEntity();

	public IModelArrayEntity asArrayEntity();

	public IModelValueEntity asValueEntity();

	public IDomainEntity getDomainEntity();

	public IDataContext getContext();
}
