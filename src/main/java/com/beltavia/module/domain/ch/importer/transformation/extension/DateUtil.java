/*
 * Normalizes date strings from the source XML into fixed output formats. Each public method tries
 * its input formatters in order; parseBest yields a zoned date-time, local date-time, local date
 * or year, whichever the text supports first, and the first result that also formats is returned.
 * When every formatter fails, the first group of a recovery regex found anywhere in the text is
 * returned as is, and if that also fails an XslTransformerException is thrown.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension;

import com.beltavia.module.domain.ch.importer.transformation.exception.XslTransformerException;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Year;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.UnsupportedTemporalTypeException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DateUtil {

    private static final Logger LOGGER = LoggerFactory.getLogger(DateUtil.class);

    private static final Pattern YEAR_PATTERN = Pattern.compile("(\\d{4})(?:.*)");
    private static final Pattern DATE_PATTERN = Pattern.compile("(\\d{4}-\\d{2}-\\d{2})(?:.*)");
    private static final Pattern TIMESTAMP_PATTERN = Pattern.compile("(\\d{2}:\\d{2}:\\d{2})");

    /**
     * Needs exactly one fraction digit and an offset, as in 2019-12-31T10:15:30.5+01:00.
     */
    private static final DateTimeFormatter dateTimeFormat1 = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"+".SXXX");
    /**
     * The offset is optional and may be written as +01:00, +01 or Z; without one the text still
     * parses as a local date-time.
     */
    private static final DateTimeFormatter dateTimeFormat2 = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss[XXX][X]");
    private static final DateTimeFormatter dateTimeFormat3 = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final DateTimeFormatter dateTimeFormat4 = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private static final DateTimeFormatter dateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter yearFormat = DateTimeFormatter.ofPattern("yyyy");

    /**
     * Timestamp output such as 31.12.2019 10:15:30.
     */
    private static final DateTimeFormatter outputTimeStampFormat = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss");
    private static final DateTimeFormatter outputDateFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter outputYearFormat = DateTimeFormatter.ofPattern("yyyy");

    /**
     * For 2019-12-31T10:15:30 the first formatter fails and the second parses a local date-time,
     * giving 31.12.2019 10:15:30. A plain date parses only with the last formatter, but a
     * LocalDate has no hours, so formatting throws, the fallback finds no time and an
     * XslTransformerException is thrown.
     */
    public static String formatTimeStamp(final String args) {
        return format(args, Arrays.asList(dateTimeFormat1, dateTimeFormat2, dateTimeFormat3, dateTimeFormat4), TIMESTAMP_PATTERN, outputTimeStampFormat);
    }

    /**
     * For 2019-12-31T10:15:30.5+01:00 the first formatter succeeds and the output keeps only the
     * date, 2019-12-31.
     */
    public static String formatDateTime(final String args) {
        return format(args, Arrays.asList(dateTimeFormat1, dateTimeFormat2, dateTimeFormat3, dateTimeFormat4), DATE_PATTERN, outputDateFormat);
    }

    public static String formatDate(final String args) {
        return format(args, Collections.singletonList(dateFormat), DATE_PATTERN, outputDateFormat);
    }

    /**
     * 2019 parses to a Year; 2019-05 fails because the parser rejects trailing text, and the
     * fallback then returns 2019.
     */
    public static String formatYear(final String args) {
        return format(args, Collections.singletonList(yearFormat), YEAR_PATTERN, outputYearFormat);
    }

    private static String format(String date, List<DateTimeFormatter> inputFormats, Pattern recoverPattern, DateTimeFormatter outputFormat) {
        for(DateTimeFormatter inputFormat: inputFormats) {
            try {
                // Formatting stays inside the try, so a parsed value that lacks a field the output
                // needs is caught and the next formatter is tried.
                TemporalAccessor ta = inputFormat.parseBest(date, ZonedDateTime::from, LocalDateTime::from, LocalDate::from, Year::from);
                return outputFormat.format(ta);
            } catch (DateTimeParseException | UnsupportedTemporalTypeException ex) {
                LOGGER.debug("Unable to parse date [{}]. Try to resolve it with other pattern.", date);
            }
        }
        LOGGER.warn("Unable to parse date [{}]. Try to resolve it with naive way.", date);
        // find rather than matches, so the pattern may match mid-string: for the timestamp
        // pattern, 31.12.2019 10:15:30 yields only 10:15:30.
        Matcher matcher = recoverPattern.matcher(date);
        if(matcher.find()) {
            return matcher.group(1);
        } else {
            throw new XslTransformerException("Unable to parse dates!");
        }
    }

}
