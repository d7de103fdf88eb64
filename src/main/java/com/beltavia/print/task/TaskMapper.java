/*
 * Translates between the task API's string fields and the print library's types. It picks the
 * PrintMode for a request and rebuilds TransferSettings from an earlier TaskResult. It also writes
 * TransferSettings or DocumentInfo back into a TaskResult value map under fixed key names.
 * PrintTaskBase calls each of these methods.
 */
package com.beltavia.print.task;

import com.beltavia.jtax.declaration.DocumentInfo;
import com.beltavia.jtax.declaration.TransferSettings;
import com.beltavia.jtax.print.PrintMode;
import com.beltavia.print.api.TaskRequest;
import com.beltavia.print.api.TaskResult;
import com.beltavia.print.api.impl.TaskRequestFields;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Maps task payload to print operations and vice versa.
 */
public class TaskMapper {


    private final static Logger logger = LoggerFactory.getLogger(TaskMapper.class);

    public static PrintMode parseTaskType(TaskRequest task) {
        String key = TaskRequestFields.getExecutionTask(task);
        // Switching on a null string throws NullPointerException. An unrecognised name is logged
        // and returns null. Both submission names return SUBMISSION, and the handler tells them
        // apart by a separate debug marker.
        switch (key) {
            case "printPreview":
                return PrintMode.PRINT_PREVIEW;
            case "TAX_CALCULATION_PREVIEW":
                return PrintMode.PRINT_TAX_CALCULATION_PREVIEW;
            case "officialPrint":
                return PrintMode.PRINT_ON_PAPER;
            case "submission":
            case "submissionDebug":
                return PrintMode.SUBMISSION;
            default:
                logger.warn("Unexpected. Unsupported value for '{}': {}.", "keyExecutionTask", key);
                return null;
        }
    }

    public static TransferSettings.DeliveryMode parseSubmissionMode(TaskResult result) {
        String key = TaskRequestFields.getSubmissionMode(result);
        // Unrecognised values return null, which buildSubmission stores as the mode unchanged.
        switch (key) {
            case "submissionModeWithReceipt":
                return TransferSettings.DeliveryMode.WITH_RECEIPT;
            case "submissionModeTimeLimited":
                return TransferSettings.DeliveryMode.TIME_LIMITED;
            case "submissionModeOfficialPrint":
                return TransferSettings.DeliveryMode.OFFICIAL_PRINT;
            default:
                logger.warn("Unexpected. Unsupported value for '{}': {}.", "keySubmissionMode", key);
                return null;
        }
    }

    /**
     * Carries the status across as-is, so toSubmissionResponse later prefers its times. The
     * attachment list is not copied.
     */
    public static TransferSettings buildSubmission(TaskResult source) {
        TransferSettings res = new TransferSettings();
        res.setTransferId(TaskRequestFields.getTransferId(source));
        res.setRecipient(TaskRequestFields.getRecipient(source));
        res.setDeadline(TaskRequestFields.getDeadline(source));
        res.setMode(parseSubmissionMode(source));
        res.setCopies(TaskRequestFields.getCopies(source));
        res.setReceiptRequired(TaskRequestFields.getReceiptRequired(source));
        res.setTransferStatus(TaskRequestFields.getTransferStatus(source));
        res.setProperties(TaskRequestFields.getProperties(source));
        return res;
    }

    public static TaskResult toSubmissionResponse(TransferSettings data) {
        TaskResult res = new TaskResult();

        res.getValues().put("keyAttchmentsSubmitted", data.getReceiptRequired());
        res.getValues().put("keyHashCodeOfBarcodeContent", data.getRecipient());
        res.getValues().put("keySubmissionId", data.getTransferId());

        // A null mode, such as one from parseSubmissionMode on an unknown value, makes name()
        // throw NullPointerException.
        res.getValues().put("keySubmissionMode", data.getMode().name());

        res.getValues().put("keySubmittedAttachmentIds", data.getAttachments());
        res.getValues().put("keySubmissionsCount", data.getCopies());

        res.getValues().put("keyMetaData", data.getProperties());

        // timestamp in status is more important than literally passed value.
        if (data.getTransferStatus() != null) {
            // With a status, every mode takes its timestamp and validity end from the status. The
            // status entries added by putAll overwrite any earlier key of the same name.
            res.getValues().put("keyTimestamp", data.getTransferStatus().getLastTransfer());
            res.getValues().put("keySubmissionValidUntil", data.getTransferStatus().getLatestTransferAt());
            res.getValues().putAll(data.buildStatusInfo());
        } else {
            // Without a status, a validity end is computed only for a time-limited transfer that
            // has a deadline. Deadline 09:00 plus 24 tolerance hours gives 09:00 the next day.
            res.getValues().put("keyTimestamp", data.getDeadline());
            if (TransferSettings.DeliveryMode.TIME_LIMITED.equals(data.getMode())
                    && data.getDeadline() != null) {
                final GregorianCalendar cal = new GregorianCalendar();
                cal.setTime(data.getDeadline());
                cal.add(Calendar.HOUR, data.getToleranceHours());
                res.getValues().put("keySubmissionValidUntil", cal.getTime());
            }
        }
        return res;
    }

    /**
     * submitDebug reads the two debug keys back to set its attachment's content type and file
     * name.
     */
    public static TaskResult toDebugResponse(DocumentInfo data) {
        TaskResult res = new TaskResult();
        res.getValues().put("keyHashCodeOfBarcodeContent", data.getOwnerName());
        res.getValues().put("keySubmissionId", data.getDocumentNumber());
        res.getValues().put("keyTimestamp", data.getDate());
        res.getValues().put("debugOutputContentType", data.getDocumentTitle());
        res.getValues().put("debugOutputFileName", data.getDescription());
        return res;
    }
}
