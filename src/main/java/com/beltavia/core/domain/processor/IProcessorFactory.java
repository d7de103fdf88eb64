/*
 * Creates processor instances by id for a domain context, from implementation classes registered
 * beforehand; isProcessorRegistered checks an id.
 */
package com.beltavia.core.domain.processor;

import com.beltavia.core.domain.IDomainContext;

public interface IProcessorFactory {

    IProcessor createProcessorInstance(IDomainContext domainContext, String processorId);

    void registerProcessor(String id, Class<? extends IProcessor> implementationClass);

    boolean isProcessorRegistered(String id);
}
