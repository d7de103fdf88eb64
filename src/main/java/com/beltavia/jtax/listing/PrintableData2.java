/*
 * Lets a PrinterJob ask for the page count, the format of each page and the drawing of each page,
 * all taken from a list of rendered pages held by a PageListing. The constructors count page
 * groups once with PageCounter, and getNumberOfPages combines those counts according to the print
 * mode. getPageFormat builds a PageFormat for each index and caches it, and print sends each index
 * to attachment, listing, detached, paired or single form-page drawing before adding stamps and
 * watermarks. The drawing helpers share the cached formats, the currentPage cursor and a lazily
 * created PrintableData that prints field data. dispose releases all of these and marks the
 * instance as disposed.
 */
package com.beltavia.jtax.listing;

import com.beltavia.jtax.attachment.cache.AttachmentRecord;
import com.beltavia.jtax.paint.FormPainter;
import com.beltavia.jtax.paint.RenderedPage;
import com.beltavia.jtax.field.api.ChoiceField;
import com.beltavia.jtax.barcode.view.RenderCache;
import com.beltavia.jtax.printinfo.FilterLabel;
import com.beltavia.jtax.printinfo.FilterResult;
import com.beltavia.jtax.printinfo.PageInfo;
import com.beltavia.jtax.printinfo.SectionPageInfo;
import com.beltavia.jtax.g.i.printing.AttachmentPrinter;
import com.beltavia.jtax.ui.listing.printing.ActionResult;
import com.beltavia.jtax.ui.listing.printing.ActionStatus;
import com.beltavia.jtax.ui.listing.printing.FormListFilter;
import com.beltavia.jtax.ui.listing.printing.PagePainter;
import com.beltavia.jtax.ui.listing.printing.PagePainterRegistry;
import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.Form;
import com.beltavia.jtax.barcode.TableControl2;
import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.barcode.TextElement;
import com.beltavia.jtax.render.TextRenderer2;
import com.beltavia.jtax.attachments.Attachment;
import com.beltavia.jtax.pdf.OperatorProvider;
import com.beltavia.jtax.pdf.dedupe.ContentOperator;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Dimension2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.DateFormat;
import java.util.HashMap;
import java.util.Map;

import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.SwingConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The page listing's bookmarks are also exposed as content operators through OperatorProvider.
 * This one object is the Printable for every page index, so all per-page state lives in its
 * fields, and the synchronized methods serialize calls made by the print job.
 */
