/*
 * Converts values to text with toString, and parses text into a String, BigDecimal or Boolean
 * depending on the target item type.
 */
package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.ItemType;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StringStrategy implements ValueStrategy {

    private final static Logger LOG = LoggerFactory.getLogger(StringStrategy.class);

    @Override
    public String format(final Object value) {

        return value == null ? null : value.toString();
    }

    @Override
    public Object parse(final String value, final ItemType targetType) {

        Object retVal = null;

        // A STRING target returns the input unchanged, including null and blank text; other
        // targets return null for such input.
        if (targetType == ItemType.STRING) {
            retVal = value;
        } else if (value != null && value.trim().length() != 0) {


            switch (targetType) {

                case DECIMAL: {
                    // No trimming is done, so " 1.5" throws NumberFormatException.
                    retVal = new BigDecimal(value);
                    break;
                }

                case BOOLEAN: {
                    // True only for "true" in any letter case; "yes" gives false.
                    retVal = new Boolean(value);
                    break;
                }

                default: {
                    // Other types, such as DATE, are logged and give null.
                    LOG.info("ItemType [{}] not supported.", targetType);
                    break;
                }
            }
        }

        return retVal;
    }
}
