/*
 * Holds the indent level shared by the section writers and a helper that joins float arrays.
 */
package com.beltavia.jtax.xmlexport;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseXmlWriter
{
	private static final org.slf4j.Logger logger = LoggerFactory.getLogger(BaseXmlWriter.class);

	private int indent = 0;

	public int getIndent()
	{
		return indent;
	}

	public void setIndent(int indent)
	{
		this.indent = indent;
	}

	/**
	 * Each value gets a trailing semicolon, so {1.5f, 2f} gives "1.5;2.0;"; null or empty input
	 * gives "".
	 */
	protected String formatFloats(float[] floats)
	{
		if (floats != null && floats.length > 0)
		{
			StringBuffer degreeBuffer = new StringBuffer();

			for (int i = 0; i < floats.length; i++)
			{
				degreeBuffer.append(floats[i]).append(";");
			}

			return degreeBuffer.toString();
		}
		else
		{
			return "";
		}
	}
}
