/*
 * Paints the submission status of a printed form as a large centered text and a small footer line,
 * built from a title, a SubmissionState and a submission date. The status text is fixed in the
 * constructor, and a preview shows the preview text whatever the state. The class also holds page
 * decorations, added by ReceiptPrintable and returned through getDecorations.
 */
package com.beltavia.receipt.watermark;

import com.beltavia.jtax.listing.PrintOptions;
import com.beltavia.jtax.print.listing.watermark.DecorationHolder;
import com.beltavia.jtax.print.listing.watermark.PageDecoration;
import com.beltavia.jtax.print.listing.watermark.PageWatermark;
import com.beltavia.jtax.print.listing.watermark.WatermarkText;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.geom.Dimension2D;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Wasserzeichen, das auf dem Ausdruck den Übermittlungsstand des Formulars anzeigt.
 * 
 * 
 */
class StatusWatermark implements PageWatermark, DecorationHolder
{
  private static final String PREVIEW_TEXT          = "VORSCHAU";
  private static final String DRAFT_TEXT            = "Entwurf, bitte online \u00fcbermitteln";
  private static final String SUBMITTED_TEXT_FORMAT = "Eingereicht am {0}";
  private static final String CHANGED_TEXT          = "\u00DCbermittelt, aber sp\u00e4ter ge\u00E4ndert";
  final private boolean       preview;
  private String              submittedDate;
  private String              title;
  private SubmissionState     state;
  private String              statusText;
  /**
   * Decorations in the order they were added; getDecorations returns them in that order.
   */
  private List<PageDecoration>  children         = new ArrayList<PageDecoration>();

  /**
   * Konstruktor
   * @param isPreview legt fest, ob es sich beim Ausdruck um eine Vorschau oder das endgültige
   *          Dokument handelt.
   * @param state der Übermittlungsstand des Dokuments.
   * @param submittedDate Das Datum der Übermittlung.
   * @param title der Titel in der Fusszeile.
   */
  public StatusWatermark(final boolean isPreview, final SubmissionState state,
          final String submittedDate, final String title)
  {
    this.preview = isPreview;
    this.submittedDate = submittedDate;
    this.title = title;
    this.state = state;
    // Preview overrides the state for the centered text; the state is still kept and used for the
    // footer line.
    if (isPreview) 
    {
      this.statusText = PREVIEW_TEXT;
    }
    else
    {
      switch (state) 
      {
        case NOT_SUBMITTED:
          this.statusText = DRAFT_TEXT;
          break;
        case SUBMITTED:
          // MessageFormat inserts the date into the submitted format, so date "D" gives
          // "Eingereicht am D".
          this.statusText = MessageFormat.format(SUBMITTED_TEXT_FORMAT, this.submittedDate);
          break;
        case SUBMITTED_AND_CHANGED:
          this.statusText = CHANGED_TEXT;
          break;
        default:
          break;
      }
    }
  }

  /**
   * Zeichnet das Wasserzeichen.
   * @see PageWatermark#paintWatermark(Graphics, Dimension2D, int, boolean)
   */
  @Override
  public void paintWatermark(final Graphics graphics, final Dimension2D printSize, final int pageNo, final boolean isRefPage)
  {

    // A preview draws only the centered text, at 100 points, and no footer line.
    if (this.preview)
    {
      int fontSize = 100;
      final Font font = new Font("SansSerif", Font.PLAIN, fontSize);
      WatermarkText.drawCentered(graphics, printSize, this.statusText, font, PrintOptions.Strength.GENTLE, false);
    }
    else
    {
      // Non-preview pages get the centered status at 60 points only when shouldShowStatus allows
      // it, but the 8-point footer line on every page.
      if (this.shouldShowStatus(isRefPage)) 
      {
        int fontSize = 60;
        final Font font = new Font("SansSerif", Font.PLAIN, fontSize);
        WatermarkText.drawCentered(graphics, printSize, this.statusText, font, PrintOptions.Strength.GENTLE, false);
      }

      // Und jetzt noch den fuss
      int fontSize = 8;
      final Font font = new Font("SansSerif", Font.PLAIN, fontSize);

      final String footText = (this.buildStatusLine(isRefPage));
      WatermarkText.drawFooter(graphics, printSize, footText, font);
    }
  }

  /**
   * Of the three states, only not-submitted and submitted-and-changed show the centered text, and
   * only on pages that are not reference pages.
   */
  private boolean shouldShowStatus(final boolean isRefPage)
  {
    if (isRefPage)
    {
      // die Referenzseiten werden nie mit dem Status markiert.
      return false;
    }
    if (this.state == SubmissionState.SUBMITTED)
    {
      return false;
    }
    return true;
  }

  /**
   * The footer reads title, ": ", then the state text. Reference pages always show the submission
   * date regardless of state; for example, title "T" with SUBMITTED_AND_CHANGED on an ordinary
   * page gives "T: Entwurf".
   */
  private String buildStatusLine(final boolean isRefPage)
  {
    final StringBuffer buffer = new StringBuffer(this.title);
    buffer.append(": ");
    if (isRefPage)
    {
      buffer.append("eingereicht am ");
      buffer.append(this.submittedDate);
    }
    else 
    {
      switch (this.state) 
      {
        case NOT_SUBMITTED:
          buffer.append("Entwurf");
          break;
        case SUBMITTED:
          buffer.append("eingereicht am ");
          buffer.append(this.submittedDate);
          break;
        case SUBMITTED_AND_CHANGED:
          buffer.append("Entwurf");
          break;
        default:
          break;
      }
    }
    return buffer.toString();
  }

  @Override
  public PageDecoration[] getDecorations()
  {
    // toArray creates a new array, so callers cannot change the stored list through it.
    return this.children.toArray(new PageDecoration[0]);
  }

  @Override
  public void addDecoration(PageDecoration aChild)
  {
    this.children.add(aChild);
  }

}
