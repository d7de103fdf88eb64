package com.beltavia.taxcloud.designer.labelposition;

/**
 * A basic interface for all different label positions.
 * See {@link BasicLabelPosition} and {@link LeftThenTop}
 *
 */
public interface LabelPosition {

}
