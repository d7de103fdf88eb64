/*
 * Supplies document data and creates the page writers that BarcodeBuilder joins into one barcode.
 * Subclasses provide the flags, fields, options and section entries through the abstract getters.
 * The package-private create methods combine these with a print mode to build each writer. Each
 * writer gets its DocumentContext from a fresh call to getOptions. createBarcode is the one
 * factory left abstract, so the subclass alone writes the main document barcode.
 */
package com.beltavia.module.barcode.form;

import com.beltavia.jtax.barcode2.DocumentContext;
import com.beltavia.jtax.barcode2.FieldLookup;
import com.beltavia.jtax.barcode2.FormWriter;
import com.beltavia.jtax.datamodel.node.Root;
import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.DateSetting;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.module.SZ.forms.TaxFormFields.ExpenseSection;
import com.beltavia.module.SZ.forms.TaxFormFields.SectionWH;
import com.beltavia.tax.form.PrintMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Supplies the document data and creates the page writers from which
 * {@link BarcodeBuilder} assembles the barcode.
 */
public abstract class BarcodeContext {
    private static final Logger logger = LoggerFactory.getLogger(BarcodeContext.class);
    
    /*
     * Size passed to the WH page set.
     */
    private static final int whSize = 10;
    
    /*
     * Size passed to the D1 page set.
     */
    private static final int d1Size = 12;
    
    /**
     * The header, footer and compact flags are read here only by createDataBlock, which forwards
     * them to ContributionPage.
     */
    protected abstract boolean isHeaderEnabled();
    protected abstract boolean isFooterEnabled();
    protected abstract boolean isCompactMode();
    protected abstract int getPageCount();
    /**
     * getFirstRow and isPrintable are read by BarcodeBuilder and passed to newSegment for the
     * first text line.
     */
    protected abstract int getFirstRow();
    protected abstract boolean isPrintable();
    
    /**
     * Every create method passes this object to its writer, so the pages share one DocumentContext
     * only if the subclass returns the same instance on each call.
     */
    protected abstract DocumentContext getOptions();
    
    protected abstract CaptionSetting getStreetField();
    protected abstract CaptionSetting getZipAndCityField();
    protected abstract CaptionSetting getLeftField();
    protected abstract CaptionSetting getRightField();    
    protected abstract CaptionSetting getTopField();
    protected abstract CaptionSetting getTaxNumberField();
    protected abstract CaptionSetting getModuleCodeField();
    protected abstract CaptionSetting getEdgeField();
    protected abstract CaptionSetting getLastNameField();

    protected abstract DateSetting getBirthDateField();
    protected abstract BooleanSetting getCharset();
    /**
     * The summary pages read this root as a whole instead of a single section entry.
     */
    protected abstract Root getSettings();
    protected abstract boolean isFormReady();
    
    /**
     * Null and invisible sections both count as empty; BarcodeBuilder uses this test for every
     * section except V. Being final, the skip rule cannot be changed by a subclass.
     */
    protected final boolean hasValue(SettingsEntry section) {
        if (section != null) {
            return section.isVisible();
        }
        
        return false;
    }
    
    /**
     * getDocument feeds createBarcode. The section getters may return null, which hasValue treats
     * as an absent section.
     */
    protected abstract FieldLookup getDocument();
    protected abstract SettingsEntry getSectionV();
    protected abstract SettingsEntry getSectionW();
    protected abstract SettingsEntry getSectionX();
    protected abstract SettingsEntry getSectionY();
    protected abstract SettingsEntry getSectionZ();
    protected abstract SettingsEntry getSectionA();
    protected abstract SettingsEntry getSectionB();
    protected abstract SettingsEntry getSectionC();
    protected abstract SettingsEntry getSectionD();
    protected abstract SettingsEntry getSectionE();
    protected abstract SettingsEntry getSectionF();
    protected abstract SettingsEntry getSectionG();
    

    ScanTaxTextLine newSegment(PrintMode format, int row, boolean printable) {
        return new ScanTaxTextLine(getOptions(), format, row, printable);
    }

    /**
     * The subclass decides how the main document barcode is written from the lookup it is given.
     */
    public abstract ScanTaxReport createBarcode(PrintMode format, final FieldLookup document);
  
    /**
     * Unlike the other writers, ContributionPage also takes the three layout flags of this
     * context.
     */
    FormWriter createDataBlock(PrintMode format, SettingsEntry section) {
        return new ContributionPage(format, section, getOptions(), 
                isHeaderEnabled(), isFooterEnabled(), isCompactMode());
    }
    
    /**
     * The header block and the footer block differ only in table id, form types and size constant:
     * WH uses itemTable002 with whSize 10, and D1 uses TABLE_CODE_000 with d1Size 12.
     */
    PageSet createHeaderBlock(PrintMode format, SettingsEntry section) {
        return new PageSet(format, section, getOptions(), SectionWH.itemTable002, FormType.WH, FormType.WH_Printout, whSize);
    }

    PageSet createFooterBlock(PrintMode format, SettingsEntry section) {
        return new PageSet(format, section, getOptions(), ExpenseSection.TABLE_CODE_000, FormType.D1, FormType.D1_Printout, d1Size);
    }
    
    /**
     * The section entry is passed where BarcodeAnnotations expects a FieldLookup, so SettingsEntry
     * has to be usable as one.
     */
    BarcodeAnnotations createAnnotation(PrintMode format, SettingsEntry section) {
        return new BarcodeAnnotations(format, section, getOptions());
    }
    
    FormPage createPage(FormType type, PrintMode format, SettingsEntry section) {
        return new FormPage(format, type, section, getOptions());
    }
    
    SelfEmployedSummaryPage createTextBlock(PrintMode format) {
        return new SelfEmployedSummaryPage(format, getSettings(), getOptions());
    }
    
    HeirsSummaryPage createRawBlock(PrintMode format) {
        return new HeirsSummaryPage(format, getSettings(), getOptions());
    }
    
    /**
     * BarcodeBuilder uses this for section Y and sections B to G, choosing the form type for each
     * call.
     */
    FormWriter createFieldBlock(FormType type, PrintMode format, SettingsEntry section) {
        // FormatPage takes no format in its constructor; without setPrintMode it writes the plain
        // format.
        FormatPage page = new FormatPage(type, section, getOptions());
        page.setPrintMode(format);
        return page;
    }
    
}
