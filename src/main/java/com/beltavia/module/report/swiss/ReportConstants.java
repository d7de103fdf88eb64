/*
 * Holds one shared static integer constant, YEAR, fixed at 2021.
 */
package com.beltavia.module.report.swiss;

public class ReportConstants {
    public static final int YEAR = 2021;
}
