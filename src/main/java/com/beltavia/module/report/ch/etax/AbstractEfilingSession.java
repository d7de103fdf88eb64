/*
 * Builds and drives an e-filing session for one tax declaration. initialize builds a submission
 * from the form data (stamping the current date first) and adds an attachment entry for each form
 * attachment, plus optional extra-declaration entries and a descriptor. It then creates the
 * session with a fixed timeout, key manager and properties, and applies the server URL. The
 * connection test, send and receipt methods block the calling thread on a shared lock, exposed by
 * getValue, until a listener notifies it. Print contexts and attachment handlers are kept in lists
 * so release can dispose them. initialize must run before any method that uses the session.
 */
package com.beltavia.module.report.ch.etax;

import com.beltavia.efiling.api.model.ClientType;
import com.beltavia.efiling.client.Document2;
import com.beltavia.efiling.client.Efiling;
import com.beltavia.efiling.client.error.AttachmentException;
import com.beltavia.efiling.client.error.EfilingException;
import com.beltavia.efiling.client.model.AttachmentContent;
import com.beltavia.efiling.client.model.AttachmentEntry;
import com.beltavia.efiling.client.model.ColorInfo;
import com.beltavia.efiling.client.model.Label;
import com.beltavia.efiling.client.model.LogLevel;
import com.beltavia.efiling.client.model.ReceiptCallback;
import com.beltavia.efiling.client.model.Submission;
import com.beltavia.efiling.client.model.SubmissionBuilder;
import com.beltavia.efiling.client.model.TransmissionListener;
import com.beltavia.jtax.attachments.Attachment;
import com.beltavia.jtax.barcode2.Labeled;
import com.beltavia.jtax.declaration.AbstractPdfOfTaxDeclarationProvider;
import com.beltavia.jtax.declaration.AttachmentData;
import com.beltavia.jtax.declaration.AttachmentProvider;
import com.beltavia.jtax.declaration.DeclarationInfo;
import com.beltavia.jtax.declaration.DescriptorSource;
import com.beltavia.jtax.declaration.NamedCode;
import com.beltavia.jtax.listing.PrintOptions;
import com.beltavia.jtax.ui.listing.printing.FormListFilter;
import com.beltavia.jtax.tree.view.AppController;
import com.beltavia.jtax.util2.TextUtils;
import com.beltavia.jtax.print.job.AttachmentBase;
import com.beltavia.jtax.print.job.AttachmentFile;
import com.beltavia.jtax.print.job.PrintJobFactory;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Implementation of an e-filing session. */
public abstract class AbstractEfilingSession implements DeclarationInfo {

	private static final Logger LOGGER = LoggerFactory.getLogger(AbstractEfilingSession.class);

	/**
	 * Milliseconds passed to the session's setTimeout when the session is created.
	 */
	private static final int TIMEOUT_MILLIS = 5000;

	private String taxpayerId;
	/**
	 * Null until initialize has run; getCode and isReadOnly check for this and return fallback
	 * values.
	 */
	private ColorInfo session;
	private PrintJobFactory provider;
	private String serverUrl;
	
	/**
	 * Monitor shared with the listeners through getValue: blocking calls wait on it and the
	 * listeners call notifyAll on it.
	 */
	private final Object lock;
	private final ClientType filter;
	private final KeyManager keyManager;

	/**
	 * May be null; when non-empty it is copied into the session's properties.
	 */
	private final Map<String, String> properties;

	/**
	 * Every print context created through createAttachmentProvider, kept so release can dispose
	 * them.
	 */
	private List<AttachmentBase> attachmentProviders;
	/**
	 * Handlers made by createAttachments; the list is replaced on each call.
	 */
	private List<AttachmentFile> attachmentHandlers;

