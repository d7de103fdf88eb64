/*
 * Cache key that pairs a consistency id with the domain model it was initialized for; equality and
 * hash use both values, and two nulls count as equal.
 */
package com.beltavia.core.consistency.cache;

import com.beltavia.core.domain.DomainModel;

/**
 * model key used in the cache
 */
class ModelKey
{
	private String consistencyId;
	private DomainModel domain;
	
	public ModelKey(String consistencyId, DomainModel domain)
	{
		this.consistencyId = consistencyId;
		this.domain = domain;
	}
	
	public String getConsistencyId()
	{
		return consistencyId;
	}

	public DomainModel getDomain()
	{
		return domain;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Multiplies by 31 for each field; a null field adds 0, matching equals, which treats two
		// nulls as equal.
		result = prime * result + ((consistencyId == null) ? 0 : consistencyId.hashCode());
		result = prime * result + ((domain == null) ? 0 : domain.hashCode());
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj)
	{
		if(this == obj) return true;
		if(obj == null) return false;
		// Compares exact classes rather than using instanceof, so a subclass key never equals a
		// ModelKey.
		if(getClass() != obj.getClass()) return false;
		final ModelKey other = (ModelKey)obj;
		if(consistencyId == null)
		{
			if(other.consistencyId != null) return false;
		}
		else if( ! consistencyId.equals(other.consistencyId)) return false;
		if(domain == null)
		{
			if(other.domain != null) return false;
		}
		else if( ! domain.equals(other.domain)) return false;
		return true;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		// Reads domain.getId(), so unlike equals and hashCode this needs a non-null domain.
		return getClass().getSimpleName() + " [consistencyId=" + consistencyId + ", domainId=" + domain.getId() + "]";
	}
}
