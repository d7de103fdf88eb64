package com.beltavia.module.barcode.form;

import com.beltavia.jtax.barcode2.DocumentContext;
import com.beltavia.jtax.barcode2.FieldLookup;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.value.BaseValueId;
import com.beltavia.jtax.value.NumericValueId;
import com.beltavia.module.SZ.forms.TaxFormFields.BaFields;
import com.beltavia.tax.form.PrintMode;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds the barcode for the two BA form pages.
 */
class BarcodeAnnotations {

    /*
     * The logger for this class.
     */
    private static final Logger logger = LoggerFactory.getLogger(BarcodeAnnotations.class);

    /*
     * Items that are left out of the first page and listed on the second page.
     */
    private static final BaseValueId[] excludedItems = {
        BaFields.cb006, 
        BaFields.nrz318, BaFields.nrz368, BaFields.nrz319, BaFields.nrz369, 
        BaFields.nrz320, BaFields.nrz370, BaFields.nrz321, BaFields.nrz371,
        BaFields.nrz322, BaFields.nrz372, BaFields.nrz323, BaFields.nrz373,
        BaFields.nrz335T, BaFields.nrz385T
    };

    private PrintMode format;
    private FieldLookup document;
    private DocumentContext options;

    /**
     * Creates an instance of {@link BarcodeAnnotations}.
     *
     * @param format type of print
     * @param document document settings
     * @param options document value
     */
    public BarcodeAnnotations(PrintMode format, FieldLookup document, DocumentContext options) {
        this.format = format;
        this.document = document;
        this.options = options;
    }

    /**
     * Builds the code for the barcodes of the two pages.
     * 
     * @return the code for the two pages
     */
    public String build() {
        // Page one comes before page two, and the two codes are joined with no separator.
        StringBuffer buffer = new StringBuffer();
        buffer.append(buildPageOne().getCode());
        buffer.append(buildPageTwo().getCode());
        return buffer.toString();
    }

    /*
     * Creates the {@link FormatPage} for the first form page. It skips the
     * excluded items and, before rendering, sets two fields to the help text
     * of their counterparts.
     */
    private FormatPage buildPageOne() {
        FormatPage page = new FormatPage(FormType.BA_Page_1, document, options) {
            @Override
            protected boolean shouldEmit(Setting item) {
                // Names are compared case-insensitively with the full name; an excluded item is
                // dropped even if the default rule would emit it.
                for (BaseValueId excluded : excludedItems) {
                    if (item.getName().equalsIgnoreCase(excluded.getFullName())) {
                        return false;
                    }
                }
                return super.shouldEmit(item);
            }

            @Override
            protected void beforeRender() {
                // The value of nrz335 and nrz385 is set to the help text of nrz335T and nrz385T.
                // Those two T fields are excluded here and listed on page two.
                copyHelpText(BaFields.nrz335, BaFields.nrz335T);
                copyHelpText(BaFields.nrz385, BaFields.nrz385T);
            }

            private void copyHelpText(NumericValueId target, NumericValueId source) {
                Setting targetSetting = getValues().findById(target);
                Setting sourceSetting = getValues().findById(source);
                // If either setting is missing, nothing is copied and the field keeps its value.
                if (targetSetting == null || sourceSetting == null) {
                    return;
                }

                setValue(targetSetting, sourceSetting.getHelpText());
            }
        };
        // Without a format the page writes the plain format, never SCANTAX.
        page.setPrintMode(format);
        return page;
    }

    /*
     * Creates the {@link FormatPage} for the second form page, which lists
     * the excluded items.
     */
    private FormatPage buildPageTwo() {
        FormatPage page = new FormatPage(FormType.BA_Page_2, document, options) {
            @Override
            public List<Setting> getDefaultValues() {
                List<Setting> list = new ArrayList<>();
                // This is the same array that filters page one, so an item added to it moves from
                // page one to page two. The order here is the array order.
                for (BaseValueId excluded : BarcodeAnnotations.excludedItems) {
                    list.add(findSetting(excluded));
                }
                return list;
            }
        };
        page.setPrintMode(format);
        return page;
    }

}
