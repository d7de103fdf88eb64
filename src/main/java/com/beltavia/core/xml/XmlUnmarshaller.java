/*
 * Subclass of JAXBMarshaller that only forwards its constructor, so it behaves like the parent for
 * the same target class and XSD URL.
 */
package com.beltavia.core.xml;

import com.beltavia.core.util.JAXBMarshaller;

import java.net.URL;

/**
 * Unmarshaller of one JAXB type with optional XSD validation; the JAXBMarshaller under the name
 * the domain model reader and the debug utilities use.
 */
public class XmlUnmarshaller<T> extends JAXBMarshaller<T> {

	public XmlUnmarshaller(Class<T> targetClass, URL validationXSD) {
		super(targetClass, validationXSD);
	}
}
