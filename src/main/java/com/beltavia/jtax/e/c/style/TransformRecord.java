/*
 * A record, type byte 3, carrying an int layer and a float matrix, written as type, layer and then
 * matrix. Read starts after the type byte and fills the existing matrix in place.
 */
package com.beltavia.jtax.e.c.style;

import java.awt.geom.AffineTransform;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 变换
 */
public final class TransformRecord extends Element2 {

    private static final Logger log = LoggerFactory.getLogger(TransformRecord.class);

    private int layer;
    private AffineMatrix transform = null;

    public TransformRecord() {
        super((byte) 3);
        this.transform = new AffineMatrix();
    }

    /**
     * Keeps the given matrix object rather than a copy. Changes made elsewhere, or by reading into
     * this record, therefore show up in every holder of that matrix.
     */
    public TransformRecord(int layer, AffineMatrix transform) {
        super((byte) 3);
        this.layer = layer;
        this.transform = transform;
    }

    public int getLayer() {
        return this.layer;
    }

    public AffineTransform getAffineTransform() {
        return (AffineTransform) new AffineTransform(transform.scaleX, transform.shearY, transform.shearX,
            transform.scaleY, transform.translateX, transform.translateY).clone();
    }

    @Override
    public void write(DataOutputStream dos)
        throws IOException {
        dos.writeByte(getType());
        dos.writeInt(layer);
        transform.writeTo(dos);
        dos.flush();
    }

    @Override
    public void read(DataInputStream dis)
        throws IOException {
        layer = dis.readInt();
        this.transform.readFrom(dis);
    }

}
