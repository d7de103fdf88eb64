/*
 * Configures printing and online submission of SZ tax forms through the hooks of
 * AbstractEgPrinter. configurePrint builds the data set with ReportFactory from the current print
 * purpose and debug flag, then hands it to preparePrint. The other overrides supply a resource
 * loader, the locale list, app and render settings, a print engine, a post-processor and form-code
 * filters. generateOutput first checks the personal identifiers. It then submits through an
 * e-filing session, queries the receipt and prints the listing, secondary and optional report
 * streams. renderSummary writes the barcode text alone, or a zip that also holds the XML payload.
 * restoreAnchorsCatalog must be called before generateOutput, which reads the stored URL.
 */
package com.beltavia.module.report.sz;

import com.beltavia.core.domain.expression.util.ModuleCode;
import com.beltavia.efiling.api.error.AbstractMessageException;
import com.beltavia.efiling.api.error.FileException;
import com.beltavia.efiling.api.model.ClientType;
import com.beltavia.efiling.api.model.FileInfo;
import com.beltavia.tax.messages2.ErrorMessages;
import com.beltavia.jtax.config.AppConfig;
import com.beltavia.jtax.value.StringValueId;
import com.beltavia.jtax.barcode2.DocumentContext;
import com.beltavia.jtax.barcode2.DocumentSink;
import com.beltavia.jtax.barcode2.Labeled;
import com.beltavia.jtax.datamodel.node.Root;
import com.beltavia.jtax.declaration.AttachmentProvider;
import com.beltavia.jtax.declaration.DocumentInfo;
import com.beltavia.jtax.declaration.NamedCode;
import com.beltavia.jtax.declaration.ResultStatus;
import com.beltavia.jtax.declaration.TransferSettings;
import com.beltavia.jtax.listing.PrintOptions;
import com.beltavia.jtax.tree.view.AppController;
import com.beltavia.jtax.tree.view.ExtendedAppController;
import com.beltavia.jtax.util2.IoUtils;
import com.beltavia.jtax.util2.TextUtils;
import com.beltavia.jtax.print.job.PrintException;
import com.beltavia.jtax.print.job.PrintJobFactory;
import com.beltavia.jtax.print.job.TimeLimitParser;
import com.beltavia.jtax.print.AbstractEgPrinter;
import com.beltavia.jtax.print.ResourceLoader;
import com.beltavia.jtax.print.PrintMode;
import com.beltavia.jtax.print.data.DataMarker;
import com.beltavia.jtax.print.data.PrintDataSource;
import com.beltavia.jtax.print.data.TypedDataMap;
import com.beltavia.module.SZ.dossier.FormattedCode;
import com.beltavia.module.SZ.forms.FormCodes;
import com.beltavia.module.SZ.forms.ReportFactory;
import com.beltavia.module.SZ.forms.PersonalDataReader;
import com.beltavia.module.SZ.forms.TaxFormFields;
import com.beltavia.module.SZ.print.TaxFormPrintout;
import com.beltavia.module.SZ.submission.xml.XmlSubmission;
import com.beltavia.module.report.ch.etax.AbstractEfilingSession;
import com.beltavia.module.report.ch.etax.ReceiptListener;
import com.beltavia.module.report.ch.etax.ResponseListener;
import com.beltavia.module.report.swiss.forms.FormsPrintData;
import com.beltavia.module.report.ch.util.ReportFileNames;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Report generation job.
 *
 */
public class SzPrintJob extends AbstractEgPrinter
{

    private static final Logger logger = LoggerFactory.getLogger(SzPrintJob.class);

    /**
     * Set once in the constructor and only exposed through getDate.
     */
    private final Date date;
    /**
     * The server URL.
     */
    private String submissionUrl;
    /**
     * Read by configurePrint through isDebug and passed straight to TaxFormPrintout, so setDebug
     * must be called before those steps to take effect.
     */
    private boolean debug;

    public SzPrintJob(Locale locale, String purpose, Date date)
    {
        super(ModuleCode.SZ, purpose, locale);
        this.date = date;
    }

    public Date getDate()
    {
        return date;
    }

