/*
 * Turns parsed XML values from the ATTACHMENTS namespace into print data held by a
 * DefaultPrintContext. processValue is the single entry point and dispatches on the value's kind
 * and id. The attachment table becomes AttachmentRecord objects added to the holder's attachment
 * list. The three anchor tables mark anchor identifiers with a modality modifier on the holder's
 * anchors. The single collectAttachments value sets the holder's collect flag. Anything
 * unrecognised is logged and skipped, never thrown, so one bad entry does not stop the rest of the
 * document from being read.
 */
package com.beltavia.jtax.print.data;

import com.beltavia.jtax.attachments.AttachmentsHolder;
import com.beltavia.jtax.attachment.cache.AttachmentRecord;
import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.print.data.fields.ElementFactory;
import com.beltavia.jtax.util2.TextUtils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fills a {@link com.beltavia.jtax.attachments.AttachmentsHolder} with
 * attachments data extracted from a XML document.
 * 
 */
class PrintableAttachmentsHolder {
	/**
	 * For logging in this class
	 */
	private static final Logger logger = LoggerFactory
			.getLogger(PrintableAttachmentsHolder.class.getName());
	/** The namespace to search for sections with attachment data. */
	public static final String NAMESPACE = "ATTACHMENTS";
	/** The section containing data about the attachments. */
	private static final String ATTACHMENT_PATH = attachmentKey("attachmentsHolder.attachment");
	/** Detailed attachment data. */
	private static final String ATTACHMENT_UUID_PATH = attachmentKey("attachmentsHolder.attachment.uuid");
	/**
	 * Every path below is built under the ATTACHMENTS namespace and compared case-insensitively
	 * against cell ids in processAttachments. A cell whose id matches none of them is ignored.
	 */
	private static final String ATTACHMENT_UUID_THUMBNAIL_PATH = attachmentKey("attachmentsHolder.attachment.uuidThumbnail");
	private static final String ATTACHMENT_CREATED_ON_PATH = attachmentKey("attachmentsHolder.attachment.createdOn");
	private static final String ATTACHMENT_FORM_NAME_PATH = attachmentKey("attachmentsHolder.attachment.formName");
	private static final String ATTACHMENT_TOPIC_PATH = attachmentKey("attachmentsHolder.attachment.topic");
	private static final String ATTACHMENT_SUBTOPIC_PATH = attachmentKey("attachmentsHolder.attachment.subtopic");
	private static final String ATTACHMENT_FIELD_CODE_PATH = attachmentKey("attachmentsHolder.attachment.fieldCode");
	private static final String ATTACHMENT_EXTRA_CODE_PATH = attachmentKey("attachmentsHolder.attachment.extraCode");
	private static final String ATTACHMENT_CONTROL_ID_PATH = attachmentKey("attachmentsHolder.attachment.controlId");
	private static final String ATTACHMENT_ANCHOR_IDENTIFIER_PATH = attachmentKey("attachmentsHolder.attachment.anchorIdentifier");
	private static final String ATTACHMENT_FORM_INDEX_PATH = attachmentKey("attachmentsHolder.attachment.formIndex");
	private static final String ATTACHMENT_MARKER_PATH = attachmentKey("attachmentsHolder.attachment.marker");
	private static final String ATTACHMENT_FOR_TAX_AUTHORITIES_PATH = attachmentKey("attachmentsHolder.attachment.forTaxAuthorities");
	private static final String ATTACHMENT_FOR_TAX_ADVISER_PATH = attachmentKey("attachmentsHolder.attachment.forTaxAdviser");
	private static final String ATTACHMENT_FOR_CUSTOMER_PATH = attachmentKey("attachmentsHolder.attachment.forCustomer");
	private static final String ATTACHMENT_COMMENT_PATH = attachmentKey("attachmentsHolder.attachment.comment");
	private static final String ATTACHMENT_FILE_NAME_PATH = attachmentKey("attachmentsHolder.attachment.fileName");
	private static final String ATTACHMENT_FILE_DATE_PATH = attachmentKey("attachmentsHolder.attachment.fileDate");
	private static final String ATTACHMENT_FILE_SIZE_PATH = attachmentKey("attachmentsHolder.attachment.fileSize");
	private static final String ATTACHMENT_PAGE_COUNT_PATH = attachmentKey("attachmentsHolder.attachment.pageCount");
	private static final String ATTACHMENT_DIGEST_SHA_PATH = attachmentKey("attachmentsHolder.attachment.digestSHA");
	private static final String ATTACHMENT_DIGEST_MD5_PATH = attachmentKey("attachmentsHolder.attachment.digestMD5");
	private static final String ATTACHMENT_FAILED_PATH = attachmentKey("attachmentsHolder.attachment.failed");
	private static final String ATTACHMENT_ERROR_MESSAGE_PATH = attachmentKey("attachmentsHolder.attachment.errorMessage");
	/**
	 * Sections and fields with anchor data.
	 */
	private static final String FIRST_TIME_ONLY_PATH = attachmentKey("attachmentsHolder.anchorData.firstTimeOnly");
	/**
	 * Each anchor table row carries its identifier in a cell with one of these paths. Other cells
	 * in those rows are ignored.
	 */
	private static final String FIRST_TIME_ONLY_ANCHOR_PATH = attachmentKey("attachmentsHolder.anchorData.firstTimeOnly.anchorIdentifier");
	private static final String NO_BUY_SELL_PATH = attachmentKey("attachmentsHolder.anchorData.noBuySell");
	private static final String NO_BUY_SELL_ANCHOR_PATH = attachmentKey("attachmentsHolder.anchorData.noBuySell.anchorIdentifier");
	private static final String SEND_AS_PAPER_PATH = attachmentKey("attachmentsHolder.anchorData.sendAsPaper");
	private static final String SEND_AS_PAPER_ANCHOR_PATH = attachmentKey("attachmentsHolder.anchorData.sendAsPaper.anchorIdentifier");
	/**
	 * Unlike the other section paths, this names a single value rather than a table, so
	 * processValue handles it in its Value branch.
	 */
	private static final String COLLECT_ATTACHMENTS_PATH=attachmentKey("attachmentsHolder.anchorData.collectAttachments");

