/*
 * Represents a PDF name. Equality and hashing go by the stored string, so equal names behave as
 * one map key. Output adds a leading slash and escapes spaces.
 */
package com.beltavia.jtax.pdf.cos;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import com.beltavia.jtax.pdf2.CountingOutputStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PdfName extends PdfObject {
    private static final Logger logger = LoggerFactory.getLogger(PdfName.class.getName());
    private String value;

    PdfName() {
    }

	public PdfName(String value) {
		this.value = value;
	}

	@Override
	public byte type() {
		return TYPE_NAME;
	}

	public String getValue() {
		return value;
	}

	@Override
	public boolean equals(Object other) {
		if (other != null && other instanceof PdfName) {
			return value.equals(((PdfName) other).value);
		} else {
			return false;
		}		
	}
	
	@Override
	public int hashCode() {
		return value.hashCode();
	}

	@Override
	public String toString() {
		return value;
	}

	public Object toJavaObject() {
		return value;
	}

	@Override
	public void writeContent(CountingOutputStream out, PageMetrics metrics)
			throws IOException {
		int i;
		// Names without spaces are written whole, so "Type" becomes "/Type", while "My Font" is
		// written character by character as "/My#20Font".
		if (value.indexOf(' ') == -1) {
			out.writeString("/" + value);
		} else {
			// Spaces in names are written as the escape sequence #20.
			out.write('/');
			for (i = 0; i < value.length(); i++) {
				if (value.charAt(i) != ' ') {
					out.write(value.charAt(i));
				} else {
					out.writeString("#20");
				}	
			}
		}
	}

	@Override
	protected void writeData(DataOutputStream stream) throws IOException {		
		// writeUTF stores a two-byte length and then modified UTF-8, which is the layout readData
		// reads back.
		stream.writeUTF(value);		
	}

	@Override
	protected void readData(DataInputStream stream) throws IOException {		
		value = stream.readUTF();
	}

}
