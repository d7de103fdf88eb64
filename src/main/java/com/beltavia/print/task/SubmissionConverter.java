/*
 * Converts the print library's TransferSettings to the RequestContext model and back, and converts
 * DocumentInfo to DebugInfo. Several fields cross names: receipt-required becomes
 * attachments-submitted, recipient becomes barcode hash, and deadline becomes timestamp. The
 * reverse direction fills receiptRequired from the flagged value and sets no transfer status.
 */
package com.beltavia.print.task;

import com.beltavia.jtax.declaration.DocumentInfo;
import com.beltavia.jtax.declaration.TransferSettings;
import com.beltavia.jtax.declaration.TransferSettings.DeliveryMode;
import com.beltavia.print.model.DebugInfo;
import com.beltavia.print.model.RequestContext;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SubmissionConverter {


    private final static Logger logger = LoggerFactory.getLogger(SubmissionConverter.class.getName());

    static public RequestContext toSubmissionData(TransferSettings transfer) {
        RequestContext res = new RequestContext();
        res.setAttachmentsSubmitted(transfer.getReceiptRequired());
        res.setBarcodeHash(transfer.getRecipient());
        res.setSubmissionId(transfer.getTransferId());
        res.setSubmissionMode(transfer.getMode().name());
        res.setSubmittedAttachmentIds(transfer.getAttachments());
        res.setSubmissionsCount(transfer.getCopies());
        res.setFlagged(transfer.isFlagged());
        
        // timestamp in status is more important than literally passed value.
        if (transfer.getTransferStatus() != null) {
            // With a status present, the last transfer time wins, and the deadline serves only as
            // a fallback.
            if (transfer.getTransferStatus().getLastTransfer() != null) {
                res.setTimestamp(transfer.getTransferStatus().getLastTransfer());
            } else {
                res.setTimestamp(transfer.getDeadline());
            }
            // Only time-limited transfers get an end of validity, taken from the status.
            if (DeliveryMode.TIME_LIMITED.equals(transfer.getMode())) {
                res.setValidUntil(transfer.getTransferStatus().getLatestTransferAt());
            }
            res.setMetaData(transfer.buildStatusInfo());
        } else {
            // Without a status, the timestamp is always the deadline, and the metadata is a copy
            // of the transfer's own properties.
            res.setTimestamp(transfer.getDeadline());
            // status is null, compute deadlines manually.
            if (DeliveryMode.TIME_LIMITED.equals(transfer.getMode())
                    && transfer.getDeadline() != null) {
                // Adds the tolerance to the deadline in the default time zone. For example, a
                // 10:00 deadline with 48 tolerance hours gives validUntil at 10:00 two days later.
                final GregorianCalendar cal = new GregorianCalendar();
                cal.setTime(transfer.getDeadline());
                cal.add(Calendar.HOUR, transfer.getToleranceHours());
                res.setValidUntil(cal.getTime());
            }
            res.setMetaData(new HashMap<>(transfer.getProperties()));
        }

        return res;
    }

    public static TransferSettings fromSubmissionData(RequestContext subData) {
        TransferSettings transfer = new TransferSettings();

        transfer.setTransferId(subData.getSubmissionId());
        transfer.setRecipient(subData.getBarcodeHash());
        transfer.setDeadline(subData.getTimestamp());
        // The mode name is matched case-insensitively. An unknown name leaves the mode null.
        transfer.setMode(SubmissionConverter.parseSubmissionModeName(subData.getSubmissionMode()));
        transfer.setAttachments(subData.getSubmittedAttachmentIds());
        transfer.setCopies(subData.getSubmissionsCount());
        transfer.setReceiptRequired(subData.isFlagged());
        // new HashMap throws NullPointerException if the metadata is null.
        transfer.setProperties(new HashMap<>(subData.getMetaData()));

        return transfer;
    }

    public static DeliveryMode parseSubmissionModeName(String value) {
        // "time_limited" matches TIME_LIMITED. A null value matches no mode, because
        // equalsIgnoreCase(null) is false, so the method logs and returns null.
        for (DeliveryMode mode : DeliveryMode.values()) {
            if (mode.name().equalsIgnoreCase(value)) {
                return mode;
            }
        }

        logger.warn("Unexpected. Failed to match Submission mode value '{}'. ", value);
        return null;
    }

    /**
     * Maps owner name to barcode hash, title to content type and description to file name,
     * matching TaskMapper.toDebugResponse.
     */
    public static DebugInfo toDebugInfo(DocumentInfo debugInfo) {
        DebugInfo res = new DebugInfo();
        res.setBarcodeHash(debugInfo.getOwnerName());
        res.setTimestamp(debugInfo.getDate());
        res.setSubmissionId(debugInfo.getDocumentNumber());
        res.setContentType(debugInfo.getDocumentTitle());
        res.setFileName(debugInfo.getDescription());
        return res;
    }

}
