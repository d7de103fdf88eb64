/*
 * Dispatches a task request to one of several operations: preview, tax-calculation preview, paper
 * print, submission or debug submission. Each operation returns its PDF or XML output as file
 * attachments on a TaskResult. Every operation runs the same steps. It reads the locale and domain
 * model id, derives the form number and the "-uj" flag, and gets a printer from the subclass's
 * createDocument through prepareDocument. It then loads the data attachment together with any
 * earlier submission, and has the printer write temporary files. When caching is on, printers with
 * the same flag share one PrintStateHolder. Subclasses may also adjust submission printers in
 * configureSubmission.
 */
package com.beltavia.print.task;

import com.beltavia.jtax.declaration.DocumentInfo;
import com.beltavia.jtax.declaration.TransferSettings;
import com.beltavia.jtax.print.AbstractTaxPrinter;
import com.beltavia.jtax.print.PrintMode;
import com.beltavia.jtax.print.PrintStateHolder;
import com.beltavia.jtax.print.ResourceLoader;
import com.beltavia.jtax.print.job.PrintException;
import com.beltavia.jtax.util.ResourceLocator;
import com.beltavia.print.api.Attachment;
import com.beltavia.print.api.TaskException;
import com.beltavia.print.api.TaskHandler;
import com.beltavia.print.api.TaskRequest;
import com.beltavia.print.api.TaskResult;
import com.beltavia.print.api.impl.FileAttachment;
import com.beltavia.print.api.impl.TaskRequestFields;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements base functionality of the print task service.
 */
public abstract class PrintTaskBase implements TaskHandler {

    private static final Logger logger = LoggerFactory.getLogger(PrintTaskBase.class.getName());
    /**
     * These collaborators are injected. This class only stores them and hands them out through its
     * getters.
     */
    private ResourceLocator resourceProvider;
    private ResourceLoader attachmentSource;
    /**
     * Defaults to false, in which case prepareDocument attaches no shared print state.
     */
    private boolean cacheEnabled;

    public void setResourceProvider(ResourceLocator resourceProvider) {
        this.resourceProvider = resourceProvider;
    }

    public void setAttachmentSource(ResourceLoader attachmentSource) {
        this.attachmentSource = attachmentSource;
    }


    /**
     * Per-instance store of print state, consulted only when cacheEnabled is true. Its key depends
     * only on the uj flag, so at most two holders exist, whatever the locale or form number.
     */
    private TaskInfoCache infoCache = new TaskInfoCache();

    public final ResourceLocator getResourceProvider() {
        return resourceProvider;
    }

    public final ResourceLoader getAttachmentSource() {
        return attachmentSource;
    }

    
    /**
     * Supplies a bare printer for the locale and form number. prepareDocument calls this first and
     * only afterwards attaches the state, sets the print mode and runs configurePrint on the
     * result.
     */
    protected abstract AbstractTaxPrinter createDocument(Locale locale, int ste) throws Exception;

    /**
     * Keeps the order create, then state, then purpose, then configurePrint. When caching is on,
     * locale must be non-null because its language feeds the cache key.
     */
    public final AbstractTaxPrinter prepareDocument(
            Locale locale,
            int ste,
            boolean isUj,
            PrintMode mode) throws Exception {

        AbstractTaxPrinter doc = createDocument(locale, ste);

        if (isCacheEnabled()) {
            PrintStateHolder info = infoCache.getOrCreateInfo(locale.getLanguage(), ste, isUj);
            doc.setPrintState(info);
        }
        doc.setPrintPurpose(mode);
        doc.configurePrint(ste, isUj);
        return doc;
    }

    /**
     * Tells whether the domain model id contains the "-uj" marker.
     */
    public boolean hasUjFlag(String domainModelId) {
        // The match is case-sensitive and may occur anywhere in the id. For example, "form-uj-12"
        // gives true and "form-UJ12" gives false. A null id makes Pattern.matcher throw
        // NullPointerException.
        final Pattern pattern = Pattern.compile("-uj");
        Matcher m = pattern.matcher(domainModelId);
        return m.find();
    }

    /**
     * Takes the trailing run of digits, so "decl-uj-07" yields 7. With no trailing digits, as in
     * "decl-uj", it logs and falls back to 1. A digit run beyond int range makes Integer.valueOf
     * throw NumberFormatException.
     */
    public int parseSteTypeNumber(String domainModelId) {
        final Pattern pattern = Pattern.compile("\\d+$");
        Matcher m = pattern.matcher(domainModelId);
        int steTypeNumber = 1;
        if (m.find()) {
            steTypeNumber = Integer.valueOf(m.group(0));
        } else {
            logger.warn("Unable to guess SteTypeNumber from domainModelId: "
                    + domainModelId + ". Using number " + steTypeNumber + ".");
        }
        return steTypeNumber;
    }

