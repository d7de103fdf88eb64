/*
 * Builds the printable job objects for a whole document or for a selection of tables. Each print
 * call gathers settings, a page cache and a report renderer into a RenderContext, prepares the
 * catalog controller, and wraps the result in a PrintableData2. The application config, print
 * options and both form models come in through the constructor and are read back through the final
 * getters. init releases the config and models together with the attachments printer factory, so
 * print calls belong before init, since those getters return null afterwards. Only printDocument
 * asks for a date index and may add an attachments printer.
 */
package com.beltavia.jtax.listing;

import com.beltavia.jtax.form2.FormList;
import com.beltavia.jtax.form2.FormListProvider;
import com.beltavia.jtax.tree.view.AppController;
import com.beltavia.jtax.ui.listing.printing.ReportPage;
import com.beltavia.jtax.g.i.printing.AttachmentPrinter;
import com.beltavia.jtax.g.i.printing.AttachmentPrinterFactory;
import com.beltavia.jtax.core.listing.task.PrintTaskProvider;
import com.beltavia.jtax.paint.ImageFactoryProvider;
import com.beltavia.jtax.barcode2.FlagHolder;
import com.beltavia.jtax.barcode2.LocalizedRenderer;
import com.beltavia.jtax.config.AppConfig;

import java.awt.print.PrinterJob;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An abstract printing controller.
 */
public abstract class BasePrintController implements PrintController {
	private static final Logger logger = LoggerFactory.getLogger(BasePrintController.class.getName());

	private AppConfig config;

	private PrintOptions context;

	private FormListProvider dataSource;

	private FormList dataLoader;
	 /**
	  * Factory kept between calls: each createAttachmentsPrinter call disposes the previous one,
	  * and init disposes the last one.
	  */
	 private AttachmentPrinterFactory attachmentsPrinter;

		/**
		 * Constructor with mandatory application data.
		 */
	public BasePrintController(final AppConfig config,
			final PrintOptions proxy,
			final FormListProvider standardModel,
			final FormList localizationModel) {

		this.config = config;
		this.context = proxy;
		this.dataSource = standardModel;
		this.dataLoader = localizationModel;
	}

	/**
	 * Releases the attachments printer factory and the held models.
	 */
	@Override
	public void init() {
		if (attachmentsPrinter != null) {
			attachmentsPrinter.dispose();
			attachmentsPrinter = null;
		}
		config = null;
		dataSource = null;
		dataLoader = null;
	}

	@Override
	public final AppConfig getOptions() {
		return this.config;
	}

	@Override
	public final PrintOptions getJobInfo() {
		return this.context;
	}

	@Override
	public final FormListProvider getReportModel() {
		return this.dataSource;
	}

	@Override
	public final FormList getFormat() {
		return this.dataLoader;
	}

	/**
	 * The cache takes only the read-only flag from the print flags.
	 */
	private PageCache createPageCache(final AppController catalog, final PrintFlags flags) {
		return new PageCache(catalog, flags.isReadOnly());
	}

	private ReportRenderer createRenderer(
			final AppController catalog, final FormListProvider documentLoader, final PrintFlags flags) {

		// Inputs are rendered only when the form list handed to the constructor has templates.
		boolean useInputs = getFormat().hasTemplates();
		// noInputRequired is true for a standard print.
		boolean noInputRequired = flags.isStandardPrint();

		ImageFactoryProvider imageProvider = getLayoutProvider();
		PrintTaskProvider taskProvider = getPainter();

		return new ReportRenderer(catalog, documentLoader, imageProvider, taskProvider,
				useInputs, noInputRequired);
	}

