/*
 * A node of type 6 that owns an offset, a transform and its inverse, and a list of child records.
 * Each get and set converts the float matrix fields to or from AffineTransform. read rebuilds the
 * children from a stream in which each child is introduced by a type byte. collectSymbolIds
 * gathers the distinct flag values of the text children.
 */
package com.beltavia.jtax.e.c.style;

import java.awt.geom.AffineTransform;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Placement extends Element2 {
	
	private static final Logger logger = LoggerFactory.getLogger(Placement.class);
	private AffineMatrix		transform;
	private AffineMatrix		inverseTransform;
	private float				offsetX;
	private float				offsetY;

	public Placement() {
		super((byte) 6);
		// Unlike the base class, the child list is created here, so a new placement starts with an
		// empty, non-null list.
		this.children = new ArrayList<>();
		this.transform = new AffineMatrix();
		this.inverseTransform = new AffineMatrix();
		this.offsetX = 0.0f;
		this.offsetY = 0.0f;
	}

	public float getOffsetX() {
		return this.offsetX;
	}

	public void setOffsetX(float offsetX) {
		this.offsetX = offsetX;
	}

	public float getOffsetY() {
		return this.offsetY;
	}

	public void setOffsetY(float offsetY) {
		this.offsetY = offsetY;
	}

	public AffineTransform getTransform() {
		// The argument order follows the AffineTransform constructor: scaleX, shearY, shearX,
		// scaleY, then the two translations.
		return (AffineTransform) new AffineTransform(this.transform.scaleX, this.transform.shearY, this.transform.shearX,
				this.transform.scaleY, this.transform.translateX, this.transform.translateY).clone();
	}

	public void setTransform(AffineTransform at) {
		double[] tmp = new double[6];
		// getMatrix fills the same six-value order. Narrowing to float drops precision, so a value
		// read back may differ slightly from the one set.
		at.getMatrix(tmp);
		this.transform.scaleX = (float) tmp[0];
		this.transform.shearY = (float) tmp[1];
		this.transform.shearX = (float) tmp[2];
		this.transform.scaleY = (float) tmp[3];
		this.transform.translateX = (float) tmp[4];
		this.transform.translateY = (float) tmp[5];
	}

	public AffineTransform getInverseTransform() {
		return (AffineTransform) new AffineTransform(this.inverseTransform.scaleX, this.inverseTransform.shearY,
				this.inverseTransform.shearX, this.inverseTransform.scaleY, this.inverseTransform.translateX,
				this.inverseTransform.translateY).clone();
	}

	public void setInverseTransform(AffineTransform at) {
        double[] tmp = new double[6];
		at.getMatrix(tmp);
		this.inverseTransform.scaleX = (float) tmp[0];
		this.inverseTransform.shearY = (float) tmp[1];
		this.inverseTransform.shearX = (float) tmp[2];
		this.inverseTransform.scaleY = (float) tmp[3];
		this.inverseTransform.translateX = (float) tmp[4];
		this.inverseTransform.translateY = (float) tmp[5];
	}

	@Override
	public void write(DataOutputStream out) throws IOException {
		// The layout is two offset floats, the transform, the inverse transform, the child count,
		// then each child's record.
		out.writeFloat(this.offsetX);
		out.writeFloat(this.offsetY);
		this.transform.writeTo(out);
		this.inverseTransform.writeTo(out);
		out.writeInt(this.children.size());
		// No type byte is written here before a child, while read expects one. For a round trip,
		// each child's write must emit that byte first.
		for (int i = 0; i < this.children.size(); ++i) {
			(this.children.get(i)).write(out);
		}
		out.flush();
	}

	@Override
	public void read(DataInputStream in) throws IOException {
		this.offsetX = in.readFloat();
		this.offsetY = in.readFloat();
		this.transform.readFrom(in);
		this.inverseTransform.readFrom(in);
		final int count = in.readInt();
		// Children read here are appended after any already present.
		for (int i = 0; i < count; ++i) {
			Element2 e = null;
			final byte recordType = in.readByte();
			switch (recordType) {
			case 1:
				e = new ShapeRecord();
				break;
			case 2:
				e = new TextElement();
				break;
			case 3:
				e = new TransformRecord();
				break;
			case 7:
				e = new SeparatorRecord();
				break;
			case 8:
				e = new EndRecord();
				break;
			default:
				// An unknown type byte throws AssertionError, which is an Error and so is not
				// caught by IOException handlers.
				throw new AssertionError(recordType);
			}
			e.read(in);
			addChild(e);
		}
	}

	public void collectSymbolIds(List<Integer> symbols) {
		for (int i = 0; i < this.children.size(); ++i) {
			// Only children of type 2 are cast to TextElement; all other record types are skipped.
			if ((this.children.get(i)).getType() == 2) {
				final int fnt = ((TextElement) this.children.get(i)).getFlags();
				final Integer f = new Integer(fnt);
				// The first occurrence of each value is kept, so flags 4, 4 and 7 add 4 and 7.
				if (symbols.indexOf(f) == -1) {
					symbols.add(f);
				}
			}
		}
	}

	public Iterator childIterator() {
		return this.children.iterator();
	}

	public boolean isEmpty() {
		return this.children == null || this.children.size() == 0;
	}

}
