/**
 * All elements of the anchors model (v2) are qualified with the namespace that ObjectFactory and
 * UnitType name.
 */
@XmlSchema(namespace = "http://www.vendor.example/xmlns/attachment/anchors/2", elementFormDefault = XmlNsForm.QUALIFIED, xmlns = @XmlNs(namespaceURI = "http://www.vendor.example/xmlns/attachment/anchors/2", prefix = ""))
package com.beltavia.core.attachment2.definition.jaxb;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
