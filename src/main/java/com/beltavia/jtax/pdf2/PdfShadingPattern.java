/*
 * Turns a GradientPaint into a shading pattern dictionary, all in the constructor. Its Matrix is
 * the given transform, its shading is axial between the paint's two points, and an exponential
 * function with exponent 1 blends colour1 into colour2 linearly. The paint and the transform are
 * kept, and isSamePaint compares paints field by field.
 */
package com.beltavia.jtax.pdf2;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.geom.AffineTransform;

import com.beltavia.jtax.pdf.cos.PdfArray;
import com.beltavia.jtax.pdf.cos.PdfBoolean;
import com.beltavia.jtax.pdf.cos.PdfDictionary;
import com.beltavia.jtax.pdf.cos.PdfInteger;
import com.beltavia.jtax.pdf.cos.PdfName;
import com.beltavia.jtax.pdf.cos.PdfReal;

/**
 * An axial shading pattern for a java.awt.GradientPaint. Its points are given in the user space of
 * the painting graphics; the pattern's matrix maps them to the page (Java2D measures y downwards
 * from the top of the page, PDF upwards from the bottom).
 */
public class PdfShadingPattern extends PdfDictionary {

    private final String name;
    private final GradientPaint paint;
    private final AffineTransform toPage;

    public PdfShadingPattern(String id, GradientPaint paint, AffineTransform toPage) {
        // E.g. id "3" gives Grad3.
        this.name = "Grad" + id;
        this.paint = paint;
        this.toPage = toPage;
        // PatternType 2 is a shading pattern rather than a tiling one.
        put("PatternType", new PdfInteger(2));
        double[] m = new double[6];
        // getMatrix fills m00, m10, m01, m11, m02, m12, the same a b c d e f order that PDF
        // matrices use; the values are copied, so later changes to toPage do not alter this entry.
        toPage.getMatrix(m);
        PdfArray matrix = new PdfArray();
        for (double d : m) {
            matrix.add(new PdfReal(d));
        }
        put("Matrix", matrix);

        PdfArray coords = new PdfArray();
        // The points stay in the paint's user space; the Matrix above maps them to the page.
        coords.add(new PdfReal(paint.getPoint1().getX()));
        coords.add(new PdfReal(paint.getPoint1().getY()));
        coords.add(new PdfReal(paint.getPoint2().getX()));
        coords.add(new PdfReal(paint.getPoint2().getY()));

        PdfDictionary function = new PdfDictionary();
        function.put("FunctionType", new PdfInteger(2));
        PdfArray domain = new PdfArray();
        domain.add(new PdfInteger(0));
        domain.add(new PdfInteger(1));
        function.put("Domain", domain);
        function.put("C0", rgb(paint.getColor1()));
        function.put("C1", rgb(paint.getColor2()));
        // With N 1 the type 2 function interpolates linearly; e.g. halfway between black and
        // white, each component is 0.5.
        function.put("N", new PdfInteger(1));

        PdfDictionary shading = new PdfDictionary();
        // ShadingType 2 is axial.
        shading.put("ShadingType", new PdfInteger(2));
        shading.put("ColorSpace", new PdfName("DeviceRGB"));
        shading.put("Coords", coords);
        shading.put("Function", function);
        PdfArray extend = new PdfArray();
        // Both ends extend, so colour1 fills the area before point1 and colour2 the area beyond
        // point2.
        extend.add(new PdfBoolean(true));
        extend.add(new PdfBoolean(true));
        shading.put("Extend", extend);
        put("Shading", shading);
    }

    private static PdfArray rgb(Color c) {
        PdfArray a = new PdfArray();
        // Components are scaled to 0..1 and alpha is dropped; e.g. 128 becomes about 0.502.
        a.add(new PdfReal(c.getRed() / 255.0));
        a.add(new PdfReal(c.getGreen() / 255.0));
        a.add(new PdfReal(c.getBlue() / 255.0));
        return a;
    }

    public String getName() {
        return name;
    }

    public GradientPaint getPaint() {
        return paint;
    }

    public AffineTransform getTransform() {
        return toPage;
    }

    /** True when both paints have the same end points, colours and cycle mode. */
    public static boolean isSamePaint(GradientPaint a, GradientPaint b) {
        // Points compare by exact coordinates, and colours by Color.equals, which includes alpha.
        return a.getPoint1().equals(b.getPoint1()) && a.getPoint2().equals(b.getPoint2())
                && a.getColor1().equals(b.getColor1()) && a.getColor2().equals(b.getColor2())
                && a.isCyclic() == b.isCyclic();
    }
}
