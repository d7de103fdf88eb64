package com.beltavia.core.attachment.anchors.definition.registry;

import com.beltavia.core.attachment.anchors.definition.IAttachmentAnchorsModel;

import java.net.URL;

/**
 * Marshaller interface for the {@link IAttachmentAnchorsModelRegistry} implementation.
 */
public interface IAttachmentAnchorsModelMarshaller {

    /**
     * Unmarshal a anchors definition description provided by the given url.
     * 
     * @param resourceURL
     *            the url
     * @param validate
     *            whether to validate the description
     * @return the anchors model object
     * @throws AttachmentAnchorsModelRegistryException
     *             in case the unmarshal process fails
     */
    IAttachmentAnchorsModel unmarshal(URL resourceURL, boolean validate) throws AttachmentAnchorsModelRegistryException;
}