    /**
     * All five private operations are reached only through this switch, and each one builds its
     * own printer from the request.
     */
    @Override
    public TaskResult handle(TaskRequest request) {
        try {
            // parseTaskType returns null for an unknown task name. Switching on a null enum then
            // throws NullPointerException, which the generic catch below wraps.
            final PrintMode op = TaskMapper.parseTaskType(request);
            switch (op) {
                case PRINT_PREVIEW:
                    return printPreview(request);
                case PRINT_TAX_CALCULATION_PREVIEW:
                    return printTaxCalculation(request);
                case PRINT_ON_PAPER:
                    return printOnPaper(request);
                case SUBMISSION:
                    // The "submission" and "submissionDebug" task names both map to SUBMISSION, so
                    // the request's debug marker decides which path runs.
                    if (TaskRequestFields.isDebugSubmission(request)) {
                        return submitDebug(request);
                    }
                    return submit(request);
                default:
                    throw new IllegalArgumentException("Unsupported task");
            }
        } catch (TaskException ex) {
            // TaskException passes through unchanged, keeping messages such as a failed submission
            // in submit. Every other exception is logged and rethrown unchecked.
            throw ex;
        } catch (Exception ex) {
            logger.warn("unexpected", ex);
            throw new RuntimeException(ex);
        }
    }

    /**
     * Writes the alternate rendering into a temporary PDF and returns it as a single preview
     * attachment.
     */
    private TaskResult printPreview(TaskRequest request) throws Exception {

        // todo factor out method to init & load data.
        final Locale locale = TaskRequestFields.getLocale(request);
        final String domainModelId = TaskRequestFields.getDomainModelId(request);
        final int steTypeNumber = parseSteTypeNumber(domainModelId);
        final boolean hasUjFlag = hasUjFlag(domainModelId);

        final AbstractTaxPrinter printer = prepareDocument(locale, steTypeNumber, hasUjFlag, PrintMode.PRINT_PREVIEW);
        // A previous result, when present, is rebuilt into TransferSettings and loaded alongside
        // the data. Otherwise the printer receives null.
        TransferSettings previousSubmission = null;
        TaskResult res = TaskRequestFields.getPreviousResult(request);
        if (res != null) {
            previousSubmission = TaskMapper.buildSubmission(res);
        }
        // Try-with-resources closes the data stream once loading finishes, including when loading
        // throws.
        try (InputStream attachmentStream = TaskRequestFields.getDataAttachment(request).openStream()) {
            printer.loadDocumentWithData(attachmentStream, previousSubmission,
                    null, TaskRequestFields.getLoadOptions(request), TaskRequestFields.getLoadParameters(request));
        }
        // The temporary file is not deleted here. It leaves through the FileAttachment in the
        // result.
        File outFile = File.createTempFile("printPreview-", ".pdf");
        try (FileOutputStream out = new FileOutputStream(outFile)) {
            printer.printAlternate(out);
        }
        TaskResult result = new TaskResult();
        FileAttachment preview = new FileAttachment(outFile, "printPreview");
        TaskRequestFields.markAsPreview(preview);
        result.getAttachments().add(preview);

        return result;
    }

    /**
     * Differs from printPreview only in the printIfNotEmpty call and the file and attachment
     * names. It uses the same PRINT_PREVIEW mode.
     */
    private TaskResult printTaxCalculation(TaskRequest request) throws Exception {

        final Locale locale = TaskRequestFields.getLocale(request);
        final String domainModelId = TaskRequestFields.getDomainModelId(request);
        final int steTypeNumber = parseSteTypeNumber(domainModelId);
        final boolean hasUjFlag = hasUjFlag(domainModelId);

        final AbstractTaxPrinter printer = prepareDocument(locale, steTypeNumber, hasUjFlag, PrintMode.PRINT_PREVIEW);
        TransferSettings previousSubmission = null;
        TaskResult res = TaskRequestFields.getPreviousResult(request);
        if (res != null) {
            previousSubmission = TaskMapper.buildSubmission(res);
        }
        try (InputStream attachmentStream = TaskRequestFields.getDataAttachment(request).openStream()) {
            printer.loadDocumentWithData(attachmentStream, previousSubmission,
                    null, TaskRequestFields.getLoadOptions(request), TaskRequestFields.getLoadParameters(request));
        }
        File outFile = File.createTempFile("printTaxCalculation-", ".pdf");
        try (FileOutputStream out = new FileOutputStream(outFile)) {
            printer.printIfNotEmpty(out);
        }
        TaskResult result = new TaskResult();
        FileAttachment attachment = new FileAttachment(outFile, "printTaxCalculation");
        TaskRequestFields.markAsPreview(attachment);
        result.getAttachments().add(attachment);

        return result;
    }

