package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.IScopeId;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements an ID for a (form) scope consisting of 
 * several levels. The highest level is given by the parent 
 * form, lower levels are given by lists.
 */ 
public class ScopeId implements IScopeId, Serializable {
    private static final long serialVersionUID = 1L;

    private static final Logger LOGGER = LoggerFactory.getLogger(ScopeId.class);
    
    /**
     * A path such as "/a:0/b:1" parses to elements ["a:0", "b:1"], depth 2. The INNER_SEPARATOR
     * joins a list name and its child index.
     */
    public static final String SEPARATOR = "/";
    public static final String INNER_SEPARATOR = ":";
    /**
     * The root id has depth 0, no elements and no parent.
     */
    public static final ScopeId GLOBAL = new ScopeId(SEPARATOR);
    
    /**
     * This array may be shared with parent or truncated ids, so it is never written after
     * construction. Only the first m_depth entries belong to this id.
     */
    private final String[] m_elements;
    private final int m_depth;
    private Integer _hashCode;
    
    /**
     * Construct a new scope id instance from its path. 
     * @param path The path is a concatenation of the list
     * of identifiers described by this id. It may either
     * be a single / (global identifier), or must start with a /.
     */
    public ScopeId(String path) {
        if (path == null || path.length() == 0) {
            throw new IllegalArgumentException("Empty path is not allowed!");
        }

        // A path of length 1 is treated as global without checking the character.
        if (path.length() == 1) { // global id
            m_elements = new String[0];
        } else {
        	// The list only may be empty if it is made from SEPARATOR only...            
            m_elements = path.substring(1).split(SEPARATOR);          
        }
        
        // toString appends a trailing "/", giving "/a:0/b:1/". String.split drops trailing empty
        // strings, so that text parses back to an equal id.
        m_depth = m_elements.length;
    }

    /**
     * @param elements The elements array for this instance.
     * @param depth The depth of this instance.
     */
    private ScopeId(String[] elements, int depth) {
        m_elements = elements;
        m_depth = depth;
    }
    
    /**
     * @see com.beltavia.core.datamodel.IScopeId#hasParentId()
     */
    public boolean hasParentId() {
        return m_depth > 0;
    }
   
    /**
     * @see com.beltavia.core.datamodel.IScopeId#deriveChildId(java.lang.String, int)
     */
    public ScopeId deriveChildId(String childName, int childId) {
        // Copies into a fresh array so that ids sharing m_elements are unaffected. Example:
        // "/a:0/" with ("b", 1) gives "/a:0/b:1/".
        String[] elements = new String[m_depth + 1];            
        System.arraycopy(m_elements, 0, elements, 0, m_depth);
        elements[m_depth] = childName + INNER_SEPARATOR + childId;            
        return new ScopeId(elements, m_depth + 1);
    }
    
    /**
     * @see com.beltavia.core.datamodel.IScopeId#getParentId()
     */
    public IScopeId getParentId() {
        if (!hasParentId()) {
            return null; // There is no parent.
        }
		// A depth-1 id returns the shared GLOBAL instance; deeper ids share this array with a
		// smaller depth.
		if (m_depth > 1) {
			return new ScopeId(m_elements, m_depth - 1);
		} else {
			return GLOBAL;
		}
    }

    /**
	 * @see com.beltavia.core.datamodel.IScopeId#asList()
	 */
	@Override
	public List<IScopeId> asList() {
		return Collections.singletonList((IScopeId) this);
	}

    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuffer result = new StringBuffer(SEPARATOR);
        for (int i=0 ; i<m_depth ; i++) {
            result.append(m_elements[i]).append(SEPARATOR);
        }    
        return result.toString();
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        
        if (obj == this) {
            return true;
        }
        
        if (obj instanceof ScopeId) {
            ScopeId other = (ScopeId) obj;
            
            // Compares only up to m_depth, because shared arrays can be longer than the depth.
            if (other.m_depth != m_depth) {
                return false;
            }
             
            for (int i=0 ; i<m_depth ; ++i) {
                if (!other.m_elements[i].equals(m_elements[i])) {
                    return false;
                }
            }
            
            return true;
        }
        
        return false;
    }
    
    /**
     * Quite similar to Arrays.hashCode(), limited to the first m_depth elements.
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        
        // Cached on first use; this is sound because the elements never change after construction.
        if (_hashCode == null) {            
            int hashCode = 1;
            for (int i=0 ; i<m_depth ; ++i) {
                hashCode = 31 * hashCode + m_elements[i].hashCode();
            }

            _hashCode = new Integer(hashCode);
        }
        
        return _hashCode.intValue();
    }

    /**
     * @see com.beltavia.core.datamodel.IScopeId#containsEntryFor(java.lang.String, int)
     */
    public boolean containsEntryFor(String id, int depth) {
        
        // depth is 1-based here, unlike getElement. Example: with "/rows:3/", ("rows", 1) is true
        // and ("row", 1) is false, because the ":" is part of the match.
        if (depth > m_depth || depth <= 0) {
            return false;
        }

        return m_elements[depth - 1].startsWith(id + INNER_SEPARATOR);
    }

    /**
     * @see com.beltavia.core.datamodel.IScopeId#isChildOf(com.beltavia.core.datamodel.IScopeId)
     */
    public boolean isChildOf(IScopeId scopeId) {
        // A strict descendant: it must be deeper and share every element of the other id. An equal
        // id is not a child, and every non-global id is a child of GLOBAL.
        if (scopeId != null && m_depth > scopeId.getDepth()) {
            for (int depth = 0; depth < scopeId.getDepth(); depth++) {
                String leftElement = getElement(depth);
                String rightElement = scopeId.getElement(depth);
                if (!Objects.equals(leftElement, rightElement)) {
                    return false;
                }
            }
            
            return true;
        }
        return false;
    }
    
    /**
     * @see com.beltavia.core.datamodel.IScopeId#truncate(int)
     */
    public IScopeId truncate(int depth) {
        
        // A depth greater than this id's depth is clamped, which yields a new instance equal to
        // this one.
        if (depth > m_depth) {
            LOGGER.warn("Truncation level is bigger than current level!");
            depth = m_depth;
        }
        else if (depth == m_depth) {
            return this;
        }
                
        return new ScopeId(m_elements, depth);            
    }

    /**
     * @see com.beltavia.core.datamodel.IScopeId#getDepth()
     */
    public int getDepth() {
        return m_depth;
    }

    /**
     * @see com.beltavia.core.datamodel.IScopeId#getElement(int)
     */
    public String getElement(int depth) {
        // depth is 0-based here; out-of-range requests log and return null instead of throwing.
        if (depth < 0 || depth >= m_depth) {
            LOGGER.warn("Requested depth " + depth + " is out of bounds. " + 
                    (m_depth > 0 ? "Legal depths are in the range [0," + (m_depth - 1) + "] (both inclusive)" : "The scope id is empty."));
            return null;
        }

        return m_elements[depth];
    }   
}
