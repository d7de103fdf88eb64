/*
 * Declares the output operations the node tree calls: paired start and end methods for elements,
 * sections, tables and rows, typed value writers taking a name, an optional prefix and a possibly
 * null value, and a call that writes a whole attribute map. Element2, Section, Table and Row each
 * call a start method, write their children and then the matching end method, so implementations
 * receive properly nested calls.
 */
package com.beltavia.jtax.xmlwriter;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.Map;

/**
 * The interface for writing data to a document. This are the methods needed to implement a writer.
 * 
 *
 */
public interface ReportWriter {
	public static final String IDENT = "ident";
	public static final String SEQUENCE = "sequence";
	public static final String MUNICIPALITY = "municipality";
	public static final String FIRST_NAME = "firstname";
	public static final String NAME = "name";
	public static final String ADDRESS = "address";
	public static final String ZIP = "zip";
	public static final String CITY = "city";

	void startDocument() throws IOException;

	void endRow() throws IOException;

	void startRow(Map<String, String> attributes) throws IOException;

	void endTable() throws IOException;

	void startTable(Map<String, String> attributes) throws IOException;

	void endSection(String name) throws IOException;

	void startSection(String name, Map<String, String> attributes) throws IOException;
	
	void endElement(String name) throws IOException;
	
	void startElement(String name, Map<String, String> attributes) throws IOException;

	/**
	 * Fields pass their stored Object unchanged, which is null when alwaysWrite forces output of
	 * an empty field.
	 */
	void writeDate(String name, String prefix, Object value) throws IOException;

	void writeBoolean(String name, String prefix, Object value) throws IOException;

	void writeString(String name, String prefix, Object value) throws IOException;

	void writeNumber(String name, String prefix, Object value) throws IOException;

	void writeAttributes(Map<String, String> attributes) throws IOException;

	/***
	 * Start creating/writing a new file.
	 * @param out
	 * @param fileNo
	 * @param fileTimestamp
	 */
	void startFile(OutputStream out, int fileNo, Date fileTimestamp) throws IOException;
}
