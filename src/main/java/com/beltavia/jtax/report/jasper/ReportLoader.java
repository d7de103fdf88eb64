package com.beltavia.jtax.report.jasper;

import com.beltavia.jtax.util.ClasspathResourceLocator;
import com.beltavia.jtax.util.ResourceLocator;
import com.beltavia.jtax.util2.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.design.JRDesignQuery;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.xml.JRXmlLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads a report design from the file system or the classpath and returns it compiled. Compiled reports are
 * cached by name, entry index and locale.
 * 
 */
public class ReportLoader implements com.beltavia.m.loader.ReportLoader {
    private static final Logger log = LoggerFactory.getLogger(ReportLoader.class);

    private final boolean fromClasspath;
    
    private final Map<ReportParameter, ?> parameters;
    
    /**
     * The key holds the index, the name and the locale, as the design is chosen by the locale's
     * language. Soft references let the collector drop entries, which are then recompiled.
     */
    private Map<String, SoftReference<JasperReport>> cache;

    /**
     * Creates a new instance of ReportLoader.
     * 
     * @param params the list of parameters
     * @param fromClasspath true if the report should be loaded from classpath, otherwise by using a plain InputStream
     */
    public ReportLoader(Map<ReportParameter, ?> params, boolean fromClasspath) {
        this.parameters = params;
        this.fromClasspath = fromClasspath;
        this.cache = new HashMap<String, SoftReference<JasperReport>>();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JasperReport loadReport(String name) throws JRException {
        // An index of -1 leaves the query text unformatted, and the default locale is used.
        return compileReport(name, -1, Locale.getDefault());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JasperReport loadReport(String name, int entryIndex) throws JRException {
        return compileReport(name, entryIndex, Locale.getDefault());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JasperReport loadReport(String name, Locale locale) throws JRException {
        return compileReport(name, -1, locale);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public JasperReport loadReport(String name, int entryIndex, Locale locale) throws JRException {
        return compileReport(name, entryIndex, locale);
    }

    /**
     * Compiles the report with the index and the locale. Returns the cached report if a report with the same
     * name, index and locale has already been compiled before.
     * 
     * @param name name of report
     * @param entryIndex index of the report to compile
     * @param locale locale of the report to compile
     * @return the compiled report
     * @throws JRException if the report cannot be found or compiled
     */
    private JasperReport compileReport(String name, int entryIndex, Locale locale) throws JRException {
        // The stream is opened before the cache lookup, so a design that can no longer be opened
        // fails even when a compiled copy is cached.
        InputStream is = openStream(name, locale);
        if (is != null) {
            String key = formatCacheKey(name, entryIndex, locale);
            SoftReference<JasperReport> ref = cache.get(key);
            if (ref != null) {
                JasperReport report = ref.get();
                if (report != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        log.warn("Report stream '" + name + "' cannot be closed.", e);
                    }
                    return report;
                }
            }
            
            // insert the 1-based entry index into the query text
            JasperDesign design = JRXmlLoader.load(is);
            if (entryIndex >= 0) {
                JRDesignQuery query = (JRDesignQuery) design.getQuery();
                if (query != null) {
                    String xPath = query.getText();
                    if (xPath != null) {
                        // MessageFormat replaces {0} with the 1-based index, so entryIndex 2 gives
                        // "3". Single quotes in the query are MessageFormat escapes and must be
                        // doubled.
                        query.setText(MessageFormat.format(xPath, String.valueOf((entryIndex + 1))));
                    }
                }
            }
            JasperReport report = JasperCompileManager.compileReport(design);
            cache.put(key, new SoftReference<JasperReport>(report));
            return report;
        }
        throw new JRException("Report design not found: " + name);
    }

    /**
     * Opens a new inputstream of the given jrxml report, falling back to the design without language suffix.
     * 
     * @param name name of the report to open
     * @param locale the locale to retrieve
     * @return the InputStream, or null if it cannot be opened
     */
    private InputStream openStream(String name, Locale locale) {
        // The language-specific design is tried first, then the one without a suffix. With
        // REPORT_PATH "./reports/", name "tax" and German, the order is "./reports/tax_de.jrxml",
        // then "./reports/tax.jrxml". The country is ignored.
        String path = buildPath(name, locale);
        InputStream is = null;
        if (fromClasspath) {
            is = createLoader().openStream(path);
            if (is == null) {
                path = buildPath(name, null);
                is = createLoader().openStream(path);
            }
        } else {
            File file = new File(path);
            // If the fallback file is also missing, FileNotFoundException is logged and null is
            // returned, which compileReport turns into a JRException.
            if (!file.exists()) {
                path = buildPath(name, null);
                file = new File(path);
            }
            try {
                is = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                log.warn("unexpected. Report file '" + name + "' cannot be loaded.", e);
            }
        }
        return is;
    }
    
    /**
     * Creates the locator used to load reports from the classpath.
     * 
     * @return a new ResourceLocator
     */
    public ResourceLocator createLoader() {
        return new ClasspathResourceLocator();
    }

    /**
     * Builds the path to the report with the given locale. The language is appended as a suffix like "_en".
     * When loading from the classpath, a leading "." of "./" is removed.
     * 
     * @param name name of the report
     * @param locale the locale, or null for no language suffix
     * @return the path to the report
     */
    private String buildPath(String name, Locale locale) {
        // REPORT_PATH must be present and a String. It is used as a prefix with no separator
        // added, so it needs its own trailing slash.
        StringBuffer pathBuilder = new StringBuffer((String) parameters.get(ReportParameter.REPORT_PATH));
        pathBuilder.append(name);
        if (locale != null) {
            pathBuilder.append("_");
            pathBuilder.append(locale.getLanguage());
        }
        pathBuilder.append(getExtension());
        String path = pathBuilder.toString();
        if (fromClasspath) {
            // Only the dot is dropped, so "./reports/tax.jrxml" becomes "/reports/tax.jrxml".
            if (TextUtils.startsWithIgnoreCase(path, "./")) {
                path = path.substring(1);
            }
        }
        return path;
    }
    
    /**
     * Returns the extension.
     * 
     * @return the file extension including the . character
     */
    private String getExtension() {
        return ".jrxml";
    }

    /**
     * Formats the cache key.
     * 
     * @param name the name of the report
     * @param index the index of the report
     * @param locale the locale of the report
     * @return the cache key for the given values
     */
    private String formatCacheKey(String name, int index, Locale locale) {
        // Index -1, name "tax" and German give "(-1) tax de".
        return "(" + String.valueOf(index) + ") " + name + " " + locale;
    }
  
}