    /**
     * Only stores and logs the URL. generateOutput passes this field to the session's
     * setServerUrl, so without this call that value is null.
     */
    public void restoreAnchorsCatalog(String submissionUrl)
    {
        this.submissionUrl = submissionUrl;
        logger.info("SubmissionURL: " + this.submissionUrl);
    }

    public boolean isDebug()
    {
        return debug;
    }

    public void setDebug(boolean debug)
    {
        this.debug = debug;
    }

    /**
     * Builds a new loader on each call. It opens the same classpath resource for every requested
     * name and ignores the name except for logging.
     */
    @Override
    public ResourceLoader getDataSource()
    {
        return new ResourceLoader()
        {
            public InputStream openResource(String resourceName) throws IOException
            {
                logger.info("Provide dummy content for attachment: " + resourceName);

                return SzPrintJob.class.getResourceAsStream("/Dummy-Attachment.pdf");
            }
        };
    }

    /**
     * Returns a fresh one-element array holding German on each call.
     */
    protected Locale[] getLocales()
    {
        return new Locale[]
            {
                new Locale("de")
        };
    }

    public String getTitlePrefix()
    {
        return "eTax.SZ " + getSettings().getTaxYear();
    }

    protected void configureSettings(AppConfig settings)
    {
        settings.setShowHidden(true);
        settings.setPreviewMode(true);
    }

    protected void configureRenderConfig(PrintOptions printOptions)
    {
        printOptions.setPrintHeader(true);
        printOptions.setInvertColors(true);
        printOptions.setScaleFactor(1.0);
        printOptions.setPrintFooter(false);
        printOptions.setSecondPositionMode(PrintOptions.PositionMode.POSITION_AFTER_FORM);
        printOptions.setShowRevision(false);
        printOptions.setPrintHeadings(true);
        printOptions.setPrintBlankLines(true);
    }

    /**
     * Wraps the form data in a FormsPrintData whose table filters are limited to the
     * loss-offsetting table. The online state and a fixed true flag are passed to the superclass
     * constructor.
     */
    @Override
    protected PrintDataSource createPrintEngine(int pageNumber, boolean maskTextFields,
            TypedDataMap formData, DataMarker result) throws Exception
    {
        FormsPrintData fpd = new FormsPrintData(pageNumber, maskTextFields, isOnline(), true,
                formData, getPrintData())
            {
                @Override
                protected StringValueId[] getTableFilters()
                {
                    return new StringValueId[]
                        {
                            TaxFormFields.BaFields.tbLossOffsetting
                    };
                }
            };

        // The dirty flag keeps the raw data, which the dynamic forms' XML source reads back later.
        fpd.setStrict(true);
        // the raw data is kept: the dynamic forms' XML source (ReportFactory) reads it back
        fpd.setDirty(true);
        fpd.setResult(result);

        return fpd;
    }

    /**
     * The data set depends on getPrintPurpose and isDebug, so the purpose and debug flag must be
     * set first. The barcode table tag is passed to preparePrint as excluded.
     */
    public void configurePrint(int currentPage, boolean showQuestions) throws Exception
    {
        ReportFactory factory = new ReportFactory();
        StringValueId[] excludedTags = new StringValueId[]
            {
                TaxFormFields.BcFields.barcodeTable
        };
        preparePrint(currentPage, showQuestions,
                factory.buildDataSet(this, currentPage, showQuestions, getPrintPurpose(), isDebug()),
                excludedTags);
    }

    protected DocumentSink createPostProcessor(ExtendedAppController tax, Root ds,
            DocumentContext context, PrintMode mode)
    {
        return new TaxFormPrintout(tax, ds, context, mode, debug);
    }

    protected boolean isInteractive()
    {
        return true;
    }

    /**
     * Each of these four filters returns one FormCodes set: codes A, codes C, the SbVo codes and
     * codes D.
     */
    public String[] getSecondaryFilter()
    {
        return FormCodes.getCodesA();
    }

    public String[] getAlternateFilter()
    {
        return FormCodes.getCodesC();
    }

    public String[] getExcludedNames()
    {
        return FormCodes.getSbVoCodes();
    }

    public String[] getExcludedNamesForPrint()
    {
        return FormCodes.getCodesD();
    }

