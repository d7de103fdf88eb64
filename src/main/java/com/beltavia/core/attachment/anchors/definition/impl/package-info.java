/**
 * Puts this package's types in the anchors XML namespace, with qualified elements and an empty
 * prefix, so output uses it as the default namespace.
 */
@XmlSchema(namespace = "http://www.ringler.ch/xmlns/attachment/anchors/1", elementFormDefault = XmlNsForm.QUALIFIED, xmlns = @XmlNs(namespaceURI = "http://www.ringler.ch/xmlns/attachment/anchors/1", prefix = ""))
package com.beltavia.core.attachment.anchors.definition.impl;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
