/*
 * Drives the pageable through a PdfWriter: each page index gets a fresh PDF page, and the
 * printable paints onto that page's graphics. This goes on until the page count is reached, the
 * printable reports NO_SUCH_PAGE or the job is cancelled. The pages made so far are then written
 * together with the bookmarks, if any.
 */
package com.beltavia.jtax.pdf.export.graphics;

import com.beltavia.jtax.pdf.OperatorProvider;
import com.beltavia.jtax.pdf.dedupe.PageBuilder;
import com.beltavia.jtax.pdf.dedupe.PdfWriter;
import com.beltavia.jtax.pdf.export.jobs.StreamPrinterJob;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the pages of a Pageable as one PDF: each page is printed onto a PdfGraphics of a new PDF
 * page. A Pageable that is an OperatorProvider also gives the document's bookmarks.
 */
public class PdfExporter extends StreamPrinterJob {

    /**
     * Null by default; passed to the writer as the measurement font.
     */
    private Font font;

    /** Sets the font text is measured with (see PdfGraphics.mapFont). */
    public void setFont(Font font) {
        this.font = font;
    }

    @Override
    public void write(OutputStream out) throws IOException, PrinterException {
        Pageable pageable = getPageable();
        PdfWriter writer = new PdfWriter(font);
        int count = pageable.getNumberOfPages();
        // With an unknown page count, only NO_SUCH_PAGE or cancellation ends the loop.
        for (int i = 0; count == Pageable.UNKNOWN_NUMBER_OF_PAGES || i < count; i++) {
            if (isCancelled()) {
                // A cancelled job still writes the pages printed so far.
                break;
            }
            PageFormat format = pageable.getPageFormat(i);
            Printable printable = pageable.getPrintable(i);
            // The page is created before printing because the graphics comes from it; a
            // NO_SUCH_PAGE answer removes it again.
            PageBuilder page = writer.newPage(format);
            Graphics2D g = page.createGraphics();
            int result = printable.print(g, format, i);
            g.dispose();
            if (result == Printable.NO_SUCH_PAGE) {
                writer.removeLastPage();
                break;
            }
        }
        writer.write(out, pageable instanceof OperatorProvider ? ((OperatorProvider) pageable).getOperators() : null);
    }
}
