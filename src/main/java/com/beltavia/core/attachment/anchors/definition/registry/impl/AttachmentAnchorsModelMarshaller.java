/*
 * Reads an anchor-definitions XML document from a URL into an AttachmentAnchorsModel through one
 * JAXB helper bound to a classpath schema, and turns any JAXB or SAX failure into a registry
 * exception.
 */
package com.beltavia.core.attachment.anchors.definition.registry.impl;

import com.beltavia.core.attachment.anchors.definition.IAttachmentAnchorsModel;
import com.beltavia.core.attachment.anchors.definition.impl.AttachmentAnchorsModel;
import com.beltavia.core.attachment.anchors.definition.registry.AttachmentAnchorsModelRegistryException;
import com.beltavia.core.attachment.anchors.definition.registry.IAttachmentAnchorsModelMarshaller;
import com.beltavia.core.util.JAXBMarshaller;

import java.net.URL;

import javax.xml.bind.JAXBException;

import org.xml.sax.SAXException;

/**
 * Un-marshaller for {@link AttachmentAnchorsModel} objects.
 * 
 */
public class AttachmentAnchorsModelMarshaller implements IAttachmentAnchorsModelMarshaller {

    /**
     * The schema is resolved from the classpath once per marshaller instance, and this one
     * JAXBMarshaller serves every unmarshal call.
     */
    final JAXBMarshaller<AttachmentAnchorsModel> ser = new JAXBMarshaller<AttachmentAnchorsModel>(
            AttachmentAnchorsModel.class,
            this.getClass().getResource("/resources/xmlns/attachment-anchors-1.xsd"));

    /**
     * {@inheritDoc}
     */
    @Override
    public IAttachmentAnchorsModel unmarshal(URL url, boolean validate)
            throws AttachmentAnchorsModelRegistryException {
        try {
            // The validate flag is passed unchanged to the shared helper, so the caller decides
            // per document whether the schema is applied.
            return ser.unmarshal(url, validate);
        } catch (JAXBException | SAXException e) {
            // The failing URL goes into the message and the original exception stays as the cause,
            // so callers handle a single exception type.
            throw new AttachmentAnchorsModelRegistryException("Could not unmarshall anchor definitions model <" + url
                    + ">", e);
        }
    }
}
