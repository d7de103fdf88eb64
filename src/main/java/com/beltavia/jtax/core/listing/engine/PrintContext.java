/*
 * Gives access to the attachments source and the engine provider, and can be closed.
 */
package com.beltavia.jtax.core.listing.engine;

import com.beltavia.jtax.attachments.AttachmentsContentProvider;

public interface PrintContext {
	public AttachmentsContentProvider getDocument();
	public EngineProvider getEngineProvider();
	
	public void close();
}
