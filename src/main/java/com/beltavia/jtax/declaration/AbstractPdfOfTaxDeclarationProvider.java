/*
 * Subclasses supply the forms, the settings and the writer; prepareFile, called by
 * FileBackedSource on the first read, ties them together. It fills a FormListContext and lists the
 * forms addressed to the tax authorities. It prints them into a PrintPlan and exports that plan
 * through the writer into a new temporary file. A failure at any step is logged and gives null,
 * and the writer is always disposed.
 */
package com.beltavia.jtax.declaration;

import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.form2.FormList;
import com.beltavia.jtax.form2.FormListProvider;
import com.beltavia.jtax.g.i.formlist.FormListContext;
import com.beltavia.jtax.g.i.formlist.IdFormList;
import com.beltavia.jtax.listing.AbstractPrintExporter;
import com.beltavia.jtax.listing.PrintConfig;
import com.beltavia.jtax.listing.PrintOptions;
import com.beltavia.jtax.listing.PrintPlan;
import com.beltavia.jtax.listing.TaxParty;
import com.beltavia.jtax.tree.view.AppController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The PDF of a tax declaration: the forms for the tax authorities, printed from the form data into
 * a temporary file when the content is first read. Subclasses hand the forms, the print settings
 * and the PDF writer.
 */
public abstract class AbstractPdfOfTaxDeclarationProvider extends FileBackedSource {
	private static final Logger logger = LoggerFactory.getLogger(AbstractPdfOfTaxDeclarationProvider.class.getName());

	private final AppController appController;
	/**
	 * Passed to createPdfWriter as its second argument; false until set.
	 */
	private boolean writeHeader;

	public AbstractPdfOfTaxDeclarationProvider(AppController appController) {
		this.appController = appController;
	}

	public AppController getAppController() {
		return appController;
	}

	/**
	 * Whether the PDF writer prints the page header.
	 */
	public void setWriteHeader(boolean writeHeader) {
		this.writeHeader = writeHeader;
	}

	/**
	 * The declaration itself; attachments say true.
	 */
	public boolean isAttachment() {
		return false;
	}

	protected abstract FormListProvider getHeader();

	protected abstract FormList getFooter();

	/**
	 * Names of the forms left out of the PDF, or null for the default ones.
	 */
	public abstract String[] getOverrideNames();

	protected abstract AppConfig getSignature();

	protected abstract PrintOptions getSettings();

	protected abstract AbstractPrintExporter createPdfWriter(AppController formData, boolean compact, boolean isAttachment);

	/**
	 * Lets a subclass change the writer's print configuration; does nothing here.
	 */
	protected void customizeWriter(PrintConfig configuration) {
	}

	/**
	 * Prints the forms for the tax authorities, as AbstractTaxPrinter does for paper. Returns null
	 * when printing fails; the cause is logged.
	 */
	@Override
	public File prepareFile() {
		AbstractPrintExporter writer = null;
		try {
			// The context is filled completely before the IdFormList is constructed from it.
			FormListContext context = new FormListContext();
			context.setSettings(getSignature());
			context.setJob(getSettings());
			context.setDocumentService(getHeader());
			context.setFormListService(getFooter());
			context.setFieldValidator(appController);
			// Held in a final local so the anonymous form list can read it; null falls back to the
			// form list's own exclusions.
			final String[] excludedNames = getOverrideNames();
			IdFormList forms = new IdFormList(context, TaxParty.TaxAuthorities, true) {
				protected String[] getExcludedNames() {
					return excludedNames != null ? excludedNames : super.getExcludedNames();
				}
			};
			forms.refresh();
			PrintPlan plan = new PrintPlan();
			forms.printTo(plan, false, false);

			// The writer is created only after the plan is complete; writeHeader and isAttachment
			// are read at this moment, so changing them later does not affect this file.
			writer = createPdfWriter(appController, writeHeader, isAttachment());
			// the PDF goes to the tax authorities: its pages carry the submitted watermark
			writer.setSigned(true);
			// A new temporary file on each call; FileBackedSource keeps it and deletes it in
			// dispose.
			File file = File.createTempFile("declaration", ".pdf");
			OutputStream out = new FileOutputStream(file);
			try {
				writer.export(plan, out);
			} finally {
				// The stream is closed even when export throws, before the exception reaches the
				// catch below.
				out.close();
			}
			return file;
		} catch (Exception ex) {
			logger.warn("Unable to print the declaration.", ex);
			return null;
		} finally {
			// Runs on success and failure alike, but only when createPdfWriter got as far as
			// returning a writer.
			if (writer != null) {
				writer.dispose();
			}
		}
	}
}
