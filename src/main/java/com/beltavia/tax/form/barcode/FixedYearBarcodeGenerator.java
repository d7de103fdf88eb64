package com.beltavia.tax.form.barcode;

import com.beltavia.jtax.util2.TextUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Another variation of barcode generator, uses fixed year.
 */
abstract class FixedYearBarcodeGenerator extends AbstractBarcodeGenerator {
    private static final Logger logger = LoggerFactory.getLogger(FixedYearBarcodeGenerator.class.getName());

    public FixedYearBarcodeGenerator(boolean official) {
        // 99 stands in place of a real year and feeds yearDigits() directly.
        super(99, official);
    }

    /**
     * Always "99", because the year is not reduced by 2000 as in the base class.
     */
    @Override
    protected String yearDigits() {
        return TextUtils.right("00" + getYear(), 2);
    }
}
