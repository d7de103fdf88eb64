/*
 * Stand-in for the print-task service's outside contract (com.beltavia.print.api.impl, not served
 * by any registry): the named fields of a task and of its result. The result keys are those
 * print.task.TaskMapper writes ("keySubmissionId", "keyTimestamp", "TransferStatusInfo_*", ...), so
 * a result handed back as a later task's previous result reads back what was written; the
 * resource types follow the "typeSubmissionTaxCalculationOutput" that PrintTaskBase sets itself.
 */
package com.beltavia.print.api.impl;

import com.beltavia.jtax.declaration.TransferStatusInfo;
import com.beltavia.print.api.Attachment;
import com.beltavia.print.api.TaskRequest;
import com.beltavia.print.api.TaskResult;

import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class TaskRequestFields {

	public static final String KEY_EXECUTION_TASK = "keyExecutionTask";
	public static final String KEY_LOCALE = "keyLocale";
	public static final String KEY_DOMAIN_MODEL_ID = "keyDomainModelId";
	public static final String KEY_PREVIOUS_RESULT = "keyPreviousResult";
	public static final String KEY_LOAD_OPTIONS = "keyLoadOptions";
	public static final String KEY_LOAD_PARAMETERS = "keyLoadParameters";
	public static final String KEY_RESOURCE_TYPE = "keyResourceType";

	// --- the task

	/** printPreview, TAX_CALCULATION_PREVIEW, officialPrint, submission or submissionDebug. */
	public static String getExecutionTask(TaskRequest request) {
		return (String) request.getValues().get(KEY_EXECUTION_TASK);
	}

	public static boolean isDebugSubmission(TaskRequest request) {
		return "submissionDebug".equals(getExecutionTask(request));
	}

	/** A Locale, or a language tag such as "de"; German when absent. */
	public static Locale getLocale(TaskRequest request) {
		Object value = request.getValues().get(KEY_LOCALE);
		if (value instanceof Locale) {
			return (Locale) value;
		}
		return value != null ? Locale.forLanguageTag(value.toString()) : Locale.GERMAN;
	}

	public static String getDomainModelId(TaskRequest request) {
		return (String) request.getValues().get(KEY_DOMAIN_MODEL_ID);
	}

	public static TaskResult getPreviousResult(TaskRequest request) {
		return (TaskResult) request.getValues().get(KEY_PREVIOUS_RESULT);
	}

	/** The return's data: the task's first attachment. */
	public static Attachment getDataAttachment(TaskRequest request) {
		return request.getAttachments().get(0);
	}

	public static String getLoadOptions(TaskRequest request) {
		return (String) request.getValues().get(KEY_LOAD_OPTIONS);
	}

	public static String getLoadParameters(TaskRequest request) {
		return (String) request.getValues().get(KEY_LOAD_PARAMETERS);
	}

	// --- the files of a result

	public static void markAsPreview(Attachment attachment) {
		attachment.getProperties().put(KEY_RESOURCE_TYPE, "typePrintPreviewOutput");
	}

	public static void markAsOfficialPrint(Attachment attachment) {
		attachment.getProperties().put(KEY_RESOURCE_TYPE, "typeOfficialPrintOutput");
	}

	public static void markAsTaxDeclaration(Attachment attachment) {
		attachment.getProperties().put(KEY_RESOURCE_TYPE, "typeSubmissionTaxDeclarationOutput");
	}

	public static void markAsSubmissionReceipt(Attachment attachment) {
		attachment.getProperties().put(KEY_RESOURCE_TYPE, "typeSubmissionReceiptOutput");
	}

	public static void markAsSubmissionDebug(Attachment attachment) {
		attachment.getProperties().put(KEY_RESOURCE_TYPE, "typeSubmissionDebugOutput");
	}

	// --- an earlier result, as TaskMapper.toSubmissionResponse wrote it

	public static String getSubmissionMode(TaskResult result) {
		return (String) result.getValues().get("keySubmissionMode");
	}

	public static String getTransferId(TaskResult result) {
		return (String) result.getValues().get("keySubmissionId");
	}

	public static String getRecipient(TaskResult result) {
		return (String) result.getValues().get("keyHashCodeOfBarcodeContent");
	}

	public static Date getDeadline(TaskResult result) {
		return (Date) result.getValues().get("keyTimestamp");
	}

	public static int getCopies(TaskResult result) {
		Object value = result.getValues().get("keySubmissionsCount");
		return value != null ? ((Number) value).intValue() : 0;
	}

	public static boolean getReceiptRequired(TaskResult result) {
		return Boolean.TRUE.equals(result.getValues().get("keyAttchmentsSubmitted"));
	}

	@SuppressWarnings("unchecked")
	public static Map<String, Object> getProperties(TaskResult result) {
		return (Map<String, Object>) result.getValues().get("keyMetaData");
	}

	/** Null when the result carries no transfer status. */
	public static TransferStatusInfo getTransferStatus(TaskResult result) {
		final Map<String, Object> values = result.getValues();
		if (!values.containsKey("TransferStatusInfo_Mode")) {
			return null;
		}
		return new TransferStatusInfo() {
			public Date getFirstTransfer() {
				return (Date) values.get("TransferStatusInfo_FirstTransfer");
			}

			public Date getLastTransfer() {
				return (Date) values.get("TransferStatusInfo_LastTransfer");
			}

			public TransferMode getMode() {
				return ((Number) values.get("TransferStatusInfo_Mode")).intValue() == 0
						? TransferMode.FROM_FIRST_SUBMISSION : TransferMode.FROM_LAST_SUBMISSION;
			}

			public int getToleranceHoursConfigured() {
				return ((Number) values.get("TransferStatusInfo_ToleranceHoursConfigured")).intValue();
			}

			public int getToleranceHoursLeft() {
				return ((Number) values.get("TransferStatusInfo_ToleranceHoursLeft")).intValue();
			}

			public Date getLatestTransferAt() {
				return (Date) values.get("TransferStatusInfo_LatestTransferAt");
			}
		};
	}
}
