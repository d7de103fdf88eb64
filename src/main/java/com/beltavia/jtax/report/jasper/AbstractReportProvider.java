package com.beltavia.jtax.report.jasper;


import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.sf.jasperreports.engine.JRDataSourceProvider;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each provider builds one ReportFactory on first use and keeps it. Later calls to setStrictMode
 * do not change a factory that already exists.
 */
public abstract class AbstractReportProvider implements JasperReportSource {
    private static final Logger log = LoggerFactory.getLogger(AbstractReportProvider.class);

    private static final String DATA_SOURCE_KEY = "DSP";
    private static final String REPORT_FACTORY_KEY = "ReportFactory";
    private static final String ENTRY_INDEX_KEY = "EntryIndex";
    private static final String TAX_YEAR_KEY = "TaxYear";

    private boolean strictMode;
    private com.beltavia.m.loader.ReportLoader reportFactory;

    @Override
    public JasperPrint fill(JRDataSourceProvider dataSourceProvider, String name, int entryIndex,
                            Locale locale) throws JRException {
        // The design is loaded before anything else, so a missing design throws JRException before
        // parameters are built or the data source is created.
        JasperReport report = getReportFactory().loadReport(name, entryIndex, locale);
        Map parameters = buildParameters(dataSourceProvider, entryIndex, locale);
        // The locale must be set before create(report). The data source built for a new locale
        // takes its locale from this value.
        if (dataSourceProvider instanceof LocaleAware) {
            ((LocaleAware) dataSourceProvider).setLocale(locale);
        }
        return JasperFillManager.fillReport(report, parameters, dataSourceProvider.create(report));
    }

    /**
     * Creates the parameters map used to fill the report.
     * @param dataSourceProvider datasource used for the report
     * @param entryIndex 0-based index of the entry, or a negative value if no entry index applies
     * @param locale the locale used to format the report
     * @return the parameters map
     */
    protected Map<String, Object> buildParameters(JRDataSourceProvider dataSourceProvider, int entryIndex,
                                                  Locale locale) {
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put(REPORT_FACTORY_KEY, getReportFactory());
        parameters.put(DATA_SOURCE_KEY, dataSourceProvider);
        // A negative index means there is no entry, so the key is left out and the report sees
        // null.
        if (entryIndex >= 0) {
            parameters.put(ENTRY_INDEX_KEY, entryIndex);
        }
        if (locale != null) {
            parameters.put(JRParameter.REPORT_LOCALE, locale);
        }
        Map<ReportParameter, ?> map = getParameters();
        // TAX_YEAR is always put, even when it is absent, in which case the value is null.
        // getParameters must not return null.
        parameters.put(TAX_YEAR_KEY, map.get(ReportParameter.TAX_YEAR));
        return parameters;
    }

    /**
     * Builds a new report factory.
     */
    protected com.beltavia.m.loader.ReportLoader createReportFactory() {
        // The strict mode flag becomes the loader's classpath flag. True loads designs from the
        // classpath, false loads them from the file system.
        return new ReportLoader(getParameters(), isStrictMode());
    }

    /**
     * Creates a new ReportFactory on the first call and returns the existing member at any following calls.
     * @return the ReportFactory
     */
    protected com.beltavia.m.loader.ReportLoader getReportFactory() {
        if (reportFactory == null) {
            reportFactory = createReportFactory();
        }
        return reportFactory;
    }

    protected abstract boolean isReportEnabled();

    protected abstract Map<ReportParameter, ?> getParameters();

    @Override
    public boolean isAvailable() {
        return true;
    }

    public boolean isStrictMode() {
        return strictMode;
    }

    public void setStrictMode(boolean value) {
        this.strictMode = value;
    }
}
