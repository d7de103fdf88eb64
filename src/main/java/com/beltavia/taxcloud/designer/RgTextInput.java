/*
 * Declares a text input that adds nothing to its input parent.
 */
package com.beltavia.taxcloud.designer;

public class RgTextInput extends RgInput {
}
