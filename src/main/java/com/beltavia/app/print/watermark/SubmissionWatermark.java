package com.beltavia.app.print.watermark;

import com.beltavia.jtax.listing.PrintOptions;
import com.beltavia.jtax.ui.listing.printing.ActionStatus;
import com.beltavia.jtax.ui.listing.printing.FormListFilter;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.geom.Dimension2D;
import java.text.MessageFormat;

/**
 * Page decoration with a large title watermark and a small caption giving the form name and
 * submission status.
 */
class SubmissionWatermark implements ActionStatus {
	private static final String PREVIEW_LABEL = "VORSCHAU";
	private static final String DRAFT_LABEL = "Entwurf, bitte online übermitteln";
	private static final String SUBMITTED_LABEL_FORMAT = "Eingereicht am {0}";
	private static final String CHANGED_LABEL = "Übermittelt, aber später geändert";
	
	private final boolean preview;
	private String submissionDate;
	private String formName;
	private SubmissionState state;
	private String label;
	
	
	public SubmissionWatermark(
			final boolean preview, 
			final SubmissionState state,
			final String submissionDate,
			final String formName) {
		
		this.preview = preview;
		this.submissionDate = submissionDate;
		this.formName = formName;
		this.state = state;
		
		// Preview overrides the state: the label is always the preview text, whatever state was
		// passed.
		if (preview) {
			label = PREVIEW_LABEL;
		} else {
			switch (this.state) {
			case NOT_SUBMITTED:
				label = DRAFT_LABEL;
				break;
			case SUBMITTED:
				// MessageFormat puts the date string in place of {0}, so a date d gives
				// "Eingereicht am d".
				label = MessageFormat.format(SUBMITTED_LABEL_FORMAT, this.submissionDate);
				break;
			case SUBMITTED_AND_CHANGED:
				label = CHANGED_LABEL;
				break;
			}
		}
	}
	
	@Override
	public void drawWatermark(Graphics g, Dimension2D size, int pageNumber, boolean print) {
		// Preview pages get only the 100-point title and no caption.
		if (preview) {
			Font titleFont = new Font("SansSerif", Font.PLAIN, 100);
			FormListFilter.drawWatermarkText(g,  size, label, titleFont, PrintOptions.Strength.GENTLE, false);
		} else {
			// The 60-point title is skipped when printing or when the form was submitted
			// unchanged; the 8-point caption is drawn on every non-preview page.
			if (shouldDrawTitle(print)) {
				Font titleFont = new Font("SansSerif", Font.PLAIN, 60);
				FormListFilter.drawWatermarkText(g,  size, label, titleFont, PrintOptions.Strength.GENTLE, false);
			}
			
			Font captionFont = new Font("SansSerif", Font.PLAIN, 8);
			FormListFilter.drawFooter(g,  size, buildCaption(print), captionFont);
		}
	}
	
	/**
	 * Indicates if the large watermark title is to be drawn.
	 * 
	 * @param print true in printing mode, where no title is drawn.
	 * @return false when printing or when the form was submitted and
	 *         not changed afterwards; true otherwise.
	 */
	private boolean shouldDrawTitle(boolean print) {
		if (print) {
			return false;
		} else if (state == SubmissionState.SUBMITTED) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Builds the small caption, consisting of the form name followed by
	 * the submission status:
	 * <dl>
	 * <dt>NOT_SUBMITTED, SUBMITTED_AND_CHANGED<dd>"Name: Entwurf"
	 * <dt>SUBMITTED<dd>"Name: eingereicht am ..."
	 * </dl>
	 * In print mode the caption always states the submission date.
	 * 
	 * @return the caption text
	 */
	private String buildCaption(final boolean print) {
		// formName must not be null, because the StringBuffer constructor throws on null.
		final StringBuffer buffer = new StringBuffer(formName);
		buffer.append(": ");
		if (print) {
			buffer.append("eingereicht am ");
			buffer.append(submissionDate);
		} else {
			switch (state) {
			case NOT_SUBMITTED:
				buffer.append("Entwurf");
				break;
			case SUBMITTED:
				buffer.append("eingereicht am ");
				buffer.append(submissionDate);
				break;
			case SUBMITTED_AND_CHANGED:
				buffer.append("Entwurf");
				break;
			}
			
		}
		return buffer.toString();
	}
}
