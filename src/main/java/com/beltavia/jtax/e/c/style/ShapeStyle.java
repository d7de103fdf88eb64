/*
 * Holds a shape's style as a flag word, stroke geometry (width, cap, join, miter, dash offset)
 * and, for fill and stroke, a kind byte that selects a colour, a gradient or a pattern. The
 * colour, gradient and pattern setters set the matching flag and kind together, and equals,
 * hashCode and both serialisers switch on each kind byte to use only the active value. writeTo
 * emits a length-prefixed record that readFrom consumes, while readPlain parses the same fields
 * straight from a stream with no prefix. ArgbColor, GradientFill and StyledBounds supply the
 * per-kind values and their own byte layouts.
 */
package com.beltavia.jtax.e.c.style;

import java.awt.Color;
import java.awt.GradientPaint;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fill and stroke each have a kind: 1 solid colour, 2 gradient, 3 pattern. Bit 0x0001 marks filled
 * and 0x0002 stroked.
 */
public final class ShapeStyle {
    private static final Logger log = LoggerFactory.getLogger(ShapeStyle.class);

    // Flags
    private static final short FILL_FLAG = (short) 0x0001;
    private static final short STROKE_FLAG = (short) 0x0002;

    /**
     * Held as an int although the masks are shorts. setFilled and setStroked change only their own
     * bit, so other bits set through setFlags survive and are written and compared as part of the
     * whole int.
     */
    private int flags;

    // Stroke
    private float width;

    // BASIC_STROKE
    private byte cap;
    private byte join;
    /**
     * These three bytes are stored, compared and serialised as given, with no range check.
     */
    private byte miter;
    /**
     * Not assigned in the constructor, so it starts at 0.0f.
     */
    private float dashOffset;

    // Fill
    private byte fillKind;
    /**
     * Never null after construction. setFillColor replaces it with a new object, while readFrom
     * and readPlain overwrite the bytes of the existing one.
     */
    private ArgbColor fillColor;
    /**
     * Starts with no paint, so getFillGradient returns null until a gradient is set or read.
     */
    private GradientFill fillGradient;
    /**
     * Null until setFillPattern or a kind-3 read. equals, hashCode and writeTo dereference it
     * whenever fillKind is 3.
     */
    private StyledBounds fillPattern;

    // Stroke
    private byte strokeKind;
    private ArgbColor strokeColor;
    private GradientFill strokeGradient;
    private StyledBounds strokePattern;

    public ShapeStyle() {
        flags = 0;
        width = 1.0f;
        cap = 0;
        join = 0;
        // The miter default is 2, unlike cap and join, which start at 0.
        miter = 2;

        fillKind = 1;
        // Defaults are a black fill and a white stroke, both kind 1, but neither flag is set, so
        // isFilled and isStroked start false.
        fillColor = ArgbColor.fromColor(Color.BLACK);
        fillGradient = new GradientFill();
        fillPattern = null;

        strokeKind = 1;
        strokeColor = ArgbColor.fromColor(Color.WHITE);
        strokeGradient = new GradientFill();
        strokePattern = null;
    }

