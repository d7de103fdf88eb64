package com.beltavia.jtax.g.i.printing;

import com.beltavia.jtax.paint.RenderedPage;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;

/**
 * Prints single attachment pages, each identified by a rendered page's section name and section
 * number.
 */
public interface AttachmentPrinter
{
    /** Returns the page format used for a given attachment.
     * (May be null if the attachment is not found.)
     */
    PageFormat getPageFormat(RenderedPage page);

    /** Returns true if printing was succesful; false for fatal errors.
     */
    boolean print(Graphics graphics, PageFormat pageFormat, RenderedPage page)
        throws IndexOutOfBoundsException, PrinterException;

    /**
     * Releases the resources held for printing.
     */
    void dispose();
}
