package com.beltavia.jtax.print;

import com.beltavia.jtax.attachments.AttachmentsHolder;
import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.form2.FormList;
import com.beltavia.jtax.form2.FormListProvider;
import com.beltavia.jtax.listing.AbstractPrintExporter;
import com.beltavia.jtax.listing.PrintController;
import com.beltavia.jtax.listing.PrintOptions;
import com.beltavia.jtax.tree.view.AppController;
import com.beltavia.jtax.pdf.export.graphics.PdfExporter;
import com.beltavia.jtax.pdf.dedupe.PdfGraphics;
import com.beltavia.jtax.util2.Platform;

import java.awt.Font;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Exporter base. Instances come from create(), which binds the config, the options and an
 * attachments print controller.
 */
public abstract class PrintProcessor extends AbstractPrintExporter {

	private static final Logger log = LoggerFactory
			.getLogger(PrintProcessor.class.getName());

	/**
	 * The fourth superclass argument is always false here.
	 */
	PrintProcessor(AppController controller, boolean preview, boolean properties) {
		super(controller, preview, properties, false);
	}

	/**
	 * Factory method. Creates a print processor for the given forms,
	 * attachments and print options.
	 */
	public static PrintProcessor create(final AppController controller,
			final Locale locale, final AppConfig config,
			final PrintOptions options,
			final FormList formList, final FormListProvider formListProvider,
			final AttachmentsHolder attachmentHolder,
			final ResourceLoader resourceLoader,
			boolean preview, boolean properties) {
		// The anonymous subclass captures the arguments. Each createController call builds a
		// new AttachmentsPrintProcessor from them.
		PrintProcessor processor = new PrintProcessor(controller, preview, properties) {
			@Override
			protected AppConfig getConfig() {
				return config;
			}

			@Override
			protected PrintOptions createOptions() {
				return options;
			}

			@Override
	        protected PrintController createController() {
				return new AttachmentsPrintProcessor(getConfig(), createOptions(), formListProvider,
						formList, attachmentHolder, resourceLoader, locale);
			}
		};
		// Details are printed when either details or headings are requested.
		processor.setListing(options.isPrintDetails() || options.isPrintHeadings());
		return processor;
	}

	public FormList getCalculationData() {
		return getController().getFormat();
	}

	public FormListProvider getTaxDataSet() {
		return getController().getReportModel();
	}

	@Override
	public PdfExporter createExporter() {
		PdfExporter exporter = new PdfExporter();
		// The measurement font is loaded only on a Mac, the platform that requires it. On any failure only a
		// warning is logged, and the exporter is returned without setFont.
		if (Platform.isMac()) {
			try {
				// The leading slash makes the path absolute on the classpath rather than relative
				// to the PdfGraphics package.
				Font f = Font.createFont(Font.TRUETYPE_FONT, PdfGraphics.class
						.getResourceAsStream("/fonts/fontForMeasurements.ttf"));
				exporter.setFont(f);
			} catch (Exception ex) {
				log.warn("SimplePrintProcessor: Unable to create internalFont font from resoure.");
			}
		}
		return exporter;
	}

}