	/**
	 * Receives the results: accepted attachments go into getAttachments() and anchor markings and
	 * the collect flag go into getAnchors().
	 */
	private DefaultPrintContext holder;
	/**
	 * Reset to false at the start of every processAttachments call and reported by isSkipped.
	 */
	private boolean skipped;
	
	public PrintableAttachmentsHolder(
			DefaultPrintContext holder) {
		this.holder = holder;
	}
	
	/**
	 * Runs inside the static initialisers above. It can rely on NAMESPACE because a static final
	 * String literal is a compile-time constant, so declaration order does not matter.
	 */
	private static String attachmentKey(String key) {
		return AbstractControl.joinPath(NAMESPACE, key);
	}
	
	/**
	 * Table values are routed by id to one of four processors, and Value values are accepted only
	 * for collectAttachments. Every other case logs a warning with a fresh Exception, which
	 * records a stack trace, and returns normally.
	 */
	public void processValue(XmlDataParser.Described value) {
		String key = value.getId();
		if (value instanceof XmlDataParser.Table) {
			if (ATTACHMENT_PATH.equalsIgnoreCase(key))
				processAttachments((XmlDataParser.Table) value);
			else if (FIRST_TIME_ONLY_PATH.equalsIgnoreCase(key))
				processFirstTimeOnly((XmlDataParser.Table) value);
			else if (NO_BUY_SELL_PATH.equalsIgnoreCase(key))
				processNoBuySell((XmlDataParser.Table) value);
			else if (SEND_AS_PAPER_PATH.equalsIgnoreCase(key))
				processSendAsPaper((XmlDataParser.Table) value);
			else
				logger.warn(
						"Unexpected.",
						new Exception(
								"PrintableAttachmentsHolder: Unknown table '"
										+ key + "'."));
		} else if (value instanceof XmlDataParser.Value) {
			XmlDataParser.Value value_= (XmlDataParser.Value) value;
			if(COLLECT_ATTACHMENTS_PATH.equalsIgnoreCase(key)){
				// parseValue yields null for an unsupported type, and null fails the instanceof
				// test below. So a non-boolean or unknown type ends in the warning rather than a
				// ClassCastException.
				Setting opt=parseValue(key, value_.getType(), value_.getValue());
				if(opt instanceof BooleanSetting){
					boolean collect=((BooleanSetting)opt).isChecked();				
					// Only a value parsed as a BooleanSetting reaches here, and its checked state
					// becomes the holder's collect-attachments flag.
					holder.getAnchors().setCollectAttachments(collect);				
				}else
					logger.warn(
							"Unexpected.",
							new Exception(
									"PrintableAttachmentsHolder: Value collectAttachments is not boolean."));
			}else
				logger.warn(
						"Unexpected.",
						new Exception(
								"PrintableAttachmentsHolder: Unknown single value '"
										+ key + "'."));
		}else
			logger.warn(
					"Unexpected.",
					new Exception(
							"PrintableAttachmentsHolder: Unknown indexed value '"
									+ key + "'."));
	}
	
