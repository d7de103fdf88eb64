/*
 * A shape record, type byte 1, holding a line width, a style byte, filled and closed flags and a
 * path. After the type byte it is encoded as style, filled, closed, width and then path.
 * appendHtml turns it into markup: LINE tags when the path holds only moves and lines, or one
 * RECTANGLE tag from the path's bounds when the path has the closed four- or five-entry form. Any
 * other path produces nothing.
 */
package com.beltavia.jtax.e.c.style;

import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 形状
 */
public final class ShapeRecord extends Element2 {

    private static final Logger log = LoggerFactory.getLogger(ShapeRecord.class);

    private int width;
    private PathData path = new PathData();
    /**
     * Also passed to GeneralPath as the winding rule, which accepts only 0 for even-odd and 1 for
     * non-zero.
     */
    private byte style = 1;
    private boolean filled = false;
    private boolean closed = false;

    public ShapeRecord() {
        super((byte) 1);
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public byte getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = (byte) style;
    }

    public boolean isFilled() {
        return filled;
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public PathData getPath() {
        return path;
    }

    public void setPath(PathData path) {
        this.path = path;
    }

    @Override
    public void write(DataOutputStream dos) throws IOException {
        dos.writeByte(getType());
        dos.writeByte(style);
        dos.writeBoolean(filled);
        dos.writeBoolean(closed);
        dos.writeInt(width);
        path.write(dos);
        dos.flush();
    }

    /**
     * Starts after the type byte, which write emits but read does not consume.
     */
    @Override
    public void read(DataInputStream dis) throws IOException {

        style = dis.readByte();
        filled = dis.readBoolean();
        closed = dis.readBoolean();
        width = dis.readInt();
        path.read(dis);
    }

    /**
     * Returns without output when this record's filled flag is set. Border colour and width come
     * from filler only when filler.isFilled, and background colour only when filler.isStroked;
     * otherwise they stay empty strings. The path must hold type bytes.
     */
    public void appendHtml(StringBuffer buffer, ShapeStyle filler) {

        if (isFilled()) {
            return;
        }

        String penColour = "";
        String penWidth = "";
        String brushColour = "";

        if (filler.isFilled()) {
            penColour = new ArgbColor(filler.getFillColor()).toHex();
            penWidth = formatCoordinate(filler.getWidth());
        }

        if (filler.isStroked()) {
            brushColour = new ArgbColor(filler.getStrokeColor()).toHex();
        }

        boolean isLine = false;
        boolean isRectangle = false;

        isLine = true;
        Point2D[] points = getPath().getPoints();
        byte[] pointTypes = getPath().getPointTypes();
        // Raw bytes are compared, so a flagged byte such as 0x81 rules out the line form.
        for (int i = 0; i < pointTypes.length; i++) {
            int type = (pointTypes[i] & 0xff);

            if (type != PathIterator.SEG_MOVETO && type != PathIterator.SEG_LINETO) {
                isLine = false;
                break;
            }
        }

        // The rectangle form is not a line, has four or five entries, starts with a move and ends
        // with 0x81, a line segment carrying the close flag.
        if (!isLine && (pointTypes.length == 4 || pointTypes.length == 5)
                && pointTypes[0] == PathIterator.SEG_MOVETO && (pointTypes[pointTypes.length - 1] & 0xff) == 0x81) {
            isRectangle = true;
        }

        if (filler.isStroked()) {
            isLine = false;
        }

        if (isLine) {
            Point2D prev = null;
            Point2D start = null;
            for (int i = 0; i < pointTypes.length; i++) {

                // Example with types 0, 1, 1 and points A, B, C. The move sets prev to A. The
                // first line sets start to B and emits A to B. The next line shifts prev to B and
                // start to C and emits B to C.
                if (pointTypes[i] == PathIterator.SEG_MOVETO) {
                    prev = points[i];
                    start = null;
                } else {

                    if (pointTypes[i] == PathIterator.SEG_LINETO) {
                        if (start == null) {
                            start = points[i];
                        } else {
                            prev = start;
                            start = points[i];
                        }
                    }

                    if (prev != null && start != null) {
                        buffer.append("<LINE X=");
                        buffer.append(formatCoordinate((float) prev.getX()));
                        buffer.append(" Y=");
                        buffer.append(formatCoordinate((float) prev.getY()));
                        buffer.append(" X2=");
                        buffer.append(formatCoordinate((float) start.getX()));
                        buffer.append(" Y2=");
                        buffer.append(formatCoordinate((float) start.getY()));
                        // A colour of "000000" is left out, and a filler that is not filled leaves
                        // BDWIDTH empty.
                        if (!penColour.equals("000000")) {
                            buffer.append(" BDCOLOR=");
                            buffer.append(penColour);
                        }
                        buffer.append(" BDWIDTH=");
                        buffer.append(penWidth);
                        buffer.append(" BDSIDES=TLBR BGCLEAR=1>\r\n");
                    }
                }
            }
        } else if (isRectangle) {
            GeneralPath path = new GeneralPath(getStyle());
            path.append(getPath().getIterator(), false);
            // getBounds gives the enclosing integer rectangle, so the tag carries whole-number
            // bounds.
            Rectangle2D bound = path.getBounds();
            buffer.append("<RECTANGLE X=");
            buffer.append(formatCoordinate((float) bound.getX()));
            buffer.append(" Y=");
            buffer.append(formatCoordinate((float) bound.getY()));
            buffer.append(" W=");
            buffer.append(formatCoordinate((float) bound.getWidth()));
            buffer.append(" H=");
            buffer.append(formatCoordinate((float) bound.getHeight()));
            if (filler.isFilled()) {
                if (!penColour.equals("000000")) {
                    buffer.append(" BDCOLOR=");
                    buffer.append(penColour);
                }
                buffer.append(" BDWIDTH=");
                buffer.append(penWidth);
            } else {
                buffer.append(" BDSIDES=NONE");
            }

            if (filler.isStroked()) {
                if (!brushColour.equals("000000")) {
                    buffer.append(" BGCOLOR=");
                    buffer.append(brushColour);
                }
                buffer.append(" BGCLEAR=0>\r\n");
            } else {
                buffer.append(" BGCLEAR=1>\r\n");
            }
        }
    }

    // 保留一位小数；很细的值输出为对应的线宽关键字
    private String formatCoordinate(float value) {
        // Rounds to a tenth, then the int cast keeps only the integer part. For example, 12.46
        // becomes 12.5 and then "12", and 0.74 becomes 0.7 and gives "3QTRPOINT". Likewise 0.3
        // gives "HALFPOINT" and 0.2 gives "QTRPOINT", while 0.1 and 0.8 both give "0".
        double rounded = Math.round(value * 10.0) / 10.0;
        if (rounded > 0.5 && rounded <= 0.75) {
            return "3QTRPOINT";
        } else if (rounded > 0.25 && rounded <= 0.5) {
            return "HALFPOINT";
        } else if (rounded > 0.10 && rounded <= 0.25) {
            return "QTRPOINT";
        }

        return String.valueOf((int) rounded);
    }
}
