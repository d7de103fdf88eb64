/*
 * Produces the F246 summary page for self-employment from values read by path out of a data-model
 * Root, so the base class gets no field lookup. hasContent checks a barcodeFilled flag.
 * beforeRender turns a fixed list of relative paths into settings, defaulting absent values to
 * 0.0, before the base class renders.
 */
package com.beltavia.module.barcode.form;

import com.beltavia.jtax.barcode2.DocumentContext;
import com.beltavia.jtax.datamodel.node.Root;
import com.beltavia.jtax.datamodel.node.ValueElement;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.util.KeyValuePair;
import com.beltavia.tax.form.PrintMode;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class SelfEmployedSummaryPage extends FormatPage {
    private static final Logger log = LoggerFactory.getLogger(SelfEmployedSummaryPage.class);
    /**
     * Reader over the Root given to the constructor, used for both the content check and the
     * values.
     */
    private FormData data;

    public SelfEmployedSummaryPage(PrintMode taxMode, Root root, DocumentContext options) {
        super(FormType.F246, null, options);
        setPrintMode(taxMode);
        data = new FormData(root);
    }

    public boolean hasContent() {
        Boolean barcodeFilled = data.getBoolean("/selfemployed/businessBarcodes/barcodeFilled");
        // A missing flag is treated as false, since Boolean.TRUE.equals returns false for null.
        return Boolean.TRUE.equals(barcodeFilled);
    }

    @Override
    public List<Setting> getDefaultValues() {
        return null;
    }

    @Override
    protected void beforeRender() {
        List<KeyValuePair> fields = new ArrayList<KeyValuePair>();

        // Values are set in the order of this list, so reordering the entries changes the order of
        // calls to setValue.
        fields.add(new KeyValuePair("relevantCooperation", ""));

        fields.add(new KeyValuePair("isAgriculture", ""));

        /**
         * Form 4.2
         */
        fields.add(new KeyValuePair("form42/closingBalanceWhitoutBusinessPropertiesBookValue", ""));

        /**
         * Form 4.3
         */
        fields.add(new KeyValuePair("form43/asset", ""));

        /**
         * Form 4.2/43
         */
        fields.add(new KeyValuePair("form42_43/revenue", ""));

        fields.add(new KeyValuePair("form42_43/liquidationProfits", ""));

        fields.add(new KeyValuePair("form42_43/liquidationCosts", ""));

        fields.add(new KeyValuePair("form42_43/regularRevenue", ""));

        /**
         * Form 4.4
         */
        fields.add(new KeyValuePair("form44/businessPropertyTaxvalue", ""));

        /**
         * Form 4.5
         */
        fields.add(new KeyValuePair("form45/debts", ""));

        fields.add(new KeyValuePair("form45/debtInterests", ""));

        fields.add(new KeyValuePair("form45/privateAccountBalance", ""));

        fields.add(new KeyValuePair("form45/transferPropertyToPrivateAsset", ""));

        fields.add(new KeyValuePair("form45/transferPropertyToInvestmentCosts", ""));

        fields.add(new KeyValuePair("form45/taxableMarkdowns", ""));

        for (KeyValuePair kv : fields) {
            Setting s = fieldFor((String) kv.getValue());
            // Keys are relative to the business barcode node: form45/debts becomes
            // /selfemployed/businessBarcodes/form45/debts.
            String path = "/selfemployed/businessBarcodes/" + (String) kv.getKey();
            ValueElement valueElement = data.getValueElement(path);
            if (valueElement == null) {
                // An absent element is set as 0.0 rather than skipped, so every listed key
                // produces a value.
                s.accepts(0.0);
                setValue(s, (String) kv.getValue());
            } else {
                s.accepts(valueElement.getText());
                setValue(s, (String) kv.getValue());
            }
        }
    }

    private Setting fieldFor(String name) {
        if (name.endsWith("")) {
            return getSettings().getDoubleSetting();
        }
        return getSettings().getIntegerSetting();
    }

}
