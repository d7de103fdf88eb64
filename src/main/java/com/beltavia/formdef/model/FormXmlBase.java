package com.beltavia.formdef.model;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;

/**
 * Base class of all read XML elements.
 * 
 *
 */
abstract class FormXmlBase {
    /**
     * Reads the value of an attribute of a specific element.
     * 
     * @param element Element to read the value from
     * @param name Name of the key to read
     * @return Value of the key or null if not exists
     */
    protected String readAttribute(StartElement element, String name) {
        // The QName has no namespace, so only unprefixed attributes match. A namespaced attribute
        // with the same local name reads as null.
        Attribute attribute = element.getAttributeByName(new QName(name));
        if (attribute != null) {
            return attribute.getValue();
        } else {
            return null;
        }
    }
}
