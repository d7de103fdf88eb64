package com.beltavia.core.importer.config;

import com.beltavia.core.datamodel.importer.config.jaxb.Config;

/**
 * Source of import configs looked up by id; compressed is handed through to the implementation.
 */
public interface ConfigProvider {

	/**
	 * Returns the resolved configuration with the given id, or null if none is registered.
	 */
	public Config getConfig(String id, boolean compressed) throws ConfigException;
}