	private void prepareController(final AppController catalog, final Locale localization, final boolean print, final boolean modified) {

		// Only a catalog that is a LocalizedRenderer and not yet loaded is changed; otherwise the
		// call does nothing. The print argument becomes its read-only state, and modified enables
		// a catalog that is also a FlagHolder.
		if (catalog instanceof LocalizedRenderer && ! catalog.isLoaded()) {
			catalog.setReadOnly(print);
			if (catalog instanceof FlagHolder) {
				FlagHolder flagHolder = (FlagHolder) catalog;
				flagHolder.setEnabled(modified);
			}
			LocalizedRenderer localizable = (LocalizedRenderer) catalog;
			localizable.setLocale(localization);
		}
	}

	private AttachmentPrinter createAttachmentsPrinter(
			final PrinterJob printJob, PrintOptions printSettings, boolean dated) {

		// Stays null, after an error is logged, when getPreviewer supplies no factory; the
		// previous factory is disposed in either case.
		AttachmentPrinter result = null;
		if (attachmentsPrinter != null) {
			attachmentsPrinter.dispose();
			attachmentsPrinter = null;
		}
		attachmentsPrinter = getPreviewer();
		if (attachmentsPrinter != null) {
			result = attachmentsPrinter.createPrinter(printJob, printSettings, dated);
		}
		else {
			logger.error("IAttachmentsPrinterFactory must be created for this case.");
		}
		return result;
	}

	@Override
	public final PrintableData2 printDocument(
			final AppController catalog, final PrinterJob printJob,
			final PrintPlan plan, final PrintFlags flags,
			final boolean print, final boolean modified) {

		PrintSettings tableContext = getSettings();
		ReportPage reportPage = getRenderer();
		com.beltavia.jtax.printinfo.PrintSettings settings = getReportSource();

		PageCache pageCache = createPageCache(catalog, flags);
		ReportRenderer renderer = createRenderer(catalog, getReportModel(), flags);

		// The page setup goes only into the document's RenderContext; the selection path builds
		// its context without one.
		PrintConfig pageSetup = getState();

		RenderContext task = new RenderContext(getOptions(), reportPage, settings,
				getJobInfo(), getReportModel(), getFormat(),
				tableContext,
				plan,
				catalog, pageCache, renderer, flags, pageSetup, print);

		// The catalog is prepared after the RenderContext exists but before the date dialog reads
		// its document model; the locale comes from the plan.
		prepareController(catalog, plan.getLocale(), flags.isReadOnly(), flags.isModified());
		// The dialog allows date entry when the flags mark the print as modified or ask for date
		// entry; without a dated task the index stays 0.
		boolean dateEntry = (flags.isModified() || flags.isDateEntry());
		int currentIndex = 0;
		if (task.isDated()) {
			currentIndex = showDialog(dateEntry, catalog.getDocumentModel(),
					plan, getParentWindow());
		}

		AttachmentPrinter printer = null;
		// Without isShowHidden no attachments printer is created and PrintableData2 receives null.
		// The modified parameter becomes the factory's dated argument.
		if (getOptions().isShowHidden()) {
			printer = createAttachmentsPrinter(printJob, getJobInfo(), modified);
		}

		return new PrintableData2(task, plan, printJob, printer, currentIndex);
	}

	@Override
	public final PrintableData2 printSelection(
			final AppController catalog, final PrinterJob printJob,
			final PrintSelection selection,
			final PrintFlags flags,
			final boolean print, final boolean modified) {

		PrintSettings tableContext = getSettings();
		ReportPage reportPage = getRenderer();
		com.beltavia.jtax.printinfo.PrintSettings settings = getReportSource();

		PageCache pageCache = createPageCache(catalog, flags);
		ReportRenderer renderer = createRenderer(catalog, getReportModel(), flags);

		RenderContext task = new RenderContext(getOptions(), reportPage, settings,
				getJobInfo(), getReportModel(), getFormat(),
				tableContext,
				selection,
				catalog, pageCache, renderer, flags, print);

		// A selection gets no locale, no page setup, no date dialog and no attachments printer.
		prepareController(catalog, null, flags.isReadOnly(), flags.isModified());

		return new PrintableData2(task, printJob);
	}

}
