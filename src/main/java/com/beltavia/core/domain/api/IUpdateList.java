/*
 * Declares a record of changed data ids, of scope changes per list and of update events.
 * ScopeChange is an immutable description of one change to a list's element scopes: its kind, the
 * scope id, the target index and the old index.
 */
package com.beltavia.core.domain.api;

import com.beltavia.core.datamodel.IDataId;
import com.beltavia.core.datamodel.IScopeId;

import java.util.List;
import java.util.Set;

public interface IUpdateList
{
	public void addScopeUpdate(IDataId id, ScopeChange change);

	public void addUpdate(IDataId id);

	public Set<IDataId> getListsWithScopeUpdates();

	public List<ScopeChange> getScopeUpdates(IDataId id);

	public Set<IDataId> getUpdates();

	public List<IUpdateEvent> getEvents();

	public void addEvent(IUpdateEvent event);

	public void clearEvents();

	public void clear();

	public static class ScopeChange
	{
		public enum What
		{
			INSERT_BEFORE, REMOVE, MOVE_BEFORE, STATE_CHANGED, LIST_CHANGED
		};

		private final What m_what;
		private final int m_index;
		private final int m_oldIndex;
		private final IScopeId m_id;

		/**
		 * The old index is set to -1 when none is given.
		 */
		public ScopeChange(IScopeId id, What what, int index)
		{
			this(id, what, index, -1);
		}

		public ScopeChange(IScopeId id, What what, int index, int oldIndex)
		{
			m_id = id;
			m_what = what;
			m_index = index;
			m_oldIndex = oldIndex;
		}

		public What getWhat()
		{
			return m_what;
		}

		public int getIndex()
		{
			return m_index;
		}

		public int getOldIndex()
		{
			return m_oldIndex;
		}

		/**
		 * Only INSERT_BEFORE and MOVE_BEFORE append their index; for example, a move of scope s to
		 * index 2 prints "MOVE_BEFORE s before 2". Other kinds print only the kind and the scope
		 * id, and the old index is never printed.
		 */
		public String toString()
		{
			StringBuilder result = new StringBuilder();
			result.append(m_what);
			result.append(" ");
			result.append(m_id);
			switch (m_what)
			{
				case INSERT_BEFORE:
				{
					result.append(" before " + m_index);
					break;
				}
				case MOVE_BEFORE:
				{
					result.append(" before " + m_index);
					break;
				}
			}
			return result.toString();
		}

		public IScopeId getId()
		{
			return m_id;
		}
	}

}
