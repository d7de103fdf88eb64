/*
 * Builds a MasterDomainModel from a resource URL, reporting failures as a RegistryException.
 */
package com.beltavia.core.domain.registry;

import com.beltavia.core.domain.MasterDomainModel;

import java.net.URL;

public interface DomainLoader {
	
	public MasterDomainModel load(URL resource, boolean cache) throws RegistryException;
	

}
