/*
 * Contract for a model of anchor definitions, initialized with a domain model, then searched by
 * path or listed whole.
 */
package com.beltavia.core.attachment.anchors.definition;

import com.beltavia.core.domain.IDomainModel;

import java.util.Collection;

public interface IAttachmentAnchorsModel {

	String getId();

	String getVersion();

	void initialize(IDomainModel domainModel);

	IAttachmentAnchorDefinition findAnchorDefinition(final String path);

	Collection<IAttachmentAnchorDefinition> getAllAnchorDefinitions();

	IDomainModel getDomainModel();

}
