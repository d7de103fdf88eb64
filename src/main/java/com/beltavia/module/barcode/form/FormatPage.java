/*
 * Writes one form page by overriding FormWriter hooks for sorting, header, footer, cell text and
 * entry format. Each output hook checks the print mode. SCANTAX goes through TaxBarcodeProvider,
 * and any other value, including null, falls back to FormWriter, except getFormName, which builds
 * its own semicolon line. setPrintMode has to be called before rendering to get SCANTAX output.
 * findRecord helps subclasses turn a disabled numeric setting into a negative value.
 */
package com.beltavia.module.barcode.form;

import com.beltavia.jtax.barcode2.DocumentContext;
import com.beltavia.jtax.barcode2.DocumentNode;
import com.beltavia.jtax.barcode2.FieldLookup;
import com.beltavia.jtax.barcode2.FormWriter;
import com.beltavia.jtax.settings.DoubleSetting;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.tax.form.PrintMode;
import com.beltavia.tax.form.TaxBarcodeProvider;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Writes the barcode code of one form page, either in the plain format or
 * in the SCANTAX format.
 */
class FormatPage extends FormWriter {
    /*
     * The logger for this class.
     */
    private static final Logger logger = LoggerFactory.getLogger(FormatPage.class);
    
    private FormType pageType;
    private PrintMode format;
    /**
     * One provider per page builds every SCANTAX fragment for this page.
     */
    private TaxBarcodeProvider builder = new TaxBarcodeProvider();
    
    /**
     * Text is quoted, in German and not always encoded. The format stays null, meaning plain
     * output, until setPrintMode is called.
     */
    public FormatPage(FormType pageType, FieldLookup document, DocumentContext options) {
        // The three formatter options are set after super, on whatever getFormatter returns, so
        // they apply before any rendering.
        super(document, options, new TextFieldFormatter());
        
        getFormatter().setAlwaysEncode(false);
        getFormatter().setGermanText(true);
        getFormatter().setQuoteValues(true);        
       
        this.pageType = pageType;
    }

    public FormType getPageType() {
        return pageType;
    }

    public PrintMode getFormat() {
        return format;
    }

    public void setPrintMode(PrintMode format) {
        this.format = format;
    }
    
    @Override
    protected void afterSort(List<DocumentNode> list) {
        // Sorting is handed to FormBarcodeSorter with the page type, so the order can differ by
        // form type.
        FormBarcodeSorter.sortBarcodes(pageType, list, newComparator());
    }

    @Override
    public String getFormName() {
        // In SCANTAX the provider builds the name from the code, 0, 1 and the description.
        // Otherwise a page code C with description D gives C;0;0;D;.
        if (getFormat() == PrintMode.SCANTAX) {
            return builder.buildFieldInfo(
                pageType.getCode(), 0, 1, pageType.getDescription());
        }
        
        return String.format("%s;0;0;%s;", pageType.getCode(), pageType.getDescription());
    }
    
    @Override
    public void appendHeader(StringBuffer buffer) {
        if (getFormat() == PrintMode.SCANTAX) {
            builder.appendFormInfoStart(buffer, getFormName());
        }
        else {
            super.appendHeader(buffer);
        }
    }

    @Override
    public void appendFooter(StringBuffer buffer) {
        if (getFormat() == PrintMode.SCANTAX) {
            builder.appendFormInfoEnd(buffer);
        }
        else {
            super.appendFooter(buffer);
        }
    }

    @Override
    protected String getCellText(Setting item) {
        String tooltip = item.getTooltip();
        // Only the two tooltips 0/521/#/A and 0/522/#/A are rewritten, and the comparison ignores
        // case. The # becomes index plus width, with at least two digits: index 3 and width 4 give
        // 0/521/07/A. All other tooltips use FormWriter's text.
        if (tooltip.equalsIgnoreCase("0/521/#/A") ||
            tooltip.equalsIgnoreCase("0/522/#/A")) {
                return tooltip.replaceAll("#", 
                    String.format("%02d", item.getIndex()+item.getWidth()));
        }
        return super.getCellText(item);
    }

    @Override
    public String formatEntry(String key, String value) {
        if (getFormat() == PrintMode.SCANTAX) {
            // Slashes in the key become semicolons before encodePath, so a key a/b/c is passed as
            // a;b;c, together with the fixed pair 0 and 1.
            return builder.buildBarcodeField(
                encodePath(key.replaceAll("/", ";")), value, new String[]{"0", "1"});
        }
        else {
            return super.formatEntry(key, value);
        }
    }

    /**
     * Returns a value only for a disabled DoubleSetting; a missing, enabled or non-double setting
     * gives null. If the value is a Double, the negative of its absolute value goes to the setting
     * from getSettings().getDoubleSetting(), so 12.5 and -12.5 both give -12.5, labelled with the
     * original tooltip. Otherwise the original setting is returned.
     */
    protected Setting findRecord(NumericValueId field) {
        Setting setting = findSetting(getValues(), field);
        if (setting instanceof DoubleSetting) {
            if (!setting.isEnabled()) {
                Object value = setting.getValue();
                if (value instanceof Double) {
                    DoubleSetting negativeSetting = getSettings().getDoubleSetting();            
                    negativeSetting.accepts(-Math.abs((Double)value));
                    negativeSetting.setLabel(setting.getTooltip());
                    setting = negativeSetting;
                }
                return setting;
            }
        }  
        return null;
    }
}
