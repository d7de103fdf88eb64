/*
 * Wraps one boolean as a PDF object. It is written as the keyword true or false and serialized as
 * a single boolean value.
 */
package com.beltavia.jtax.pdf.cos;

import com.beltavia.jtax.pdf2.CountingOutputStream;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A PDF Boolean object.
 *
 */
public class PdfBoolean extends PdfObject {

	private static final Logger logger =
        LoggerFactory.getLogger(PdfBoolean.class.getName());
	
    private boolean value;

    /**
     * The package-private constructor leaves value false until readData sets it.
     */
    PdfBoolean() {
	}

    /**
     * Constructor
     * @param value
     */
	public PdfBoolean(boolean value) {
		this.value = value;
	}

	@Override
	public byte type() {
		return 1;
	}
	
	/**
	 * Gets the value.
	 * @return
	 */
	public boolean getValue() {
		return value;
	}

	@Override
	public String toString() {
		// Gives the same text that writeContent emits.
		return new Boolean(value).toString();
	}

	public Object toObject() {
		return new Boolean(value);
	}
	
    @Override
    public void writeContent(CountingOutputStream out, 
    	PageMetrics writeState) throws IOException 
    {
        if (value) {
        	out.writeString("true");
        } else {
        	out.writeString("false");        	
        }
    }
	
    /** 
     * Serializes the value.
     */
    @Override
    protected void writeData(DataOutputStream out) throws IOException {
        // writeBoolean stores one byte, and readData must read it back with readBoolean at the
        // same stream position.
        out.writeBoolean(value);
    }
    
    /**
     * Reads the value.
     */
    @Override
    protected void readData(DataInputStream in) throws IOException {
        value = in.readBoolean();
    }
}
