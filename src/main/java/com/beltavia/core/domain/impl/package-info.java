/**
 * Sets a default XML namespace with an empty prefix and qualified elements for JAXB mapping here.
 */
@XmlSchema(namespace = "http://www.ringler.ch/xmlns/domain/1", elementFormDefault = XmlNsForm.QUALIFIED, xmlns = @XmlNs(namespaceURI = "http://www.ringler.ch/xmlns/domain/1", prefix = ""))
package com.beltavia.core.domain.impl;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
