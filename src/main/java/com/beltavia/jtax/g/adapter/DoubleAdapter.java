/*
 * Converts between double text and Double, returning null for null input in both directions.
 */
package com.beltavia.jtax.g.adapter;

import java.text.DecimalFormat;

import javax.xml.bind.DatatypeConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DoubleAdapter {
    private static final Logger logger = LoggerFactory.getLogger(DoubleAdapter.class);

    public static Double toDouble(String v) {
        if (v != null)
            return DatatypeConverter.parseDouble(v);
        else
            return null;
    }

    public static String fromDouble(Double v) {
        if (v != null) {
            // Prints at least one integer digit and up to eight fraction digits with no trailing
            // zeros: 3.0 gives "3", 2.5 gives "2.5" and 0.123456789 gives "0.12345679".
            DecimalFormat df = new DecimalFormat("#0.#");
            df.setMaximumFractionDigits(8);
            return df.format(v);
        } else {
            return null;
        }
    }
}
