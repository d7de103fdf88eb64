/*
 * Pairs a PDF object number with its byte offset and orders entries by object number, so the
 * cross-reference table can be written in number order.
 */
package com.beltavia.jtax.pdf2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Simple class to handle object numbers and offset, to keep book of the 
 * PDF structure.
 */
public class XrefEntry implements Comparable {
    private static final Logger logger =  LoggerFactory.getLogger(XrefEntry.class.getName());
	
	/** The object number (starting by 1). The 0 object is written by the xref table itself. */
	private int objectNumber;
	/** The offset in the file. */
	private long offset;

	
	/**
	 * @param objectNumber Number of PDF object, starts with 1. Object 0 is always ignored. 
	 * @param offset Offset within the PDF file or stream
	 */
	public XrefEntry(int objectNumber, long offset) {
		super();
		this.objectNumber = objectNumber;
		this.offset = offset;
	}

	public int compareByNumber(XrefEntry o) {
		if (getObjectNumber() < o.getObjectNumber()) {
			return -1;
		} else if (getObjectNumber() > o.getObjectNumber()) {
			return 1;
		}
		return 0;
	}

	public long getOffset() {
		return offset;
	}

	public int getObjectNumber() {
		return objectNumber;
	}
	
	/**
	 * The raw Comparable argument is cast, so comparing with anything but an XrefEntry throws
	 * ClassCastException. Equal numbers compare as 0, and the stable Collections.sort keeps such
	 * entries in insertion order.
	 */
	public int compareTo(Object o) {
		return compareByNumber((XrefEntry) o);
	}
}
