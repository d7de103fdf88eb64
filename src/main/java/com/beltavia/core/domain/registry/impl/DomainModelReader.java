/*
 * Reads a domain model XML document from a URL into a DomainModel, using an XmlUnmarshaller bound
 * to the domain-1.xsd classpath schema. JAXB and SAX failures are rethrown as
 * ModelRegistryException.
 */
package com.beltavia.core.domain.registry.impl;

import com.beltavia.core.domain.DomainModelView;
import com.beltavia.core.domain.impl.DomainModel;
import com.beltavia.core.domain.registry.ModelReader;
import com.beltavia.core.domain.registry.ModelRegistryException;
import com.beltavia.core.xml.XmlUnmarshaller;

import java.net.URL;

import javax.xml.bind.JAXBException;

import org.xml.sax.SAXException;

/**
 * Default implementation of the ModelReader interface for domain models. It uses the
 * XmlUnmarshaller internally to read the Xml Document.
 */
public class DomainModelReader implements ModelReader
{
    /**
     * One unmarshaller per reader instance. The leading slash makes the schema lookup absolute on
     * the classpath, not relative to this package.
     */
    final XmlUnmarshaller<DomainModel> unmarshaller =
                                                        new XmlUnmarshaller<>(DomainModel.class, this.getClass().getResource("/resources/xmlns/domain-1.xsd"));

    @Override
    public DomainModelView read(URL location, boolean validationMode) throws ModelRegistryException {

        try {
            return unmarshaller.unmarshal(location, validationMode);
        } catch (JAXBException | SAXException ex) {
            // The location goes into the message and the original exception is kept as the cause.
            throw new ModelRegistryException("Error while unmarshalling DomainModel <" + location + ">", ex);
        }
    }
}
