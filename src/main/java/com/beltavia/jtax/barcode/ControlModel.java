/*
 * Exposes a control's type, subtype, integer-keyed properties and a printable check per type.
 */
package com.beltavia.jtax.barcode;

/**
 * 與各控制項有關
 */
public interface ControlModel
{
	int getType();

	int getSubtype();
	
	Object getProperty( int key );

	int getIntProperty( int key );

	String getStringProperty( int key );

	void setProperty( int key, Object obj );

	boolean hasProperty( int key );

	boolean isPrintable( int type );
}
