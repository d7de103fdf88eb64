/*
 * Builds a barcode symbol from a control's barcode properties and paints it into the control's box
 * on a graphics context. An instance wraps one control: renderText creates a fresh Barcode, sets
 * its text and passes it to paintAt, which moves a graphics copy to the control's top-left corner
 * before calling the static paintBarcode. The symbol is laid out with a font ten times larger and
 * drawn through a one-tenth scale, so createBarcode and paintBarcode have to be used together.
 * paintBarcode fills the background, applies the control's rotation code and, when stretching is
 * on, shrinks the drawing to fit.
 */
package com.beltavia.jtax.render;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.BarCodeProperties;
import com.beltavia.jtax.forms.render.barcode.engine.Barcode;
import com.beltavia.jtax.barcode.view.RenderCache;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Use this class to paint a barcode to a graphics context. Example:
 * <br>
 * <code>
 * BarcodeRenderer barcode = new BarcodeRenderer(this.graphics, this.control); <br>
 * barcode.renderText(text);
 * </code>
 * The class also contains some static methods to create and paint a Barcode
 * directly from its properties.
 *
 */
public class BarcodeRenderer extends ElementPainter {
    private static final Logger LOG = LoggerFactory.getLogger(BarcodeRenderer.class);

    /**
     * createBarcode enlarges the font by this factor, and paintBarcode undoes it with its own
     * factor of 10, so the two must stay equal; an 8-point font is laid out at 80 points and drawn
     * at 8.
     */
    private static final int SCALE = 10;

    public BarcodeRenderer(Graphics graphics, BarCodeProperties control) {
        super(graphics, control);
    }

    protected BarCodeProperties getBarcode() {
        return (BarCodeProperties) getElement();
    }

    /**
     * Each call builds a new Barcode from the current properties, so property changes show on the
     * next render.
     */
    public void renderText(Object textValue) {
        final Barcode barcode = BarcodeRenderer.createBarcode(getBarcode());
        BarcodeRenderer.setText(barcode, textValue);
        paintAt(barcode);
    }

    public void renderText(Object textValue, Font textStyle) {
        final Barcode barcode = BarcodeRenderer.createBarcode(getBarcode(), textStyle);
        BarcodeRenderer.setText(barcode, textValue);
        paintAt(barcode);
    }

    public void render() {
        // createBarcode already puts the formula in the text, so this paints the stored formula,
        // or nothing when it is empty.
        renderText(getBarcode().getFormula());
    }

    private void paintAt(final Barcode barcode) {
        final Rectangle2D.Float bounds = getBarcode().getBounds();
        // The translation to the control's left and top goes onto a copy, so the caller's graphics
        // is left as it was.
        Graphics2D g = (Graphics2D) getGraphics().create();
        g.translate(getBarcode().getLeft(), getBarcode().getTop());
        BarcodeRenderer.paintBarcode(g, bounds, 1.0, 1.0, getBarcode(), barcode);
        g.dispose();
    }

    public static Barcode createBarcode(BarCodeProperties properties) {
        Font barCodeFont = null;
        try {
            // Any failure here, including a null cache result, is logged, and the barcode is then
            // built with a null font, which leaves its font field unassigned.
            barCodeFont = RenderCache.getInstance().getBarcode(properties.getControlType()).getFont();
        } catch (Exception e) {
            LOG.warn("unexpected", e);
        }
        return BarcodeRenderer.createBarcode(properties, barCodeFont);
    }

    public static Barcode createBarcode(BarCodeProperties properties, Font font) {
        Barcode barCode = new Barcode(properties.getBarCodeType());
        barCode.dpi = 288;
        barCode.text = properties.getFormula();
        barCode.showText = properties.getShowText();
        if (font != null) {
            barCode.font = font.deriveFont(font.getSize2D() * SCALE);
        }
        barCode.backColor = properties.getBackColor();
        barCode.barColor = properties.getBarColor();
        barCode.narrowBarWidth = properties.getUnitWidth();
        barCode.barHeight = properties.getUnitHeight();
        barCode.barHeightRatio = properties.getBarHeightRatio();
        barCode.wideBarWidth = properties.getWideUnitWidth();
        barCode.rotationAngle = properties.getRotationAngle();
        barCode.codabarStartChar = properties.getCodabarStartChar();
        barCode.codabarStopChar = properties.getCodabarStopChar();
        barCode.code128CharSet = properties.getCode128CharSet();
        barCode.checkChar = properties.getCheckChar();
        barCode.guardBars = properties.getGuardBars();
        barCode.interCharacterSeparator = properties.getInterCharacterSeparator();
        barCode.postNetTallBarHeight = properties.getPostNetTallBarHeight();
        barCode.postNetShortBarHeight = properties.getPostNetShortBarHeight();
        barCode.supplementRelativeHeight = properties.getSupplementRelativeHeight();
        barCode.supplementSeparation = properties.getSupplementSeparation();
        barCode.supplement = properties.getSupplement();
        barCode.twoDigitSupplement = properties.getTwoDigitSupplement();
        barCode.fiveDigitSupplement = properties.getFiveDigitSupplement();
        barCode.upceEncodingSystem = properties.getUpceEncodingSystem();
        return barCode;
    }

