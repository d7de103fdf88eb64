/*
 * JAXB binding for one form of the forms catalog. String and Boolean attributes describe the
 * form's file, domain paths, listing codes and output flags, and each page element becomes a
 * PageInfo. Every attribute is named like its field, so renaming a field renames the XML attribute
 * and stops existing catalogs from filling it.
 */
package com.beltavia.forms.catalog.impl;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * One form of the catalog: its file and names, flags and pages.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class FormInfo {

    @XmlAttribute
    private String name;
    @XmlAttribute
    private String fileName;
    /**
     * baseDomainPath and parentDomainPath are stored as written; this class never combines them.
     */
    @XmlAttribute
    private String baseDomainPath;
    @XmlAttribute
    private String parentDomainPath;
    /**
     * The four flags are boxed, so null stands for an attribute that was not given, which differs
     * from false.
     */
    @XmlAttribute
    private Boolean common;
    @XmlAttribute
    private Boolean formulaSource;
    @XmlAttribute
    private Boolean printout;
    @XmlAttribute
    private Boolean forPrintOnOriginal;
    /**
     * Listing barcode and form code are plain strings; no format is checked here.
     */
    @XmlAttribute
    private String listingBarcode;
    @XmlAttribute
    private String listingFormcode;
    /**
     * Starts as an empty list, so getPages gives a list even on a new form, and page elements keep
     * their document order.
     */
    @XmlElement(name = "page")
    private List<PageInfo> pages = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getBaseDomainPath() {
        return baseDomainPath;
    }

    public void setBaseDomainPath(String baseDomainPath) {
        this.baseDomainPath = baseDomainPath;
    }

    public String getParentDomainPath() {
        return parentDomainPath;
    }

    public void setParentDomainPath(String parentDomainPath) {
        this.parentDomainPath = parentDomainPath;
    }

    public Boolean getCommon() {
        return common;
    }

    public void setCommon(Boolean common) {
        this.common = common;
    }

    public Boolean getFormulaSource() {
        return formulaSource;
    }

    public void setFormulaSource(Boolean formulaSource) {
        this.formulaSource = formulaSource;
    }

    public Boolean getPrintout() {
        return printout;
    }

    public void setPrintout(Boolean printout) {
        this.printout = printout;
    }

    public Boolean getForPrintOnOriginal() {
        return forPrintOnOriginal;
    }

    public void setForPrintOnOriginal(Boolean forPrintOnOriginal) {
        this.forPrintOnOriginal = forPrintOnOriginal;
    }

    public String getListingBarcode() {
        return listingBarcode;
    }

    public void setListingBarcode(String listingBarcode) {
        this.listingBarcode = listingBarcode;
    }

    public String getListingFormcode() {
        return listingFormcode;
    }

    public void setListingFormcode(String listingFormcode) {
        this.listingFormcode = listingFormcode;
    }

    /**
     * The live list; callers add to it.
     */
    public List<PageInfo> getPages() {
        return pages;
    }
}
