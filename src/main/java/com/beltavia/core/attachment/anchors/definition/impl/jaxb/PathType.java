/*
 * Holds the text of a path element as one string, bound by JAXB straight to the field through
 * field access.
 */
package com.beltavia.core.attachment.anchors.definition.impl.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>
 * Java class for pathType complex type: the element text is a domain path.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pathType", propOrder = { "value" })
public class PathType {

	// The whole element text lands here unchanged, because no collapsing adapter is applied.
	@XmlValue
	protected String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
