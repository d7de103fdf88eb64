/*
 * Base parameter of a processor: it wraps an expression, evaluates it in a data context and, for
 * input and bidirectional natures, subscribes to the expression's dependency space so that changes
 * reach the owning processor. On a change, update maps the incoming context to every processor
 * scope, walking up through composite parent parameters. It hands each scope to processChange with
 * a SourceContext naming this parameter. A shield keyed by getShieldId gates that path: update
 * only proceeds while the context reports that shield as down. Type checks default to false and
 * the as-conversions to null, for subclasses to override.
 */
package com.beltavia.core.domain.processor.impl;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.IDependencySpace;
import com.beltavia.core.domain.dependency.IDependent;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.ICompositeParameter;
import com.beltavia.core.domain.processor.IParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.IValueParameter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Parameter implements IDependent, IParameter
{
   private static final Logger LOGGER = LoggerFactory.getLogger(Parameter.class);

   protected final AbstractProcessor m_processor;
   private final IParameterId m_id;
   private final String m_mode;
   /**
    * Stays zero until setOccurrenceIndex is called; Parameter itself never changes it.
    */
   protected int m_occurrenceIndex;
   protected final IExpression m_expression;
   /**
    * Null for top-level parameters; set after construction through setParentParameter and read by
    * evalProcessorScopeIds.
    */
   protected ICompositeParameter m_parentParameter;

   protected Parameter(AbstractProcessor p_processor, IParameterId p_local_id, IExpression p_expression, String p_mode)
   {
      this.m_processor = p_processor;
      this.m_id = p_local_id;
      this.m_expression = p_expression;
      this.m_mode = p_mode;

      // Registration happens here, so INPUT, BIDI and BIDI_DIRECT parameters receive update calls
      // from the expression's dependency space, while OUTPUT parameters are not registered by this
      // constructor.
      if (p_local_id.getNature() == IParameterId.Nature.INPUT //
          || p_local_id.getNature() == IParameterId.Nature.BIDI //
          || p_local_id.getNature() == IParameterId.Nature.BIDI_DIRECT)
         this.m_expression.getDependencySpace().addDependant(this);
   }

   @Override
   public List< IScopeId > evalParameterScopeIds(IDataContext p_context)
   {
      // By default the parameter lives in the caller's own scope, so the result is just the
      // context's scope id as a list.
      return p_context.getScopeId().asList();
   }

   @Override
   public IDataContext deriveEntityContext(IDataContext p_context)
   {
      // Plain parameters evaluate in the given context unchanged; EntityParam overrides this to
      // move to the entity's scope.
      return p_context;
   }

   @Override
   public List< IScopeId > evalProcessorScopeIds(IDataContext p_context)
   {
      // returns potentially more scopeIds than the eval of the processor self,
      // as
      // it has the possibility to return also multiple scopeIds for a different
      // relation
      if (this.getParentParameter() != null)
      {
         // Fans out: for each scope the parent reports, recursion asks the parent for its
         // processor scopes in that derived context, so nested composites unwind level by level.
         // E.g. parent scopes [a, b] that each yield one processor scope give two entries, and
         // duplicates are not removed.
         List< IScopeId > result = new ArrayList< IScopeId >();
         List< IScopeId > scopeIds = this.getParentParameter().evalParentScopeIds(p_context);
         for (IScopeId scopeId : scopeIds)
         {
            result.addAll(this.getParentParameter().evalProcessorScopeIds(p_context.derive(scopeId)));
         }
         return result;
      }

      return p_context.getScopeId().asList();
   }

   @Override
   // a parameter is dependent which means that result must be written somewhere
   public void update(Object p_source, IDataContext p_context, IDependencyEvent p_event)
   {
      // check if shield is up and discard evaluation.
      if (p_context.isShieldDown(this.getShieldId()))
      {
         // Each processor scope gets its own processChange call, while the SourceContext still
         // wraps the original, underived context.
         List< IScopeId > processorScopeIds = this.evalProcessorScopeIds(p_context);
         // dont have to make the difference between source and triggered as
         // this is handled by the processor
         for (IScopeId scopeId : processorScopeIds)
            this.m_processor.processChange(new SourceContext(this, p_context), p_context.derive(scopeId), p_event);
      }
   }

   @Override
   public IParameterId getLocalId()
   {
      return this.m_id;
   }

   @Override
   public String getShieldId()
   {
      // The default shield key is the local id's string form; EntityParam replaces it with a
      // per-instance, per-entity key.
      return this.m_id.toString();
   }

   @Override
   public Object eval(IDataContext p_context)
   {
      return this.m_expression.eval(p_context);
   }

   @Override
   public String unparse()
   {
      return this.getClass().getSimpleName() + "{name=" + this.getLocalId() + ", expression=" + this.m_expression.unparse() + "}";
   }

   @Override
   public boolean isEntityReference()
   {
      return this.m_expression.isEntityReference();
   }

   @Override
   public IEntityReference asEntityReference()
   {
      return this.m_expression.asEntityReference();
   }

   @Override
   public IDependencySpace getDependencySpace()
   {
      // Null means plain parameters expose no dependency space of their own.
      return null;
   }

   @Override
   public boolean isValueParameter()
   {
      return false;
   }

   @Override
   public boolean isCompositeParameter()
   {
      return false;
   }

   @Override
   public boolean isArrayParameter()
   {
      return false;
   }

   @Override
   public IValueParameter asValueParameter()
   {
      return null;
   }

   @Override
   public ICompositeParameter asCompositeParameter()
   {
      return null;
   }

   @Override
   public IArrayParameter asArrayParameter()
   {
      return null;
   }

   @Override
   public ICompositeParameter getParentParameter()
   {
      return this.m_parentParameter;
   }

   public void setParentParameter(ICompositeParameter m_parent)
   {
      this.m_parentParameter = m_parent;
   }

   @Override
   public int getOccurrenceIndex()
   {
      return this.m_occurrenceIndex;
   }

   @Override
   public String toString()
   {
      StringBuilder builder = new StringBuilder();
      builder.append(this.getLocalId());
      builder.append("->");
      builder.append(this.m_expression);
      return builder.toString();
   }

   public void setOccurrenceIndex(int p_occurrence_index)
   {
      this.m_occurrenceIndex = p_occurrence_index;
   }

   @Override
   public String getMode()
   {
      return this.m_mode;
   }

   @Override
   public String getModeFiltered(String p_garbageMode)
   {
      String mode = null;
      if (this.m_mode != null)
      {
         // Drops each space-separated mode token that occurs anywhere inside p_garbageMode as a
         // substring, e.g. mode "read hidden" with garbage "hidden internal" gives "read".
         // p_garbageMode must not be null when a mode is set.
         String[] strings = this.m_mode.split(" ");

         StringBuilder stringBuilder = new StringBuilder();

         for (String string : strings)
         {
            if (p_garbageMode.contains(string) == false)
               stringBuilder.append(string.trim()).append(" ");
         }
         mode = stringBuilder.toString().trim();
         // A mode whose tokens are all filtered out is reported as null, the same as having no
         // mode.
         if (mode.length() == 0)
            mode = null;
      }
      return mode;
   }

   @Override
   public boolean hasModeKey(String p_modeKey)
   {
      // A substring test on the whole mode string, so the key "read" also matches a mode token
      // "readonly".
      if (this.m_mode != null)
         return this.m_mode.contains(p_modeKey);
      return false;
   }

   @Override
   public Collection< IEntityReference > getEntityReferences()
   {
      // Plain parameters report no entity references; the returned list is immutable.
      return Collections.emptyList();
   }
}
