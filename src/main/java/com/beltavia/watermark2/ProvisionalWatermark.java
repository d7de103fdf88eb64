/*
 * Draws the fixed label PROV through the barcode renderer at a corner position chosen from the
 * page height. One BarCodeProperties instance is built once with fixed render settings, and only
 * its bounds are replaced on each page.
 */
package com.beltavia.watermark2;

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
 * Paints the marker "PROV" for provisional forms on each page.
 * 
 *
 */
public class ProvisionalWatermark implements PagePainter {
    private static final Logger logger = LoggerFactory.getLogger(ProvisionalWatermark.class);

    /**
     * Shared across pages. paintPage overwrites its bounds on every call, so the origin bounds set
     * by createRenderer hold only until the first page.
     */
    private BarCodeProperties renderer;

    private static final String LABEL = "PROV";

    private static final int TALL_PAGE_HEIGHT = 800;

    private static final int SHORT_PAGE_HEIGHT = 566;

    private static final Point TALL_PAGE_POSITION = new Point(44, TALL_PAGE_HEIGHT);

    private static final Point SHORT_PAGE_POSITION = new Point(48, SHORT_PAGE_HEIGHT);

    private static final Dimension LABEL_SIZE = new Dimension(68, 10);

    /**
     * Creates the marker together with its render settings.
     */
    public ProvisionalWatermark() {
	this.renderer = createRenderer();
    }

    private BarCodeProperties createRenderer() {
	BarCodeProperties props = new BarCodeProperties((ControlContainer) null);
	props.setBounds(new Rectangle2D.Double(0, 0, LABEL_SIZE.getWidth(), LABEL_SIZE.getHeight()));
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
    public void paintPage(Graphics g, Dimension2D pageSize, int page) {
	// Heights below 800 use the short position. A page 595 high gets bounds (48, 566, 68, 10), and
	// one 842 high gets (44, 800, 68, 10).
	if (pageSize.getHeight() < TALL_PAGE_HEIGHT) {
	    renderer.setBounds(new Rectangle2D.Double(SHORT_PAGE_POSITION.getX(),
		    SHORT_PAGE_POSITION.getY(), LABEL_SIZE.getWidth(), LABEL_SIZE.getHeight()));
	} else {
	    renderer.setBounds(new Rectangle2D.Double(TALL_PAGE_POSITION.getX(),
		    TALL_PAGE_POSITION.getY(), LABEL_SIZE.getWidth(), LABEL_SIZE.getHeight()));
	}
	// The local renderer shadows the field, so this.renderer supplies the properties.
	BarcodeRenderer renderer = new BarcodeRenderer(g, this.renderer);
	renderer.renderText(LABEL, null);
    }
}
