/**
 * Binds the JAXB types here to the anchors XML namespace, with qualified elements.
 */
@XmlSchema(namespace = "http://www.ringler.ch/xmlns/attachment/anchors/1", elementFormDefault = XmlNsForm.QUALIFIED)
package com.beltavia.core.attachment.anchors.definition.impl.jaxb;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
