/*
 * Expression string assigned to a named interface member, with an extends flag that reads as false
 * when absent.
 */
package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.ExpressionString;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Assignment to an interface.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "implementationItemType")
public class ImplementationItemType extends ExpressionString implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The name is collapsed on read, so " total " becomes "total", and it is typed as xs:Name in
	 * the schema.
	 */
	@XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "Name")
    protected String name;
    /**
     * _extends is used because extends is a Java keyword, and the XML attribute is still named
     * extends.
     */
    @XmlAttribute(name = "extends")
    protected Boolean _extends;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    /**
     * A missing attribute reads as false, and only an explicit true returns true.
     */
    public Boolean getExtends() {
        if (_extends == null) {
            return false;
        } else {
            return _extends;
        }
    }

    public void setExtends(Boolean value) {
        this._extends = value;
    }

}
