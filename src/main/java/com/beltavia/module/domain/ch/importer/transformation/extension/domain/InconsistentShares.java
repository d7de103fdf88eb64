/*
 * Root of the inconsistent-shares file: each share child element becomes one InconsistentShare in
 * document order.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension.domain;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root of inconsistent_securities.xml: shares whose true country differs from the one the banks
 * report.
 */
@XmlRootElement(name = "inconsistentShares")
@XmlAccessorType(XmlAccessType.FIELD)
public class InconsistentShares {

    @XmlElement(name = "share")
    protected List<InconsistentShare> shares;

    /**
     * The list is created on first access and returned live, so a file with no share elements
     * gives an empty list rather than null.
     */
    public List<InconsistentShare> getShares() {
        if (shares == null) {
            shares = new ArrayList<InconsistentShare>();
        }
        return this.shares;
    }

}
