/**
 * Puts this package's JAXB-mapped XML elements into one namespace, qualified, and declares that
 * namespace as the unprefixed default.
 */
@XmlSchema(namespace = "http://www.ringler.ch/xmlns/consistency/1", elementFormDefault = XmlNsForm.QUALIFIED, xmlns = @XmlNs(namespaceURI = "http://www.ringler.ch/xmlns/consistency/1", prefix = ""))
package com.beltavia.core.consistency.impl;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
