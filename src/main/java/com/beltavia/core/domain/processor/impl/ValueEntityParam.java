/*
 * Specialises an entity parameter for value entities: reads, writes, and the override and
 * calculated flags go to the entity in its derived scope. Each write path raises this parameter's
 * shield before touching the entity and lowers it in a finally block. Parameter.update only
 * proceeds while that shield is down, so notifications reaching this parameter during the write do
 * not re-trigger the processor, and an exception cannot leave the shield raised. Writes that find
 * no entity scope change nothing; the value updates report this by returning false.
 */
package com.beltavia.core.domain.processor.impl;

import com.beltavia.core.domain.IDomainValueEntity;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.dependency.IPropagator;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.IValueParameter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class ValueEntityParam extends EntityParam< IDomainValueEntity > implements IValueParameter
{
   private static final Logger LOGGER = LoggerFactory.getLogger(ValueEntityParam.class);

   public ValueEntityParam(AbstractProcessor p_processor, IParameterId p_local_id, IEntityReference p_expression, String p_mode)
   {
      super(p_processor, p_local_id, p_expression, p_mode);
      // OUTPUT and BIDI parameters enable the entity's backing store; BIDI_DIRECT and INPUT
      // parameters do not.
      if (this.getLocalId().getNature() == IParameterId.Nature.OUTPUT //
          || this.getLocalId().getNature() == IParameterId.Nature.BIDI)
         this.m_entity.enableBackingstore();
   }

   @Override
   public boolean canAcceptValue(IDataContext p_context, Object p_value)
   {
      // With no entity scope, no value can be accepted.
      IDataContext entityContext = this.deriveEntityContext(p_context);
      if (entityContext != null)
         return this.m_entity.canAcceptValue(entityContext, p_value);
      return false;
   }

   @Override
   public boolean updateValue(IDataContext p_context, Object p_value, Propagation p_propagation)
   {
      // The overloads without a shield flag default to shielded writes.
      return this.updateValue(p_context, p_value, p_propagation, true);
   }

   @Override
   public boolean updateValue(IDataContext p_context, String p_propertyName, Object p_value, Propagation p_propagation)
   {
      return this.updateValue(p_context, p_propertyName, p_value, p_propagation, true);
   }

   @Override
   public boolean updateValue(IDataContext p_context, Object p_value, Propagation p_propagation, boolean p_requiresShield)
   {
      // With p_requiresShield false, this parameter's own update may react to the change it is
      // writing.
      if (p_requiresShield)
         p_context.raiseShield(this.getShieldId());

      try
      {
         IDataContext entityContext = this.deriveEntityContext(p_context);
         if (entityContext != null)
            return this.m_entity.updateValue(entityContext, p_value, p_propagation);
         return false;
      }
      finally
      {
         // Lowered in finally so a throwing update never leaves the shield raised, which would
         // keep later notifications for this shield id from being processed.
         if (p_requiresShield)
            p_context.lowerShield(this.getShieldId());
      }
   }

   @Override
   public boolean updateValue(IDataContext p_context, String p_propertyName, Object p_value, Propagation p_propagation, boolean p_requiresShield)
   {
      if (p_requiresShield)
         p_context.raiseShield(this.getShieldId());
      try
      {
         IDataContext entityContext = this.deriveEntityContext(p_context);
         if (entityContext != null)
            return this.m_entity.updateValue(entityContext, p_propertyName, p_value, p_propagation);
         return false;
      }
      finally
      {
         if (p_requiresShield)
            p_context.lowerShield(this.getShieldId());
      }
   }

   @Override
   public void propagateValue(IDataContext p_context)
   {
      p_context.raiseShield(this.getShieldId());
      try
      {
         IDataContext entityContext = this.deriveEntityContext(p_context);
         if (entityContext != null)
         {
            // The entity must implement IPropagator, else this cast throws ClassCastException; it
            // sits inside the try, so the shield is still lowered.
            IPropagator propagator = (IPropagator) this.m_entity;
            propagator.publishUpdate(entityContext);
            // The entity publishes first, then dependants are told of a VALUE change coming from
            // the MODEL, all while this parameter's shield is raised.
            ChangeEvent changeEvent = new ChangeEvent(ChangeEvent.What.VALUE, Propagation.MODEL);
            this.m_entity.getDependencySpace().propagate(this.m_entity, entityContext, changeEvent);
         }
      }
      finally
      {
         p_context.lowerShield(this.getShieldId());
      }
   }

   @Override
   public boolean isValueParameter()
   {
      return true;
   }

   @Override
   public Object getValue(IDataContext p_context)
   {
      // Same as eval: null when the entity has no scope in this context.
      return this.eval(p_context);
   }

   @Override
   public Object getValue(IDataContext p_context, String p_key)
   {
      return this.eval(p_context, p_key);
   }

   @Override
   public IValueParameter asValueParameter()
   {
      return this;
   }

   @Override
   public IDomainValueEntity getReferencedEntity()
   {
      return this.m_entity;
   }

   @Override
   public String getEntityId()
   {
      return this.getReferencedEntity().getId();
   }

   @Override
   public String getProperty(IDataContext p_context, String p_propertyName)
   {
      return this.m_entity.getProperty(this.deriveEntityContext(p_context), p_propertyName);
   }

   @Override
   public boolean isCalculated(IDataContext p_context)
   {
      return this.m_entity.isCalculated(this.deriveEntityContext(p_context));
   }

   @Override
   public boolean isOverridden(IDataContext p_context)
   {
      return this.m_entity.isOverridden(this.deriveEntityContext(p_context));
   }

   @Override
   public void updateOverrideState(IDataContext p_context, boolean p_override)
   {
      // Shielded like a value write; the flag change is passed on with Propagation.MODEL, and
      // nothing happens without an entity scope.
      p_context.raiseShield(this.getShieldId());
      try
      {
         IDataContext entityContext = this.deriveEntityContext(p_context);
         if (entityContext != null)
            this.m_entity.updateOverrideState(entityContext, p_override, Propagation.MODEL);
      }
      finally
      {
         p_context.lowerShield(this.getShieldId());
      }
   }

   @Override
   public void updateCalculated(IDataContext p_context, boolean p_calculated)
   {
      // Same shielding and MODEL propagation as updateOverrideState, applied to the calculated
      // flag.
      p_context.raiseShield(this.getShieldId());
      try
      {
         IDataContext entityContext = this.deriveEntityContext(p_context);
         if (entityContext != null)
            this.m_entity.updateCalculated(entityContext, p_calculated, Propagation.MODEL);
      }
      finally
      {
         p_context.lowerShield(this.getShieldId());
      }
   }

   @Override
   public boolean isEntityRelevant()
   {
      return this.m_entity.isRelevant();
   }
}
