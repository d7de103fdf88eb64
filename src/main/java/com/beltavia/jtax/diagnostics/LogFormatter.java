/*
 * Formats java.util.logging records as one line each: timestamp, level padded to seven characters,
 * message padded to a hundred, then the thread name and the source class and method, ended by
 * CRLF, with the stack trace of any attached throwable written after it. installFormatter puts a
 * fresh instance on every handler of the root logger and opens those handlers to every level.
 */
package com.beltavia.jtax.diagnostics;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Single line formatter for java.util.logging records.
 */
public class LogFormatter extends Formatter
{
    private static final Logger LOG = LoggerFactory.getLogger(LogFormatter.class);
    
    private static final int LEVEL_WIDTH = 7;
    public static final int MESSAGE_WIDTH = 100;

    /**
     * Instance field, so each formatter, and so each handler set up by installFormatter, owns its
     * own pattern object; timestamps have second precision in the default time zone.
     */
    private SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public String format(LogRecord record)
    {
        StringBuffer sb = new StringBuffer();

        sb.append(DATE_FORMAT.format(new Date(record.getMillis())));

        // the level is padded to a fixed width
        String levelName = record.getLevel().getName();
        sb.append(' ');
        sb.append(levelName);
        // Example: INFO has length 4, so three spaces are added; WARNING already has 7 and gets
        // none.
        for (int len = levelName.length(); len < LEVEL_WIDTH; len++)
        {
            sb.append(' ');
        }

        sb.append(' ');
        sb.append(' ');

        // Messages shorter than MESSAGE_WIDTH are padded with spaces so the thread column lines
        // up; longer ones are written in full and push that column right.
        sb.append(record.getMessage());

        // the message is left-aligned
        for (int len = record.getMessage().length(); len < MESSAGE_WIDTH; len++)
        {
            sb.append(' ');
        }

        sb.append("          [");
        sb.append(Thread.currentThread().getName());
        sb.append("] at ");
        // source class/method
        sb.append(record.getSourceClassName());
        sb.append('.');
        sb.append(record.getSourceMethodName());
        sb.append("()\r\n");

        Throwable tr = record.getThrown();

        if (tr != null)
        {
            sb.append(stackTraceToString(tr));
            sb.append("\r\n");
        }

        return sb.toString();
    }

    /**
     * Returns the stack trace as String.
     * 
     * @param tr
     *            throwable
     * @return stack trace
     */
    private static String stackTraceToString(Throwable tr)
    {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        // Printing into a StringWriter keeps the full trace, causes included, as text that can be
        // appended to the line.
        tr.printStackTrace(pw);
        pw.close();
        return sw.toString();
    }
    
    /**
     * Install the formatter on all handlers of the root logger.
     */
    public static void installFormatter()
    {
        java.util.logging.Logger root = java.util.logging.Logger.getLogger("");
        for (Handler handler : root.getHandlers())
        {
            handler.setLevel(Level.ALL);
            handler.setFormatter(new LogFormatter());
        }
    }
}
