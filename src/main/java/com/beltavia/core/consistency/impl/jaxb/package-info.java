/**
 * Binds this package's JAXB elements to one namespace, qualifying local element names.
 */
@XmlSchema(namespace = "http://www.ringler.ch/xmlns/consistency/1", elementFormDefault = XmlNsForm.QUALIFIED)
package com.beltavia.core.consistency.impl.jaxb;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
