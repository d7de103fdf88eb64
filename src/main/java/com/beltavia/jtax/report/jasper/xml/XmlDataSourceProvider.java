package com.beltavia.jtax.report.jasper.xml;

import com.beltavia.jtax.report.jasper.LocaleAware;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRDataSourceProvider;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JRQuery;
import net.sf.jasperreports.engine.JRValueParameter;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRXmlDataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * The abstract JRDataSourceProvider implementation that supplies xml based data sources,
 * one per locale.
 * 
 */
public abstract class XmlDataSourceProvider implements LocaleAware, JRDataSourceProvider {
	private static final Logger log = LoggerFactory.getLogger(XmlDataSourceProvider.class);
	
	private static final String QUERY_LANGUAGE = "xPath";
	
	/** The data sources used. */
	private final Map<Locale, JRXmlDataSource> dataSources = new HashMap<Locale, JRXmlDataSource>();
	
	/** The locale. */
	private Locale locale = null;
	
	/**
	 * {@inheritDoc}  
	 */
	@Override
	public void setLocale(Locale locale) {
		// Only data sources created after this call get the new locale. Those already cached keep
		// the locale they were built with.
		this.locale  = locale;
	}
	
	
	/** The lenient flag; it is only stored by this class. */
	private boolean lenient = false;
		
	/**
	 * Creates the document used to fill the report.
	 * 
	 * @param locale  the locale.
	 * @return the document
	 */
    protected abstract Document createDocument(Locale locale);
	
	/**
	 * Creates a new datasource for the given locale.
	 * 
	 * @param locale  the locale of the datasource to create.
	 * @return the created datasource, or null if it cannot be created
	 */
	private JRXmlDataSource createDataSource(Locale locale) {
        // Any failure is logged and null is returned. getDataSource caches that null under the
        // locale and does not retry.
        JRXmlDataSource dataSource = null;
        try {
            dataSource = new XmlReportDataSource(createDocument(locale));
            dataSource.setDatePattern("yyyy-MM-dd");
            // The source gets the provider's locale, not the locale argument, which only selects
            // the document; numbers are read in the data's own format (XmlReportDataSource).
            if (this.locale != null) {
                dataSource.setLocale(this.locale);
            }
        } catch (Throwable t) {
            log.error("Unexpected", t);
        }
        return dataSource;
	}
	
	/**
	 * Writes the document to a xml stream.
	 * 
	 * @param  locale locale to use to create the document
	 * @param out the output stream to write the xml to
	 */
	public void writeXml(Locale locale, OutputStream out) {
	    try {
	        // Failures are logged, not thrown, so the stream may be left empty or partly written.
	        JRXmlDataSource dataSource = getDataSource(locale);
	        if (dataSource != null) {
	            Document doc = dataSource.subDocument();
	            transform(doc, out);
	        }
	    } catch (Throwable t) {
	        log.warn("Unexpected", t);
	    }
	}
	
	/**
	 * Returns the data source for the locale, creating it on first use.
	 * 
	 * @param locale  the locale to use
	 * 
	 * @return  the data source 
	 */
	protected JRXmlDataSource  getDataSource(Locale locale) {
		// containsKey is used so that a cached null counts as present. A null locale is a valid
		// key.
		if (!dataSources.containsKey(locale)) {
			dataSources.put(locale, createDataSource(locale));
		}
		return dataSources.get(locale);
	}
	
	/* 
	 *  Method required by JRDataSourceProvider
	 */
	public boolean supportsGetFieldsOperation() {
		// Field discovery is not offered, so getFields returns null.
		return false;
	}

	/* 
	 *  Method required by JRDataSourceProvider
	 */
	public JRField[] getFields(JasperReport report) throws JRException, UnsupportedOperationException {
		return null;
	}
	
	/**
	 * Returns the Locale of the datasource. This method looks for the REPORT_LOCALE value parameter in the
	 * parameters of the report and returns its value if found. Otherwise, the set locale or, if none is set,
	 * the default locale is returned.
	 * 
	 * @param report  the JasperReport design
	 * 
	 * @return  the locale to use
	 */
	protected Locale resolveLocale(JasperReport report) {
		try {
			JRParameter[] details = report.getParameters();
			if (details != null) {
				for (JRParameter parameter : details) {
					if (JRParameter.REPORT_LOCALE.equals(parameter.getName()) 
							&& (parameter instanceof JRValueParameter)) {
						// A REPORT_LOCALE value parameter takes precedence over the locale set on
						// the provider. A value that is not a Locale fails the cast, is logged,
						// and the code falls back below.
						return (Locale) ((JRValueParameter) parameter).getValue();
					}
				}
			}
		} catch (Throwable t) {
			log.warn("Unexpected", t);
		}
		
		return (locale != null ? locale : Locale.getDefault());
	}
	
	/**
	 * Creates the datasource for the given report, using the report query as xPath select expression if present.
	 * 
	 * @param report  the report design
	 * 
	 * @return  the XML data source 
	 */
	@Override
	public JRDataSource create(JasperReport report) throws JRException {
		String xPathQuery = null;
		JRQuery q = report.getQuery();
		if (q != null) {
			// Another query language only causes a warning. Its text is still used as the select
			// expression.
			if (!QUERY_LANGUAGE.equalsIgnoreCase(q.getLanguage())) {
				log.warn("Report query language should be " + QUERY_LANGUAGE + ". Found " + q.getLanguage());
			}
			xPathQuery = q.getText();
		}
		JRXmlDataSource xmlDataSource =  getDataSource(resolveLocale(report));
		if (xmlDataSource == null) {
			throw new JRException("No XML data source available for the report locale");
		}
		// Every call returns a new data source over the cached document, so repeated fills start
		// from the first record. A null or empty query uses the source's default selection.
		if (xPathQuery != null && xPathQuery.length() != 0) {
			xmlDataSource = xmlDataSource.dataSource(xPathQuery);
		} else {
			xmlDataSource = xmlDataSource.dataSource();
		}
		return xmlDataSource;
	}
	
	/* 
	 *  Method required by JRDataSourceProvider
	 */
	public void dispose(JRDataSource dataSource) throws JRException {
		// nothing to release
	}

	/**
	 * Returns the lenient flag.
	 * 
	 * @return  the lenient
	 */
	public boolean isLenient() {
		return lenient;
	}

	/**
	 * Sets the lenient flag.
	 * 
	 * @param lenient the lenient to set
	 */
	public void setLenient(boolean lenient) {
		this.lenient = lenient;
	}
	
	public Locale getLocale() {
        return locale;
    }
    
    public void transform(Document xml, OutputStream os) {
        try {
            TransformerFactory factory = TransformerFactory.newInstance();
            Transformer transformer = factory.newTransformer();
            // Indented output only affects layout. The content written is unchanged.
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            Source source = new DOMSource(xml);
            Result result = new StreamResult(os);
            transformer.transform(source, result);
        } catch (Throwable t) {
            log.warn("Unexpected", t);
        }
    }
}
