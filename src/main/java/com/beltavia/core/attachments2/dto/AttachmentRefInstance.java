/*
 * Mutable input for a processing unit: a property map that starts empty and a field list that
 * starts null until set.
 */
package com.beltavia.core.attachments2.dto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An attachment handed to a processing unit: the anchor and unit properties and the
 * attachment's fields.
 */
public class AttachmentRefInstance {

	private Map<String, Object> properties = new HashMap<>();

	/**
	 * Unlike properties, this starts as null, so readers must check it before iterating.
	 */
	private List<AnchorFieldInstance> domainProperties;

	public AttachmentRefInstance() {

	}

	public Map<String, Object> getProperties() {
		return properties;
	}

	public void setProperties(Map<String, Object> properties) {
		this.properties = properties;
	}

	public List<AnchorFieldInstance> getDomainProperties() {
		return domainProperties;
	}

	public void setDomainProperties(List<AnchorFieldInstance> domainProperties) {
		this.domainProperties = domainProperties;
	}

}
