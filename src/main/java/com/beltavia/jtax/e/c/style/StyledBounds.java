/*
 * Pairs a TransformRecord with a rectangle, compares pairs by layer and rectangle, and serializes
 * them as the record's own output followed by the rectangle. The no-argument constructor creates
 * an empty record but no rectangle, so readFrom must run before the bounds are used.
 */
package com.beltavia.jtax.e.c.style;

import java.awt.geom.Rectangle2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class StyledBounds {
    private static final Logger log = LoggerFactory.getLogger(StyledBounds.class);

    private TransformRecord style;
    private Rectangle2D bounds;

    public StyledBounds() {
        style = new TransformRecord();
    }

    public StyledBounds(TransformRecord style, Rectangle2D bounds) {
        this.style = style;
        this.bounds = bounds;
    }

    public TransformRecord getStyle() {
        return style;
    }

    public Rectangle2D getBounds() {
        return bounds;
    }

    public boolean isCompatible(StyledBounds bounds) {
        TransformRecord rec = bounds.getStyle();
        // Layers are compared only when both records are present; a null record on either side
        // matches any layer.
        if (this.style != null && rec != null && style.getLayer() != rec.getLayer()) {
            return false;
        }
        // This side's bounds must be non-null; when the other side has none the result is false.
        if (!getBounds().equals(bounds.getBounds())) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof StyledBounds)) {
            return false;
        }
        // Same test as isCompatible, so equality also ignores the layer when either record is
        // null.
        StyledBounds bounds = (StyledBounds) o;
        TransformRecord rec = bounds.getStyle();
        if (this.style != null && rec != null && style.getLayer() != rec.getLayer()) {
            return false;
        }
        if (!this.getBounds().equals(bounds.getBounds())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The layer is left out because equals lets a null record match any layer.
        return bounds.hashCode();
    }

    public void writeTo(DataOutputStream out) throws IOException {
        style.write(out);
        // Rectangle values are narrowed to float; four floats follow the record's bytes.
        out.writeFloat((float) bounds.getX());
        out.writeFloat((float) bounds.getY());
        out.writeFloat((float) bounds.getWidth());
        out.writeFloat((float) bounds.getHeight());
        out.flush();
    }

    public void readFrom(DataInputStream in) throws IOException {
        // Skips the type byte that the record's write puts first; read starts after it.
        in.readByte();
        style.read(in);
        float x = in.readFloat();
        float y = in.readFloat();
        float width = in.readFloat();
        float height = in.readFloat();
        // Bounds are rebuilt as Rectangle2D.Float from the four floats read.
        bounds = new Rectangle2D.Float(x, y, width, height);
    }
}
