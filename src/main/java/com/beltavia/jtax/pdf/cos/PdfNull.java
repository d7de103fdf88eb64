/*
 * Represents the PDF null value, written as the token null. For TYPE_NULL, PdfObject.create
 * returns the shared INSTANCE rather than a new object.
 */
package com.beltavia.jtax.pdf.cos;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import com.beltavia.jtax.pdf2.CountingOutputStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PdfNull extends PdfObject {

    private static final Logger logger = LoggerFactory.getLogger(PdfNull.class);
    public static final PdfNull INSTANCE = new PdfNull();
    private static final String NULL_TOKEN = "null";

    @Override
    public byte type() {
        return TYPE_NULL;
    }

    @Override
    public void writeContent(CountingOutputStream out, PageMetrics metrics) throws IOException {
        out.writeString(NULL_TOKEN);
    }

    @Override
    protected void writeData(DataOutputStream stream) throws IOException {
        // The payload is only the token, since the object has no state of its own.
        stream.writeUTF(NULL_TOKEN);
    }

    @Override
    protected void readData(DataInputStream stream) throws IOException {
        // Reads the token to consume it and discards it.
        stream.readUTF();
    }
}
