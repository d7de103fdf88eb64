/*
 * Package-private domain tree node contract: lookup of an id path from a level, scope id checks,
 * enabled and active refresh, and delegator and context setup.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;

interface IDomainNode
{
	IDomainNode findNode(int level, String[] ids);
	
	IScopeId verifyScopeId(IScopeId originScopeId) throws IllegalArgumentException;
	
	void updateEnabled(IDataContext context);

	void updateActive(IDataContext context);

	void setDelegator(IEntityDelegator delegator);

	void setDomainContext(IDomainContext context);
}
