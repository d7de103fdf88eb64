/*
 * JAXB binding for the propertiesType element, which holds the property child elements of an
 * anchor or unit as a list of key/value entries, bound directly on the field.
 */
package com.beltavia.core.attachment2.definition.jaxb;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "propertiesType", propOrder = { "properties" })
public class PropertiesType implements Serializable {

	private final static long serialVersionUID = 1L;
	@XmlElement(name = "property", required = true)
	protected List<PropertyType> properties;

	// The list is created on first access and handed back live, so callers never see null and can
	// add entries through it.
	public List<PropertyType> getProperties() {
		if (properties == null) {
			properties = new ArrayList<>();
		}
		return this.properties;
	}

}
