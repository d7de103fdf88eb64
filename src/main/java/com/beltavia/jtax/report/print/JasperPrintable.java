/*
 * Presents a list of JasperReports prints to java.awt.print as one continuous job whose pages are
 * numbered across all reports. The constructor totals the page counts once. findPrint and
 * findPageIndex walk the list in order to map a job-wide page index to a report and to a page
 * within that report. getPageFormat sizes each page from its report, and print exports that one
 * page onto the supplied Graphics with a JRGraphics2DExporter. getPrintable returns this same
 * object for every page, and the lookups iterate prints, so releasePrints belongs after printing
 * has finished.
 */
package com.beltavia.jtax.report.print;

import com.beltavia.jtax.pdf.dedupe.PdfGraphics;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.List;

import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.export.JRGraphics2DExporter;
import net.sf.jasperreports.export.Graphics2DExporterOutput;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleGraphics2DReportConfiguration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JasperPrintable implements Pageable, Printable {

	private static final Logger log = LoggerFactory.getLogger(JasperPrintable.class);

	private List<JasperPrint> prints;

	private boolean whitePageBackground = true;

	/**
	 * Total of all reports' pages, summed once in the constructor; pages added to a report later
	 * are not counted. Example: reports of 3 and 2 pages give 5.
	 */
	private int pageCount;

	//
	// Constructors
	//
	public JasperPrintable(List<JasperPrint> jasperPrints) {

		prints = jasperPrints;

		for (JasperPrint print : prints) {
			pageCount += print.getPages().size();
		}
	}

	public void releasePrints() {
		prints = null;
	}

	@Override
	public int getNumberOfPages() {
		return pageCount;
	}

	public PageFormat createPageFormat() {

		PageFormat pf = new PageFormat();
		Paper paper = new Paper();

		// A4 in inches times 72 gives points, about 595 by 842; the imageable area covers the
		// whole sheet, so no margins are reserved.
		MediaSize ms = MediaSize.getMediaSizeForName(MediaSizeName.ISO_A4);
		double width = ms.getX(MediaSize.INCH) * 72.0f;
		double height = ms.getY(MediaSize.INCH) * 72.0f;

		paper.setSize(width, height);
		paper.setImageableArea(0, 0, width, height);
		pf.setPaper(paper);

		return pf;
	}

	@Override
	public PageFormat getPageFormat(int page) throws IndexOutOfBoundsException {

		JasperPrint print = findPrint(page);
		PageFormat pf = createPageFormat();

		Paper paper = pf.getPaper();

		// Paper is always described upright and the orientation rotates it. A landscape report of
		// 842 by 595 gets paper of 595 by 842, and a page format that reports 842 by 595.
		switch (print.getOrientationValue()) {
			case LANDSCAPE :
				pf.setOrientation(PageFormat.LANDSCAPE);
				paper.setSize(print.getPageHeight(), print.getPageWidth());
				paper.setImageableArea(0, 0, print.getPageHeight(), print.getPageWidth());

				break;

			default :
				pf.setOrientation(PageFormat.PORTRAIT);
				paper.setSize(print.getPageWidth(), print.getPageHeight());
				paper.setImageableArea(0, 0, print.getPageWidth(), print.getPageHeight());

				break;
		}

		// getPaper returns a copy, so the edited paper has to be set back.
		pf.setPaper(paper);

		return pf;
	}

	@Override
	public Printable getPrintable(int page) throws IndexOutOfBoundsException {
		return this;
	}

	@Override
	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {

		if (Thread.interrupted()) {
			throw new PrinterException("Current thread interrupted.");
		}

		try {
			JasperPrint print = findPrint(pageIndex);
			int jrPageIndex = findPageIndex(pageIndex);

			JRGraphics2DExporter exporter;

			// A PdfGraphics target gets TextDrawingExporter, which draws text through
			// RightAlignedTextRenderer.
			if (graphics instanceof PdfGraphics) {
				exporter = new TextDrawingExporter();
			} else {
				exporter = new JRGraphics2DExporter();
			}

			exporter.setExporterInput(new SimpleExporterInput(print));
			exporter.setExporterOutput(new Graphics2DExporterOutput() {
				@Override
				public Graphics2D getGraphics2D() {
					return (Graphics2D) graphics;
				}
			});

			SimpleGraphics2DReportConfiguration configuration = new SimpleGraphics2DReportConfiguration();

			configuration.setPageIndex(jrPageIndex);
			configuration.setWhitePageBackground(getWhitePageBackground());
			exporter.setConfiguration(configuration);
			exporter.exportReport();

			// Any index reports PAGE_EXISTS, so the job's length comes from getNumberOfPages.
			return Printable.PAGE_EXISTS;
		} catch (JRException e) {
			log.warn("Unexpected.", e);
			throw new PrinterException(e.getMessage());
		}
	}

	/**
	 * Returns the first report whose running page total exceeds the index. Example: with page
	 * counts 3 and 2 and index 3, the total is 3 (not above 3) and then 5, so the second report is
	 * returned.
	 */
	private JasperPrint findPrint(int pageIndex) {

		int pageCount = 0;

		for (JasperPrint print : prints) {

			pageCount += print.getPages().size();

			if (pageIndex < pageCount) {
				return print;
			}
		}

		// Page index beyond the last report: fall back to the last report
		return prints.get(prints.size() - 1);
	}

	/**
	 * Subtracts the page counts of the reports before the one findPrint chose. Example: with
	 * counts 3 and 2, index 4 gives 4 - 3 = 1, the second report's second page.
	 */
	private int findPageIndex(int pageIndex) {

		JasperPrint print = findPrint(pageIndex);
		int result = pageIndex;

		for (JasperPrint currentPrint : prints) {

			if (currentPrint == print) {
				return result;
			}

			result -= currentPrint.getPages().size();

			if (result < 0) {
				result = 0;
			}
		}

		log.warn("Failed to identify a report for page index '" + result + "'.");

		return -1;
	}
	//
	// Getters and Setters
	//

	public boolean getWhitePageBackground() {
		return whitePageBackground;
	}

	public void setWhitePageBackground(boolean whitePageBackground) {
		this.whitePageBackground = whitePageBackground;
	}
}
