/*
 * Creates an attachment printer for a printer job and its print options; dispose releases the
 * factory.
 */
package com.beltavia.jtax.g.i.printing;

import com.beltavia.jtax.listing.PrintOptions;

import java.awt.print.PrinterJob;

public interface AttachmentPrinterFactory
{
    AttachmentPrinter createPrinter(
        PrinterJob job, PrintOptions options,
        boolean scale1To1);

    void dispose();
}
