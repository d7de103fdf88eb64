package com.beltavia.tax.form.barcode;

import com.beltavia.jtax.util2.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds a barcode from form code, official flag, year, sort id, item type and parent form code.
 */
abstract class AbstractBarcodeGenerator extends BaseBarcodeProvider {
    private static final Logger logger = LoggerFactory.getLogger(AbstractBarcodeGenerator.class.getName());

    public static String typeCode = "71";

    public AbstractBarcodeGenerator(int year, boolean official) {
        super(year, official);
    }

    /**
     * Values above 99 keep only the last two digits, e.g. 105 gives "05".
     */
    protected String padTwoDigits(int input) {
        return TextUtils.right("00" + String.valueOf(input), 2);
    }

    /**
     * Example: NP_GH, official, year 2017, sortId 3, item type "X" gives
     * "010"+"1"+"17"+"17"+"03"+"X"+"1"+"000" = "0101171703X1000".
     */
    @Override
    public String generate(FormCode formCode, int sortId) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(formCode.getCode());
        // 1 when official, 6 otherwise.
        buffer.append(isOfficial() ? "1" : "6");
        buffer.append(yearDigits());
        buffer.append("17");
        buffer.append(padTwoDigits(sortId));
        buffer.append(itemType());
        buffer.append("1");
        buffer.append(formCode.getParent());
        return buffer.toString();
    }

    public abstract String itemType();
}
