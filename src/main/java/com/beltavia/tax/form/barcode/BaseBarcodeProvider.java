/*
 * Keeps the tax year and official flag for barcode generators and turns the year into the two
 * digits written into each barcode.
 */
package com.beltavia.tax.form.barcode;

import com.beltavia.jtax.util2.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base barcode provider holding the tax year and the official flag.
 */
abstract class BaseBarcodeProvider implements BarcodeGenerator {
    private static final Logger logger = LoggerFactory.getLogger(BaseBarcodeProvider.class.getName());

    private final int year;
    private final boolean official;

    public BaseBarcodeProvider(int year, boolean official) {
        this.year = year;
        this.official = official;
    }

    /**
     * Subtracts 2000 and zero-pads, so 2017 gives "17" and 2005 gives "05".
     */
    protected String yearDigits() {
        return TextUtils.right("00" + String.valueOf(year - 2000), 2);
    }

    protected int getYear() {
        return year;
    }

    protected boolean isOfficial() {
        return official;
    }
}
