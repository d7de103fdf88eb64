/*
 * Gives the XML model classes one helper that reads an attribute with no namespace from a StAX
 * start tag, returning null when it is absent.
 */
package com.beltavia.declaration.model.form;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;

abstract class XmlElementBase {

    protected String getAttribute(StartElement startElement, String attributeName) {

        Attribute attrib = startElement.getAttributeByName(new QName(attributeName));

        return attrib != null ? attrib.getValue() : null;
    }

}
