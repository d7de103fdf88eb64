/*
 * Keeps a registry from processor names to classes and creates processor instances by name, giving
 * each instance an id derived from its name. Both the registry and the per-name counter map are
 * plain HashMaps that every call shares, with no synchronization. Creation calls the registered
 * class's no-argument constructor through reflection. Registering a name again replaces its class
 * but leaves its counter as it is.
 */
package com.beltavia.core.domain.processor.impl;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.processor.IProcessor;
import com.beltavia.core.domain.processor.IProcessorFactory;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcessorFactory implements IProcessorFactory
{
   private static final Logger LOGGER = LoggerFactory.getLogger(ProcessorFactory.class);

   private static final Integer ZERO = new Integer(0);

   private final Map< String, Class< ? extends IProcessor > > m_processorClasses = new HashMap< String, Class< ? extends IProcessor > >();
   private final Map< String, Integer > m_instanceIndices = new HashMap< String, Integer >();

   /**
    * The first request for a name returns the bare name and records a counter. Each later request
    * returns the name, a dot and a number read from that counter, and the counter is advanced, so
    * later ids differ from the bare first one.
    */
   private String createInstanceId(String p_operationName)
   {
      if (this.m_instanceIndices.containsKey(p_operationName))
      {
         int index = this.m_instanceIndices.get(p_operationName).intValue() + 1;
         this.m_instanceIndices.put(p_operationName, new Integer(index + 1));
         return p_operationName + "." + index;
      }
      this.m_instanceIndices.put(p_operationName, ZERO);
      return p_operationName;
   }

   @Override
   public IProcessor createProcessorInstance(IDomainContext p_semanticContext, String p_semanticName)
   {
      try
      {
         Class< ? extends IProcessor > clazz = this.m_processorClasses.get(p_semanticName);
         // Unknown names fail at once with IllegalArgumentException rather than returning null.
         if (clazz == null)
            throw new IllegalArgumentException("No processor class registered with name '" + p_semanticName + "'");
         // Class.newInstance needs an accessible no-argument constructor; its checked failures are
         // rethrown below as Error.
         IProcessor processor = clazz.newInstance();
         processor.setInstanceId(this.createInstanceId(p_semanticName));
         return processor;
      }
      catch (IllegalAccessException e)
      {
         throw new Error(e);
      }
      catch (InstantiationException e)
      {
         throw new Error(e);
      }
   }

   @Override
   public void registerProcessor(String p_name, Class< ? extends IProcessor > p_processorClass)
   {
      if (this.m_processorClasses.containsKey(p_name))
         LOGGER.trace("Replacing processor registration of '{}'", p_name);
      else
         LOGGER.trace("Registering processor '{}'", p_name);
      // A later registration replaces the earlier class; processors already created keep theirs.
      this.m_processorClasses.put(p_name, p_processorClass);
   }

   @Override
   public boolean isProcessorRegistered(String p_processorName)
   {
      return this.m_processorClasses.containsKey(p_processorName);
   }
}
