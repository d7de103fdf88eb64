/*
 * Wraps an attachments content provider as a print context. Once close has run, getDocument
 * returns null. Each getEngineProvider call returns a new DefaultPrintConfig.
 */
package com.beltavia.jtax.print.config;

import com.beltavia.jtax.attachments.AttachmentsContentProvider;
import com.beltavia.jtax.core.listing.engine.EngineProvider;

public class PrintContext implements com.beltavia.jtax.core.listing.engine.PrintContext {

  private AttachmentsContentProvider source;

  public PrintContext(AttachmentsContentProvider source) {
    this.source = source;
  }

  @Override
  public AttachmentsContentProvider getDocument() {
    return source;
  }

  @Override
  public void close() {
    source = null;
  }

  @Override
  public EngineProvider getEngineProvider() {   
      return new DefaultPrintConfig();    
  }

}
