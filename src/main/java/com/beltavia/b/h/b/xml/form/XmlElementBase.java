/*
 * Looks up an attribute by unqualified local name on a StAX start element and returns null when
 * the attribute is absent. An attribute in a namespace does not match this lookup.
 */
package com.beltavia.b.h.b.xml.form;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;

abstract class XmlElementBase {

	protected String getAttribute(StartElement start, String attr) {
		Attribute attribute = start.getAttributeByName(new QName(attr));
		return attribute != null ? attribute.getValue() : null;
	}
}
