/*
 * Holds the last known state of one consistency case for one scope id: active flag, tri-state
 * validity and sort key. The update methods change a field and report whether it changed, letting
 * callers detect real changes; writeTo hands the whole item to the writer, which pulls the fields
 * through the getters. Equality and hash cover the id and all mutable fields, so they change as
 * the state is updated.
 */
package com.beltavia.core.consistency.data.impl;

import com.beltavia.core.consistency.data.IConsistencyDataItem;
import com.beltavia.core.consistency.data.IConsistencyDataWriter;
import com.beltavia.core.datamodel.IScopeId;

import java.io.IOException;
import java.io.Serializable;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * @see IConsistencyDataItem
 */
class ConsistencyDataItem implements IConsistencyDataItem, Serializable {
	private final static Logger LOGGER = LoggerFactory.getLogger(ConsistencyDataItem.class);
	
	/**
	 * The data id that relates to the corresponding IConsistencyItems
	 */
	private final IScopeId m_id;
	
	/**
	 * The last activity state
	 */
	private boolean m_active;

	/**
	 * The last validity
	 */
	private Boolean m_valid;
	
	/**
	 * The last sort key
	 */
	private String m_sortKey;
	
	
	/**
	 * Creates a new consistency data item.
	 */
	public ConsistencyDataItem( IScopeId id ) {
		// The other fields start as false, null and null until updated.
		m_id = id;
	}

	@Override
	public IScopeId getScopeId() {
		return m_id;
	}
	
	/* (non-Javadoc)
	 * @see com.beltavia.core.consistency.data.IConsistencyDataItem#isActive()
	 */
	@Override
	public boolean isActive () {
		return m_active;
	}
	
	/* (non-Javadoc)
	 * @see com.beltavia.core.consistency.data.IConsistencyDataItem#updateActive(boolean)
	 */
	@Override
	public boolean updateActive( boolean active ) {
		// On a new item updateActive(true) returns true, and a second updateActive(true) returns
		// false.
		if( active != m_active ) {
			m_active = active;
			return true;
		}
		else {
			return false;
		}
	}
	
	/* (non-Javadoc)
	 * @see com.beltavia.core.consistency.data.IConsistencyDataItem#getValid()
	 */
	@Override
	public Boolean getValid() {
		return m_valid;
	}
	
	/* (non-Javadoc)
	 * @see com.beltavia.core.consistency.data.IConsistencyDataItem#updateValid( java.lang.Boolean )
	 */
	@Override
	public boolean updateValid(Boolean valid) {
		if( valid != m_valid ) {
			m_valid = valid;
			return true;
		}
		else {
			return false;
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.beltavia.core.consistency.data.IConsistencyDataItem#getSortKey()
	 */
	@Override
	public String getSortKey() {
		return m_sortKey;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.beltavia.core.consistency.data.IConsistencyDataItem#updateSortKey( java.lang.String )
	 */
	@Override
	public boolean updateSortKey( String sortKey ) {
		// Objects.equals makes the check null-safe: null to null reports no change, null to "a"
		// reports a change.
		if( !Objects.equals( sortKey, m_sortKey)) {
			m_sortKey = sortKey;
			return true;
		}
		else {
			return false;
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.beltavia.core.consistency.data.IConsistencyDataItem#writeTo(com.beltavia.core.consistency.data.IConsistencyDataWriter)
	 */	
	@Override
	public void writeTo( IConsistencyDataWriter writer ) throws IOException {
		// The writer reads id, active, validity and sort key back through the getters.
		writer.writeDataItem(this);		
	}

	@Override
    public int hashCode() {
		final int prime = 31;
		int result = 1;
		// 1231 and 1237 are the hash codes Boolean uses for true and false.
		result = prime * result + (m_active ? 1231 : 1237);
		result = prime * result + ((m_id == null) ? 0 : m_id.hashCode());
		result = prime * result + ((m_sortKey == null) ? 0 : m_sortKey.hashCode());
		result = prime * result + ((m_valid == null) ? 0 : m_valid.hashCode());
		return result;
    }

	/**
	 * Compares the active flag, then id, sort key and validity null-safely, the same fields
	 * hashCode combines.
	 */
	@Override
    public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// getClass rather than instanceof, so a subclass instance never equals this one.
		if (getClass() != obj.getClass()) {
			return false;
		}
		ConsistencyDataItem other = (ConsistencyDataItem) obj;
		if (m_active != other.m_active) {
			return false;
		}
		if (m_id == null) {
			if (other.m_id != null) {
				return false;
			}
		} else if (!m_id.equals(other.m_id)) {
			return false;
		}
		if (m_sortKey == null) {
			if (other.m_sortKey != null) {
				return false;
			}
		} else if (!m_sortKey.equals(other.m_sortKey)) {
			return false;
		}
		if (m_valid == null) {
			if (other.m_valid != null) {
				return false;
			}
		} else if (!m_valid.equals(other.m_valid)) {
			return false;
		}
		return true;
    }
	
	

	@Override
    public String toString() {
	    // Includes every field, so log output shows the full state.
	    return "ConsistencyDataItem [id=" + m_id + ", active=" + m_active + ", valid=" + m_valid + ", sortKey="
	            + m_sortKey + "]";
    }
}
