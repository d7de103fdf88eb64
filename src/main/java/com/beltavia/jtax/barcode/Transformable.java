/*
 * Reports whether the object is rotated, along with its offset and scale arrays.
 */
package com.beltavia.jtax.barcode;

public interface Transformable
{
	public boolean isRotated();
	
	public float[] getOffsets();
	
	public float[] getScale();
}
