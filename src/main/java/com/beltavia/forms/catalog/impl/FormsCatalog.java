/*
 * Root element of the forms catalog XML. formsCatalog holds a list of form elements bound to
 * FormInfo, and each form holds its pages with their controls.
 */
package com.beltavia.forms.catalog.impl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The forms catalog of a module: every form with its pages and controls, as FormsCatalogBuilder
 * writes it to formsCatalog.xml and the report module reads it back.
 */
@XmlRootElement(name = "formsCatalog")
@XmlAccessorType(XmlAccessType.FIELD)
public class FormsCatalog {

    /**
     * Initialized empty, so a catalog with no forms still gives a usable list instead of null.
     */
    @XmlElement(name = "form")
    private List<FormInfo> forms = new ArrayList<>();

    /**
     * The live list; callers add to it.
     */
    public List<FormInfo> getForms() {
        return forms;
    }
}
