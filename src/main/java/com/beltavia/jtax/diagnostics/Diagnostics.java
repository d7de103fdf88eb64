package com.beltavia.jtax.diagnostics;

import com.beltavia.jtax.config.AppConfig;

import java.io.File;
import java.net.InetAddress;
import java.time.LocalDate;
import java.util.Locale;
import java.util.TimeZone;
import java.util.stream.IntStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Diagnostics utility class.
 */
public class Diagnostics
{
    private static final Logger LOG = LoggerFactory.getLogger(Diagnostics.class);
    
    /**
     * The name is left-aligned in 30 columns; e.g. "IP" is followed by 28 spaces, then " : " and
     * the value.
     */
    public static final String PROPERTY_FORMAT = "%-30s : %s";
    public static final int LINE_WIDTH = 100;

    /**
     * Log general application info like environment/runtime details.
     * 
     * @param applicationName
     *       application name
     * @param version
     *       version string
     */
    public static void logStartup(String applicationName, String version)
    {
        // Any failure, including an unresolvable host name or a missing code source, is caught
        // below and only logged as a warning.
        try {
            final TimeZone defaultTimeZone = TimeZone.getDefault();
        
            StringBuffer line = new StringBuffer();
            // Builds a separator of LINE_WIDTH dashes, 100 by default.
            IntStream.range(0, LINE_WIDTH).forEach((idx) ->
            {
                line.append("-");
            });
            LOG.info(line.toString());
        
            LOG.info(applicationName + " " + version);
            LOG.info(line.toString());
        
            logProperty(LOG, "hostname", InetAddress.getLocalHost().getHostName());
            logProperty(LOG, "IP", InetAddress.getLocalHost().getHostAddress());
            logProperty(LOG, SystemProperties.OS_NAME_KEY, SystemProperties.OS_NAME);
            logProperty(LOG, SystemProperties.OS_VERSION_KEY, SystemProperties.OS_VERSION);
            logProperty(LOG, SystemProperties.OS_ARCH_KEY, SystemProperties.OS_ARCH);
            logProperty(LOG, SystemProperties.JAVA_VERSION_KEY, SystemProperties.JAVA_VERSION);
            logProperty(LOG, SystemProperties.JAVA_VENDOR_KEY, SystemProperties.JAVA_VENDOR);
            logProperty(LOG, SystemProperties.JAVA_HOME_KEY, SystemProperties.JAVA_HOME);
            // Integer division drops the remainder; e.g. 4294967296 bytes gives 4096 MB, and
            // 4294967295 bytes gives 4095 MB.
            logProperty(LOG, "max. VM memory", Runtime.getRuntime().maxMemory() / 1024 / 1024 + " MB");
            logProperty(LOG, "locale", Locale.getDefault());
            logProperty(LOG, SystemProperties.FILE_ENCODING_KEY, SystemProperties.FILE_ENCODING);
            // The display name is forced to English so the log does not depend on the default
            // locale.
            logProperty(LOG, "default timezone", defaultTimeZone.getID() + " (" + defaultTimeZone.getDisplayName(Locale.ENGLISH) + ")");
            // Resolves the working directory to its canonical path; an IOException here ends up in
            // the catch block.
            logProperty(LOG, "execution dir", new File(".").getCanonicalFile());
            // A null code source throws here and is reported by the catch block.
            logProperty(LOG, "code source location", Diagnostics.class.getProtectionDomain().getCodeSource().getLocation());
        }
        catch (Throwable ex) {
            LOG.warn("failed to log general application info", ex);
        }
    }

    /**
     * Log a message as DEV warning if {@link AppConfig#isDevModeDetected()} is enabled
     * and the {@link AppConfig#getTaxYear()} is greater or equal than the specified tax year.
     * 
     * @param taxYear tax year
     * @param msg message text
     */
    public static void logDevAtLevel(int taxYear, String msg)
    {
        // DEV warnings are only written in dev mode; otherwise the call does nothing.
        if (AppConfig.getInstance().isDevModeDetected())
        {
            int configTaxYear = AppConfig.getInstance().getTaxYear();
            // Logs when the configured tax year is equal to or later than the given one.
            if (configTaxYear >= taxYear)
            {
                LOG.warn("********** DEV: " + msg + "  at " + currentLocation());
            }
        }
    }
    
