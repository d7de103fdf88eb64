/*
 * Turns a name into a DomainModel, signalling failure with a RegistryException.
 */
package com.beltavia.core.domain.registry;

import com.beltavia.core.domain.DomainModel;

public interface NameResolver {
	
	public DomainModel resolve(String name, boolean cache) throws RegistryException;

}