    /**
     * Produces the official print and, for urgent transfers, a tax-calculation PDF. Submission
     * values derived from the printer's TransferSettings are included in the result.
     */
    private TaskResult printOnPaper(TaskRequest request) throws Exception {

        // todo factor out method to init & load data.
        final Locale locale = TaskRequestFields.getLocale(request);
        final String domainModelId = TaskRequestFields.getDomainModelId(request);
        final int steTypeNumber = parseSteTypeNumber(domainModelId);
        final boolean hasUjFlag = hasUjFlag(domainModelId);

        final AbstractTaxPrinter printer = prepareDocument(locale, steTypeNumber, hasUjFlag, PrintMode.PRINT_ON_PAPER);
        TransferSettings previousSubmission = null;
        TaskResult res = TaskRequestFields.getPreviousResult(request);
        if (res != null) {
            previousSubmission = TaskMapper.buildSubmission(res);
        }
        try (InputStream attachmentStream = TaskRequestFields.getDataAttachment(request).openStream()) {
            printer.loadDocumentWithData(attachmentStream, previousSubmission,
                    null, TaskRequestFields.getLoadOptions(request), TaskRequestFields.getLoadParameters(request));
        }

        // Both files are created up front because generatePrintResult is handed a stream for each
        // before it is known whether the transfer is urgent.
        File outFile = File.createTempFile("officialPrint-", ".pdf");
        File urgentOutFile = File.createTempFile("taxCalculation-", ".pdf");

        TransferSettings transfer;
        try (FileOutputStream out = new FileOutputStream(outFile);
                FileOutputStream urgentOut = new FileOutputStream(urgentOutFile)) {
            transfer = printer.generatePrintResult(out, urgentOut);
        }
        // The value map comes from the returned transfer, and the attachments are added onto that
        // result afterwards.
        TaskResult result = TaskMapper.toSubmissionResponse(transfer);
        FileAttachment attachment = new FileAttachment(outFile, "officialPrint");
        TaskRequestFields.markAsOfficialPrint(attachment);
        result.getAttachments().add(attachment);

        // The urgent file is attached only for an urgent transfer. Otherwise it is written to but
        // left out of the result.
        if (transfer.isUrgent()) {
            FileAttachment urgentAttachment = new FileAttachment(urgentOutFile, "submitedTaxCalculation");
            withKeyResourceType(urgentAttachment);
            result.getAttachments().add(urgentAttachment);
        }

        return result;
    }

