/*
 * JAXB binding for an interface definition: a required, whitespace-collapsed name attribute and a
 * list of item elements. The items are bound directly as InterfaceItem, the subclass that carries
 * the hierarchy hook, so callers get that type without casting.
 */
package com.beltavia.core.domain.jaxb;

import com.beltavia.core.domain.impl.InterfaceItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Definition of an interface: its name and its members.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "interfaceType", propOrder = {"items"})
public class InterfaceType implements Serializable {

	private static final long serialVersionUID = 1L;
	// type = InterfaceItem.class makes the unmarshaller create an InterfaceItem for every item
	// element.
	@XmlElement(name = "item", type = InterfaceItem.class)
    protected List<InterfaceItem> items;
	@XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
    @XmlSchemaType(name = "Name")
    protected String name;

    /**
     * The live list, created on first access; changes go straight into the interface.
     */
    public List<InterfaceItem> getItems() {
        // No field initializer creates the list, so it stays null until first use; getItems itself
        // never returns null.
        if (items == null) {
            items = new ArrayList<InterfaceItem>();
        }
        return this.items;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
