/*
 * Holds one color as four signed bytes and converts it to and from java.awt.Color, a packed
 * 0xAARRGGBB int and a six-digit hex string. Each conversion masks a byte with 0xff to recover its
 * 0–255 value.
 */
package com.beltavia.jtax.e.c.style;

import java.awt.Color;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ArgbColor {
    private static final Logger log = LoggerFactory.getLogger(ArgbColor.class);

    public byte alpha;
    public byte red;
    public byte green;
    public byte blue;

    /**
     * Defaults to opaque black.
     */
    public ArgbColor() {
        alpha = (byte) 0xff;
        red = 0;
        green = 0;
        blue = 0;
    }

    /**
     * Casting keeps only the low eight bits, so 256 is stored as 0 and -1 as 255.
     */
    public ArgbColor(int r, int g, int b) {
        this();
        red = (byte) r;
        green = (byte) g;
        blue = (byte) b;
    }

    public ArgbColor(int r, int g, int b, int a) {
        this();
        alpha = (byte) a;
        red = (byte) r;
        green = (byte) g;
        blue = (byte) b;
    }

    public ArgbColor(ArgbColor color) {
        alpha = color.alpha;
        red = color.red;
        green = color.green;
        blue = color.blue;
    }

    public ArgbColor(Color color) {
        alpha = (byte) color.getAlpha();
        red = (byte) color.getRed();
        green = (byte) color.getGreen();
        blue = (byte) color.getBlue();
    }

    public Color toColor() {
        return new Color(red & 0xff, green & 0xff, blue & 0xff, alpha & 0xff);
    }

    public static ArgbColor fromColor(Color c) {
        return new ArgbColor(c);
    }

    public void setArgb(int value) {
        // Example: 0x80FF0000 gives alpha 0x80 and red 0xFF; the sign bits brought in by the
        // arithmetic shift are dropped by the byte cast.
        alpha = (byte) ((value & 0xff000000) >> 24);
        red = (byte) ((value & 0x00ff0000) >> 16);
        green = (byte) ((value & 0x0000ff00) >> 8);
        blue = (byte) (value & 0x000000ff);
    }

    public int toArgb() {
        int result = 0;
        result += (alpha & 0xff) << 24;
        result += (red & 0xff) << 16;
        result += (green & 0xff) << 8;
        result += (blue & 0xff);
        return result;
    }

    /**
     * Alpha is left out, so a color set from 0x80FF0000 gives "ff0000".
     */
    public String toHex() {
        return String.format("%02x%02x%02x", red & 0xff, green & 0xff, blue & 0xff);
    }
}
