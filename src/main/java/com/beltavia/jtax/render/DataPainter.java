/*
 * Draws a QR code element and its caption label. paint builds an ErrorCorrectionLevel style from
 * the element with createStyle and loads the setting's value, or the element's text, through
 * applyValue. It then fills the bounds with the background color and, when there is data, paints
 * the code, optionally stretched to the bounds. A TextElement label from createLabel is then
 * painted just above the element, using a fixed theme from defaultStyle.
 */
package com.beltavia.jtax.render;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.QrCodeBarcode;
import com.beltavia.jtax.barcode.TextElement;
import com.beltavia.jtax.barcode.Theme;
import com.beltavia.jtax.qr.ErrorCorrectionLevel;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.settings.TextSetting;
import com.beltavia.jtax.resources.LocalizedResources;
import com.beltavia.jtax.util2.TextUtils;

/**
 * Render QrCode
 */
public class DataPainter extends ElementPainter {
	private static final Logger log = LoggerFactory.getLogger(DataPainter.class);

	public DataPainter(final Graphics graphics, final QrCodeBarcode control) {
		super(graphics, control);
	}

	protected QrCodeBarcode getBarcode() {
		return (QrCodeBarcode) getElement();
	}

	public void paint(Setting setting, LocalizedResources resources) {
		final QrCodeBarcode shape = getBarcode();

		final ErrorCorrectionLevel style = createStyle(shape);

		// fall back to the element's text when the setting has no value
		Object data= setting != null ? setting.getValue() : shape.getText();

		// A setting with a null value also falls back to the element's text, so data is null only
		// when that text is null too.
		if (data == null) {
			data = shape.getText();
		}

		applyValue(style, data);

		Rectangle2D r = shape.getBounds();
		
		final Graphics2D g2 = (Graphics2D) getGraphics().create();
		g2.setColor(style.getFillColor());
		// The fill uses r in the caller's coordinates before the translate, so it covers the whole
		// bounds even when no code is drawn.
		g2.fill(r);

		g2.translate(shape.getLeft(), shape.getTop());
		if (style.getDataLength() > 0) {
			double scaleX= 1.0, scaleY= 1.0;

			// Without stretching, the code is drawn at its computed size from the element's
			// top-left corner. With stretching, each axis is scaled separately: for example,
			// 200x100 bounds over a 50x50 code give scales of 4 and 2.
			if(shape.isStretchContent())
			{
				Dimension d = style.computeSize();
				double width= d.getWidth()* 1.0;
				double height= d.getHeight()* 1.0;
				scaleX *= r.getWidth() / width;
				scaleY *= r.getHeight() / height;
			} 

			g2.scale(scaleX, scaleY);

			style.paint(g2);

			String caption= "";
			if (setting instanceof TextSetting) {
				caption= ((TextSetting) setting).getText()  ;
				
			}

			// Label
			TextElement etext = createLabel(shape, style,caption );
			// The label painter gets the original graphics rather than g2, so the translate and
			// scale above do not affect the label's placement.
			TextElementPainter ep = new TextElementPainter(getGraphics(), etext, defaultStyle());
			ep.paint(resources);
		}

		g2.dispose();
	}

	/**
	 * Auto size is always on and the mask pattern is always 0, whatever the element holds. The
	 * remaining values are copied from the element.
	 */
	public static ErrorCorrectionLevel createStyle(QrCodeBarcode shape) {
		final ErrorCorrectionLevel style = new ErrorCorrectionLevel();
		style.setFillColor(shape.getBackColor());
		style.setModuleColor(shape.getBarColor());
		style.setAutoSize(true);
		style.setEncodingMode(shape.getEncoding());
		style.setVersion((int) shape.getPrefVersion());
		style.setErrorCorrLevel(shape.getErrorCorrLevel());
		style.setModuleSize(shape.getModuleSize());

		style.setStructAppend(shape.isStructAppend());
		style.setStructAppendCount(shape.getStructAppendCount());
		style.setStructAppendIndex(shape.getStructAppendIndex());

		style.setMaskPattern(0);
		
		return style;
	}

	public static void applyValue(final ErrorCorrectionLevel style, Object data) {
		// designer shows sample text when no data is given
		if (AppConfig.isStandaloneDesigner() && ((data == null) || TextUtils.isBlank(String.valueOf(data)))) {
			style.setData("Lorem ipsum dolor sit amet, consectetur adipiscing elit. Nulla sollicitudin.");
		} else if (data == null) {
			style.setData("");
		} else if (data instanceof String) {
			style.setData((String) data);
		} else if (data instanceof byte[]) {
			style.setData((byte[]) data);
		}
	}

	/**
	 * Builds a new Theme and Barcode on every call.
	 */
	public static Barcode defaultStyle() {
		Theme theme = new Theme();
		theme.setBorderColor(Color.BLACK);
		theme.setFontSize(8);
		theme.setFontStyle(Font.PLAIN);
		theme.setShowGrid(true);
		return new Barcode(theme, null);
	}

	static TextElement createLabel(QrCodeBarcode control, final ErrorCorrectionLevel style, String caption) {
		String text = control.getTitle();
		// A non-blank caption from the setting takes the place of the element's title.
		if (TextUtils.isNotBlank(caption)) {
			text = caption;
		}
		TextElement result = new TextElement(control.getForm());
		result.setAlignH(10);
		result.setText(text);

		// label height is fixed to 11, placed above the element
		Rectangle2D.Float r = control.getBounds();
		// For an element top of 50, the label starts at y 38 with a height of 11, ending one unit
		// above the element.
		r.height = 11;
		r.y -= r.height + 1;
		result.setBounds(r);
		// The label is visible only when the style holds data, the same test that paint applies.
		result.setVisible(style.getDataLength() > 0);
		return result;
	}

	@Override
	protected AbstractControl getModel() {
		return getBarcode();
	}
}
