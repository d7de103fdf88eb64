package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.IDataModel;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.datamodel.IUserComment;
import com.beltavia.core.datamodel.IUserCommentRepository;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manages the (form) user comments.
 */
public class UserCommentRepository implements IUserCommentRepository, Serializable {

	private static final Logger LOGGER = LoggerFactory.getLogger(UserCommentRepository.class);
	
	/**
	 * Maps the key built by key() to a comment; there is at most one comment per key.
	 */
	private final Map<String, IUserComment> m_index = new HashMap<String, IUserComment>();

	private final IDataModel m_model;
	
	public UserCommentRepository(final IDataModel model) {
		m_model = model;
	}
	
	private final String key(final String localKey, final String formId, 
		final int pageIndex, final IScopeId scopeId) {
		// The four parts are joined by a NUL character, which no id holds, so that ("k", "SZ_1", 10)
		// and ("k", "SZ_11", 0) stay apart; the scope id contributes its toString form, such as "/rows:2/".
		return (new StringBuilder())
			.append(localKey).append('\0')
			.append(formId).append('\0')
			.append(pageIndex).append('\0')
			.append(scopeId)
			.toString();
		
	}
	
	/**
	 * @see com.beltavia.core.datamodel.IUserCommentRepository#create(java.lang.String, java.lang.String, int, com.beltavia.core.datamodel.IScopeId)
	 */
	@Override
	public IUserComment create(String localKey, String formId, int pageIndex, IScopeId scopeId) {
		
		// A comment that already exists under the same key is replaced silently. The model is not
		// marked changed here, only when a value or bounds change.
		final IUserComment comment = new UserComment(this, localKey, formId, pageIndex, scopeId); 
		
		m_index.put(key(localKey, formId, pageIndex, scopeId), comment);
		
		return comment;
	}

	/**
	 * @see com.beltavia.core.datamodel.IUserCommentRepository#get(java.lang.String, java.lang.String, int, com.beltavia.core.datamodel.IScopeId)
	 */
	@Override
	public IUserComment get(String localKey, String formId, int pageIndex, IScopeId scopeId) {
		return m_index.get(key(localKey, formId, pageIndex, scopeId));
	}

	/**
	 * @see com.beltavia.core.datamodel.IUserCommentRepository#queryForPage(java.lang.String, int, com.beltavia.core.datamodel.IScopeId)
	 */
	@Override
	public Collection<IUserComment> queryForPage(final String formId, 
		final int pageIndex, final IScopeId scopeId) {		
		final List<IUserComment> result = new ArrayList<IUserComment>();
		
		// A linear scan over all comments. Scope ids are compared by equals, so an equal ScopeId
		// built separately matches.
		for (final IUserComment c : m_index.values()) {
			if (c.getFormId().equals(formId) && c.getPageIndex() == pageIndex && 
					c.getScopeId().equals(scopeId)) {
				result.add(c);
		}
		}
		
		return result;
	}	
	
	/**
	 * @see com.beltavia.core.datamodel.IUserCommentRepository#queryAll()
	 */
	@Override
	public Collection<IUserComment> queryAll() {
		// This is a read-only view backed by the map, so it reflects later create calls.
		return Collections.unmodifiableCollection(m_index.values());
	}
	
	/**
	 * Shortcut for setting the change flag of the referenced data model.
	 * @param changed Whether the data model is changed.
	 */
	public void setChanged(boolean changed) {
		// Only ever sets the flag; a false argument does nothing, so clearing the flag is left to
		// the data model.
		if (changed) {
			m_model.setChanged(true);
		}
	}
}
