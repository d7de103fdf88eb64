/*
 * Holds four mutable double coordinates named left, top, right and bottom, each with its own
 * getter and setter.
 */
package com.beltavia.core.datamodel.impl;

import java.io.Serializable;

/**
 * A value object that describes the bounds of something.
 */
public final class Bounds implements Serializable {
	private static final long SERIAL_VERSION = 1l;
	private double left;
	private double top;
	private double right;
	private double bottom;

	/**
	 * Stores the four values exactly as given; nothing checks that left is at most right or that
	 * top is at most bottom.
	 */
	public Bounds(double left, double top, double right, double bottom) {
		super();
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}
	
	public double getLeft() {
		return left;
	}

	public void setLeft(double left) {
		this.left = left;
	}

	public double getTop() {
		return top;
	}

	public void setTop(double top) {
		this.top = top;
	}

	public double getRight() {
		return right;
	}

	public void setRight(double right) {
		this.right = right;
	}

	public double getBottom() {
		return bottom;
	}

	public void setBottom(double bottom) {
		this.bottom = bottom;
	}
}
