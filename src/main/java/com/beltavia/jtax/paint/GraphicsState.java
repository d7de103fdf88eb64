/*
 * Holds the mutable drawing attributes used while a page is painted: stroke and fill paints,
 * opacities, overprint flags, line style, a clip area, an optional AffineTransform and a 3x3
 * matrix whose translation comes from the origin given to the constructor. PageRenderer changes
 * these fields through the setters and then passes the same object to a DisplayList with each
 * shape or image, so every value persists until it is set again. createStroke turns the current
 * line settings into a BasicStroke, and applyExtGState copies opacity and overprint values out of
 * a named map in resources. reset restores the matrix and empties resources, but leaves the other
 * attributes as they are.
 */
package com.beltavia.jtax.paint;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.util.Hashtable;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * PDF graphics state.
 */

class GraphicsState implements Cloneable {

    private static final Logger logger = LoggerFactory.getLogger(GraphicsState.class.getName());

    public float offsetX;
    public float offsetY;

    /**
     * A value of -1 means no opacity was given; applyExtGState sets both opacities back to -1 and
     * only replaces them when the map has the key.
     */
    private float strokeOpacity = -1;
    private float fillOpacity = -1;
    private boolean fillOverprint = false;
    private boolean strokeOverprint = false;
    Paint strokePaint = java.awt.Color.black;
    Paint fillPaint = java.awt.Color.black;
    private java.awt.geom.Area clip = null;
    /**
     * Laid out as resetMatrix fills it: [0][0], [0][1], [1][0] and [1][1] hold the linear part,
     * and [2][0] and [2][1] hold the translation.
     */
    public float[][] matrix = new float[3][3];
    /**
     * applyExtGState casts each looked-up value to Hashtable, so anything else stored under a
     * looked-up name throws ClassCastException.
     */
    private java.util.Map resources = new Hashtable();
    private int dashPhase = 0;
    private int renderMode;
    private float miterLimit = 0;
    private float[] dashArray = new float[0];
    private int lineCap = 0;
    private float lineWidth = 1;
    private int lineJoin = 0;
    private int fillRule = 2;
    int originX = 0;
    int originY = 0;
    AffineTransform transform = null;
    /**
     * FILL_STROKE_MODE equals FILL_MODE | STROKE_MODE (1 | 2 = 3).
     */
    public final static int STROKE_MODE = 2;
    public final static int FILL_STROKE_MODE = 3;
    public final static int FILL_MODE = 1;

    /**
     * The origin is stored negated before resetMatrix reads it, so origin (10, 20) gives the
     * translation (-10, -20); swapping the two steps would leave the translation at zero.
     */
    public GraphicsState(int originX, int originY) {
        this.originX = -originX;
        this.originY = -originY;
        resetMatrix();
    }

    public float getStrokeOpacity() {
        return strokeOpacity;
    }

    public float getFillOpacity() {
        return fillOpacity;
    }


    public boolean isStrokeOverprint() {
        return strokeOverprint;
    }

    public boolean isFillOverprint() {
        return fillOverprint;
    }

    public AffineTransform getTransform() {
        return transform;
    }

    public void setTransform(AffineTransform transform) {
        this.transform = transform;
    }



    public final void setFillRule(int rule) {
        fillRule = rule;
    }

    public final int getFillRule() {
        return fillRule;
    }



    public final void setMiterLimit(float f) {
        miterLimit= f;
    }





    public final float getLineWidth() {
        return lineWidth;
    }


    public final void setRenderMode(int mode) {
        renderMode = mode;
    }





    /**
     * If there is no clip yet, the caller's Area itself becomes the clip. Otherwise that Area is
     * narrowed in place by intersect and kept, so the caller must not reuse it. Areas that don't
     * overlap leave an empty Area, not null.
     */
    public final void intersectClip(Area newClip) {
        if(clip == null) {
            clip = newClip;
        } else {
            newClip.intersect(clip);
            clip = newClip;
        }
    }



