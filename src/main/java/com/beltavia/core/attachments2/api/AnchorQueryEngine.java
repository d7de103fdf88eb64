/*
 * Query side of anchors: lists the anchor instances that match a filter and the unit instances
 * produced for an attachment id.
 */
package com.beltavia.core.attachments2.api;

import com.beltavia.core.attachments2.dto.AnchorFilter;
import com.beltavia.core.attachments2.dto.AnchorInstance;
import com.beltavia.core.attachments2.dto.UnitInstance;

import java.util.List;

public interface AnchorQueryEngine {

	List<AnchorInstance> getAnchors(AnchorFilter anchorFilter);
	
	List<UnitInstance> getProcessingOutput(String attachmentId);

}
