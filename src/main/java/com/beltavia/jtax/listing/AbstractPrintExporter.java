package com.beltavia.jtax.listing;

import com.beltavia.jtax.tree.view.AppController;
import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.pdf.export.jobs.StreamPrinterJob;

import java.io.OutputStream;
import java.util.Date;

public abstract class AbstractPrintExporter {
	private boolean header = false;
	private boolean footer = false;
	private boolean margins = false;
	private boolean duplex = false;
	private boolean enabled = true;
	private boolean colored = false;
	private boolean landscape = false;
	private boolean summary = false;
	private boolean dated = false;
	private boolean listing = false;
	private boolean paginated = false;
	private boolean signed = false;
	private boolean locked = false;
	private int copies = 1;
	private boolean standardPrint = false;
	private boolean printed;
	private boolean exported = false;

	private Date date;

	private AppController formSource;
	private PrintController controller;

	private boolean useDefaults;
	
	/**
	 * margins defaults to false here.
	 */
	protected AbstractPrintExporter(AppController formSource,
			boolean header,
			boolean footer,
			boolean useDefaults) {
		this(formSource, header, footer, false, useDefaults);
	}
	protected AbstractPrintExporter(AppController formSource,
			boolean header,
			boolean footer,
			boolean margins,
			boolean useDefaults) {

		this.formSource = formSource;
		this.header = header;
		this.footer = footer;
		this.margins = margins;
		
		// createOptions and createController run inside this constructor, before subclass fields
		// are initialised, so overrides must not rely on them. If the options make the footer
		// mandatory, footer is true whatever was passed.
		if (! createOptions().isFooterOptional()) {
			/* Ohne diese Option ist footer immer gesetzt. */
			this.footer = true;
		}
		this.useDefaults = useDefaults;
		
		setController(createController());
	}

	/**
	 * After dispose the controller is null, so export must not be called again.
	 */
	public void dispose() {
		if (controller != null) {
			controller.init();
			controller = null;
		}
		formSource = null;
	}

	protected abstract PrintController createController();

	protected abstract AppConfig getConfig();

	protected abstract PrintOptions createOptions();

	/**
	 * @return the formSource
	 */
	public AppController getFormSource() {
		return formSource;
	}

	/**
	 * @return the header
	 */
	public boolean isHeader() {
		return header;
	}

	/**
	 * @return the footer
	 */
	public boolean hasFooter() {
		return footer;
	}

	/**
	 * @return the margins
	 */
	public boolean hasMargins() {
		return margins;
	}

	/**
	 * @param margins the margins to set
	 */
	public void setMargins(boolean margins) {
		this.margins = margins;
	}

	/**
	 * @return the duplex
	 */
	public boolean isDuplex() {
		return duplex;
	}

	/**
	 * @param duplex the duplex to set
	 */
	public void setDuplex(boolean duplex) {
		this.duplex = duplex;
	}

	/**
	 * @return the enabled
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * @param enabled the enabled to set
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * @return the colored
	 */
	public boolean isColored() {
		return colored;
	}

	/**
	 * @param colored the colored to set
	 */
	public void setColored(boolean colored) {
		this.colored = colored;
	}

	/**
	 * @return the landscape
	 */
	public boolean isLandscape() {
		return landscape;
	}

	/**
	 * @param landscape the landscape to set
	 */
	public void setLandscape(boolean landscape) {
		this.landscape = landscape;
	}

	/**
	 * @return the summary
	 */
	public boolean isSummary() {
		return summary;
	}

	/**
	 * @param summary the summary to set
	 */
	public void setSummary(boolean summary) {
		this.summary = summary;
	}

	/**
	 * @return the dated
	 */
	public boolean isDated() {
		return dated;
	}

	/**
	 * @param dated the dated to set
	 */
	public void setDated(boolean dated) {
		this.dated = dated;
	}

	/**
	 * @return the listing
	 */
	public boolean isListing() {
		return listing;
	}

	/**
	 * @param listing the listing to set
	 */
	public void setListing(boolean listing) {
		this.listing = listing;
	}

	/**
	 * @return the paginated
	 */
	public boolean isPaginated() {
		return paginated;
	}

	/**
	 * @param paginated the paginated to set
	 */
	public void setPaginated(boolean paginated) {
		this.paginated = paginated;
	}

	/**
	 * @return the signed
	 */
	public boolean isSigned() {
		return signed;
	}

