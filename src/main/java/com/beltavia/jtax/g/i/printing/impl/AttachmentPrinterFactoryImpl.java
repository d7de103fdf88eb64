/*
 * Hands out AttachmentPrinterImpl instances that all share the PrintContext given at construction.
 */
package com.beltavia.jtax.g.i.printing.impl;

import com.beltavia.jtax.listing.PrintOptions;
import com.beltavia.jtax.core.listing.engine.PrintContext;
import com.beltavia.jtax.g.i.printing.AttachmentPrinter;
import com.beltavia.jtax.g.i.printing.AttachmentPrinterFactory;

import java.awt.print.PrinterJob;

public class AttachmentPrinterFactoryImpl
    implements AttachmentPrinterFactory
{
    private PrintContext context;

    public AttachmentPrinterFactoryImpl(PrintContext context)
    {
        this.context = context;
    }

    @Override
    public void dispose()
    {
        // Only the reference is dropped; printers already created keep their context, and later
        // createPrinter calls pass null.
        this.context = null;
    }

    @Override
    public AttachmentPrinter createPrinter(PrinterJob printJob,
                                           PrintOptions jobData,
                                           boolean useRasterGraphics)
    {
        // The boolean is passed unchanged as the printer's scale1to1 flag.
        return new AttachmentPrinterImpl(context, printJob, jobData,
            useRasterGraphics);
    }
}