	/**
	 * Constructor.
	 * 
	 * @param provider provides PDF documents;
	 * @param taxpayerId taxpayer identifier;
	 * @param keyManager key manager;
	 * @param filter client type;
	 * @param properties initial properties for submission;
	 */
	public AbstractEfilingSession(PrintJobFactory provider, String taxpayerId, KeyManager keyManager, ClientType filter, Map<String, String> properties) {
		this.provider = provider;
		this.taxpayerId = taxpayerId;
		this.filter = filter;
		this.keyManager = keyManager;
		this.properties = properties;
		lock = new Object();
	}

	/**
	 * Gets a print context from the provider and records it for release; the list is created
	 * lazily on first use.
	 */
	private AttachmentBase createAttachmentProvider(boolean isNewInstance) {
		if (attachmentProviders == null)
			attachmentProviders = new ArrayList<AttachmentBase>();
		AttachmentBase result = provider.createPrintContext(isNewInstance);
		attachmentProviders.add(result);
		return result;
	}

	/**
	 * Initializes session with given language.
	 * 
	 * @param language current application language.
	 */
	public void initialize(Locale language) throws EfilingException {
		// The print context created here with isNewInstance false is used for both the submission
		// and the descriptor.
		session = createSession(taxpayerId, provider.getFormData(), provider.getSession(), createAttachmentProvider(false), language);
		// A test URL in the settings (BASE_URL_FOR_TEST) replaces the URL set through setServerUrl.
		String testUrl = provider.getAppConfig().getSubmissionUrl();
		// The URL from setServerUrl is used only if it was set before this call; afterwards a new
		// URL needs applyServerUrl.
		applyServerUrl(TextUtils.isNotBlank(testUrl) ? testUrl : serverUrl);
		// With debug trace enabled in the app config, the session logs at every level.
		if (provider.getAppConfig().isDebugTrace())
			session.setLogLevel(LogLevel.all);
	}

	/**
	 * Sets the server URL.
	 * 
	 * @param url server URL. 
	 */
	public void setServerUrl(String url) {
		// Only stores the URL; it is read by the next initialize.
		serverUrl = url;
	}

	/**
	 * Entries are added in this order: form attachments indexed from 0, then extra attachments
	 * numbered after the highest index so far, then the descriptor. The session is created only
	 * after all of them.
	 */
	private ColorInfo createSession(String tin, AppController formData, PrintOptions session, AbstractPdfOfTaxDeclarationProvider attachmentsProvider, Locale language) throws EfilingException {
		SubmissionBuilder builder = Efiling.createBuilder(createSubmission(tin, formData, session, attachmentsProvider));

		// Attach files.
		for (AttachmentEntry attachment : createAttachments(formData))
			builder.addAttachment(attachment);

		// Extra declarations
		AttachmentProvider extra = getExtraDeclaration();
		if (extra != null)
			for (AttachmentEntry attachment : createExtraAttachments(extra, getMaxIndex(builder.getAttachments()))) {
				try {
					// Each extra entry is prepared before it is added; an IOException is wrapped
					// into an AttachmentException naming the entry and aborts session creation.
					attachment.prepare();
				} catch (IOException ex) {
					throw new AttachmentException(attachment, ex);
				}
				builder.addAttachment(attachment);
			}
		
		// Attach descriptor.
		DescriptorSource descriptor = new DescriptorSource(attachmentsProvider);
		builder.addDescriptor(descriptor);

		// Swiss locale of the current language.
		Locale eFilingLanguage = new Locale(language.getLanguage(), "CH");
		ColorInfo result = Efiling.createSession(builder, getTitle(), getSubtitle(), filter, eFilingLanguage);
		result.setTimeout(TIMEOUT_MILLIS);
		result.setKeyManager(keyManager);

		// putAll overwrites any session property that has the same key.
		if (properties != null && !properties.isEmpty())
			result.getProperties().putAll(properties);

		return result;
	}

