/*
 * Abstract base that pairs a name fixed at construction with a PdfObject model, which each
 * subclass builds in getModel.
 */
package com.beltavia.jtax.pdf2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.jtax.pdf.cos.PdfObject;

/**
 * Base class for PDF objects that have a name.
 */
public abstract class NamedObject {
    private static final Logger logger =  LoggerFactory.getLogger(NamedObject.class.getName());
	
	/** Name of Object. */
	private String name;

	public NamedObject(String name) {
		this.name = name;
	}

	/** Name of Object.
	@return Returns the name.
	 */
	public String getName() {
		return name;
	}
	
	public abstract PdfObject getModel();
}
