/*
 * Returns the attachment anchor model registered under a model id.
 */
package com.beltavia.core.attachments2.api;

public interface AttachmentAnchorModelRegistry {
	AttachmentAnchorModel getAnchorModel(String modelId);

}
