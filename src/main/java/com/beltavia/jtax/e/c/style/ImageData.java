/*
 * Holds an image's bytes, size, colour, enabled flag and a float affine matrix, and writes
 * everything except the matrix to a data stream. Byte arrays are copied on the way in and out, so
 * callers never hold the stored array. A checksum of width, height and bytes is kept in hash.
 * toRecord refreshes it and read restores it. equals and hashCode look only at that stored value,
 * so two images are equal when their last computed or read checksums match.
 */
package com.beltavia.jtax.e.c.style;

import java.awt.Color;
import java.awt.geom.AffineTransform;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ImageData {

    private static final Logger log = LoggerFactory.getLogger(ImageData.class);

    private AffineMatrix transform = new AffineMatrix();
    private int width;
    private int height;
    private byte[] data;
    /**
     * Stays zero until toRecord or read sets it; setData and the size setters leave it stale.
     */
    private int hash;
    private boolean enabled = false;
    private ArgbColor colour = new ArgbColor();

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Color getColour() {
        return colour.toColor();
    }

    public void setColour(Color colour) {
        this.colour = new ArgbColor(colour);
    }

    /**
     * Passes the stored floats in the m00, m10, m01, m11, m02, m12 order, which both
     * AffineTransform's constructor and getMatrix use.
     */
    public AffineTransform getAffineTransform() {
        return (AffineTransform) new AffineTransform(transform.scaleX, transform.shearY, transform.shearX,
            transform.scaleY, transform.translateX, transform.translateY).clone();
    }

    /**
     * Stores the six matrix values as floats, so a transform passed through here loses double
     * precision.
     */
    public void setAffineTransform(AffineTransform transform) {
        double[] values = new double[6];
        transform.getMatrix(values);
        this.transform.scaleX = (float) values[0];
        this.transform.shearY = (float) values[1];
        this.transform.shearX = (float) values[2];
        this.transform.scaleY = (float) values[3];
        this.transform.translateX = (float) values[4];
        this.transform.translateY = (float) values[5];
    }

    /**
     * Refreshes the hash and passes it as the record's layer. It also passes this image's own
     * matrix object, so a later setAffineTransform changes that record too.
     */
    public TransformRecord toRecord() {
        computeHash();
        return new TransformRecord(hash, transform);
    }

    /**
     * With a null argument, the length lookup throws before any assignment. The catch then returns
     * false, and the finally still clears any bytes stored earlier.
     */
    public boolean setData(byte[] data) {
        boolean ok = false;
        try {
            this.data = new byte[data.length];
            System.arraycopy(data, 0, this.data, 0, data.length);
            ok = true;
        } catch (Exception e) {
            log.warn("failed to set image data: " + e);
            return false;
        } finally {
            if (!ok && this.data != null) {
                this.data = null;
            }
        }
        return ok;
    }

    public byte[] getData() {
        byte[] results = null;
        if (this.data != null) {
            try {
                results = new byte[this.data.length];
                System.arraycopy(this.data, 0, results, 0, this.data.length);
            } catch (Exception e) {
                log.warn("failed to get image data: " + e);
            }
        }
        return results;
    }

    private void computeHash() {
        Checksum sum = new Checksum();
        sum.updateInt(width);
        sum.updateInt(height);
        sum.updateBytes(data);
        hash = sum.getByteSum();
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof ImageData)) {
            return false;
        }

        ImageData image = (ImageData) obj;

        if (this.hashCode() != image.hashCode()) {
            return false;
        }

        return true;
    }

    /**
     * Writes width, height, byte count, bytes, hash, enabled flag and ARGB colour, the order read
     * expects; data must be set, since its length is written.
     */
    public void write(DataOutputStream dos)
        throws IOException {
        dos.writeInt(width);
        dos.writeInt(height);
        dos.writeInt(data.length);
        dos.write(data);
        dos.writeInt(hash);
        dos.writeBoolean(enabled);
        dos.writeInt(colour.toArgb());
        dos.flush();
    }

    /**
     * An IOException is logged rather than thrown. Fields read before the failure keep their new
     * values, and the rest are left unchanged.
     */
    public void read(DataInputStream dis) {
        try {
            width = dis.readInt();
            height = dis.readInt();
            this.data = readBytes(dis, dis.readInt());
            this.hash = dis.readInt();
            this.enabled = dis.readBoolean();
            colour.setArgb(dis.readInt());
        } catch (IOException e) {
            log.warn("Unexpected.", e);
        }
    }

    /**
     * Reads exactly length bytes in chunks of at most 8192, so a large declared length allocates
     * only as data arrives. For 20000 the reads ask for 8192, 8192 and then 3616. An early end of
     * stream throws EOFException.
     */
    private static byte[] readBytes(DataInputStream dis, int length) throws IOException {
        if (length < 0) {
            throw new IOException("Invalid image data length: " + length);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
        byte[] buffer = new byte[8192];
        int remaining = length;
        while (remaining > 0) {
            int n = dis.read(buffer, 0, Math.min(buffer.length, remaining));
            if (n < 0) {
                throw new EOFException("Image data truncated");
            }
            out.write(buffer, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }
}
