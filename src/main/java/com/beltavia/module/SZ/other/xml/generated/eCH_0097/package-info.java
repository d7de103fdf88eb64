/**
 * Places this package's XML types and elements in one namespace with a fixed prefix; QUALIFIED
 * makes child elements carry that namespace too.
 */
@XmlSchema(namespace = "http://www.ech.ch/xmlns/eCH-0097/3", elementFormDefault = XmlNsForm.QUALIFIED, xmlns = @XmlNs(namespaceURI = "http://www.ech.ch/xmlns/eCH-0097/3", prefix = "eCH-0097"))
package com.beltavia.module.SZ.other.xml.generated.eCH_0097;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
