/*
 * A form XObject dictionary whose page offset is kept as a translation Matrix, rebuilt in full
 * whenever setX or setY changes either coordinate. The BBox holds four zeros from the constructor
 * on.
 */
package com.beltavia.jtax.pdf2;

import com.beltavia.jtax.pdf.cos.ContentStream;
import com.beltavia.jtax.pdf.cos.PdfArray;
import com.beltavia.jtax.pdf.cos.PdfName;
import com.beltavia.jtax.pdf.cos.PdfReal;

/**
 * A form XObject placed at an offset (x, y) of the page; its name in the page resources is "Fm" + id,
 * e.g. "Fm1".
 */
public class PdfFormObject extends ContentStream {

    private final String name;
    private double x;
    private double y;

    public PdfFormObject(String id) {
        // E.g. id "1" gives the resource name Fm1.
        this.name = "Fm" + id;
        put("Type", new PdfName("XObject"));
        put("Subtype", new PdfName("Form"));
        PdfArray box = new PdfArray();
        box.add(new PdfReal(0.0));
        box.add(new PdfReal(0.0));
        box.add(new PdfReal(0.0));
        box.add(new PdfReal(0.0));
        put("BBox", box);
    }

    public String getName() {
        return name;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
        // There is no Matrix entry until the first call to either setter.
        updateMatrix();
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
        updateMatrix();
    }

    private void updateMatrix() {
        // Pure translation [1 0 0 1 x y]; e.g. x 10 and y 20 give [1 0 0 1 10 20].
        PdfArray m = new PdfArray();
        m.add(new PdfReal(1.0));
        m.add(new PdfReal(0.0));
        m.add(new PdfReal(0.0));
        m.add(new PdfReal(1.0));
        m.add(new PdfReal(x));
        m.add(new PdfReal(y));
        put("Matrix", m);
    }
}
