/*
 * Turns a named attachment of the context's document into a Pageable by streaming its content
 * through a PrintRenderer, and caches the resulting PdfPrinter so repeated requests for the same
 * name reuse it. loadPageable must succeed before buildPage is called. buildPage asks the cached
 * engine for a page's transform, procedure set, resources and properties, and copies each object
 * into this package's own PDF types by writing it out as bytes and reading it back. dispose closes
 * the context and the cached engine, and the loader holds no usable state afterward.
 */
package com.beltavia.jtax.core.listing.engine;

import com.beltavia.jtax.anchors.description.AnchorNames;
import com.beltavia.jtax.attachments.Attachment;
import com.beltavia.jtax.attachments.AttachmentContent;
import com.beltavia.jtax.attachments.AttachmentsContentProvider;
import com.beltavia.jtax.pdf.GraphicsState;
import com.beltavia.jtax.pdf.cos.PdfArray;
import com.beltavia.jtax.pdf.cos.PdfDictionary;
import com.beltavia.jtax.pdf.cos.PdfObject;
import com.beltavia.pdf.api.PdfPrinter;

import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.PrinterJob;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AttachmentPageLoader {
	private static final Logger log = LoggerFactory.getLogger(AttachmentPageLoader.class.getName());

	/**
	 * Name of the attachment whose engine is cached; it only counts while engine is non-null.
	 */
	private String attachmentName = "";
	/**
	 * Printer built for attachmentName; it is disposed and replaced whenever a different name is
	 * loaded.
	 */
	private PdfPrinter engine;
	private PrintContext context;
	private PrinterJob printerJob;
	/**
	 * Scale and strict are handed to each PrintRenderer, whose render() passes scale on but does
	 * not use strict.
	 */
	private double scale;
	private boolean strict;

	/* Constructor
	 */
	public AttachmentPageLoader(
		final PrintContext documentContext,
		final PrinterJob job,
		final double pageScale,
		final boolean documentStrict) {
		super();
		context = documentContext;
		printerJob = job;
		scale = pageScale;
		strict = documentStrict;
	}

	/**
	 * Disposes suitable resources, which were created or connected with this loader.
	 */
	public void dispose() {
		// Clears both owned resources, so a second dispose does nothing; loadPageable must not be
		// called afterward because context is null.
		printerJob = null;
		if (context != null) {
			context.close();
			context = null;
		}
		if (engine != null) {
			engine.dispose();
			engine = null;
		}
	}

	/**
	 * Loads 'Pageable' with the preset name from the provided document context.
	 * 
	 * @param name the name of the attachment to load.
	 * 
	 * @return loaded attachment or <code>null</code> if attachment cannot be loaded.
	 */
	public Pageable loadPageable(final String name) {
		// A cache hit needs both the same name and a live engine; after a failed earlier load
		// engine is null, so the same name is loaded again.
		if (name.equals(attachmentName) && engine != null) {
			return (Pageable)engine;
		}
		// The previous engine is disposed before any lookup, so a failed load of a new name also
		// drops the old cached printer.
		if (engine != null) {
			engine.dispose();
		}
		engine = null;
		// These two calls sit outside the try, so exceptions from them reach the caller instead of
		// being logged.
		AttachmentsContentProvider document = context.getDocument();
		Attachment attachment = document.getAttachment(name);
		if (attachment == null) {
			log.warn("Unexpected.", new Error("Unknown attachment: " + name + "."));
			return null;
		}
		try {
			AttachmentContent content = document.getAttachmentContent(attachment);
			if (content == null) {
				log.warn("Unexpected.", new Error("Attachment '" + name + "' is empty."));
				return null;
			}
			InputStream input = content.getInputStream();
			EngineProvider provider = context.getEngineProvider();
			// The attachment name becomes the renderer's label, which render() does not use.
			PdfPrinter printer = new PrintRenderer(provider, input, scale, printerJob, strict, name).render();
			if (printer == null) {
				return null;
			}
			// The cache is updated only for a non-null printer, which keeps name and engine in
			// step.
			engine = printer;
			attachmentName = name;
			return (Pageable)printer;
		} catch (Throwable ex) {
			log.warn("Unable to get 'Pageable' from attachment [" + AnchorNames.describeFile(attachment) + "].", ex);
		}
		
		return null;
	}

	/** 
	 * Builds the graphics state from the current page format.
	 *
	 * @param format the reference to the page format.
	 * @param pageIndex the index of the page to return the graphics state for.
	 * 
	 * @return the instance of the graphics state for requested page.
	 */
	public GraphicsState buildPage(final PageFormat format, final int pageIndex) {
		// Requires a prior successful loadPageable because engine is used directly; both
		// extraction flags are set before prepare(), and the per-page queries come after it.
		engine.setResourceExtraction(true);
		engine.setTransformExtraction(true);
		engine.prepare();
		AffineTransform ctm = engine.getPageTransform(pageIndex, format);
		com.beltavia.pdf.api.cos.PdfObject procSet = engine.getProcSet(pageIndex);
		com.beltavia.pdf.api.cos.PdfObject resources = engine.getResources(pageIndex);
		com.beltavia.pdf.api.cos.PdfObject properties = engine.getProperties(pageIndex);
		
		// Each engine-side object is copied into the local PDF types; on an I/O failure the fresh
		// empty array or dictionary passed in is used instead.
		PdfArray procArray = (PdfArray)convertObject(procSet, new PdfArray());
		PdfDictionary resourceDictionary = (PdfDictionary)convertObject(resources, new PdfDictionary());
		PdfDictionary propertiesDictionary = (PdfDictionary)convertObject(properties, new PdfDictionary());
		
		return new GraphicsState(procArray, resourceDictionary, propertiesDictionary, ctm);
	}

	/**
	 * Converts with serialization. 
	 */
	private PdfObject convertObject(final com.beltavia.pdf.api.cos.PdfObject object, final PdfObject defaultValue) {
		PdfObject converted = null;
		try {
			// The engine's writeTo output must be readable by the local deserialize, since this
			// byte stream is the only link between the two types; only IOException falls back to
			// defaultValue, and other exceptions propagate to buildPage's caller.
			final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			object.writeTo(new DataOutputStream(buffer));
			buffer.flush();
			buffer.close();
			converted = defaultValue.deserialize(new DataInputStream(
				new ByteArrayInputStream(buffer.toByteArray())));
		} catch (IOException ex) {
			log.warn("Unable to convert PDf object of attachments.", ex);
			converted = defaultValue;
		}
		
		return converted;
	}
}
