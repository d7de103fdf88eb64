/*
 * Walks an entity tree depth first and hands each entity child to a callback before descending
 * into it. Structure and array entities are entered through their standard element choice and
 * secondary arrays through their children, while any other entity type ends the walk. The parent
 * path grows by a slash and the child's merge id at each level. When the callback asks for path
 * tracing, the error handler's level is raised around each descent and the container's id is added
 * as a parent id.
 */
package com.beltavia.core.domain.registry.impl;

import com.beltavia.core.domain.IDomainEntity;
import com.beltavia.core.domain.IErrorHandler;
import com.beltavia.core.domain.IMergeable;
import com.beltavia.core.domain.expression.UninitializedEntityException;
import com.beltavia.core.domain.impl.AbstractEntity;
import com.beltavia.core.domain.impl.AbstractNode;
import com.beltavia.core.domain.impl.ArrayEntity;
import com.beltavia.core.domain.impl.SecondaryArrayEntity;
import com.beltavia.core.domain.impl.StructureEntity;

import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class EntityVisitor {
	private static final Logger LOGGER = LoggerFactory.getLogger(EntityVisitor.class);

	private EntityVisitor() {
		// disabled
	}

	/**
	 * Mergeables that are not entities are ignored.
	 */
	public static void visit(IErrorHandler errorHandler, String parentPath, IMergeable mergeable, Callback cb) {
		if (mergeable instanceof AbstractEntity) {
			visit(errorHandler, parentPath, (AbstractEntity) mergeable, cb);
		}
	}

	/**
	 * Visits the entity children of the given entity recursively and hands each one to the callback.
	 *
	 * @param errorHandler
	 * @param parentPath
	 * @param entity
	 * @param cb
	 */
	public static void visit(IErrorHandler errorHandler, String parentPath, AbstractEntity entity, Callback cb) {
		if (entity instanceof StructureEntity) {
			if (cb.tracePath()) {
				// The level is raised before the children and lowered after them, so siblings see
				// the same level.
				errorHandler.setLevel(errorHandler.getLevel() + 1);
				errorHandler.addParentId(entity.getId());
			}

			visitSubNodes(errorHandler, parentPath, ((StructureEntity) entity).getStandardElementChoice(), cb);

			if (cb.tracePath()) {
				errorHandler.setLevel(errorHandler.getLevel() - 1);
			}
		} else if (entity instanceof ArrayEntity) {
			if (cb.tracePath()) {
				errorHandler.setLevel(errorHandler.getLevel() + 1);
				errorHandler.addParentId(entity.getId());
			}

			visitSubNodes(errorHandler, parentPath, ((ArrayEntity) entity).getStandardElementChoice(), cb);

			if (cb.tracePath()) {
				errorHandler.setLevel(errorHandler.getLevel() - 1);
			}

		} else if (entity instanceof SecondaryArrayEntity) {
			// Reading the children may throw UninitializedEntityException; the walk then stops for
			// this entity only, and the finally block still lowers the level raised above.
			try {
				if (cb.tracePath()) {
					errorHandler.setLevel(errorHandler.getLevel() + 1);
					errorHandler.addParentId(entity.getId());
				}

				visitChildren(errorHandler, parentPath, ((SecondaryArrayEntity) entity).getChildren(), cb);
			} catch (UninitializedEntityException e) {
				// children that are not initialized yet are skipped
				LOGGER.trace("{}: {}", parentPath, e.getMessage());
			} finally {

				if (cb.tracePath()) {
					errorHandler.setLevel(errorHandler.getLevel() - 1);
				}
			}

		}
	}

	private static void visitChildren(IErrorHandler errorHandler, String parentPath, Collection<IDomainEntity> children, Callback cb) {
		for (IDomainEntity child : children) {
			if (child instanceof AbstractEntity) {
				handleEntityNode(errorHandler, parentPath, (AbstractEntity) child, cb);
			}
		}
	}

	private static void visitSubNodes(IErrorHandler errorHandler, String parentPath, List<AbstractNode> subNodes, Callback cb) {
		for (AbstractNode node : subNodes) {
			if (node instanceof AbstractEntity) {
				handleEntityNode(errorHandler, parentPath, (AbstractEntity) node, cb);
			}
		}
	}

	private static void handleEntityNode(IErrorHandler errorHandler, String parentPath, AbstractEntity entity, Callback cb) {
		// The callback sees the entity with its parent's path before the entity's own children are
		// visited, giving pre-order.
		cb.handleEntity(errorHandler, parentPath, entity);
		// With parent path A and merge id B, the child's subtree is walked under A/B.
		final String entityPath = parentPath + "/" + entity.getMergeId();
		visit(errorHandler, entityPath, entity, cb);
	}

	public interface Callback {
		void handleEntity(IErrorHandler errorHandler, String parentPath, AbstractEntity entity);

		/**
		 * When true, visit keeps the error handler's level and parent ids in step with the walk;
		 * when false, they are left untouched.
		 */
		boolean tracePath();
	}
}
