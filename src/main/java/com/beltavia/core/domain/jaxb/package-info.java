/**
 * The binding types of the domain XML. Their elements use the same qualified namespace as
 * the root element (impl.DomainModel), bound as the default namespace.
 */
@XmlSchema(namespace = "http://www.ringler.ch/xmlns/domain/1", elementFormDefault = XmlNsForm.QUALIFIED, xmlns = @XmlNs(namespaceURI = "http://www.ringler.ch/xmlns/domain/1", prefix = ""))
package com.beltavia.core.domain.jaxb;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
