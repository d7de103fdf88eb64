/*
 * Prints single attachment pages through one AttachmentPageLoader created per printer. On a
 * PdfGraphics target the loader builds the page state for the page renderer; on any other graphics
 * the attachment's Pageable is loaded and its Printable draws the page on the event dispatch
 * thread. getPageFormat uses the same loader, and dispose releases and nulls it, so both calls
 * depend on coming before dispose.
 */
package com.beltavia.jtax.g.i.printing.impl;

import com.beltavia.jtax.holder.ValueBox;
import com.beltavia.jtax.holder.ValueHolder;
import com.beltavia.jtax.pdf.GraphicsState;
import com.beltavia.jtax.pdf.dedupe.PdfGraphics;
import com.beltavia.jtax.anchors.description.AnchorNames;
import com.beltavia.jtax.listing.PrintOptions;
import com.beltavia.jtax.core.listing.engine.AttachmentPageLoader;
import com.beltavia.jtax.core.listing.engine.PrintContext;
import com.beltavia.jtax.g.i.printing.AttachmentPrinter;
import com.beltavia.jtax.paint.RenderedPage;

import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class AttachmentPrinterImpl
    implements AttachmentPrinter
{
    private static final Logger LOG = LoggerFactory.getLogger(
        AttachmentPrinterImpl.class.getName());

    private AttachmentPageLoader delegate;

    public AttachmentPrinterImpl(PrintContext bean, PrinterJob printerJob,
                                 PrintOptions job, boolean scale1to1)
    {
        // The job's scale factor reaches the loader only when isShowWatermarkAlt is set; otherwise
        // 0 is passed.
        double scaleFactor = 0d;
        if (job.isShowWatermarkAlt())
        {
            scaleFactor = job.getScaleFactor();
        }
        this.delegate = new AttachmentPageLoader(bean, printerJob, scaleFactor,
            scale1to1);
    }

    @Override
    public void dispose()
    {
        if (delegate != null)
        {
            delegate.dispose();
            delegate = null;
        }
    }

    /** Returns the PageFormat for attachment page, or null if not found.
     */
    @Override
    public PageFormat getPageFormat(RenderedPage page)
    {
        // A null page, a missing pageable or any exception while loading gives null, which callers
        // must be ready for.
        if (page != null)
        {
            try
            {
                String url = page.getSectionName();
                int pageNo = page.getSectionNumber();
                Pageable pageable = delegate.loadPageable(url);
                if (pageable != null)
                {
                    return pageable.getPageFormat(pageNo);
                }
            }
            catch (Exception e)
            {
                LOG.warn("Unable to getPageFormatForAttachment for " +
                    "attachment: " + AnchorNames.describeFile(page.getSection()), e);
            }
        }
        return null;
    }

    /**
     * Prints an attachment page.
     */
    @Override
    public boolean print(Graphics graphics, PageFormat pageFormat,
                         RenderedPage page)
        throws IndexOutOfBoundsException, PrinterException
    {
        String url = page.getSectionName();
        int pageNo = page.getSectionNumber();
        // The PDF path never loads a Pageable: buildPage gets only the page format and page
        // number, and the section is used only for logging.
        if (graphics instanceof PdfGraphics)
        {
            GraphicsState pageInfo;
            try
            {
                // Failures here are logged and reported as false instead of propagating.
                pageInfo = this.delegate.buildPage(pageFormat, pageNo);
            }
            catch (Exception e)
            {
                LOG.warn("Unable to getRawPdfPageInfo for attachment: " +
                    AnchorNames.describeFile(page.getSection()), e);
                return false;
            }
            if (pageInfo != null)
            {
                ((PdfGraphics) graphics).getPageRenderer().drawPage(pageInfo,
                    (Graphics2D) graphics, true);
                return true;
            }
            LOG.warn("Unable to get PdfPageInfo for attachment: " +
                AnchorNames.describeFile(page.getSection()));
            LOG.warn("Unable to get PdfPageInfo for attachment '" + url +
                "', page " + pageNo + ".");
            return false;
        }
        // Unlike in getPageFormat, this call is not wrapped, so an exception from loading reaches
        // the caller.
        Pageable pageable = delegate.loadPageable(url);
        if (pageable != null)
        {
            Printable printable = pageable.getPrintable(pageNo);
            // The Printable draws on a copy, so changes it makes to transform, clip or color do
            // not carry over to the caller's graphics; the copy is disposed right after.
            Graphics g = graphics.create();
            int status = printPageOnEdt(printable, g, pageFormat, pageNo);
            g.dispose();
            // Any status other than PAGE_EXISTS, including the NO_SUCH_PAGE returned after a
            // runtime exception, counts as failure.
            if (status != Printable.PAGE_EXISTS)
            {
                LOG.warn("Unable to print attachment: " +
                    AnchorNames.describeFile(page.getSection()));
                LOG.warn("Failed to print attachment '" + url +
                    "', page " + pageNo + ".");
                return false;
            }
            return true;
        }
        else
        {
            LOG.warn("Failed to get pageable for attachment: " +
                AnchorNames.describeFile(page.getSection()));
            LOG.warn("Failed to get pageable for attachment '" + url +
                "', page " + pageNo + ".");
        }
        return false;
    }

    /**
     * Runtime exceptions from the Printable are logged and mapped to NO_SUCH_PAGE; a
     * PrinterException propagates.
     */
    private int printPage(Printable printable, Graphics g,
                          PageFormat pageFormat, int pageNo)
        throws PrinterException
    {
        try
        {
            return printable.print(g, pageFormat, pageNo);
        }
        catch (RuntimeException e)
        {
            LOG.warn("PrintableData.doPrintAttachmentPage", e);
        }
        return Printable.NO_SUCH_PAGE;
    }

    /** Prints an attachment page on the event dispatch thread.
     */
    private int printPageOnEdt(final Printable printable, final Graphics g,
                               final PageFormat pageFormat,
                               final int pageNo)
        throws PrinterException
    {
        // EventQueue.invokeAndWait throws an Error when called on the dispatch thread, so that
        // case must call directly.
        if (EventQueue.isDispatchThread())
        {
            // Already on the event dispatch thread: print directly.
            return printPage(printable, g, pageFormat, pageNo);
        }
        // The anonymous Runnable can only capture final locals, so it reports through these
        // holders; status starts at NO_SUCH_PAGE, so a run that does not finish reads as failure.
        final ValueHolder error = new ValueBox<PrinterException>(null);
        final ValueHolder status = new ValueBox<Integer>(Printable.NO_SUCH_PAGE);
        try
        {
            // invokeAndWait blocks until run returns; an interruption or a throwable escaping run
            // is caught below and only logged.
            EventQueue.invokeAndWait(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        status.setValue(printPage(printable, g, pageFormat,
                            pageNo));
                    }
                    catch (PrinterException e)
                    {
                        error.setValue(e);
                    }
                }
            });
        }
        catch (Throwable e)
        {
            LOG.warn("PrintableData.printAttachmentPage", e);
        }
        // A PrinterException caught on the dispatch thread is rethrown here on the calling thread,
        // keeping the exception that print declares.
        if (error.getValue() != null)
        {
            throw (PrinterException) error.getValue();
        }
        return ((Integer) status.getValue()).intValue();
    }
}
