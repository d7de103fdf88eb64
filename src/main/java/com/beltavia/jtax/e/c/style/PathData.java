/*
 * Stores a path as parallel arrays of type bytes and points, writes them as a count followed by
 * type, x and y per entry, and walks them through the PathIterator interface. The iterator state
 * lives in this object: getIterator resets it and returns this, so only one walk over a path can
 * run at a time. A type byte with bit 0x80 set means the path closes after that segment. The
 * iterator answers that bit with an extra SEG_CLOSE step before it moves on.
 */
package com.beltavia.jtax.e.c.style;

import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 路径
 */
public final class PathData implements PathIterator {
    private static final Logger log = LoggerFactory.getLogger(PathData.class);
    /**
     * Entry i is the point for type byte i; a quad spans two consecutive entries and a cubic
     * three.
     */
    private Point2D[] points = null;
    private byte[] pointTypes = null;

    public PathData() {
        this.points = null;
        this.pointTypes = null;
    }

    /**
     * Copies both arrays only when both are given; if either is null, the path stays empty. The
     * copies refer to the same Point2D objects as the caller's arrays.
     */
    public PathData(byte[] types, Point2D[] points) {

        if (types != null && points != null) {
            setPointTypes(types);
            setPoints(points);
        }
    }

    public static PathData of(byte[] types, Point2D[] points) {
        return new PathData(types, points);
    }

    private boolean setPoints(Point2D[] points) {
        boolean ok = false;
        try {
            this.points = new Point2D[points.length];
            System.arraycopy(points, 0, this.points, 0, points.length);
            ok = true;
        } catch (Exception e) {
            log.warn("failed to set path points: " + e);
            return false;
        } finally {
            if (!ok && this.points != null) {
                this.points = null;
            }
        }
        return ok;
    }

    public Point2D[] getPoints() {
        Point2D[] results = null;
        if (this.points != null) {
            try {
                results = new Point2D[this.points.length];
                System.arraycopy(this.points, 0, results, 0, points.length);
            } catch (Exception e) {
                log.warn("failed to get path points: " + e);
            }
        }
        return results;
    }

    private boolean setPointTypes(byte[] types) {
        boolean ok = false;
        try {
            this.pointTypes = new byte[types.length];
            System.arraycopy(types, 0, this.pointTypes, 0, types.length);
            ok = true;
        } catch (Exception e) {
            log.warn("failed to set path points: " + e);
            return false;
        } finally {
            if (!ok && this.pointTypes != null) {
                this.pointTypes = null;
            }
        }
        return ok;
    }

    public byte[] getPointTypes() {
        byte[] results = null;
        if (this.pointTypes != null) {
            try {
                results = new byte[this.pointTypes.length];
                System.arraycopy(this.pointTypes, 0, results, 0, pointTypes.length);
            } catch (Exception e) {
                log.warn("failed to get path points types: " + e);
            }
        }
        return results;
    }

    /**
     * Writes one entry per type byte, so points must be at least as long as pointTypes. A path
     * with no types writes just a zero count.
     */
    public void write(DataOutputStream dos)
        throws IOException {
        int numberPoints = 0;
        if (pointTypes != null) {
            numberPoints = pointTypes.length;
        }
        dos.writeInt(numberPoints);
        for (int x = 0; x < numberPoints; x++) {
            dos.writeByte(pointTypes[x]);
            dos.writeFloat((float) points[x].getX());
            dos.writeFloat((float) points[x].getY());
        }
        dos.flush();
    }

    public void read(DataInputStream dis)
        throws IOException {
        int numberPoints = dis.readInt();
        // A count of zero or less leaves the existing arrays as they were.
        if (numberPoints > 0) {
            // The count comes from the stream, so preallocation is capped at 1024 and the lists
            // grow only as entries are actually read. A truncated stream ends in an EOFException
            // from the reads.
            int capacity = Math.min(numberPoints, 1024);
            List<Point2D> readPoints = new ArrayList<>(capacity);
            List<Byte> readTypes = new ArrayList<>(capacity);
            for (int x = 0; x < numberPoints; x++) {
                float x1;
                float y1;

                readTypes.add(dis.readByte());
                x1 = dis.readFloat();
                y1 = dis.readFloat();
                readPoints.add(new Point2D.Float(x1, y1));
            }
            points = readPoints.toArray(new Point2D[0]);
            pointTypes = new byte[readTypes.size()];
            for (int x = 0; x < pointTypes.length; x++) {
                pointTypes[x] = readTypes.get(x);
            }
        }
    }

