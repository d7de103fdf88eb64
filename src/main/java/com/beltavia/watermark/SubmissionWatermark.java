/*
 * Paints a submission watermark on printed pages. The constructor fixes the large stamp text once,
 * from the provisional flag and the state. For provisional output, paint then draws only that
 * stamp on each page. For final output it draws an optional stamp plus a small title label, and
 * whether the stamp appears and what the label says depend on the state and on whether the page is
 * the last one.
 */
package com.beltavia.watermark;

import com.beltavia.jtax.gui.view.Rendering.Strength;
import com.beltavia.jtax.gui.view.print.ActionStatus;
import com.beltavia.jtax.gui.view.print.FormListFilter;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.geom.Dimension2D;
import java.text.MessageFormat;

class SubmissionWatermark implements ActionStatus {

	private final static String temporaryNotice = "provisoire – ne pas soumettre";

	private final static String draftNotice = "Brouillon, à soumettre en ligne";
	private final static String submittedPattern = "Soumis le {0}";
	private final static String changedNotice = "Übermittelt, aber später geändert";

	// internals
	private final boolean provisional;
	private String submittedDate;
	private String title;
	private SubmissionState state;
	/**
	 * Large stamp text, chosen once in the constructor and reused on every page.
	 */
	private String statusText;

	public SubmissionWatermark( final boolean provisional, final SubmissionState state, final String submittedDate, final String title ) {
		this.provisional = provisional;
		this.submittedDate = submittedDate;
		this.title = title;
		this.state = state;

		// build watermark-text
		if ( provisional ) {

			statusText = temporaryNotice;

		} else {

			// Reached only when not provisional. A null state would make this switch throw, so
			// state is required here, while provisional output ignores it.
			switch ( this.state ) {
			case NOT_SUBMITTED:
				statusText = draftNotice;
				break;

			case SUBMITTED:
				statusText = MessageFormat.format( submittedPattern, this.submittedDate );
				break;

			case SUBMITTED_AND_CHANGED:
				statusText = changedNotice;
				break;
			}
		}
	}

	@Override
	public void paint( final Graphics graphics, final Dimension2D size, final int pageNr, final boolean lastPage ) {
		if ( provisional ) {
			// large watermark
			final Font provisionalFont = new Font( "SansSerif", Font.PLAIN, 60 );
			FormListFilter.drawText( graphics, scaleDown( size ), statusText, provisionalFont, Strength.GENTLE, false );
		} else {
			if ( shouldDrawStamp( lastPage ) ) {
				// large watermark
				final Font stampFont = new Font( "SansSerif", Font.PLAIN, 60 );
				FormListFilter.drawText( graphics, scaleDown( size ), statusText, stampFont, Strength.GENTLE, false );
			}

			// small label
			final Font labelFont = new Font( "SansSerif", Font.PLAIN, 8 );
			FormListFilter.drawText( graphics, size, buildLabel( lastPage ), labelFont, 5 );
		}
	}

	/**
	 * Landscape areas (height below width) shrink to 85% in both directions, so 800 x 600 becomes
	 * 680 x 510. Portrait and square areas pass through unchanged.
	 */
	private Dimension2D scaleDown( final Dimension2D size ) {
		// landscape sheets get an 85% sized area for stamps
		if ( size.getHeight() < size.getWidth() ) {
			final double factor = 0.85;
			final Dimension scaledSize = new Dimension();
			scaledSize.setSize( factor * size.getWidth(), factor * size.getHeight() );
			return scaledSize;
		}
		return size;
	}

	/**
	 * For a three-page SUBMITTED_AND_CHANGED print, pages one and two get the stamp and page three
	 * does not. A SUBMITTED print gets no stamp on any page.
	 */
	private boolean shouldDrawStamp( final boolean lastPage ) {
		// no stamp on the last page
		if ( lastPage )
			return false;

		// submitted state => no stamp
		if ( state == SubmissionState.SUBMITTED )
			return false;

		// everything else gets a stamp
		return true;
	}

	private String buildLabel( final boolean lastPage ) {
		// The title must not be null, because StringBuffer rejects a null initial string.
		final StringBuffer label = new StringBuffer( title );
		label.append( ": " );
		// only the last page shows plain submitted information
		if ( !lastPage ) {
			// Non-last pages show "Brouillon" for both the unsubmitted and the changed state, and
			// show the date only for SUBMITTED. The last page shows the date in every state.
			switch ( state ) {
			case NOT_SUBMITTED:
				label.append( "Brouillon" );
				break;
			case SUBMITTED:
				label.append( "soumis le " );
				label.append( submittedDate );
				break;
			case SUBMITTED_AND_CHANGED:
				label.append( "Brouillon" );
				break;
			}
		} else {
			// last page only gets submitted-information
			label.append( "soumis le " );
			label.append( submittedDate );
		}
		return label.toString();
	}

}
