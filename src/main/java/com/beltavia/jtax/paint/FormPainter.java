/*
 * Paints a host page from the PDF graphics state of its form placement, or else from the host's
 * background drawing. paintContent tries the form path only when the host is enabled, and falls
 * back only when that path returns false and a listing handler exists. The form path runs only for
 * a PdfGraphics target, so other Graphics2D targets always get the background drawing when a
 * listing handler is present.
 */
package com.beltavia.jtax.paint;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.engine.form.Form;
import com.beltavia.jtax.e.c.style.Placement;
import com.beltavia.jtax.pdf.ContentStream;
import com.beltavia.jtax.pdf.GraphicsState;
import com.beltavia.jtax.pdf.dedupe.PdfGraphics;

import java.awt.Graphics2D;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FormPainter {

	private static final Logger log = LoggerFactory.getLogger(FormPainter.class.getName());

	private RenderedPage host;

	public FormPainter(RenderedPage host) {
		super();
		this.host = host;
	}

	public void paint(Graphics2D g) {
		paintContent(g, false);
	}

	public void paintContent(Graphics2D g, boolean printing) {

		// The short-circuit means a disabled host never reaches paintFormWidgets.
		if (!host.isEnabled() || !paintFormWidgets(g, printing)) {
			if (host.hasListingHandler()) {
				try {
					host.getBackground().getDrawing().paint(g);
				} catch (Exception e) {
					// Failures of the background drawing are swallowed; they are logged only under
					// an IDE launch.
					if (AppConfig.isIdeLaunch()) {
						log.warn("unexpected", e);
					}
				}
			}
		}
	}

	// returns true when form items are painted
	private boolean paintFormWidgets(Graphics2D g, boolean printing) {

		if (g instanceof PdfGraphics) {

			Form doc = host.getDocument();
			com.beltavia.jtax.barcode.Form page = host.getFormPageRef();
			Placement form = host.getGeometryRef();
			if (doc != null && form != null) {

				ContentStream contents = doc.getBackgrounds();

				// Raw content is parsed on demand so that isEmpty and get below see parsed
				// graphics states.
				if (contents.hasOnlyRawData()) {
					contents.parse();
				}

				if (!contents.isEmpty()) {

					// The listing is released before the state lookup, so it is released even when
					// no state exists and the method returns false.
					host.releaseListing();

					// The placement's position within the document selects the graphics state; for
					// example a placement at index 2 draws state 2, and a null state logs a
					// warning and returns false.
					int idx = doc.getDocument().indexOfPlacement(form);
					GraphicsState data = contents.get(idx);
					if (data != null) {
						((PdfGraphics) g).getPageRenderer().drawPage(data, g, false, host.getClipTransform());
						return true;
					}

					log.warn("Unable to get PdfPageInfo for form '" + page.getDocument().getName2()
							+ "', page " + idx);
				}
			}
		}

		return false;
	}
}
