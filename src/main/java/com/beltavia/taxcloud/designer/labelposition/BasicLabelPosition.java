package com.beltavia.taxcloud.designer.labelposition;

/**
 * Fixed positions that need no per-viewport configuration, unlike LeftThenTop.
 */
public enum BasicLabelPosition implements LabelPosition {
	ALWAYS_TOP,  // labels are always positioned above the input control
}
