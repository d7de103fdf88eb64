/*
 * Read access to one anchor model: the id collections enumerate its anchors and processings, and
 * each can be looked up by id.
 */
package com.beltavia.core.attachments2.api;

import com.beltavia.core.attachments2.dto.AnchorDto;
import com.beltavia.core.attachments2.dto.ProcessingDto;

import java.util.Collection;

public interface AttachmentAnchorModel {
	
	Collection<String> getAnchorIds();
	
	Collection<String> getProcessingIds();
	
	AnchorDto getAnchor(String anchorId);
	
	ProcessingDto getProcessing(String processingId);

}
