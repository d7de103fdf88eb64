/*
 * Collects the settings for a receipt watermark through setters and turns them into a
 * ReceiptPrintable in build. Five values are required. previewMode and useSubmissionDate default
 * to false, and signatures are optional. Signatures are kept as SignatureSpec entries and handed
 * to the printable in the order they were added. The app short name becomes the printable's title,
 * which appears in the footer line.
 */
package com.beltavia.receipt.watermark;

import com.beltavia.jtax.value.BaseValueId;
import com.beltavia.jtax.value.BooleanValueId;
import com.beltavia.jtax.value.FixedValueId;
import com.beltavia.jtax.value.ValueId;
import com.beltavia.jtax.listing.PrintOptions;
import com.beltavia.jtax.registry.Planner;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Erstellt einen Watermark-Drucker für Belegdrucke.
 * 
 * 
 */
public class ReceiptBuilder 
{
  private final static Logger logger          = LoggerFactory.getLogger(ReceiptBuilder.class);

  private boolean previewMode;
  private String appShortName;
  private String moduleReceiptName;
  private FixedValueId submittedField;
  private BooleanValueId barcodeHashField;
  private BaseValueId submissionDateField;
  private boolean useSubmissionDate;
  private PrintOptions context;
  /**
   * The list outlives build, so a later build gets the same signatures plus any added since.
   */
  private List<SignatureSpec> signatureSpecs = new ArrayList<SignatureSpec>();

  public ReceiptBuilder(final PrintOptions context) 
  {
      this.context = context;
  }

  public void setPreviewMode(final boolean isPreview)
  {
    this.previewMode = isPreview;
  }

  public void setAppShortName(final String aName)
  {
    this.appShortName = aName;
  }

  public void setModuleReceiptName(final String aName)
  {
    this.moduleReceiptName = aName;
  }

  public void setBarcodeHashField(final BooleanValueId id)
  {
    this.barcodeHashField = id;

  }

  public void setSubmissionDateField(final BaseValueId id)
  {
    this.submissionDateField = id;
  }

  public void setSubmittedField(final FixedValueId id)
  {
    this.submittedField = id;
  }

  /**
   * titel must equal the form's registered name, ignoring case, for UnsignedStamp to stamp it; the
   * elements name the controls whose combined bounds form the stamp area.
   */
  public void addSignature(final String titel, final ValueId... elements) 
  {
      this.signatureSpecs.add(new SignatureSpec(titel, elements));
  }

  public void setUseSubmissionDate(final boolean useSubmissionDate)
  {
    this.useSubmissionDate = useSubmissionDate;
  }

  /**
   * Checks the required values in a fixed order and reports only the first one that is missing.
   */
  private void validate() throws Exception 
  {
      if (this.appShortName == null) {
          throw new Exception("m_appShortName is not set.");
      }
      if (this.moduleReceiptName == null) {
          throw new Exception("m_nameModuleReceipt is not set.");
      }
      if (this.submittedField == null) {
          throw new Exception("m_nameValueSubmitted is not set.");
      }
      if (this.barcodeHashField == null) {
          throw new Exception("m_nameValueBarcodeHashCode is not set.");
      }
      if (this.submissionDateField == null) {
          throw new Exception("m_nameValueSubmissionDate is not set.");
      }
  }

  /**
   * Returns null rather than throwing when a required value is missing, after logging a warning,
   * so callers must check the result. Each call creates a new printable, and its timestamp is
   * taken at that moment.
   */
  public Planner build()
  {
      try {
          this.validate();
      } catch (Exception e) {
          logger.warn("unexpected", e);
          return null;
      }
    final ReceiptPrintable printable = new ReceiptPrintable(this.context, this.previewMode,
        this.appShortName, this.moduleReceiptName, this.submittedField, this.barcodeHashField,
        this.submissionDateField, this.useSubmissionDate);
    for (SignatureSpec spec : this.signatureSpecs) {
        printable.addSignature(spec.getName(), spec.getElements());
    }
    return printable;
  }

}
