/*
 * Page decoration that covers a form's signature fields with a white box and prints an unsigned,
 * electronically submitted text with a date inside it. decorate first unites the fields' bounds on
 * the rendered page. It then maps page coordinates to paper with a fit-and-center scaling, so the
 * box lands on the fields as printed. Nothing is drawn when the page's form is not a TaxForm with
 * the expected name, or when none of the fields is found.
 */
package com.beltavia.receipt.watermark;

import com.beltavia.jtax.barcode.AbstractControl;
import com.beltavia.jtax.data.form.barcode.Document2;
import com.beltavia.jtax.barcode.Form;
import com.beltavia.jtax.barcode.TaxForm;
import com.beltavia.jtax.data.render.ReportSetup;
import com.beltavia.jtax.value.ValueId;
import com.beltavia.jtax.listing.PrintOptions;
import com.beltavia.jtax.print.listing.watermark.PageDecoration;
import com.beltavia.jtax.paint.RenderedPage;
import com.beltavia.jtax.util2.TextUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.text.MessageFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dieser Code fuellt zwei Funktionen aus:
 * <ul>
 * <li>Er legt die Informationen ueber den Ausdruck fest (Datum / Uhrzeit)</li>
 * <li>er kuemmert sich darum, dass diese Informationen mit dem Ausdruck verbaut werden.</li>
 * </ul>
 * 
 * 
 */
class UnsignedStamp implements PageDecoration 
{
  private final static Logger logger               = LoggerFactory.getLogger(UnsignedStamp.class);
  private static final String UNSIGNED_TEXT_FORMAT = "UNTERSCHRIFTSFREI, ELEKTRONISCH \u00DCBERMITTELT AM: {0}";
  private final String docType;
  private final ValueId[] elements;
  private final String date;
  private PrintOptions context;

  /**
   * 
   * Konstruktor
   * @param documentType der technische Name des betreffenden Formulars
   */
  public UnsignedStamp(final PrintOptions context, final String date, final String documentType, final ValueId... elements) 
  {
      this.context = context;
      this.date = date;
      this.docType = documentType;
      this.elements = elements;
  }

  @Override
  public void decorate(final Graphics graphics, final PageFormat pageFormat, final RenderedPage renderedPage) 
  {
      // A null rectangle means this page does not carry the matching form or fields, so the page
      // is left untouched.
      final Rectangle2D rect = this.findSignatureBounds(renderedPage);
      if (rect == null)
          return;

      // Drawing happens on a copy of the Graphics that is disposed at the end, so the transform
      // and colours set here do not affect later painting.
      final Graphics2D g2 = (Graphics2D)graphics.create();

      // Skalierungen
      double scale = context.getScaleFactor();
      // The later checks win: the context scale is replaced by 0.95 for prefilled pages, and both
      // are replaced by the page's own scale when it is scaled.
      if (renderedPage.isPrefilled()) 
      {
          scale = 0.95;
      }

      if (renderedPage.isScaled()) 
      {
          scale = renderedPage.getScale();
      }

      // Seitengroesse und Papiergroesse vergleichen
      final double printWidth = pageFormat.getWidth();
      final double printHeight = pageFormat.getHeight();
      double widthFactor = 1;
      double heightFactor = 1;
      final double pageWidth = renderedPage.getGeometry().getWidth();
      final double pageHeight = renderedPage.getGeometry().getHeight();
      // Factors shrink only a page that is larger than the paper; cropped pages are additionally
      // enlarged to fill paper that is larger.
      if (pageWidth > printWidth)
          widthFactor = printWidth / pageWidth;
      if (pageHeight > printHeight)
          heightFactor = printHeight / pageHeight;
      if (renderedPage.isCropped())
      {
    	  if ( pageWidth < printWidth)
    		  widthFactor = printWidth / pageWidth;
    	  if ( pageHeight < printHeight)
    		  heightFactor = printHeight / pageHeight;
      }

      // Listing-only pages are fitted to the paper without the extra scale.
      if (!renderedPage.isListingOnly()) 
      {
          widthFactor *= scale;
          heightFactor *= scale;
      }

      // Taking the smaller factor keeps the aspect ratio. For example, paper 600×800 and page
      // 700×800 at scale 1 give factor 600/700 ≈ 0.857, tx = 0 and ty = (800 − 685.7) / 2 ≈ 57.1,
      // which centres the page vertically.
      double factor = Math.min(widthFactor, heightFactor);
      double tx = (printWidth - pageWidth * factor) / 2;
      double ty = (printHeight - pageHeight * factor) / 2;
      AffineTransform at = new AffineTransform();
      at.translate(tx, ty);
      at.scale(factor, factor);

      g2.transform(at);
      // White fill hides whatever is drawn in the signature fields before the text is written over
      // it in black.
      g2.setColor(Color.WHITE);
      g2.fill(rect);
      g2.setColor(Color.BLACK);

      final Font font = new Font("SansSerif", Font.PLAIN, 8);

      // The date is the one captured when the ReceiptPrintable was created, inserted into the text
      // format and drawn in an 8-point font inside the rectangle.
      ReportSetup.drawTextInBox(g2, rect, MessageFormat.format(UNSIGNED_TEXT_FORMAT, date), font, 10);

      g2.dispose();
  }

  /**
   * Returns the union of the raw bounds of the controls named by elements that exist on the page's
   * form; controls not found are skipped. It returns null when the page or form is missing, when
   * the document is not a TaxForm, when its name differs from docType (ignoring case), or when no
   * control is found.
   */
  private Rectangle2D findSignatureBounds(final RenderedPage renderedPage) 
  {
      if (renderedPage == null)
          return null;

      final Form form = renderedPage.getFormPageRef();
      if (form == null)
          return null;

      Document2 document = form.getDocument();
      if (document instanceof TaxForm) 
      {
          // Registrierungsnamen pruefen
          String name = ((TaxForm)document).getName2();
          if (TextUtils.isNotBlank(name) && name.equalsIgnoreCase(this.docType)) 
          {
              Rectangle2D rect = null;
              for (ValueId id : this.elements) 
              {
                  AbstractControl decl = form.findControl(id.getName());
                  if (decl != null) 
                  {
                      if (rect == null)
                          rect = decl.getRawBounds();
                      else 
                          rect.add(decl.getRawBounds());
                  }
              }
              return rect;
          }
      }
      return null;
  }

}
