/*
 * Model-side wrapper for a single domain value: every read and write is delegated to the domain
 * value entity under this entity's lazily derived context. Updates default to Propagation.MODEL
 * unless the caller passes a propagation, and the override flag is written and read through the
 * domain entity in the same way.
 */
package com.beltavia.core.domain.api.impl;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainValueEntity;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDocumentModel;
import com.beltavia.core.domain.api.IModelArrayEntity;
import com.beltavia.core.domain.api.IModelValueEntity;
import com.beltavia.core.domain.constraints.IConstraints;

public class ModelValueEntity extends ModelEntity<IDomainValueEntity>implements IModelValueEntity
{
  public ModelValueEntity(IDocumentModel model, IDomainValueEntity entity, IScopeId scopeId)
  {
    super(model, entity, scopeId);
  }
  
  @Override
  public Object getValue()
  {
    return getDomainEntity().getValue(getContext());
  }

  @Override
  public Object getValue(IValueKey key)
  {
    // Forwards the key's string form; a null key throws NullPointerException here.
    return getDomainEntity().getValue(getContext(), key.getKeyString());
  }

  @Override
  public boolean updateValue(Object value)
  {
    // Returns whatever the domain entity reports for the update, with Propagation.MODEL as the
    // default.
    return getDomainEntity().updateValue(getContext(), value, Propagation.MODEL);
  }

  @Override
  public boolean updateValue(Object value, Propagation propagation)
  {
    return getDomainEntity().updateValue(getContext(), value, propagation);
  }

  @Override
  public boolean updateOverrideState(boolean value)
  {
    // Sets or clears the override through the domain entity, also propagating at model level.
    return getDomainEntity().updateOverrideState(getContext(), value, Propagation.MODEL);
  }

  @Override
  public boolean hasOverride()
  {
    return getDomainEntity().isOverridden(getContext());
  }

  @Override
  public boolean mayBeCalculated()
  {
    return getDomainEntity().mayBeCalculated(getContext());
  }

  @Override
  public IModelArrayEntity asArrayEntity()
  {
    return null;
  }

  @Override
  public IModelValueEntity asValueEntity()
  {
    return this;
  }

  @Override
  public String getUserFormula()
  {
    return null;
  }

  @Override
  public void updateUserFormula()
  {
  }

  @Override
  public boolean isArrayEntity()
  {
    return false;
  }

  @Override
  public boolean isValueEntity()
  {
    return true;
  }

  @Override
  public IConstraints getConstraints()
  {
    // Returns the base constraint type as is, whereas the array entity narrows its constraints by
    // a cast.
    return getDomainEntity().getConstraints();
  }

}
