/*
 * Declares a source that supplies a data source provider and fills a named report design into a
 * print.
 */
package com.beltavia.jtax.report.jasper;

import java.util.Locale;

import net.sf.jasperreports.engine.JRDataSourceProvider;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

import com.beltavia.jtax.xml.registry.Component2;

public interface JasperReportSource extends Component2 {

    JRDataSourceProvider getDataSourceProvider() throws JRException;

    /**
     * A negative index means no entry index applies.
     */
    JasperPrint fill(JRDataSourceProvider dataSourceProvider, String jrxmlName, int index,
                     Locale locale) throws JRException;

    boolean isAvailable();

}
