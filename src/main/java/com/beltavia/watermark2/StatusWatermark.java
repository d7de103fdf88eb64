/*
 * Paints a status watermark on each page: a large text and a small label line, both chosen from a
 * provisional flag, a SubmissionState and whether the output is a PDF. The constructor fixes the
 * large text once. paint then decides on each call what to draw, using fitToLandscape for the
 * large text's area, shouldDrawLarge to suppress it and buildLabel for the label. Provisional
 * watermarks also paint the PROV marker from ProvisionalWatermark.
 */
package com.beltavia.watermark2;

import com.beltavia.jtax.listing.PrintOptions;
import com.beltavia.jtax.print.listing.paint.ActionStatus;
import com.beltavia.jtax.print.listing.paint.FormListFilter;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.geom.Dimension2D;
import java.text.MessageFormat;

/**
 * Paints a watermark showing the submission status of a declaration.
 * 
 * 
 */
class StatusWatermark implements ActionStatus {
    private static final String TEXT_PROVISIONAL = "provisorisch – nicht einreichen";
    private static final String TEXT_DRAFT = "Entwurf, bitte online übermitteln";
    private static final String TEXT_SUBMITTED_FORMAT = "Eingereicht am {0}";
    private static final String TEXT_SUBMITTED_CHANGED = "Übermittelt, aber später geändert";

    private final boolean provisional;
    private String submittedAt;
    private String label;
    private SubmissionState state;
    private String text;
    private ProvisionalWatermark background;

    /**
     * Creates a watermark. Main information is the given state. The other fields depend on the
     * state.
     * 
     * @param provisional Flag, if this is shown provisionally which creates a main and simple
     *            state.
     * @param state State of the declaration
     * @param submittedAt Timestamp when the declaration has been submitted. "dd.mm.yyyy hh:mm"
     * @param label Label for the form
     */
    public StatusWatermark(boolean provisional, SubmissionState state, String submittedAt, String label) {
        this.provisional = provisional;
        this.submittedAt = submittedAt;
        this.label = label;
        this.state = state;
        this.background = new ProvisionalWatermark();
        // Provisional takes precedence over state, so state is ignored then. Otherwise state must
        // be non-null, since switching on a null enum throws NullPointerException.
        if (provisional) {
            this.text = TEXT_PROVISIONAL;
        } else {
            switch (this.state) {
            case NOT_SUBMITTED:
                this.text = TEXT_DRAFT;
                break;
            case SUBMITTED:
                this.text = MessageFormat.format(TEXT_SUBMITTED_FORMAT, this.submittedAt);
                break;
            case SUBMITTED_AND_CHANGED:
                this.text = TEXT_SUBMITTED_CHANGED;
                break;
            default:
            }
        }

    }

    @Override
    public void paint(Graphics g, Dimension2D pageSize, int page, boolean pdf) {
        // Provisional output never draws the small label, only the large text and the marker.
        if (provisional) {
            Font font = new Font("SansSerif", Font.PLAIN, 60);
            FormListFilter.drawWatermarkText(g, this.fitToLandscape(pageSize), this.text, font,
                    PrintOptions.Strength.GENTLE,
                    false);
            background.paintPage(g, pageSize, page);
        } else {
            if (this.shouldDrawLarge(pdf)) {
                Font font = new Font("SansSerif", Font.PLAIN, 60);
                FormListFilter.drawWatermarkText(g, this.fitToLandscape(pageSize), this.text, font,
                        PrintOptions.Strength.GENTLE,
                        false);
            }
            Font font = new Font("SansSerif", Font.PLAIN, 8);
            // The small 8-point label is drawn on every non-provisional page, even when the large
            // text is suppressed.
            FormListFilter.drawLabelText(g, pageSize, this.buildLabel(pdf), font, 5.0);
        }
    }

    private Dimension2D fitToLandscape(Dimension2D pageSize) {
        // Only landscape pages shrink to 85 percent. A width of 842 and height of 595 become 716
        // by 506, because Dimension stores ints and rounds up. Portrait sizes pass through
        // unchanged.
        if (pageSize.getHeight() < pageSize.getWidth()) {
            double factor = 0.85;
            Dimension painterSize = new Dimension();
            painterSize.setSize(pageSize.getWidth() * factor, pageSize.getHeight() * factor);
            return painterSize;
        }
        return pageSize;
    }

    private boolean shouldDrawLarge(boolean pdfMode) {
        // The large text is skipped in PDF mode and for SUBMITTED. NOT_SUBMITTED and
        // SUBMITTED_AND_CHANGED outside PDF mode draw it.
        if (pdfMode) {
            return false;
        } else {
            if (this.state == SubmissionState.SUBMITTED) {
                return false;
            } else {
                return true;
            }
        }
    }

    private String buildLabel(boolean pdfMode) {
        // label must be non-null, as StringBuffer rejects a null initial string. PDF mode always
        // reports the submission time whatever the state. Otherwise a label "Form A" with
        // NOT_SUBMITTED gives "Form A: Entwurf".
        StringBuffer preparedLabel = new StringBuffer(this.label);
        preparedLabel.append(": ");
        if (pdfMode) {
            preparedLabel.append("eingereicht am ");
            preparedLabel.append(this.submittedAt);
        } else {
            switch (this.state) {
            case NOT_SUBMITTED:
                preparedLabel.append("Entwurf");
                break;
            case SUBMITTED:
                preparedLabel.append("eingereicht am ");
                preparedLabel.append(this.submittedAt);
                break;
            case SUBMITTED_AND_CHANGED:
                preparedLabel.append("Entwurf");
                break;
            default:
            }
        }

        return preparedLabel.toString();
    }

}
