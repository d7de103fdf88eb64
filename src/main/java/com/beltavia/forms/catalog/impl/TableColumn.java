/*
 * Binds one table column to XML through JAXB field access: the five scalar fields become
 * attributes and the control becomes a nested element, so the getters and setters serve only Java
 * callers. A TableControl holds these in its column list.
 */
package com.beltavia.forms.catalog.impl;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * A column of a table and the control that fills it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class TableColumn {

    /**
     * Absent from the XML, the int attributes read as 0, so a missing index, position or width
     * cannot be told apart from an explicit 0.
     */
    @XmlAttribute
    private int index;
    @XmlAttribute
    private int position;
    @XmlAttribute
    private int width;
    @XmlAttribute
    private String header;
    /**
     * Boxed Boolean, unlike the ints, stays null when the attribute is absent, so callers must
     * handle three states. JAXB also leaves a null attribute out when writing.
     */
    @XmlAttribute
    private Boolean visible;
    @XmlAttribute
    private Boolean total;
    @XmlElement
    private SimpleControl control;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public Boolean getTotal() {
        return total;
    }

    public void setTotal(Boolean total) {
        this.total = total;
    }

    public SimpleControl getControl() {
        return control;
    }

    public void setControl(SimpleControl control) {
        this.control = control;
    }
}