    /**
     * Submits the declaration and returns three PDFs: the declaration, a receipt and, when urgent,
     * the tax calculation. Each carries explicit content-type and file-name properties.
     */
    private TaskResult submit(TaskRequest request) throws Exception {
        // todo factor out method to init & load data.
        final Locale locale = TaskRequestFields.getLocale(request);
        final String domainModelId = TaskRequestFields.getDomainModelId(request);
        final int steTypeNumber = parseSteTypeNumber(domainModelId);
        final boolean hasUjFlag = hasUjFlag(domainModelId);

        final AbstractTaxPrinter printer = prepareDocument(locale, steTypeNumber, hasUjFlag, PrintMode.SUBMISSION);
        // The subclass hook runs after prepareDocument and before any data is loaded.
        configureSubmission(printer);
        TransferSettings previousSubmission = null;
        TaskResult res = TaskRequestFields.getPreviousResult(request);
        if (res != null) {
            previousSubmission = TaskMapper.buildSubmission(res);
        }
        try (InputStream attachmentStream = TaskRequestFields.getDataAttachment(request).openStream()) {
            printer.loadDocumentWithData(attachmentStream, previousSubmission,
                    null, TaskRequestFields.getLoadOptions(request), TaskRequestFields.getLoadParameters(request));
        }

        // Only failures from here on become a TaskException. A PrintException raised while loading
        // data above is instead wrapped as a RuntimeException by handle.
        try {
            File outFile = File.createTempFile("taxDeclaration-", ".pdf");
            File receiptFile = File.createTempFile("receipt-", ".pdf");
            File urgentOutFile = File.createTempFile("taxCalculation-", ".pdf");

            TransferSettings transfer;
            try (FileOutputStream out = new FileOutputStream(outFile);
                    FileOutputStream receiptOut = new FileOutputStream(receiptFile);
                    FileOutputStream urgentOut = new FileOutputStream(urgentOutFile)) {
                // All three streams stay open until generateAllOutputs returns, and the try closes
                // them before the files are wrapped as attachments.
                transfer = printer.generateAllOutputs(out, receiptOut, urgentOut);
            }
            TaskResult result = TaskMapper.toSubmissionResponse(transfer);
            Attachment attachment = new FileAttachment(outFile, "submitedTaxDeclaration");
            TaskRequestFields.markAsTaxDeclaration(attachment);
            // Unlike printOnPaper, this path sets the content type and download name on each
            // attachment itself.
            attachment.getProperties().put("contentType", "application/pdf");
            attachment.getProperties().put("fileName", "taxDeclaration.pdf");
            result.getAttachments().add(attachment);
            Attachment receiptAttachment = new FileAttachment(receiptFile, "submissionReceipt");
            TaskRequestFields.markAsSubmissionReceipt(receiptAttachment);
            receiptAttachment.getProperties().put("contentType", "application/pdf");
            receiptAttachment.getProperties().put("fileName", "receipt.pdf");
            result.getAttachments().add(receiptAttachment);

            if (transfer.isUrgent()) {
                Attachment urgentAttachment = new FileAttachment(urgentOutFile, "submitedTaxCalculation");
                withKeyResourceType(urgentAttachment);
                urgentAttachment.getProperties().put("contentType", "application/pdf");
                urgentAttachment.getProperties().put("fileName", "taxCalculation.pdf");
                result.getAttachments().add(urgentAttachment);
            }

            return result;
        } catch (PrintException ex) {
            logger.warn(ex.getMessage(), ex);
            throw new TaskException(ex.getMessage());
        }
    }

    /**
     * Loads the data like submit but writes only a summary to an XML temp file. The submission
     * values returned alongside it come from the summary's DocumentInfo.
     */
    private TaskResult submitDebug(TaskRequest request) throws Exception {
        // todo factor out method to init & load data.
        final Locale locale = TaskRequestFields.getLocale(request);
        final String domainModelId = TaskRequestFields.getDomainModelId(request);
        final int steTypeNumber = parseSteTypeNumber(domainModelId);
        final boolean hasUjFlag = hasUjFlag(domainModelId);

        final AbstractTaxPrinter printer = prepareDocument(locale, steTypeNumber, hasUjFlag, PrintMode.SUBMISSION);
        configureSubmission(printer);
        TransferSettings previousSubmission = null;
        TaskResult res = TaskRequestFields.getPreviousResult(request);
        if (res != null) {
            previousSubmission = TaskMapper.buildSubmission(res);
        }
        try (InputStream attachmentStream = TaskRequestFields.getDataAttachment(request).openStream()) {
            printer.loadDocumentWithData(attachmentStream, previousSubmission,
                    null, TaskRequestFields.getLoadOptions(request), TaskRequestFields.getLoadParameters(request));
        }

        File outFile = File.createTempFile("submissionDebug-", ".xml");
        DocumentInfo info;
        try (FileOutputStream out = new FileOutputStream(outFile)) {
            info = printer.createSummary(out);
        }
        TaskResult result = TaskMapper.toDebugResponse(info);
        Attachment attachment = new FileAttachment(outFile, "submissionDebug");
        TaskRequestFields.markAsSubmissionDebug(attachment);
        // These two values are the document title and description that toDebugResponse copied from
        // the summary's DocumentInfo.
        attachment.getProperties().put("contentType", result.getValues().get("debugOutputContentType"));
        attachment.getProperties().put("fileName", result.getValues().get("debugOutputFileName"));
        result.getAttachments().add(attachment);

        return result;
    }

    /**
     * Runs only on the submit and submitDebug paths, after prepareDocument and before the data is
     * loaded.
     */
    protected void configureSubmission(AbstractTaxPrinter printer) {
        // hook for subclasses, does nothing by default
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    /**
     * Tags the urgent tax-calculation attachment and returns the same instance. printOnPaper and
     * submit both call it.
     */
    public static Attachment withKeyResourceType(Attachment urgentAttachment) {
        urgentAttachment.getProperties().put("keyResourceType", "typeSubmissionTaxCalculationOutput");
        return urgentAttachment;
    }

}
