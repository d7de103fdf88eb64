/*
 * Wraps a domain array entity for the model API and fixes it to one scope, exposing the array
 * element by element. Most element methods first turn a position into an element scope ID through
 * the domain entity, under this entity's context. A null scope counts as out of bounds: it is
 * logged as a warning and answered with a fallback value rather than an exception. Element state
 * is read from a context derived for that element's scope, while inserts, moves and removals are
 * handed to the domain entity with Propagation.MODEL.
 */
package com.beltavia.core.domain.api.impl;

import com.beltavia.core.datamodel.IScope;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainArrayEntity;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.api.IDocumentModel;
import com.beltavia.core.domain.api.IModelArrayEntity;
import com.beltavia.core.domain.api.IModelId;
import com.beltavia.core.domain.api.IModelValueEntity;
import com.beltavia.core.domain.constraints.IArrayConstraints;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModelArrayEntity extends ModelEntity<IDomainArrayEntity>implements IModelArrayEntity
{
  private final static Logger LOGGER = LoggerFactory.getLogger(ModelArrayEntity.class);
  
  public ModelArrayEntity(IDocumentModel model, IDomainArrayEntity entity, IScopeId scopeId)
  {
    super(model, entity, scopeId);
  }

  @Override
  public boolean isArrayEntity()
  {
    return true;
  }

  @Override
  public boolean isValueEntity()
  {
    return false;
  }

  @Override
  public IModelArrayEntity asArrayEntity()
  {
    return this;
  }

  @Override
  public IModelValueEntity asValueEntity()
  {
    return null;
  }

  /**
   * Resolves the index to the element scope, combines that scope with this entity and
   * descendantPath into a model ID, and asks the document model for the array entity under that
   * ID; an index with no scope yields null.
   */
  @Override
  public IModelArrayEntity getElementArrayEntity(int index, String descendantPath)
  {
    IScopeId scopeId = getDomainEntity().getElementScope(getContext(), index);
    if (scopeId == null)
    {
      LOGGER.warn("Index out of bounds: {}", index);
      return null;
    }
    IModelId elementId = getModel().createModelId(this, scopeId, descendantPath);
    return getModel().getArrayEntity(elementId);
  }

  /**
   * Uses the same lookup as getElementArrayEntity, but also returns null when the model creates no
   * ID, and otherwise asks for a value entity.
   */
  @Override
  public IModelValueEntity getElementValueEntity(int index, String descendantPath)
  {
    IScopeId scopeId = getDomainEntity().getElementScope(getContext(), index);
    if (scopeId == null)
    {
      LOGGER.warn("Index out of bounds: {}", index);
      return null;
    }
    IModelId elementId = getModel().createModelId(this, scopeId, descendantPath);
    if (elementId != null)
    {
      return getModel().getValueEntity(elementId);
    }
    return null;
  }

  /**
   * Counts the element scopes the domain entity lists for the current context, so the size follows
   * the live scopes rather than a stored count.
   */
  @Override
  public int getSize()
  {
    return getDomainEntity().getElementScopes(getContext()).size();
  }

  @Override
  public int getElementScopeIndex(IScopeId elementScopeId)
  {
    return getDomainEntity().getElementIndex(getContext(), elementScopeId);
  }

  /**
   * Out-of-range fallbacks differ by method: enabled and active answer false, while fixed and
   * empty answer true. A bad index therefore reads as disabled, inactive, fixed and empty.
   */
  @Override
  public boolean isElementEnabled(int index)
  {
    IScopeId scopeId = getDomainEntity().getElementScope(getContext(), index);
    if (scopeId == null)
    {
      LOGGER.warn("Index out of bounds: {}", index);
      return false;
    }
    IScope scope = getContext().derive(scopeId).getScope();
    return scope.isEnabled();
  }

  @Override
  public boolean isElementActive(int index)
  {
    IScopeId scopeId = getDomainEntity().getElementScope(getContext(), index);
    if (scopeId == null)
    {
      LOGGER.warn("Index out of bounds: {}", index);
      return false;
    }
    IScope scope = getContext().derive(scopeId).getScope();
    return scope.isActive();
  }
  @Override
  public boolean isElementFixed(int index)
  {
    IScopeId scopeId = getDomainEntity().getElementScope(getContext(), index);
    if (scopeId == null)
    {
      LOGGER.warn("Index out of bounds: {}", index);
      return true;
    }
    IScope scope = getContext().derive(scopeId).getScope();
    return scope.isFixed();
  }

  @Override
  public boolean isElementEmpty(int index)
  {
    IScopeId scopeId = getDomainEntity().getElementScope(getContext(), index);
    if (scopeId == null)
    {
      LOGGER.warn("Index out of bounds: {}", index);
      return true;
    }
    // Both the array's own context and the element's derived context go to the domain entity,
    // which makes the emptiness decision.
    IDataContext elementContext = getContext().derive(scopeId);
    return getDomainEntity().isElementEmpty(getContext(), elementContext);
  }

  @Override
  public IScopeId getElementScope(int index)
  {
    return getDomainEntity().getElementScope(getContext(), index);
  }

  @Override
  public IScopeId insertNewElementBefore(int index)
  {
    return getDomainEntity().insertNewElementScope(getContext(), index, Propagation.MODEL);
  }

  /**
   * The source element is pinned to its scope ID before the move, so the domain move works on
   * scope identity plus a target position; a bad fromIndex returns false before the domain entity
   * is ever called.
   */
  @Override
  public boolean moveElement(int fromIndex, int toIndex)
  {
    IScopeId scopeId = getDomainEntity().getElementScope(getContext(), fromIndex);
    if (scopeId == null)
    {
      LOGGER.warn("Index out of bounds: {}", fromIndex);
      return false;
    }
    return getDomainEntity().moveElementScope(getContext(), scopeId, toIndex, Propagation.MODEL);
  }

  @Override
  public void removeElement(int index)
  {
    getDomainEntity().removeElementScope(getContext(), index, Propagation.MODEL);
  }

  @Override
  public IArrayConstraints getConstraints()
  {
    // The cast assumes the domain constraints implement IArrayConstraints, and throws
    // ClassCastException if they do not.
    return (IArrayConstraints)getDomainEntity().getConstraints();
  }

}
