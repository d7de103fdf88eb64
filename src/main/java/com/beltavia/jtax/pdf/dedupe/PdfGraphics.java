/*
 * The Graphics2D state (transform, paint, stroke, font, composite, clip) lives in fields, and each
 * drawing call turns it into one self-contained q ... Q block in the page's shared ContentStream.
 * Shapes pass through the user transform into device space and are then flipped into PDF space by
 * appendPath through pageFlip; text and images instead get a full cm or Tm matrix built from
 * pageFlip, the transform and a local flip. Fonts, images, gradients and alpha states are
 * registered with the PageBuilder, which returns the resource names the operators refer to.
 * create() copies the state but keeps the same stream.
 */
package com.beltavia.jtax.pdf.dedupe;

import com.beltavia.jtax.pdf.cos.ContentStream;
import com.beltavia.jtax.pdf2.PdfException;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.nio.charset.Charset;
import java.text.AttributedCharacterIterator;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A Graphics2D that writes PDF operators into the content stream of one page (see
 * {@link PageBuilder#createGraphics()}). Coordinates are Java2D points with y downwards from the top
 * of the page; each operator is written in PDF page space (y upwards), e.g. a fillRect(0, 0, 10, 10)
 * on an A4 page (842 pt high) fills the square 0 832 .. 10 842. Strokes are written as the filled
 * outline of the stroked shape, text with the page's standard fonts, images as shared XObjects.
 */
public class PdfGraphics extends Graphics2D {
    private static final Logger logger = LoggerFactory.getLogger(PdfGraphics.class.getName());
    /**
     * Text and path bytes are encoded as windows-1252 (WinAnsi); characters it lacks come out as
     * '?'.
     */
    private static final Charset WIN_ANSI = Charset.forName("windows-1252");
    /**
     * Shared 1x1 raster graphics used only to answer getFontMetrics, so measurements follow
     * Java2D's own font rendering rather than the PDF fonts.
     */
    private static final Graphics2D MEASURE = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();

    private final ContentStream stream;
    private final FontRenderContext context;
    private final PageBuilder page;
    /**
     * Maps Java2D page space to PDF space, (x, y) to (x, H - y); with H = 842, y = 10 becomes 832.
     */
    private final AffineTransform pageFlip;

    /**
     * Maps user space to device (Java2D page) space; pageFlip is applied on top of it only when
     * operators are written.
     */
    private AffineTransform transform = new AffineTransform();
    private Paint paint = Color.BLACK;
    private Color background = Color.WHITE;
    private Stroke stroke = new BasicStroke(1f);
    private Font font;
    private Composite composite = AlphaComposite.SrcOver;
    private Shape clip; // in page device space (Java2D, before the flip)
    /**
     * Stored, copied and returned for callers; the drawing code here does not read them.
     */
    private final RenderingHints hints = new RenderingHints(null);

    public PdfGraphics(ContentStream stream, FontRenderContext context, PageBuilder page) {
        this.stream = stream;
        this.context = context;
        this.page = page;
        this.pageFlip = new AffineTransform(1, 0, 0, -1, 0, page.getPageFormat().getHeight());
        // The starting font is 12 pt, derived from the page's measurement font when there is one.
        this.font = page.getFont() != null ? page.getFont().deriveFont(12f) : new Font(Font.DIALOG, Font.PLAIN, 12);
    }

    /**
     * The transform is copied because translate, scale and the like change it in place; clip,
     * paint, stroke and font are shared references, which works because the setters replace them
     * and clip() builds a new Area. Both objects keep writing into the same stream, so their
     * output interleaves in call order.
     */
    private PdfGraphics(PdfGraphics other) {
        this.stream = other.stream;
        this.context = other.context;
        this.page = other.page;
        this.pageFlip = other.pageFlip;
        this.transform = new AffineTransform(other.transform);
        this.paint = other.paint;
        this.background = other.background;
        this.stroke = other.stroke;
        this.font = other.font;
        this.composite = other.composite;
        this.clip = other.clip;
        this.hints.putAll(other.hints);
    }

    /** The page this graphics draws on; it also merges stored page contents (backgrounds). */
    public PageBuilder getPageRenderer() {
        return page;
    }

    /**
     * The font text drawn with the given font is measured with: the page's measurement font in the
     * given style and size when the page has one, else the font itself.
     */
    public Font mapFont(Font f) {
        // E.g. a bold 10 pt argument on a page with a font gives the page font in bold at 10 pt; a
        // null argument gives null.
        if (f != null && page.getFont() != null) {
            return page.getFont().deriveFont(f.getStyle(), f.getSize2D());
        }
        return f;
    }

    /** Same as {@link #mapFont(Font)}; for text renderers that measure before they draw. */
    public Font resolveFont(Font f) {
        return mapFont(f);
    }

    // ---------------------------------------------------------------- output

    private static String num(double d) {
        // Near-zero values print as "0", which avoids "-0"; otherwise the value gets four decimals
        // in the ROOT locale (always a '.' point, as PDF needs) with trailing zeros stripped: 1.5
        // gives "1.5", 2.0 gives "2", -3.25 gives "-3.25".
        if (Math.abs(d) < 0.00005) {
            return "0";
        }
        String s = String.format(java.util.Locale.ROOT, "%.4f", d);
        s = s.replaceAll("0+$", "");
        return s.endsWith(".") ? s.substring(0, s.length() - 1) : s;
    }

    /**
     * Written in the order a b c d e f that cm and Tm expect: PDF maps x' = a x + c y + e and y' =
     * b x + d y + f, which is scaleX, shearY, shearX, scaleY, translateX, translateY.
     */
    private static String matrix(AffineTransform t) {
        return num(t.getScaleX()) + " " + num(t.getShearY()) + " " + num(t.getShearX()) + " "
                + num(t.getScaleY()) + " " + num(t.getTranslateX()) + " " + num(t.getTranslateY());
    }

    /** Writes a path given in device space (Java2D page space) in PDF page space. */
    private void appendPath(Shape deviceShape) {
        // The iterator applies pageFlip, so every coordinate written is already in PDF space.
        PathIterator it = deviceShape.getPathIterator(pageFlip);
        double[] c = new double[6];
        double lastX = 0, lastY = 0;
        StringBuilder sb = new StringBuilder();
        while (!it.isDone()) {
            switch (it.currentSegment(c)) {
            case PathIterator.SEG_MOVETO:
                sb.append(num(c[0])).append(' ').append(num(c[1])).append(" m\n");
                lastX = c[0]; lastY = c[1];
                break;
            case PathIterator.SEG_LINETO:
                sb.append(num(c[0])).append(' ').append(num(c[1])).append(" l\n");
                lastX = c[0]; lastY = c[1];
                break;
            case PathIterator.SEG_QUADTO:
                // PDF has no quadratic segment, so the curve is raised to a cubic whose controls
                // lie two thirds of the way towards the quadratic control point; from (0, 0) via
                // (3, 3) to (6, 0) the controls are (2, 2) and (4, 2). lastX and lastY hold the
                // current point, which the iterator does not repeat.
                double x1 = lastX + 2.0 / 3.0 * (c[0] - lastX), y1 = lastY + 2.0 / 3.0 * (c[1] - lastY);
                double x2 = c[2] + 2.0 / 3.0 * (c[0] - c[2]), y2 = c[3] + 2.0 / 3.0 * (c[1] - c[3]);
                sb.append(num(x1)).append(' ').append(num(y1)).append(' ').append(num(x2)).append(' ')
                        .append(num(y2)).append(' ').append(num(c[2])).append(' ').append(num(c[3])).append(" c\n");
                lastX = c[2]; lastY = c[3];
                break;
            case PathIterator.SEG_CUBICTO:
                sb.append(num(c[0])).append(' ').append(num(c[1])).append(' ').append(num(c[2])).append(' ')
                        .append(num(c[3])).append(' ').append(num(c[4])).append(' ').append(num(c[5])).append(" c\n");
                lastX = c[4]; lastY = c[5];
                break;
            case PathIterator.SEG_CLOSE:
                sb.append("h\n");
                break;
            }
            it.next();
        }
        stream.appendData(sb.toString().getBytes(WIN_ANSI));
    }

    /** Opens a saved state with the current clip; closed by {@link #end()}. */
    private void begin() {
        // Every operation runs inside q ... Q so that its colour, alpha, clip and matrix do not
        // leak into the next one; the clip is written again each time, and "W n" intersects it
        // without painting the path.
        stream.appendLine("q");
        if (clip != null) {
            appendPath(clip);
            stream.appendLine("W n");
        }
    }

    private void end() {
        stream.appendLine("Q");
    }

    private void appendFillPaint() {
        if (paint instanceof GradientPaint) {
            // Gradient points are in user space, so the pattern gets the full user-to-PDF matrix;
            // addGradient returns the resource name that scn uses.
            AffineTransform toPage = new AffineTransform(pageFlip);
            toPage.concatenate(transform);
            stream.appendLine("/Pattern cs /" + page.addGradient((GradientPaint) paint, toPage) + " scn");
        } else {
            // Any other paint, such as a texture, is written as black.
            Color c = paint instanceof Color ? (Color) paint : Color.BLACK;
            stream.appendLine(num(c.getRed() / 255.0) + " " + num(c.getGreen() / 255.0) + " "
                    + num(c.getBlue() / 255.0) + " rg");
        }
        // A gradient counts as opaque; only a colour's own alpha enters here.
        appendAlpha(paint instanceof Color ? ((Color) paint).getAlpha() / 255f : 1f);
    }

    /** Blends what follows as Java2D does a translucent colour under an AlphaComposite (SrcOver). */
    private void appendAlpha(float alpha) {
        if (composite instanceof AlphaComposite) {
            // E.g. a colour with alpha 0.5 under an AlphaComposite of 0.5 gives 0.25; any other
            // composite, or null, leaves the colour's alpha alone, and a fully opaque result
            // writes no gs.
            alpha *= ((AlphaComposite) composite).getAlpha();
        }
        if (alpha < 1f) {
            stream.appendLine("/" + page.addAlpha(alpha) + " gs");
        }
    }

    private void fillDevice(Shape deviceShape, boolean evenOdd) {
        // Colour and gs are set before the path because PDF allows no such operators between path
        // construction and the painting operator.
        begin();
        appendFillPaint();
        appendPath(deviceShape);
        stream.appendLine(evenOdd ? "f*" : "f");
        end();
    }

    // ---------------------------------------------------------------- shapes

    @Override
    public void draw(Shape s) {
        // The stroke is turned into its outline in user space before the transform, so scaling
        // also scales line widths as Java2D does; BasicStroke outlines use the nonzero rule, hence
        // false.
        fillDevice(transform.createTransformedShape(stroke.createStrokedShape(s)), false);
    }

    @Override
    public void fill(Shape s) {
        PathIterator it = s.getPathIterator(null);
        // The winding rule comes from the shape itself: a Polygon reports even-odd and is filled
        // with f*, while rectangles and ellipses report nonzero and are filled with f.
        fillDevice(transform.createTransformedShape(s), it.getWindingRule() == PathIterator.WIND_EVEN_ODD);
    }

    @Override
    public void drawLine(int x1, int y1, int x2, int y2) {
        draw(new Line2D.Float(x1, y1, x2, y2));
    }

    @Override
    public void fillRect(int x, int y, int width, int height) {
        fill(new Rectangle(x, y, width, height));
    }

    @Override
    public void clearRect(int x, int y, int width, int height) {
        // paint and composite are swapped for this one fill and restored afterwards; the transform
        // and clip still apply as for fillRect, and a background colour's own alpha is still
        // written.
        Paint p = paint;
        Composite c = composite;
        paint = background;
        composite = AlphaComposite.Src; // as Java2D clears, whatever the composite
        fillRect(x, y, width, height);
        paint = p;
        composite = c;
    }

    @Override
    public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        draw(new RoundRectangle2D.Float(x, y, width, height, arcWidth, arcHeight));
    }

    @Override
    public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        fill(new RoundRectangle2D.Float(x, y, width, height, arcWidth, arcHeight));
    }

    @Override
    public void drawOval(int x, int y, int width, int height) {
        draw(new Ellipse2D.Float(x, y, width, height));
    }

    @Override
    public void fillOval(int x, int y, int width, int height) {
        fill(new Ellipse2D.Float(x, y, width, height));
    }

    @Override
    public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        draw(new Arc2D.Float(x, y, width, height, startAngle, arcAngle, Arc2D.OPEN));
    }

    @Override
    public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        fill(new Arc2D.Float(x, y, width, height, startAngle, arcAngle, Arc2D.PIE));
    }

    @Override
    public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints) {
        // Fewer than two points draw nothing; unlike drawPolygon, the path is left open.
        if (nPoints < 2) {
            return;
        }
        java.awt.geom.Path2D.Float p = new java.awt.geom.Path2D.Float();
        p.moveTo(xPoints[0], yPoints[0]);
        for (int i = 1; i < nPoints; i++) {
            p.lineTo(xPoints[i], yPoints[i]);
        }
        draw(p);
    }

    @Override
    public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints) {
        draw(new java.awt.Polygon(xPoints, yPoints, nPoints));
    }

    @Override
    public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) {
        fill(new java.awt.Polygon(xPoints, yPoints, nPoints));
    }

    @Override
    public boolean hit(Rectangle rect, Shape s, boolean onStroke) {
        // The test runs in device space, where Graphics2D.hit defines rect; the clip is not taken
        // into account.
        Shape shape = onStroke ? stroke.createStrokedShape(s) : s;
        return transform.createTransformedShape(shape).intersects(rect);
    }

    // ---------------------------------------------------------------- text

    @Override
    public void drawString(String str, float x, float y) {
        if (str == null || str.isEmpty()) {
            return;
        }
        // addFont registers the font and returns its resource name. The text matrix is pageFlip,
        // then the user transform, the baseline origin, the font's own transform, and a y flip
        // that stands the glyphs upright again because PDF text space points up; the size goes
        // into Tf. On A4 with no transform, drawString at (10, 20) writes "1 0 0 1 10 822 Tm".
        String fontName = page.addFont(font);
        AffineTransform tm = new AffineTransform(pageFlip);
        tm.concatenate(transform);
        tm.translate(x, y);
        tm.concatenate(font.getTransform());
        tm.scale(1, -1);
        begin();
        appendFillPaint();
        stream.appendLine("BT /" + fontName + " " + num(font.getSize2D()) + " Tf " + matrix(tm) + " Tm");
        // Appended as raw bytes because appendLine would re-encode them as ISO-8859-1 and lose
        // WinAnsi-only characters such as the euro sign.
        stream.appendData(literal(str));
        stream.appendLine(" Tj ET");
        end();
    }

    /** A PDF literal string in WinAnsi encoding with (, ) and \ escaped. */
    private static byte[] literal(String s) {
        // E.g. "a(b)" becomes "(a\(b\))"; bytes 0x80 and above are negative in Java and never
        // match the ASCII tests.
        byte[] bytes = s.getBytes(WIN_ANSI);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write('(');
        for (byte b : bytes) {
            if (b == '(' || b == ')' || b == '\\') {
                out.write('\\');
            }
            out.write(b);
        }
        out.write(')');
        return out.toByteArray();
    }

    @Override
    public void drawString(String str, int x, int y) {
        drawString(str, (float) x, (float) y);
    }

    @Override
    public void drawString(AttributedCharacterIterator iterator, int x, int y) {
        drawString(iterator, (float) x, (float) y);
    }

    @Override
    public void drawString(AttributedCharacterIterator iterator, float x, float y) {
        // In the font its attributes name (as Graphics2D draws it), mapped as resolveFont maps it
        // for the renderers that measure first; the graphics' own font stays.
        Font own = font;
        // Only the attributes at the first character count: the whole text is drawn in that one
        // font, and with no attributes the graphics' current font is used.
        iterator.first();
        if (!iterator.getAttributes().isEmpty()) {
            font = mapFont(Font.getFont(iterator.getAttributes()));
        }
        StringBuilder sb = new StringBuilder();
        for (char c = iterator.first(); c != AttributedCharacterIterator.DONE; c = iterator.next()) {
            sb.append(c);
        }
        drawString(sb.toString(), x, y);
        font = own;
    }

    @Override
    public void drawGlyphVector(GlyphVector g, float x, float y) {
        // The glyphs become filled outlines, so this text is drawn as shapes and not as a PDF text
        // object.
        fill(g.getOutline(x, y));
    }

    @Override
    public Font getFont() {
        return font;
    }

    @Override
    public void setFont(Font font) {
        // A null font is ignored and the previous one stays; setColor and setPaint treat null the
        // same way.
        if (font != null) {
            this.font = font;
        }
    }

    @Override
    public FontMetrics getFontMetrics(Font f) {
        // The font is always measured on MEASURE as given; callers who want the page's measurement
        // font pass it through mapFont first.
        return MEASURE.getFontMetrics(f);
    }

    @Override
    public FontRenderContext getFontRenderContext() {
        // This is the context passed to the constructor, independent of the one MEASURE would use.
        return context;
    }

    // ---------------------------------------------------------------- images

    @Override
    public boolean drawImage(Image img, AffineTransform xform, ImageObserver obs) {
        // A null image counts as drawn; a width or height not yet known (below 1) returns false
        // and draws nothing.
        if (img == null) {
            return true;
        }
        int w = img.getWidth(obs);
        int h = img.getHeight(obs);
        if (w <= 0 || h <= 0) {
            return false;
        }
        String name;
        try {
            // addImage returns the XObject resource name; if it fails, a warning is logged and
            // nothing is drawn.
            name = page.addImage(img, 0, 1f);
        } catch (PdfException e) {
            logger.warn("unexpected", e);
            return false;
        }
        AffineTransform m = new AffineTransform(pageFlip);
        m.concatenate(transform);
        if (xform != null) {
            m.concatenate(xform);
        }
        // the image's unit square, bottom row first, covers 0..w x 0..h in user space
        m.translate(0, h);
        m.scale(w, -h);
        begin();
        // For images only the composite's alpha applies.
        appendAlpha(1f);
        stream.appendLine(matrix(m) + " cm /" + name + " Do");
        end();
        return true;
    }

    @Override
    public boolean drawImage(Image img, int x, int y, ImageObserver observer) {
        return drawImage(img, AffineTransform.getTranslateInstance(x, y), observer);
    }

    @Override
    public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer) {
        if (img == null) {
            return true;
        }
        AffineTransform t = AffineTransform.getTranslateInstance(x, y);
        // E.g. a 200 x 100 image drawn into 50 x 25 is scaled by 0.25 in both directions.
        t.scale(width / (double) img.getWidth(observer), height / (double) img.getHeight(observer));
        return drawImage(img, t, observer);
    }

    @Override
    public boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer) {
        return drawImage(img, x, y, img.getWidth(observer), img.getHeight(observer), bgcolor, observer);
    }

    @Override
    public boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer) {
        // The background is filled with the same transform, clip and composite before the image,
        // and the paint is restored afterwards.
        if (bgcolor != null) {
            Paint p = paint;
            paint = bgcolor;
            fillRect(x, y, width, height);
            paint = p;
        }
        return drawImage(img, x, y, width, height, observer);
    }

    @Override
    public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2,
            ImageObserver observer) {
        return drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, null, observer);
    }

    @Override
    public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2,
            Color bgcolor, ImageObserver observer) {
        // The source rectangle is copied through Java2D into a new ARGB image of its own size,
        // which keeps any mirroring from reversed source corners; the copy is placed at the
        // smaller destination corner with the absolute destination size. A zero-size source draws
        // nothing and reports success.
        int sw = Math.abs(sx2 - sx1), sh = Math.abs(sy2 - sy1);
        if (sw == 0 || sh == 0) {
            return true;
        }
        BufferedImage part = new BufferedImage(sw, sh, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = part.createGraphics();
        g.drawImage(img, 0, 0, sw, sh, sx1, sy1, sx2, sy2, observer);
        g.dispose();
        return drawImage(part, Math.min(dx1, dx2), Math.min(dy1, dy2), Math.abs(dx2 - dx1), Math.abs(dy2 - dy1),
                bgcolor, observer);
    }

    @Override
    public void drawImage(BufferedImage img, BufferedImageOp op, int x, int y) {
        // The filter runs first, and its result is drawn at (x, y) without scaling.
        drawImage(op == null ? img : op.filter(img, null), x, y, null);
    }

    @Override
    public void drawRenderedImage(RenderedImage img, AffineTransform xform) {
        // A RenderedImage that is not an Image is first painted into an ARGB buffer of its own
        // size.
        if (img instanceof Image) {
            drawImage((Image) img, xform, null);
        } else {
            BufferedImage bi = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_ARGB);
            bi.createGraphics().drawRenderedImage(img, new AffineTransform());
            drawImage(bi, xform, null);
        }
    }

    @Override
    public void drawRenderableImage(RenderableImage img, AffineTransform xform) {
        drawRenderedImage(img.createDefaultRendering(), xform);
    }

    // ---------------------------------------------------------------- state

    @Override
    public Graphics create() {
        // The copy has its own state but shares the stream, page and pageFlip, so its output
        // interleaves with this object's in call order.
        return new PdfGraphics(this);
    }

    @Override
    public void dispose() {
        // the drawing operators are already in the page's stream
    }

    @Override
    public Color getColor() {
        // A non-colour paint reads back as black, the same fallback that appendFillPaint uses.
        return paint instanceof Color ? (Color) paint : Color.BLACK;
    }

    @Override
    public void setColor(Color c) {
        if (c != null) {
            paint = c;
        }
    }

    @Override
    public void setPaint(Paint paint) {
        if (paint != null) {
            this.paint = paint;
        }
    }

    @Override
    public Paint getPaint() {
        return paint;
    }

    @Override
    public void setBackground(Color color) {
        background = color;
    }

    @Override
    public Color getBackground() {
        return background;
    }

    @Override
    public void setPaintMode() {
        // Resetting to SrcOver also drops any composite alpha.
        composite = AlphaComposite.SrcOver;
    }

    @Override
    public void setXORMode(Color c1) {
        // PDF has no XOR drawing; drawing goes on in paint mode
    }

    @Override
    public void setComposite(Composite comp) {
        // Any composite, or null, is accepted; only an AlphaComposite's alpha affects the output.
        composite = comp;
    }

    @Override
    public Composite getComposite() {
        return composite;
    }

    @Override
    public void setStroke(Stroke s) {
        stroke = s;
    }

    @Override
    public Stroke getStroke() {
        return stroke;
    }

    @Override
    public void setRenderingHint(RenderingHints.Key hintKey, Object hintValue) {
        hints.put(hintKey, hintValue);
    }

    @Override
    public Object getRenderingHint(RenderingHints.Key hintKey) {
        return hints.get(hintKey);
    }

    @Override
    public void setRenderingHints(Map<?, ?> h) {
        hints.clear();
        hints.putAll(h);
    }

    @Override
    public void addRenderingHints(Map<?, ?> h) {
        hints.putAll(h);
    }

    @Override
    public RenderingHints getRenderingHints() {
        return (RenderingHints) hints.clone();
    }

    @Override
    public GraphicsConfiguration getDeviceConfiguration() {
        return null;
    }

    @Override
    public void copyArea(int x, int y, int width, int height, int dx, int dy) {
        // a PDF page cannot be read back
    }

    // ---------------------------------------------------------------- transform

    @Override
    public void translate(int x, int y) {
        // Changes concatenate on the user side, so translate(10, 0) followed by scale(2, 2) sends
        // user (1, 0) to (12, 0).
        transform.translate(x, y);
    }

    @Override
    public void translate(double tx, double ty) {
        transform.translate(tx, ty);
    }

    @Override
    public void rotate(double theta) {
        transform.rotate(theta);
    }

    @Override
    public void rotate(double theta, double x, double y) {
        transform.rotate(theta, x, y);
    }

    @Override
    public void scale(double sx, double sy) {
        transform.scale(sx, sy);
    }

    @Override
    public void shear(double shx, double shy) {
        transform.shear(shx, shy);
    }

    @Override
    public void transform(AffineTransform tx) {
        transform.concatenate(tx);
    }

    @Override
    public void setTransform(AffineTransform tx) {
        // The matrix is copied on the way in and out, so later changes to the caller's object do
        // not reach this state.
        transform = new AffineTransform(tx);
    }

    @Override
    public AffineTransform getTransform() {
        return new AffineTransform(transform);
    }

    // ---------------------------------------------------------------- clip

    @Override
    public Shape getClip() {
        // Maps the device-space clip back through the current transform: a clip set at 0..100 with
        // no transform reads back as -10..90 after translate(10, 0). A singular transform gives
        // null.
        if (clip == null) {
            return null;
        }
        try {
            return transform.createInverse().createTransformedShape(clip);
        } catch (java.awt.geom.NoninvertibleTransformException e) {
            return null;
        }
    }

    @Override
    public Rectangle getClipBounds() {
        Shape c = getClip();
        return c == null ? null : c.getBounds();
    }

    @Override
    public void clipRect(int x, int y, int width, int height) {
        clip(new Rectangle(x, y, width, height));
    }

    @Override
    public void setClip(int x, int y, int width, int height) {
        setClip(new Rectangle(x, y, width, height));
    }

    @Override
    public void setClip(Shape s) {
        // Replaces the clip, fixed in device space with the transform current at this call.
        clip = s == null ? null : transform.createTransformedShape(s);
    }

    @Override
    public void clip(Shape s) {
        // A null shape clears the clip; otherwise the clip is intersected through Area, so
        // clipRect(0, 0, 100, 100) followed by clipRect(50, 50, 100, 100) leaves 50..100 in both
        // directions.
        if (s == null) {
            clip = null;
            return;
        }
        Shape device = transform.createTransformedShape(s);
        if (clip == null) {
            clip = device;
        } else {
            Area a = new Area(clip);
            a.intersect(new Area(device));
            clip = a;
        }
    }
}
