/*
 * Base for the nodes of a tree of records. Each node reads and writes itself on data streams,
 * carries a type byte and optional bounds, and owns a child list that is created lazily.
 */
package com.beltavia.jtax.e.c.style;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class Element2 {
	
	private static final Logger logger = LoggerFactory.getLogger(Element2.class);
	protected byte type;
	protected List<Element2> children;
	private Rectangle2D bounds;

	public Element2() {
		this.children = null;
		this.type = 0;
	}

	public Element2(byte type) {
		this.children = null;
		this.type = type;
	}

	public byte getType() {
		return this.type;
	}

	/**
	 * The list is created on the first add, so a node that has never had a child has a null list.
	 */
	public void addChild(Element2 child) {
		if (this.children == null) {
			this.children = new ArrayList<>();
		}
		this.children.add(child);
	}

	public int childCount() {
		return this.children.size();
	}

	/**
	 * An index outside the list gives null instead of an exception.
	 */
	public Element2 getChild(int nIndex) {
		try {
			return this.children.get(nIndex);
		} catch (IndexOutOfBoundsException ex) {
			return null;
		}
	}

	public abstract void write(DataOutputStream out) throws IOException;

	public abstract void read(DataInputStream in) throws IOException;

	public Rectangle2D getBounds() {
		return this.bounds;
	}

	public void setBounds(Rectangle2D r) {
		this.bounds = r;
	}

	/**
	 * Children are searched last to first and depth first, so the last-added overlapping child
	 * wins. The node itself is hit only when no child is hit and its own bounds contain the point.
	 */
	public Element2 hitTest(Point2D pnt) {
		Element2 retval = null;
		if (this.children != null) {
			for (int i = this.children.size() - 1; i >= 0; --i) {
				retval = (this.children.get(i)).hitTest(pnt);
				if (retval != null) {
					return retval;
				}
			}
		}
		if (this.bounds != null && this.bounds.contains(pnt)) {
			return this;
		}
		return null;
	}

	/**
	 * Scales the value by 353 and truncates it to a long.
	 */
	protected long toTicks(double value) {
		// For example, 2.0 gives 706. Truncation goes toward zero, so values such as 0.002 and
		// -0.002 both give 0.
		return (long) (value * 353.0);
	}
}
