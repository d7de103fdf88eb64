/*
 * Reads domain model XML into a DomainModel through a JAXB marshaller bound to the bundled
 * domain-1.xsd schema. JAXB and SAX failures become a DomainModelRegistryException whose message
 * names the source URL.
 */
package com.beltavia.core.domain.registry.impl;

import com.beltavia.core.domain.IRawDomainModel;
import com.beltavia.core.domain.impl.DomainModel;
import com.beltavia.core.domain.registry.DomainModelRegistryException;
import com.beltavia.core.domain.registry.IDomainModelMarshaller;
import com.beltavia.core.util.JAXBMarshaller;

import java.net.URL;

import javax.xml.bind.JAXBException;

import org.xml.sax.SAXException;

public class DomainModelMarshaller implements IDomainModelMarshaller
{
    /**
     * The schema is looked up once per instance, as an absolute resource path, when this field is
     * initialized.
     */
    final JAXBMarshaller<DomainModel> ser = new JAXBMarshaller<>(DomainModel.class, getClass().getResource(
        "/resources/xmlns/domain-1.xsd"));

    @Override
    public IRawDomainModel unmarshall(URL xml, boolean validate) throws DomainModelRegistryException
    {
        try
        {
            return ser.unmarshal(xml, validate);
        }
        catch (JAXBException | SAXException e)
        {
            // The original exception is kept as the cause.
            throw new DomainModelRegistryException("Error while unmarshalling DomainModel <" + xml + ">", e);
        }
    }
}
