/*
 * Converts between Date values and day.month.year text, with a two-digit day and month and a
 * four-digit year. The time of day is dropped when formatting, so a parsed value falls at midnight
 * in the default time zone.
 */
package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.ItemType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DateStrategy implements ValueStrategy {

    private final static Logger LOG = LoggerFactory.getLogger(DateStrategy.class);

    private final SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy");

    @Override
    public String format(final Object value) {

        // A non-null value that is not a Date throws ClassCastException.
        return value == null ? null : this.formatter.format((Date) value);
    }

    @Override
    public Object parse(final String value, final ItemType targetType) {

        // Null, empty and blank input all give null without any attempt to parse.
        if (value == null || value.trim().length() == 0) {
            return null;
        }

        Object result = null;
        try {
            result = this.formatter.parse(value);
        } catch (final ParseException e) {
            /*
             * If we can't parse the value, we log an info message and return
             * null.
             */
            DateStrategy.LOG.info("Invalid date format: {}", value);
        }
        return result;
    }
}
