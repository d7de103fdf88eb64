/*
 * Declares lookups of element scopes and raw values addressed by a path.
 */
package com.beltavia.core.domain.api;

import java.util.List;

public interface IDocumentAccessor
{
	public List<String> getElementScopes(String path, String typeId);

	public Object getRawValue(String path, String id);
}