	private Submission createSubmission(String tin, AppController formData, PrintOptions session, AbstractPdfOfTaxDeclarationProvider attachmentsProvider) throws EfilingException {
		// The business number is the code of the subclass's signature provider.
		String businessNumber = getSignatureProvider().getCode();
		int formCode = provider.getAppConfig().getModule().getId();
		String calendarYear = String.valueOf(provider.getAppConfig().getTaxYear());

		// Runs before Efiling.createSubmission, so any change it makes to the form data comes
		// before the submission is built.
		stampSubmissionDate(formData, session);

		return Efiling.createSubmission(calendarYear, tin, formCode, businessNumber, getBarcodeContent(formData), attachmentsProvider);
	}

	/** Returns signature provider. */
	protected abstract NamedCode getSignatureProvider();

	/** Puts current date into the form. */
	private void stampSubmissionDate(AppController formData, PrintOptions session) {
		// Day, month and four-digit year, each separated by a dot.
		SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
		String currentDate = sdf.format(new Date());
		String userName = formData.getUserName();
		// Only non-blank names are trimmed; a null or blank name is passed on unchanged.
		if (TextUtils.isNotBlank(userName))
			userName = userName.trim();
		FormListFilter.appendLabel(formData, session, userName, currentDate, true);
	}

	private String getBarcodeContent(AppController formData) {
		Labeled fsBarcode = formData.getProjectStore();
		// Stays empty when the form has no barcode store or when reading its label throws; the
		// failure is logged, not propagated.
		String result = "";
		if (fsBarcode != null)
			try {
				result = fsBarcode.getLabel();
			} catch (Exception ex) {
				LOGGER.error("Unable to get content of barcode: ", ex);
			}
		return result;
	}

	/** Creates attachments for each document that will be sent to the tax office. */
	private List<AttachmentEntry> createAttachments(AppController formData) throws EfilingException {
		attachmentHandlers = new ArrayList<AttachmentFile>();
		List<AttachmentEntry> result = new ArrayList<AttachmentEntry>();
		// Indexes follow the attachment list order, starting at 0 and increasing by one per
		// attachment.
		int index = 0;
		for (Attachment attachment : formData.getMenuBar().getAttachments()) {
			String fileName = attachment.getAttachmentId();
			AttachmentFile handler = provider.createAttachment(attachment);
			attachmentHandlers.add(handler);

			Label fileLabel = buildAttachmentMeta(attachment);
			
			AttachmentEntry child = null;
			try {
				child = Efiling.createAttachment(fileName, index++, fileLabel, (AttachmentContent) handler);
				child.setFileName(attachment.getFileName());
				child.setTimestamp(attachment.getFileTimestamp());
				child.setSize(attachment.getFileSize());
			} catch (EfilingException e) {
				LOGGER.warn("Failed to submit attachment. File name: '" + attachment.getFileName() + "'.");
				throw e;
			}
			result.add(child);
		}
		return result;
	}

	/**
	 * Builds a label chain of topic, then subtopic, then description. Each level is added only if
	 * the one above it is non-blank. For example, a topic "A" with a blank subtopic and
	 * description "D" gives just "A". A blank topic gives the fixed fallback label. If label
	 * creation fails, whatever was built so far is returned, which may be null.
	 */
	private Label buildAttachmentMeta(Attachment attachment) {
		Label result = null;
		try {
			if (TextUtils.isNotBlank(attachment.getTopic())) {
				result = Efiling.createLabel(attachment.getTopic());
				if (TextUtils.isNotBlank(attachment.getSubTopic())) {
					Label child = Efiling.createLabel(attachment.getSubTopic());
					result.addChild(child);
					if (TextUtils.isNotBlank(attachment.getDescription())) {
						StringBuffer builder = new StringBuffer();
						builder.append(attachment.getDescription());
						child.addChild(Efiling.createLabel(builder.toString()));
					}
				}
			}
			if (result == null)
				result = Efiling.createLabel("Attachment.without name!");
		} catch (EfilingException ex) {
			LOGGER.warn("Unexpected.", ex);
		}
		return result;
	}

