/**
 * Binds this package's JAXB types to one namespace; QUALIFIED requires local elements to carry it,
 * and the empty prefix makes it the default namespace.
 */
@XmlSchema(namespace = "http://www.ringler.ch/xml-importer-config/1", elementFormDefault = XmlNsForm.QUALIFIED, xmlns = @XmlNs(namespaceURI = "http://www.ringler.ch/xml-importer-config/1", prefix = ""))
package com.beltavia.core.datamodel.importer.config.jaxb;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
