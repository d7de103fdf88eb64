package com.beltavia.core.attachment.anchors.definition;

import com.beltavia.core.domain.DomainModel;

import java.util.Collection;

/**
 * A catalog (set of anchors) loaded from an external definition.
 */
public interface AnchorDefinitionCatalog {
	/**
	 * @return the id of this configuration
	 */
	String getId();
	/**
	 * @return the version of this configuration
	 */
	public String getVersion();

	/**
	 * Initialize the catalog against a domain model.
	 *
	 * @param domainModel the domain model to resolve against
	 */
	void initialize(DomainModel domainModel);

	/**
	 * Finds an anchor definition with given path.
	 *
	 * @param path the path
	 * @return the anchor definition
	 */
	AnchorDefinition findAnchorDefinition(String path);

	/**
	 * Returns all anchor definitions of this catalog.
	 *
	 * @return a collection of all anchor definitions
	 */
	Collection<AnchorDefinition> getAllAnchorDefinitions();

	/**
	 * @return the domain model this catalog is tied to
	 */
	DomainModel getDomainModel();
}
