/**
 * Places this package's elements in the exporter config namespace, qualified, with that namespace
 * as the unprefixed default.
 */
@XmlSchema(namespace = "http://www.ringler.ch/xml-exporter-config/1", elementFormDefault = XmlNsForm.QUALIFIED, xmlns = @XmlNs(namespaceURI = "http://www.ringler.ch/xml-exporter-config/1", prefix = ""))
package com.beltavia.core.datamodel.export.config.jaxb;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
