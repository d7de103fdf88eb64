/*
 * Produces the ER summary page from values read straight out of a data-model Root through FormData
 * rather than from a field lookup, which is why the base class receives null for it. hasContent
 * decides from a boolean in the data whether the page is filled. beforeRender copies two total
 * amounts onto settings before the base class renders them.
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

public class HeirsSummaryPage extends FormatPage {
    private static final Logger log = LoggerFactory.getLogger(HeirsSummaryPage.class);
    private FormData data;

    public HeirsSummaryPage(PrintMode taxMode, Root root, DocumentContext options) {
        super(FormType.ER, null, options);
        setPrintMode(taxMode);
        data = new FormData(root);
    }

    public boolean hasContent() {
        Boolean barcodeFilled = data.getBoolean("/communitiesOfHeirs/hasTotals");
        // A missing or null flag counts as no content, because Boolean.TRUE.equals returns false
        // for null.
        return Boolean.TRUE.equals(barcodeFilled);
    }

    @Override
    public List<Setting> getDefaultValues() {
        return null;
    }

    @Override
    protected void beforeRender() {
        List<KeyValuePair> fields = new ArrayList<KeyValuePair>();

        fields.add(new KeyValuePair("/communitiesOfHeirs/totalRevenueNetTotal", ""));
        fields.add(new KeyValuePair("/communitiesOfHeirs/totalAssetsNetTotal", ""));

        for (KeyValuePair kv : fields) {
            Setting s = fieldFor((String) kv.getValue());
            String path = (String) kv.getKey();
            ValueElement valueElement = data.getValueElement(path);
            // A path with no element still produces a value: the setting gets 0.0, so each of the
            // two totals is set either way.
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
