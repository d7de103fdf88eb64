/*
 * Lets an object report and change its drawing color.
 */
package com.beltavia.jtax.barcode;

import java.awt.Color;

public interface Colorable
{

	Color getColor();

	void setColor( Color color );

}
