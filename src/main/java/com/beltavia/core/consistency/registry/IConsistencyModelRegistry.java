/*
 * Contract for obtaining a consistency model by identifier, bound to the given domain model, with
 * optional XML validation.
 */
package com.beltavia.core.consistency.registry;

import com.beltavia.core.consistency.IConsistencyModel;
import com.beltavia.core.domain.IDomainModel;

public interface IConsistencyModelRegistry {
	IConsistencyModel getConsistencyModel(String id, IDomainModel domainModel, boolean validate)
			throws ConsistencyModelRegistryException;
}
