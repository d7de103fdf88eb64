/*
 * Implements Planner by choosing in plan which WatermarkDrawable decorates a print job. HTML
 * printing gets a SUBMITTED drawable carrying one WatermarkPrinter per group registered with
 * addEntry. Preview gets the preview drawable. Otherwise the settings entry named fieldName
 * decides the state from its flag and from comparing its stored timestamp with the project
 * store's. Groups take effect only if addEntry is called before plan, and any exception falls back
 * to a NOT_SUBMITTED drawable without a timestamp.
 */
package com.beltavia.watermark3;

import com.beltavia.jtax.listing.PrintOptions;
import com.beltavia.jtax.gui.listing.print.ActionStatus;
import com.beltavia.jtax.tree.view.AppController;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.jtax.registry.Planner;
import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.value.BaseValueId;
import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.ValueId;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WatermarkFactory implements Planner {

	private static final Logger LOGGER = LoggerFactory.getLogger(WatermarkFactory.class);
			
	/**
	 * Groups in registration order; they are used only in the HTML branch of plan.
	 */
	private List<FieldGroup> entries = new ArrayList<FieldGroup>();
	private PrintOptions document;
	private final boolean preview;
	private final String timestamp;
	private final String author;
	private final String fieldName;
	private final FixedValueId flagField;
	private final BooleanValueId dateField;
	private final BaseValueId submitDateField;
	
	
	public WatermarkFactory(PrintOptions document, boolean preview, String author, String fieldName, FixedValueId flagField, 
				BooleanValueId dateField, BaseValueId submitDateField) {
		this.document = document;
		this.preview = preview;
		this.author = author;
		this.fieldName = fieldName;
		this.flagField = flagField;
		this.dateField = dateField;
		this.submitDateField = submitDateField;
		// Captured once at construction with minute precision, so every plan call on this instance
		// reuses the same value.
		this.timestamp = new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date());
	}
	
	public void addEntry(String name, ValueId... fields) {
		entries.add(new FieldGroup(name, fields));
	}
	
	
	@Override
	public ActionStatus plan(AppController app, boolean printHTML) {
		try {
			if (printHTML) {
				// In the HTML branch the state is always SUBMITTED and the construction timestamp
				// serves as the submission date for both the label and each stamp printer.
				WatermarkDrawable watermark = new WatermarkDrawable(false /* not preview */, SubmissionState.SUBMITTED, timestamp, author);
				for (FieldGroup group : entries) {
					watermark.addPainter(new WatermarkPrinter(this.document, timestamp, group.getName(), group.getFields()));
				}
				return watermark;
			} else {
				if (preview) {
					return new WatermarkDrawable(true /* preview */, SubmissionState.NOT_SUBMITTED, timestamp, author);
				}
				// If no entry has this name, control leaves the try block and reaches the default
				// return at the end.
				SettingsEntry entry = app.getEntry(fieldName);
				
				if (entry != null) {
					boolean submitted = readFlag(entry.getSetting(flagField.getId()));
					if (submitted) {
						String tsDraft = readTextValue(entry.getSetting(dateField.getId()));
						String tsXmlData = readDocumentText(app);
						// The document counts as changed when the project store timestamp differs
						// from the stored caption. A missing or non-caption setting gives "", and
						// a null store timestamp throws, which ends in the default return.
						boolean changed = !tsXmlData.equals(tsDraft);
						if (changed) {
							return new WatermarkDrawable(false /* not a preview */, SubmissionState.SUBMITTED_AND_CHANGED, timestamp, author);
						}
						// A SUBMITTED document shows the stored submit-date caption rather than
						// this factory's timestamp.
						String tsTransfer = readDateValue(entry.getSetting(submitDateField.getId()));
						return new WatermarkDrawable(false /* not a preview */, SubmissionState.SUBMITTED, tsTransfer, author);
					} else {
						return new WatermarkDrawable(false /* not a preview */, SubmissionState.NOT_SUBMITTED, timestamp, author);
					}	
				}				
			}				
		} catch(Exception ex) {
			LOGGER.warn("Unable to create WatermarkCustomPrinter. Providing a default one.", ex);
		}
		// Reached when the entry is missing or an exception was caught; the NOT_SUBMITTED
		// watermark text does not use the null timestamp.
		return new WatermarkDrawable(false /* not a preview */, SubmissionState.NOT_SUBMITTED, null /* no timestamp available */, author);
	}


	private String readDocumentText(AppController app) {
		return app.getProjectStore().getTimestamp();
	}

	/**
	 * Anything other than a BooleanSetting, including null, counts as not submitted.
	 */
	private boolean readFlag(Setting field) {
		if (field instanceof BooleanSetting) {
			BooleanSetting s = (BooleanSetting) field;
			return s.isChecked();
		}
		return false;
	}
	
	/**
	 * Gives the caption of a CaptionSetting, or "" for any other setting or for null;
	 * readDateValue below behaves the same way.
	 */
	private String readTextValue(Setting s) {
		if (s instanceof CaptionSetting) {
			CaptionSetting caption = (CaptionSetting) s;    
			return caption.getCaption();
		}
		return "";
	}

	private String readDateValue(Setting s) {
		if (s instanceof CaptionSetting) {
			CaptionSetting caption = (CaptionSetting) s;    
			return caption.getCaption();
		}
		return "";
	}

	
}
