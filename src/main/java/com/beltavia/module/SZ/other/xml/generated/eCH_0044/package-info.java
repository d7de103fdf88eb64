/**
 * Puts this package's elements in one namespace, qualified by default, and declares the prefix
 * eCH-0044 for it when marshalling.
 */
@XmlSchema(namespace = "http://www.ech.ch/xmlns/eCH-0044-f/4", elementFormDefault = XmlNsForm.QUALIFIED, xmlns = @XmlNs(namespaceURI = "http://www.ech.ch/xmlns/eCH-0044-f/4", prefix = "eCH-0044"))
package com.beltavia.module.SZ.other.xml.generated.eCH_0044;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
