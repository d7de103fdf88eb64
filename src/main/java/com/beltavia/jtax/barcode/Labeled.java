/*
 * Reports a label and whether the object can be selected.
 */
package com.beltavia.jtax.barcode;

public interface Labeled
{

	boolean isSelectable();

	String getLabel();

}
