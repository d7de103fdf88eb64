/*
 * Holds image display settings as plain mutable fields, each with a default, on top of what
 * BaseStyle provides. Every getter returns its field and every setter overwrites it without
 * checks, so any ranges or relations between these values are left to the code that reads this
 * object.
 */
package com.beltavia.jtax.chart.style;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImageStyle extends BaseStyle {

    private static final Logger LOG = LoggerFactory
            .getLogger(ImageStyle.class);

    /**
     * Kept as given; nothing here reduces rotation into a smaller range, so any short from -32768
     * to 32767 reaches readers.
     */
    private short rotation = 0;
    /**
     * quality, layer and depth are bytes, so callers holding an int must cast, and out-of-range
     * values wrap: (byte) 200 is stored as -56.
     */
    private byte quality = 10;
    private boolean smooth = false;
    private boolean grayscale = false;
    /**
     * stops and offsets start null, not empty, so readers must check for null before taking a
     * length or indexing.
     */
    private float[] stops = null;
    private float[] offsets = null;
    private boolean flipX = false;
    private boolean flipY = false;
    /**
     * The String fields start as empty strings, so getters return non-null until a setter is
     * handed null, which is stored as is.
     */
    private String alt = "";
    private String href = "";
    private boolean embedded = false;
    private boolean cached = false;
    private boolean lazy = false;
    private byte layer = 0;
    private boolean transparent = false;
    private String source = "";
    private byte depth = 2;
    /**
     * Defaults to 1.5f; setOpacity stores any float, including values outside 0 to 1 and NaN,
     * without clamping.
     */
    private float opacity = 1.5f;
    private boolean interactive = false;
    private String tag = "";
    private boolean blocking = false;

    public short getRotation() {
        return rotation;
    }

    public void setRotation(short rotation) {
        this.rotation = rotation;
    }

    public byte getQuality() {
        return quality;
    }

    public void setQuality(byte quality) {
        this.quality = quality;
    }

    public boolean isSmooth() {
        return smooth;
    }

    public void setSmooth(boolean smooth) {
        this.smooth = smooth;
    }

    public boolean isGrayscale() {
        return grayscale;
    }

    public void setGrayscale(boolean grayscale) {
        this.grayscale = grayscale;
    }

    /**
     * Returns the stored array itself, not a copy, so writes into it change this style's stops.
     */
    public float[] getStops() {
        return stops;
    }

    /**
     * Keeps the caller's array reference, so later edits to that array show through getStops;
     * passing null returns the field to its starting state.
     */
    public void setStops(float[] stops) {
        this.stops = stops;
    }

    public float[] getOffsets() {
        return offsets;
    }

    /**
     * Same sharing as setStops: the offsets array is stored by reference, not copied.
     */
    public void setOffsets(float[] offsets) {
        this.offsets = offsets;
    }

    public boolean isFlipX() {
        return flipX;
    }

    public void setFlipX(boolean flipX) {
        this.flipX = flipX;
    }

    public boolean isFlipY() {
        return flipY;
    }

    public void setFlipY(boolean flipY) {
        this.flipY = flipY;
    }

    public String getAlt() {
        return alt;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public boolean isEmbedded() {
        return embedded;
    }

    public void setEmbedded(boolean embedded) {
        this.embedded = embedded;
    }

    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public boolean isLazy() {
        return lazy;
    }

    public void setLazy(boolean lazy) {
        this.lazy = lazy;
    }

    public byte getLayer() {
        return layer;
    }

    public void setLayer(byte layer) {
        this.layer = layer;
    }

    public boolean isTransparent() {
        return transparent;
    }

    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public byte getDepth() {
        return depth;
    }

    public void setDepth(byte depth) {
        this.depth = depth;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public boolean isInteractive() {
        return interactive;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isBlocking() {
        return blocking;
    }

    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }

}