public final class PrintableData2 extends AutoDisposingAccessor implements OperatorProvider, Pageable,
        Printable {
    static final Logger logger = LoggerFactory.getLogger(PrintableData2.class.getName());
    private PrinterJob printerJob;
    /**
     * Supplies each RenderedPage by print index, as well as page pairing and bookmarks; dispose
     * sets it to null, and the methods that read it expect dispose not to have run.
     */
    private PageListing pageList;
    /**
     * Index of the last form page that print visited. When print moves to another index, the form
     * of the page left behind, and in paired mode the form of its partner, gets its print back
     * color flag set to true.
     */
    private int currentPage = 0;
    /**
     * Page formats keyed by page index; getPageFormat only adds to it for pages that are neither
     * rotated nor split.
     */
    private Map<Integer, PageFormat> pageFormats;
    /**
     * Index of the first page whose format was cached, or -1 if there is none; in paginated mode
     * other pages reuse the format cached at this index.
     */
    private int firstFormatIndex = -1;
    /**
     * Page groups counted once by PageCounter in the constructor and combined in getNumberOfPages;
     * without a print plan, skippedPages and extraPages are 0.
     */
    private final int leadingPages;
    private final int frontPages;
    private final int trailingPages;
    private final int skippedPages;
    private final int extraPages;
    /**
     * Paints and formats section pages. Only the constructor that takes a print plan sets it, so
     * without it section pages log a warning instead of printing.
     */
    private AttachmentPrinter attachmentPrinter;
    /**
     * Created lazily by getDataPrinter and reused for all field data printing until dispose
     * releases it.
     */
    private PrintableData tablePrinter;
    private boolean disposed = false;

    /**
     * Shared setup. The table context's locale is set before the page listing is built, then pages
     * are counted. With a plan, countAll includes supplementary pages when needsSupplementaryPages
     * says so, and the caller's extraPages is kept; without a plan, countPages is used and the
     * skipped and extra counts are zero.
     */
    private PrintableData2(RenderContext rc, PrinterJob pj, int extraPages, PrintPlan opts) {
        super(rc);
        pageFormats = new HashMap<>();
        printerJob = pj;
        getTableContext().setLocale(getLocale());
        pageList = new PageListing(getRenderContext());
        PageCounter counter = new PageCounter(rc);
        if (opts != null) {
            counter.countAll(needsSupplementaryPages());
            this.leadingPages = counter.getPageCount();
            this.frontPages = counter.getSheetCount();
            this.trailingPages = counter.getSheetTotal();
            this.skippedPages = counter.getSupplementCount();
            this.extraPages = extraPages;
        } else {
            counter.countPages();
            this.leadingPages = counter.getPageCount();
            this.frontPages = counter.getSheetCount();
            this.trailingPages = counter.getSheetTotal();
            this.skippedPages = 0;
            this.extraPages = 0;
        }
    }

    /**
     * Constructor for printing without a print plan. After the shared setup, the print back color
     * flag is cleared for every page of the block's model form, so print does not return early on
     * those forms before drawing them.
     */
    public PrintableData2(RenderContext rc, PrinterJob pj) {
        this(rc, pj, 0, null);
        TaxForm tf = getBlock().getModelDetail();
        for (int i = 0; i < tf.getElementCount(); i++) {
            tf.getPage(i).setPrintBackColor(false);
        }
    }

    /**
     * Constructor for plan-driven printing with an attachment printer; when isA3() is true, the
     * print order of the plan's forms is rearranged by reorderPages.
     */
    public PrintableData2(RenderContext rc, PrintPlan opts, PrinterJob pj, AttachmentPrinter ap, int extraPages) {
        this(rc, pj, extraPages, opts);
        this.attachmentPrinter = ap;
        if ((isA3() && getRenderContext().isDuplex()) || isA3()) {
            reorderPages();
        }
    }

    /**
     * A four-page form gets the reverse print order 4, 3, 2, 1. A three-page form swaps its first
     * and last positions, so page 3 prints first and page 1 prints third, while the page at index
     * 1 is not touched. Forms with any other page count are left as they are.
     */
    private void reorderPages() {
        PrintSelection[] blocks = getOptions().getFormEntries();
        for (PrintSelection b : blocks) {
            TaxForm f = b.getModelDetail();
            if (f.getElementCount() == 4) {
                // pages 1, 2, 3, 4 get the print positions 4, 3, 2, 1
                f.getPage(0).setPrintOrder(4);
                f.getPage(3).setPrintOrder(1);
                f.getPage(1).setPrintOrder(3);
                f.getPage(2).setPrintOrder(2);
            } else if (f.getElementCount() == 3) {
                // first and last page swap their print positions
                f.getPage(0).setPrintOrder(3);
                f.getPage(2).setPrintOrder(1);
            }
        }
    }

    /**
     * Releases what the job holds in a fixed order: cached formats, the attachment printer, the
     * listing and data printer contexts, the table context, the loaded forms, the render cache and
     * finally this accessor's own context. disposed is set first, so it already reads true while
     * the later steps run.
     */
    public void dispose() {
        disposed = true;
        if (pageFormats != null) {
            pageFormats.clear();
            pageFormats = null;
        }
        if (attachmentPrinter != null) {
            attachmentPrinter.dispose();
            attachmentPrinter = null;
        }

        if (pageList != null) {
            pageList.releaseContext();
            pageList = null;
        }
        if (tablePrinter != null) {
            tablePrinter.releaseContext();
            tablePrinter = null;
        }
        getTableContext().reset();
        printerJob = null;
        // A failure while releasing the loaded forms is swallowed, so the render cache and the
        // context are still released afterwards.
        try {
            releaseResources();
        } catch (Throwable t) {
            // ignore
        }
        // Clears the cache returned by RenderCache.getInstance, which is not a cache owned by this
        // object.
        RenderCache.getInstance().clear();
        releaseContext();
    }

    /**
     * Calls release on every form listed by the document loader.
     */
    private void releaseResources() {
        for (com.beltavia.jtax.form2.Form entry : getDocumentLoader().getForms()) {
            entry.release();
        }
    }

    public boolean isDisposed() {
        return disposed;
    }

    public void clearPages() {
        pageList.loadPages();
    }

    /**
     * Rebuilds the page listing. Once the listing is built, getNumberOfPages uses its array length
     * instead of the counted totals.
     */
    public void setPaginated(boolean v) {
        pageList.build(v);
    }

    /**
     * Decides whether the page counter includes supplementary pages. It never does when the plan's
     * mode excludes them; otherwise it does when either supplementary or only-supplementary
     * printing is requested.
     */
    private boolean needsSupplementaryPages() {
        if (getOptions().getMode() == PrintPlan.SupplementMode.PrintWithoutSuplementaryPages) {
            return false;
        }
        return isPrintSupplementary() || isPrintOnlySupplementary();
    }

    private RenderedPage getPage(int index) {
        return pageList.getPage(index);
    }

    /**
     * Section pages count as attachment pages unless only supplementary pages are printed; an
     * index with no page is not an attachment page.
     */
    private boolean isAttachmentPage(int index) {
        if (isPrintOnlySupplementary()) {
            return false;
        }
        RenderedPage p = getPage(index);
        if (p != null) {
            return p.isSection();
        }
        return false;
    }

    private RenderedPage findPairedPage(RenderedPage p) {
        return pageList.getPairedPage(p);
    }

    /**
     * Records the first index ever cached so that later paginated pages can reuse its format. This
     * method never overwrites the marker; only getPageFormat resets it to -1.
     */
    private void cachePageFormat(int index, PageFormat pf) {
        if (firstFormatIndex == -1) {
            firstFormatIndex = index;
        }
        pageFormats.put(new Integer(index), pf);
    }

    private PageFormat getCachedPageFormat(int index) {
        return pageFormats.get(new Integer(index));
    }

    /**
     * Picks the count in priority order: a summary is one page; only-supplementary printing gives
     * front plus trailing pages; a built listing gives its own length; a plan gives its page count
     * adjusted by the counted groups; otherwise the count is the model form's pages plus front and
     * trailing pages.
     */
    @Override
    public synchronized int getNumberOfPages() {
        int count = 0;
        if (isSummary()) {
            count = 1;
        } else if (isPrintOnlySupplementary()) {
            count = frontPages + trailingPages;
        } else if (pageList.isBuilt()) {
            count = pageList.getPageArrayLength();
        } else if (hasOptions()) {
            // Example: a plan of 10 pages with leading 2, front 1, trailing 1, skipped 3 and extra
            // 0 gives 10 - 2 + 1 + 1 - 3 + 0 = 7 pages.
            count = getOptions().getPageCount() - leadingPages + frontPages + trailingPages - skippedPages + extraPages;
        } else {
            count = getBlock().getModelDetail().getElementCount() + frontPages + trailingPages;
        }
        return count;
    }

    /**
     * Returns the page format of an attachment page, or null if the page is not one.
     */
    private PageFormat getAttachmentPageFormat(int index) {
        // Problems are logged as warnings with a stack trace rather than thrown, so the print job
        // simply receives null as the format.
        RenderedPage pg = getPage(index);
        if (pg != null) {
            if (pg.isSection() && attachmentPrinter != null) {
                return attachmentPrinter.getPageFormat(pg);
            } else {
                logger.warn("Unexpected.", new Exception("A page " + index + " is not an attachment page."));
            }
        } else {
            logger.warn("Unexpected.", new Exception("A page " + index + " does not exists."));
        }
        return null;
    }

    /**
     * Builds the format in stages. Attachment pages ask the attachment printer, and cached indices
     * return the cached format. Shaded pages switch to their background page, detached pages reuse
     * the format of the previous index, and pages with their own Pageable use its format. Any
     * other page gets paper sized from the default or from the form's media, is oriented, is
     * optionally validated by the printer job, and is cached when it is neither rotated nor split.
     */
    @Override
    public synchronized PageFormat getPageFormat(int index) {
        if (isAttachmentPage(index)) {
            return getAttachmentPageFormat(index);
        }

        PageFormat cached = getCachedPageFormat(index);
        if (cached != null) {
            return cached;
        }
        RenderedPage pg = getPage(index);
        // custom is true for shaded, uncropped pages. Such a page is replaced by the report
        // renderer's page for the same printer name, and is later left out of the paginated reuse
        // of the first format.
        boolean custom = pg.hasShading() && !pg.isCropped();
        if (custom) {
            pg = getReportRenderer().getRenderedPage(getPrintOptions(), pg.getPrinterName());
        }
        //Check is detached
        if (pg.isDetached()) {
            //Use the format of the previous page
            return getPageFormat(index - 1);
        }

        // A page backed by its own Pageable that is not prefilled takes that Pageable's format,
        // with the page's priority number used as the index into it.
        if (pg.getPageable() != null && !pg.isPrefilled()) {
            return pg.getPageable().getPageFormat(pg.getPriority());
        }

        Form form = pg.getFormPage();
        int rotation = pg.getRotation();
        //Check if the default format can be used
        boolean isDefaultFormat = (isFitsOnePage() || pg.isListingOnly()) ? true : false;
        // Rotated, split and reversed pages always take the form-media path below, even in
        // fit-to-one-page or listing-only mode.
        if (rotation != -1 || pg.isSplit() || pg.isReversed()) {
            //if rotation is needed do not use default fmt
            isDefaultFormat = false;
        }

        PageFormat pf = null;
        if (isDefaultFormat) {
            // The default format follows the paper size chosen in the callback.
            pf = PageFormats.createPageFormat(getCallback().getPaperSize());
        } else {

            MediaSizeName pfMNS = form.getPaperSize();
            // A rotated or split page needs a sheet that holds two form pages side by side, so the
            // code looks for media whose width is the form's height and whose height is twice the
            // form's width. For an 8.27 x 11.69 inch form, findMedia is asked for 11.69 x 16.54
            // inches; when it returns null, ISO A3 is used.
            if (rotation != -1 || pg.isSplit()) {
                if (pfMNS != MediaSizeName.ISO_A3) {
                    MediaSize ms = MediaSize.getMediaSizeForName(pfMNS);
                    pfMNS = MediaSize.findMedia(ms.getY(MediaSize.INCH), 2 * ms.getX(MediaSize.INCH), MediaSize.INCH);
                    if (pfMNS == null) {
                        pfMNS = MediaSizeName.ISO_A3;
                    }
                }
            }
            MediaSize pageMediaSize = MediaSize.getMediaSizeForName(pfMNS);
            // Inches are converted to points at 72 per inch. A4 and A3 then replace the computed
            // values with the fixed PageFormats constants.
            double width = pageMediaSize.getX(MediaSize.INCH) * 72.0F;
            double height = pageMediaSize.getY(MediaSize.INCH) * 72.0F;
            if (MediaSizeName.ISO_A4.equals(pfMNS)) {
                width = PageFormats.A4_WIDTH;
                height = PageFormats.A4_HEIGHT;
            } else if (MediaSizeName.ISO_A3.equals(pfMNS)) {
                width = PageFormats.A3_WIDTH;
                height = PageFormats.A3_HEIGHT;
            }

            Paper paper = new Paper();
            paper.setSize(width, height);
            // The imageable area covers the whole sheet, with no margins.
            paper.setImageableArea(0.0, 0.0, width, height);
            pf = new PageFormat();
            pf.setPaper(paper);
        }
        boolean correctOrientation = false;
        // The page setup's isRotateA3 flag decides between LANDSCAPE and REVERSE_LANDSCAPE in the
        // orientation rules below; without a page setup it stays false.
        if (getPageSetup() != null) {
            correctOrientation = getPageSetup().isRotateA3();
        }
        // Listing pages are portrait unless forced to landscape; form pages start from the
        // orientation the form requests.
        if (pg.isListing()) {
            if (pg.isForcedOrientation()) {
                pf.setOrientation(PageFormat.LANDSCAPE);
            } else {
                pf.setOrientation(PageFormat.PORTRAIT);
            }
        } else {
            //Use the orientation demanded by the form
            int orientation = form.getOrientation().getValue();
            if (OrientationRequested.LANDSCAPE.getValue() == orientation) {
                pf.setOrientation(PageFormat.LANDSCAPE);
            } else if (OrientationRequested.REVERSE_LANDSCAPE.getValue() == orientation) {
                pf.setOrientation(PageFormat.REVERSE_LANDSCAPE);
            } else {
                pf.setOrientation(PageFormat.PORTRAIT);
            }

            // A rotated form page always ends up in a landscape orientation: plain LANDSCAPE only
            // for index 0 when correction or isLandscape applies, and REVERSE_LANDSCAPE otherwise.
            if (rotation != -1) {
                boolean useLandscape = (correctOrientation || isLandscape()) && index == 0;
                pf.setOrientation(useLandscape ? PageFormat.LANDSCAPE : PageFormat.REVERSE_LANDSCAPE);
            }

            //Disregard orientation and use size of the page
            if ((isMultiPage() || isA3()) && rotation == -1 && pg.getWidth() > pg.getHeight()) {
                // In multi-page or isA3 mode, an unrotated page that is wider than it is high
                // becomes landscape whatever the form requests. It is REVERSE_LANDSCAPE unless
                // correction or isLandscape is set.
                boolean useLandscape = correctOrientation || isLandscape();
                pf.setOrientation(useLandscape ? PageFormat.LANDSCAPE : PageFormat.REVERSE_LANDSCAPE);
            }
        }
        // In fit-to-one-page mode, non-reversed pages are passed through the printer job's
        // validatePage; if validation throws, the unvalidated format is kept and the warning is
        // logged.
        if (isFitsOnePage() && !pg.isReversed()) {
            double w = pf.getWidth();
            double h = pf.getHeight();
            try {
                pf = printerJob.validatePage(pf);
            } catch (Exception _ex) {
                logger.warn("Unexpected exception in PrintableData.getPageFormat: validate page. Ignored", _ex);
            }
            pf.getPaper().setSize(w, h);
        }
        // Only unrotated, unsplit formats are cached. A clone is stored, so later orientation
        // changes on the returned object leave the cache unchanged.
        if (rotation == -1 && !pg.isSplit()) {
            cachePageFormat(index, (PageFormat) pf.clone());
            // When the first cached page is a reversed page 0, the marker is reset, so the next
            // page cached becomes the shared first format.
            if (pg.isReversed() && index == 0 && firstFormatIndex == 0) {
                firstFormatIndex = -1;
            }
            // In paginated mode, every page that is neither custom nor reversed returns a clone of
            // the first cached format, using index 0 when the marker is unset. With page pairs,
            // that clone is LANDSCAPE only for index 1 with correction on, and REVERSE_LANDSCAPE
            // otherwise.
            if (isPaginated() && !custom) {
                if (!pg.isReversed()) {
                    //All pages use the format of the first cached one.
                    int formatIndex = firstFormatIndex;
                    if (formatIndex < 0) {
                        formatIndex = 0;
                    }
                    PageFormat firstFormat = ((PageFormat) getCachedPageFormat(formatIndex).clone());
                    if (pageList.hasPairs()) {
                        correctOrientation = correctOrientation && index == 1;
                        firstFormat.setOrientation(correctOrientation ? PageFormat.LANDSCAPE
                                : PageFormat.REVERSE_LANDSCAPE);
                    }
                    return firstFormat;

                }
            }
        }
        return pf;
    }

    /**
     * Every page is printed by this same object; print chooses the behaviour from the index.
     */
    @Override
    public synchronized Printable getPrintable(int index) {
        return this;
    }

    /**
     * Section pages go to the attachment printer. Listing, overlay and plain form pages are drawn
     * and then stamped. Detached pages only take the previous page's transform, and paired form
     * pages draw two pages on one sheet. Any exception is logged and reported as NO_SUCH_PAGE, and
     * auto-rotation is switched off in every case.
     */
    @Override
    public synchronized int print(Graphics graphics, PageFormat pageFormat, int index)
            throws PrinterException {
        // Auto-rotation is switched on only when a locale is set, but the finally block always
        // switches it off.
        if (getLocale() != null) {
            getTableContext().setAutoRotate(true);
        }
        try {
            // An index past the count, or one with no rendered page, returns NO_SUCH_PAGE after
            // logging instead of throwing.
            if (index >= getNumberOfPages()) {
                logger.warn("Unexpected.", new Exception("A page index" + index + " exeeds page count."));
                return Printable.NO_SUCH_PAGE;
            }
            RenderedPage pg = getPage(index);
            if (pg == null) {
                logger.warn("Unexpected.", new Exception("A page " + index + " does not exists."));
                return Printable.NO_SUCH_PAGE;
            }

            if (pg.isSection()) {
                if (attachmentPrinter != null) {
                    boolean success = attachmentPrinter.print(graphics, pageFormat, pg);

                    // The label, the modification date and the stamps are added only after the
                    // attachment printer reports success.
                    if (success) {
                        String sectionName = pg.getSectionName();
                        if (getCallback().isAttachmentLabelPrinted()) {
                            drawAttachmentLabel(graphics, pageFormat, pg.getSection());
                        }

                        // Outside draft mode, and only when the template source is writable, an
                        // attachment stored as an AttachmentRecord gets the print date as its
                        // modification date.
                        if (!getRenderContext().isDraft()) {
                            if (!getTemplateSource().isReadOnly()) {
                                Attachment att = getTemplateSource().findStore(sectionName);
                                if (att instanceof AttachmentRecord) {
                                    ((AttachmentRecord) att).setModificationDate(getDate());
                                }
                            }
                        }

                        if (getCallback().isAttachmentStampPrinted()) {
                            drawPageMark(graphics, pageFormat, index);
                        }

                        drawPageMarkFor(graphics, pageFormat, index, false);
                    }
                } else {
                    logger.warn("Attachments printer is not available.");
                }
            } else {
                // Listing and overlay pages use background drawing when they are shaded, not
                // prefilled and uncropped, and plain form drawing otherwise. The copy watermark is
                // left out for cropped, bordered, visible or specimen pages.
                if (pg.isListing() || pg.isOverlayFromForm()) {
                    if (pg.hasShading() && !pg.isPrefilled() && !pg.isCropped()) {
                        drawBackgroundPage(graphics, pageFormat, index);
                    } else {
                        drawFormPage(graphics, pageFormat, index);
                    }
                    drawPageMark(graphics, pageFormat, index);
                    boolean doDrawCopy = true;
                    if (pg.isCropped() || pg.hasBorder() || pg.isVisible()) {
                        doDrawCopy = false;
                    } else if (getCallback().isSpecimen()) {
                        doDrawCopy = false;
                    }
                    drawPageMarkFor(graphics, pageFormat, index, doDrawCopy);
                } else if (pg.isDetached()) {
                    try {
                        // A detached page paints no form. It takes the transform of the page
                        // before it, and any failure while getting that transform is logged before
                        // printing continues.
                        pg.setTransform(getPage(index - 1).getTransform());
                    } catch (Exception _ex) {
                        logger.warn("Failed to get currect transform from last regular page. Page index: " + index, _ex);
                    }
                    //Should not paint normal form at all
                    if (getCallback().isDetachedStampPrinted()) {
                        drawPageMark(graphics, pageFormat, index);
                    }
                } else {
                    //form page
                    Form form = pg.getFormPage();
                    // Paired mode, meaning multi-page or isA3, lays two form pages on one sheet.
                    boolean isPaired = isMultiPage() || isA3() ? true : false;
                    // currentPage starts at 0, so the first call for index 0 flags nothing. When
                    // the index changes outside draft mode, the forms just left behind are
                    // flagged. A later call for a page whose form is flagged returns PAGE_EXISTS
                    // without drawing.
                    if (index != currentPage) {
                        // check if previous page is accessed the last time
                        RenderedPage lastPage = getPage(currentPage);
                        if (!getRenderContext().isDraft() && lastPage.getFormPage() != null) {
                            lastPage.getFormPage().setPrintBackColor(true);
                        }

                        if (isPaired) {
                            RenderedPage lastPartnerPage = findPairedPage(lastPage);
                            if (lastPartnerPage != null && lastPartnerPage.getFormPage() != null) {
                                lastPartnerPage.getFormPage().setPrintBackColor(true);
                            }
                        }
                        currentPage = index;
                    }
                    if (form.isPrintBackColor() && !getRenderContext().isDraft()) {
                        return Printable.PAGE_EXISTS;
                    }

                    int rotation = pg.getRotation();
                    // With a rotation in paired mode, an even index draws its partner with
                    // drawPairedPages and itself with drawPairedPagesBack; an odd index does the
                    // reverse, placing itself first.
                    if (isPaired && rotation != -1) {
                        if (index % 2 == 0) {
                            RenderedPage partnerPage = findPairedPage(pg);
                            drawPairedPages(graphics, pageFormat, index, partnerPage, 0);
                            drawPairedPagesBack(graphics, pageFormat, index, pg, rotation);
                        } else {
                            drawPairedPages(graphics, pageFormat, index, pg, rotation);
                            RenderedPage partnerPage = findPairedPage(pg);
                            drawPairedPagesBack(graphics, pageFormat, index, partnerPage, 0);
                        }
                    } else {
                        if (pg.hasShading() && !pg.isPrefilled() && !pg.isCropped()) {
                            drawBackgroundPage(graphics, pageFormat, index);
                        } else {
                            drawFormPage(graphics, pageFormat, index);
                        }

                        drawPageMark(graphics, pageFormat, index);
                        boolean doDrawCopy = true;
                        // Unlike listing pages, marked form pages also drop the copy watermark.
                        // Special stamps from the registered page painters are drawn last.
                        if (pg.isCropped() || pg.hasBorder() || pg.isVisible() || pg.isMarked()) {
                            doDrawCopy = false;
                        } else if (getCallback().isSpecimen()) {
                            doDrawCopy = false;
                        }
                        drawPageMarkFor(graphics, pageFormat, index, doDrawCopy);
                        drawSpecialStamps(graphics, pageFormat, pg);
                    }
                }
            }
            graphics.dispose();
        } catch (Exception _ex) {
            logger.warn("PrintableData.print: Unexpected.", _ex);
            return Printable.NO_SUCH_PAGE;
        } finally {
            getTableContext().setAutoRotate(false);
        }
        return Printable.PAGE_EXISTS;
    }

    /**
     * Draws the stamp line configured in the properties.
     *
     * @param graphics   current printing graphics.
     * @param pageFormat current page format.
     * @param index      current page index.
     */
    private void drawPageMark(Graphics graphics, PageFormat pageFormat, int index) {
        // hasHeader chooses the label side, passed as xside to drawPageContent; the date is
        // included when the render context is dated.
        if (isStampAllowed()) {
            if (hasHeader()) {
                drawPageContent(graphics, pageFormat, index, true, getRenderContext().isDated());
            } else {
                drawPageContent(graphics, pageFormat, index, false, getRenderContext().isDated());
            }
        }
    }

    /**
     * Stamps one half of a paired sheet. The half-page format comes from the caller, hasHeader
     * chooses the label side, and this method's xside is passed on as drawFormLabel's forCopy
     * flag. forEnabled is true, which raises the fallback label by one line height unless custom
     * margins are set.
     */
    private void drawPageMarkAt(Graphics2D graphics, PageFormat pageFormat, RenderedPage pg, boolean xside) {
        if (isStampAllowed()) {
            if (hasHeader()) {
                drawFormLabel(graphics, pageFormat, pg, false, hasHeader(),
                        getRenderContext().isDated(), xside, true);
            } else {
                drawFormLabel(graphics, pageFormat, pg, false, hasHeader(),
                        getRenderContext().isDated(), xside, true);
            }
        }
    }

    /**
     * Converts the page format to a size for drawWatermarks.
     */
    private void drawPageMarkFor(Graphics graphics, PageFormat pageFormat, int index, boolean doDrawCopy) {
        drawWatermarks(graphics, FormListFilter.toDimension(pageFormat), index, doDrawCopy);
    }

    /**
     * Marks a page with watermarks for demo version or taxpayer copies.
     *
     * @param graphics   current printing graphics.
     * @param d          page size.
     * @param index      current page index.
     * @param doDrawCopy draw copy stamp or not.
     */
    private void drawWatermarks(Graphics graphics, Dimension2D d, int index, boolean doDrawCopy) {
        // Draft mode always gets the demo watermark, whatever doDrawCopy says. Otherwise a
        // watermark is drawn only when doDrawCopy is true.
        if (getRenderContext().isDraft()) {
            drawDemoWatermark(graphics, d, index);
        } else {
            if (getCallback().isShowWatermark()) {
                if (doDrawCopy) {
                    drawCopyWatermark(graphics, d, index);
                }
            } else {
                if (doDrawCopy) {
                    // When the watermark setting is off, the page info's ActionStatus draws its
                    // own watermark, given the locked state.
                    ActionStatus actionStatus = getPageInfo();
                    if (actionStatus != null) {
                        actionStatus.drawWatermark(graphics, d, index, isLocked());
                    }
                }
            }
        }
    }

    /**
     * Draws the markings of the registered page painters.
     *
     * @param graphics   current printing graphics.
     * @param pageFormat current page format.
     * @param page       current page.
     */
    private void drawSpecialStamps(Graphics graphics, PageFormat pageFormat, RenderedPage page) {
        // A failure in any painter is logged, and the painters after it are skipped for this page.
        try {
            ActionStatus actionStatus = getPageInfo();
            if (actionStatus instanceof PagePainterRegistry) {
                for (PagePainter pagePainter : ((PagePainterRegistry) actionStatus).getPainters()) {
                    if (pagePainter != null) {
                        pagePainter.paint(graphics, pageFormat, page);
                    }
                }
            }
        } catch (Exception _ex) {
            logger.warn("Failed to print special stamps.", _ex);
        }
    }

    /**
     * If for any reason no stamp can be applied then this method returns false.
     *
     * @return true if and only if the stamp can be applied. False otherwise.
     */
    private boolean isStampAllowed() {
        // Checked in order: a compact render, original printing, isA3 with a stamp layout present,
        // or a disabled footer each suppress the stamp.
        if (getRenderContext().isCompact()) {
            return false;
        }
        if (isPrintOriginal()) {
            return false;
        }
        if (isA3() && getTemplateSource().createLayout(hasOptions()) != null) {
            return false;
        }
        if (!getCallback().isPrintFooter()) {
            return false;
        }
        return true;
    }

    /**
     * A layout result allows the page only if every check that applies passes: report permission
     * when a plan exists, preview permission in draft mode, and odd-page permission when odd pages
     * are printed. A null result is never allowed, which sends drawFormLabel to its fallback text.
     */
    private boolean isPageAllowed(ActionResult actionResult) {
        if (actionResult != null) {
            boolean allowed = true;
            if (hasOptions() && !actionResult.isReportAllowed()) {
                allowed = false;
            }
            if (getRenderContext().isDraft() && !actionResult.isPreviewAllowed()) {
                allowed = false;
            }
            if (getCallback().isOddPages() && !actionResult.isOddAllowed()) {
                allowed = false;
            }
            return allowed;
        }
        return false;
    }

    /**
     * Locked pages, when the locked banner is enabled, and cropped pages get the banner; all other
     * pages get the form label. In paginated mode, a difference between the cached orientation and
     * the job's orientation turns the graphics by 90 or 270 degrees. An unturned reversed page is
     * rotated 180 degrees about the page.
     */
    private void drawPageContent(Graphics graphics, PageFormat pageFormat, int index, boolean xside,
                                 boolean forShading) {
        PageFormat tmpFormat = getCachedPageFormat(index);
        boolean rotate = false;
        boolean xside2 = false;
        boolean blankPage = false;
        // Pages without a cached format, which are the rotated or split ones, use the job's
        // format.
        if (tmpFormat == null) {
            tmpFormat = pageFormat;
        }
        boolean drawBanner = false;
        boolean drawCopy = false;

        RenderedPage pg = getPage(index);
        if (pg != null) {
            if (pg.isLocked() && getCallback().isLockedBannerEnabled()) {
                drawBanner = true;
            }
            if (pg.isCropped()) {
                drawBanner = true;
            }
            if (pg.isDrawn()) {
                drawCopy = true;
            }

            // xside2 selects the turning direction for landscape pages, and blankPage holds the
            // page's reversed state.
            xside2 = pg.isLandscape(getRenderContext().isDuplex());
            blankPage = pg.isReversed();

        }
        Graphics2D g2d = (Graphics2D) graphics.create();
        if (isPaginated()) {
            if (tmpFormat.getOrientation() != pageFormat.getOrientation()) {
                rotate = true;
            }
        }
        if (rotate) {
            // Each rotation is followed by a translation that brings the page back into view. For
            // example, rotating by 90 degrees and then translating by minus the width maps a point
            // (x, y) to (width - y, x), so on a 595-wide format the origin lands at (595, 0).
            if (xside2) {
                if (blankPage) {
                    g2d.rotate(Math.toRadians(90));
                    g2d.translate(0.0D, -pageFormat.getWidth());
                } else {
                    g2d.rotate(Math.toRadians(270));
                    g2d.translate(-pageFormat.getHeight(), 0.0D);
                }
            } else {
                g2d.rotate(Math.toRadians(90));
                g2d.translate(0.0D, -pageFormat.getWidth());
            }
        } else {
            if (blankPage) {
                g2d.rotate(Math.toRadians(180));
                g2d.translate(-pageFormat.getWidth(), -pageFormat.getHeight());
            }
        }

        // A banner page prints the banner text only when banners are enabled and the page is not
        // marked as drawn; it never falls back to the form label.
        if (drawBanner) {
            if (getCallback().isBannerEnabled()) {
                if (!drawCopy) {
                    drawBannerText(g2d, tmpFormat, pg, rotate, xside, forShading, false);
                }
            }
        } else {
            drawFormLabel(g2d, tmpFormat, pg, rotate, xside, forShading, false, false);
        }
    }

    private void drawBannerText(Graphics2D g2d, PageFormat pageFormat, RenderedPage formPage, boolean rotate,
                                boolean xside, boolean forShading, boolean forEnabled) {
        boolean hasBorder = false;
        if (formPage != null) {
            // For shaded, uncropped pages, the border flag is read from the background page.
            if (formPage.hasShading() && !formPage.isCropped()) {
                formPage = getReportRenderer().getRenderedPage(getPrintOptions(), formPage.getPrinterName());
            }
            hasBorder = formPage.hasBorder();
        }

        StringBuffer stampText = new StringBuffer();
        if (getRenderContext().hasSignature()) {
            stampText.append(getTemplateSource().getUserName());
            stampText.append(" (");
            stampText.append(getTemplateSource().getVersion());
            stampText.append(") ");
        }
        if (hasBorder) {
            stampText.append(getTemplateSource().getPath());
        } else {
            stampText.append(getTemplateSource().getTitle());
        }
        if (forShading) {
            stampText.append(" ");
            // The table context's locale is the default; a locale set on this accessor overrides
            // it.
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM,
                    getTableContext().getLocale());
            if (getLocale() != null) {
                df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM,
                        getLocale());
            }
            stampText.append(df.format(getDate()));
        }

        Font f = new Font("SansSerif", Font.PLAIN, 6);
        String textString = stampText.toString();
        TextLayout tl = new TextLayout(textString, f, new FontRenderContext(null, true, true));
        AffineTransform at = new AffineTransform();
        at.translate(0.0, tl.getBounds().getHeight());
        GeneralPath gp = new GeneralPath(tl.getOutline(at));
        Rectangle rect0 = gp.getBounds();
        // lh is the height of the text outline, doubled when the imageable area starts at the top
        // edge; a 5-point outline becomes a 10-point line when the imageable y is 0.
        double lh = rect0.getHeight();
        if (pageFormat.getImageableY() <= 0.0) {
            lh = lh * 2.0;
        }
        double y0 = 0.0;
        if (isPaginated()) {
            if (rotate) {
                y0 = -lh / 4.0;
            }
        }
        // delta raises the line from the bottom: it is the callback's stamp offset with custom
        // margins, one line height when forEnabled is set, and 0 otherwise.
        double delta = 0.0;
        if (getCallback().hasCustomMargins()) {
            delta = getCallback().getStampOffset();
        } else {
            if (forEnabled) {
                delta = lh;
            }
        }
        Rectangle2D rect = new Rectangle2D.Double(pageFormat.getImageableX(),
                pageFormat.getImageableY() + lh + y0 + delta, pageFormat.getImageableWidth(), lh);

        rect = new Rectangle2D.Double(pageFormat.getImageableX(), pageFormat.getImageableY()
                + pageFormat.getImageableHeight() - lh - delta, pageFormat.getImageableWidth(), lh);
        int labelWidth = rect0.width + 2;
        int labelHeight = rect0.height + 2;
        int x = rect.getBounds().x + (rect.getBounds().width - labelWidth) / 2;
        int y = rect.getBounds().y;
        Paint saved = g2d.getPaint();
        g2d.setPaint(Color.WHITE);
        g2d.fill(new Rectangle(x, y, labelWidth, labelHeight));
        g2d.setPaint(saved);

        TextRenderer2.drawAligned(g2d, rect, textString, f, SwingConstants.CENTER);

        // The graphics passed in is disposed here; drawPageContent hands in its own copy.
        g2d.dispose();
    }

    /**
     * visible and the page number are read from the original page before a shaded page is
     * replaced by its background page. All other label data comes from the page actually printed.
     * The stamp layout draws the label when it allows the page; otherwise a one-line text is built
     * and drawn.
     */
    private void drawFormLabel(Graphics2D g2d, PageFormat pageFormat, RenderedPage formPage, boolean rotate,
                               boolean xside, boolean forShading, boolean forCopy, boolean forEnabled) {
        boolean lastPage = false;
        String listingTitle = "";
        int section = -1;
        boolean hasBorder = false;
        String file = "";
        boolean visible = false;
        int formPageIndex = -1;
        // Every label value keeps its empty or -1 default when no page is given.
        if (formPage != null) {
            visible = formPage.isCopied();
            formPageIndex = formPage.getPageNumber();
            if (formPage.hasShading() && !formPage.isCropped()) {
                formPage = getReportRenderer().getRenderedPage(getPrintOptions(), formPage.getPrinterName());
            }
            lastPage = formPage.isLocked();
            listingTitle = formPage.getTitle();
            section = formPage.getSequence();
            hasBorder = formPage.hasBorder();
            file = formPage.getFormPageName();
            // Shaded pages print their file name instead of the form page name.
            if (formPage.hasShading()) {
                file = formPage.getFileName();
            }
        }

        // createLayout is called again to do the printing. The label info carries page numbering,
        // the date (only when forShading is set), the draft, original, specimen and odd-page
        // flags, and forCopy as the enabled flag.
        if (getTemplateSource() != null && isPageAllowed(getTemplateSource().createLayout(hasOptions()))) {

            PageInfo pi = new PageInfo(getRenderContext().getPageCount());
            pi.setHeader(hasOptions());
            pi.setDate(forShading ? getDate() : null);
            pi.setLastPage(formPageIndex);
            pi.setPageCount(getPageCount());
            pi.setText(listingTitle);
            pi.setSection(section);
            pi.setFooter(getRenderContext().isDraft());
            pi.setCached(isPrintOriginal());
            pi.setPrinted(getCallback().isSpecimen());
            pi.setOdd(getCallback().isOddPages());
            pi.setLast(lastPage);
            pi.setTitle(file);
            pi.setVisible(visible);
            pi.setEnabled(forCopy);
            getTemplateSource().createLayout(hasOptions()).print(g2d, pageFormat, pi, formPage,
                    getTableContext().getSettingsInfo());

        } else {
            StringBuffer text = new StringBuffer();
            // Fallback text: with a plan, with specimen printing, or when the title is not
            // printed, a composed line is built; otherwise the single-form header text is used.
            if (hasOptions() || getCallback().isSpecimen() || !getCallback().isPrintTitle()) {
                if (getRenderContext().hasSignature()) {
                    text.append(getTemplateSource().getUserName());
                    text.append(" (");
                    text.append(getTemplateSource().getVersion());
                    text.append(") ");
                }
                // Specimen prints leave out both the path and the title.
                if (!getCallback().isSpecimen()) {
                    if (hasBorder) {
                        text.append(getTemplateSource().getPath());
                    } else {
                        text.append(getTemplateSource().getTitle());
                    }
                }
                if (forShading) {
                    text.append(" ");
                    DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM,
                            getTableContext().getLocale());
                    if (getLocale() != null) {
                        df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, getLocale());
                    }
                    text.append(df.format(getDate()));
                }
                // The page suffix, such as " (<Page text> 3/12)", is added only for pages that are
                // not copied, not locked and not specimen, and only when page numbers or page
                // counts are to be shown.
                if (getCallback().isPrintPageNumber() || getCallback().isShowPageCount()) {
                    if (!visible && !lastPage && !getCallback().isSpecimen()) {
                        text.append(" (");
                        text.append(getPrintingText("Page"));
                        text.append(" ");
                        text.append(formPageIndex);
                        text.append("/");
                        text.append(getPageCount());
                        text.append(")");
                    }
                }
            } else {
                // Single form header
                text.append(getPrintingText("SingleFormHeader"));
            }

            Font f = new Font("SansSerif", Font.PLAIN, 6);
            String textString = text.toString();
            TextLayout tl = new TextLayout(textString, f, new FontRenderContext(null, true, true));
            AffineTransform at = new AffineTransform();
            at.translate(0.0, tl.getBounds().getHeight());
            GeneralPath gp = new GeneralPath(tl.getOutline(at));
            Rectangle rect0 = gp.getBounds();
            double lh = rect0.getHeight();
            if (pageFormat.getImageableY() <= 0.0) {
                lh = lh * 2.0;
            }
            double y0 = 0.0;
            if (isPaginated()) {
                if (rotate) {
                    y0 = -lh / 4.0;
                }
            }
            double delta = 0.0;
            if (getCallback().hasCustomMargins()) {
                delta = getCallback().getStampOffset();
            } else {
                if (forEnabled) {
                    delta = lh;
                }
            }
            Rectangle2D rect = new Rectangle2D.Double(pageFormat.getImageableX(),
                    pageFormat.getImageableY() + lh + y0 + delta, pageFormat.getImageableWidth(), lh);
            // With xside, the line sits near the top of the imageable area, one line height plus
            // delta below its top edge, and a quarter line higher when paginated and rotated.
            // Without xside it goes to the bottom.
            if (!xside) {
                rect = new Rectangle2D.Double(pageFormat.getImageableX(), pageFormat.getImageableY()
                        + pageFormat.getImageableHeight() - lh - delta, pageFormat.getImageableWidth(), lh);
            }
            int labelWidth = rect0.width + 2;
            int labelHeight = rect0.height + 2;
            int x = rect.getBounds().x + (rect.getBounds().width - labelWidth) / 2;
            int y = rect.getBounds().y;
            Paint saved = g2d.getPaint();
            g2d.setPaint(Color.WHITE);
            g2d.fill(new Rectangle(x, y, labelWidth, labelHeight));
            g2d.setPaint(saved);

            TextRenderer2.drawAligned(g2d, rect, textString, f, SwingConstants.CENTER);
        }
        // The graphics is disposed on both the layout path and the fallback path.
        g2d.dispose();

    }

    /**
     * Total used for page numbering in labels: the listing's page count plus the leading pages.
     */
    private int getPageCount() {
        return pageList.getPageCount() + leadingPages;
    }

    /**
     * Original printing draws only the data, not the form artwork.
     */
    private boolean shouldPaintForm() {
        return !isPrintOriginal();
    }

    /**
     * Paints a shaded page's background from the report renderer, scaled to the paper and centred.
     * The real page's content is then drawn into the background's placeholder rectangle, and the
     * background form's data is printed on top. The resulting transform is stored on the
     * background page.
     */
    private void drawBackgroundPage(Graphics graphics, PageFormat pageFormat, int index) {
        RenderedPage rendered = getPage(index);
        if (rendered == null) {
            return;
        }

        RenderedPage shadingPage = getReportRenderer().getRenderedPage(getPrintOptions(), rendered.getPrinterName());

        Graphics2D g2d = (Graphics2D) graphics.create();
        Shape oldClip = g2d.getClip();

        double rel = getCallback().getScaleFactor();
        if (shadingPage.isScaled()) {
            rel = shadingPage.getScale();
        }
        double a3w = pageFormat.getPaper().getWidth();
        double a3h = pageFormat.getPaper().getHeight();

        double scale1 = 1.0;
        double scale2 = 1.0;
        double width = shadingPage.getWidth();
        double height = shadingPage.getHeight();
        if (width > a3w) {
            scale1 = a3w / width;
        }
        if (height > a3h) {
            scale2 = a3h / height;
        }
        // Only oversized dimensions shrink, and the relative factor applies to both. An 842-wide
        // background on 595-wide paper with factor 1 scales by 595/842, about 0.707; a height that
        // fits keeps 1, and the smaller value is used.
        double scale = Math.min(scale1 * rel, scale2 * rel);


        // The background is centred on the paper, unless a spacing value is set without custom
        // margins, in which case that value fixes the top offset.
        double x = (a3w - width * scale) / 2.0;
        double y = (a3h - height * scale) / 2.0;
        if (getCallback().getSpacingPoints() != null) {
            if (!getCallback().hasCustomMargins()) {
                y = getCallback().getSpacingPoints();
            }
        }
        AffineTransform at0 = new AffineTransform();
        at0.translate(x, y);
        at0.scale(scale, scale);
        RectangularShape scShape0 = new Rectangle2D.Double(0d, 0d, width, height);
        Shape shape = at0.createTransformedShape(scShape0);
        Rectangle2D rect0 = shape.getBounds2D();
        // The clip is limited to the current clip's bounds, and it is applied only to clipped
        // pages.
        if (oldClip != null) {
            Rectangle2D.intersect(rect0, oldClip.getBounds2D(), rect0);
        }
        if (shadingPage.isClipped()) {
            g2d.setClip(rect0);
        }
        g2d.transform(at0);

        FormPainter formPainter = new FormPainter(shadingPage);
        formPainter.paint(g2d);

        // The placeholder rectangle, in background coordinates, is where the real page goes;
        // without one, only the background and its data are printed.
        Rectangle2D clip2 = shadingPage.getPlaceholderBounds();
        if (clip2 != null) {
            // A view label found for the background form's document is filled through the layout
            // with this page's date, title, sequence and page number.
            FilterLabel label = getTemplateSource().findView(shadingPage.getFormPage().getDocument().getName2());
            if (label != null) {
                PageInfo pi = new PageInfo(getRenderContext().getPageCount());
                pi.setDate(getDate());
                pi.setHeader(hasOptions());
                pi.setText(rendered.getTitle());
                pi.setSection(rendered.getSequence());
                pi.setLastPage(rendered.getPageNumber());
                pi.setCached(isPrintOriginal());
                if (rendered.hasShading()) {
                    pi.setTitle(rendered.getFileName());
                } else {
                    pi.setTitle(rendered.getFormPageName());
                }
                getLayout().onVisit(label, pi);
            }

            double pageWidth = 0;
            double pageHeight = 0;
            if (rendered.hasShading()) {
                PageFormat fmt = rendered.getPageFormat();
                pageWidth = fmt.getWidth();
                pageHeight = fmt.getHeight();
            } else {
                double pw = rendered.getWidth();
                double ph = rendered.getHeight();
                double nw = rendered.getWidth();
                double nh = rendered.getHeight();
                //rotation is applied
                if (rendered.getRotation() != -1) {
                    pageWidth = nw;
                    pageHeight = nh;
                } else {
                    pageWidth = pw;
                    pageHeight = ph;
                }
            }


            // The page is scaled into the placeholder; a 200 x 300 placeholder for a 400 x 600
            // page gives 0.5 on both axes.
            double scaleX = clip2.getWidth() / pageWidth;
            double scaleY = clip2.getHeight() / pageHeight;

            try {
                double px = clip2.getX();
                double py = clip2.getY();
                RenderedPage fpage = getPage(index);
                // The clip transform for the background image measures y from the bottom, as page
                // height minus the placeholder's bottom edge. The transform for form content uses
                // the placeholder's top y.
                AffineTransform at = new AffineTransform(at0);

                //Transform for background image
                at.translate(px, pageHeight - clip2.getMaxY());
                at.scale(scaleX, scaleY);
                fpage.setClipTransform(at);

                //Transform for form content
                AffineTransform at1 = new AffineTransform(at0);
                at1.translate(px, py);
                at1.scale(scaleX, scaleY);
                // Form content is drawn on a separate copy clipped to the placeholder, so the
                // outer graphics keeps its clip. Errors are logged, and the background data still
                // prints.
                Graphics2D g2d1 = (Graphics2D) g2d.create();
                g2d1.clip(clip2);
                g2d1.transform(at1);
                drawFormPage(g2d1, pageFormat, index);
                g2d1.dispose();
            } catch (Throwable _ex) {
                logger.warn("unexpected", _ex);
            }
        }

        if (shadingPage.isClipped()) {
            g2d.setClip(rect0);
        }

        // The background form's data is printed last, over the embedded page, with field marking
        // taken from the print-border setting.
        printData(g2d, shadingPage.getFormPage(), 0, -1, getCallback().isPrintBorder());
        g2d.setClip(oldClip);
        shadingPage.setTransform(g2d.getTransform());
        g2d.dispose();
        return;
    }

    /**
     * Opens the table's choice entry for the page sequence and passes it through the print state's
     * loadPage. It then prints the result with a new TablePrinter that uses the callback's invert
     * and scale settings; clear and draw are passed through unchanged.
     */
    private void drawListingTable(RenderedPage page, Graphics2D g2d, Rectangle2D rect, boolean clear,
                                  boolean draw) {
        int sequence = page.getSequence();
        TableControl2 table = page.getForm();
        ChoiceField data = (ChoiceField) getTemplateSource().openEntry(table.getPath(), sequence);
        ChoiceField result = getPrintState().loadPage(data, sequence);
        double scale = getCallback().getScaleFactor();
        TablePrinter printer = new TablePrinter(getCallback().isInvertColors(), scale, false);
        printer.printPage(getTableContext().getSettingsInfo(), getRenderer(), getPageSetup(), getTemplateSource(), g2d, rect, table,
                result, clear, draw, page.getPageIndex(), page.getMarginRight(),
                getRenderContext().getDateFormat(), getCallback().isPrintBorder());
    }

    /**
     * Draws one form page by type. Listing-only pages print only their table, and forced listings
     * paint the form, section label, table and data. Overlay pages paint the form, label and
     * header, then the data. Prefilled shaded pages embed their Pageable in the placeholder, other
     * shaded pages print their Pageable directly, and plain pages paint the form and data. The
     * final transform is stored on the page.
     */
    private void drawFormPage(Graphics graphics, PageFormat pageFormat, int index) {
        RenderedPage rendered = getPage(index);
        if (rendered == null) {
            return;
        }
        PageFormat tmpFormat = getCachedPageFormat(index);
        boolean rotated = false;
        if (tmpFormat == null) {
            tmpFormat = pageFormat;
        }
        Graphics2D g2d = (Graphics2D) graphics.create();
        // Uses the same orientation check and rotation as drawPageContent, so the stamps and the
        // content share coordinates.
        if (isPaginated()) {
            if (tmpFormat.getOrientation() != pageFormat.getOrientation()) {
                rotated = true;
            }
        }
        if (rotated) {
            if (rendered.isLandscape(getRenderContext().isDuplex())) {
                if (rendered.isReversed()) {
                    g2d.rotate(Math.toRadians(90));
                    g2d.translate(0.0D, -pageFormat.getWidth());
                } else {
                    g2d.rotate(Math.toRadians(270));
                    g2d.translate(-pageFormat.getHeight(), 0.0D);
                }
            } else {
                g2d.rotate(Math.toRadians(90));
                g2d.translate(0.0D, -pageFormat.getWidth());
            }
        } else {
            if (rendered.isReversed()) {
                g2d.rotate(Math.toRadians(180));
                g2d.translate(-pageFormat.getWidth(), -pageFormat.getHeight());
            }
        }

        Shape oldClip = g2d.getClip();

        // Fit-to-one-page scales the page to the sheet. Oversized pages shrink, split pages are
        // also enlarged to fill the sheet, and non-listing pages apply a relative factor: 0.95 for
        // cropped pages, the page's own scale if it has one, otherwise the callback's. When the
        // graphics is turned, the sheet's width and height swap.
        if (isFitsOnePage()) {
            double rel = getCallback().getScaleFactor();
            if (rendered.isCropped()) {
                rel = 0.95;
            }
            if (rendered.isScaled()) {
                rel = rendered.getScale();
            }
            double a3w = pageFormat.getWidth();
            double a3h = pageFormat.getHeight();
            if (rotated) {
                a3w = pageFormat.getHeight();
                a3h = pageFormat.getWidth();
            }

            double scale1 = 1.0;
            double scale2 = 1.0;
            double width = 1;
            double height = 1;
            if (rendered.isListingOnly()) {
                width = tmpFormat.getWidth();
                height = tmpFormat.getHeight();
            } else {
                width = rendered.getWidth();
                height = rendered.getHeight();
            }

            if (width > a3w) {
                scale1 = a3w / width;
            }
            if (height > a3h) {
                scale2 = a3h / height;
            }
            // enlarged pages are also scaled up to the paper size
            if (rendered.isSplit()) {
                if (width < a3w) {
                    scale1 = a3w / width;
                }
                if (height < a3h) {
                    scale2 = a3h / height;
                }
            }
            if (!rendered.isListingOnly()) {
                scale1 *= rel;
                scale2 *= rel;
            }
            // Example: a split 595 x 842 page on an 842 x 1191 sheet gives 842/595 ≈ 1.415 and
            // 1191/842 ≈ 1.414. With factor 1 the smaller value, 1.414, is used, and the page is
            // centred.
            double scale = Math.min(scale1, scale2);


            double x = (a3w - width * scale) / 2.0;
            double y = (a3h - height * scale) / 2.0;
            if (getCallback().getSpacingPoints() != null) {
                if (!getCallback().hasCustomMargins()) {
                    y = getCallback().getSpacingPoints();
                }
            }
            AffineTransform at0 = new AffineTransform();
            at0.translate(x, y);
            at0.scale(scale, scale);
            RectangularShape scShape0 = new Rectangle2D.Double(0d, 0d, width, height);
            Shape shape = at0.createTransformedShape(scShape0);
            Rectangle2D rect0 = shape.getBounds2D();
            if (oldClip != null) {
                Rectangle2D.intersect(rect0, oldClip.getBounds2D(), rect0);
            }
            if (rendered.isClipped()) {
                g2d.setClip(rect0);
            }
            g2d.transform(at0);
            if (rendered.getTransform() != null) {
                rendered.getTransform().concatenate(at0);
            }
        }

        // Listing-only pages print the table into the imageable area of a copy of the format,
        // oriented by the page's forced flag.
        if (rendered.isListingOnly()) {
            PageFormat tmpFormat1 = (PageFormat) tmpFormat.clone();
            tmpFormat1.setOrientation(rendered.isForcedOrientation() ? PageFormat.LANDSCAPE : PageFormat.PORTRAIT);
            Rectangle2D rect0 = new Rectangle2D.Double(tmpFormat1.getImageableX(),
                    tmpFormat1.getImageableY(), tmpFormat1.getImageableWidth(),
                    tmpFormat1.getImageableHeight());
            drawListingTable(rendered, g2d, rect0, false, true);
        } else if (rendered.isListingForced()) {
            boolean mayBeCanceled = true;
            FilterResult result = null;

            // Sequence -1 looks up the document itself; any other sequence loads the document
            // instance for that sequence.
            if (rendered.getSequence() == -1) {
                result = getTemplateSource().findDocument(rendered.getFormPage().getDocument().getName2());
            } else {
                result = getTemplateSource().loadDocument(rendered.getFormPage().getDocument().getName2(), rendered.getSequence());
            }

            if (result != null) {
                if (!rendered.isSplit()) {
                    SectionPageInfo spi = new SectionPageInfo(rendered.getForm(), getRenderContext().getPageCount());
                    spi.setLastPage(rendered.getPageNumber());
                    spi.setDate(getDate());
                    spi.setHeader(hasOptions());
                    spi.setFooter(getRenderContext().isDraft());
                    spi.setText(rendered.getTitle());
                    spi.setSection(rendered.getSequence());
                    // In the incremental and separate listing modes, the page number is the page's
                    // index plus one, so index 2 prints as 3. Otherwise the printed page number
                    // replaces the value set earlier.
                    switch (getCallback().getListingMode()) {
                        case INCREMENTAL_AFTER_FORM:
                        case INCREMENTAL_AFTER_TARGET_FORM:
                        case EACH_LISTING_SEPARATE:
                            spi.setLastPage(rendered.getIndex() + 1);
                            break;
                        default:
                            spi.setLastPage(rendered.getPrintedPageNumber());
                    }
                    String title = rendered.getListingName();
                    // Multi-page listings get a page suffix; the page at index 2 is titled "Name
                    // (<Page text> 3)".
                    if (rendered.getTotalPages() > 1) {
                        title = title + " (" + getPrintingText("Page") + " " + (rendered.getPageIndex() + 1) + ")";
                    }
                    spi.setPageLabel(title);
                    getLayout().onApply(result, spi);
                    // Outside draft mode the page is marked as drawn, which suppresses the banner
                    // text in drawPageContent.
                    if (!getRenderContext().isDraft()) {
                        rendered.setDrawn(true);
                    }
                }
                // The flag becomes false once the result is ready and stays true when there is no
                // result; it is passed as the table's draw flag.
                mayBeCanceled = !result.isReady();
            }

            FormPainter formPainter = new FormPainter(rendered);
            formPainter.paintContent(g2d, false);
            Rectangle2D rect0 = rendered.getListingBounds();
            if (rect0 != null) {
                drawListingTable(rendered, g2d, rect0, true, mayBeCanceled);
            }
            printData(g2d, rendered.getFormPage(), 0, rendered.getSequence(), useFieldMarking(rendered.isMarked()));

        } else if (rendered.isOverlayFromForm()) {
            FormPainter formPainter = new FormPainter(rendered);
            formPainter.paintContent(g2d, false);
            FilterResult result = null;

            if (rendered.getSequence() == -1) {
                result = getTemplateSource().findDocument(rendered.getFormPage().getDocument().getName2());
            } else {
                result = getTemplateSource().loadDocument(rendered.getFormPage().getDocument().getName2(), rendered.getSequence());
            }
            if (result != null) {
                if (!rendered.isSplit()) {
                    SectionPageInfo spi = new SectionPageInfo(rendered.getForm(), getRenderContext().getPageCount());
                    spi.setDate(getDate());
                    spi.setHeader(hasOptions());
                    spi.setText(rendered.getTitle());
                    spi.setLastPage(rendered.getPageNumber());
                    spi.setPageCount(rendered.getTotalPages());
                    spi.setSection(rendered.getSequence());
                    spi.setFooter(getRenderContext().isDraft());
                    spi.setOdd(getCallback().isOddPages());
                    spi.setLast(rendered.isLocked());
                    result.apply(spi);
                    rendered.setDrawn(true);
                }
            }

            // updateTableHeader acts only for page numbers of 1 or more.
            updateTableHeader(rendered.getTitle(), rendered.getFormPage(), rendered.getPageNumber(),
                    rendered.getSequence());
            printData(g2d, rendered.getFormPage(), rendered.getPageIndex(), rendered.getSequence(),
                    useFieldMarking(rendered.isMarked()));
        } else if (rendered.hasShading() && rendered.isPrefilled()) {
            FormPainter formPainter = new FormPainter(rendered);
            formPainter.paintContent(g2d, false);
            Pageable pageable = null;
            Printable printable = null;
            int pageNumber = rendered.getPriority();
            pageable = rendered.getPageable();
            if (pageNumber > -1 && pageable != null) {
                printable = pageable.getPrintable(rendered.getPriority());
                Rectangle2D rect0 = rendered.getPlaceholderBounds();
                if (printable != null && rect0 != null) {
                    Shape clip = g2d.getClip();
                    try {
                        Graphics2D g2d1 = (Graphics2D) g2d.create();
                        g2d1.clip(rect0);
                        g2d1.translate(rect0.getX(), rect0.getY());
                        printable.print(g2d1, pageable.getPageFormat(pageNumber), pageNumber);
                        g2d1.dispose();
                    } catch (PrinterException _ex) {
                        logger.warn("unexpected", _ex);
                    } finally {
                        g2d.setClip(clip);
                    }
                }
            }
            printData(g2d, rendered.getFormPage(), 0, rendered.getSequence(), useFieldMarking(rendered.isMarked()));
        } else if (rendered.hasShading()) {

            // Other shaded pages print only their Pageable, straight onto the turned graphics,
            // with no form data.
            Pageable pageable = null;
            Printable printable = null;
            int pageNumber = rendered.getPriority();
            pageable = rendered.getPageable();
            if (pageNumber > -1 && pageable != null) {
                printable = pageable.getPrintable(rendered.getPriority());
                if (printable != null) {
                    try {
                        printable.print(g2d, pageable.getPageFormat(pageNumber), pageNumber);
                    } catch (PrinterException _ex) {
                        logger.warn("unexpected", _ex);
                    }
                }
            }
        } else {
            if (shouldPaintForm()) {
                FormPainter formPainter = new FormPainter(rendered);
                formPainter.paintContent(g2d, false);
            }
            // In original printing, the data is shifted by the page setup's offsets for this form
            // page name and page index.
            if (isPrintOriginal()) {
                double offsetX = getOffsetX(rendered);
                double offsetY = getOffsetY(rendered);
                g2d.translate(offsetX, offsetY);
            }
            printData(g2d, rendered.getFormPage(), 0, rendered.getSequence(), useFieldMarking(rendered.isMarked()));
        }

        // The final transform, including rotation and scaling, is stored on the page; print copies
        // it onto detached pages.
        rendered.setTransform(g2d.getTransform());
        g2d.setClip(oldClip);
        g2d.dispose();
    }

    /**
     * Draws a page in the first half of a paired sheet. The graphics is turned for duplex when the
     * cached orientation differs, and wide pages are turned as well. In fit mode the page is
     * scaled to the half area, aligned to the area's right edge and centred vertically. Form, data
     * and watermark are then painted, and the stamp uses the top-half format.
     */
    private void drawPairedPages(Graphics graphics, PageFormat pageFormat, int index, RenderedPage pg,
                                 int rotation) {
        if (pg == null) {
            return;
        }
        Graphics2D g2d = (Graphics2D) graphics.create();
        PageFormat tmpFormat = getCachedPageFormat(index);
        boolean rotated = false;
        if (isPaginated() && tmpFormat != null && tmpFormat.getOrientation() != pageFormat.getOrientation()) {
            rotated = true;
        }
        if (rotated) {
            rotateDuplex(g2d, index, pageFormat);
        }
        boolean wide = rotateWidePage(g2d, pageFormat, pg);
        if (!pg.isDetached()) {
            double scale1 = 1.0;
            double scale2 = 1.0;
            double areaWidth = pageFormat.getWidth() / 2.0;
            double areaHeight = pageFormat.getHeight();
            // A turned wide page swaps the half area's width and height and stops using its
            // transform.
            if (wide) {
                pg.setUseTransform(false);
                areaWidth = pageFormat.getHeight();
                areaHeight = pageFormat.getWidth() / 2.0;
            }
            double width = pg.getWidth();
            double height = pg.getHeight();
            if (isFitsOnePage()) {
                double rel = getCallback().getScaleFactor();
                if (width > areaWidth) {
                    scale1 = areaWidth / width;
                }
                if (height > areaHeight) {
                    scale2 = areaHeight / height;
                }
                double scaleX = scale1 * rel;
                double scaleY = scale2 * rel;
                g2d.translate(areaWidth - width * scaleX, (areaHeight - height * scaleY) / 2.0);
                g2d.scale(scaleX, scaleY);
            }
            if (shouldPaintForm()) {
                new FormPainter(pg).paint(g2d);
            }
            if (isPrintOriginal()) {
                g2d.translate(getOffsetX(pg), getOffsetY(pg));
            }
            printData(g2d, pg.getFormPage(), 0, pg.getSequence(), useFieldMarking(pg.isMarked()));
            // The copy watermark is left out for cropped, visible or specimen pages; its area is
            // the page's unscaled size.
            boolean doDrawCopy = !pg.isCropped() && !pg.isVisible() && !getCallback().isSpecimen();
            drawWatermarks(g2d, new Dimension((int) width, (int) height), index, doDrawCopy);
        }
        // Detached pages skip all content but still get this half-sheet stamp.
        drawPageMarkAt((Graphics2D) graphics.create(), PageFormats.createTopHalfPageFormat(), pg, true);
        g2d.dispose();
    }

    /**
     * Rotates pages that are wider than high.
     *
     * @return true if the page was rotated.
     */
    private boolean rotateWidePage(Graphics2D g2d, PageFormat pageFormat, RenderedPage pg) {
        // Reversed wide pages turn 90 degrees and all others 270, each followed by a translation
        // that brings the page back onto the sheet.
        if (pg.getWidth() > pg.getHeight()) {
            if (pg.isReversed()) {
                g2d.rotate(Math.toRadians(90));
                g2d.translate(0.0D, -pageFormat.getWidth());
            } else {
                g2d.rotate(Math.toRadians(270));
                g2d.translate(-pageFormat.getHeight(), 0.0D);
            }
            return true;
        }
        return false;
    }

    /**
     * Counterpart of drawPairedPages for the second half. An unturned page starts half a sheet to
     * the right, and a wide page starts half a sheet's width down. In fit mode an unturned page is
     * offset by one eighth of the free width; a 400-wide area holding a 320-wide scaled page
     * starts 10 points past the half.
     */
    private void drawPairedPagesBack(Graphics graphics, PageFormat pageFormat, int index, RenderedPage pg,
                                     int rotation) {
        if (pg == null) {
            return;
        }
        Graphics2D g2d = (Graphics2D) graphics.create();
        PageFormat tmpFormat = getCachedPageFormat(index);
        boolean rotated = false;
        if (isPaginated() && tmpFormat != null && tmpFormat.getOrientation() != pageFormat.getOrientation()) {
            rotated = true;
        }
        if (rotated) {
            rotateDuplex(g2d, index, pageFormat);
        }
        boolean wide = rotateWidePage(g2d, pageFormat, pg);
        if (!pg.isDetached()) {
            double scale1 = 1.0;
            double scale2 = 1.0;
            double offsetX = pageFormat.getWidth() / 2.0;
            double offsetY = 0.0;
            double areaWidth = pageFormat.getWidth() / 2.0;
            double areaHeight = pageFormat.getHeight();
            if (wide) {
                pg.setUseTransform(false);
                offsetX = 0.0;
                offsetY = pageFormat.getWidth() / 2.0;
                areaWidth = pageFormat.getHeight();
                areaHeight = pageFormat.getWidth() / 2.0;
            }
            double width = pg.getWidth();
            double height = pg.getHeight();
            if (isFitsOnePage()) {
                double rel = getCallback().getScaleFactor();
                if (width > areaWidth) {
                    scale1 = areaWidth / width;
                }
                if (height > areaHeight) {
                    scale2 = areaHeight / height;
                }
                double scaleX = scale1 * rel;
                double scaleY = scale2 * rel;
                double x = (areaWidth - width * scaleX) / 8.0 + offsetX;
                double y = (areaHeight - height * scaleY) / 2.0;
                if (wide) {
                    x = areaWidth - width * scaleX;
                    y = offsetY;
                }
                g2d.translate(x, y);
                g2d.scale(scaleX, scaleY);
            } else {
                g2d.translate(offsetX, offsetY);
            }
            if (shouldPaintForm()) {
                new FormPainter(pg).paint(g2d);
            }
            if (isPrintOriginal()) {
                g2d.translate(getOffsetX(pg), getOffsetY(pg));
            }
            printData(g2d, pg.getFormPage(), 0, pg.getSequence(), useFieldMarking(pg.isMarked()));
            boolean doDrawCopy = !pg.isCropped() && !pg.isVisible() && !getCallback().isSpecimen();
            drawWatermarks(g2d, new Dimension((int) width, (int) height), index, doDrawCopy);
        }
        drawPageMarkAt((Graphics2D) graphics.create(), PageFormats.createBottomHalfPageFormat(), pg, false);
        g2d.dispose();
    }

    /**
     * In isA3 duplex mode, even indexes turn 90 degrees and odd indexes 270; in every other mode
     * the turn is always 270.
     */
    private void rotateDuplex(Graphics2D g2d, int index, PageFormat pageFormat) {
        if ((isA3() && getRenderContext().isDuplex())) {
            if (index % 2 == 0) {
                g2d.rotate(Math.toRadians(90));
                g2d.translate(0.0D, -pageFormat.getWidth());
            } else {
                g2d.rotate(Math.toRadians(270));
                g2d.translate(-pageFormat.getHeight(), 0.0D);
            }
        } else {
            g2d.rotate(Math.toRadians(270));
            g2d.translate(-pageFormat.getHeight(), 0.0D);
        }
    }

    /**
     * All field data goes through the single lazily created PrintableData.
     */
    private void printData(Graphics2D g2d, Form form, int pageNumber, int sequence, boolean marking) {
        getDataPrinter().printData(g2d, form, pageNumber, sequence, marking);
    }

    /**
     * Writes the title and page number into the table header of a listing page.
     */
    private void updateTableHeader(String title, Form form, int pageNumber, int sequence) {
        if (form == null) {
            return;
        }
        if (pageNumber < 1) {
            return;
        }
        // Only the first control of type 10 named LbTableHeader is updated, to text such as "Title
        // - <Page text> 2". The value is also logged through the layout when the template source
        // has an entry at that path and sequence.
        for (int i = 0; i < form.getControlCount(); i++) {
            AbstractControl control = form.getControl(i);
            if (control.getType() != 10 || !control.getControlName().equals("LbTableHeader")) {
                continue;
            }
            StringBuffer text = new StringBuffer();
            text.append(title);
            text.append(" - ");
            text.append(getPrintingText("Page"));
            text.append(" ");
            text.append(pageNumber);
            ((TextElement) control).setText(text.toString());
            if (getTemplateSource() != null && getTemplateSource().openEntry(control.getPath(), sequence) != null) {
                getLayout().logValue(control.getPath(), sequence, text.toString());
            }
            break;
        }
    }

    /**
     * The demo watermark uses the callback's strength and the page's isLandscape(true) result.
     */
    private void drawDemoWatermark(Graphics graphics, Dimension2D d, int index) {
        String text = getPrintingText("DemoVersion");
        Font f = new Font("SansSerif", Font.BOLD, 100);
        RenderedPage pg = getPage(index);
        FormListFilter.drawWatermarkText(graphics, d, text, f, getCallback().getStrength(),
                pg.isLandscape(true));
    }

    /**
     * The copy watermark uses gentle strength, and a missing page means no rotation. A page marker
     * from the template source's data source then paints over it, with any failure logged.
     */
    private void drawCopyWatermark(Graphics graphics, Dimension2D d, int index) {
        String text = getPrintingText("CopyForTaxPayer");
        Font f = new Font("SansSerif", Font.PLAIN, 120);
        RenderedPage pg = getPage(index);
        boolean watermarkRotated = false;
        if (pg != null) {
            watermarkRotated = pg.isLandscape(true);
        }
        FormListFilter.drawWatermarkText(graphics, d, text, f, PrintOptions.Strength.GENTLE, watermarkRotated);
        try {
            com.beltavia.jtax.listing.PagePainter marker = getTemplateSource().getDataSource();
            if (marker != null) {
                marker.paintPage(graphics, d, index);
            }
        } catch (Exception _ex) {
            logger.warn("Unexpected. Failed to print ProvisionalCopyMarker.", _ex);
        }
    }

    /**
     * Looks up printing text in the settings under the Framework group; key Page, for example,
     * looks up Printing.Page.text.
     */
    private String getPrintingText(String key) {
        return getTableContext().getSettingsInfo().resolveString("Framework", "Printing." + key + ".text");
    }

    /**
     * Draws the attachment label in bold 8 pt, rotated 270 degrees so it runs vertically, centred
     * over the imageable height and set four text heights in from the imageable x. It is
     * underlined with a half-point line.
     */
    private void drawAttachmentLabel(Graphics graphics, PageFormat pageFormat, Attachment attachment) {
        String text = getPrintingText("AttachmentPrefix") + " "
                + createLabel(attachment, attachment.getFileName());
        Font f = new Font("SansSerif", Font.BOLD, 8);
        TextLayout tl = new TextLayout(text, f, new FontRenderContext(null, true, true));
        AffineTransform at = new AffineTransform();
        at.translate(0.0, tl.getBounds().getHeight());
        GeneralPath gp = new GeneralPath(tl.getOutline(at));
        Rectangle rect = gp.getBounds();
        Graphics2D g2d = (Graphics2D) graphics.create();
        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        g2d.rotate(Math.toRadians(270));
        g2d.translate(-(pageFormat.getImageableY() + pageFormat.getImageableHeight()
                - (pageFormat.getImageableHeight() - rect.getWidth()) / 2.0),
                pageFormat.getImageableX() + rect.getHeight() * 4.0);
        Paint saved = g2d.getPaint();
        g2d.setPaint(Color.BLACK);
        g2d.fill(gp);
        Stroke stroke = g2d.getStroke();
        g2d.setStroke(new BasicStroke(0.5F));
        g2d.drawLine(0, (int) rect.getHeight(), (int) rect.getWidth(), (int) rect.getHeight());
        g2d.setStroke(stroke);
        g2d.setPaint(saved);
        g2d.dispose();
    }

    /**
     * An attachment's label: its description, else the given name (its file name).
     */
    private static String createLabel(Attachment attachment, String name) {
        String description = attachment.getDescription();
        return description != null && !description.trim().isEmpty() ? description : name;
    }

    /**
     * Field marking is on for every page when the print-border setting is set, and otherwise only
     * for marked pages.
     */
    private boolean useFieldMarking(boolean pageMarking) {
        return getCallback().isPrintBorder() || pageMarking;
    }

    /**
     * Offsets come from the page setup for the given form page name and page index; without a page
     * setup there is no shift.
     */
    private double getOffsetX(RenderedPage page) {
        if (getPageSetup() != null) {
            return getPageSetup().getOffsetX(page.getFormPageName(), page.getPageIndex());
        }
        return 0.0;
    }

    private double getOffsetY(RenderedPage page) {
        if (getPageSetup() != null) {
            return getPageSetup().getOffsetY(page.getFormPageName(), page.getPageIndex());
        }
        return 0.0;
    }

    /**
     * Compatibility mode follows the page setup's adjustment flag at first use; later changes to
     * the setup do not affect the cached printer.
     */
    private PrintableData getDataPrinter() {
        if (tablePrinter == null) {
            boolean compatibilityMode = false;
            if (getPageSetup() != null) {
                compatibilityMode = getPageSetup().isAdjustment();
            }
            tablePrinter = new PrintableData(getRenderContext(), compatibilityMode);
        }
        return tablePrinter;
    }

    /**
     * The operators exposed are the page listing's bookmarks.
     */
    @Override
    public ContentOperator[] getOperators() {
        return pageList.getBookmarks();
    }
}
