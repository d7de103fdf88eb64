/*
 * Adds no state or behaviour of its own to RgInput beyond a serialisation version.
 */
package com.beltavia.taxcloud.designer;

/**
 * Base of the radio inputs; RgEnumRadio takes its choices from an enum resource.
 */
public abstract class AbstractRgRadio extends RgInput {

	private static final long serialVersionUID = 1L;
}
