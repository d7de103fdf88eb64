/*
 * Mutable bean that ties an attachment reference to the UUID of the data model it belongs to; both
 * fields are null until set.
 */
package com.beltavia.taxcloud.dto;

import java.util.UUID;

/**
 * An attachment of a data model as stored by DataModelDAO: looked up by its domain reference (Attachment2Constants.DOMAIN_FIELD_REF) within one data model.
 */
public class Attachment2Dto {

	private UUID dataModelId;
	private String ref;

	public UUID getDataModelId() {
		return dataModelId;
	}

	public void setDataModelId(UUID dataModelId) {
		this.dataModelId = dataModelId;
	}

	public String getRef() {
		return ref;
	}

	public void setRef(String ref) {
		this.ref = ref;
	}
}
