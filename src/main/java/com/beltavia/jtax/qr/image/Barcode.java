package com.beltavia.jtax.qr.image;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base of the painted symbols (symbolType 16 = PDF417, see Pdf417Encoder). Module sizes are
 * pixels: prepare turns unitWidth and unitHeight (centimetres) into narrowWidth and barHeight
 * with baseSize pixels per centimetre, at least 1 each. A symbol paints from (0, 0) and leaves
 * in lastX and lastY the right and lower edge it reached; getPreferredSize paints once into a
 * scratch image to learn them.
 */
public class Barcode extends ImageCanvas
{
	private static final Logger logger = LoggerFactory.getLogger(Barcode.class);

	public int symbolType;
	public String text = "";
	public String caption = "";
	public boolean transparent = false;
	public Color backColor = Color.WHITE;
	public Color barColor = Color.BLACK;
	/** Pixels per centimetre, e.g. 28 for 72 dpi. */
	public int baseSize = 28;
	public double unitWidth = 0.03;
	public double unitHeight = 0.2;
	public int rotationAngle = 0;

	protected int narrowWidth = 1;
	protected int wideWidth = 2;
	protected int barHeight = 0;
	protected int xPos = 0;
	protected int yPos = 0;
	protected int lastX = 0;
	protected int lastY = 0;
	protected int width = 0;
	protected int height = 0;

	public Barcode(int symbolType)
	{
		this.symbolType = symbolType;
	}

	public void setSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	public Dimension getPreferredSize()
	{
		createImage(1, 1);
		paint(getGraphics());
		getGraphics().dispose();
		return new Dimension(lastX, lastY);
	}

	/** Module sizes from the unit sizes: 0.03 cm at 57 pixels per cm gives a 2 pixel module. */
	protected void prepare()
	{
		narrowWidth = Math.max(1, (int) Math.round(unitWidth * baseSize));
		wideWidth = 2 * narrowWidth;
		barHeight = Math.max(1, (int) Math.round(unitHeight * baseSize));
	}

	/** Symbol types without a painter of their own draw nothing. */
	public void paint(Graphics g)
	{
		logger.warn("no painter for symbol type " + symbolType);
		lastX = 0;
		lastY = 0;
	}

	/** Remainder that is never negative: mod(-1, 3) is 2. */
	protected static double mod(double a, double b)
	{
		double r = a % b;
		return r < 0 ? r + b : r;
	}

	/** Row of table whose first entry is symbol, or -1. */
	protected static int indexOfSymbol(String[][] table, String symbol)
	{
		for (int i = 0; i < table.length; i++)
		{
			if (table[i][0].equals(symbol))
				return i;
		}
		return -1;
	}
}
