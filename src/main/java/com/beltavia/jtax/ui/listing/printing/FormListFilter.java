/*
 * Static helpers for printing form lists: deciding whether a form tree item prints, reading
 * per-table print flags from a print plan, drawing watermark, header and footer text, and adding
 * label records to the app controller. Drawing methods work on a copy of the Graphics, so their
 * rendering hints and paint do not leak to the caller.
 */
package com.beltavia.jtax.ui.listing.printing;

import com.beltavia.jtax.render.StyledPainter;
import com.beltavia.jtax.render.TextRenderer2;
import com.beltavia.jtax.form2.FormKey;
import com.beltavia.jtax.form2.FormTreeItem;
import com.beltavia.jtax.listing.PrintOptions;
import com.beltavia.jtax.listing.PrintPlan;
import com.beltavia.jtax.listing.ReportRequest;
import com.beltavia.jtax.listing.TaxParty;
import com.beltavia.jtax.tree.view.AppController;
import com.beltavia.jtax.util2.TextUtils;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Dimension2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;

public class FormListFilter {

    /**
     * An item prints only when it is marked skipped-on-print, is printable for tax authorities
     * (not exportable), is neither frozen, mirrored nor transparent, and is enabled; any other
     * combination yields false.
     */
    public static boolean shouldPrint(FormTreeItem fti) {
        if (fti.isSkippedOnPrint() && isPrintableFor(TaxParty.TaxAuthorities, fti)) {
            if (fti.isFrozen() || fti.isMirrored() || fti.isTransparent()) {
                return false;
            } else if (fti.isRequired() && !fti.isEnabled()) {
                return false;
            }
            return fti.isEnabled();
        }
        return false;
    }

    public static boolean isPrintableFor(TaxParty party, FormTreeItem fti) {
        // Authorities exclude exportable items, taxpayers exclude exclusive ones and advisers get
        // every item; a constant not listed falls through to true, while a null party throws
        // NullPointerException at the switch.
        switch (party) {
            case TaxAuthorities:
                return !fti.isExportable();
            case TaxPayer:
                return !fti.isExclusive();
            case TaxAdviser:
                return true;
        }
        return true;
    }

    private enum Region {
        HEADER,
        FOOTER
    }

    public static boolean isEnabledFor(PrintPlan printPlan, FormKey formKey, String caption) {
        if (printPlan != null) {
            // The first request whose document label equals the form key and whose title matches
            // the caption ignoring case decides; with no plan or no match the table counts as
            // enabled.
            for (ReportRequest rr : printPlan.getTables()) {
                if (rr.getDocument().getLabel().equals(formKey) == true && rr.getTitle().equalsIgnoreCase(caption)) {                    
                    return rr.isPrinted();
                }
            }
        }
        return true;
    }

    public static void drawWatermarkText(Graphics g, Dimension2D d2d, String text, Font font, PrintOptions.Strength strength, boolean whiteMask) {
        Graphics2D gg = (Graphics2D) g.create();
        gg.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        gg.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        gg.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        TextLayout textTl = new TextLayout(text, StyledPainter.adjustFont(font, gg), new FontRenderContext(null, true, true));
        AffineTransform textAt = new AffineTransform();
        textAt.translate(0, textTl.getBounds().getHeight());
        GeneralPath clipPath = new GeneralPath(textTl.getOutline(textAt));
        Rectangle cpb = clipPath.getBounds();
        // Angle of the page diagonal: for a 595 by 842 point page, atan(842 / 595) is about 54.7
        // degrees, and rotating by its negative makes the text climb from lower left to upper
        // right.
        double angle = Math.atan(d2d.getHeight() / d2d.getWidth());
        AffineTransform at = new AffineTransform();

        if (strength == PrintOptions.Strength.STRONG) {
            // Vertical, stretched text along the page edge
            at.rotate(Math.toRadians(-90.0));
            at.translate(0, d2d.getWidth() - cpb.height * 2.8);
            at.translate(-(d2d.getHeight() - (d2d.getHeight() - cpb.width) / 2.0), 0);
            at.scale(1.0, 2.0);
        } else {
            // Centered text along the page diagonal
            at.translate(d2d.getWidth() / 2.0, d2d.getHeight() / 2.0);
            at.rotate(-angle);
            at.translate(-(cpb.width / 2), -(cpb.height / 2));
        }
        clipPath.transform(at);

        // Gentle watermarks fill only with white and only when whiteMask is set; any other
        // strength fills with the paint copied from the caller's Graphics, then every strength
        // outlines in black, thinner for gentle.
        if (strength == PrintOptions.Strength.GENTLE) {
            if (whiteMask) {
                gg.setPaint(Color.WHITE);
                gg.fill(clipPath);
            }
        } else {
            gg.fill(clipPath);
        }
        gg.setPaint(Color.BLACK);
        float width = (strength == PrintOptions.Strength.GENTLE) ? 0.2f : 0.5f;
        gg.setStroke(new BasicStroke(width));
        gg.draw(clipPath);
        gg.dispose();
    }

