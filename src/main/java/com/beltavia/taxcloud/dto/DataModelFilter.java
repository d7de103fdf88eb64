/*
 * Mutable holder of the two criteria for a data-model query: a user's UUID and a domain model id,
 * kept as a String and set through plain setters.
 */
package com.beltavia.taxcloud.dto;

import java.util.UUID;

/**
 * Filter of DataModelDAO.filter: the data models of one user, optionally of one domain model; null means no restriction.
 */
public class DataModelFilter {

	private UUID userId;
	private String domainModelId;

	public UUID getUserId() {
		return userId;
	}

	public void setUserId(UUID userId) {
		this.userId = userId;
	}

	public String getDomainModelId() {
		return domainModelId;
	}

	public void setDomainModelId(String domainModelId) {
		this.domainModelId = domainModelId;
	}
}
