/*
 * Plans the watermark for a print run, or returns null when none applies. A preview always gets a
 * SUBMITTED watermark dated when the factory was built, and draft mode gets a provisional one.
 * Otherwise the entry named by the form name decides: only when its setting under formType's full
 * name is a checked BooleanSetting does it return a SUBMITTED watermark. That watermark is dated
 * from the caption under changedSource's full name. Any exception is logged and also ends in null.
 */
package com.beltavia.watermark;

import com.beltavia.jtax.registry.Planner;
import com.beltavia.jtax.gui.view.print.ActionStatus;
import com.beltavia.jtax.tree.view.AppController;
import com.beltavia.jtax.tree.view.SettingsEntry;
import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SubmissionWatermarkFactory implements Planner {

	private static final Logger log = LoggerFactory.getLogger( SubmissionWatermarkFactory.class );

	// members
	private final boolean draftMode;

	private final String label;

	private final String fieldName;

	private final FixedValueId formType;

	private final BooleanValueId submittedSource;

	private final BooleanValueId changedSource;

	/**
	 * Formatted once at construction as day.month.year hour:minute, so every preview from this
	 * instance shows the same time.
	 */
	private final String timestamp;

	public SubmissionWatermarkFactory( //
			// default state
			final boolean draftMode, //
			final String label, //
			// form + option name
			final String formName, //
			final FixedValueId formType, //
			final BooleanValueId submittedSource, //
			final BooleanValueId changedSource ) {

		// save members
		this.draftMode = draftMode;
		this.label = label;
		fieldName = formName;
		this.formType = formType;
		this.submittedSource = submittedSource;
		this.changedSource = changedSource;

		// precalc current timestamp
		final DateFormat dateFormat = new SimpleDateFormat( "dd.MM.yyyy HH:mm" );
		timestamp = dateFormat.format( new Date() );
	}

	/**
	 * Only the NOT_SUBMITTED and SUBMITTED states come out of this method; it never produces
	 * SUBMITTED_AND_CHANGED.
	 */
	@Override
	public ActionStatus plan( final AppController controller, final boolean isPreview ) {
		try {
			if ( isPreview ) {

				// preview => simply submitted as of now
				return new SubmissionWatermark( false, SubmissionState.SUBMITTED, timestamp, label );

			} else {

				// draft-mode => simply temporary version, no submitted-state
				if ( draftMode ) {
					// Neither the timestamp nor the label shows up here, since provisional
					// watermarks paint only the provisional notice.
					return new SubmissionWatermark( true, SubmissionState.NOT_SUBMITTED, timestamp, label );
				}

				// settings...
				final SettingsEntry entry = controller.getEntry( fieldName );

				// no entry => normal printer
				if ( entry == null )
					return null;

				// not submitted => normal printer
				if ( !isMarkedSubmitted( entry.getSetting( formType.getFullName() ) ) )
					return null;

				// load timestamp
				final String timestamp = readSubmittedDate( entry.getSetting( changedSource.getFullName() ) );

				// all ok => create custom page-printer
				return new SubmissionWatermark( false, SubmissionState.SUBMITTED, timestamp, label );
			}
		} catch ( final Exception exception ) {
			// Any exception from the lookups is logged with its stack trace and treated the same
			// as having no watermark.
			log.warn( "Unable to create WatermarkCustomPrinter. Providing a default one.", exception );
			// return standard-printer instead
			return null;
		}
	}

	/**
	 * A missing setting, or a setting of any other type, counts as not submitted.
	 */
	private boolean isMarkedSubmitted( final Setting setting ) {
		if ( setting instanceof BooleanSetting ) {
			return ( (BooleanSetting) setting ).isChecked();
		}
		return false;
	}

	/**
	 * A missing or non-caption setting yields an empty date, so the label then ends in "soumis le
	 * " with nothing after it.
	 */
	private String readSubmittedDate( final Setting setting ) {
		if ( setting instanceof CaptionSetting ) {
			return ( (CaptionSetting) setting ).getCaption();
		}
		return "";
	}

}
