/*
 * Builds the barcode page for form type GH, adding fixed entries before rendering whose count and
 * final code depend on three flags given at construction. The constructor registers a replacer on
 * the formatter for the AHV number field. beforeRender appends the extra entries. shouldEmit
 * inverts the enabled test for three fields and leaves every other field to the base class.
 */
package com.beltavia.module.barcode.form;

import com.beltavia.jtax.barcode2.BarcodeDataFormatter;
import com.beltavia.jtax.barcode2.BarcodeEntry;
import com.beltavia.jtax.barcode2.DocumentContext;
import com.beltavia.jtax.barcode2.FieldLookup;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.module.SZ.forms.TaxFormFields;
import com.beltavia.tax.form.PrintMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class ContributionPage extends FormatPage {
    private static final Logger log = LoggerFactory.getLogger(ContributionPage.class);
    private boolean withSpouse;
    private boolean withChildren;
    private boolean withAdditional;

    public ContributionPage(PrintMode taxMode, FieldLookup context,
                            DocumentContext options, boolean withSpouse,
                            boolean withChildren, boolean withAdditional) {
        super(FormType.GH, context, options);
        this.withSpouse = withSpouse;
        this.withChildren = withChildren;
        this.withAdditional = withAdditional;

        setPrintMode(taxMode);

        /**
         * Dots in 'AHV Nummer' need to be filtered out.
         */
        getFormatter().addReplacer(TaxFormFields.MainFormFields.ahvNumberSt,
                                   new BarcodeDataFormatter.StringReplacer() {
              @Override
              public String replace2(String value) {
                  // A null value yields an empty string instead of null. Otherwise every dot is
                  // removed, so 12.34.56 becomes 123456; the dot is escaped because replaceAll
                  // takes a regular expression.
                  if (value != null) {
                      return value.replaceAll("\\.", "");
                  }
                  return "";
              }
          });

    }

    @Override
    protected void beforeRender() {
        getEntries().add(new BarcodeEntry("", formatEntry("", "1")));
        getEntries().add(new BarcodeEntry("", formatEntry("", "1")));
        // Two entries always come before the code entry, and each of withAdditional and withSpouse
        // adds one more, giving three to five entries including the code entry.
        if (withAdditional) {
            getEntries().add(new BarcodeEntry("", formatEntry("", "1")));
        }
        if (withSpouse) {
            getEntries().add(new BarcodeEntry("", formatEntry("", "1")));
        }

        String code = "71";
        if (withSpouse) {
            code = "78";
        }
        // withChildren is checked last, so it wins: with both spouse and children set the code is
        // 79, with only spouse 78, and with neither 71.
        if (withChildren) {
            code = "79";
        }
        getEntries().add(new BarcodeEntry("", formatEntry("", code)));
    }

    @Override
    protected boolean shouldEmit(Setting setting) {
        /**
         * These three fields are emitted only when disabled.
         */
        if (setting.matches(TaxFormFields.MainFormFields.nrz575Bc) || setting.matches(TaxFormFields.MainFormFields.nrz905Bc) ||
            setting.matches(TaxFormFields.MainFormFields.nrz920Bc)) {
            return !setting.isEnabled();
        }
        return super.shouldEmit(setting);
    }
}
