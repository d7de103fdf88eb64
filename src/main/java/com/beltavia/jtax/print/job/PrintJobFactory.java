/*
 * Holds the print environment given at construction in final fields and builds print objects from
 * it. Attachment files fetch their content lazily through one PrintableAttachmentsContentProvider
 * shared by the whole factory. createPrintContext returns an AttachmentBase whose overrides hand
 * back the stored settings and which makes its exporter through PrintProcessor.create.
 * createPrinter calls the same factory method directly.
 */
package com.beltavia.jtax.print.job;

import com.beltavia.jtax.attachments.Attachment;
import com.beltavia.jtax.attachments.AttachmentContent;
import com.beltavia.jtax.attachments.AttachmentsHolder;
import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.form2.FormList;
import com.beltavia.jtax.form2.FormListProvider;
import com.beltavia.jtax.listing.AbstractPrintExporter;
import com.beltavia.jtax.listing.PrintOptions;
import com.beltavia.jtax.tree.view.AppController;
import com.beltavia.jtax.tree.view.ExtendedAppController;
import com.beltavia.jtax.print.PrintProcessor;
import com.beltavia.jtax.print.ResourceLoader;
import com.beltavia.jtax.print.data.attachments.PrintableAttachmentsContentProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class provides methods to create the different attachment classes.
 */
public class PrintJobFactory {
	/** For log output */
	private final static Logger logger = LoggerFactory.getLogger(PrintJobFactory.class.getName());

	private final AppConfig appConfig;
	private final Locale locale;
	private final PrintOptions session;
	private final FormList infoProvider;
	private final FormListProvider userData;
	private final AttachmentsHolder attachmentSource;
	private final ResourceLoader printSettings;
	private final PrintableAttachmentsContentProvider attachmentsProvider;
	private final ExtendedAppController formData;
	private final String[] languageCodes;

	public PrintJobFactory(AppConfig appConfig, Locale locale, PrintOptions session,
			FormList infoProvider, FormListProvider data,
			AttachmentsHolder attachmentSource, ResourceLoader printSettings,
			ExtendedAppController formData, String[] languageCodes) {
		this.appConfig = appConfig;
		this.locale = locale;
		this.session = session;
		this.infoProvider = infoProvider;
		this.userData = data;
		this.attachmentSource = attachmentSource;
		this.formData = formData;
		this.printSettings = printSettings;
		this.languageCodes = languageCodes;

		// Built once from the same attachment source and print settings the exporters receive.
		// Every AttachmentFile from this factory reads content through it.
		attachmentsProvider = new PrintableAttachmentsContentProvider(
				attachmentSource, printSettings);
	}

	/**
	 * Create a new {@link AttachmentFile} instance that represents the given
	 * attachment.
	 * 
	 * @param attachment
	 *            the represented attachment.
	 * @return the newly created instance.
	 */
	public AttachmentFile createAttachment(final Attachment attachment) {
		// The attachment id becomes the file's name, but fetchAttachment ignores its argument and
		// uses the captured attachment. Content is only loaded when prepareFile runs.
		return new AttachmentFile(attachment.getAttachmentId()) {
			@Override AttachmentContent fetchAttachment(String aname)
					throws Exception {
				return attachmentsProvider.getAttachmentContent(attachment);
			}
		};
	}

	public List<AttachmentFile> listAttachments() {
		List<AttachmentFile> result = new ArrayList<AttachmentFile>();
		// Produces one file per menu bar attachment, in menu order. Nothing is fetched yet, so an
		// empty menu bar gives an empty list.
		for (Attachment attachment : formData.getMenuBar().getAttachments()) {
			result.add(createAttachment(attachment));
		}
		return result;
	}

	/**
	 * Create a new {@link AttachmentBase} instance for the form data.
	 * 
	 * @param writeHeader
	 *            whether a header is written.
	 * @return the newly created instance.
	 */
	public AttachmentBase createPrintContext(boolean writeHeader) {
		// An anonymous subclass maps each abstract hook to a stored field. The objects returned
		// are the ones passed to the constructor, not copies made here.
		AttachmentBase result = new AttachmentBase(formData) {
			@Override protected FormListProvider getHeader() {
				return userData;
			}

			@Override protected FormList getFooter() {
				return infoProvider;
			}

			@Override public String[] getOverrideNames() {
				return languageCodes;
			}

			@Override protected AppConfig getSignature() {
				return appConfig;
			}

			@Override protected PrintOptions getSettings() {
				return session;
			}

			@Override protected AbstractPrintExporter createPdfWriter(AppController formData,
					boolean compact, boolean isAttachment) {
				// compact and isAttachment come from the caller. The exporter's controller state
				// is customised before the writer is returned.
				AbstractPrintExporter writer = PrintProcessor.create(
						formData, locale, appConfig, session, infoProvider,
						userData, attachmentSource, printSettings, compact,
						isAttachment);
				customizeWriter(writer.getController().getState());
				return writer;
			}
		};
		// The header flag is applied after construction, so every instance returned here carries
		// the caller's choice.
		result.setWriteHeader(writeHeader);
		return result;
	}

	/**
	 * @return the appConfig
	 */
	public AppConfig getAppConfig() {
		return appConfig;
	}

	/**
	 * @return the session
	 */
	public PrintOptions getSession() {
		return session;
	}

	/**
	 * @return the formData
	 */
	public ExtendedAppController getFormData() {
		return formData;
	}

	public PrintProcessor createPrinter() {
		// Always compact and never an attachment. Unlike the exporter built in createPrintContext,
		// this one gets no customizeWriter step.
		return PrintProcessor.create(formData, locale, appConfig,
				session, infoProvider, userData, attachmentSource, printSettings, true,
				false);
	}
}
