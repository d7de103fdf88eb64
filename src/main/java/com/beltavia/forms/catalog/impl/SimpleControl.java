/*
 * A single-value catalog control. It adds a barcode id and two formula strings to the common
 * CatalogControl attributes, and each is bound as an XML attribute named like its field.
 */
package com.beltavia.forms.catalog.impl;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * A single value control (field, check box, list …) of a page, table column or panel; its type
 * says which.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class SimpleControl extends CatalogControl {

    @XmlAttribute
    private String barcodeId;
    /**
     * The formulas are stored as text; nothing here parses or evaluates them, and null means the
     * attribute was absent.
     */
    @XmlAttribute
    private String formulaPageTotal;
    @XmlAttribute
    private String formulaHiddenRowsTotal;


    public String getBarcodeId() {
        return barcodeId;
    }

    public void setBarcodeId(String barcodeId) {
        this.barcodeId = barcodeId;
    }

    public String getFormulaPageTotal() {
        return formulaPageTotal;
    }

    public void setFormulaPageTotal(String formulaPageTotal) {
        this.formulaPageTotal = formulaPageTotal;
    }

    public String getFormulaHiddenRowsTotal() {
        return formulaHiddenRowsTotal;
    }

    public void setFormulaHiddenRowsTotal(String formulaHiddenRowsTotal) {
        this.formulaHiddenRowsTotal = formulaHiddenRowsTotal;
    }
}
