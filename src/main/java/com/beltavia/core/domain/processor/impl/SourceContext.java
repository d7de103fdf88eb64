/*
 * Decorates a data context with the parameter that triggered a change, so a processor receiving it
 * can tell which parameter was the source. Every context operation, including shields, update
 * lists and deferred updates, is forwarded to the wrapped context. Any state changed through the
 * wrapper is therefore the wrapped context's state. derive and deriveLocal wrap their results
 * again, keeping the source parameter attached as the scope changes.
 */
package com.beltavia.core.domain.processor.impl;

import com.beltavia.core.consistency.api.IConsistencyUpdateList;
import com.beltavia.core.consistency.data.IConsistencyData;
import com.beltavia.core.datamodel.IDataId;
import com.beltavia.core.datamodel.IDataModel;
import com.beltavia.core.datamodel.IScope;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDeferredUpdate;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.api.IUpdateList;
import com.beltavia.core.domain.processor.IParameter;
import com.beltavia.core.domain.processor.ISourceContext;

import java.util.Queue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SourceContext implements ISourceContext
{
   private static final Logger LOGGER = LoggerFactory.getLogger(SourceContext.class);

   /**
    * Fixed for the life of this wrapper and of every context derived from it.
    */
   private final IParameter m_parameter;
   private final IDataContext m_context;

   public SourceContext(IParameter p_parameter, IDataContext p_context)
   {
      this.m_parameter = p_parameter;
      this.m_context = p_context;
   }

   @Override
   public IParameter getParameter()
   {
      return this.m_parameter;
   }

   @Override
   public IScopeId getScopeId()
   {
      return this.m_context.getScopeId();
   }

   @Override
   public IScope getScope()
   {
      return this.m_context.getScope();
   }

   @Override
   public IDataModel getDataModel()
   {
      return this.m_context.getDataModel();
   }

   @Override
   public IConsistencyData getConsistencyData()
   {
      return this.m_context.getConsistencyData();
   }

   @Override
   public IUpdateList getUpdateList()
   {
      return this.m_context.getUpdateList();
   }
   
   @Override
   public IConsistencyUpdateList getConsistencyUpdateList()
   {
      return this.m_context.getConsistencyUpdateList();
   }

   @Override
   public ISourceContext derive(IScopeId p_scopeId)
   {
      // Rewraps the derived context so the source parameter survives scope changes; the bare
      // derived context would lose it.
      return new SourceContext(this.m_parameter, this.m_context.derive(p_scopeId));
   }

   @Override
   public IDataContext deriveLocal(IScopeId p_localScopeId)
   {
      // Declared to return IDataContext, yet the result is still a SourceContext carrying the same
      // parameter.
      return new SourceContext(this.m_parameter, this.m_context.deriveLocal(p_localScopeId));
   }

   @Override
   public IDataId createDataId(String p_id)
   {
      return this.m_context.createDataId(p_id);
   }

   @Override
   public void raiseShield(String p_shieldId)
   {
      // Shields are held by the wrapped context, so a shield raised here is seen through that
      // context and any other wrapper around it.
      this.m_context.raiseShield(p_shieldId);
   }

   @Override
   public void lowerShield(String p_shieldId)
   {
      this.m_context.lowerShield(p_shieldId);
   }

   @Override
   public boolean isShieldDown(String p_sourceId)
   {
      return this.m_context.isShieldDown(p_sourceId);
   }

   @Override
   public String toString()
   {
      StringBuilder builder = new StringBuilder();
      builder.append(this.getClass().getSimpleName());
      builder.append("[");
      builder.append(this.m_parameter);
      builder.append(",");
      builder.append(this.m_context);
      builder.append("]");
      return builder.toString();
   }

   @Override
   public boolean scopeExists()
   {
      return this.m_context.scopeExists();
   }

   @Override
   public void setCurrentLocalScopeId(IScopeId p_currentScopeId)
   {
      // Changes the wrapped context rather than this wrapper, so the local scope id is shared with
      // anyone holding that context.
      this.m_context.setCurrentLocalScopeId(p_currentScopeId);
   }
   
   @Override
   public IScopeId getCurrentLocalScopeId()
   {
      return this.m_context.getCurrentLocalScopeId();
   }

   @Override
   public Queue< IDeferredUpdate > getDeferredUpdatesQueue()
   {
      return this.m_context.getDeferredUpdatesQueue();
   }

   @Override
   public void executeDeferredUpdates()
   {
      // Runs the wrapped context's deferred updates, which are the ones queued through
      // getDeferredUpdatesQueue.
      this.m_context.executeDeferredUpdates();
   }

   @Override
   public void resetUpdateLists()
   {
      this.m_context.resetUpdateLists();
   }
}
