package com.beltavia.jtax.report.jasper.xml;

import java.io.File;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.data.JRXmlDataSource;
import net.sf.jasperreports.engine.util.JRXmlUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * A JRXmlDataSource that converts numbers in the data's own format (a "." decimal point, as the
 * return's XML writes them whatever the print's locale) and dates with the date pattern. Values
 * that cannot be parsed are logged and returned as null.
 * 
 */
public class XmlReportDataSource extends JRXmlDataSource {
    private static final Logger log = LoggerFactory.getLogger(XmlReportDataSource.class);
    
    /**
     * Kept so that sub-sources evaluate their expression against this whole document, not against
     * the current record.
     */
    private Document document;

    public XmlReportDataSource(File file) throws JRException {
        this(file, ".");
    }   
    
    public XmlReportDataSource(InputStream inputStream) throws JRException {
        this(inputStream, ".");
    }
    
    public XmlReportDataSource(String reportFileName) throws JRException {
        this(reportFileName, ".");
    }

    public XmlReportDataSource(Document document, String selectExpression) throws JRException {
        super(document, selectExpression);
        this.document = document;
    }

    public XmlReportDataSource(InputStream inputStream, String selectExpression) throws JRException {
        this(JRXmlUtils.parse(new InputSource(inputStream)), selectExpression);
    }

    public XmlReportDataSource(String reportFileName, String selectExpression) throws JRException {
        this(JRXmlUtils.parse(reportFileName), selectExpression);
    }

    public XmlReportDataSource(File file, String selectExpression) throws JRException {
        this(JRXmlUtils.parse(file), selectExpression);
    }

    public XmlReportDataSource(Document document) throws JRException {
        super(document, ".");
        this.document = document;
    }

    @Override
    public JRXmlDataSource dataSource(String selectExpression) throws JRException {
        XmlReportDataSource ds = new XmlReportDataSource(document, selectExpression);
        // Copies the text settings, so the sub-source parses numbers and dates the same way as
        // this one.
        ds.setTextAttributes(this);
        return ds;
    }
    
    protected Object convertStringValue(String textValue, Class<?> clazz) {
        Object result = null;
        if (String.class.equals(clazz)) {
            result = textValue;
        } else if (Number.class.isAssignableFrom(clazz)) {
            // Not the print's locale: French would read "120.50" as 120, German as 12050. Parsing
            // stops at the first character that cannot be read, so "12abc" gives 12.
            DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(Locale.ROOT);
            try {
                Number number = format.parse(textValue.trim());
                // convertNumber narrows or widens the parsed value to the requested Number class.
                result = convertNumber(number, clazz);
            } catch (Exception e) {
                // no result is set
                log.warn("unexpected", e);
            } 
        } else if (Date.class.isAssignableFrom(clazz)) {
            try {
                // A new format is made on every call because SimpleDateFormat is not thread-safe.
                // The pattern is set by the provider.
                result = new SimpleDateFormat(getDatePattern()).parse(textValue.trim());
            } catch (ParseException e) {
                log.warn("unexpected", e);
            }
        } else if (Boolean.class.equals(clazz)) {
            // Anything other than "true", in any case, gives FALSE. A null value gives FALSE as
            // well.
            result = Boolean.valueOf(textValue);
        }
        // Classes not handled above, and values that fail to parse, give null.
        return result;
    }
}
