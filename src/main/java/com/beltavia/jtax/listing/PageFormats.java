/*
 * Static helpers for print layout that keep no state beyond the size constants and a logger.
 * createPageFormat turns a MediaSizeName into a full-bleed PageFormat measured in points. The two
 * half-page builders crop an A3 sheet to its top or bottom half. renderFirstPage renders a
 * template and keeps only the first page, and reports any failure as null. The remaining
 * predicates decide page breaks, control visibility and forced printing from flags on the controls
 * and tree items.
 */
package com.beltavia.jtax.listing;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.RadioGroup;
import com.beltavia.jtax.barcode.TableControl2;
import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.form2.Form;
import com.beltavia.jtax.form2.FormTreeItem;
import com.beltavia.jtax.paint.ImageFactory;
import com.beltavia.jtax.paint.PageBackground;
import com.beltavia.jtax.paint.PageRenderer;
import com.beltavia.jtax.paint.RenderedPage;
import com.beltavia.jtax.forms.RoundingOption;

import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.util.List;
import java.util.Map;

import javax.print.attribute.Size2DSyntax;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PageFormats {

    private static final Logger LOG = LoggerFactory.getLogger(PageFormats.class
            .getName());

    /**
     * Paper sizes in points (1/72 inch); createPageFormat uses these whole numbers for A4 and A3
     * instead of the MediaSize-derived values, and the half-page builders use the A3 pair.
     */
    public static final int A4_WIDTH = 595;
    public static final int A4_HEIGHT = 842;

    public static final int A3_WIDTH = 842;
    public static final int A3_HEIGHT = 1190;

    /**
     * Returns false as soon as any layout page reports portrait for its own orientation, and
     * returns true when none does, including when the element count is zero.
     */
    public static boolean isTableEmpty(com.beltavia.jtax.engine.form.Form form) {
        for (int i = 0; i < form.getLayout().getElementCount(); i++) {
            com.beltavia.jtax.barcode.Form f = form.getLayout().getPage(i);
            if (f.isPortraitOrientation(f.getOrientation()))
                return false;
        }
        return true;
    }

    /**
     * Renders every page of the template but returns only index 0, so callers must handle null: it
     * is null when the renderer returns null or an empty list, or throws.
     */
    public static RenderedPage renderFirstPage(RoundingOption options,
            Form template, Map<String, PageBackground> pages,
            ImageFactory settings) {

        RenderedPage page = null;

        try {

            List<RenderedPage> renderedPages = new PageRenderer(options).render(template.getBundle(),
                    template.getUuids(), pages, settings);

            page = renderedPages != null && renderedPages.size() > 0 ? renderedPages
                    .get(0) : null;

        } catch (Exception ex) {

            // Any exception, including one from a null template, is logged here and turns into a
            // null result instead of propagating.
            LOG.warn("Unexpected. Unable to render report template.", ex);

        }

        return page;
    }

    /**
     * Same result as isPrintable() && !isPrintOnlyVisibleRows() && !isAllowGrowth() &&
     * !isCreatesPrintout().
     */
    public static boolean allowsPageBreak(TableControl2 table) {
        if (table.isPrintable()) {
            if (table.isPrintOnlyVisibleRows()) {
                // do not allow page-break
                return false;
            }
            if (table.isAllowGrowth() || table.isCreatesPrintout()) {
                // table grows or generates print-out,
                // do not allow page break
                return false;
            }
            // for all other tables on the form, allow page-break
            return true;
        }
        // if table does not have print flag, do not allow page-break
        return false;
    }

    public static boolean isVisibleFor(AbstractControl source, AppConfig cfg) {

        // A RadioGroup skips the printable check, and any other control must be printable; both
        // must then pass isAllowedIn and isAllowedMode for the same config.
        if (source instanceof RadioGroup || source.isPrintable()) {
            return source.isAllowedIn(cfg) && source.isAllowedMode(cfg);
        }
        return false;
    }

    /**
     * Converts the media size from inches to points, so an 8.5 x 11 inch size gives 612 x 792; the
     * imageable area is the whole sheet with no margin.
     */
    public static PageFormat createPageFormat(MediaSizeName mediaSizeName) {

        MediaSize mediaSize = MediaSize.getMediaSizeForName(mediaSizeName);

        // media size is in inches
        double width = mediaSize.getX(Size2DSyntax.INCH) * 72;
        double height = mediaSize.getY(Size2DSyntax.INCH) * 72;

        // The ISO sizes are defined in millimetres, so the converted values are fractional (A4
        // width is about 595.3), and the constants replace them with whole points.
        if (MediaSizeName.ISO_A4.equals(mediaSizeName)) {
            // fix for A4 only
            width = A4_WIDTH;
            height = A4_HEIGHT;
        } else if (MediaSizeName.ISO_A3.equals(mediaSizeName)) {
            // fix for A3 only
            width = A3_WIDTH;
            height = A3_HEIGHT;
        }

        Paper paper = new Paper();
        paper.setSize(width, height);
        paper.setImageableArea(0, 0, width, height);

        PageFormat pageFormat = new PageFormat();
        pageFormat.setPaper(paper);

        return pageFormat;

    }

    /**
     * The sheet is full A3 (842 x 1190) but only the top 595 points are imageable, and landscape
     * orientation makes PageFormat report width and height swapped.
     */
    public static PageFormat createTopHalfPageFormat() {

        double paperWidth = A3_WIDTH;
        double paperHeight = A3_HEIGHT;

        Paper paper = new Paper();
        paper.setSize(paperWidth, paperHeight);
        paper.setImageableArea(0, 0, paperWidth, paperHeight / 2);

        PageFormat pageFormat = new PageFormat();
        pageFormat.setOrientation(PageFormat.LANDSCAPE);
        pageFormat.setPaper(paper);

        return pageFormat;
    }

    /**
     * Create bottom cropped page format. Only the lower half of the page is
     * printed.
     */
    public static PageFormat createBottomHalfPageFormat() {

        double paperWidth = A3_WIDTH;
        double paperHeight = A3_HEIGHT;

        Paper paper = new Paper();
        paper.setSize(paperWidth, paperHeight);
        // The imageable area starts at y = 595 (half of 1190) and spans the remaining 595 points,
        // the mirror of createTopHalfPageFormat.
        paper.setImageableArea(0, paperHeight / 2, paperWidth, paperHeight / 2);

        PageFormat pageFormat = new PageFormat();
        pageFormat.setOrientation(PageFormat.LANDSCAPE);
        pageFormat.setPaper(paper);

        return pageFormat;
    }

    /**
     * A transparent or pinned-row item is always forced, whatever the locked flag; otherwise the
     * locked flag alone decides.
     */
    public static boolean isForcedPrint(FormTreeItem item, boolean locked) {

        if (item.isTransparent())
            return true;

        if (item.isPinnedRow())
            return true;

        return locked;

    }

}
