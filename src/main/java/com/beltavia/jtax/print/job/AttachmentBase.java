package com.beltavia.jtax.print.job;

import com.beltavia.jtax.declaration.AbstractPdfOfTaxDeclarationProvider;
import com.beltavia.jtax.tree.view.AppController;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base class for a document printed from the form data. Subclasses provide
 * the settings and create the exporter that produces the PDF.
 */
public abstract class AttachmentBase extends AbstractPdfOfTaxDeclarationProvider {

  /**
   * For logging in this class.
   */
  private final static Logger logger = LoggerFactory.getLogger(AttachmentBase.class.getName());

  /**
   * The controller is passed to the superclass unchanged.
   */
  public AttachmentBase(AppController appcontroller) {
    super(appcontroller);
  }

  /**
   * Always true for this class and its subclasses unless they override it.
   */
  public boolean isAttachment() {
    return true;
  }
 
}
