/*
 * Exports JasperReports pages to Graphics2D like the base exporter but with a different text
 * drawer. After the base initReport runs, the draw visitor gets a TextDrawer built on
 * RightAlignedTextRenderer, so later pages draw their text through that renderer. JasperPrintable
 * uses this exporter only for PdfGraphics targets.
 */
package com.beltavia.jtax.report.print;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperReportsContext;
import net.sf.jasperreports.engine.export.AwtTextRenderer;
import net.sf.jasperreports.engine.export.JRGraphics2DExporter;
import net.sf.jasperreports.engine.export.draw.TextDrawer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class TextDrawingExporter extends JRGraphics2DExporter {

	@SuppressWarnings("unused")
	private static final Logger log = LoggerFactory.getLogger(TextDrawingExporter.class);

	// ~--- constructors
	// -------------------------------------------------------------------------------

	public TextDrawingExporter() throws JRException {
	}

	// ~--- methods
	// ---------------------------------------------------------------------------------------

	@Override
	protected void initReport() {
		super.initReport();
		configureTextDrawer();
	}

	private void configureTextDrawer() {

		JasperReportsContext context = getJasperReportsContext();

		// Arguments in constructor order: font replacement disabled, AWT font converters enabled,
		// font extension exporter on, and tab stops not backward compatible.
		AwtTextRenderer awtTextRenderer =
				new RightAlignedTextRenderer(context, true, true, true, false);

		TextDrawer textDrawer = new TextDrawer(context, awtTextRenderer);

		getDrawVisitor().setTextDrawer(textDrawer);
	}
}
