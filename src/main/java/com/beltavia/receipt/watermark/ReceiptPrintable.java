/*
 * Implements Planner by choosing the StatusWatermark for a print run from the settings stored for
 * a receipt module. plan checks, in order: the withTragfaehigeSignatur flag, preview mode, and the
 * module's submitted flag. It then either shows the stored submission date or first compares the
 * project's current code with a caption stored at submission. The current time is formatted once,
 * at construction, and is used wherever "now" is shown. Any exception while reading the settings
 * is logged and replaced by a not-submitted watermark without a date.
 */
package com.beltavia.receipt.watermark;

import com.beltavia.jtax.settings.BooleanSetting;
import com.beltavia.jtax.settings.CaptionSetting;
import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.value.BaseValueId;
import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.ValueId;
import com.beltavia.jtax.listing.PrintOptions;
import com.beltavia.jtax.print.listing.control.ModuleSettings;
import com.beltavia.jtax.print.listing.control.PrintController;
import com.beltavia.jtax.print.listing.watermark.DecorationHolder;
import com.beltavia.jtax.registry.Planner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Erzeugt den Printable für den Beleg-Watermark für ein Formular.
 * 
 * 
 */
class ReceiptPrintable implements Planner 
{
  private final static Logger logger = LoggerFactory.getLogger(ReceiptPrintable.class);

  private final boolean previewMode;
  private final String title;
  private final String moduleReceiptName;
  private final FixedValueId submittedField;
  private final BooleanValueId barcodeHashField;
  private final BaseValueId submissionDateField;
  /**
   * Formatted once in the constructor as two-digit day.month.year hours:minutes; every watermark
   * from this instance shows that same time, even if plan runs much later.
   */
  private final String currentDate;
  private List<SignatureSpec> signatureSpecs = new ArrayList<SignatureSpec>();
  private PrintOptions context;
  private boolean useSubmissionDate;

  public ReceiptPrintable(final PrintOptions context, final boolean isPreview, final String title, final String nameModuleReceipt,
          final FixedValueId nameValueSubmitted, final BooleanValueId nameValueBarcodeHashCode,
          final BaseValueId nameValueSubmissionDate, boolean useSubmissionDate)
  {
      this.context = context;
      this.previewMode = isPreview;
      this.title = title;
      this.moduleReceiptName = nameModuleReceipt;
      this.submittedField = nameValueSubmitted;
      this.barcodeHashField = nameValueBarcodeHashCode;
      this.submissionDateField = nameValueSubmissionDate;
      this.useSubmissionDate = useSubmissionDate;
      this.currentDate = new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date());
  }

  public void addSignature(final String titel, final ValueId... elements) 
  {
      this.signatureSpecs.add(new SignatureSpec(titel, elements));
  }

  /**
   * Liefert das Wasserzeichen passend zum Übermittlungsstand.
   * 
   * @see Planner#plan(PrintController, boolean)
   */
  @Override
  public DecorationHolder plan(final PrintController controller, boolean withTragfaehigeSignatur)
  {
    try 
    {
        // This branch takes precedence over preview mode and the stored settings. It yields a
        // submitted watermark dated now, plus one UnsignedStamp per signature spec, each matching
        // forms by the spec's name.
        if (withTragfaehigeSignatur) 
        {
            final StatusWatermark statusWatermark = new StatusWatermark(false,
                    SubmissionState.SUBMITTED, this.currentDate, this.title);
            for (SignatureSpec spec : this.signatureSpecs) {
                statusWatermark
                        .addDecoration(new UnsignedStamp(this.context, this.currentDate, spec.getName(), spec.getElements()));
            }
            return statusWatermark;
        }

        if (this.previewMode)
            return new StatusWatermark(true, SubmissionState.NOT_SUBMITTED, this.currentDate,
                this.title);

      // A null result from this lookup skips every branch below and leads to the final default
      // watermark with a null date.
      final ModuleSettings entry = controller.getModuleSettings(this.moduleReceiptName);
      if (entry != null) 
      {
        final Setting submitted = entry.getSetting(this.submittedField.getName());
        // Only a checked BooleanSetting counts as submitted; anything else yields the draft
        // watermark dated now.
        if (this.isSigned(submitted)) 
        {
          // belegmarker drucken
          if (this.useSubmissionDate) {
            // With useSubmissionDate the change check is skipped and the stored submission date is
            // shown directly.
            return new StatusWatermark(false, SubmissionState.SUBMITTED,
                this.getSubmittedDate(entry.getSetting(this.submissionDateField.getName())), this.title);
          }

            // The caption stored under the barcode hash field is compared with the project store's
            // current code; a mismatch yields the submitted-and-changed state, dated now rather
            // than with the submission date.
            final String storedDate = this.getStoredDate(entry.getSetting(this.barcodeHashField.getName()));
          final boolean contextChanged = ! this.getContextName(controller).equals(storedDate);

          if (contextChanged) {
            return new StatusWatermark(false, SubmissionState.SUBMITTED_AND_CHANGED, this.currentDate,
                this.title);
          }
          // Codes match: the form counts as submitted, and the caption stored under the submission
          // date field is shown.
          return new StatusWatermark(false, SubmissionState.SUBMITTED,
              this.getSubmittedDate(entry.getSetting(this.submissionDateField.getName())), this.title);
        }
        else
          return new StatusWatermark(false, SubmissionState.NOT_SUBMITTED, this.currentDate, this.title);
      }
    }
    catch (Exception e)
    {
      logger.warn("Unable to create WatermarkCustomPrinter. Providing a default one.", e);
    }

    // Reached after an exception or when the module has no settings; a not-submitted state shows
    // the draft text, so the null date never appears in the status text.
    return new StatusWatermark(false, SubmissionState.NOT_SUBMITTED, null, this.title);

  }

  /**
   * Liefert den Namen (Code) der aktiven Version
   */
  private String getContextName(final PrintController controller)
  {
     return controller.getProjectStore().getCode();        
  }

  private boolean isSigned(final Setting setting)
  {
    if (setting instanceof BooleanSetting) 
      return ((BooleanSetting)setting).isChecked();
    
    // null oder andere sind false
    return false;
  }

  /**
   * A null setting also fails the instanceof test, so missing settings yield "" rather than an
   * exception.
   */
  private String getStoredDate(final Setting setting)
  {
    if (setting instanceof CaptionSetting) 
    {
      final CaptionSetting caption = (CaptionSetting)setting;
      return caption.getCaption();
    }
    else 
      return "";
  }

  private String getSubmittedDate(final Setting setting) 
  {
      if (setting instanceof CaptionSetting) 
      {
          final CaptionSetting submitted = (CaptionSetting)setting;
          return submitted.getCaption();
      } else 
      {
          return "";
      }
  }

}
