/*
 * Derives the shared start of report result file names from the configured database name plus an
 * underscore.
 */
package com.beltavia.module.report.ch.util;

import com.beltavia.jtax.config.AppConfig;

/**
 * Names of the files a report job writes.
 */
public class ReportFileNames {

	/**
	 * The start of a result file's name: the application's data name (module, tax year, type) and
	 * an underscore, e.g. "SZ_2020_NP_"; the caller appends the person id and the extension.
	 */
	public static String getFilePrefix(AppConfig settings) {
		return settings.getDatabaseName() + "_";
	}
}
