/*
 * Package-private contract: implementations return a ScopedEntity for a depth and path array,
 * check a ScopeId, update enabled and active state from a DomainScope, and take a delegator and
 * context.
 */
package com.beltavia.core.domain.impl;

import com.beltavia.core.datamodel.ScopeId;
import com.beltavia.core.domain.DomainContext;
import com.beltavia.core.domain.scope.DomainScope;

interface ScopedEntity
{
  public abstract ScopedEntity findNode(int depth, String[] path);

  /**
   * IllegalArgumentException is unchecked, so callers need not catch it.
   */
  public abstract ScopeId verifyScopeId(ScopeId scopeId) throws IllegalArgumentException;

  public abstract void updateEnabled(DomainScope scope);

  public abstract void updateActive(DomainScope scope);

  public abstract void setDelegator(ValueUpdater delegator);

  public abstract void setDomainContext(DomainContext context);
}