    /**
     * Log a message as DEV warning if {@link AppConfig#isDevModeDetected()} is enabled
     * and the current date is on or after the specified date.
     * 
     * @param endOfDevelopment date from which on the message is logged
     * @param msg message text
     */
    public static void logDevBefore(LocalDate endOfDevelopment, String msg)
    {
        if (AppConfig.getInstance().isDevModeDetected())
        {
            LocalDate now = LocalDate.now();
            // Logs on endOfDevelopment itself and on every later day, using today in the default
            // time zone.
            if (now.compareTo(endOfDevelopment) >= 0)
            {
                LOG.warn("********** DEV: " + msg + "  at " + currentLocation());
            }
        }
    }

    /**
     * Log a '> here'.
     */
    public static void logHere()
    {
        LOG.info("> here: " + currentLocation());
    }

    /**
     * Log a '> here' using the toString() method of the provided object.
     * 
     * @param obj
     *        obj for toString()
     */
    public static void logHereWith(Object obj)
    {
        LOG.info("> here: " + currentLocation() + " - " + obj);
    }

    /**
     * Get the file, class and method name of the current location.
     * 
     * @return class.method(file:line)
     */
    public static String currentLocation()
    {
        // Index 0 is this method and 1 its caller, so index 2 is the code that called that caller;
        // e.g. for logHere it is the line that called logHere.
        StackTraceElement e = new Exception().getStackTrace()[2];
        return formatLocation(e);
    }

    /**
     * Get the file, class and method name of a location within the call stack.
     * 
     * @param level level in the call stack
     * @return class.method(file:line)
     */
    public static String locationAt(int level)
    {
        // Level 0 is this method and 1 its caller; a level beyond the stack depth throws
        // ArrayIndexOutOfBoundsException.
        StackTraceElement e = new Exception().getStackTrace()[level];
        return formatLocation(e);
    }

    /**
     * Format a stack entry.
     * 
     * @param e stack entry
     * @return formatted string
     */
    private  static String formatLocation(StackTraceElement e)
    {
        String fileName = e.getFileName();
        String className = e.getClassName();
        String methodName = e.getMethodName();
        // The line number is negative when unknown, and a missing file name is printed as "null".
        int lineNumber = e.getLineNumber();
        return className + "." + methodName + "(" + fileName + ":" + lineNumber + ")";
    }
    
    /**
     * Log system property.
     * 
     * @param logger
     *       java.util.logging logger
     * @param propName
     *        property name
     * @param value
     *        property value
     */
    public static void logProperty(java.util.logging.Logger logger, String propName, Object value)
    {
        // Overload for java.util.logging loggers, using the same column format as the slf4j
        // version.
        logger.info(String.format(PROPERTY_FORMAT, propName, value));
    }

    /**
     * Log system property.
     * 
     * @param logger
     *       slf4j logger
     * @param propName
     *        property name
     * @param value
     *        property value
     */
    public static void logProperty(Logger logger, String propName, Object value)
    {
        logger.info(String.format(PROPERTY_FORMAT, propName, value));
    }

    /**
     * Log boolean system property.
     * 
     * @param propName
     *        property name
     * @param value
     *        property value
     */
    public static void logProperty(Logger logger, String propName, boolean value)
    {
        // The primitive overloads box the value and delegate, so every type uses the same format.
        Diagnostics.logProperty(logger, propName, Boolean.valueOf(value));
    }

    /**
     * Log int system property.
     * 
     * @param propName
     *        property name
     * @param value
     *        property value
     */
    public static void logProperty(Logger logger, String propName, int value)
    {
        Diagnostics.logProperty(logger, propName, Integer.valueOf(value));
    }

    /**
     * Log long system property.
     * 
     * @param propName
     *        property name
     * @param value
     *        property value
     */
    public static void logProperty(Logger logger, String propName, long value)
    {
        Diagnostics.logProperty(logger, propName, Long.valueOf(value));
    }

    /**
     * Log float system property.
     * 
     * @param propName
     *        property name
     * @param value
     *        property value
     */
    public static void logProperty(Logger logger, String propName, float value)
    {
        Diagnostics.logProperty(logger, propName, Float.valueOf(value));
    }

    /**
     * Log double system property.
     * 
     * @param propName
     *        property name
     * @param value
     *        property value
     */
    public static void logProperty(Logger logger, String propName, double value)
    {
        Diagnostics.logProperty(logger, propName, Double.valueOf(value));
    }
}
