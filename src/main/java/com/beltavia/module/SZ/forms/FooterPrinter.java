/*
 * Abstract page decorator that draws a footer into the bounds of a form control named LbFooter,
 * with subclasses supplying the PID and the text blocks. drawFooter finds that control and stops
 * if it is missing or not allowed in the current configuration and mode. It then draws either a
 * five-cell grid for complete prints or one resolved notice for single-form prints, always on a
 * graphics copy that is disposed afterwards.
 */
package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.paint.RenderedPage;
import com.beltavia.jtax.core.tree.page.ActionResult;
import com.beltavia.jtax.core.tree.printing.PrintJob;
import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.barcode.Form;
import com.beltavia.jtax.model.render.TextPainter;
import com.beltavia.jtax.resources.LocalizedResources;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.text.SimpleDateFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class FooterPrinter extends ActionResult {
	private static final Logger LOG = LoggerFactory.getLogger(FooterPrinter.class);

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public boolean isFooterEnabled() {
		return true;
	}

	@Override
	public boolean isHeaderEnabled() {
		return false;
	}

	@Override
	public boolean isBorderEnabled() {
		return true;
	}

	/**
	 * Prefixes the subclass PID, so a PID of 123 gives "PID-Nr.: 123".
	 */
	protected String getPidLine() {
		return "PID-Nr.: " + getPid();
	}

	protected abstract String getPid();

	protected abstract String getLeftText();

	protected abstract String getSubHeader();

	protected abstract String getNote();

	protected abstract String getFooterText();

	@Override
	public void drawFooter(Graphics g, PageFormat pf, PrintJob job, RenderedPage rendered,
			LocalizedResources resources) {
		final Form form;
		AbstractControl footer = null;
		if (rendered.getFormPage() != null) {
			form = rendered.getFormPage();
			footer = form.findControl(AbstractControl.joinPath(form.getDocument().getPath(), "LbFooter"));
		}

		// footer stays null when the rendered page has no form page, so that case also returns
		// without drawing.
		if (footer == null || !footer.isAllowedIn(AppConfig.getInstance())
				|| !footer.isAllowedMode(AppConfig.getInstance())) {
			return;
		}

		final Rectangle2D rect = getControlBounds(footer, rendered);
		// Drawing on a copy keeps the transform and hints set below out of the caller's Graphics;
		// the finally block disposes it even when text drawing throws.
		final Graphics2D g2d = (Graphics2D) g.create();
		try {
			g2d.setPaint(Color.BLACK);

			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			g2d.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
			if (rendered != null && rendered.getTransform() != null) {
				g2d.setTransform(rendered.getTransform());
			}

			final Font contentFont = new Font(Font.SANS_SERIF, Font.PLAIN, 8);

			double x0 = rect.getMinX();
			double x1 = rect.getMaxX();
			// Only the horizontal edges get the imageable-area offset; the vertical position comes
			// from the control bounds unchanged.
			if (job.usesImageableArea()) {
				x0 += pf.getImageableX();
				x1 += pf.getImageableX();
			}
			double y0 = rect.getMinY();
			double y1 = rect.getMaxY();

			// Columns take 40, 20 and 40 percent of the width, and rows are the font size plus 2
			// high: a 500-point footer gives cells 200, 100 and 200 wide and 10 high.
			final double colWidth1 = (x1 - x0) * 0.4;
			final double colWidth2 = (x1 - x0) * 0.2;
			final double rowHeight = contentFont.getSize() + 2;

			// Cells 0 to 2 form the top row from left to right. Cell 3 sits under the right cell
			// and cell 4 under the left one, so the middle of the second row stays empty.
			final Rectangle2D[] rects = new Rectangle2D[]{
					new Rectangle2D.Double(x0, y0, colWidth1, rowHeight),
					new Rectangle2D.Double(x0 + colWidth1, y0, colWidth2, rowHeight),
					new Rectangle2D.Double(x0 + colWidth1 + colWidth2, y0, colWidth1, rowHeight),
					new Rectangle2D.Double(x0 + colWidth1 + colWidth2, y0 + rowHeight, colWidth1, rowHeight),
					new Rectangle2D.Double(x0, y0 + rowHeight, colWidth1, rowHeight)
			};

			if (job.isCompletePrint()) {
				String printDate = "";
				if (job.getPrintDate() != null) {
					try {
						// A missing print date or a formatting failure leaves the date empty
						// instead of aborting the footer.
						printDate = new SimpleDateFormat("dd MMM yyyy HH:mm:ss", resources.getLocale())
								.format(job.getPrintDate());
					} catch (Exception e) {
						// fallback
					}
				}
				String pageText = "Seite " + job.getPageNumber() + " von " + job.getPageCount();

				TextPainter.drawText(g2d, rects[0], getLeftText(), contentFont, 10);
				TextPainter.drawText(g2d, rects[1], getPidLine(), contentFont, 0);
				TextPainter.drawText(g2d, rects[2], printDate, contentFont, 11);
				// Copied pages omit the page counter but keep the other four cells.
				if (!rendered.isCopied()) {
					TextPainter.drawText(g2d, rects[3], pageText, contentFont, 11);
				}
				TextPainter.drawText(g2d, rects[4], getFooterText(), contentFont, 10);
			} else {
				final Font footerFont = new Font(Font.SANS_SERIF, Font.BOLD | Font.ITALIC, 9);
				String footerText = resources.resolveString("Framework", "Printing.SingleFormHeader.text");
				// The notice is inset 5 points at top and bottom, so a 40-point tall footer gives
				// a 30-point text box.
				TextPainter.drawText(g2d, new Rectangle2D.Double(x0, y0 + 5, x1 - x0, y1 - y0 - 10), footerText,
						footerFont, 0);

			}
		} finally {
			g2d.dispose();
		}
	}

}
