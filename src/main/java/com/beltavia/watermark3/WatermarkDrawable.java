/*
 * Draws a watermark text and a small status label on each page, both chosen from the preview flag
 * and the submission state given at construction. It also collects PagePainters, which
 * WatermarkFactory adds, and hands them out through getPainters; drawPage itself does not call
 * them.
 */
package com.beltavia.watermark3;

import com.beltavia.jtax.listing.PrintOptions;
import com.beltavia.jtax.gui.listing.print.ActionStatus;
import com.beltavia.jtax.gui.listing.print.FormListFilter;
import com.beltavia.jtax.gui.listing.print.PageDecorator;
import com.beltavia.jtax.gui.listing.print.PagePainter;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.geom.Dimension2D;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

class WatermarkDrawable implements PageDecorator, ActionStatus {

	private static final String PREVIEW_TEXT = "VORSCHAU";
	private static final String DRAFT_TEXT = "Entwurf, bitte online übermitteln";
	private static final String SUBMITTED_TEXT = "Eingereicht am {0}";
	private static final String CHANGED_TEXT = "Übermittelt, aber später geändert";
	
	/**
	 * Fixed in the constructor. Preview always uses the preview text whatever the state; otherwise
	 * the state chooses the text, and SUBMITTED fills submittedOn into the template.
	 */
	private String text;
	private final boolean preview;
	private String submittedOn;
	private String owner;
	private SubmissionState state;
	
	private List<PagePainter> items = new ArrayList<PagePainter>();
	
	public WatermarkDrawable(boolean preview, SubmissionState state, String submittedOn, String owner) {
		this.preview = preview;
		this.submittedOn = submittedOn;
		this.owner = owner;
		this.state = state;
		if (preview) {
			this.text = PREVIEW_TEXT;
		} else {
			// When preview is false, state must be non-null, because a switch on null throws
			// NullPointerException.
			switch (state) {
				case NOT_SUBMITTED: 
						this.text = DRAFT_TEXT;
						break;
				case SUBMITTED_AND_CHANGED:
					this.text = CHANGED_TEXT;
					break;
				case SUBMITTED:
					this.text = MessageFormat.format(SUBMITTED_TEXT, this.submittedOn);
					break;
			}
		}
	}
	
	@Override
	public void drawPage(Graphics g, Dimension2D size, int pageNumber, boolean fillable) {
		if (this.preview) {
			Font f = new Font(Font.SANS_SERIF, Font.PLAIN, 100);
			FormListFilter.drawWatermark(g, size, this.text, f, PrintOptions.Strength.GENTLE, false);
		} else {
			
			if (isWatermarkVisible(fillable)) {
				Font f = new Font(Font.SANS_SERIF, Font.PLAIN, 60);
				FormListFilter.drawWatermark(g, size, this.text, f, PrintOptions.Strength.GENTLE, false);
			}
			
			Font f = new Font(Font.SANS_SERIF, Font.PLAIN, 8);
			FormListFilter.drawLabel(g, size, buildLabel(fillable), f);
		}
	}


	/**
	 * The watermark is hidden on fillable pages and for SUBMITTED, so it shows only for drafts and
	 * for changed submissions on non-fillable pages.
	 */
	private boolean isWatermarkVisible(boolean fillable) {
		if (fillable) {
			return false;
		}
		if (state == SubmissionState.SUBMITTED) {
			return false;
		}
		return true;
	}


	/**
	 * owner must be non-null, since the StringBuffer constructor rejects null. Fillable pages
	 * always show the submission date whatever the state, and SUBMITTED_AND_CHANGED gets the same
	 * label as a draft.
	 */
	private String buildLabel(boolean fillable) {
		StringBuffer sb = new StringBuffer(owner);
		sb.append(": ");
		if (fillable) {
			sb.append("eingereicht am ");
			sb.append(submittedOn);
		} else {
			switch (state) {
			case NOT_SUBMITTED:
				sb.append("Entwurf");
				break;
			case SUBMITTED:
				sb.append("eingereicht am ");
				sb.append(submittedOn);
				break;
			case SUBMITTED_AND_CHANGED:
				sb.append("Entwurf");
				break;
			}
		}
		return sb.toString();
	}
	
	@Override
	public PagePainter[] getPainters() {
		// Returns a new array in insertion order, so callers cannot change the list through it.
		return items.toArray(new PagePainter[0]);
	}

	@Override
	public void addPainter(PagePainter item) {
		items.add(item);
	}

}
