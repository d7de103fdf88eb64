/*
 * Holds one share entry read from attributes; there are no setters, JAXB fills the fields directly
 * and a missing attribute leaves null.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension.domain;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * One share of inconsistent_securities.xml: ISIN, valor number and the share's true country.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class InconsistentShare {

    /**
     * Key of the entry together with valor; both are plain strings, so comparisons depend on exact
     * spelling.
     */
    @XmlAttribute(name = "isin")
    protected String isin;
    @XmlAttribute(name = "valor")
    protected String valor;
    @XmlAttribute(name = "country")
    protected String country;

    public String getIsin() {
        return isin;
    }

    public String getValor() {
        return valor;
    }

    public String getCountry() {
        return country;
    }

}
