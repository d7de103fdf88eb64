/*
 * Declares an array entity whose elements each have their own scope id, so element indexes and
 * scope ids map both ways. Elements are inserted, moved or removed by index. Descendant value or
 * array entities are reached through an element index plus a path relative to the array.
 */
package com.beltavia.core.domain.api;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainArrayEntity;
import com.beltavia.core.domain.constraints.IArrayConstraints;

public interface IModelArrayEntity extends IModelEntity
{
	public IModelValueEntity getElementValueEntity(int elementIndex, String descendantDomainPath);

	public IModelArrayEntity getElementArrayEntity(int elementIndex, String descendantDomainPath);

	public int getSize();

	public int getElementScopeIndex(IScopeId scopeId);

	public IScopeId getElementScope(int elementIndex);

	public boolean isElementEnabled(int elementIndex);

	public boolean isElementActive(int elementIndex);

	public boolean isElementEmpty(int elementIndex);

	public boolean isElementFixed(int elementIndex);

	public IScopeId insertNewElementBefore(int elementIndex);

	public boolean moveElement(int elementIndex, int beforeIndex);

	public void removeElement(int elementIndex);

	public IDomainArrayEntity getDomainEntity();

	public IArrayConstraints getConstraints();
}
