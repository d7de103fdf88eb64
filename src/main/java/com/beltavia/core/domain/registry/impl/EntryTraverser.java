/*
 * Walks a merged entity tree depth first, handing each descendant entity of a structure, array or
 * secondary array to a Visitor before descending into it; the root passed in is not visited
 * itself. Each visited entity gets its parent's slash-separated path of merge ids. Visitors that
 * track paths also have the MergeContext depth raised and its current id set while a container's
 * children are walked.
 */
package com.beltavia.core.domain.registry.impl;

import com.beltavia.core.domain.ChildEntity;
import com.beltavia.core.domain.MergeContext;
import com.beltavia.core.domain.Mergeable;
import com.beltavia.core.domain.expression.ExpressionException;
import com.beltavia.core.domain.impl.AbstractEntity;
import com.beltavia.core.domain.impl.AbstractNode;
import com.beltavia.core.domain.impl.ArrayEntity;
import com.beltavia.core.domain.impl.SecondaryArrayEntity;
import com.beltavia.core.domain.impl.StructureEntity;

import java.util.Collection;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class EntryTraverser {

	private static final Logger log = LoggerFactory.getLogger(EntryTraverser.class);

	private EntryTraverser() {
	}

	/**
	 * Entry point for any Mergeable; a value that is not an AbstractEntity is ignored without a
	 * visit.
	 */
	public static void walk(MergeContext mergeContext, String path,
			Mergeable merge, Visitor visitor) {
		if (merge instanceof AbstractEntity) {
			walk(mergeContext, path, (AbstractEntity) merge, visitor);
		}
	}

	public static void walk(MergeContext mergeContext, String path,
			AbstractEntity entity, Visitor visitor) {

		// Only these three container kinds have children walked; any other entity is treated as a
		// leaf and the call returns at once.
		if (entity instanceof StructureEntity) {

			// Depth is raised before the children and lowered after, so it counts enclosing
			// containers: children of a root walked at depth 0 see depth 1.
			if (visitor.isPathTracked()) {
				mergeContext.setDepth(mergeContext.getDepth() + 1);
				mergeContext.setCurrentId(entity.getId());
			}

			walkCollection(mergeContext, path, ((StructureEntity) entity)
					.getStandardElementChoice(), visitor);

			if (visitor.isPathTracked()) {
				mergeContext.setDepth(mergeContext.getDepth() - 1);
			}

		} else if (entity instanceof ArrayEntity) {

			if (visitor.isPathTracked()) {
				mergeContext.setDepth(mergeContext.getDepth() + 1);
				mergeContext.setCurrentId(entity.getId());
			}

			walkCollection(mergeContext, path, ((ArrayEntity) entity)
					.getStandardElementChoice(), visitor);

			if (visitor.isPathTracked()) {
				mergeContext.setDepth(mergeContext.getDepth() - 1);
			}

		} else if (entity instanceof SecondaryArrayEntity) {
			// If ExpressionException is raised here, it is logged at trace with the path and this
			// subtree is skipped, while finally still lowers the depth so it stays balanced.
			try {

				if (visitor.isPathTracked()) {
					mergeContext.setDepth(mergeContext.getDepth() + 1);
					mergeContext.setCurrentId(entity.getId());
				}

				walkList(mergeContext, path,
						((SecondaryArrayEntity) entity).getChildren(), visitor);

			} catch (ExpressionException e) {
				log.trace("{}: {}", path, e.getMessage());
			} finally {
				if (visitor.isPathTracked()) {
					mergeContext.setDepth(mergeContext.getDepth() - 1);
				}
			}
		}
	}

	private static void walkCollection(MergeContext mergeContext, String path,
			Collection<ChildEntity> element, Visitor visitor) {

		for (ChildEntity child : element) {

			if (child instanceof AbstractEntity) {
				walkEntity(mergeContext, path, (AbstractEntity) child, visitor);
			}
		}
	}

	private static void walkList(MergeContext mergeContext, String path,
			List<AbstractNode> nodes, Visitor visitor) {

		for (AbstractNode node : nodes) {

			if (node instanceof AbstractEntity) {
				walkEntity(mergeContext, path, (AbstractEntity) node, visitor);
			}
		}
	}

	private static void walkEntity(MergeContext mergeContext, String path,
			AbstractEntity entity, Visitor visitor) {
		// The visit comes before the descent, and the child's own merge id is added only for its
		// descendants: with path "/r" and child "x", x is visited with "/r" and its children with
		// "/r/x".
		visitor.visit(mergeContext, path, entity);
		EntryTraverser.walk(mergeContext, path + "/" + entity.getMergeId(),
				entity, visitor);
	}

	public static interface Visitor {

		public boolean isPathTracked();

		public void visit(MergeContext mergeContext, String path,
				AbstractEntity entity);
	}
}
