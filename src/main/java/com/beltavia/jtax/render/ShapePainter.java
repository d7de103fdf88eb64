/*
 * Draws a code element through an AztecCanvas style, either directly onto the graphics (paint) or
 * through an off-screen image that is then drawn into the bounds (paintImage). Both paths build
 * the style with createStyle and load data with applyValue. When data exists, they paint the code
 * and a caption label above the element. With the title visible, the code is stretched to the
 * bounds; otherwise it keeps its computed size and is centered.
 */
package com.beltavia.jtax.render;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.QrCodeElement;
import com.beltavia.jtax.barcode.TextElement;
import com.beltavia.jtax.barcode.Theme;
import com.beltavia.jtax.barcode.aztec.AztecCanvas;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.settings.TextSetting;
import com.beltavia.jtax.resources.LocalizedResources;
import com.beltavia.jtax.util2.SampleData;
import com.beltavia.jtax.util2.TextUtils;

public class ShapePainter extends ElementPainter {
	private static final Logger log = LoggerFactory.getLogger(ShapePainter.class);

	public ShapePainter(final Graphics graphics, final QrCodeElement element) {
		super(graphics, element);
	}

	protected QrCodeElement getShape() {
		return (QrCodeElement) getElement();
	}

	public void paint(Setting setting, LocalizedResources resources) {
		final QrCodeElement shape = getShape();
		final AztecCanvas style = createStyle(shape);
		// A null setting falls back to the element's own value.
		applyValue(style, setting != null ? setting.getValue() : shape.getValue2());

		Rectangle2D r = shape.getBounds();
		final Graphics2D g2 = (Graphics2D) getGraphics().create();
		g2.setColor(style.getFillColor());
		// The fill happens before the translate, in the caller's coordinates, so the bounds are
		// filled even without data.
		g2.fill(r);

		g2.translate(shape.getLeft(), shape.getTop());
		if (style.getDataLength() > 0) {
			double scaleX = 1, scaleY = 1;
			Dimension d = style.computeSize();
			// For example, 120x60 bounds and a 40x40 code give scales of 3 and 1.5 with the title
			// visible. Without the title, the code is moved by (40, 10) and drawn at scale 1.
			if (shape.isTitleVisible()) {
				scaleX = r.getWidth() / d.getWidth();
				scaleY = r.getHeight() / d.getHeight();
			} else {
				// center
				g2.translate((r.getWidth() - d.getWidth()) / 2, (r.getHeight() - d.getHeight()) / 2);
			}
			g2.scale(scaleX, scaleY);

			style.paint(g2);

			String caption = "";

			if (setting instanceof TextSetting) {
				caption = ((TextSetting) setting).getText();
			}

			// Label
			TextElement etext = createLabel(shape, style, caption);
			// The label uses the original graphics, so the translate and scale on g2 do not apply
			// to it.
			TextElementPainter ep = new TextElementPainter(getGraphics(), etext, defaultStyle());
			ep.paint(resources);
		}
		g2.dispose();
	}

	/**
	 * paint the code through a buffered image
	 * 
	 * @param setting
	 * @param resources
	 */
	public void paintImage(Setting setting, LocalizedResources resources) {
		// Unlike paint, this method draws nothing at all without data, because the background fill
		// happens inside the image.
		final QrCodeElement shape = getShape();
		final AztecCanvas style = createStyle(shape);
		applyValue(style, setting != null ? setting.getValue() : shape.getValue2());

		Rectangle2D r = shape.getBounds();
		if (style.getDataLength() > 0) {
			Dimension d = style.computeSize();

			// With the title visible, the image has the code's natural size and drawImage below
			// stretches it to the bounds. Otherwise it is at least as large as the bounds, so the
			// centered code is kept whole. TYPE_INT_RGB has no alpha channel.
			int imageWidth = shape.isTitleVisible() ? (int) d.getWidth() : Math.max((int) d.getWidth(), (int) r.getWidth());
			int imageHeight = shape.isTitleVisible() ? (int) d.getHeight() : Math.max((int) d.getHeight(), (int) r.getHeight());
			BufferedImage image = new BufferedImage(imageWidth, imageHeight, BufferedImage.TYPE_INT_RGB);

			final Graphics2D g2 = image.createGraphics();
			g2.setColor(style.getFillColor());
			// A new TYPE_INT_RGB image starts out black, so it is filled with the style's
			// background first.
			g2.fillRect(0, 0, imageWidth, imageHeight);

			if (!shape.isTitleVisible()) {
				// Uses the same centering offset as paint, measured against the bounds.
				g2.translate((r.getWidth() - d.getWidth()) / 2, (r.getHeight() - d.getHeight()) / 2);
			}

			style.paint(g2);
			g2.dispose();

			// this will paint an Image and stretch/scale/shrink image
			getGraphics().drawImage(image, (int) r.getX(), (int) r.getY(), (int) r.getWidth(), (int) r.getHeight(), null);

			String caption = "";
			if (setting instanceof TextSetting) {
				caption = ((TextSetting) setting).getText();
			}

			// Label
			TextElement etext = createLabel(shape, style, caption);
			TextElementPainter ep = new TextElementPainter(getGraphics(), etext, defaultStyle());
			ep.paint(resources);
		}
	}

	/**
	 * Auto size is always on, and every other style value is copied from the element getter it is
	 * paired with here.
	 */
	public static AztecCanvas createStyle(QrCodeElement shape) {
		final AztecCanvas style = new AztecCanvas();
		style.setFillColor(shape.getBackColor());
		style.setModuleColor(shape.getBarColor());
		style.setAutoSize(true);

		style.setEncodingMode(shape.getEncoding());
		style.setSizeMode(shape.getConfigType());
		style.setModuleSize(shape.getModuleSize());

		style.setHeaderEnabled(shape.isReadInitialization());
		style.setLayerCount(shape.getStructAppendCount());
		style.setDataWordCount(shape.getStructAppendIndex());
		style.setMargin(shape.getRuneValue());

		style.setErrorCorrectionPercent(shape.getStretchContent());
		style.setForcedMaskPattern(shape.getErrorCorrLevel());

		style.setParseEscapes(shape.isUseByteArrayFlag());
		style.setForceFullSize(shape.isProcessTilde());
		return style;
	}

	public static void applyValue(final AztecCanvas style, Object data) {
		// In the standalone designer, 800 sample bytes replace any value, even a non-empty one.
		// DataPainter, by contrast, substitutes text only for blank data.
		if (AppConfig.isStandaloneDesigner()) {
			style.setDataBytes(SampleData.bytes(800));
		} else if (data == null) {
			// Types other than String or byte[] leave the style's data as created.
			style.setData("");
		} else if (data instanceof String) {
			style.setData((String) data);
		} else if (data instanceof byte[]) {
			style.setDataBytes((byte[]) data);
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

	static TextElement createLabel(QrCodeElement control, final AztecCanvas style, String caption) {
		String text = control.getTitle();
		if (TextUtils.isNotBlank(caption)) {
			text = caption;
		}
		TextElement result = new TextElement(control.getForm());
		result.setAlignH(10);
		result.setText(text);

		// label height is fixed to 11, placed above the element
		Rectangle2D.Float r = control.getBounds();
		// For an element top of 50, the label starts at y 38 with a height of 11.
		r.height = 11;
		r.y -= r.height + 1;
		result.setBounds(r);
		// The label is visible only when the style holds data.
		result.setVisible(style.getDataLength() > 0);
		return result;
	}

	/**
	 * Returns the same element as getShape.
	 */
	@Override
	protected AbstractControl getModel() {
		return getShape();
	}
}