    public static void drawFooter(Graphics g, Dimension2D d2d, String text, Font font) {
        drawFooterAt(g, d2d, text, font, 0.0);
    }

    public static void drawFooterAt(Graphics g, Dimension2D d2d, String text, Font font, double z) {
        drawRegionText(g, d2d, text, font, z, Region.FOOTER);
    }

    public static void drawHeader(Graphics g, Dimension2D d2d, String text, Font font) {
        drawHeaderAt(g, d2d, text, font, 0.0);
    }

    public static void drawHeaderAt(Graphics g, Dimension2D d2d, String text, Font font, double z) {
        drawRegionText(g, d2d, text, font, z, Region.HEADER);
    }

    /**
     * Draws text in a page-wide band one text height tall, placed 1.5 text heights below the top
     * for a header or 3 text heights above the bottom for a footer, shifted by z. With text height
     * 10 on an 842-point page, the header band starts at 15 and the footer band at 812.
     */
    public static void drawRegionText(Graphics g, Dimension2D d2d, String text, Font font, double z, Region region) {
        Graphics2D gg = (Graphics2D) g.create();
        gg.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        gg.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        gg.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        TextLayout textTl = new TextLayout(text, StyledPainter.adjustFont(font, gg), new FontRenderContext(null, true, true));
        AffineTransform textAt = new AffineTransform();
        textAt.translate(0, textTl.getBounds().getHeight());
        GeneralPath clipPath = new GeneralPath(textTl.getOutline(textAt));
        Rectangle2D cpb = clipPath.getBounds();
        double bandY;

        switch (region) {
            case HEADER:
                bandY = 1.5 * cpb.getHeight() + z;
                break;
            default:
                bandY = d2d.getHeight() - 3.0 * cpb.getHeight() + z;
        }

        Rectangle2D band = new Rectangle2D.Double(0.0, bandY, d2d.getWidth(), cpb.getHeight());
        gg.setPaint(Color.BLACK);
        TextRenderer2.drawAligned(gg, band, text, font, 0);
        gg.dispose();
    }

    public static Dimension2D toDimension(PageFormat pf) {
        // Fractional sizes are truncated, so a width of 595.28 points becomes 595.
        return new Dimension((int) pf.getWidth(), (int) pf.getHeight());
    }

    public static void appendLabel(AppController controller, PrintOptions print, String pageLabel, String subtitle, boolean fromOverlay) {
        // Records are added only while the controller reports busy.
        if (controller.isBusy() == false) {
            return;
        }

        if (!print.isPrintSummary()) {
            controller.addRecord(pageLabel, subtitle, null);
        } else {

            // When no footer note is shown, page numbers are turned on for labels not coming from
            // an overlay and off for overlay ones, which changes the shared print options.
            if(print.isShowFooterNote() == false) {
                print.setPrintPageNumber(!fromOverlay);
            }

            // Joins label and subtitle with ", " only when both have content: "Page 2" and "Annex"
            // give "Page 2, Annex", while an empty label gives just "Annex".
            StringBuffer note = new StringBuffer();
            note.append(pageLabel);
            if (note.length() > 0 && TextUtils.isNotBlank(subtitle)) {
                note.append(", ");
            }
            note.append(subtitle);

            controller.addRecord(pageLabel, subtitle, note.toString());
        }
    }
}
