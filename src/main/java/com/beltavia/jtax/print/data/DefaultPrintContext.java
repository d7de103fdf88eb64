/*
 * Default attachment context for print data: it owns one AttachmentList as the attachment
 * container and one AttachmentAnchorsData as the anchor map, both created with the object and
 * returned as the same instances on each call.
 */
package com.beltavia.jtax.print.data;

import com.beltavia.jtax.page.anchor.AttachmentAnchorsData;
import com.beltavia.jtax.attachment.cache.AttachmentList;
import com.beltavia.jtax.api.AnchorMap;
import com.beltavia.jtax.attachments.AttachmentContainer;
import com.beltavia.jtax.attachments.AttachmentsHolder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class DefaultPrintContext extends AttachmentsHolder {

	private static final Logger log = LoggerFactory
			.getLogger(DefaultPrintContext.class.getName());

	private AttachmentList documentState = new AttachmentList();
	private AttachmentAnchorsData settings = new AttachmentAnchorsData();

	public DefaultPrintContext() {
	}

	public void reset() {
		// Disposes the attachments but keeps the same list object in place.
		this.documentState.disposeAll();
	}

	public AttachmentContainer getAttachmentContainer() {
		return documentState;
	}

	public AnchorMap getAnchors() {
		return settings;
	}
}
