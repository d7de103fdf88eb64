/*
 * Adds an image and a separate float matrix to the indexed element. Writing appends the image
 * after the base fields, and then the matrix when hasTransform is set. The flag itself is not
 * written, so reading must use the same hasTransform value as writing. Either branch of read
 * leaves the image and this element holding the same transform values.
 */
package com.beltavia.jtax.e.c.style;

import java.awt.geom.AffineTransform;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PlacedElement extends Element3 {

    private static final Logger log = LoggerFactory.getLogger(PlacedElement.class);

    private ImageData image;

    private AffineMatrix transform;

    private boolean hasTransform = true;

    public PlacedElement() {
        this(0);
    }

    public PlacedElement(int index) {
        super(index);
        this.transform = new AffineMatrix();
    }

    public void setHasTransform(boolean hasTransform) {
        this.hasTransform = hasTransform;
    }

    public ImageData getImage() {
        return image;
    }

    /**
     * The image must not be null; its transform is copied into this element's matrix.
     */
    public void setImage(ImageData image) {
        this.image = image;
        setAffineTransform(this.image.getAffineTransform());
    }

    public AffineTransform getAffineTransform() {
        return (AffineTransform) new AffineTransform(transform.scaleX, transform.shearY, transform.shearX,
            transform.scaleY, transform.translateX, transform.translateY).clone();
    }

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

    public AffineMatrix getTransform() {
        return transform;
    }

    @Override
    public void write(DataOutputStream dos) throws IOException {
        super.write(dos);
        image.write(dos);
        if (hasTransform) {
            transform.writeTo(dos);
        }
        dos.flush();
    }

    @Override
    public void read(DataInputStream dis) throws IOException {
        super.read(dis);
        image = new ImageData();
        image.read(dis);
        if (hasTransform) {
            // A new matrix replaces the old one, so any object still holding the one returned
            // earlier by getTransform no longer tracks this element.
            transform = new AffineMatrix();
            transform.readFrom(dis);
            image.setAffineTransform(getAffineTransform());
        } else {
            // ImageData.read restores no transform, so this takes the matrix of a freshly built
            // image.
            setAffineTransform(image.getAffineTransform());
        }
    }
}