    /**
     * Gradients and patterns are not carried into the copy.
     */
    public ShapeStyle copy() {
        // Starts from the constructor defaults, so anything not copied below, such as gradients
        // and patterns, keeps its default.
        ShapeStyle style = new ShapeStyle();
        // Stroke
        style.setWidth(getWidth());
        style.setCap(getCap());
        style.setJoin(getJoin());
        style.setMiter(getMiter());
        style.setDashOffset(getDashOffset());
        // Fill
        style.setFillKind(getFillKind());
        // getFillColor builds a new Color and setFillColor wraps it in a new ArgbColor, so the
        // copy shares no ArgbColor with this style.
        style.setFillColor(getFillColor());
        // Stroke
        style.setStrokeKind(getStrokeKind());
        style.setStrokeColor(getStrokeColor());
        // After the colour setters, which set both flags.
        style.setFlags(getFlags());
        return style;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public boolean isFilled() {
        return (flags & FILL_FLAG) != 0;
    }

    /**
     * Only the fill bit changes. The fill kind and the stored fill values stay as they are.
     */
    public void setFilled(boolean filled) {
        if (filled) {
            flags |= FILL_FLAG;
        } else {
            flags &= ~FILL_FLAG;
        }
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getDashOffset() {
        return dashOffset;
    }

    public void setDashOffset(float dashOffset) {
        this.dashOffset = dashOffset;
    }

    public byte getCap() {
        return cap;
    }

    public void setCap(byte cap) {
        this.cap = cap;
    }

    public byte getJoin() {
        return join;
    }

    public void setJoin(byte join) {
        this.join = join;
    }

    public byte getMiter() {
        return miter;
    }

    public void setMiter(byte miter) {
        this.miter = miter;
    }

    public byte getFillKind() {
        return fillKind;
    }

    public void setFillKind(byte kind) {
        this.fillKind = kind;
    }

    public Color getFillColor() {
        return fillColor.toColor();
    }

    public void setFillColor(Color color) {
        // Each fill setter sets the filled flag and switches the kind. Values stored for other
        // kinds stay in place, but equals, hashCode and writeTo use only the active kind.
        this.setFilled(true);
        fillKind = 1;
        fillColor = new ArgbColor(color);
    }

    public GradientPaint getFillGradient() {
        return fillGradient.getPaint();
    }

    public void setFillGradient(GradientPaint paint) {
        this.setFilled(true);
        fillKind = 2;
        // The GradientFill rebuilds its paint from the argument's points and colours, so
        // getFillGradient returns a different instance from the one passed in.
        fillGradient.setPaint(paint);
    }

    public StyledBounds getFillPattern() {
        return fillPattern;
    }

    public void setFillPattern(StyledBounds pattern) {
        this.setFilled(true);
        fillKind = 3;
        // Stored by reference, so later changes to the pattern's bounds or record show through
        // this style.
        fillPattern = pattern;
    }

    public boolean isStroked() {
        return (flags & STROKE_FLAG) != 0;
    }

    /**
     * Only the stroke bit changes, as with setFilled.
     */
    public void setStroked(boolean stroked) {
        if (stroked) {
            flags |= STROKE_FLAG;
        } else {
            flags &= ~STROKE_FLAG;
        }
    }

    public byte getStrokeKind() {
        return strokeKind;
    }

    public void setStrokeKind(byte kind) {
        this.strokeKind = kind;
    }

    public Color getStrokeColor() {
        return strokeColor.toColor();
    }

    public void setStrokeColor(Color color) {
        setStroked(true);
        strokeKind = 1;
        strokeColor = new ArgbColor(color);
    }

    public GradientPaint getStrokeGradient() {
        return strokeGradient.getPaint();
    }

    public void setStrokeGradient(GradientPaint paint) {
        this.setStroked(true);
        strokeKind = 2;
        strokeGradient.setPaint(paint);
    }

    public StyledBounds getStrokePattern() {
        return strokePattern;
    }

    public void setStrokePattern(StyledBounds pattern) {
        this.setStroked(true);
        strokeKind = 3;
        strokePattern = pattern;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ShapeStyle)) {
            return false;
        }

        ShapeStyle style = (ShapeStyle) o;

        // Only the value of the active fill and stroke kind is compared. A kind outside 1–3 throws
        // AssertionError rather than returning false.
        if (getFlags() != style.getFlags()) {
            return false;
        }

        // Check fill
        if (getFillKind() != style.getFillKind()) {
            return false;
        }
        switch (getFillKind()) {
        case 1:
            if (!getFillColor().equals(style.getFillColor())) {
                return false;
            }
            break;
        case 2:
            if (!getFillGradient().equals(style.getFillGradient())) {
                return false;
            }
            break;
        case 3:
            if (!getFillPattern().isCompatible(style.getFillPattern())) {
                return false;
            }
            break;
        default:
            throw new AssertionError(fillKind);
        }

        // Check stroke
        if (getWidth() != style.getWidth()) {
            return false;
        }
        if (getDashOffset() != style.getDashOffset()) {
            return false;
        }
        if (getCap() != style.getCap()) {
            return false;
        }
        if (getJoin() != style.getJoin()) {
            return false;
        }
        if (getMiter() != style.getMiter()) {
            return false;
        }
        if (getStrokeKind() != style.getStrokeKind()) {
            return false;
        }
        switch (getStrokeKind()) {
        case 1:
            if (!getStrokeColor().equals(style.getStrokeColor())) {
                return false;
            }
            break;
        case 2:
            if (!getStrokeGradient().equals(style.getStrokeGradient())) {
                return false;
            }
            break;
        case 3:
            if (!getStrokePattern().isCompatible(style.getStrokePattern())) {
                return false;
            }
            break;
        default:
            throw new AssertionError(strokeKind);
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Only the active variant of each kind is hashed, the same fields equals compares. Unknown
        // kinds add nothing to the hash.
        Checksum checksum = new Checksum();
        // Fields go in a fixed order (flags, cap, join, miter, width, dashOffset, then each kind
        // with its value) so equal styles feed identical input.
        checksum.updateInt(flags);

        // Stroke
        checksum.updateByte(cap);
        checksum.updateByte(join);
        checksum.updateByte(miter);
        checksum.updateFloat(width);
        checksum.updateFloat(dashOffset);

        // Fill
        checksum.updateByte(fillKind);
        switch (fillKind) {
        case 1:
            checksum.updateInt(fillColor.toArgb());
            break;
        case 2:
            checksum.updateInt(fillGradient.hashCode());
            break;
        case 3:
            checksum.updateInt(fillPattern.hashCode());
            break;
        default:
        }

        // Stroke
        checksum.updateByte(strokeKind);
        switch (strokeKind) {
        case 1:
            checksum.updateInt(strokeColor.toArgb());
            break;
        case 2:
            checksum.updateInt(strokeGradient.hashCode());
            break;
        case 3:
            checksum.updateInt(strokePattern.hashCode());
            break;
        default:
        }

        return checksum.getHash();
    }

    public void writeTo(DataOutputStream out) throws IOException {
        // The record is buffered first so it can be prefixed with its byte length. readFrom can
        // then take exactly this record's bytes from the stream.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        DataOutputStream b = new DataOutputStream(buffer);

        // Write style record
        b.writeInt(flags);
        // STROKE
        b.writeFloat(width);
        b.writeByte(cap);
        b.writeByte(join);
        b.writeByte(miter);
        // Fill
        b.writeByte(fillKind);
        // Stroke
        b.writeByte(strokeKind);

        // Both kind bytes come before either payload: fill payload, then stroke payload, then
        // dashOffset. readFrom and readPlain depend on this order.
        switch (fillKind) {
        case 1:
            b.writeInt(fillColor.toArgb());
            break;
        case 2:
            fillGradient.writeTo(b);
            break;
        case 3:
            fillPattern.writeTo(b);
            break;
        default:
            throw new AssertionError(fillKind);
        }

        switch (strokeKind) {
        case 1:
            b.writeInt(strokeColor.toArgb());
            break;
        case 2:
            strokeGradient.writeTo(b);
            break;
        case 3:
            strokePattern.writeTo(b);
            break;
        default:
            throw new AssertionError(strokeKind);
        }

        b.writeFloat(dashOffset);

        b.flush();
        // Closing a ByteArrayOutputStream has no effect, so toByteArray below still returns
        // everything written.
        b.close();
        b = null;

        // Dump buffered style record
        byte[] bytes = buffer.toByteArray();
        // The length lets a reader take exactly this record, whatever payload sizes the kinds
        // produced.
        out.writeInt(bytes.length);
        out.write(bytes);
        out.flush();
    }

    public void readFrom(DataInputStream in) throws IOException {
        // This read is outside the try below, so a negative length or a stream that ends early
        // surfaces as IOException or EOFException rather than AssertionError.
        byte[] bytes = readBytes(in, in.readInt());

        // Parsing a private copy keeps a malformed record from reading into the next one. Any
        // bytes left over after dashOffset are ignored.
        DataInputStream d = new DataInputStream(new ByteArrayInputStream(bytes));

        // Any exception while parsing, including EOFException from a short record, is rethrown as
        // an AssertionError with no cause attached.
        try {
            flags = d.readInt();

            width = d.readFloat();
            cap = d.readByte();
            join = d.readByte();
            miter = d.readByte();

            // Both kinds come before any payload, matching the order writeTo uses.
            fillKind = d.readByte();
            strokeKind = d.readByte();

            switch (fillKind) {
            case 1:
                fillColor.setArgb(d.readInt());
                break;
            case 2:
                // GradientFill.readFrom reads 24 bytes and replaces the paint of the existing fill
                // gradient.
                fillGradient.readFrom(d);
                break;
            case 3:
                // A fresh StyledBounds is made for each read, so a pattern object set earlier is
                // not changed.
                fillPattern = new StyledBounds();
                fillPattern.readFrom(d);
                break;
            default:
                throw new AssertionError(strokeKind);
            }

            switch (strokeKind) {
            case 1:
                strokeColor.setArgb(d.readInt());
                break;
            case 2:
                strokeGradient.readFrom(d);
                break;
            case 3:
                strokePattern = new StyledBounds();
                strokePattern.readFrom(d);
                break;
            default:
                throw new AssertionError(strokeKind);
            }

            // Read last, after both payloads, which is where writeTo puts it.
            dashOffset = d.readFloat();
        } catch (Exception e) {
            throw new AssertionError();
        }
    }

    private static byte[] readBytes(DataInputStream in, int length) throws IOException {
        // A negative prefix is rejected before any allocation.
        if (length < 0) {
            throw new IOException("Invalid style record length: " + length);
        }
        // Reads in 8 KB chunks, so the buffer grows only with bytes actually received. A length
        // beyond the end of the stream ends in EOFException, and length 0 gives an empty array.
        byte[] chunk = new byte[8192];
        // The starting capacity is capped at 8192, so a large claimed length does not preallocate
        // its full size.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(length, chunk.length));
        int remaining = length;
        while (remaining > 0) {
            // read may return fewer bytes than asked for, so the loop continues until the count is
            // met. A length of 20000 over a stream that returns full chunks takes reads of 8192,
            // 8192 and 3616.
            int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
            if (n < 0) {
                throw new EOFException();
            }
            buffer.write(chunk, 0, n);
            remaining -= n;
        }
        return buffer.toByteArray();
    }

    /**
     * Same layout as the buffered record but with no length prefix, and it stops before the
     * trailing dashOffset.
     */
    public void readPlain(DataInputStream in) {
        // Reads straight from the caller's stream, so a failure leaves that stream partway through
        // the record. dashOffset is not read and keeps its previous value.
        try {
            flags = in.readInt();

            width = in.readFloat();
            cap = in.readByte();
            join = in.readByte();
            miter = in.readByte();

            fillKind = in.readByte();
            strokeKind = in.readByte();

            switch (fillKind) {
            case 1:
                // As in readFrom, the existing ArgbColor is overwritten in place.
                fillColor.setArgb(in.readInt());
                break;
            case 2:
                fillGradient.readFrom(in);
                break;
            case 3:
                fillPattern = new StyledBounds();
                fillPattern.readFrom(in);
                break;
            default:
                throw new AssertionError(strokeKind);
            }

            switch (strokeKind) {
            case 1:
                strokeColor.setArgb(in.readInt());
                break;
            case 2:
                strokeGradient.readFrom(in);
                break;
            case 3:
                strokePattern = new StyledBounds();
                strokePattern.readFrom(in);
                break;
            default:
                throw new AssertionError(strokeKind);
            }
        } catch (Exception e) {
            // Every failure here, including EOFException and IOException from the stream, becomes
            // an AssertionError with no cause, which is why readPlain declares no checked
            // exception.
            throw new AssertionError();
        }
    }
}