	/**
	 * Builds a Setting through a new ElementFactory for each of the four type names. Matching is
	 * exact and case-sensitive, so "boolean" falls to default, which logs and returns null. A null
	 * type makes the String switch throw NullPointerException.
	 */
	private Setting parseValue(String key,String type,String value){
		switch (type) {
		case "DECIMAL":
			return new ElementFactory().createOptionElement(key, value, false);
			
		case "STRING":
			return new ElementFactory().createValueElement(key, value,-1, false);
			
		case "BOOLEAN":
			return new ElementFactory().createCheckElement(key, value, false);
			
		case "DATE":
			return new ElementFactory().createFieldElement(key, value, false,false);
		default: {
			logger.warn("Unexpected. Unsupported value type: " + type);
			break;
		}
		}
		return null;
	}
	
	/**
	 * Handles each row on its own. Cells are matched by id into a fresh record, then the row is
	 * either added to the holder or dropped. An empty table adds nothing.
	 */
	private void processAttachments(XmlDataParser.Table table) {
		// Running over the table containing all attachments.		
		skipped=false;
		for(XmlDataParser.Row attachmentData:table.getRows()){
			AttachmentRecord attachment = new AttachmentRecord();	
			// These three locals are never stored on the record. They only decide, after all cells
			// are read, whether the record is kept.
			String thumbnailId = null;
			boolean failed = false;
			// errorMessage: would normally contain an error message, explaining
			// the reason for failure.
			String errorMessage = null;
			// If an id repeats within a row, the later cell overwrites the earlier one for plain
			// setters. The three audience flags differ because they are only ever set to true,
			// never reset.
			for (XmlDataParser.Value child : attachmentData.getCells()) {				
				String childKey = child.getId();				
				if (ATTACHMENT_UUID_PATH.equalsIgnoreCase(childKey)) {
					attachment.setAttachmentId(child.getValue());
				} else if (ATTACHMENT_UUID_THUMBNAIL_PATH
						.equalsIgnoreCase(childKey)) {
					// Only tested for blankness below. A row without a non-blank thumbnail id is
					// dropped even when it is not marked failed.
					thumbnailId = child.getValue();
				} else if (ATTACHMENT_CREATED_ON_PATH.equalsIgnoreCase(childKey)) {
					try {
						// parseDate returns null for blank or unparsable text. getTime then throws
						// NullPointerException, which the broad catch below logs, and the modified
						// time stays unset.
						Timestamp modifiedTime = new Timestamp(parseDate(
								child.getValue()).getTime());
						attachment.setModifiedTime(modifiedTime);
					} catch (Exception e) {
						logger.warn("PrintableAttachmentsHolder: Failed to convert date 'createdOn'.");
					}
				} else if (ATTACHMENT_FORM_NAME_PATH
						.equalsIgnoreCase(childKey)) {
					attachment.setFormName(child.getValue());
				} else if (ATTACHMENT_TOPIC_PATH.equalsIgnoreCase(childKey)) {
					attachment.setTopic(child.getValue());
				} else if (ATTACHMENT_SUBTOPIC_PATH.equalsIgnoreCase(childKey)) {
					attachment.setSubTopic(child.getValue());
				} else if (ATTACHMENT_FIELD_CODE_PATH.equalsIgnoreCase(childKey)) {
					attachment.setFieldCode(child.getValue());
				} else if (ATTACHMENT_EXTRA_CODE_PATH.equalsIgnoreCase(childKey)) {
					attachment.setExtraCode(child.getValue());
				} else if (ATTACHMENT_CONTROL_ID_PATH.equalsIgnoreCase(childKey)) {
					attachment.setValueId(child.getValue());
				} else if (ATTACHMENT_ANCHOR_IDENTIFIER_PATH
						.equalsIgnoreCase(childKey)) {
					attachment.setAnchorIdentifier(child.getValue());
				} else if (ATTACHMENT_FORM_INDEX_PATH.equalsIgnoreCase(childKey)) {
					try {
						// Integer.valueOf throws NumberFormatException for null, empty or
						// non-integer text such as "2.0", or for values beyond int range. The
						// index is then left as it was.
						attachment.setIndex(Integer.valueOf(child.getValue()));
					} catch (NumberFormatException e) {
						logger.warn("PrintableAttachmentsHolder: Failed to convert integer 'formIndex'.");
					}
				} else if (ATTACHMENT_MARKER_PATH.equalsIgnoreCase(childKey)) {
					attachment.setMarker(child.getValue());
				} else if (ATTACHMENT_COMMENT_PATH.equalsIgnoreCase(childKey)) {
					attachment.setComment(child.getValue());
				} else if (ATTACHMENT_FOR_TAX_AUTHORITIES_PATH
						.equalsIgnoreCase(childKey)) {
					// Boolean.valueOf is true only for "true" in any letter case. Anything else,
					// including null, leaves the flag untouched rather than setting it false.
					if (Boolean.TRUE.equals(Boolean.valueOf(child.getValue())))
						attachment.setForOffice(true);
				} else if (ATTACHMENT_FOR_TAX_ADVISER_PATH
						.equalsIgnoreCase(childKey)) {
					if (Boolean.TRUE.equals(Boolean.valueOf(child.getValue())))
						attachment.setForAdviser(true);
				} else if (ATTACHMENT_FOR_CUSTOMER_PATH
						.equalsIgnoreCase(childKey)) {
					if (Boolean.TRUE.equals(Boolean.valueOf(child.getValue())))
						attachment.setForCustomer(true);
				} else if (ATTACHMENT_FILE_NAME_PATH.equalsIgnoreCase(childKey)) {
					attachment.setFileName(child.getValue());
				} else if (ATTACHMENT_FILE_DATE_PATH.equalsIgnoreCase(childKey)) {
					try {
						// Same failure path as createdOn: text that does not parse gives null, the
						// resulting NullPointerException is caught, and the file timestamp stays
						// unset.
						Timestamp fileDate = new Timestamp(parseDate(
								child.getValue()).getTime());
						attachment.setFileTimestamp(fileDate);
					} catch (Exception e) {
						logger.warn("PrintableAttachmentsHolder: Failed to convert date 'fileDate'.");
					}
				} else if (ATTACHMENT_FILE_SIZE_PATH.equalsIgnoreCase(childKey)) {
					try {
						// A size above Integer.MAX_VALUE, for example "3000000000", fails parsing
						// like non-numeric text. It is logged and leaves the size unset.
						attachment.setFileSize(Integer.valueOf(child.getValue()));
					} catch (NumberFormatException e) {
						logger.warn("PrintableAttachmentsHolder: Failed to convert integer 'fileSize'.");
					}
				} else if (ATTACHMENT_PAGE_COUNT_PATH.equalsIgnoreCase(childKey)) {
					try {
						// A page count that fails to parse is only logged, so the record may still
						// reach the zero-pages check below.
						attachment.setPageCount(Integer.valueOf(child.getValue()));
					} catch (NumberFormatException e) {
						logger.warn("PrintableAttachmentsHolder: Failed to convert integer 'pageCount'.");
					}
				} else if (ATTACHMENT_DIGEST_SHA_PATH.equalsIgnoreCase(childKey)) {
					attachment.setDigestSHA(child.getValue());
				} else if (ATTACHMENT_DIGEST_MD5_PATH.equalsIgnoreCase(childKey)) {
					attachment.setDigestMD5(child.getValue());
				} else if (ATTACHMENT_FAILED_PATH.equalsIgnoreCase(childKey)) {
					// Plain assignment, so with repeated cells the last one decides. A later
					// "false" clears an earlier "true".
					failed = Boolean.TRUE
							.equals(Boolean.valueOf(child.getValue()));
				} else if (ATTACHMENT_ERROR_MESSAGE_PATH
						.equalsIgnoreCase(childKey)) {
					errorMessage = child.getValue();
				}
			}
			// A zero page count is only logged. The record is still added if it is not failed and
			// has a thumbnail id.
			int numPages=attachment.getPageCount();
			if(numPages==0){
				logger.warn("Unexpected. An attachment has 0 pages. File name: {}; anchor: {}.",
						attachment.getFileName(),attachment.getAnchorIdentifier());
			}
			// store the attachment data
			if (failed || TextUtils.isBlank(thumbnailId)) {
				// If the attachment is not available, then do not use it for
				// printing.
				logger.warn("Unexpected. An attachment is broken and will be ignored. ID: "
						+ attachment.getAttachmentId());
				// The error message is logged only for dropped rows. For kept rows it is read but
				// discarded.
				if (TextUtils.isNotBlank(errorMessage)) {
					logger.warn("Attachment carries an error message: "
							+ errorMessage);
				}
			} else {
				// Keep track of the attached files for later use.
				holder.getAttachments().add(attachment);
				
			}
		}
	}
	/** Process a list of anchors. */
	private void processSendAsPaper(XmlDataParser.Table anchors) {
		// For each row, every cell whose id is the send-as-paper anchor path marks that identifier
		// with SEND_AS_PAPER set to true. A row with several such cells marks several anchors.
		for (XmlDataParser.Row anchor : anchors.getRows() )
			for (XmlDataParser.Value child : anchor.getCells()) {
				if (SEND_AS_PAPER_ANCHOR_PATH
						.equalsIgnoreCase(child.getId())) {
					holder.getAnchors().setAnchor(com.beltavia.core.attachment.anchors.ModalityModifier.SEND_AS_PAPER,
							new com.beltavia.core.attachment.anchors.AnchorId(child.getValue()),true);
				}
			}
	}

