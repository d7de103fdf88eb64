/*
 * Describes a font by name, family, encoding, a flag word, height, scale and metrics, and keeps
 * its glyphs in a map. toString joins the identity fields, and hashCode and equals are both
 * derived from that string, so list lookups such as indexOf match fonts through it. write streams
 * the fields, then a glyph count, then each glyph, and read rebuilds them in the same order,
 * picking the glyph class from the encoding just read.
 */
package com.beltavia.jtax.e.c.style;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A font description plus a map of glyphs keyed by each glyph's hashCode.
 */
public final class Font2 {
	
	private static final Logger logger = LoggerFactory.getLogger(Font2.class);
	private String							name;
	private String							family;
	private byte							encoding;
	private int								height;
	/**
	 * Bit 0 is flipY, bit 1 italic, and bits 2 to 6 are option3 to option7. The whole word goes
	 * into toString and the stream, so changing any bit changes the font's identity.
	 */
	private int								flags;
	private float							ascent;
	private float							descent;
	private int								spacing;
	/**
	 * Scale is part of toString but is neither written nor read, so a font read into a new object
	 * always has scale 1.0.
	 */
	private double							scale;
	private boolean							enabled;
	/**
	 * Keys are each glyph's own hashCode, so getGlyph and hasGlyph must be given that same value.
	 */
	private Map<Integer, Element3>	glyphs;

	/**
	 * Spacing, ascent and descent keep their zero defaults, and enabled starts true.
	 */
	public Font2() {
		super();
		this.name = "";
		this.family = "";
		this.scale = 1.0D;
		this.encoding = 0;
		this.height = 0;
		this.flags = 0;
		this.glyphs = new HashMap<>(50);
		this.encoding = 0;
		this.flags = 0;
		this.height = 0;
		this.enabled = true;
	}

	/**
	 * 设置是否启用
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * 是否启用
	 */
	public boolean isEnabled() {
		return this.enabled;
	}

	public String getFamily() {
		return this.family;
	}