    /**
     * The name is the controller's version. The code is computed again on every getCode call from
     * the row count, tax year, declaration value and tax case, so it reflects the data at the
     * moment the session asks for it.
     */
    private NamedCode createContentSource(final AppController tax)
    {
        return new NamedCode()
            {
                @Override
                public String getName()
                {
                    return tax.getVersion();
                }

                @Override
                public String getCode()
                {

                    String code = new FormattedCode(tax.getRowCount()).buildReference(SzPrintJob.this.getSettings()
                            .getTaxYear(), PersonalDataReader.getTaxDeclarationValue(tax),
                            PersonalDataReader.getTaxCase(tax));

                    return code;
                }
            };
    }

    public int getMaxLineLength()
    {
        return 48;
    }

    /**
     * Collects all validation errors before giving up, so the user sees every missing field in one
     * message. Only then does it open a session, submit, query the receipt and print. Every path
     * out of the try block, thrown or returned, releases the session if it was created.
     */
    @Override
    protected TransferSettings generateOutput(PrintJobFactory factory, OutputStream listing, OutputStream sbVo,
            OutputStream rb, Locale locale) throws Exception
    {
        String persId = PersonalDataReader.getTaxDeclarationValue(factory.getFormData());
        String accessCode = PersonalDataReader.getAccessCode(factory.getFormData());
        String formId = PersonalDataReader.getTaxDeclarationId(factory.getFormData());
        String taxCase = PersonalDataReader.getTaxCase(factory.getFormData());

        List<String> errors = new ArrayList<String>();

        if (TextUtils.isBlank(persId))
        {
            errors.add("Die PID Nummer (PID-Nr.) fehlt (Personen & Haushalt - Stammdaten).");
        }

        if (TextUtils.isBlank(accessCode))
        {
            errors.add("Der Zugangscode fehlt (Personen & Haushalt - Stammdaten).");
        }

        // The form ID must be eight or more digits and nothing else: "12345678" passes, while
        // "1234567" (seven digits) and "1234567A" fail.
        if (TextUtils.isBlank(formId))
        {
            errors.add("Die Formular-ID fehlt (Personen & Haushalt - Stammdaten).");
        }
        else if (!formId.matches("^\\d{8,}$"))
        {
            errors
            .add("Die Formular-ID muss mindestens 8 Zeichen lang sein und darf nur Ziffern enthalten (Personen & Haushalt - Stammdaten).");
        }

        if (TextUtils.isBlank(taxCase))
        {
            errors.add("Die Fall-ID fehlt (Personen & Haushalt - Stammdaten).");
        }

        // Message layout is a header, a blank line, then one bulleted line per error.
        if (errors.size() > 0)
        {
            StringBuffer text = new StringBuffer();
            text.append("Die Online-Übermittlung ist nicht möglich.");
            text.append("\n");
            for (String error : errors)
            {
                text.append("\n");
                text.append("• " + error);
            }
            throw new PrintException(text.toString());
        }
        else
        {
            // Build person extras
            Map<String, String> personExtras = new HashMap<String, String>();
            personExtras.put("accessCode", accessCode);
            personExtras.put("persid", persId);
            personExtras.put("taxCase", PersonalDataReader.getTaxCase(factory.getFormData()));

            // Build signature provider
            final NamedCode signatureProvider = createContentSource(getDocument());

            // Starts as null so the finally block can tell whether construction got far enough to
            // need a release.
            AbstractEfilingSession engine = null;

            try
            {
                try
                {
                    // The anonymous subclass supplies the XML declaration for the tax year, PID
                    // and form ID, plus the signature provider built above.
                    engine = new AbstractEfilingSession(factory, "NP", null, ClientType.standard,
                            personExtras)
                    {
                        @Override
                        protected AttachmentProvider getExtraDeclaration()
                        {
                            return new XmlSubmission(SzPrintJob.this.getSettings().getTaxYear(), persId, formId);
                        }

                        @Override
                        protected NamedCode getSignatureProvider()
                        {
                            return signatureProvider;
                        }

                    };
                    engine.setServerUrl(this.submissionUrl);
                    engine.initialize(locale);
                }
                catch (AbstractMessageException ex)
                {
                    // A FileException becomes a user message naming the file's id, name, creation
                    // time (dd.MM.yyyy HH:mm) and size in KB. Any other message exception is
                    // rethrown with its localized text.
                    if (ex instanceof FileException)
                    {
                        FileException fex = (FileException) ex;

                        logger.warn("Failed to create data sender.", fex);

                        FileInfo fi = fex.getFileInfo();
                        String text = MessageFormat
                                .format(
                                        "Der Beleg kann nicht gelesen werden. \\nID: {0}, \\nDateiname: {1}, \\nerstellt am: {2}, \\nGrösse: {3} KB.\\n\\nBitte diesen Beleg ersetzen.",
                                        fi.getId(), fi.getFileName(),
                                        new SimpleDateFormat("dd.MM.yyyy HH:mm").format(fi.getCreationDate()),
                                        fi.getSizeKb()
                                );

                        throw new PrintException(text);
                    }
                    else
                    {
                        logger.warn("Unexpected submission exception.", ex);

                        throw new PrintException(ex.getLocalizedMessage());
                    }
                }

                // After initialize, a session that is not read-only is treated as a failed
                // connection, and its code is reported as the error text.
                if (!engine.isReadOnly())
                {
                    String text = engine.getCode();

                    throw new PrintException("Verbindung zum Server fehlgeschlagen. Fehlertext: " + text);
                }

                // Do actual submission
                ResponseListener listener = new ResponseListener(engine);

                // If execute returns false or yields no status, control falls through to the
                // generic failure thrown after this block.
                if (engine.execute(listener))
                {
                    ResultStatus status = listener.getResult();

                    if (status != null)
                    {
                        if (status.isFailed())
                        {
                            // A blank text from the message table falls back to the server's own
                            // error message.
                            ErrorMessages msg = new ErrorMessages();
                            String text = msg.messageFor(status.getErrorCode(), status.getErrorMessage());

                            if (TextUtils.isBlank(text))
                            {
                                // Retrieve message from server
                                text = status.getErrorMessage();
                            }

                            throw new PrintException(text);
                        }
                        else
                        {
                            // The project store's value becomes the recipient of the stored
                            // transfer settings.
                            String recipient = factory.getFormData().getProjectStore().getValue();

                            // Store transfer settings
                            final TransferSettings info = new TransferSettings();

                            // The deadline starts as the server timestamp and is replaced only if
                            // the receipt query below succeeds and returns a receipt id.
                            info.setMode(TransferSettings.DeliveryMode.TIME_LIMITED);
                            info.setReceiptRequired(true);
                            info.setDeadline(status.getTimestamp());
                            info.setTransferId(status.getReference());
                            info.setRecipient(recipient);

                            ReceiptListener queryStatus = new ReceiptListener(engine);

                            // A failed receipt query is only logged. The submission still counts
                            // as successful and keeps the server timestamp as its deadline. A
                            // server error also ends execute with true, with no receipt.
                            if (engine.execute(queryStatus) && queryStatus.getReceiptId() != null)
                            {
                                // Store fetched deadline

                                Date timeDate = TimeLimitParser.parseTimeLimit(queryStatus.getReceiptId()).getLatestTransferAt();
                                info.setDeadline(timeDate);
                            }
                            else
                            {
                                String text = "Failed to query data transfer status. Code: "
                                            + queryStatus.getErrorCode() + ". Message: "
                                            + queryStatus.getErrorMessage() + ".";
                                Exception ex = new Exception(text);
                                logger.warn("Failed to query data transfer status.", ex);
                            }

                            // The transfer settings are placed into the form data before any of
                            // the output streams are printed.
                            factory.getFormData().setSelectionModel(info);

                            printWithFlag(listing, false);

                            printSecondary(sbVo);

                            // rb is optional. lastTransferId is set only when a report stream is
                            // given and the optional report printed: the transfer it reports on.
                            if (rb != null)
                            {
                                String lastCode = printOptionalReport(rb) ? status.getReference() : null;

                                info.setLastTransferId(lastCode);
                            }

                            return info;
                        }
                    }
                }

                // Reached when execute returns false or the listener has no status.
                throw new PrintException("Übermittlung fehlgeschlagen. Fehlertext: " + engine.getCode());
            }
            finally
            {
                if (engine != null)
                {
                    engine.release();
                }
            }
        }
    }

