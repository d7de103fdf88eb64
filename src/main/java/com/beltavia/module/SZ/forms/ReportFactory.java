/*
 * Assembles the per-print set of services a tax printer consumes, each keyed in a TypedDataMap.
 * Several services close over the printer. They read its document through a Supplier and its
 * print-engine bytes through an XmlSource only when asked, so they see the printer's state at the
 * time of use rather than at build time.
 */
package com.beltavia.module.SZ.forms;

import com.beltavia.app.print.watermark.WatermarkFactory;
import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.registry.Availability;
import com.beltavia.jtax.registry.Builder;
import com.beltavia.jtax.registry.Executor;
import com.beltavia.jtax.registry.Finder;
import com.beltavia.jtax.registry.IntMapper;
import com.beltavia.jtax.registry.Listener;
import com.beltavia.jtax.registry.Matcher;
import com.beltavia.jtax.registry.Measure;
import com.beltavia.jtax.registry.Planner;
import com.beltavia.jtax.registry.Provider;
import com.beltavia.jtax.registry.Registry;
import com.beltavia.jtax.registry.Resolver;
import com.beltavia.jtax.registry.Supplier;
import com.beltavia.jtax.tree.view.AppController;
import com.beltavia.jtax.print.AbstractTaxPrinter;
import com.beltavia.jtax.print.PrintMode;
import com.beltavia.jtax.print.data.TypedDataMap;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReportFactory {
	private static final Logger LOG = LoggerFactory.getLogger(ReportFactory.class);

	public ReportFactory() {
	}

	/**
	 * Each service is stored under its registry interface class. Parameter debug reaches only
	 * TemplateRegistrar.
	 */
	public TypedDataMap buildDataSet(
			final AbstractTaxPrinter printer,
			final int index,
			final boolean internal,
			PrintMode mode,
			boolean debug) {

		final AppConfig settings = printer.getSettings();

		final TypedDataMap dataMap = new TypedDataMap();

		final Supplier supplier = new Supplier() {
			@Override
			public AppController getAddress() {
				return printer.getDocument();
			}
		};

		// index reaches only the translation table. internal also goes to the template registrar
		// and the report registration, while the printout descriptor factory uses the settings'
		// own internal-usage flag instead.
		dataMap.put(Resolver.class, new TranslationTable(index, internal));
		dataMap.put(Matcher.class, new ValidationRules(supplier));

		TemplateRegistrar registrar = new TemplateRegistrar(settings.getTaxYear(), internal, debug, supplier);
		// The registrar is built before it is stored, so whoever fetches it under Finder receives
		// it already built.
		registrar.build();
		dataMap.put(Finder.class, registrar);
		dataMap.put(
				Planner.class,
				new WatermarkFactory(PrintMode.PRINT_PREVIEW == mode,
						"eTax", "_QUITTUNG_",
						TaxFormFields.Receipt.submittedFlag,
						TaxFormFields.Receipt.barcodeHashCode,
						TaxFormFields.Receipt.timestamp));
		dataMap.put(Builder.class, new PrintoutDescriptorFactory(settings.getTaxYear(),
				settings.isInternalUsageOnly()));
		dataMap.put(Executor.class, new ReceiptSection());

		dataMap.put(Provider.class, new ReportHeaderProvider(settings.getCustomTag(), settings.getVersion()));
		final XmlSource xmlSource = new XmlSource() {
			@Override
			public InputStream openStream() {
				// Every call takes fresh bytes from the print engine, so each stream reflects the
				// engine's current content.
				return new ByteArrayInputStream(printer.getPrintEngine().toBytes());
			}
		};
		final ModalityAnchorProvider anchorProvider = new ModalityAnchorProvider(printer);
		dataMap.put(Listener.class, new ReportRegistration(internal, settings, xmlSource, anchorProvider));
		dataMap.put(Availability.class, new StatusChecker(printer));
		dataMap.put(IntMapper.class, new SectionLevelMapper());
		dataMap.put(Registry.class, new TemplateSection());
		dataMap.put(Measure.class, new Measure() {
			@Override
			public double measure() {
				// A fixed value of 1.5, regardless of printer or mode.
				return 1.5;
			}
		});

		return dataMap;
	}
}
