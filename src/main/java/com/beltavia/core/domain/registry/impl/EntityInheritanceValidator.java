/*
 * Checks how entities redefined across a base model and its extensions relate to each other.
 * record walks each model's structures once per model id through EntityVisitor, and a callback
 * files every entity into an EntityRecorder under its path. validate must run after all record
 * calls; it reads the recorder's per-path lists and treats the first instance in each list as the
 * base. Findings go to the error handler as warnings or errors, and any error ends validation with
 * a DomainModelRegistryException.
 */
package com.beltavia.core.domain.registry.impl;

import com.beltavia.core.domain.IErrorHandler;
import com.beltavia.core.domain.MergeError;
import com.beltavia.core.domain.impl.AbstractEntity;
import com.beltavia.core.domain.impl.DomainModel;
import com.beltavia.core.domain.jaxb.StructureType;
import com.beltavia.core.domain.registry.DomainModelRegistryException;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class EntityInheritanceValidator {
	private static final Logger LOGGER = LoggerFactory.getLogger(EntityInheritanceValidator.class.getName());
	private EntityRecorder m_recorder = new EntityRecorder();
	private Set<String> m_visited = new HashSet<String>();
	/**
	 * Holds the model being recorded only for the duration of one record call, so the callback
	 * from getRecorderCallback can pass it to the recorder; it is null otherwise.
	 */
	private volatile DomainModel m_model;

	void record(IErrorHandler errorHandler, DomainModel model) {
		String modelId = model.getId();
		// A model id seen before is skipped, so a model reached through several imports adds its
		// entities only once.
		if (!m_visited.contains(modelId)) {
			m_visited.add(modelId);
			m_model = model;

			final EntityVisitor.Callback callback = getRecorderCallback();
			for (StructureType struct : model.getStructure()) {
				// The top-level structure has no parent path, so it is filed as a slash plus its
				// merge id, while its descendants are walked with the bare merge id as parent: a
				// structure A with child B yields the paths /A and A/B.
				callback.handleEntity(errorHandler, null, struct);
				EntityVisitor.visit(errorHandler, struct.getMergeId(), struct, callback);
			}

			m_model = null;
		}
	}

	void validate(IErrorHandler errorHandler, String mainId) throws DomainModelRegistryException {
		final Map<String, List<EntityRecorder.Instance>> entities = m_recorder.getEntitiesInOrderOfInheritance();
		Iterator<Map.Entry<String, List<EntityRecorder.Instance>>> it = entities.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, List<EntityRecorder.Instance>> pair = it.next();
			final List<EntityRecorder.Instance> hierarchy = pair.getValue();

			if (null == hierarchy) {
				continue;
			}

			// A single instance only needs its extends flag checked; with several, the base gets
			// the same check and is then compared with each later instance in recording order.
			final int size = hierarchy.size();
			switch (size) {
			case 0:
				// skip corrupted hierarchies
				break;
			case 1:
				validateGeneralization(errorHandler, hierarchy.get(0));
				break;
			default: {

				// assuming the first entity is the 'base' (maybe universe)
				final EntityRecorder.Instance base = hierarchy.get(0);
				validateGeneralization(errorHandler, base);
				for (int i = 1; i < size; i++) {
					final EntityRecorder.Instance spec = hierarchy.get(i);
					validateSpecialization(errorHandler, base, spec);
				}
			}
			}
		}

		// Warnings alone are logged and loading continues; only when errors exist is the exception
		// thrown, carrying the report from getReport(true).
		if (errorHandler.hasReport()) {
			// give the warnings a chance
			LOGGER.warn(errorHandler.getReport(false));

			if (errorHandler.hasErrors()) {
				throw new DomainModelRegistryException("\n\nDeveloper Mode\n" + "The domain model=<" + mainId + "> is invalid!!!\n" + "Please correct these errors!!!\n" + errorHandler.getReport(true));
			}
		}
	}

	private EntityVisitor.Callback getRecorderCallback() {
		return new EntityVisitor.Callback() {
			@Override
			public void handleEntity(IErrorHandler errorHandler, String parentPath, AbstractEntity entity) {
				final String entityPath = getEntityPath(parentPath, entity);
				m_recorder.addInstance(errorHandler, m_model, entityPath, entity);
			}

			@Override
			public boolean tracePath() {
				return true;
			}
		};
	}

	private void validateGeneralization(IErrorHandler errorHandler, EntityRecorder.Instance base) {
		// An entity marked as an extension that is the only or first one recorded at its path has
		// nothing to extend, and this is reported as a warning, not an error.
		if (base.isExtends()) {
			MergeError error = MergeError.create(base.getEntityPath(), " extending " + base.getTypeName() + "=<" + base.getMergeId() + "> refers to an non-existing generalization (base entity).", base.getSourceRef());
			errorHandler.addWarning(base.getMergeId(), error);
		}
	}

	private void validateSpecialization(IErrorHandler errorHandler, EntityRecorder.Instance base, EntityRecorder.Instance spec) {
		// Both checks file errors under the specialization's merge id and source, so a final base
		// together with a spec not marked as an extension produces two errors for that spec.
		if (base.isFinal()) {
			MergeError error = MergeError.create(base.getEntityPath(), " final and immutable " + base.getTypeName() + "=<" + base.getMergeId() + "> can't be extented or overriden by a specialization.", spec.getSourceRef());
			errorHandler.addError(spec.getMergeId(), error);
		}

		if (!spec.isExtends()) {
			MergeError error = MergeError.create(spec.getEntityPath(), " extending " + spec.getTypeName() + "=<" + spec.getMergeId() + "> must be marked as extension.", spec.getSourceRef());
			errorHandler.addError(spec.getMergeId(), error);
		}
	}

	private static String getEntityPath(String parentPath, AbstractEntity entity) {
		// A null parent path gives just a leading slash, e.g. /Order.
		return (null == parentPath ? "" : parentPath) + "/" + entity.getMergeId();
	}
}
