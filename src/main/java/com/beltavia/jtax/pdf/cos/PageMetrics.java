/*
 * Holds the state of one PDF write pass. It hands out object numbers, and writeIndirect stamps
 * each written object with the pass timestamp so that writeChildren can skip objects it has
 * already written.
 */
package com.beltavia.jtax.pdf.cos;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PageMetrics {
	private static final Logger logger = LoggerFactory.getLogger(PageMetrics.class.getName());
    private int counter;
    private long timestamp;
    private EncryptionDictionary document;

    public PageMetrics(int counter, EncryptionDictionary document) {
        this.counter = counter;
        this.document = document;
        this.timestamp = System.currentTimeMillis();
    }

    public int nextNumber() {
        // The increment happens after the read, so a metrics built with counter 1 hands out 1,
        // then 2, then 3.
        return counter++;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public PdfObject resolve(PdfObject obj) {
	    // Follows chained references to the first non-reference; a reference with a null target
	    // yields null.
	    while (obj!=null && obj instanceof PdfReference) {
		    obj = ((PdfReference)obj).getTarget();
	    }
		
	    return obj;
    }
	
	public EncryptionDictionary getDocument() {
		return document;
	}

}
