/*
 * Holds the text and on-page bounds of one comment, whose local key, form id, page index and scope
 * id are fixed at construction. Each setter reports a real change to the owning repository through
 * setChanged(true), which passes it on to the data model. Assigning a value equal to the current
 * one reports nothing.
 */
package com.beltavia.core.datamodel.impl;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.datamodel.IUserComment;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implements a single user comment.
 */
public class UserComment implements IUserComment, Serializable {
	private static final long serialVersionUID = 1L;
	
    private static final Logger LOGGER = LoggerFactory.getLogger(UserComment.class);
	
	/**
	 * Used until setBounds gets non-null bounds, and restored whenever setBounds gets null.
	 */
	private static final RectangleInfo DEFAULT_BOUNDS = new RectangleInfo(0.0, 0.0, 200.0, 50.0);
	
	/**
	 * Called on every real change without a null check, so the setters need a non-null repository.
	 */
	private final UserCommentRepository m_repository;
	
	private final String m_localKey;
	private final String m_formId;
	private final int m_pageIndex;
	private final IScopeId m_scopeId;
	
	private RectangleInfo m_bounds = DEFAULT_BOUNDS;
	private String m_value;
	
	public UserComment(final UserCommentRepository repository, final String localKey, 
		final String formId, final int pageIndex, final IScopeId scopeId) {
		m_repository = repository;
		
		m_localKey = localKey;
		m_formId = formId;
		m_pageIndex = pageIndex;
		m_scopeId = scopeId;
	}
	
	/**
	 * @see com.beltavia.core.datamodel.IUserComment#getLocalKey()
	 */
	@Override
	public String getLocalKey() {
		return m_localKey;
	}

	/**
	 * @see com.beltavia.core.datamodel.IUserComment#getFormId()
	 */
	@Override
	public String getFormId() {
		return m_formId;
	}

	/**
	 * @see com.beltavia.core.datamodel.IUserComment#getPageIndex()
	 */
	@Override
	public int getPageIndex() {
		return m_pageIndex;
	}

	/**
	 * @see com.beltavia.core.datamodel.IUserComment#getScopeId()
	 */
	@Override
	public IScopeId getScopeId() {
		return m_scopeId;
	}

	/**
	 * @see com.beltavia.core.datamodel.IUserComment#getBounds()
	 */
	@Override
	public RectangleInfo getBounds() {
		return m_bounds;
	}

	/**
	 * @see com.beltavia.core.datamodel.IUserComment#setBounds(com.beltavia.core.datamodel.impl.RectangleInfo)
	 */
	@Override
	public void setBounds(final RectangleInfo bounds) {
		// Null is mapped to the default first, so resetting bounds that are already the default
		// counts as no change. Equality is decided by RectangleInfo.equals.
		final RectangleInfo vBounds = (bounds == null) ? DEFAULT_BOUNDS : bounds;
		
		if (!vBounds.equals(m_bounds)) {			
			m_bounds = vBounds;			
			m_repository.setChanged(true);
		}
	}

	/**
	 * @see com.beltavia.core.datamodel.IUserComment#getValue()
	 */
	@Override
	public String getValue() {
		return m_value;
	}
	
	/**
	 * @see com.beltavia.core.datamodel.IUserComment#setValue(java.lang.String)
	 */
	@Override
	public void setValue(String value) {
		// Null clears the text and reports a change only if text was set. For example, calling
		// setValue("a") twice reports once, and a following setValue(null) reports once more.
		if (value != null) {
			if (!value.equals(m_value)) {
				m_value = value;
				m_repository.setChanged(true);
			}
		} else if (m_value != null) {
			m_value = null;
			m_repository.setChanged(true);
		}
	}
}