    /**
     * Validates the PID and form ID, then writes either a zip or plain text to os and describes it
     * in a DocumentInfo. Every exception inside the try, including PrintExceptions thrown there,
     * is logged and rethrown as a new PrintException.
     */
    @Override
    protected DocumentInfo renderSummary(PrintJobFactory factory, OutputStream os, Locale locale) throws Exception
    {
        final String persId = PersonalDataReader.getTaxDeclarationValue(factory.getFormData());
        final String formId = PersonalDataReader.getTaxDeclarationId(factory.getFormData());

        if (TextUtils.isBlank(persId))
        {
            throw new PrintException("Übermittlung fehlgeschlagen. 'PID-Nr.' fehlt.");
        }

        if (TextUtils.isBlank(formId))
        {
            throw new PrintException("Übermittlung fehlgeschlagen. 'Formular-ID' fehlt.");
        }

        try
        {
            // The label holds the barcode text written to the output; the value is the owner name
            // recorded in the DocumentInfo.
            Labeled labeled = factory.getFormData().getProjectStore();
            String entry = labeled.getLabel();
            String ownerName = labeled.getValue();

            // Check if XML payload is available
            XmlSubmission handler = new XmlSubmission(getSettings().getTaxYear(), persId, formId);

            String payLoad = handler.buildPayload();

            // A null payload selects the plain-text branch, which writes only the barcode text.
            if (payLoad != null)
            {

                // Create zip file containing the barcode and the XML content
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ZipOutputStream zos = new ZipOutputStream(bos);

                // Both entries share the prefix and PID. With prefix P and PID 123 the entries are
                // P123.txt and P123.xml, and the description below is P123.zip.
                ZipEntry zipEntry = new ZipEntry(ReportFileNames.getFilePrefix(getSettings()) + persId + ".txt");
                zos.putNextEntry(zipEntry);

                byte[] bytes = entry.getBytes(Charset.forName("UTF-8"));
                zos.write(bytes);
                zos.closeEntry();

                zipEntry = new ZipEntry(ReportFileNames.getFilePrefix(getSettings()) + persId + ".xml");
                zos.putNextEntry(zipEntry);

                bytes = payLoad.getBytes(Charset.forName("UTF-8"));
                zos.write(bytes);
                zos.closeEntry();

                // Finish ZIP file

                zos.close();
                bos.close();

                // Create document info object
                DocumentInfo info = new DocumentInfo();
                info.setOwnerName(ownerName);
                info.setDate(new Date());
                // The title field carries the MIME type of what is written to os.
                info.setDocumentTitle("application/zip");
                info.setDescription(ReportFileNames.getFilePrefix(getSettings()) + persId + ".zip");

                // Deliver data to output stream
                try
                {
                    IoUtils.writeBytes(bos.toByteArray(), os);
                }
                catch (IOException ex)
                {
                    logger.warn("Failed to store barcode content to debug result.", ex);
                    throw new PrintException("Failed to store barcode content to debug result. "
                            + ex.getLocalizedMessage());
                }
                finally
                {
                    // The caller's stream is closed here in both branches, whether or not the
                    // write succeeded.
                    os.close();
                }

                return info;
            }
            else
            {
                // Create document info object
                DocumentInfo info = new DocumentInfo();
                info.setOwnerName(ownerName);
                info.setDate(new Date());
                info.setDocumentTitle("text/plain");
                info.setDescription(ReportFileNames.getFilePrefix(getSettings()) + persId + ".txt");

                // Deliver data to output stream
                try
                {
                    IoUtils.writeString(entry, os, "UTF-8");
                }
                catch (IOException ex)
                {
                    logger.warn("Failed to store barcode content to debug result.", ex);
                    throw new PrintException("Failed to store barcode content to debug result. "
                            + ex.getLocalizedMessage());
                }
                finally
                {
                    os.close();
                }

                return info;
            }
        }
        catch (Exception ex)
        {
            logger.error("Unable to get content of barcode: ", ex);
            throw new PrintException("Unable to get content of barcode. " + ex.getLocalizedMessage());
        }
    }

    protected boolean isExportable()
    {
        return true;
    }
}
