/*
 * Binds a securities list as its depot child elements, one SecurityDepotType per depot in document
 * order.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension.domain;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binding for listOfSecuritiesType (element listOfSecurities of a tax statement whose
 * namespaces were removed). The totals of the statement are not read; the collectors sum the
 * depots themselves.
 */
@XmlRootElement(name = "listOfSecurities")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "listOfSecuritiesType", propOrder = {
    "depot"
})
public class ListOfSecuritiesType {

    // With field access, the child element name is the field name depot.
    protected List<SecurityDepotType> depot;

    // Created on first access and returned live, so callers may iterate without a null check.
    public List<SecurityDepotType> getDepot() {
        if (depot == null) {
            depot = new ArrayList<SecurityDepotType>();
        }
        return this.depot;
    }

}
