/*
 * Declares no members of its own beyond a serialisation version; all behaviour is inherited from
 * RgComponent.
 */
package com.beltavia.taxcloud.designer;

/**
 * Base of the input components (text, numeric, checkbox, select, multiline, radio); they share
 * the component's domain path, name and help topic.
 */
public abstract class RgInput extends RgComponent {

	private static final long serialVersionUID = 1L;
}
