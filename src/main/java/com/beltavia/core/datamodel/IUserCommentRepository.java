/*
 * Creates and fetches user comments by the same four parts that key an IUserComment, and queries
 * them per form page and scope or all at once.
 */
package com.beltavia.core.datamodel;

import java.util.Collection;

public abstract interface IUserCommentRepository
{
  public abstract IUserComment create(String localKey, String formId, int pageIndex, IScopeId scopeId);

  public abstract IUserComment get(String localKey, String formId, int pageIndex, IScopeId scopeId);

  public abstract Collection<IUserComment> queryForPage(String formId, int pageIndex, IScopeId scopeId);

  public abstract Collection<IUserComment> queryAll();
}
