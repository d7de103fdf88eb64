package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.IDataModelReader;
import com.beltavia.core.datamodel.IDataModelWriter;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.datamodel.ItemType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Represents a scope list in the data model, which is actually
 * a list of sub scope IDs.
 */
public class ScopeList extends AbstractDataItem<List<IScopeId>> 
	implements IDataModelReader.IReadableScopeList {
	
	private static final Logger LOGGER = LoggerFactory.getLogger(ScopeList.class);

	/**
	 * The counter only ever grows through newId. remove and clear leave it unchanged, so child
	 * indices are not reused unless setNextIndex resets it.
	 */
	private int m_nextIndex;

	/**
	 * Construct a new instance with the given ID.
	 * @param id The identifier string for this scope list.
	 */
	public ScopeList(String id) {
		super(id);
		m_mainValue = new ArrayList<IScopeId>();
	}

	/**
	 * @see com.beltavia.core.datamodel.IDataItem#getType()
	 */
	@Override
	public ItemType getType() {
		return ItemType.LIST;
	}

	/**
	 * @see com.beltavia.core.datamodel.IDataItem#getValue()
	 */
	@Override
	public List<IScopeId> getValue() {
        // Returns a read-only view; use cloneElements for an independent copy.
        return elements();
	}	
	
	/**
	 * Only supported for null value, which clears the list.
	 * @see com.beltavia.core.datamodel.IDataItem#updateValue(java.lang.Object)
	 */
	@Override
	public boolean updateValue(Object value) {
		if (value == null) {
			// Returns true only if the list held entries. m_nextIndex is kept.
			if (m_mainValue.size() > 0) {
				m_mainValue.clear();
				return true;
			}
		} else {
			LOGGER.error("Setting scope list entries directly is only supported for null value.");
		}
		
		return false;
	}
	
    /**
     * Not supported; never changes the list. 
     * @see com.beltavia.core.datamodel.IDataItem#updateValue(java.lang.String, java.lang.Object)
     */
    @Override
    public boolean updateValue(String key, Object value) {
		return false;
    }

	/**
	 * @see com.beltavia.core.datamodel.IReadableScopeList#getSize()
	 */
	@Override
	public int getSize() {
		return m_mainValue.size();
	}
    /**
     * @see com.beltavia.core.datamodel.IWriteableScopeList#newId(com.beltavia.core.datamodel.IScopeId)
     */
	@Override
    public IScopeId newId(final IScopeId parent) {
		// Consumes an index even if the id is never added. Example: list "rows", next index 2,
		// parent "/" gives "/rows:2/"; the next call gives index 3.
		return parent.deriveChildId(getId(), m_nextIndex++);
	}

	/**
	 * @see com.beltavia.core.datamodel.IWriteableScopeList#remove(com.beltavia.core.datamodel.IScopeId)
	 */
	@Override
	public boolean remove(IScopeId id) {
		return m_mainValue.remove(id);
	}
	
	/**
	 * @see com.beltavia.core.datamodel.IWriteableScopeList#add(int, com.beltavia.core.datamodel.IScopeId)
	 */
	@Override
	public boolean add(int index, IScopeId id) {
	    // Duplicates are rejected, compared with ScopeId.equals. The index follows ArrayList.add
	    // rules, so it must be within 0 to size.
	    if (!m_mainValue.contains(id)) {
	        m_mainValue.add(index, id);
	        return true;
	    }
	    
	    return false;
	}
	
	/**
	 * @see com.beltavia.core.datamodel.IWriteableScopeList#move(int, com.beltavia.core.datamodel.IScopeId)
	 */
	@Override
	public boolean move(int delta, IScopeId id) {
		int curIndex = m_mainValue.indexOf(id);
		
		if (curIndex >= 0) {
			if (delta != 0) {
				// The target index is counted after removal. Example: [a, b, c] with move(1, a)
				// gives [b, a, c]. Returns true when the id is present and the target is in range,
				// even for a delta of 0.
				int newIndex = curIndex + delta;
				if (newIndex < 0 || newIndex >= m_mainValue.size()) {
					return false;
				}
				m_mainValue.remove(curIndex);
				m_mainValue.add(newIndex, id);
			}
			
			return true;
		}
		
		return false;
	}

	/**
	 * @see com.beltavia.core.datamodel.IReadableScopeList#get(int)
	 */
	@Override
	public IScopeId get(int index) {
		// An out-of-range index returns null rather than throwing.
		if (index >= 0 && index < m_mainValue.size()) {
			return m_mainValue.get(index);
		}
		
		return null;
	}

	/**
	 * @see com.beltavia.core.datamodel.IReadableScopeList#elements()
	 */
	@Override
	public List<IScopeId> elements() {
		return Collections.unmodifiableList(m_mainValue);
	}
	
	/**
	 * @see com.beltavia.core.datamodel.IReadableScopeList#cloneElements()
	 */
	@Override
	public List<IScopeId> cloneElements() {
		return new ArrayList<IScopeId>((Collection<IScopeId>) m_mainValue);
	}
	
	/**
	 * @see com.beltavia.core.datamodel.IReadableScopeList#indexOf(com.beltavia.core.datamodel.IScopeId)
	 */
	@Override
	public int indexOf(IScopeId id) {
		return m_mainValue.indexOf(id);
	}

	/**
	 * @see com.beltavia.core.datamodel.IDataModelWriteable#writeTo(com.beltavia.core.datamodel.IDataModelWriter)
	 */
	@Override
	public void writeTo(IDataModelWriter writer) throws IOException {
		writer.writeListItem(this);
	}

	/**
	 * @see com.beltavia.core.datamodel.IWriteableScopeList#setNextIndex(int)
	 */
	public void setNextIndex(int idx) {
		// Lets a reader restore the counter so that new ids continue after the persisted ones.
		m_nextIndex = idx;
	}
	
	/**
	 * @see com.beltavia.core.datamodel.IWriteableScopeList#getNextIndex()
	 */
	public int getNextIndex() {
		return m_nextIndex;
	}
}
