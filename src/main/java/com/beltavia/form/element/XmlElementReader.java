/*
 * Shared helper that looks up an attribute by its local name without a namespace, returning its
 * text, or null when the tag lacks it.
 */
package com.beltavia.form.element;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;

abstract class XmlElementReader
{

  protected String readAttribute(final StartElement startElement, final String attributeName)
  {
    final QName qname = new QName(attributeName);
    final Attribute attr = startElement.getAttributeByName(qname);

    return (attr != null ? attr.getValue() : null);
  }

}
