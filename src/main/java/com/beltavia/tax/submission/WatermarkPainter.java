/*
 * Paints a submission watermark onto form pages. The constructor fixes the large status text once
 * from the preview flag and state. paint then draws either the large preview text alone, or an
 * optional large status text followed by a small label line built per call.
 */
package com.beltavia.tax.submission;

import com.beltavia.jtax.listing.PrintOptions;
import com.beltavia.jtax.app.listing.render.ActionStatus;
import com.beltavia.jtax.app.listing.render.FormListFilter;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.geom.Dimension2D;
import java.text.MessageFormat;

class WatermarkPainter implements ActionStatus {
	private static final String PREVIEW_TEXT = "VORSCHAU";
	private static final String DRAFT_TEXT = "Entwurf, bitte online übermitteln";
	private static final String SUBMITTED_FORMAT = "Eingereicht am {0}";
	private static final String CHANGED_TEXT = "Übermittelt, aber später geändert";
	private SubmissionState state;
	private final boolean preview;
	private String submittedDate;
	private String statusText;
	private String label;

	/**
	 * Constructor.
	 * 
	 * @param label
	 *            The Label to be prefixed to the status
	 */
	public WatermarkPainter(boolean preview, SubmissionState state, String submittedDate, String label) {
		this.preview = preview;
		this.submittedDate = submittedDate;
		this.label = label;
		this.state = state;

		// Preview ignores the state entirely and always shows the preview text.
		if (preview) {
			statusText = PREVIEW_TEXT;
		} else {
			switch (this.state) {
			case NOT_SUBMITTED:
				statusText = DRAFT_TEXT;
				break;
			case SUBMITTED:
				// The date fills the {0} placeholder; for example, a date "d" gives "Eingereicht
				// am d".
				statusText = MessageFormat.format(SUBMITTED_FORMAT, this.submittedDate);
				break;
			case SUBMITTED_AND_CHANGED:
				statusText = CHANGED_TEXT;
				break;
			}
		}
	}

	/**
	 * Emit customized graphics to the copy.
	 * 
	 * @param g
	 *            the graphics object
	 * @param page
	 *            the page size
	 * @param pageNo
	 *            the pageNo
	 */
	@Override
	public void paint(Graphics g, Dimension2D page, int pageNo, boolean print) {
		Font font;

		if (preview) {
			// Preview draws only the 100-point watermark and no label line.
			font = new Font("SansSerif", Font.PLAIN, 100);
			FormListFilter.drawWatermark(g, page, statusText, font, PrintOptions.Strength.GENTLE, false);
		} else {
			// The large 60-point status text appears only on screen and only for states other than
			// SUBMITTED.
			if (showsTitle(print)) {
				font = new Font("SansSerif", Font.PLAIN, 60);
				FormListFilter.drawWatermark(g, page, statusText, font, PrintOptions.Strength.GENTLE, false);
			}

			font = new Font("SansSerif", Font.PLAIN, 8);
			FormListFilter.drawLabel(g, page, buildLabel(print), font);
		}
	}

	/**
	 * Returns true only when not printing and the state is not SUBMITTED.
	 */
	private boolean showsTitle(boolean print) {
		if (print) {
			return false;
		}
		if (state == SubmissionState.SUBMITTED) {
			return false;
		}
		return true;
	}

	private String buildLabel(boolean print) {
		StringBuffer sb = new StringBuffer(label);
		sb.append(": ");
		// When printing, the submitted wording is used whatever the state; otherwise both draft
		// states show "Entwurf". For example, label "L" with NOT_SUBMITTED on screen gives "L:
		// Entwurf".
		if (print) {
			sb.append("eingereicht am ");
			sb.append(submittedDate);
		} else {
			switch (state) {
			case NOT_SUBMITTED:
				sb.append("Entwurf");
				break;
			case SUBMITTED:
				sb.append("eingereicht am ");
				sb.append(submittedDate);
				break;
			case SUBMITTED_AND_CHANGED:
				sb.append("Entwurf");
				break;
			}
		}
		return sb.toString();
	}
}
