package com.beltavia.jtax.forms.render.barcode.engine;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.EnumMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.google.zxing.EncodeHintType;
import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.Code93Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.oned.UPCEWriter;

/**
 * Linear barcode of a BarCodeProperties control. Sizes are in the control's units (centimetres)
 * times dpi: a narrow bar of 0.03 at dpi 288 is 8.64 units wide, the renderer draws units at a
 * tenth of a point. Types: 0 Code 39, 1 Code 39 full ASCII, 2 Interleaved 2 of 5, 4 Codabar,
 * 6 UPC-A (EAN-13 with a leading 0), 9 Code 93, 10 EAN-13, 11 EAN-8, 12 UPC-E, 13 Code 128, 14 Code 93 full ASCII,
 * 15 PostNet, 18 GS1-128 (Code 128 with a leading FNC1). ZXing builds the bar patterns except for
 * PostNet; other types paint nothing. checkChar adds the modulo 43 check character to Code 39;
 * code128CharSet 'A', 'B' or 'C' forces that Code 128 set. With showText the text is written
 * under the bars.
 */
public class Barcode
{
	private static final Logger logger = LoggerFactory.getLogger(Barcode.class);

	private static final String CODE39_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%";
	private static final String[] POSTNET = { "11000", "00011", "00101", "00110", "01001", "01010", "01100", "10001", "10010", "10100" };

	public int barType;
	public int dpi = 72;
	public String text = "";
	public boolean showText = true;
	public Font font = new Font("SansSerif", Font.PLAIN, 10);
	public Color backColor = Color.WHITE;
	public Color barColor = Color.BLACK;
	public float narrowBarWidth = 0.03f;
	public float wideBarWidth = 0.06f;
	public float barHeight = 1.0f;
	public float barHeightRatio = 0.0f;
	public int rotationAngle = 0;
	public char codabarStartChar = 'A';
	public char codabarStopChar = 'B';
	public char code128CharSet = 'B';
	public boolean checkChar = false;
	public boolean guardBars = true;
	public float interCharacterSeparator = 0.0f;
	public float postNetTallBarHeight = 0.3f;
	public float postNetShortBarHeight = 0.125f;
	public float supplementRelativeHeight = 0.8f;
	public float supplementSeparation = 0.5f;
	public String supplement = "";
	public boolean twoDigitSupplement = false;
	public boolean fiveDigitSupplement = false;
	public char upceEncodingSystem = '0';

	private int width;
	private int height;

	public Barcode(int barType)
	{
		this.barType = barType;
	}

	public void setSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	/** Width and height of bars and text in units; 0 x 0 when the text cannot be encoded. */
	public Dimension getSymbolSize()
	{
		boolean[] bars = encode();
		if (bars == null)
			return new Dimension(0, 0);
		int w = (int) Math.round(bars.length * moduleWidth());
		return new Dimension(w, (int) Math.round(barHeight(w) + textHeight()));
	}

	public void paint(Graphics g)
	{
		boolean[] bars = encode();
		if (bars == null)
			return;
		double module = moduleWidth();
		double w = bars.length * module;
		double h = barHeight(w);
		g.setColor(barColor);
		if (barType == 15)
		{
			// PostNet: every element is a bar of one module and a gap of one module.
			double tall = postNetTallBarHeight * dpi;
			double shorter = postNetShortBarHeight * dpi;
			for (int i = 0; i < bars.length; i += 2)
			{
				double bh = bars[i] ? tall : shorter;
				g.fillRect((int) Math.round(i * module), (int) Math.round(tall - bh), (int) Math.max(1, Math.round(module)), (int) Math.round(bh));
			}
			h = tall;
		}
		else
		{
			for (int i = 0; i < bars.length; i++)
			{
				if (bars[i])
				{
					int x0 = (int) Math.round(i * module);
					int x1 = (int) Math.round((i + 1) * module);
					g.fillRect(x0, 0, Math.max(1, x1 - x0), (int) Math.round(h));
				}
			}
		}
		if (showText && font != null)
		{
			g.setFont(font);
			FontMetrics fm = g.getFontMetrics();
			int tw = fm.stringWidth(text);
			g.drawString(text, (int) Math.round((w - tw) / 2), (int) Math.round(h + fm.getAscent()));
		}
	}

	private double moduleWidth()
	{
		return Math.max(1.0, narrowBarWidth * dpi);
	}

	private double barHeight(double symbolWidth)
	{
		if (barType == 15)
			return postNetTallBarHeight * dpi;
		return barHeightRatio > 0 ? symbolWidth * barHeightRatio : barHeight * dpi;
	}

	private double textHeight()
	{
		return showText && font != null ? font.getSize2D() * 1.2 : 0;
	}

	/** Modules of the symbol, true for a bar; null if the type is unknown or the text invalid. */
	private boolean[] encode()
	{
		if (text == null || text.length() == 0)
			return null;
		try
		{
			switch (barType)
			{
			case 0:
			case 1:
				return new Code39Writer().encode(checkChar ? text + code39Check(text) : text);
			case 2:
				return new ITFWriter().encode(text);
			case 4:
				return new CodaBarWriter().encode(codabarStartChar + text + codabarStopChar);
			case 6:
				return new EAN13Writer().encode("0" + text);
			case 9:
			case 14:
				return new Code93Writer().encode(text);
			case 10:
				return new EAN13Writer().encode(text);
			case 11:
				return new EAN8Writer().encode(text);
			case 12:
				return new UPCEWriter().encode(text.length() == 6 || text.length() == 7 ? upceEncodingSystem + text.substring(text.length() - 6) : text);
			case 13:
				return new Code128Writer().encode(text, code128Hints());
			case 18:
				return new Code128Writer().encode("\u00f1" + text);
			case 15:
				return postNet(text);
			default:
				logger.warn("barcode type " + barType + " is not supported");
				return null;
			}
		}
		catch (IllegalArgumentException ex)
		{
			logger.warn("cannot encode '" + text + "' as barcode type " + barType + ": " + ex.getMessage());
			return null;
		}
	}

	private Map<EncodeHintType, ?> code128Hints()
	{
		Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
		if (code128CharSet == 'A' || code128CharSet == 'B' || code128CharSet == 'C')
			hints.put(EncodeHintType.FORCE_CODE_SET, String.valueOf(code128CharSet));
		return hints;
	}

	/** Modulo 43 check character: "CODE39" sums to 12 + 24 + 13 + 14 + 3 + 9 = 75, giving "W". */
	static char code39Check(String value)
	{
		int sum = 0;
		for (int i = 0; i < value.length(); i++)
		{
			int v = CODE39_CHARS.indexOf(Character.toUpperCase(value.charAt(i)));
			if (v < 0)
				throw new IllegalArgumentException("no Code 39 character: " + value.charAt(i));
			sum += v;
		}
		return CODE39_CHARS.charAt(sum % 43);
	}

	/** PostNet: frame bar, five bars per digit (two tall), check digit, frame bar; true = tall. */
	private static boolean[] postNet(String digits)
	{
		if (!digits.matches("\\d+"))
			throw new IllegalArgumentException("PostNet takes digits only");
		int sum = 0;
		StringBuilder pattern = new StringBuilder("1");
		for (int i = 0; i < digits.length(); i++)
		{
			int d = digits.charAt(i) - '0';
			sum += d;
			pattern.append(POSTNET[d]);
		}
		pattern.append(POSTNET[(10 - sum % 10) % 10]).append('1');
		boolean[] result = new boolean[pattern.length() * 2];
		for (int i = 0; i < pattern.length(); i++)
			result[2 * i] = pattern.charAt(i) == '1';
		return result;
	}
}
