/*
 * Formatter for barcode text fields with date pattern yyyy.MM.dd. It treats two kinds of caption
 * fields specially and hands every other field to BarcodeDataFormatter.formatText.
 */
package com.beltavia.module.barcode.form;

import com.beltavia.jtax.barcode2.BarcodeDataFormatter;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.util2.TextUtils;
import com.beltavia.module.SZ.forms.TaxFormFields;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class TextFieldFormatter extends BarcodeDataFormatter {
    private static final Logger log = LoggerFactory.getLogger(TextFieldFormatter.class);

    public TextFieldFormatter() {
        super(true, "yyyy.MM.dd", "");
    }

    @Override
    protected String formatText(CaptionSetting cf, Integer code) {
        if (cf.matches(TaxFormFields.FormVv.tx048)) {
            try {
                String caption = readText(cf);

                if (caption != null) {
                    caption = caption.replaceAll("", "");
                    if (!TextUtils.startsWithIgnoreCase(caption, "")) {
                        caption = "" + caption;
                    }

                }

                // A null caption from readText is returned as null without reaching the base
                // formatter.
                return caption;

            } catch (Exception ex) {
                // Any exception while reading or rewriting the caption is logged and falls through
                // to the base formatter.
                log.warn("unexpected", ex);
            }

        } else {
            if ("".equalsIgnoreCase(cf.getTooltip()) ||
                "".equalsIgnoreCase(cf.getTooltip())) {
                // Turns the &quot; entity back into a double quote, so A &quot;B&quot; becomes A
                // "B".
                return cf.getCaption().replace("&quot;", "\"");
            }
        }
        return super.formatText(cf, code);
    }

}
