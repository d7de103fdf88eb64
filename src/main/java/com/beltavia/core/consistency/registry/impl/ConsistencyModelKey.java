/*
 * Pairs a consistency model identifier with a domain model so the pair can act as a hash map key.
 * Equality and hash code combine both fields, and either field may be null.
 */
package com.beltavia.core.consistency.registry.impl;

import com.beltavia.core.domain.IDomainModel;

/**
 * Simple container class to implement caching key functionality for
 * consistency model registry
 */
class ConsistencyModelKey {
	private String consistencyModelId;
	private IDomainModel domainModel;

	public ConsistencyModelKey(String consistencyModelId, IDomainModel domainModel) {
		super();
		this.consistencyModelId = consistencyModelId;
		this.domainModel = domainModel;
	}

	public String getConsistencyModelId() {
		return consistencyModelId;
	}

	public IDomainModel getDomainModel() {
		return domainModel;
	}

	/**
	 * Uses the usual 31-multiplier combination with null counted as 0, which keeps it consistent
	 * with equals: keys match only when both ids are equal and the domain models are equal by
	 * their own equals.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((consistencyModelId == null) ? 0 : consistencyModelId.hashCode());
		result = prime * result + ((domainModel == null) ? 0 : domainModel.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison rather than instanceof, so a subclass instance never equals a
		// base instance.
		if (getClass() != obj.getClass())
			return false;
		ConsistencyModelKey other = (ConsistencyModelKey) obj;
		if (consistencyModelId == null) {
			if (other.consistencyModelId != null)
				return false;
		} else if (!consistencyModelId.equals(other.consistencyModelId))
			return false;
		if (domainModel == null) {
			if (other.domainModel != null)
				return false;
		} else if (!domainModel.equals(other.domainModel))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Prints the domain model by its id rather than its full string form, and prints null when
		// none is set.
		return getClass().getSimpleName() + " [consistencyId=" + consistencyModelId + ", domainId=" + (domainModel == null ? null : domainModel.getId()) + "]";
	}
}
