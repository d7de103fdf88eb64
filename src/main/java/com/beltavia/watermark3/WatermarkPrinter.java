/*
 * Paints a white box with a date stamp over the combined bounds of the configured fields, but only
 * on pages whose TaxForm name2 matches signatureName ignoring case. To place the box, paint
 * rebuilds a form-to-page transform from the page format, the form geometry and the page's scaling
 * flags, so raw field bounds land where the form is printed. WatermarkFactory creates one instance
 * per field group.
 */
package com.beltavia.watermark3;

import com.beltavia.jtax.listing.PrintOptions;
import com.beltavia.jtax.gui.listing.print.PagePainter;
import com.beltavia.jtax.paint.RenderedPage;
import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.model.form.barcode.Document2;
import com.beltavia.jtax.barcode.Form;
import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.model.render.ReportSetup;
import com.beltavia.jtax.value.ValueId;
import com.beltavia.jtax.util2.TextUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.text.MessageFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class WatermarkPrinter  implements PagePainter {

	@SuppressWarnings("unused")
	private final static Logger LOGGER = LoggerFactory.getLogger(WatermarkPrinter.class);
	
	private static final String STAMP_TEXT = "UNTERSCHRIFTSFREI, ELEKTRONISCH ÜBERMITTELT AM: {0}";
	private final String date;
	private final String signatureName;
	private final ValueId[] fields;
	private PrintOptions document;
	
	public WatermarkPrinter(PrintOptions document, String date, String signatureName, ValueId...fields) {
		this.document = document;
		this.date = date;
		this.signatureName = signatureName;
		this.fields = fields;
	}
	
	
	@Override
	public void paint(Graphics g, PageFormat format, RenderedPage page) {
		// findBounds returns null on non-matching pages and when no field is found, so nothing is
		// drawn.
		Rectangle2D stampBounds = findBounds(page);
		if (stampBounds != null) {
			// Works on a copy of the graphics so the transform and color changes do not affect
			// later painting; the copy is disposed at the end.
			Graphics2D g2d = (Graphics2D) g.create();
			
			// Later checks win: the document scale factor is replaced by 0.95 for prefilled pages,
			// and by the page's own scale for scaled pages.
			double menuScale = this.document.getScaleFactor();
			if (page.isPrefilled()) {
				menuScale = 0.95;
			}
			if (page.isScaled()) {
				menuScale = page.getScale();
			}
			double pageWidth = format.getWidth();
			double pageHeight = format.getHeight();
			double scaleX = 1.0;
			double scaleY = 1.0;
			
			double formWidth = page.getGeometry().getWidth();
			double formHeight = page.getGeometry().getHeight();
			// Forms larger than the page are shrunk; for example, a form width of 700 on a page
			// width of 595 gives scaleX 0.85.
			if (formWidth > pageWidth) {
				scaleX = pageWidth / formWidth;
			}
			if (formHeight > pageHeight) {
				scaleY = pageHeight / formHeight;
			}
			// Cropped pages also enlarge forms that are smaller than the page so they fill it.
			if (page.isCropped()) {
				if (formWidth < pageWidth) {
					scaleX = pageWidth / formWidth;
				}
				if (formHeight < pageHeight) {
					scaleY = pageHeight / formHeight;
				}
			}
			// Listing-only pages skip menuScale.
			if (!page.isListingOnly()) {
				scaleX *= menuScale;
				scaleY *= menuScale;
			}

			// center the scaled form on the page
			double scale = Math.min(scaleX, scaleY);
			// Taking the minimum keeps the aspect ratio, and the leftover space is split evenly.
			// For example, with scale 0.85, a form width of 700 and a page width of 595, tx = (595
			// - 595) / 2 = 0.
			double tx = (pageWidth - formWidth * scale) / 2;
			double ty = (pageHeight - formHeight * scale) / 2;

			// Calling translate before scale means points are scaled first and then shifted by tx
			// and ty.
			AffineTransform atr = new AffineTransform();
			atr.translate(tx, ty);
			atr.scale(scale, scale);
			g2d.transform(atr);

			// The white fill hides whatever the form has in that area before the black stamp text
			// is drawn.
			g2d.setColor(Color.WHITE);
			g2d.fill(stampBounds);
			g2d.setColor(Color.BLACK);
			Font f = new Font(Font.SANS_SERIF, Font.PLAIN, 8);

			ReportSetup.drawText(g2d, stampBounds, MessageFormat.format(STAMP_TEXT, date), f, 10); 
			g2d.dispose();
		}
	}

	/**
	 * Returns the union of the bounds of all fields, if the page belongs to the
	 * form with the signature name, otherwise {@code null}.
	 */
	private Rectangle2D findBounds(RenderedPage page) {
		// A blank name2 never matches. Fields that have no control on the form are skipped, and
		// null is returned when none of them is found.
		if (page != null) {
			Form form = page.getFormPageRef();
			if(form != null) {
				Document2 document2 = form.getDocument();
				if (document2 instanceof TaxForm) {
					TaxForm doc = (TaxForm) document2;
					String name2 = doc.getName2();					
					if (TextUtils.isNotBlank(name2) && name2.equalsIgnoreCase(signatureName)) {
						Rectangle2D r = null;
						for (ValueId fieldId : fields) {
							AbstractControl ac = form.findControl(fieldId.getId());
							if (ac != null) {
								if (r == null) {
									r = ac.getRawBounds();
								} else { 
									r.add(ac.getRawBounds());
								}
							}
						}
						return r;
					}
				}
			}
		}
		return null;
	}
}
