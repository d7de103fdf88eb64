/*
 * Attaches a required id attribute to the inherited date constraints, so each entry of the
 * declaration list of ConstraintDeclarationsType.ConstraintsDate can be told apart by that id.
 */
package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.DateConstraints;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dateConstraintDeclType")
public class DateConstraintDeclType
extends DateConstraints
implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * Typed anySimpleType and read without CollapsedStringAdapter, so whitespace in the id is kept
     * as read.
     */
    @XmlAttribute(name = "id", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String id;

	public DateConstraintDeclType() {
		super();
	}

    /**
     * Ruft den Wert der id-Eigenschaft ab.
     *
     */
    public String getId() {
        return id;
    }

    /**
     * Legt den Wert der id-Eigenschaft fest.
     *
     */
    public void setId(String value) {
        // No validation is done here, and a null id is left out of the attribute list on
        // marshalling.
        this.id = value;
    }

}
