package com.beltavia.core.attachment.anchors.definition.loader;

import com.beltavia.core.attachment.anchors.definition.AnchorDefinitionCatalog;
import com.beltavia.core.domain.DomainModel;

import java.net.URL;

/**
 * A {@code DefinitionRegistry} allows to load anchor definition and resolve them to a concrete domain
 * model.
 * 
 * @see DomainModel
 */
public interface DefinitionRegistry {
	/**
	 * Loads a definition.
	 * 
	 * @param id the id of the definition to load
	 * @param domainModel the domain model to resolve against
	 * @param expectAppPrefix whether to expect or not an application prefix in the id
	 * 
	 * @return the anchor definition catalog
	 * @throws LoaderException if the definition could not be correctly loaded
	 */
	AnchorDefinitionCatalog load(String id, DomainModel domainModel, boolean expectAppPrefix)
		throws LoaderException;
	
	/**
	 * Adds a definition to this registry.
	 * 
	 * @param id the id of the anchor definition catalog
	 * @param url the URL at which the definition can be found
	 */
	void register(String id, URL url);
}
