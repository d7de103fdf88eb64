package com.beltavia.core.domain.registry;

import com.beltavia.core.domain.IDomainModel;

/**
 * Simple domain model registry.
 */
public interface IDomainModelRegistry
{
    /**
     * Retrieve a domain model.
     *
     * @param modelId The ID of the model
     * @param compareMonitorInfo Check version against monitor info
     * @return The parsed {@link IDomainModel}
     * @throws DomainModelRegistryException If the retrieval fails
     */
    public IDomainModel getDomainModel(String modelId, boolean compareMonitorInfo) throws DomainModelRegistryException;
}
