/**
 * Gives this package's message classes their own namespace and prefix; with QUALIFIED, child
 * elements as well as the root element carry it when read or written.
 */
@XmlSchema(namespace = "http://www.kms-ag.ch/xmlns/eingangDokument", elementFormDefault = XmlNsForm.QUALIFIED, xmlns = @XmlNs(namespaceURI = "http://www.kms-ag.ch/xmlns/eingangDokument", prefix = "eingangDokument"))
package com.beltavia.module.SZ.other.xml.generated.eingangDokument;

import javax.xml.bind.annotation.XmlNs;
import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
