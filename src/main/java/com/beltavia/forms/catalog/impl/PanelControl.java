/*
 * A panel control that nests content under the same three element names a page uses: control,
 * table and panel. Because panels may hold panels, the content forms a tree of any depth, which
 * JAXB reads and writes recursively.
 */
package com.beltavia.forms.catalog.impl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * A panel: a group of controls, tables and nested panels.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class PanelControl extends CatalogControl {

    @XmlElement(name = "control")
    private List<SimpleControl> controls = new ArrayList<>();
    @XmlElement(name = "table")
    private List<TableControl> tables = new ArrayList<>();
    /**
     * Each nested panel carries the CatalogControl attributes too, such as its own id and flags.
     */
    @XmlElement(name = "panel")
    private List<PanelControl> panels = new ArrayList<>();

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
