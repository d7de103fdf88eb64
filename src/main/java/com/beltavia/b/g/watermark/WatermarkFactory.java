/*
 * Decides which status watermark, if any, a printed form carries. The plan method checks its cases
 * in a fixed order. A submission that is happening now gets the timestamp captured at
 * construction. A draft gets the provisional watermark. Otherwise the period's settings are read
 * from the controller. In that last case a submitted watermark is returned only when the stored
 * submitted flag is checked and the stored form code equals the project's current one. Every other
 * outcome, including any exception, returns null, so the caller has to cope with no watermark.
 */
package com.beltavia.b.g.watermark;

import com.beltavia.jtax.registry.Planner;
import com.beltavia.jtax.tree.view.AppController;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.jtax.ui.listing.printing.ActionStatus;
import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.Setting;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Erzeugt abhängig vom Übermittlungsstatus das Wasserzeichen der Formulare.
 * 
 * 
 */
public class WatermarkFactory implements Planner {

	/** Der Logger. */
	private static final Logger LOG = LoggerFactory.getLogger(WatermarkFactory.class);

	/** Flagge für Entwürfe. */
	private final boolean draft;

	/** Steuer Id. */
	private final String taxId;

	/** Periode. */
	private final String periodKey;

	/** Feld mit der Übermittlungsflagge. */
	private final FixedValueId taxForm;

	/** Feld mit dem übermittelten Code. */
	private final BooleanValueId submittedValue;

	/** Feld mit dem Übermittlungsdatum. */
	private final BooleanValueId changedValue;

	/** Der aktuelle Zeitstempel. */
	private final String timestamp;

	/**
	 * Initialisiert die Instanz.
	 * 
	 * @param draft
	 *            Flagge für Entwürfe.
	 * @param taxId
	 *            Steuer Id.
	 * @param period
	 *            Periode.
	 * @param taxForm
	 *            Feld mit der Übermittlungsflagge.
	 * @param submittedValue
	 *            Feld mit dem übermittelten Code.
	 * @param changedValue
	 *            Feld mit dem Übermittlungsdatum.
	 */
	public WatermarkFactory(boolean draft, final String taxId, final String period, final FixedValueId taxForm,
			final BooleanValueId submittedValue, final BooleanValueId changedValue) {
		this.draft = draft;
		this.taxId = taxId;
		this.periodKey = period;
		this.taxForm = taxForm;
		this.submittedValue = submittedValue;
		this.changedValue = changedValue;
		// Captured once, when the factory is created, in the pattern day.month.year hours:minutes.
		// Every later call to plan with isSubmitted set to true reuses this same text.
		timestamp = new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date());
	}

	/**
	 * Returns a StatusWatermark or null. The isSubmitted argument takes precedence over the draft
	 * flag, so a draft being submitted still gets the SUBMITTED watermark.
	 */
	@Override
	public ActionStatus plan(final AppController controller, boolean isSubmitted) {
		try {
			if (isSubmitted) {
				return new StatusWatermark(false, SubmissionState.SUBMITTED, timestamp, taxId);
			} else if (draft) {
				return new StatusWatermark(true, SubmissionState.NOT_SUBMITTED, timestamp, taxId);
			} else {
				// A period without a settings entry gets no watermark.
				SettingsEntry entry = controller.getEntry(periodKey);
				if (entry == null) {
					return null;
				}
				// The flag counts as set only when the setting is a checked BooleanSetting. A
				// missing setting, or a setting of any other type, means no watermark.
				if (!isSubmitted(entry.getSetting(taxForm.getId()))) {
					return null;
				}
				String storedFormCode = readStoredFormCode(entry.getSetting(submittedValue.getId()));
				String current = readFormCode(controller);
				// readFormCode never returns null, so this equals call cannot throw. If the stored
				// setting is not a CaptionSetting, it reads as "" and matches a project whose form
				// code is null or empty. For example, stored "A1" and current "A1" counts as
				// unchanged, so the watermark is kept.
				boolean changed = !current.equals(storedFormCode);
				if (changed) {
					return null;
				}
				// The submission date is taken from the caption of the setting named by
				// changedValue. Any other setting type yields "".
				String submissionDate = readSubmissionDate(entry.getSetting(changedValue.getId()));
				return new StatusWatermark(false, SubmissionState.SUBMITTED, submissionDate, taxId);
			}
		} catch (Exception e) {
			// This catch turns any failure in the steps above into a logged warning and a null
			// result.
			LOG.warn("Unable to create WatermarkCustomPrinter. Providing a default one.", e);
			return null;
		}
	}

	/**
	 * Maps a null form code to "", which the comparison in plan relies on.
	 */
	private String readFormCode(AppController controller) {
		final String formCode = controller.getProjectStore().getFormCode();
		return (formCode == null) ? "" : formCode;
	}

	private boolean isSubmitted(Setting s) {
		if (s instanceof BooleanSetting) {
			return ((BooleanSetting) s).isChecked();
		} else {
			return false;
		}
	}

	private String readStoredFormCode(Setting s) {
		if (s instanceof CaptionSetting) {
			return ((CaptionSetting) s).getCaption();
		} else {
			return "";
		}
	}

	private String readSubmissionDate(Setting s) {
		if (s instanceof CaptionSetting) {
			return ((CaptionSetting) s).getCaption();
		} else {
			return "";
		}
	}
}
