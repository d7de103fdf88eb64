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
    private FormData data;

    public SelfEmployedSummaryPage(PrintMode taxMode, Root root, DocumentContext options) {
        super(FormType.F246, null, options);
        setPrintMode(taxMode);
        data = new FormData(root);
    }

    public boolean hasContent() {
        Boolean barcodeFilled = data.getBoolean("/selfemployed/businessBarcodes/barcodeFilled");
        return Boolean.TRUE.equals(barcodeFilled);
    }

    @Override
    public List<Setting> getDefaultValues() {
        return null;
    }

    @Override
    protected void beforeRender() {
        List<KeyValuePair> fields = new ArrayList<KeyValuePair>();

        KeyValuePair f = new KeyValuePair("relevantCooperation", "");
        fields.add(f);

        KeyValuePair f1 = new KeyValuePair("isAgriculture", "");
        fields.add(f1);

        /**
         * Form 4.2
         */
        KeyValuePair f2 = new KeyValuePair("form42/closingBalanceWhitoutBusinessPropertiesBookValue", "");
        fields.add(f2);

        /**
         * Form 4.3
         */
        KeyValuePair f3 = new KeyValuePair("form43/asset", "");
        fields.add(f3);

        /**
         * Form 4.2/43
         */
        KeyValuePair f4 = new KeyValuePair("form42_43/revenue", "");
        fields.add(f4);

        KeyValuePair f5 = new KeyValuePair("form42_43/liquidationProfits", "");
        fields.add(f5);

        KeyValuePair f6 = new KeyValuePair("form42_43/liquidationCosts", "");
        fields.add(f6);

        KeyValuePair f8 = new KeyValuePair("form42_43/regularRevenue", "");
        fields.add(f8);

        /**
         * Form 4.4
         */
        KeyValuePair f9 = new KeyValuePair("form44/businessPropertyTaxvalue", "");
        fields.add(f9);

        /**
         * Form 4.5
         */
        KeyValuePair f10 = new KeyValuePair("form45/debts", "");
        fields.add(f10);

        KeyValuePair f11 = new KeyValuePair("form45/debtInterests", "");
        fields.add(f11);

        KeyValuePair f12 = new KeyValuePair("form45/privateAccountBalance", "");
        fields.add(f12);

        KeyValuePair f13 = new KeyValuePair("form45/transferPropertyToPrivateAsset", "");
        fields.add(f13);

        KeyValuePair f14 = new KeyValuePair("form45/transferPropertyToInvestmentCosts", "");
        fields.add(f14);

        KeyValuePair f15 = new KeyValuePair("form45/taxableMarkdowns", "");
        fields.add(f15);

        for (KeyValuePair kv : fields) {
            Setting s = fieldFor((String) kv.getValue());
            String path = "/selfemployed/businessBarcodes/" + (String) kv.getKey();
            ValueElement valueElement = data.getValueElement(path);
            if (valueElement == null) {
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
