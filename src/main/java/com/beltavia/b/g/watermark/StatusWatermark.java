package com.beltavia.b.g.watermark;

import com.beltavia.jtax.render.StyledPainter;
import com.beltavia.jtax.ui.listing.printing.ActionStatus;
import com.beltavia.jtax.ui.listing.printing.FormListFilter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Dimension2D;
import java.awt.geom.GeneralPath;
import java.text.MessageFormat;

/**
 * Zeichnet Abhängig vom Status das Wasserzeichen.
 * 
 * 
 */
class StatusWatermark implements ActionStatus {

	/** Provisorischer Text. */
	private static final String PROVISIONAL_TEXT = "provisorisch – nicht einreichen";

	/** Entwurf Text. */
	private static final String DRAFT_TEXT = "Entwurf";

	/** Entwurf Text. */
	private static final String DRAFT_ONLINE_TEXT = "Entwurf, bitte online übermitteln";

	/** Übermittelt am Formel. */
	private static final String SUBMITTED_PATTERN = "Übermittelt am {0}";

	/** Übermittelt, später geändert. */
	private static final String CHANGED_TEXT = "Übermittelt, aber später geändert";

	/** Flagge für provisorische Erklärungen. */
	private final boolean provisional;

	/** Abgabedatum. */
	private String submittedDate;

	/** Bezugszeichen. */
	@SuppressWarnings("unused")
	private String reference;

	/** Status der Einreichung. */
	private SubmissionState state;

	/** Der Statustext. */
	private String statusText;

	/** Der Drucker. */
	private DraftWatermark renderer;

	/**
	 * Initialisiert die Instanz.
	 * 
	 * @param provisional
	 *            Boolean Flagge
	 * @param state
	 *            Status der Einreichung.
	 * @param submittedDate
	 *            Abgabedatum.
	 * @param reference
	 *            Bezugszeichen.
	 */
	public StatusWatermark(boolean provisional, SubmissionState state, final String submittedDate,
			final String reference) {
		this.provisional = provisional;
		this.submittedDate = submittedDate;
		this.reference = reference;
		this.state = state;
		renderer = new DraftWatermark();

		// The provisional flag overrides the state, so the provisional text is set no matter which
		// state is given.
		if (provisional) {
			statusText = PROVISIONAL_TEXT;
		} else {
			// state must not be null unless provisional is set, because a switch on null throws a
			// NullPointerException.
			switch (this.state) {
			case NOT_SUBMITTED:
				statusText = DRAFT_ONLINE_TEXT;
				break;
			case SUBMITTED:
				// MessageFormat prints a null date as "null", which gives "Übermittelt am null".
				statusText = MessageFormat.format(SUBMITTED_PATTERN, this.submittedDate);
				break;
			case SUBMITTED_AND_CHANGED:
				statusText = CHANGED_TEXT;
				break;
			// statusText stays null only for a state not listed above.
			default:
			}
		}

	}

	@Override
	public void drawWatermark(Graphics g, Dimension2D pageSize, int pageNumber, boolean isEdited) {
		// Provisional declarations get the large stamp at the top left. All others get an 8 pt
		// footer line. pageNumber is ignored.
		if (provisional) {
			drawText(g, pageSize, DRAFT_TEXT);
		} else {
			Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 8);
			FormListFilter.drawFooterAt(g, pageSize, buildStatusText(isEdited), font, -8.0);
		}
	}

	/**
	 * Zeichnet den Text.
	 * 
	 * @param g
	 *            Grafikkontext.
	 * @param size
	 *            Grösse der Seite.
	 * @param text
	 *            der auszugebende Text.
	 */
	protected void drawText(Graphics g, Dimension2D size, String text) {
		Font font = new Font(Font.SANS_SERIF, Font.BOLD | Font.ITALIC, 16);
		// The drawing works on a copy of the context, so the hints and paint set here do not reach
		// the caller. The copy is disposed at the end.
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g2.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);

		// Uses an identity transform, antialiasing and fractional metrics, matching the hints set
		// above.
		FontRenderContext frc = new FontRenderContext(null, true, true);
		TextLayout layout = new TextLayout(text, StyledPainter.adjustFont(font, g2), frc);

		AffineTransform transform = new AffineTransform();
		// Places the text baseline at x = 17 + 11 = 28 and y = 33 + 10 = 43.
		transform.translate((double) 17.0f + 11.0f, (double) 33.0f + 10.0f);

		// The glyph outline is filled in black instead of calling drawString.
		GeneralPath outline = new GeneralPath(layout.getOutline(transform));
		g2.setPaint(Color.BLACK);
		g2.fill(outline);
		g2.dispose();
	}

	/**
	 * Erzeugt den Statustext.
	 * 
	 * @param isChanged
	 *            Flagge ob seit der Einreichung geändert wurde.
	 * @return Ein String mit dem Statustext.
	 */
	private String buildStatusText(boolean isChanged) {
		StringBuffer buffer = new StringBuffer();
		// An edited declaration always shows the submission date, whatever the state. A null date
		// is appended as "null".
		if (isChanged) {
			buffer.append("Übermittelt am ");
			buffer.append(submittedDate);
		} else {
			// state must not be null here. Both NOT_SUBMITTED and SUBMITTED_AND_CHANGED print
			// "Entwurf".
			switch (state) {
			case NOT_SUBMITTED:
				buffer.append(DRAFT_TEXT);
				break;
			case SUBMITTED:
				buffer.append("Übermittelt am ");
				buffer.append(submittedDate);
				break;
			case SUBMITTED_AND_CHANGED:
				buffer.append(DRAFT_TEXT);
				break;
			default:
			}
		}
		return buffer.toString();
	}
}
