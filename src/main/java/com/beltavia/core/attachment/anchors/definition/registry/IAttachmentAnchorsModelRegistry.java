package com.beltavia.core.attachment.anchors.definition.registry;

import com.beltavia.core.attachment.anchors.definition.IAttachmentAnchorsModel;
import com.beltavia.core.domain.IDomainModel;

import java.net.URL;

/**
 * Registry that returns anchors definition models specified by an ID. An anchors definition model may be loaded
 * via a marshalled file (xml) of the model or be created programmatically. An anchors model can be initialized
 * with a domain model. The registry implementation may or may not cache the anchors definition model.
 * 
 */
public interface IAttachmentAnchorsModelRegistry {

    /**
     * Register a xml resource for the given anchors model id.
     * 
     * @param modelId
     *            the id
     * @param resourceURL
     *            the url to the xml resource
     */
    void registerModelResource(String modelId, URL resourceURL);

    /**
     * Return anchors definition model for the given id initialized with the given domain model.
     * 
     * @param modelId
     *            the id under which the anchors model is stored
     * @param domainModel
     *            the domain model with which the anchors model has to be compiled
     * @param validate
     *            whether to validate the anchors model
     * @return the model
     * @throws AttachmentAnchorsModelRegistryException
     *             in case anything goes wrong with getting the model
     */
    IAttachmentAnchorsModel getAttachmentAnchorsModel(String modelId, IDomainModel domainModel, boolean validate)
            throws AttachmentAnchorsModelRegistryException;
}
