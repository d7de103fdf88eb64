/*
 * Wraps a raw paper-size byte as a MediaSizeName, letting getSizeName return the standard constant
 * at that table index, or the wrapper itself beyond the table.
 */
package com.beltavia.jtax.barcode;

import javax.print.attribute.standard.MediaSizeName;

/**
 * paper size wrapper
 */
class PaperSize extends MediaSizeName
{

    private static final long serialVersionUID = -4904925808647257618L;

    public PaperSize(byte value)
    {
        super(value);
    }
    public MediaSizeName getSizeName()
    {
        MediaSizeName[] table = (MediaSizeName[])getEnumValueTable();
        if (getValue() < table.length)
            return table[getValue()];
        return this;
    }
}
