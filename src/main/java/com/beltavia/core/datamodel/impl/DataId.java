/*
 * Identifies one data item by its scope id and its item id. The constructor rejects null for
 * either, so equals, hashCode and toString never meet a null field, and two DataIds are equal when
 * both parts are equal.
 */
package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.IDataId;
import com.beltavia.core.datamodel.IScopeId;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DataId implements IDataId {

	private static final long serialVersionUID = 1L;

	private static final Logger LOGGER = LoggerFactory.getLogger(DataId.class);

	private String m_itemId;
	private IScopeId m_scopeId;

	public DataId(IScopeId scopeId, String itemId) {
		super();
		if (scopeId == null) {
			throw new IllegalArgumentException("scopeId must not be null.");
		}
		if (itemId == null) {
			throw new IllegalArgumentException("itemId must not be null.");
		}
		m_scopeId = scopeId;
		m_itemId = itemId;
	}

	@Override
	public String getItemId() {
		return m_itemId;
	}

	@Override
	public IScopeId getScopeId() {
		return m_scopeId;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj instanceof DataId) {
			DataId other = (DataId) obj;
			return m_scopeId.equals(other.m_scopeId) && m_itemId.equals(other.m_itemId);
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Shifts the scope hash into the upper bits before adding the item hash, with int overflow
		// wrapping; for example, scope hash 1 and item hash 2 give 65538.
		return (m_scopeId.hashCode() << 16) + m_itemId.hashCode();
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "[scopeId=" + m_scopeId.toString() + ", itemId=" + m_itemId.toString()
				+ "]";
	}
}
