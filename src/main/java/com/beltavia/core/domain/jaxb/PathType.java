/*
 * JAXB binding that holds one domain path as the element text; the path is stored as written and
 * is not checked or split here.
 */
package com.beltavia.core.domain.jaxb;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * A domain path, given as the element's text.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "pathType", propOrder = {"value"})
public class PathType implements Serializable {

	private static final long serialVersionUID = 1L;
	// No adapter is applied, so whitespace around the path in the element stays in the value.
	@XmlValue
    protected String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
