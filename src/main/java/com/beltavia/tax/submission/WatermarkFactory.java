/*
 * Chooses the watermark for a form by returning a WatermarkPainter whose state comes from the
 * printing flag, the preview flag and a status table read through the AppController. Outside
 * printing and preview, the table's signature flag decides between submitted and draft. The saved
 * submitter name is then compared with the project store's submitter to spot later changes. A
 * missing status table or any exception during the lookups falls through to a default draft
 * painter.
 */
package com.beltavia.tax.submission;

import com.beltavia.jtax.registry.Planner;
import com.beltavia.jtax.app.listing.render.ActionStatus;
import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.tree.view.AppController;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.jtax.value.BaseValueId;
import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WatermarkFactory implements Planner {
	private static final Logger LOG = LoggerFactory.getLogger(WatermarkFactory.class);
	private final boolean preview;
	private final String label;
	private final String statusKey;
	private final FixedValueId signatureValue;
	private final BooleanValueId nameValue;
	private final BaseValueId dateValue;
	private final String timestamp;

	/**
	 * Constructor.
	 * 
	 * @param label
	 *            the background label.
	 * @param statusKey
	 *            key identifying the status table.
	 * @param signatureValue
	 *            value identifying the submitted signature.
	 * @param nameValue
	 *            value identifying the submitting name.
	 * @param dateValue
	 *            value identifying the submitting date/time.
	 */
	public WatermarkFactory(boolean preview, String label, String statusKey, FixedValueId signatureValue, BooleanValueId nameValue,
			BaseValueId dateValue) {
		this.preview = preview;
		this.label = label;
		this.statusKey = statusKey;
		this.signatureValue = signatureValue;
		this.nameValue = nameValue;
		this.dateValue = dateValue;
		// Captured once at construction with the pattern day.month.year hours:minutes, so every
		// painter from this factory that uses it shows the same time.
		this.timestamp = new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date());
	}

	/**
	 * Create a ActionStatus with the current submission status.
	 * 
	 * @return ActionStatus instance
	 */
	@Override
	public ActionStatus plan(AppController control, boolean printing) {
		try {
			// Printing is checked first, so a printing request yields the submitted state even
			// when preview is set, and no status table is read.
			if (printing) {
				return new WatermarkPainter(false, SubmissionState.SUBMITTED, timestamp, label);
			} else if (preview) {
				return new WatermarkPainter(true, SubmissionState.NOT_SUBMITTED, timestamp, label);
			} else {
				SettingsEntry status = control.getEntry(statusKey);
				// When the status table is missing, no return is reached here and control falls to
				// the default painter after the try block.
				if (status != null) {
					boolean isSubmitted = isFlagSet(status.getSetting(signatureValue.getFullName()));
					if (isSubmitted) {
						String savedName = getTextValue(status.getSetting(nameValue.getFullName()));
						String submitter = readSubmitter(control);
						// A null submitter always counts as a change. A saved name that is not a
						// CaptionSetting reads as "", so it matches only an empty submitter.
						boolean isEqual = (submitter == null) ? false : submitter.equals(savedName);
						if (!isEqual) {
							return new WatermarkPainter(false, SubmissionState.SUBMITTED_AND_CHANGED, timestamp, label);
						} else {
							// The date shown here is the one saved in the status table, not the
							// factory's construction timestamp.
							return new WatermarkPainter(false, SubmissionState.SUBMITTED,
									getSubmittedDate(status.getSetting(dateValue.getFullName())), label);
						}
					} else {
						return new WatermarkPainter(false, SubmissionState.NOT_SUBMITTED, timestamp, label);
					}
				}
			}

		} catch (Exception ex) {
			// Any exception from the lookups is logged and execution continues to the default
			// painter below.
			LOG.warn("Unable to create WatermarkCustomPrinter. Providing a default one.", ex);
		}
		// Reached when the status table is missing or an exception occurred; it carries no date.
		return new WatermarkPainter(false, SubmissionState.NOT_SUBMITTED, null, label);
	}

	/**
	 * Read the submitter from the project store.
	 * 
	 * @return name.
	 */
	private String readSubmitter(AppController control) {
		return control.getProjectStore().getSubmitter();
	}

	/**
	 * Anything that is not a BooleanSetting, including null, counts as unchecked.
	 */
	private boolean isFlagSet(Setting setting) {
		if (setting instanceof BooleanSetting) {
			BooleanSetting bs = (BooleanSetting) setting;
			return bs.isChecked();
		}
		return false;
	}

	/**
	 * Returns "" for null or for a setting that is not a CaptionSetting.
	 */
	private String getTextValue(Setting setting) {
		if (setting instanceof CaptionSetting) {
			CaptionSetting cs = (CaptionSetting) setting;
			return cs.getCaption();
		}
		return "";
	}

	/**
	 * Reads the saved date in the same way; a null or non-caption setting yields "".
	 */
	private String getSubmittedDate(Setting setting) {
		if (setting instanceof CaptionSetting) {
			CaptionSetting cs = (CaptionSetting) setting;
			return cs.getCaption();
		}
		return "";
	}
}
