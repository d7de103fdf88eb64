/*
 * Draws a field's text into its bounds using the graphics, style and element held by
 * StyledPainter. drawText and drawField prepare the string, then either place one character per
 * cell in boxing mode or draw the whole string aligned. The static drawAligned chain sends the
 * text to drawLayoutText when isExtendedGraphics(g) holds, and otherwise to drawOutlined, which
 * fills glyph outlines. Both painters squeeze text horizontally to fit unless told to keep its
 * size, align it with codes 10 (left), 11 (right) or anything else (centered), and set the
 * baseline from the descent scaled to the box height.
 */
package com.beltavia.jtax.render;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.ui.model.barcode.FieldProperties;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.util2.TextUtils;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.font.LineMetrics;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TextRenderer2 extends StyledPainter {

    private static final Logger logger = LoggerFactory.getLogger(TextRenderer2.class);

    public TextRenderer2(Graphics g, FieldProperties record) {
        super(g, record);
    }

    public TextRenderer2(Graphics g, FieldProperties property, boolean multiLine) {
        super(g, property, multiLine);
    }

    public TextRenderer2(Graphics g, FieldProperties record, Barcode cache) {
        super(g, record, cache);
    }

    /**
     * The cast holds because every constructor passes a FieldProperties as the element.
     */
    protected FieldProperties getRecord() {
        return (FieldProperties) getElement();
    }

    /**
     * Blank text draws nothing. Boxing mode spreads the characters over the record's offset and
     * scale cells; otherwise the whole string is aligned in the record bounds.
     */
    public void drawText(String text) {
        if (!TextUtils.isNotBlank(text))
            return;
        Font font = getStyle().getFont();
        final FieldProperties prop = getRecord();
        if (prop.isUpperCase()) {
            text = text.toUpperCase();
        }
        if (prop.isBoxingMode()) {
            drawSpacedChars(getGraphics(), font,
                    prop.getBounds(), text, prop.getOffsets(), prop.getScale());
        } else {
            drawAligned(getGraphics(), prop.getBounds(), text, font, prop.getAlignmentH());
        }

    }

    /**
     * Hidden or blank captions are skipped. A level between 1 and length - 1 cuts the caption to
     * that many characters, so "ABCDEF" with level 3 draws "ABC". Level 0, or a level at or above
     * the length, keeps the whole caption. Truncation happens before the change to upper case.
     */
    public void drawField(CaptionSetting setting) {
        if (setting.isHidden()) {
            return;
        }
        String text = setting.getCaption();
        if (!TextUtils.isNotBlank(text)) {
            return;
        }
        if (setting.getLevel() > 0 && setting.getLevel() < text.length()) {
            text = text.substring(0, setting.getLevel());
        }
        Font font = getEmphasizedFont(setting);
        final FieldProperties prop = getRecord();
        if (prop.isUpperCase()) {
            text = text.toUpperCase();
        }
        if (prop.isBoxingMode()) {
            drawSpacedChars(getGraphics(), font,
                    prop.getBounds(), text, prop.getOffsets(), prop.getScale());
        } else {
            drawAligned(getGraphics(), prop.getBounds(), text, font, prop.getAlignmentH());
        }
    }

    /**
     * Each cell gets one character centered in it, because align 0 falls to the centered case.
     * Cells past the end of the text stay empty, and characters past the last cell are dropped.
     */
    public static void drawSpacedChars(Graphics g2d, Font font, Rectangle2D bounds,
                                       String text, float[] offset, float[] scale) {
        Graphics2D g = (Graphics2D) g2d.create();
        String[] chars = splitChars(offset.length, text);
        for (int i = 0; i < offset.length; i++) {
            if (chars[i] != null) {
                drawAligned(g,
                        new Rectangle2D.Double(bounds.getX() + offset[i], bounds.getY(),
                                scale[i], bounds.getHeight()),
                        chars[i], font, 0);
            }
        }
        g.dispose();
    }

    /**
     * Returns exactly len entries, one char each: len 4 with "AB" gives {"A", "B", null, null},
     * and len 2 with "ABCD" gives {"A", "B"}.
     */
    public static String[] splitChars(int len, String text) {
        String[] chars = new String[len];
        final int sl = text.length();
        final int l = sl < len ? sl : len;
        for (int k = 0; k < l; k++) {
            chars[k] = text.substring(k, (k + 1));
        }
        return chars;
    }

    /**
     * Uses a zoom and gap of 1, no underline and horizontal squeezing allowed.
     */
    public static void drawAligned(Graphics g, Rectangle2D bounds, String text, Font font, int align) {
        drawAligned(g, bounds, 1.0d, 1.0d, text, font, align);
    }

    public static void drawAligned(Graphics g, Rectangle2D bounds, double zoom, double gap,
                                   String text, Font font, int align) {
        drawAligned(g, bounds, zoom, gap, text, font, align, false);
    }

    public static void drawAligned(Graphics g, Rectangle2D bounds, double zoom, double gap,
                                   String text, Font font, int align, boolean border) {
        drawAligned(g, bounds, zoom, gap, text, font, align, border, false);
    }

    public static void drawAligned(Graphics g, Rectangle2D bounds,
                                   double zoom, double gap,
                                   String text, Font font,
                                   int align, boolean border,
                                   final boolean rigidSize) {
        // the following clause decides which of the two text painters will be used
        if (isExtendedGraphics(g)) {
            drawLayoutText(g, bounds, zoom, gap, text, font, align, rigidSize);
        } else {
            drawOutlined(g, bounds, zoom, gap, text, font, align, border, rigidSize);
        }
    }

    public static void drawOutlined(Graphics g, Rectangle2D bounds, double zoom, double gap,
                                    String text, Font font, int align) {
        drawOutlined(g, bounds, zoom, gap, text, font, align, false);
    }

    public static void drawOutlined(Graphics g, Rectangle2D bounds, double zoom, double gap,
                                    String text, Font font,
                                    int align, boolean border) {
        drawOutlined(g, bounds, zoom, gap, text, font, align, border, false);
    }

    /**
     * isPointSize turns off the horizontal squeeze. A singular transform (determinant 0) returns
     * before anything is drawn. The text becomes a glyph outline path, so the path is transformed
     * and filled instead of being drawn as a string.
     */
    public static void drawOutlined(Graphics g, Rectangle2D bounds, double zoom, double gap,
                                    String text, Font font,
                                    int align, boolean border, boolean isPointSize) {
        if (text == null || text.length() == 0)
            return;

        Graphics2D g2 = (Graphics2D) g.create();
        double det = g2.getTransform().getDeterminant();
        if (det == 0) {
            return;
        }

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
                RenderingHints.VALUE_FRACTIONALMETRICS_ON);

        // Narrows the box by 1 pixel on each side after truncating to ints; for example, x 10.6
        // with width 50.4 becomes x 11 with width 48.
        Rectangle r = new Rectangle((int) bounds.getX() + 1, (int) bounds.getY(),
                (int) bounds.getWidth() - 2, (int) bounds.getHeight());

        double shift_x = 0.0d;
        double shift_y = 0.0d;

        // getSize() is an int, so a 10.5-point font at zoom 2 becomes 20 points.
        Font f = font.deriveFont((float) (font.getSize() * zoom));
        TextLayout layout = new TextLayout(text, f, g2.getFontRenderContext());
        GeneralPath path = new GeneralPath(layout.getOutline(null));

        LineMetrics metrics = f.getLineMetrics(text, g2.getFontRenderContext());
        final double mh = metrics.getAscent() + metrics.getDescent() + metrics.getLeading();
        // The ratio of box height to line height; it only scales the descent when the baseline is
        // placed.
        double m = r.getHeight() / (mh);

        // scale horizontally to fit width
        final double width = path.getBounds2D().getWidth();
        // Text wider than the box is squeezed on x alone; for example, a 140-wide outline in a
        // 98-wide box gets ts 0.7.
        double fitting = r.getWidth() / (width);
        double ts = fitting < 1 && !isPointSize ? fitting : 1.0d;
        if (ts < 1 && !isPointSize)
            path.transform(AffineTransform.getScaleInstance(ts, 1));

        switch (align) {
            case 10: // left
                // Alignment uses the path bounds after squeezing, so the squeezed width is what
                // gets positioned.
                shift_x = r.getX() - path.getBounds2D().getX();
                break;
            case 11: // right
                shift_x = r.getX() - path.getBounds2D().getX()
                        + r.getWidth() - (path.getBounds2D().getWidth());
                break;
            default: // centered
                shift_x = r.getX() - path.getBounds2D().getX()
                        + (r.getWidth() - (path.getBounds2D().getWidth())) / 2;
                break;
        }

        // With a box 20 high, a line height of 16 and a descent of 4, m is 1.25 and the baseline
        // sits 5 above the box bottom.
        shift_y = r.getMaxY() - metrics.getDescent() * m;

        AffineTransform shiftOutline = AffineTransform.getTranslateInstance(shift_x, shift_y);
        path.transform(shiftOutline);
        g2.fill(path);
        if (border) {

            BasicStroke stroke = new BasicStroke(1);
            // The underline's y is capped at one stroke width above the bounds bottom so that it
            // stays inside the field, and it spans the outline's width.
            double y = Math.min(path.getBounds2D().getY() +
                            (metrics.getAscent() + 2 * stroke.getLineWidth()) -
                            metrics.getDescent(),
                    bounds.getMaxY() - stroke.getLineWidth()
            );
            final Line2D underline = new Line2D.Double(
                    path.getBounds2D().getX(), y,
                    path.getBounds2D().getMaxX(), y);
            g2.draw(underline);
        }
        g2.dispose();
    }


    /**
     * Squeezes by scaling the graphics rather than the text, so shift_x is worked out in unscaled
     * space and then divided by ts. For example, with ts 0.5, a shift of 20 becomes 40, which the
     * scale maps back to 20. The baseline uses the full bounds bottom, not the narrowed box.
     */
    public static void drawLayoutText(Graphics g, Rectangle2D bounds, double zoom, double gap,
                                      String text, Font font, int align,
                                      final boolean rigidSize
    ) {
        if (text == null || text.length() == 0)
            return;
        Graphics2D g2 = (Graphics2D) g.create();

        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
                RenderingHints.VALUE_FRACTIONALMETRICS_ON);

        Rectangle r = new Rectangle((int) bounds.getX() + 1, (int) bounds.getY(),
                (int) bounds.getWidth() - 2, (int) bounds.getHeight());
        double shift_x = 0.0d;
        double shift_y = 0.0d;

        // getSize() truncates fractional sizes before the zoom, as in drawOutlined; adjustFont
        // then gives the font used only for measuring.
        Font f = font.deriveFont((float) (font.getSize() * zoom));
        Font adjusted = adjustFont(f, g2);
        TextLayout layout = new TextLayout(text, adjusted, g2.getFontRenderContext());

        LineMetrics metrics = adjusted.getLineMetrics(text, g2.getFontRenderContext());
        final double mh = metrics.getAscent() + metrics.getDescent() + metrics.getLeading();

        double m = r.getHeight() / (mh);

        // scale horizontally to fit width
        double width = layout.getBounds().getWidth();
        double fitting = r.getWidth() / (width);
        double ts = fitting < 1 && !rigidSize ? fitting : 1.0d;
        if (ts < 1 && !rigidSize) {
            g2.scale(ts, 1);
            width *= ts;
        }

        switch (align) {
            case 10: // left
                shift_x = r.getX() - layout.getBounds().getX();
                break;
            case 11: // right
                shift_x = r.getX() - layout.getBounds().getX()
                        + r.getWidth() - width;
                break;
            default: // centered
                shift_x = r.getX() - layout.getBounds().getX()
                        + (r.getWidth() - width) / 2;
                break;
        }
        if (ts < 1 && !rigidSize)
            shift_x = shift_x / ts;
        // The descent from the adjusted font, scaled by the box-to-line-height ratio m, sets how
        // far above the bottom the baseline sits.
        shift_y = bounds.getMaxY() - metrics.getDescent() * m;

        // measured with the adjusted font, drawn with the zoomed one
        g2.setFont(f);
        g2.drawString(text, (float) shift_x, (float) shift_y);
        g2.dispose();
    }

    @Override
    protected AbstractControl getModel() {
        // Hands the field record to StyledPainter as its model.
        return getRecord();
    }
}