    /**
     * A null value clears the text, which makes paintBarcode return without drawing; a value that
     * is neither null nor a String is ignored and the text keeps its previous value.
     */
    public static void setText(Barcode barCode, Object textValue) {
        if (textValue == null) {
            barCode.text = "";
        } else if (textValue instanceof String) {
            barCode.text = (String) textValue;
        }
    }

    public static void paintBarcode(Graphics graphics, Rectangle2D localBounds, double horizontalScaling, double verticalScaling, BarCodeProperties barcodeProperties,
                                    Barcode barCode) {
        final int TEXT_COMPENSATION = 10;
        if (barCode.text.length() <= 0) {
            return;
        }
        // The background is filled at the origin before rotation, so it covers the unrotated box.
        Rectangle2D.Double boundsFrame = new Rectangle2D.Double(0, 0, localBounds.getWidth(), localBounds.getHeight());
        Graphics2D g2d = (Graphics2D) graphics.create();
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2d.setColor(barcodeProperties.getBackColor());
        g2d.fill(boundsFrame);
        applyRotation(g2d, barcodeProperties.getRotationAngle(), localBounds);
        // For 90 and 270 degrees the width and height swap: a control 200 wide and 50 high gets a
        // symbol laid out 50 wide and 200 high, which the rotation then turns back.
        Rectangle2D transformedBarCode = transformBounds(barcodeProperties.getRotationAngle(), barcodeProperties.getBounds());
        barCode.setSize((int) Math.round(transformedBarCode.getWidth()), (int) Math.round(transformedBarCode.getHeight()));
        // the barcode is laid out at ten times the target size
        final Dimension oldBarcodeSize = barCode.getSymbolSize();
        // Integer division brings the tenfold layout size back to target units; for example, a
        // symbol of 2005 by 480 becomes 200 by 48.
        oldBarcodeSize.width /= TEXT_COMPENSATION;
        oldBarcodeSize.height /= TEXT_COMPENSATION;
        // Stretching only shrinks. A dimension is scaled down when the box is smaller than the
        // symbol, so a box 100 wide and a symbol 200 wide turn a horizontal scaling of 1.0 into
        // 0.5.
        if (barcodeProperties.getStretchContent()) {
            if (transformedBarCode.getWidth() < oldBarcodeSize.getWidth()) {
                horizontalScaling = (horizontalScaling * transformedBarCode.getWidth()) / oldBarcodeSize.getWidth();
            }
            if (transformedBarCode.getHeight() < oldBarcodeSize.getHeight()) {
                verticalScaling = (verticalScaling * transformedBarCode.getHeight()) / oldBarcodeSize.getHeight();
            }
        }
        // Combines the caller's scaling with the one-tenth factor that undoes the enlarged layout;
        // in the example above the horizontal scale becomes 0.05.
        g2d.scale(horizontalScaling / TEXT_COMPENSATION, verticalScaling / TEXT_COMPENSATION);
        try {
            // A paint failure is logged and swallowed, leaving just the background.
            barCode.paint(g2d);
        } catch (Exception e) {
            LOG.warn("failed to paint barcode. " + e);
        }
        g2d.dispose();
    }

    /**
     * Rotation codes 1, 2 and 3 mean 90, 180 and 270 degrees, and any other code returns the area
     * unchanged. For example, code 1 turns (5, 7, 40, 20) into (5, -7, 20, 40); paintBarcode reads
     * only the width and height.
     */
    private static Rectangle2D transformBounds(byte rotationAngle, Rectangle2D barCodeArea) {
        final byte ROTATE_180 = 2;
        final byte ROTATE_270 = 3;
        final byte ROTATE_90 = 1;
        double x = barCodeArea.getX();
        double y = barCodeArea.getY();
        double w = barCodeArea.getWidth();
        double h = barCodeArea.getHeight();
        switch (rotationAngle) {
        case ROTATE_90:
            x = barCodeArea.getX();
            y = -barCodeArea.getY();
            w = barCodeArea.getHeight();
            h = barCodeArea.getWidth();
            break;
        case ROTATE_180:
            x = -barCodeArea.getX();
            y = -barCodeArea.getY();
            w = barCodeArea.getWidth();
            h = barCodeArea.getHeight();
            break;
        case ROTATE_270:
            x = -barCodeArea.getX();
            y = barCodeArea.getY();
            w = barCodeArea.getHeight();
            h = barCodeArea.getWidth();
            break;
        }
        return new Rectangle2D.Double(x, y, w, h);
    }

    /**
     * Rotates, then shifts by the box's width or height, so a drawing laid out in the swapped size
     * lands back inside the box from the origin. At 90 degrees a point (x, y) ends at (W - y, x),
     * where W is the box width.
     */
    private static void applyRotation(Graphics2D g2d, byte rotationAngle, Rectangle2D localBounds) {
        final byte ROTATE_180 = 2;
        final byte ROTATE_270 = 3;
        final byte ROTATE_90 = 1;
        switch (rotationAngle) {
        case ROTATE_90:
            g2d.rotate(Math.toRadians(90));
            g2d.translate(0, -localBounds.getWidth());
            break;
        case ROTATE_180:
            g2d.rotate(Math.toRadians(180));
            g2d.translate(-localBounds.getWidth(), -localBounds.getHeight());
            break;
        case ROTATE_270:
            g2d.rotate(Math.toRadians(270));
            g2d.translate(-localBounds.getHeight(), 0);
            break;
        }
    }

    @Override
    protected AbstractControl getModel() {
        return getBarcode();
    }

}
