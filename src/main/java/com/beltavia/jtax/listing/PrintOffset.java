/*
 * Holds an x/y shift in millimetres tied to a preferences key, with point conversions for drawing.
 * Setter changes stay in memory until save writes them, and load replaces both values with the
 * stored ones, or 0 where nothing is stored.
 */
package com.beltavia.jtax.listing;

import java.util.prefs.Preferences;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
* persistent x/y offset, stored in the preferences.
*/
public class PrintOffset
{

	private static final Logger logger = LoggerFactory
			.getLogger(PrintOffset.class.getName());

	private Preferences prefs;

	private float offsetX;

	private float offsetY;

	private String key;

	public PrintOffset(String key, Preferences prefs)
	{
		this(key, prefs, 0, 0);
	}

	public PrintOffset(String key, Preferences prefs, float xMillimeters,
			float yMillimeters)
	{
		this.key = key;
		this.prefs = prefs;
		this.offsetX = xMillimeters;
		this.offsetY = yMillimeters;
	}

	public boolean isZero()
	{
		return this.getOffsetX() == 0 && getOffsetY() == 0;
	}

	/**
	* verschiebung in mm
	*/
	public float getOffsetX()
	{
		return offsetX;
	}

	public void setOffsetX(float offsetX)
	{
		this.offsetX = offsetX;
	}

	/**
	* verschiebung in mm
	*/
	public float getOffsetY()
	{
		return offsetY;
	}

	public void setOffsetY(float offsetY)
	{
		this.offsetY = offsetY;
	}

	public float getOffsetXPoints()
	{
		return toPoints(getOffsetX());
	}

	public float getOffsetYPoints()
	{
		return toPoints(getOffsetY());
	}

	/**
	 * A zero axis removes its entry instead of storing 0, so a later load reads it back through
	 * the default of 0f.
	 */
	public void save()
	{
		if (getOffsetX() != 0)
			prefs.putFloat(xKey(), getOffsetX());
		else
			prefs.remove(xKey());
		if (getOffsetY() != 0)
			prefs.putFloat(yKey(), getOffsetY());
		else
			prefs.remove(yKey());
	}

	public void load()
	{
		this.offsetX = prefs.getFloat(xKey(), 0f);
		this.offsetY = prefs.getFloat(yKey(), 0f);
	}

	/**
	 * The key is only a prefix: for example, key "offset" stores its values under "offset_X" and
	 * "offset_Y".
	 */
	private String xKey()
	{
		return key + "_X";
	}

	private String yKey()
	{
		return key + "_Y";
	}

	/**
	* millimeters -> points
	*/
	private static float toPoints(float mm)
	{
		// Converts millimetres to inches, then multiplies by 72 points per inch. For example, 10
		// mm gives about 28.35 points.
		return mm * 0.03937008F * 72.0F;
	}
}
