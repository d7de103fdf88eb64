/*
 * Binds one depot: its security child elements in document order and an optional depotNumber
 * attribute.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension.domain;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binding for securityDepotType: the securities held in one depot.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "securityDepotType", propOrder = {
    "security"
})
public class SecurityDepotType {

    // Filled from the security child elements; stays null until the getter or JAXB creates it.
    protected List<SecuritySecurityType> security;
    @XmlAttribute(name = "depotNumber")
    protected String depotNumber;

    // Created on first access and returned live, so an empty depot yields an empty list.
    public List<SecuritySecurityType> getSecurity() {
        if (security == null) {
            security = new ArrayList<SecuritySecurityType>();
        }
        return this.security;
    }

    // Null when the depot element has no depotNumber attribute.
    public String getDepotNumber() {
        return depotNumber;
    }

}
