/*
 * Wraps a java.awt.GradientPaint built from two points and two colors, compares fills by those
 * values and serializes them. The point-and-color constructors, setPaint and readFrom all go
 * through createPaint, which uses the four-argument GradientPaint constructor, so the stored paint
 * is acyclic. The no-argument constructor leaves the paint null; the getters, hashCode and writeTo
 * need a paint to be set first, and readFrom supplies one.
 */
package com.beltavia.jtax.e.c.style;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.geom.Point2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class GradientFill {
    private static final Logger log = LoggerFactory.getLogger(GradientFill.class);

    private GradientPaint paint;

    public GradientFill() {
        paint = null;
    }

    public GradientFill(Point2D.Float start, Point2D.Float end, Color color1, Color color2) {
        this.createPaint(start, end, color1, color2);
    }

    public GradientFill(Point2D.Float start, Point2D.Float end, ArgbColor color1, ArgbColor color2) {
        this.createPaint(start, end, color1.toColor(), color2.toColor());
    }

    private void createPaint(Point2D start, Point2D end, Color color1, Color color2) {
        paint = new GradientPaint(start, color1, end, color2);
    }

    public GradientPaint getPaint() {
        return paint;
    }

    public void setPaint(GradientPaint paint) {
        // Only points and colors are copied, so a cyclic paint passed in is stored as acyclic.
        this.createPaint(paint.getPoint1(), paint.getPoint2(), paint.getColor1(), paint.getColor2());
    }

    public Point2D getStart() {
        return paint.getPoint1();
    }

    public Point2D getEnd() {
        return paint.getPoint2();
    }

    public Color getStartColor() {
        return paint.getColor1();
    }

    public Color getEndColor() {
        return paint.getColor2();
    }

    /**
     * This fill's own paint must be non-null; a null paint on the other fill gives false.
     */
    public boolean matches(GradientFill fill) {
        return fill.getPaint() != null && samePaint(paint, fill.getPaint());
    }

    private static boolean samePaint(GradientPaint a, GradientPaint b) {
        return a.getPoint1().equals(b.getPoint1()) && a.getPoint2().equals(b.getPoint2())
                && a.getColor1().equals(b.getColor1()) && a.getColor2().equals(b.getColor2())
                && a.isCyclic() == b.isCyclic();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GradientFill))
            return false;
        GradientFill fill = (GradientFill) o;
        // Two fills without paint are equal; a fill with paint never equals one without.
        if (this.paint != null)
            return fill.paint != null && samePaint(paint, fill.paint);
        else
            return fill.paint == null;
    }

    @Override
    public int hashCode() {
        // Uses a subset of the values equals compares, so equal fills hash alike.
        return Objects.hash(paint.getColor1(), paint.getColor2(), paint.isCyclic());
    }

    /**
     * Writes 24 bytes: start x and y, end x and y as floats, then both colors as packed ARGB ints;
     * the cyclic flag is not written.
     */
    public void writeTo(DataOutputStream out) throws IOException {
        out.writeFloat((float) paint.getPoint1().getX());
        out.writeFloat((float) paint.getPoint1().getY());
        out.writeFloat((float) paint.getPoint2().getX());
        out.writeFloat((float) paint.getPoint2().getY());
        out.writeInt(ArgbColor.fromColor(paint.getColor1()).toArgb());
        out.writeInt(ArgbColor.fromColor(paint.getColor2()).toArgb());
        out.flush();
    }

    public void readFrom(DataInputStream in) throws IOException {
        ArgbColor fill1 = new ArgbColor();
        ArgbColor fill2 = new ArgbColor();

        // Coordinates narrowed to float on write come back as Point2D.Float, so they round-trip at
        // float precision.
        float x = in.readFloat();
        float y = in.readFloat();
        Point2D.Float start = new Point2D.Float(x, y);
        x = in.readFloat();
        y = in.readFloat();
        Point2D.Float end = new Point2D.Float(x, y);

        fill1.setArgb(in.readInt());
        fill2.setArgb(in.readInt());

        this.createPaint(start, end, fill1.toColor(), fill2.toColor());
    }
}
