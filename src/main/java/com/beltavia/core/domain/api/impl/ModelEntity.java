/*
 * Base for model entities: it holds the document model, the domain entity and a scope ID, and
 * lazily derives the data context that every domain call from a subclass goes through.
 */
package com.beltavia.core.domain.api.impl;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainEntity;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.api.IDocumentModel;
import com.beltavia.core.domain.api.IModelEntity;

public abstract class ModelEntity<T extends IDomainEntity> implements IModelEntity
{
  private final IDocumentModel m_model;
  private final T m_entity;
  private final IScopeId m_scopeId;
  /**
   * Stays null until the first getContext call, then holds the model's default context derived for
   * m_scopeId.
   */
  private IDataContext m_context;

  public ModelEntity(IDocumentModel model, T entity, IScopeId scopeId)
  {
    m_model = model;
    m_entity = entity;
    m_scopeId = scopeId;
  }

  @Override
  public boolean isEnabled()
  {
    return m_entity.isEnabled(getContext());
  }

  @Override
  public boolean isActive()
  {
    return m_entity.isActive(getContext());
  }

  protected IDocumentModel getModel()
  {
    return m_model;
  }

  /**
   * Calling this again replaces the cached context with a fresh derivation.
   */
  protected void createNewContext()
  {
    m_context = m_model.getDefaultContext().derive(m_scopeId);
  }

  @Override
  public IDataContext getContext()
  {
    if (m_context == null)
    {
      createNewContext();
    }
    return m_context;
  }

  @Override
  public T getDomainEntity()
  {
    return m_entity;
  }

}
