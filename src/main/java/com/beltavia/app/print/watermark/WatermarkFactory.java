/*
 * Chooses the watermark for a printed or previewed form, and plan always returns a
 * SubmissionWatermark. A submit-only run counts as submitted now, and a preview gets the preview
 * label. Otherwise, the form's submitted flag, stored value and stored date decide between not
 * submitted, submitted, and submitted but changed. Any exception, or a form key with no entry,
 * falls back to a not-submitted watermark with no date.
 */
package com.beltavia.app.print.watermark;

import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.value.BaseValueId;
import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.tree.view.AppController;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.jtax.ui.listing.printing.ActionStatus;
import com.beltavia.jtax.registry.Planner;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WatermarkFactory implements Planner {
	private static final Logger LOGGER = LoggerFactory.getLogger(WatermarkFactory.class); 
	
	private final boolean preview;
	private final String formName;
	private final String formKey;
	private final FixedValueId currentSource;
	private final BooleanValueId storedSource;
	private final BaseValueId dateSource;
	private final String submissionDate;
	
	public WatermarkFactory(
			final boolean preview,
			final String formName,
			final String formKey,
			final FixedValueId currentSource, 
			final BooleanValueId storedSource,
			final BaseValueId dateSource) {
	
		this.preview = preview;
		this.formName = formName;
		this.formKey = formKey;
		
		this.currentSource = currentSource;
		this.storedSource = storedSource;
		this.dateSource = dateSource;
		// The timestamp is taken once, at construction. Every watermark from this factory that
		// uses it shows that time, not the time plan runs.
		this.submissionDate = new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date());
	}

	@Override
	public ActionStatus plan(final AppController controller, boolean submitOnly) {
		try {
			if (submitOnly) {
				// submitOnly takes precedence over preview, and it uses the factory's construction
				// time as the submission date.
				return new SubmissionWatermark(false, SubmissionState.SUBMITTED, submissionDate, formName);
			} else if (preview) {
				return new SubmissionWatermark(true, SubmissionState.NOT_SUBMITTED, submissionDate, formName);
			} else {
				final SettingsEntry form = controller.getEntry(formKey);
				if (form != null) {
					// The form counts as submitted only if the setting under currentSource's full
					// name is a checked BooleanSetting. A missing setting, or one of any other
					// kind, counts as not submitted.
					if (isSubmitted(form.findByName(currentSource.getFullName()))) {
						// A missing or non-caption stored setting reads as "", which differs from
						// any non-empty current value. A null current value throws in equals and
						// ends in the fallback below.
						final String oldValue = readStoredValue(form.findByName(storedSource.getFullName()));
						if (!readCurrentValue(controller).equals(oldValue)) {
							return new SubmissionWatermark(false, SubmissionState.SUBMITTED_AND_CHANGED, submissionDate, formName);
						} else {
							// An unchanged form shows the date stored with it rather than the
							// factory's timestamp. The date is empty when that setting is not a
							// caption.
							return new SubmissionWatermark(false, SubmissionState.SUBMITTED, readSubmissionDate(form.findByName(dateSource.getFullName())), formName);
						}
					} else {
						return new SubmissionWatermark(false, SubmissionState.NOT_SUBMITTED, submissionDate, formName);						
					}
				}
			}
		} catch (Exception e) {
			LOGGER.warn("Unable to create WatermarkCustomPrinter. Providing a default one.", e);
		}
		// Reached on any exception, and when the controller has no entry for formKey. No date is
		// passed here.
		return new SubmissionWatermark(false, SubmissionState.NOT_SUBMITTED, null, formName);
	}

	private String readCurrentValue(final AppController controller) {
		// The current value comes from the controller's project store, not from the form entry.
		return controller.getProjectStore().getValue();
	}

	private boolean isSubmitted(final Setting s) {		
		if (s instanceof BooleanSetting) {
			return ((BooleanSetting) s).isChecked();
		} else {
			return false;
		}
	}
	
	private String readStoredValue(final Setting s) {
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
