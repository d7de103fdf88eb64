/*
 * Paints a barcode of the fixed text PROV onto each page it is asked to paint. The constructor
 * configures a single BarCodeProperties instance, and every paintPage call reuses it. Each call
 * first overwrites its bounds, using a position that depends on the page height. It then hands the
 * graphics context and these properties to a new BarcodeRenderer. Because the bounds are reset on
 * every call, the position set in createRenderer only lasts until the first page is painted.
 */
package com.beltavia.b.g.watermark;

import com.beltavia.jtax.barcode.BarCodeProperties;
import com.beltavia.jtax.barcode.ControlContainer;
import com.beltavia.jtax.render.BarcodeRenderer;
import com.beltavia.jtax.listing.PagePainter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.geom.Dimension2D;
import java.awt.geom.Rectangle2D;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stellt den Wasserzeichen-Barcode mit der Kennung PROV bereit.
 * 
 * 
 */
public class DraftWatermark implements PagePainter {

	/** Logger. */
	private static final Logger LOG = LoggerFactory.getLogger(DraftWatermark.class);

	/** Der Text des Barcodes. */
	private static final String PROV_TEXT = "PROV";

	/** Die Höhe einer ganzen Seite. */
	private static final int PAGE_HEIGHT = 810;

	/** Die Höhe einer kurzen Seite. */
	private static final int SHORT_PAGE_HEIGHT = 566;

	/** Die Position auf einer ganzen Seite. */
	private static final Point PAGE_ORIGIN = new Point(270, PAGE_HEIGHT);

	/** Die Position auf einer kurzen Seite. */
	private static final Point SHORT_PAGE_ORIGIN = new Point(48, SHORT_PAGE_HEIGHT);

	/** Die Höhe und Breite. */
	private static final Dimension STAMP_SIZE = new Dimension(68, 10);

	/** Der Renderer. */
	private BarCodeProperties renderer;

	/**
	 * Initialisiert die Instanz.
	 */
	public DraftWatermark() {
		renderer = createRenderer();
	}

	/**
	 * Built without a ControlContainer. The initial bounds sit at (0, 0) with the 68 x 10 stamp
	 * size, and only the size survives into paintPage. A check character is added, the
	 * human-readable text is hidden and the bars are stretched to fill the bounds.
	 */
	private BarCodeProperties createRenderer() {
		BarCodeProperties props = new BarCodeProperties((ControlContainer) null);
		props.setBounds(new Rectangle2D.Double(0, 0, STAMP_SIZE.getWidth(), STAMP_SIZE.getHeight()));
		props.setBarCodeType((byte) 13);
		props.setUnitHeight(0.6f);
		props.setUnitWidth(0.03f);
		props.setWideUnitWidth(0.8f);
		props.setBarHeightRatio(0.0f);
		props.setRotationAngle(0);
		props.setCode128CharSet('A');
		props.setCheckChar(true);
		props.setShowText(false);
		props.setStretchContent(true);
		return props;
	}

	@Override
	public void paintPage(Graphics g, Dimension2D pageSize, int pageNumber) {
		// Any page lower than 810 units counts as short. For example, a page 595 high gets the
		// origin (48, 566), while a page exactly 810 or more high gets (270, 810).
		if (pageSize.getHeight() < PAGE_HEIGHT) {
			renderer.setBounds(new Rectangle2D.Double(SHORT_PAGE_ORIGIN.getX(), SHORT_PAGE_ORIGIN.getY(),
					STAMP_SIZE.getWidth(), STAMP_SIZE.getHeight()));
		} else {
			renderer.setBounds(new Rectangle2D.Double(PAGE_ORIGIN.getX(), PAGE_ORIGIN.getY(), STAMP_SIZE.getWidth(),
					STAMP_SIZE.getHeight()));
		}
		// The bounds must already be set at this point, because the renderer is built from the
		// shared properties object and the text is supplied last.
		BarcodeRenderer barcodeRenderer = new BarcodeRenderer(g, renderer);
		barcodeRenderer.setText(PROV_TEXT, null);
	}
}
