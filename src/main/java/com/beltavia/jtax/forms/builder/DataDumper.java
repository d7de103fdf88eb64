/*
 * Writes diagnostic text or bytes to files, but only in development mode and only when a dump
 * folder is configured; otherwise the calls return without effect. Text dumps get a generated file
 * name and use UTF-8 unless an encoding is given. Failures are logged rather than thrown.
 * DumpCollector is a separate helper that writes data supplied by a subclass to its own chosen
 * file, without checking the mode.
 */
package com.beltavia.jtax.forms.builder;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.util2.IoUtils;
import com.beltavia.jtax.util2.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataDumper {
	private static final Logger logger = LoggerFactory.getLogger(DataDumper.class.getName());
	
	/**
	 * Creates a real temp file only to take its unique name. That file stays in the temp
	 * directory, and the name is reused in the dump folder. On failure the fixed name is returned,
	 * so later dumps then overwrite each other.
	 */
	private static String createTempName() {
		try {
			File temp = File.createTempFile("barcode_", ".txt");
			return temp.getName();
		} catch (IOException e) {
			logger.warn("Failed to create name of temporary file.", e);
		}
		return "barcode_.txt";
	}
	
	public static void dumpText(String text) {
		String name = createTempName();
		String encoding = "UTF-8";
		dumpTextWithEncoding(text, name, encoding);
	}

	public static void dumpTextAs(String text, String encoding) {
		dumpTextWithEncoding(text, createTempName(), encoding);
	}
	
	public static void dumpBytes(byte[] data, String fileName) {
		if (!AppConfig.getInstance().isDevModeDetected()) {
			return;
		}
		String folderPath = AppConfig.getInstance().getBarcodeDumpFolder();
		// A blank or missing folder disables dumping even in development mode.
		if (!TextUtils.isNotBlank(folderPath)) {
			return;
		}
		try {
			File file = new File(folderPath, fileName);
			IoUtils.writeBytesToFile(data, file);
			logger.info("dumped file to: " + file.getCanonicalPath());
		} catch (Throwable e) {
			// Catching Throwable means a failed dump never interrupts the caller.
			logger.warn("failed to dump data", e);
		}
	}
	
	public abstract static class DumpCollector {
		private String name;
		private File file;
		
		/**
		 * With no file given, save creates a temp file named after name on the first save and
		 * reuses it on later saves.
		 */
		public DumpCollector(String name) {
			this.name = name;
			this.file = null;
		}

		public DumpCollector(String name, String fileName) {
			this(name);
			String tmpDir = System.getProperty("java.io.tmpdir");
			this.file = new File(tmpDir, fileName);
		}

		public DumpCollector(String name, File file) {
			this(name);
			this.file = file;
		}
		
		public void save() {
			if (this.file == null) {
				try {
					this.file = File.createTempFile(this.name, ".txt");
				} catch (IOException e) {
					logger.warn("DumpCollector: Failed to create dump file.", e);
					return;
				}
			}
			
			try {
				FileOutputStream out = new FileOutputStream(this.file);
				writeData(out);
				out.flush();
				out.close();
				logger.info(this.name + " has been saved to file: " + this.file.getAbsolutePath());
			} catch (Exception e) {
				logger.warn("DumpCollector: Failed to dump data.", e);
			}
		}
				
		public abstract void writeData(OutputStream outputStream); 
	}
	
	public static void dumpTextWithEncoding(String text, String name, String encoding) {
		if (!AppConfig.getInstance().isDevModeDetected()) {
			return;
		}
		// In resume mode the text also goes to standard output before the folder check, so it is
		// printed even when no folder is configured.
		if (AppConfig.getInstance().isResumeMode()) {
			System.out.println(text);
		}
		String folderPath = AppConfig.getInstance().getBarcodeDumpFolder();
		if (!TextUtils.isNotBlank(folderPath)) {
			return;
		}
		try {
			File file = new File(folderPath, name);
			IoUtils.writeStringToFile(text, file, encoding);
			logger.info("dumped data to: " + file.getCanonicalPath());
		} catch (Throwable e) {
			logger.warn("failed to dump data", e);
		}
	}
	
}
