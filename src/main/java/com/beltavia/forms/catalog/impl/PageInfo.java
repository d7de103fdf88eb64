/*
 * JAXB binding for a form page. The index, the optional companion page and the context message
 * code are attributes, and control, table and panel elements go into three separate lists. Each
 * list keeps its own element order, so the order of controls relative to tables and panels on the
 * page is not kept.
 */
package com.beltavia.forms.catalog.impl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * One page of a form: its controls, tables and panels.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class PageInfo {

    /**
     * A primitive int, so a missing index attribute reads as 0.
     */
    @XmlAttribute
    private int index;
    /**
     * Boxed, so null means the page names no companion page.
     */
    @XmlAttribute
    private Integer companionPage;
    @XmlAttribute
    private String contextMessageCode;
    @XmlElement(name = "control")
    private List<SimpleControl> controls = new ArrayList<>();
    @XmlElement(name = "table")
    private List<TableControl> tables = new ArrayList<>();
    @XmlElement(name = "panel")
    private List<PanelControl> panels = new ArrayList<>();

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Integer getCompanionPage() {
        return companionPage;
    }

    public void setCompanionPage(Integer companionPage) {
        this.companionPage = companionPage;
    }

    public String getContextMessageCode() {
        return contextMessageCode;
    }

    public void setContextMessageCode(String contextMessageCode) {
        this.contextMessageCode = contextMessageCode;
    }

    /**
     * The live list; callers add to it.
     */
    public List<SimpleControl> getControls() {
        return controls;
    }

    /**
     * The live list; callers add to it.
     */
    public List<TableControl> getTables() {
        return tables;
    }

    /**
     * The live list; callers add to it.
     */
    public List<PanelControl> getPanels() {
        return panels;
    }
}
