/*
 * Loads a compiled JasperReport from a path, with overloads that add a report index, a locale or
 * both; failures surface as JRException.
 */
package com.beltavia.m.loader;

import java.util.Locale;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperReport;

public interface ReportLoader {

	JasperReport loadReport(String path, int reportIndex, Locale locale) throws JRException;

	JasperReport loadReport(String path, Locale locale) throws JRException;

	JasperReport loadReport(String path, int reportIndex) throws JRException;

	JasperReport loadReport(String path) throws JRException;
}
