/*
 * Binds a table control to XML through JAXB field access, adding its own row and print settings as
 * attributes to what CatalogControl binds. Its columns are repeated column elements, kept in
 * document order in one list that is created with the object.
 */
package com.beltavia.forms.catalog.impl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * A table of a page or panel: its rows and columns.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class TableControl extends CatalogControl {

    /**
     * Absent from the XML, visibleRows reads as 0.
     */
    @XmlAttribute
    private int visibleRows;
    /**
     * The four Boolean flags stay null when their attribute is absent and are then not written
     * back, so null means unset rather than false.
     */
    @XmlAttribute
    private Boolean allowGrowth;
    @XmlAttribute
    private Boolean dynamicVisibleRows;
    @XmlAttribute
    private Boolean createsPrintout;
    @XmlAttribute
    private Boolean printOnlyVisibleRows;
    /**
     * Each TableColumn maps to its own column element directly under this control, with no wrapper
     * element. The list starts empty, so a table without columns gives an empty list rather than
     * null.
     */
    @XmlElement(name = "column")
    private List<TableColumn> columns = new ArrayList<>();

    public int getVisibleRows() {
        return visibleRows;
    }

    public void setVisibleRows(int visibleRows) {
        this.visibleRows = visibleRows;
    }

    public Boolean getAllowGrowth() {
        return allowGrowth;
    }

    public void setAllowGrowth(Boolean allowGrowth) {
        this.allowGrowth = allowGrowth;
    }

    public Boolean getDynamicVisibleRows() {
        return dynamicVisibleRows;
    }

    public void setDynamicVisibleRows(Boolean dynamicVisibleRows) {
        this.dynamicVisibleRows = dynamicVisibleRows;
    }

    public Boolean getCreatesPrintout() {
        return createsPrintout;
    }

    public void setCreatesPrintout(Boolean createsPrintout) {
        this.createsPrintout = createsPrintout;
    }

    public Boolean getPrintOnlyVisibleRows() {
        return printOnlyVisibleRows;
    }

    public void setPrintOnlyVisibleRows(Boolean printOnlyVisibleRows) {
        this.printOnlyVisibleRows = printOnlyVisibleRows;
    }

    /**
     * The live list; callers add to it.
     */
    public List<TableColumn> getColumns() {
        // Returns the field itself rather than a copy, so the columns that callers add are the
        // ones the marshaller later writes.
        return columns;
    }
}
