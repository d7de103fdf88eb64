/*
 * Declares the address of one entity: its domain path, data id and scope.
 */
package com.beltavia.core.domain.api;

import com.beltavia.core.datamodel.IDataId;
import com.beltavia.core.datamodel.IScopeId;

public interface IModelId
{
	public String getDomainPath();

	public IDataId getDataId();

	public IScopeId getScopeId();
}
