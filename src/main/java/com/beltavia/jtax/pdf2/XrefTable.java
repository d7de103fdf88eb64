/*
 * Collects object offsets as objects are written and emits them as a PDF cross-reference section.
 */
package com.beltavia.jtax.pdf2;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XrefTable {
    private static final Logger logger =  LoggerFactory.getLogger(XrefTable.class.getName());
	
	private Vector<XrefEntry> entries = new Vector<XrefEntry>();
	
	public void addEntry(int objectnum, long offset) {
		entries.addElement(new XrefEntry(objectnum, offset));
	}
	
	public int size() {
		return entries.size();
	}
	
	/**
	 * Returns the count taken before writing, which is where the section starts. Sorted entries
	 * are written by position under one subsection starting at object 0, so the i-th entry stands
	 * for object i+1; three entries give the header 0 4.
	 */
	public long writeXref(CountingOutputStream cout) throws IOException {
		long ret = cout.getCount();
		// Create Cross-Reference Table
		// Sort by object number, so that the entries are written in order
		Collections.sort(entries);

		cout.writeString("xref\n0 " + (entries.size() + 1) + "\n");
		// Object 0
		cout.writeString("0000000000 65535 f \n");

		DecimalFormat aformatter = new DecimalFormat("0000000000");
		for (int i = 0; i < entries.size(); i++) {
			XrefEntry entry = (XrefEntry) entries.elementAt(i);
			// Each line is ten offset digits, generation 00000 and n, twenty bytes in all with its
			// space and newline.
			cout.writeString(aformatter.format(entry.getOffset()) + " 00000 n \n");
		}
		cout.writeString(" \n");

		return ret;
	}
}
