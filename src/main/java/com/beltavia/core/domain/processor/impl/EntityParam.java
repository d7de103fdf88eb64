/*
 * Binds a processor parameter to a domain entity named by an entity-reference expression, and
 * answers entity questions in the data context where that entity lives. Each query first maps the
 * caller's context to the entity's own scope through deriveEntityContext, then delegates to the
 * entity. When no scope is found, the query returns a fixed fallback answer instead of reaching
 * the entity. The shield id is fixed at construction from the processor's instance id and the
 * entity path.
 */
package com.beltavia.core.domain.processor.impl;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainEntity;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.constraints.IConstraints;
import com.beltavia.core.domain.dependency.IDependencySpace;
import com.beltavia.core.domain.expression.IEntity;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.processor.IParameterId;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class EntityParam<T extends IDomainEntity> extends Parameter
{
   private static final Logger LOGGER = LoggerFactory.getLogger(EntityParam.class);

   protected final IEntityReference m_reference;
   protected final T m_entity;
   /**
    * Keyed per processor instance and entity path, e.g. instance "calc.1" and path "x" give
    * "calc.1¦x", so each processor instance shields the entity under its own key rather than under
    * the local parameter id.
    */
   protected String m_shieldId;

   public EntityParam(AbstractProcessor p_processor, IParameterId p_local_id, IExpression p_expression, String p_mode)
   {
      super(p_processor, p_local_id, p_expression, p_mode);
      // m_reference must be assigned before the next line, because getReferencedEntity reads this
      // field and ignores its argument.
      this.m_reference = p_expression.asEntityReference();
      this.m_entity = this.getReferencedEntity(this.m_reference);
      this.m_shieldId = p_processor.getInstanceId() + "¦" + this.m_entity.getPath();
   }

   protected T getReferencedEntity(IEntityReference p_reference)
   {
      // Unchecked cast: at runtime it only checks against IDomainEntity, so in a subclass such as
      // ValueEntityParam a mismatched entity shows up as a ClassCastException where m_entity is
      // first used as the narrower type.
      return (T) this.m_reference.getEntity();
   }

   @Override
   public List< IScopeId > evalParameterScopeIds(IDataContext p_context)
   {
      // Unlike deriveEntityContext, which uses evalScopeIds and keeps only one entry, this returns
      // the reference's inverse scope ids with every entry kept.
      return this.m_reference.evalInverseScopeIds(p_context);
   }

   @Override
   public IDataContext deriveEntityContext(IDataContext p_context)
   {
      List< IScopeId > externalScopes = this.m_reference.evalScopeIds(p_context);

      // Only the first scope is used; e.g. a reference yielding scopes [s1, s2] logs a warning and
      // evaluates in s1. An empty list gives null, and each caller in this class turns that into a
      // fallback result.
      if (externalScopes.size() > 1)
      {
         LOGGER.warn("Found multiple entity contexts, ignoring all but first.");
      }
      if (externalScopes.size() > 0)
      {
         return p_context.derive(externalScopes.get(0));
      }

      LOGGER.error("Found no entity context, returning null.");
      return null;
   }

   public IDomainModel getModel()
   {
      return this.m_entity.getModel();
   }

   public void mergeScopes(IDataContext p_targetContext, IDataContext p_srcContext)
   {
      // do nothing
   }

   @Override
   public IDependencySpace getDependencySpace()
   {
      // Exposes the reference's dependency space, where the base Parameter returns null.
      return this.m_reference.getDependencySpace();
   }

   public IEntity getRoot()
   {
      return this.m_entity.getRoot();
   }

   public IParentEntity getParent()
   {
      return this.m_entity.getParent();
   }

   public String getPath()
   {
      return this.m_entity.getPath();
   }

   public String getId()
   {
      return this.m_entity.getId();
   }

   public Object eval(IDataContext p_context, String p_propertyName)
   {
      // With no entity scope, evaluation yields null rather than failing.
      IDataContext entityContext = this.deriveEntityContext(p_context);
      if (entityContext != null)
      {
         return this.m_entity.eval(entityContext, p_propertyName);
      }
      return null;
   }

   public boolean isEnabled(IDataContext p_context)
   {
      IDataContext entityContext = this.deriveEntityContext(p_context);
      if (entityContext != null)
      {
         return this.m_entity.isEnabled(entityContext);
      }
      return false;
   }

   public boolean isEmpty(IDataContext p_context)
   {
      IDataContext entityContext = this.deriveEntityContext(p_context);
      if (entityContext != null)
      {
         return this.m_entity.isEmpty(entityContext);
      }
      // A missing scope counts as empty, while isEnabled and isActive treat it as false.
      return true;
   }

   public boolean isActive(IDataContext p_context)
   {
      IDataContext entityContext = this.deriveEntityContext(p_context);
      if (entityContext != null)
      {
         return this.m_entity.isActive(entityContext);
      }
      return false;
   }

   public IConstraints getConstraints()
   {
      return this.m_entity.getConstraints();
   }

   public boolean isArrayEntity()
   {
      return this.m_entity.isArrayEntity();
   }

   public boolean isValueEntity()
   {
      return this.m_entity.isValueEntity();
   }

   @Override
   public String getShieldId()
   {
      return this.m_shieldId;
   }

   @Override
   public String toString()
   {
      return "EntityParam [m_reference=" + this.m_reference + ", m_entity=" + this.m_entity + ", m_shieldId=" + this.m_shieldId + "]";
   }

}
