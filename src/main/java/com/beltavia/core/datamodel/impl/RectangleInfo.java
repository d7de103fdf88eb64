/*
 * Immutable value object for a comment rectangle. equals and hashCode use the same four doubles,
 * so equal rectangles hash alike and can serve as map keys or set members.
 */
package com.beltavia.core.datamodel.impl;

import java.io.Serializable;

/**
 * Position and size of a user comment on its form page. Immutable; equal when all four values
 * are equal.
 */
public class RectangleInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private final double m_x;
	private final double m_y;
	private final double m_width;
	private final double m_height;

	public RectangleInfo(final double x, final double y, final double width, final double height) {
		m_x = x;
		m_y = y;
		m_width = width;
		m_height = height;
	}

	public double getX() {
		return m_x;
	}

	public double getY() {
		return m_y;
	}

	public double getWidth() {
		return m_width;
	}

	public double getHeight() {
		return m_height;
	}

	@Override
	public boolean equals(final Object obj) {
		if (!(obj instanceof RectangleInfo)) {
			return false;
		}
		final RectangleInfo other = (RectangleInfo) obj;
		// Compared with ==, so two rectangles match only when each of the four doubles is exactly
		// the same.
		return (m_x == other.m_x) && (m_y == other.m_y) && (m_width == other.m_width)
				&& (m_height == other.m_height);
	}

	@Override
	public int hashCode() {
		// Folds the four Double.hashCode values with multiplier 31, in the order equals compares
		// them.
		int result = Double.hashCode(m_x);
		result = 31 * result + Double.hashCode(m_y);
		result = 31 * result + Double.hashCode(m_width);
		return 31 * result + Double.hashCode(m_height);
	}

	@Override
	public String toString() {
		// Prints the values in constructor order, for example [10.0, 20.0, 100.0, 50.0].
		return "[" + m_x + ", " + m_y + ", " + m_width + ", " + m_height + "]";
	}
}
