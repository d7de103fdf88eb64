package com.beltavia.core.data.model.importer;

import com.beltavia.core.datamodel.importer.config.jaxb.Config;

/**
 * Data model importer config registry interface used for getting configuration objects. 
 */
public interface ImportConfigRegistry {
	/**
	 * Gets the config uniquely identified by the id from the registry.
	 * 
	 * @param id Config unique identifier.
	 * @param validate Whether to perform validation against XML schema or not.
	 * @return Parsed config.
	 */
	Config getConfig(String id, boolean validate) throws ImportConfigRegistryException;
}
