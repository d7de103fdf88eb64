/*
 * Implements PdfEngineFactory by looking up engine implementation classes by fully qualified name
 * at run time and calling a matching public constructor through reflection, so the engine library
 * is only needed on the classpath. Each create method builds a new instance per call and casts it
 * to the API interface. If the class is absent, the constructor is missing, construction throws or
 * the cast fails, the error is logged and null is returned, so every caller must check for null.
 */
package com.beltavia.jtax.core.listing.engine;

import com.beltavia.j.a.PdfCleaner;
import com.beltavia.pdf.api.Document2;
import com.beltavia.pdf.api.DocumentValidator;
import com.beltavia.pdf.api.ImageMerger;
import com.beltavia.pdf.api.PdfEngineFactory;
import com.beltavia.pdf.api.PdfPrinter;
import com.beltavia.pdf.api.split.PdfSplitter;

import java.awt.print.PrinterJob;
import java.io.InputStream;
import java.io.OutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PdfEngineLoader implements PdfEngineFactory {
	private static final Logger log = LoggerFactory.getLogger(PdfEngineLoader.class.getName());

	/**
	 * Class names and constructor signatures must match the engine library exactly; getConstructor
	 * finds only public constructors whose parameter types equal these arrays.
	 */
	private static final String printerClassName = "com.beltavia.pdfwrapper.PdfFilePrinterStandalone";
	/**
	 * Double.TYPE means the constructor takes a primitive double, and reflection unboxes the
	 * Double argument built in createPrinter.
	 */
	private static final Class<?>[] printerArgTypes = new Class<?>[] { InputStream.class, Double.TYPE, PrinterJob.class };
	/**
	 * Signature of the stream-only printer constructor used by the one-argument createPrinter.
	 */
	private static final Class<?>[] streamArgTypes = new Class<?>[] { InputStream.class };
	private static final String mergerClassName = "com.beltavia.pdfmerger.PdfDocumentMerger";
	private static final Class<?>[] mergerArgTypes = new Class<?>[] { OutputStream.class };
	private static final String splitterClassName = "com.beltavia.pdfsplitter.PdfDocumentSplitter";
	private static final Class<?>[] splitterArgTypes = new Class<?>[] { InputStream.class };
	
	private static final String validatorClassName = "com.beltavia.pdfvalidator.PdfValidator";
	
	private static final String imageMergerClassName = "com.beltavia.pdfmerger.PdfImageMerger";
	private static final Class<?>[] imageMergerArgTypes = new Class<?>[] { OutputStream.class };
	
	/**
	 * Used by createCleaner together with a no-argument constructor.
	 */
	private static final String cleanerClassName = "com.beltavia.j.a.a.b";

	/* Constructor
	 */
	public PdfEngineLoader() {
		super();
	}

	/**
	 * @see PdfEngineFactory#createPrinter(InputStream)
	 */
	@Override
	public PdfPrinter createPrinter(final InputStream input) {
		Object[] args = new Object[] { input };
		PdfPrinter printerObject = null;
		try {
			// Class.forName resolves through this class's own loader, so the engine classes must
			// be visible to it.
			printerObject = (PdfPrinter)Class.forName(printerClassName).getConstructor(streamArgTypes).newInstance(args);
		} catch (final ClassNotFoundException ex) {
			log.error("PdfEngine library is not in the classpath", ex);
		} catch (Throwable ex) {
			log.error("Failed to get instance of the PrintPdfWrapper", ex);
		}

		return printerObject;
	}

	/**
	 * @see PdfEngineFactory#createPrinter(InputStream, double, PrinterJob)
	 */
	@Override
	public PdfPrinter createPrinter(final InputStream input, final double scale, final PrinterJob job) {
		// Example: a scale of 1.5 is boxed here and matched to the double parameter declared in
		// printerArgTypes.
		Object[] args = new Object[] { input, new Double(scale), job };
		PdfPrinter printerObject = null;
		try {
			printerObject = (PdfPrinter)Class.forName(printerClassName).getConstructor(printerArgTypes).newInstance(args);
		} catch (final ClassNotFoundException ex) {
			log.error("PdfEngine library is not in the classpath", ex);
		} catch (Throwable ex) {
			log.error("Failed to get instance of the PrintPdfWrapper", ex);
		}

		return printerObject;
	}

	/**
	 * @see PdfEngineFactory#createPrinter(InputStream, double, PrinterJob, boolean, String)
	 */
	@Override
	public PdfPrinter createPrinter(
		final InputStream input,
		final double scale,
		final PrinterJob job,
		final boolean isStrict,
		final String jobLabel) {
		// Delegates to the three-argument form, so isStrict and jobLabel are not passed to the
		// created printer.
		return createPrinter(input, scale, job);
	}
	
	/**
	 * @see PdfEngineFactory#createMerger(OutputStream)
	 */
	@Override
	public Document2 createMerger(final OutputStream output) {
		Object[] args = new Object[] { output };
		Document2 mergerObject = null;
		try {
			// The merger gets the caller's output stream as its only constructor argument.
			mergerObject = (Document2)Class.forName(mergerClassName).getConstructor(mergerArgTypes).newInstance(args);
		} catch (final ClassNotFoundException ex) {
			log.error("PdfEngine library is not in the classpath", ex);
		} catch (Throwable ex) {
			log.error("Failed to get instance of the PdfDocumentMerger", ex);
		}

		return mergerObject;
	}
	
	/**
	 * @see PdfEngineFactory#createSplitter(InputStream)
	 */
	@Override
	public PdfSplitter createSplitter(final InputStream input) {
		Object[] args = new Object[] { input };
		PdfSplitter splitterObject = null;
		try {
			splitterObject = (PdfSplitter)Class.forName(splitterClassName).getConstructor(splitterArgTypes).newInstance(args);
		} catch (final ClassNotFoundException ex) {
			log.error("PdfEngine library is not in the classpath", ex);
		} catch (Throwable ex) {
			log.error("Failed to get instance of the SplitPdfWrapper", ex);
		}

		return splitterObject;
	}
	
	/**
	 * @see PdfEngineFactory#createValidator()
	 */
	@Override
	public DocumentValidator createValidator() {
		DocumentValidator validatorObject = null;
		try {
			// With no parameter types, getConstructor finds only a public no-argument constructor.
			validatorObject = (DocumentValidator)Class.forName(validatorClassName).getConstructor().newInstance();
		} catch (final ClassNotFoundException ex) {
			log.error("PdfEngine library is not in the classpath", ex);
		} catch (Throwable ex) {
			log.error("Failed to get instance of the PdfValidator", ex);
		}

		return validatorObject;
	}
	
	/**
	 * @see PdfEngineFactory#createCleaner()
	 */
	@Override
	public PdfCleaner createCleaner() {
		PdfCleaner cleanerObject = null;
		try {
			cleanerObject = (PdfCleaner)Class.forName(cleanerClassName).getConstructor().newInstance();
		} catch (final ClassNotFoundException ex) {
			log.error("PdfEngine library is not in the classpath", ex);
		} catch (Throwable ex) {
			log.error("Failed to get instance of the PdfCleaner", ex);
		}

		return cleanerObject;
	}
	
	/**
	 * @see PdfEngineFactory#createImageMerger(OutputStream)
	 */
	@Override
	public ImageMerger createImageMerger(final OutputStream output) {
		Object[] args = new Object[] { output };
		ImageMerger mergerObject = null;
		try {
			// Uses its own class name but the same OutputStream signature as createMerger.
			mergerObject = (ImageMerger)Class.forName(imageMergerClassName).getConstructor(imageMergerArgTypes).newInstance(args);
		} catch (final ClassNotFoundException ex) {
			log.error("PdfEngine library is not in the classpath", ex);
		} catch (Throwable ex) {
			log.error("Failed to get instance of the PdfImageMerger", ex);
		}

		return mergerObject;
	}
}