    /**
     * index is the first point of the current segment, and step is how many points that segment
     * spans. pendingControl records that a SEG_CLOSE is owed before advancing.
     */
    private int index = 0;
    private int step = 0;
    private boolean pendingControl = false;

    
    /**
     * Call this before iterating, since it rewinds the shared state. It returns null while either
     * array is unset.
     */
    public PathIterator getIterator() {

        index = 0;
        step = 0;
        pendingControl = false;
        if (this.pointTypes == null || this.points == null) {
            return null;
        }

        return this;
    }

    
    /**
     * Example with types 0, 1, 1, 0x81. At index 3 the flag sets pendingControl and the low bits
     * give SEG_LINETO. next then leaves index at 3. The following call returns SEG_CLOSE and
     * clears the flag. The next call to next moves index to 4, where isDone holds.
     */
    @Override
    public int currentSegment(float[] coords) {
        if (pendingControl) {
            pendingControl = false;
            return SEG_CLOSE;
        }

        // 类型的最高位 0x80 表示该段之后闭合路径
        byte pointType = pointTypes[index];
        if ((pointType & 0x80) != 0) {
            pendingControl = true;
            // Masking with 0x3 keeps only the segment kind, so a flagged byte never decodes to
            // SEG_CLOSE.
            pointType = (byte) (pointType & 0x3);
        }

        int type = 0;

        switch (pointType) {
        case SEG_MOVETO:
            type = SEG_MOVETO;
            coords[0] = (float) points[index].getX();
            coords[1] = (float) points[index].getY();
            step = 1;
            break;
        case SEG_LINETO:
            type = SEG_LINETO;
            coords[0] = (float) points[index].getX();
            coords[1] = (float) points[index].getY();
            step = 1;
            break;
        case SEG_QUADTO:
            type = SEG_QUADTO;
            coords[0] = (float) points[index].getX();
            coords[1] = (float) points[index].getY();
            coords[2] = (float) points[index + 1].getX();
            coords[3] = (float) points[index + 1].getY();
            step = 2;

            // For a quad, the close flag may sit on the second point's type byte, which is
            // otherwise skipped when next advances by two.
            if ((pointTypes[index + 1] & 0x80) != 0) {
                pendingControl = true;
            }
            break;
        case SEG_CUBICTO:
            type = SEG_CUBICTO;
            coords[0] = (float) points[index].getX();
            coords[1] = (float) points[index].getY();
            coords[2] = (float) points[index + 1].getX();
            coords[3] = (float) points[index + 1].getY();
            coords[4] = (float) points[index + 2].getX();
            coords[5] = (float) points[index + 2].getY();
            step = 3;

            if ((pointTypes[index + 1] & 0x80) != 0 || (pointTypes[index + 2] & 0x80) != 0) {
                pendingControl = true;
            }
            break;
        case SEG_CLOSE:
            type = SEG_CLOSE;
            step = 1;
            break;

        // An unflagged type byte from 5 to 127 lands here and throws an AssertionError carrying
        // the raw byte.
        default:
            throw new java.lang.AssertionError(pointTypes[index]);
        }

        return type;
    }

    
    /**
     * Decodes exactly as the float version does but fills doubles; the two must keep the same
     * rules for flags and steps.
     */
    @Override
    public int currentSegment(double[] coords) {
        if (pendingControl) {
            pendingControl = false;
            return SEG_CLOSE;
        }

        byte pointType = pointTypes[index];
        if ((pointType & 0x80) != 0) {
            pendingControl = true;
            pointType = (byte) (pointType & 0x3);
        }

        int type = 0;

        switch (pointType) {
        case SEG_MOVETO:
            type = SEG_MOVETO;
            coords[0] = this.points[index].getX();
            coords[1] = this.points[index].getY();
            step = 1;
            break;
        case SEG_LINETO:
            type = SEG_LINETO;
            coords[0] = this.points[index].getX();
            coords[1] = this.points[index].getY();
            step = 1;
            break;
        case SEG_QUADTO:
            type = SEG_QUADTO;
            coords[0] = (float) points[index].getX();
            coords[1] = (float) points[index].getY();
            coords[2] = (float) points[index + 1].getX();
            coords[3] = (float) points[index + 1].getY();

            step = 2;
            if ((pointTypes[index + 1] & 0x80) != 0) {
                pendingControl = true;
            }
            break;
        case SEG_CUBICTO:
            type = SEG_CUBICTO;
            coords[0] = this.points[index].getX();
            coords[1] = this.points[index].getY();
            coords[2] = this.points[index + 1].getX();
            coords[3] = this.points[index + 1].getY();
            coords[4] = this.points[index + 2].getX();
            coords[5] = this.points[index + 2].getY();

            step = 3;
            if ((pointTypes[index + 1] & 0x80) != 0 || (pointTypes[index + 2] & 0x80) != 0) {
                pendingControl = true;
            }
            break;
        case SEG_CLOSE:
            type = SEG_CLOSE;
            step = 1;
            break;

        default:
            throw new java.lang.AssertionError(pointTypes[index]);
        }

        return type;
    }

    
    /**
     * Not done while a SEG_CLOSE is still owed, even after index has passed the last type byte.
     */
    @Override
    public boolean isDone() {
        return ((index >= pointTypes.length) && (!pendingControl)) ? true : false;
    }

    
    /**
     * While a SEG_CLOSE is owed, index stays put so the close step is reported first. Afterwards
     * it advances by the span of the last decoded segment.
     */
    @Override
    public void next() {
        if (pendingControl == false)
            index += step;
    }

    
    @Override
    public int getWindingRule() {
        return WIND_NON_ZERO;
    }
}
