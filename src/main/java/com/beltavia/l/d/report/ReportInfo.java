/*
 * Version and build constants, plus -1 marking an absent value.
 */
package com.beltavia.l.d.report;

import java.util.Date;

public interface ReportInfo {

	String VERSION = "20.1.1";

	Date BUILD_DATE = new Date(1588606663185L);
	String BUILD_TIME = "04.05.2020 17:37";
	int NO_VALUE = -1;
}