	/** Applies the server URL to the session. */
	public void applyServerUrl(String serviceUrl) throws EfilingException {
		try {
			// A malformed URL is only logged, so callers do not see it; other EfilingExceptions
			// propagate.
			session.setServerUrl(serviceUrl);
		} catch (MalformedURLException ex) {
			LOGGER.warn("eFiling. Unable to set server URL.", ex);
		}
	}

	@Override
	public boolean isAttached() {
		return true;
	}

	@Override
	public boolean isSigned() {
		return true;
	}

	@Override
	public String getCode() {
		// Returns an empty code before initialize has run.
		if (session == null) {
			LOGGER.warn("Session is not initialized!");
			return "";
		}
		return session.getId();
	}

	@Override
	public Object getValue() {
		// Listeners fetch this lock in their constructors so that they notify the same object this
		// class waits on.
		return lock;
	}

	@Override
	public boolean isReadOnly() {
		if (session == null) {
			LOGGER.warn("Session is not initialized!");
			return false;
		}
		// The connection test is started only while no result is stored; once a result exists,
		// later calls reuse it.
		if (session.getConnectionTestResult() == null) {
			// The lock is held while the test starts, so the callback's notifyAll, which also
			// needs the lock, cannot run until waitForEvent releases the lock by waiting.
			synchronized (lock) {
				if (!session.startConnectionTest(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						synchronized (lock) {
							lock.notifyAll();
						}
					}
				})) {
					LOGGER.warn("Unable to start testing connection!");
					return false;
				}
				waitForEvent();
			}
		}
		// The result can still be null here if the wait was interrupted or the test ended without
		// a result; both cases return false.
		Boolean result = session.getConnectionTestResult();
		if (result == null) {
			LOGGER.warn("Unable to test connection!");
			return false;
		}
		return result;
	}

	/**
	 * Blocks until some thread calls notifyAll on the lock; re-entering the lock is allowed
	 * because Java monitors are reentrant. An interrupt is logged and swallowed, and the method
	 * then returns normally.
	 */
	private void waitForEvent() {
		synchronized (lock) {
			try {
				lock.wait();
			} catch (InterruptedException ex) {
				LOGGER.warn("waitForEvent: unexpected", ex);
			}
		}
	}

	/** Sends declaration to the server. */
	@Override
	public boolean execute(TransmissionListener listener) {
		// Returns true only after sending started and the lock was notified. The listener must be
		// built from this declaration so that it shares the lock, which is held until waitForEvent
		// waits, so the listener cannot notify before.
		synchronized (lock) {
			if (session.send(listener)) {
				waitForEvent();
				return true;
			}
		}
		return false;
	}

	/** Receives receipt about declaration. */
	@Override
	public boolean execute(ReceiptCallback holder) {
		synchronized (lock) {
			// Same pattern as sending: a ReceiptListener built from this declaration notifies the
			// lock when the receipt id or an error arrives.
			if (session.requestReceipt(holder)) {
				waitForEvent();
				return true;
			}
		}
		return false;
	}

	/** Returns print job to generate data for the transmission. **/
	@Override
	public AbstractPdfOfTaxDeclarationProvider getProvider() {
		// Each call creates a new print context with isNewInstance true and records it for
		// disposal.
		return createAttachmentProvider(true);
	}

	@Override
	public void release() {
		try {
			// An exception stops disposal of the rest of this list, but the handler list below is
			// still attempted.
			for (AttachmentBase attachmentProvider : attachmentProviders)
				attachmentProvider.dispose();
		} catch (Exception ex) {
			LOGGER.warn("dispose: failed to dispose attachmentsProvider", ex);
		}
		try {
			for (AttachmentFile handler : attachmentHandlers)
				handler.dispose();
		} catch (Exception ex) {
			LOGGER.warn("dispose: failed to dispose attachmentsProvider", ex);
		}
	}

	/** Returns the title of the transmission. */
	@Override
	public String getTitle() {
		// Produces "eTax-" followed by the tax year, a dash and the module code.
		StringBuffer result = new StringBuffer("eTax");
		result.append("-");
		result.append(provider.getAppConfig().getTaxYear());
		result.append("-");
		result.append(provider.getAppConfig().getModuleCode());
		return result.toString();
	}

	/** Returns the subtitle of the transmission. */
	@Override
	public String getSubtitle() {
		return provider.getAppConfig().getAppTypeName();
	}

	/**
	 * Provides access to extra declaration that will be added to the sending. Default implementation returns null.
	 * 
	 * @return extra declaration that will be added to the sending. Default implementation returns null.
	 */
	protected AttachmentProvider getExtraDeclaration() {
		// Subclasses override this to add ZIP_ECH_0119 or ZIP_ECH_0119_DUMMY_XML data to the
		// sending.
		return null;
	}
	
	private int getMaxIndex(AttachmentEntry[] attachments) {
		// Starts at 0, so an empty array yields 0.
		int result = 0;
		for (AttachmentEntry each : attachments)
			result = Math.max(result, each.getIndex());
		return result;
	}
	
	/**
	 * Only the two eCH-0119 content types become entries: the ZIP type through createZipAttachment
	 * and the dummy-XML type through createAttachment. Any other type is logged and skipped
	 * without using an index. Pre-increment gives the first entry lastIndex + 1. Every entry is
	 * stamped with the current time, and any failure is wrapped into an EfilingException that
	 * stops the loop.
	 */
	private List<AttachmentEntry> createExtraAttachments(AttachmentProvider attachmentProvider, int lastIndex) throws EfilingException {
		List<AttachmentEntry> result = new ArrayList<AttachmentEntry>();
		int index = lastIndex;
		for (AttachmentData attachment: attachmentProvider.listAttachments())
			if (AttachmentData.ContentType2.ZIP_ECH_0119.equals(attachment.getContentType())) {
				AttachmentEntry child = null;
				try {
					Label fileLabel = Efiling.createLabel("EXTRA-TAX-DECLARATION-DATA");
					AttachmentContent handler = new Document2(attachment.openStream());
					child = Efiling.createZipAttachment("EXTRA-TAX-DECLARATION-DATA", ++index, fileLabel, handler);
					child.setFileName(attachment.getCode());
					child.setTimestamp(new Timestamp(new Date().getTime()));
					child.setSize(attachment.getSize());
					result.add(child);
				} catch (Exception ex) {
					String errorMessage = "Failed to add extra attachment of type '" + attachment.getContentType().name() + "'.";
					LOGGER.warn(errorMessage, ex);
					throw new EfilingException(errorMessage, ex);
				}
			} else if (AttachmentData.ContentType2.ZIP_ECH_0119_DUMMY_XML.equals(attachment.getContentType())) {
				AttachmentEntry child = null;
				try {
					Label fileLabel = Efiling.createLabel("EXTRA-TAX-DECLARATION-DATA");
					AttachmentContent handler = new Document2(attachment.openStream());
					child = Efiling.createAttachment("EXTRA-TAX-DECLARATION-DATA", ++index, fileLabel, handler);
					child.setFileName(attachment.getCode());
					child.setTimestamp(new Timestamp(new Date().getTime()));
					child.setSize(attachment.getSize());
					result.add(child);
				} catch (Exception ex) {
					String errorMessage = "Failed to add extra attachment of type '" + attachment.getContentType().name() + "'.";
					LOGGER.warn(errorMessage, ex);
					throw new EfilingException(errorMessage, ex);
				}
			} else 
				LOGGER.warn("Extra attachment type '{}' is not yet supported.", attachment.getContentType().name());
		
		return result;
	}
	
}
