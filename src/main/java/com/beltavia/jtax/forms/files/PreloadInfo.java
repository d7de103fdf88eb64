/*
 * Gives read access to namespace forms from the preload file in a given directory, through a
 * FormsHolder that is either passed in or read by load. When loading fails the holder stays null,
 * and getForm returns null for every key.
 */
package com.beltavia.jtax.forms.files;

import com.beltavia.jtax.barcode.TaxForm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the forms read from the preload info file.
 *
 */
public class PreloadInfo {
	private static final Logger logger = LoggerFactory.getLogger(PreloadInfo.class);
	public static final String FILE_NAME = "preload.info";
	private FormsHolder forms = null;

	public PreloadInfo(FormsHolder forms) {
		this.forms = forms;
	}

	public PreloadInfo(String baseDir) {
		load(baseDir);
	}

	public void clear() {
		forms.clear();
	}

	public static String getFilePath(String baseDir) {
		// Doubled slashes are collapsed anywhere in the result, so "base/" gives
		// "base/preload.info" and a leading "//" becomes "/".
		String preloadInfoFilePath = baseDir + "/" + PreloadInfo.FILE_NAME;
		preloadInfoFilePath = preloadInfoFilePath.replaceAll("//", "/");
		return preloadInfoFilePath; 
	}

	/**
	 * @param baseDir
	 *          directory containing the preload info file
	 */
	private void load(String baseDir) {
		final String preloadInfoFilePath = getFilePath(baseDir);
		FormsHolder stored = new FormsHolder();
		final boolean ok = stored.loadFile(preloadInfoFilePath);
		if (ok) {
			this.forms = stored;
		} else {
			logger.warn("failed to read preload info. make sure that file '" + preloadInfoFilePath + "' is available.");
		}
	}

	public TaxForm getForm(String key) {
		if (forms != null) {
			return forms.getForm(key);
		} else {
			return null;
		}
	}

}
