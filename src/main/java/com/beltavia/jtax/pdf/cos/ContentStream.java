/*
 * Collects operator bytes in a memory buffer while a page is drawn. getData() returns a copy of
 * what has been appended so far, and writeContent() hands the buffer to PdfStream just before
 * writing, so only data appended before that call is written.
 */
package com.beltavia.jtax.pdf.cos;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import com.beltavia.jtax.pdf2.CountingOutputStream;

/**
 * A page content stream that collects PDF operators while a page is drawn, e.g. appendLine("0 0 m")
 * adds the line "0 0 m\n". The collected bytes become the stream data when it is written.
 */
public class ContentStream extends PdfStream {

    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private boolean postScript;

    public ContentStream() {
        super(new byte[0]);
    }

    /** Appends one line of operators, ended by a line feed. */
    public void appendLine(String line) {
        // The line is encoded as ISO-8859-1, so characters outside Latin-1 become '?'; bytes in
        // any other encoding go through appendData.
        byte[] bytes = line.getBytes(StandardCharsets.ISO_8859_1);
        buffer.write(bytes, 0, bytes.length);
        buffer.write('\n');
    }

    /** Appends raw operator data as it stands. */
    public void appendData(byte[] data) {
        if (data != null) {
            buffer.write(data, 0, data.length);
        }
    }

    /** Marks the stream as drawn for PostScript output: it is then written uncompressed. */
    public void setPostScript() {
        postScript = true;
    }

    @Override
    public byte[] getData() {
        return buffer.toByteArray();
    }

    @Override
    protected boolean isWritable() {
        // The PostScript flag overrides the inherited check, and once set it is never cleared.
        return !postScript && super.isWritable();
    }

    @Override
    public void writeContent(CountingOutputStream out, PageMetrics metrics) throws IOException {
        setData(buffer.toByteArray());
        super.writeContent(out, metrics);
    }
}
