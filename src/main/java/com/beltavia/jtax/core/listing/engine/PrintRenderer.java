/*
 * Wraps one request for a PdfPrinter: it asks the engine provider for a fresh factory and hands it
 * the stream, scale and printer job. Strict and label are stored but never passed on.
 */
package com.beltavia.jtax.core.listing.engine;

import com.beltavia.pdf.api.PdfPrinter;

import java.awt.print.PrinterJob;
import java.io.InputStream;

public class PrintRenderer {
	private final EngineProvider engineProvider;
	private final InputStream stream;
	private final double scale;
	private final PrinterJob printerJob;
	@SuppressWarnings("unused")
	private final boolean strict;
	@SuppressWarnings("unused")
	private final String label;

	/* Constructor
	 */
	public PrintRenderer(final EngineProvider engine, final InputStream source, final double factor, final PrinterJob job) {
		// Convenience form with strict off and no label.
		this(engine, source, factor, job, false, null);
	}

	/* Constructor
	 */
	public PrintRenderer(
		final EngineProvider engine,
		final InputStream source,
		final double factor,
		final PrinterJob job,
		final boolean isStrict,
		final String documentLabel) {
		super();
		engineProvider = engine;
		stream = source;
		scale = factor;
		printerJob = job;
		strict = isStrict;
		label = documentLabel;
	}

	/**
	 * Renders provided document and returns the rendered document instance.
	 * @return the instance of the rendered document or <code>null</code>
	 * if document cannot be rendered.
	 */
	public PdfPrinter render() {
		try {
			// A new factory is created on every call; any failure, including a null factory, is
			// printed to standard error and yields null.
			return engineProvider.createEngine().createPrinter(stream, scale, printerJob);
		} catch (Throwable ex) {
			ex.printStackTrace(System.err);
		}
		return null;
	}
}
