/*
 * Font dictionary that differs from PdfDictionary only in the type code it reports.
 */
package com.beltavia.jtax.pdf.cos;

/**
 * Font dictionary (/Type /Font): a dictionary with its own type code, so a serialized object
 * tree brings a font back as a font.
 */
public class PdfFont extends PdfDictionary {

    @Override
    public byte type() {
        return TYPE_FONT;
    }
}
