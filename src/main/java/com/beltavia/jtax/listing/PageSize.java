/*
 * An immutable pair of int width and height, set once by the constructor and read only through the
 * two getters.
 */
package com.beltavia.jtax.listing;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PageSize
{
	private static final Logger logger = LoggerFactory
	.getLogger(PageSize.class.getName());

	private int width;

	private int height;

	public PageSize(int w, int h)
	{
		this.width = w;
		this.height = h;
	}

	public int getWidth()
	{
		return width;
	}
	
	public int getHeight()
	{
		return height;
	}

}
