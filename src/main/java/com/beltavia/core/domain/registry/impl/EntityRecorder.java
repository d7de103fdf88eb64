/*
 * Collects, per entity path, the distinct snapshots of entities seen while models are recorded, in
 * the order they arrive, so that a later check can compare the first one with the rest.
 * addInstance also stamps each entity's source. The model that first defines a path owns it, while
 * later definitions without a source take an extend source id from the error handler, or else
 * their own model id. Instance is an immutable snapshot built through its Builder, and its
 * equality rests on source and path, which keeps duplicates out of a path's list.
 */
package com.beltavia.core.domain.registry.impl;

import com.beltavia.core.domain.IErrorHandler;
import com.beltavia.core.domain.impl.AbstractEntity;
import com.beltavia.core.domain.impl.DomainModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.BooleanUtils;

final class EntityRecorder {
	/**
	 * Keyed by entity path; each list keeps insertion order, so index 0 holds the first model that
	 * defined that path.
	 */
	private Map<String, List<Instance>> m_inheritance = new HashMap<String, List<Instance>>();

	void addInstance(IErrorHandler errorHandler, DomainModel model, String entityPath, AbstractEntity entity) {
		List<Instance> hierarchy = m_inheritance.get(entityPath);

		if (null == hierarchy) {
			m_inheritance.put(entityPath, hierarchy = new ArrayList<Instance>());
			// The first definition of a path always takes the current model id as its source,
			// overwriting any earlier value.
			entity.setSource(model.getId());
		} else {
			// Later definitions keep a source that is already set and only fill in a missing one.
			if (null == entity.getSource()) {
				String source = errorHandler.getExtendSourceId(model.getId());
				if (null == source) {
					entity.setSource(model.getId());
				} else {
					entity.setSource(source);
				}
			}
		}

		// Null final or extends values count as false when converted.
		final Instance instance = new Instance.Builder().entityPath(entityPath).sourceRef(entity.getSource()).mergeId(entity.getMergeId()).typeName(getTypeName(entity))._final(BooleanUtils.toBoolean(entity.getFinal()))._extends(BooleanUtils.toBoolean(entity.getExtends())).build();
		// An instance with the same source and path as one already listed is dropped, so recording
		// the same entity twice leaves one entry.
		if (!hierarchy.contains(instance)) {
			hierarchy.add(instance);
		}
	}

	Map<String, List<Instance>> getEntitiesInOrderOfInheritance() {
		// Returns the live map, not a copy; iteration over paths follows HashMap order, and only
		// each list is ordered.
		return m_inheritance;
	}

	final static class Instance implements Comparable<Instance> {
		private final String m_entityPath;
		private final String m_sourceRef;
		private final String m_mergeId;
		private final String m_typeName;
		private final boolean m_final;
		private final boolean m_extends;

		private Instance(Builder builder) {
			m_entityPath = builder._entityPath;
			m_sourceRef = builder._sourceRef;
			m_mergeId = builder._mergeId;
			m_typeName = builder._typeName;
			m_final = builder._final;
			m_extends = builder._extends;
		}

		String getEntityPath() {
			return m_entityPath;
		}

		String getSourceRef() {
			return m_sourceRef;
		}

		String getMergeId() {
			return m_mergeId;
		}

		String getTypeName() {
			return m_typeName;
		}

		boolean isFinal() {
			return m_final;
		}

		boolean isExtends() {
			return m_extends;
		}

		@Override
		public boolean equals(Object that) {
			if (that instanceof Instance) {
				// Two instances are equal exactly when compareTo returns 0, which happens when
				// their hash codes match.
				return 0 == compareTo((Instance) that);
			}
			return false;
		}

		@Override
		public int compareTo(Instance that) {
			if (null == that) {
				return 1;
			}
			// The ordering is the difference of the two hash codes.
			return this.hashCode() - that.hashCode();
		}

		private int m_hashCode;

		@Override
		public int hashCode() {
			// Zero marks the hash as not yet computed, so it is computed on first use and then
			// cached.
			if (m_hashCode == 0) {
				if (null == m_entityPath && null == m_sourceRef) {
					m_hashCode = 0;
				} else if (null == m_entityPath) {
					m_hashCode = m_sourceRef.intern().hashCode();
				} else if (null == m_sourceRef) {
					m_hashCode = m_entityPath.intern().hashCode();
				}
				// This line sets the final value in every case: the hash of source, colon and
				// path, where a null part is written as the text null; e.g. source m1 and path /A
				// hash the string m1:/A.
				m_hashCode = (m_sourceRef + ":" + m_entityPath).intern().hashCode();
			}
			return m_hashCode;
		}

		private static class Builder {
			private String _entityPath;
			private String _sourceRef;
			private String _mergeId;
			private String _typeName;
			private boolean _final = false;
			private boolean _extends = false;

			private Instance build() {
				return new Instance(this);
			}

			private Builder entityPath(String entityPath) {
				_entityPath = entityPath;
				return this;
			}

			private Builder sourceRef(String sourceRef) {
				_sourceRef = sourceRef;
				return this;
			}

			private Builder mergeId(String mergeId) {
				_mergeId = mergeId;
				return this;
			}

			private Builder typeName(String typeName) {
				_typeName = typeName;
				return this;
			}

			private Builder _final(boolean value) {
				_final = value;
				return this;
			}

			private Builder _extends(boolean value) {
				_extends = value;
				return this;
			}
		}
	}

	private static String getTypeName(AbstractEntity entity) {
		// A null entity yields the text null; otherwise the result is the runtime class's simple
		// name, such as StructureEntity.
		return null == entity ? String.valueOf(null) : entity.getClass().getSimpleName();
	}
}