    /**
     * The width is scaled by matrix[0][0], or by matrix[0][1] when that entry is zero, and made
     * positive. For example, width 2 with matrix[0][0] = -0.5 gives -1, and then 1. When both
     * entries are zero the width is not scaled.
     */
    public final Stroke createStroke() {
        BasicStroke stroke;
        float mlw = lineWidth;
        if(matrix[0][0] != 0) {
            mlw *= matrix[0][0];
        } else if(matrix[0][1] != 0) {
            mlw *= matrix[0][1];
        }
        if(mlw < 0) {
            mlw = -mlw;
        }
        // BasicStroke throws IllegalArgumentException for a miter limit below 1, so the field is
        // raised to 1, and that change stays for later calls.
        if(miterLimit < 1) {
            miterLimit = 1;
        }
        if(dashArray.length > 0) {
            stroke = new BasicStroke(mlw, lineCap, lineJoin,
                    miterLimit, dashArray, dashPhase);
        } else {
            stroke = new BasicStroke(mlw, lineCap, lineJoin,
                    miterLimit);
        }

        return stroke;
    }

    public final void setLineWidth(float width) {
        lineWidth = width;
    }

    public final Area getClip() {
        return clip;
    }

    public void applyExtGState(String gsName){
        Map map = null;
        System.out.println("gs=" + resources);
        map = (Hashtable) resources.get(gsName);
        // The four values are reset before the lookup so that settings from an earlier call never
        // carry over.
        strokeOpacity = -1;
        fillOpacity = -1;
        fillOverprint = false;
        strokeOverprint = false;
        // Values are strings, and Boolean.valueOf gives true only for "true" in any case. A gsName
        // that names no map in resources keeps the defaults set above.
        if (map == null) {
            return;
        }
        String value = (String) map.get("CA");
        if (value != null) {
            // Float.parseFloat throws NumberFormatException for text that is not a number, and
            // nothing here catches it.
            strokeOpacity = Float.parseFloat(value);
        }
        value = (String) map.get("ca");
        if (value != null) {
            fillOpacity = Float.parseFloat(value);
        }
        value = (String) map.get("OP");
        if (value != null) {
            strokeOverprint = Boolean.valueOf(value);
        }
        value = (String) map.get("op");
        // Without "op", fill overprint takes the stroke value, including the value just read from
        // "OP". It stays false when neither key is present.
        if (value == null) {
            fillOverprint = strokeOverprint;
        } else {
            fillOverprint = Boolean.valueOf(value);
        }
    }

    public final void setLineCap(int c) {
        lineCap = c;
    }

    public final void setLineJoin(int join) {
        lineJoin = join;
    }

    /**
     * The clip is dropped when the height of its integer bounding box reaches the limit; for
     * example, clip bounds 792 high with height 792 clear it.
     */
    public final void clearClipTallerThan(int height) {
        if (clip != null) {
            if (clip.getBounds().getHeight() >= height) {
                clip = null;
            }
        }
    }

    public final void setDashArray(float[] dashArray) {
        this.dashArray = dashArray;
    }

    /**
     * super.clone is a shallow copy, so the copy shares the matrix array, resources map, dash
     * array and clip Area with this object. Writing matrix entries in either one changes both.
     */
    public final Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (Exception e) {
            //intentionally empty
        }
        return o;
    }

    /**
     * Identity linear part, with the translation taken from the negated origin set in the
     * constructor.
     */
    public final void resetMatrix() {
        matrix[0][0] = 1;
        matrix[1][0] = 0;
        matrix[2][0] = originX;
        matrix[0][1] = 0;
        matrix[1][1] = 1;
        matrix[2][1] = originY;
        matrix[0][2] = 0;
        matrix[1][2] = 0;
        matrix[2][2] = 1;
    }

    public final void setDashPhase(int phase) {
        dashPhase = phase;
    }


    public final int getRenderMode() {
        return renderMode;
    }






    public final void setClip(Area area) {
        clip = area;
    }





    public Paint getStrokePaint() {
        return strokePaint;

    }

    public void setStrokePaint(Paint strokePaint) {
        this.strokePaint = strokePaint;
    }

    public Paint getFillPaint() {
        return fillPaint;
    }

    public void setFillPaint(Paint fillPaint) {
        this.fillPaint = fillPaint;
    }

    /**
     * Only the matrix and resources are restored. Paints, opacities, line style, clip and
     * transform keep their current values.
     */
    public void reset() {
        resetMatrix();
        resources.clear();
    }
}