	/** Process a list of anchors. */
	private void processNoBuySell(XmlDataParser.Table anchors) {
		for (XmlDataParser.Row anchor : anchors.getRows() )
			for (XmlDataParser.Value child : anchor.getCells()) {
				if (NO_BUY_SELL_ANCHOR_PATH.equalsIgnoreCase(child.getId())) {
					// Same row and cell walk as processSendAsPaper, but it marks anchors with
					// NO_BUY_SALE.
					holder.getAnchors().setAnchor(com.beltavia.core.attachment.anchors.ModalityModifier.NO_BUY_SALE,
							new com.beltavia.core.attachment.anchors.AnchorId(child.getValue()),true);
				}
			}
	}

	/** Process a list of anchors. */
	private void processFirstTimeOnly(XmlDataParser.Table anchors) {
		for (XmlDataParser.Row anchor :anchors.getRows() )
			for (XmlDataParser.Value child : anchor.getCells()) {
				if (FIRST_TIME_ONLY_ANCHOR_PATH.equalsIgnoreCase(child.getId())) {
					// Same walk again, marking anchors with FIRST_TIME_ONLY.
					holder.getAnchors().setAnchor(com.beltavia.core.attachment.anchors.ModalityModifier.FIRST_TIME_ONLY,
							new com.beltavia.core.attachment.anchors.AnchorId(child.getValue()),true);
				}
			}
	}

	/**
	 * Convert a string in the format yyyy-MM-dd to a date.
	 * 
	 * @param value
	 *            the string the date is contained in.
	 * @return the converted date or null, if the string was no date.
	 */
	private static Date parseDate(String value) {
		// Surrounding spaces are trimmed before the blank check, so text of only spaces returns
		// null without an attempt to parse.
		String myValue = TextUtils.trimSpaces(value);
		if (TextUtils.isNotBlank(myValue)) {
			// A new formatter per call avoids sharing a SimpleDateFormat, whose instances are not
			// thread-safe. It is lenient by default, so a month of 13 rolls into the next year.
			// parse(String) also ignores text after a valid leading date.
			SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
			try {
				return fmt.parse(myValue);
			} catch (ParseException e) {
				logger.warn("Unable to convert date: " + value, e);
			}
		}
		// Reached for blank input or after a logged ParseException. Callers turn the null into a
		// caught exception and skip that field.
		return null;
	}

	/**
	 * Returns the flag last reset by processAttachments, or the field's initial value if no
	 * attachment table has been processed.
	 */
	public boolean isSkipped(){
		return skipped;
	}
}