	public void setFamily(String family) {
		this.family = family;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public byte getEncoding() {
		return this.encoding;
	}

	public void setEncoding(byte encoding) {
		this.encoding = encoding;
	}

	public boolean isFlipY() {
		return (this.flags & 0x1) != 0x0;
	}

	/**
	 * Setting ORs in bit 0 and clearing ANDs with a mask of every other bit, so flags 3 with flipY
	 * false becomes 2. The other option setters work the same way on their own bit.
	 */
	public void setFlipY(boolean flipY) {
		if (flipY)
			this.flags |= 0x1;
		else
			this.flags &= 0xFFFFFFFE;
	}

	public boolean isItalic() {
		return (this.flags & 0x2) != 0x0;
	}

	public void setItalic(boolean italic) {
		if (italic)
			this.flags |= 0x2;
		else
			this.flags &= 0xFFFFFFFD;
	}

	public boolean isOption3() {
		return (this.flags & 0x4) != 0x0;
	}

	public void setOption3(boolean option) {
		if (option)
			this.flags |= 0x4;
		else
			this.flags &= 0xFFFFFFFB;
	}

	public boolean isOption4() {
		return (this.flags & 0x8) != 0x0;
	}

	public void setOption4(boolean option) {
		if (option)
			this.flags |= 0x8;
		else
			this.flags &= 0xFFFFFFF7;
	}

	public boolean isOption5() {
		return (this.flags & 0x10) != 0x0;
	}

	public void setOption5(boolean option) {
		if (option)
			this.flags |= 0x10;
		else
			this.flags &= 0xFFFFFFEF;
	}

	public boolean isOption6() {
		return (this.flags & 0x20) != 0x0;
	}

	public void setOption6(boolean option) {
		if (option)
			this.flags |= 0x20;
		else
			this.flags &= 0xFFFFFFDF;
	}

	public boolean isOption7() {
		return (this.flags & 0x40) != 0x0;
	}

	public void setOption7(boolean option) {
		if (option)
			this.flags |= 0x40;
		else
			this.flags &= 0xFFFFFFBF;
	}

	public int getHeight() {
		return this.height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getSpacing() {
		return this.spacing;
	}

	public void setSpacing(int spacing) {
		this.spacing = spacing;
	}

	public float getAscent() {
		return this.ascent;
	}

	public void setAscent(float ascent) {
		this.ascent = ascent;
	}

	public float getDescent() {
		return this.descent;
	}

	public void setDescent(float descent) {
		this.descent = descent;
	}

	/**
	 * A glyph with the same hashCode replaces the one already stored.
	 */
	public void addGlyph(Element3 p) {
		this.glyphs.put(new Integer(p.hashCode()), p);
	}

	/**
	 * nIndex is a glyph hash key, not a position.
	 */
	public Element3 getGlyph(int nIndex) {
		final Integer crc = new Integer(nIndex);
		if (this.glyphs.containsKey(crc)) {
			return (Element3) this.glyphs.get(crc);
		}
		return null;
	}

	public boolean hasGlyph(int nIndex) {
		return this.glyphs.containsKey(new Integer(nIndex));
	}

	public int glyphCount() {
		return this.glyphs.size();
	}

	/**
	 * Yields Map.Entry objects, not glyphs, in HashMap order, which is why write casts each item
	 * to Map.Entry.
	 */
	public Iterator glyphIterator() {
		return this.glyphs.entrySet().iterator();
	}

	public double getScale() {
		return this.scale;
	}

	public void setScale(double scale) {
		this.scale = scale;
	}

	/**
	 * For example, family "A", name "B", encoding 0, flags 0, height 12 and scale 1.0 give
	 * "A+B+0+0+12+1.0". This string is the font's identity.
	 */
	@Override
	public String toString() {
		final StringBuffer tmp = new StringBuffer();
		tmp.append(this.family);
		tmp.append("+");
		tmp.append(this.name);
		tmp.append("+");
		tmp.append(this.encoding);
		tmp.append("+");
		tmp.append(this.flags);
		tmp.append("+");
		tmp.append(this.height);
		tmp.append("+");
		tmp.append(this.scale);
		return tmp.toString();
	}

	@Override
	public int hashCode() {
		// Since the string holds mutable fields, changing the name, family, encoding, flags,
		// height or scale of a font already in a hash-based collection changes its hash there.
		return this.toString().hashCode();
	}

	/**
	 * Compares only the hash of toString. Ascent, descent, spacing and glyphs are ignored, and two
	 * fonts whose strings share a hash count as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		else if (!(obj instanceof Font2))
			return false;
		else
			return hashCode() == ((Font2) obj).hashCode();
	}

	/**
	 * The count comes from glyphCount before the loop, so it matches the number of glyphs that
	 * follow.
	 */
	public void write(DataOutputStream out) throws IOException {
		out.writeUTF(this.name);
		out.writeUTF(this.family);
		out.writeByte(this.encoding);
		out.writeInt(this.flags);
		out.writeInt(this.height);
		out.writeFloat(this.ascent);
		out.writeFloat(this.descent);
		out.writeInt(this.spacing);
		out.writeInt(glyphCount());
		final Iterator i = glyphIterator();
		while (i.hasNext()) {
			final Map.Entry n = (Map.Entry) i.next();
			// Encoding-3 glyphs are written as PlacedElement, with the transform flag taken from
			// isEnabled to match how read builds them. Glyph order follows the HashMap.
			if (this.encoding == 3) {
				// An encoding-3 font holding a glyph that is not a PlacedElement makes this cast
				// throw ClassCastException.
				final PlacedElement pl = (PlacedElement) n.getValue();
				pl.setHasTransform(isEnabled());
				pl.write(out);
			} else {
				((Element3) n.getValue()).write(out);
			}
		}
		out.flush();
	}

	/**
	 * The field order must match write. For encoding-3 fonts, setEnabled must be called before
	 * this.
	 */
	public void read(DataInputStream in) throws IOException {
		this.name = in.readUTF();
		this.family = in.readUTF();
		this.encoding = in.readByte();
		this.flags = in.readInt();
		this.height = in.readInt();
		this.ascent = in.readFloat();
		this.descent = in.readFloat();
		this.spacing = in.readInt();
		// Existing glyphs are not removed first, so reading into a used font merges with them.
		// Glyphs sharing a hashCode collapse in addGlyph, so glyphCount can end up below count,
		// and a count of 0 or less reads no glyphs.
		final int count = in.readInt();
		for (int i = 0; i < count; ++i) {
			Element3 p;
			if (this.encoding == 3) {
				p = new PlacedElement();
				((PlacedElement) p).setHasTransform(isEnabled());
			} else {
				p = new Element3();
			}
			p.read(in);
			addGlyph(p);
		}
	}
}
