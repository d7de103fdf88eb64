/*
 * Registers ParameterBuilder classes under names and creates them by name for a DomainContext.
 * Note that createProcessor returns a ParameterBuilder.
 */
package com.beltavia.core.domain.processor;

import com.beltavia.core.domain.DomainContext;

public interface IProcessorFactory {

	ParameterBuilder createProcessor(DomainContext context, String name);

	void registerProcessor(String name, Class<? extends ParameterBuilder> clazz);

	boolean hasProcessor(String name);

}
