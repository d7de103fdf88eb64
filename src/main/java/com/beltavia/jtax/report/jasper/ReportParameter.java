/*
 * Keys of the parameter maps that report providers and loaders read.
 */
package com.beltavia.jtax.report.jasper;

public enum ReportParameter {
    TAX_YEAR, TAX_MODULE_CODE, RESOURCE_MAIN_PACKAGE, REPORT_PATH
}
