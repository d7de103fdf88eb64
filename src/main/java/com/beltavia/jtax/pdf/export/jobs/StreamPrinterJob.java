/*
 * Adapts PrinterJob to stream output: setPageable or setPrintable stores the pages, a subclass's
 * write reads them through getPageable, and close drops them. Dialogs accept without showing
 * anything, the copy count is fixed at one, and cancel only raises a flag that subclasses read
 * through isCancelled.
 */
package com.beltavia.jtax.pdf.export.jobs;

import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A PrinterJob that prints its Pageable into a stream instead of onto a printer: callers hand it
 * the pages with setPageable, then call write(out) and close(). There is no dialog, one copy, and
 * print() without a stream fails.
 */
public abstract class StreamPrinterJob extends PrinterJob {

    private Pageable pageable;
    /**
     * Empty until setJobName is called; a null name is stored as given.
     */
    private String jobName = "";
    /**
     * Nothing here clears it, so a cancelled job stays cancelled.
     */
    private boolean cancelled;

    /** Prints every page of the pageable into the stream. */
    public abstract void write(OutputStream out) throws IOException, PrinterException;

    /** Frees what the job holds after writing. */
    public void close() {
        // After close, getPageable returns null until new pages are set.
        pageable = null;
    }

    public Pageable getPageable() {
        return pageable;
    }

    @Override
    public void setPageable(Pageable document) throws NullPointerException {
        // Rejects null at once rather than at write time.
        if (document == null) {
            throw new NullPointerException("pageable");
        }
        this.pageable = document;
    }

    @Override
    public void setPrintable(final Printable painter) {
        // The format comes from defaultPage(), which this class does not override.
        setPrintable(painter, defaultPage());
    }

    @Override
    public void setPrintable(final Printable painter, final PageFormat format) {
        // an open-ended single-format document; writing stops at NO_SUCH_PAGE
        this.pageable = new Pageable() {
            public int getNumberOfPages() {
                return Pageable.UNKNOWN_NUMBER_OF_PAGES;
            }

            public PageFormat getPageFormat(int pageIndex) {
                // Every index gets the same format and painter captured here.
                return format;
            }

            public Printable getPrintable(int pageIndex) {
                return painter;
            }
        };
    }

    @Override
    public boolean printDialog() {
        // Reports acceptance without showing anything, so callers go on.
        return true;
    }

    @Override
    public PageFormat pageDialog(PageFormat page) {
        // Returns the given format itself, not a copy.
        return page;
    }

    @Override
    public PageFormat defaultPage(PageFormat page) {
        // A clone, so callers can change the result without touching page.
        return (PageFormat) page.clone();
    }

    @Override
    public PageFormat validatePage(PageFormat page) {
        return page;
    }

    @Override
    public void print() throws PrinterException {
        // Output needs a stream, so this plain print path always fails.
        throw new PrinterException("a stream printer job prints with write(OutputStream)");
    }

    @Override
    public void setCopies(int copies) {
        // always one copy
    }

    @Override
    public int getCopies() {
        return 1;
    }

    @Override
    public String getUserName() {
        // Read from the JVM property user.name; this is null when the property is unset.
        return System.getProperty("user.name");
    }

    @Override
    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    @Override
    public String getJobName() {
        return jobName;
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }
}
