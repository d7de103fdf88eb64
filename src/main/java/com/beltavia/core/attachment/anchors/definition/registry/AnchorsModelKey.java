/*
 * Pairs a model id with a domain to key the repository's model cache, so each id gets one model
 * per domain; equals and hashCode both use the two fields, and either may be null.
 */
package com.beltavia.core.attachment.anchors.definition.registry;

import com.beltavia.core.domain.DomainObject;

public class AnchorsModelKey {

	private String modelId;
	private DomainObject domain;
	
	public AnchorsModelKey(String modelId, DomainObject domain) {
		this.modelId = modelId;
		this.domain = domain;
	}

	public String getModelId() {
		return this.modelId;
	}
	
	public DomainObject getDomain() {
		return this.domain;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null field contributes 0, consistent with equals treating two null fields as equal.
		result = prime * result + ((modelId == null) ? 0 : modelId.hashCode());
		result = prime * result + ((domain == null) ? 0 : domain.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so a subclass instance never equals a plain key.
		if (getClass() != obj.getClass())
			return false;
		AnchorsModelKey other = (AnchorsModelKey) obj;
		if (modelId == null) {
			if (other.modelId != null)
				return false;
		} else if (!modelId.equals(other.modelId))
			return false;
		if (domain == null) {
			if (other.domain != null)
				return false;
		} else if (!domain.equals(other.domain))
			return false;
		return true;
	}

	@Override
	public String toString() {
		return this.getClass().getSimpleName() + " [attachmentAnchorsModelId=" + this.modelId + ", " + "domainId=" + this.domain.getId() + "]";
	}
}
