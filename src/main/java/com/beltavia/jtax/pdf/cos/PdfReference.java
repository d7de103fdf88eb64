/*
 * Points at another PdfObject so that it is written as an indirect object. PdfObject.serialize
 * writes the target in place of a reference, so writeData and readData are never reached through
 * that path.
 */
package com.beltavia.jtax.pdf.cos;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import com.beltavia.jtax.pdf2.CountingOutputStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PdfReference extends PdfObject {
    private static final Logger logger = LoggerFactory.getLogger(PdfReference.class.getName());
    private PdfObject target;

    PdfReference() {
    }

	public PdfReference(PdfObject target) {
		this.target = target;
	}

	@Override
	public byte type() {
		return TYPE_REFERENCE;
	}

	public PdfObject getTarget() {
		return target;
	}

	@Override
	public void writeContent(CountingOutputStream out, PageMetrics metrics)
			throws IOException {
		// Requires that the target was already written with writeIndirect, which assigns its
		// number; object number 5 gives "5 0 R".
		out.writeString(target.getObjectNumber() + " 0 R");
	}

	@Override
	protected void writeData(DataOutputStream stream) throws IOException {
		// References are resolved while serialization. They are never written
		// out.
		throw new IOException();
	}

	@Override
	protected void readData(DataInputStream stream) throws IOException {
		// References are resolved while serialization. They are never read in.
		throw new IOException();
	}

	@Override
	public void release() {
		// Releases the target and drops the link, so a second call does nothing.
		if (target != null) {
			target.release();
			target = null;
		}
	}

}
