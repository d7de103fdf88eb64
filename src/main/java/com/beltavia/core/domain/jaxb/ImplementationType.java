/*
 * Abstract node that names an interface through the required interface attribute and lists its
 * item elements, each bound as an ImplementationItem. An optional extends flag reads as false when
 * absent. The item list is created lazily and returned live, so items are added through getItems.
 */
package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.AbstractNode;
import com.beltavia.core.domain.impl.ImplementationItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * Implementation of an interface. Describes the sets members of the implementation object.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "implementationType", propOrder = {"items"})
public abstract class ImplementationType extends AbstractNode implements Serializable {

	private static final long serialVersionUID = 1L;
	// The XML element name is item, while the Java field is items, and entries keep document
	// order.
	@XmlElement(name = "item", type = ImplementationItem.class)
    protected List<ImplementationItem> items;
    // _interface is used because interface is a Java keyword. There is no whitespace adapter, so
    // the value is kept as written.
    @XmlAttribute(name = "interface", required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String _interface;
    @XmlAttribute(name = "extends")
    protected Boolean _extends;

    // Never returns null, and an implementation without item elements yields an empty, modifiable
    // list.
    public List<ImplementationItem> getItems() {
        if (items == null) {
            items = new ArrayList<ImplementationItem>();
        }
        return this.items;
    }

    public String getInterface() {
        return _interface;
    }

    public void setInterface(String value) {
        this._interface = value;
    }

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