	/**
	 * @param signed the signed to set
	 */
	public void setSigned(boolean signed) {
		this.signed = signed;
	}

	/**
	 * @return the locked
	 */
	public boolean isLocked() {
		return locked;
	}

	/**
	 * @param locked the locked to set
	 */
	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	/**
	 * @return the copies
	 */
	public int getCopies() {
		return copies;
	}

	/**
	 * @param copies the copies to set
	 */
	public void setCopies(int copies) {
		this.copies = copies;
	}

	/**
	 * @return the standardPrint
	 */
	public boolean isStandardPrint() {
		return standardPrint;
	}

	/**
	 * @param standardPrint the standardPrint to set
	 */
	public void setStandardPrint(boolean standardPrint) {
		this.standardPrint = standardPrint;
	}

	/**
	 * @return the exported
	 */
	public boolean isExported() {
		return exported;
	}

	/**
	 * @param exported the exported to set
	 */
	public void setExported(boolean exported) {
		this.exported = exported;
	}

	/**
	 * @return the date
	 */
	public Date getDate() {
		return date;
	}

	/**
	 * @param date the date to set
	 */
	public void setDate(Date date) {
		this.date = date;
	}

	public PrintController getController() {
		return controller;
	}
	private void setController(PrintController controller) {
		this.controller = controller;
	}
	public boolean isUseDefaults() {
		return useDefaults;
	}

	/**
	 * @return the printed
	 */
	public boolean isPrinted() {
		return printed;
	}

	/**
	 * @param printed the printed to set
	 */
	public void setPrinted(boolean printed) {
		this.printed = printed;
	}

	public void export(PrintPlan plan, OutputStream dest) throws Exception {
		StreamPrinterJob exporter = null;
		PrintableData2 job = null;
		try {
			exporter = createExporter();

			PrintFlags flags = new PrintFlags();
			// header and enabled are always true here, whatever isHeader and isEnabled return.
			flags.setHeader(true);
			flags.setEnabled(true);
			flags.setLandscape(isLandscape());
			flags.setSummary(isSummary());
			flags.setDated(isDated());
			flags.setPaginated(isPaginated());
			flags.setSigned(isSigned());
			flags.setLocked(isLocked());
			flags.setStandardPrint(isStandardPrint());
			flags.setDate(getDate());
			flags.setPrinted(isPrinted());
			flags.setExported(isExported());
			flags.setMargins(hasMargins());
			flags.setDuplex(isDuplex());

			// useDefaults is passed as the print argument, and modified is always false.
			job = getController().printDocument(
					getFormSource(), exporter, plan, flags, useDefaults, false);

			exporter.setPageable(job);
			// setPaginated builds the page list (the duplex order from the flags) before write
			// produces the output.
			job.setPaginated(flags.isDuplex());
			exporter.write(dest);
		}
		finally {
			// Also runs when creating or writing fails. The exporter is closed before the job is
			// disposed, and job stays null if printDocument threw.
			if (exporter != null) {
				exporter.close();
				exporter = null;
			}
			if (job != null) {
				job.dispose();
			}
		}
	}

	public void export(PrintSelection plan, OutputStream dest) throws Exception {
		StreamPrinterJob exporter = null;
		PrintableData2 job = null;
		try {
			exporter = createExporter();
			PrintFlags flags = new PrintFlags();
			flags.setHeader(true);
			flags.setEnabled(true);
			flags.setLandscape(isLandscape());
			flags.setSummary(isSummary());
			flags.setDated(isDated());
			flags.setPaginated(isPaginated());
			flags.setSigned(isSigned());
			flags.setLocked(isLocked());
			flags.setStandardPrint(isStandardPrint());
			flags.setDate(getDate());
			flags.setPrinted(isPrinted());
			flags.setExported(isExported());
			flags.setMargins(hasMargins());
			flags.setDuplex(isDuplex());

			job = getController().printSelection(
					getFormSource(), exporter, plan, flags, useDefaults, false);
			exporter.setPageable(job);
			// A selection loads its pages with clearPages instead of building a page order.
			job.clearPages();
			exporter.write(dest);
		}
		finally {
			if (exporter != null) {
				exporter.close();
				exporter = null;
			}
			if (job != null) {
				job.dispose();
			}
		}
	}

	/**
	 * Called once per export; the result is closed after writing.
	 */
	public abstract StreamPrinterJob createExporter();
}
