package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.IErrorHandler;
import com.beltavia.core.domain.IMergeable;
import com.beltavia.core.domain.MergeError;
import com.beltavia.core.domain.registry.impl.EntityVisitor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A couple of static functions to support generic merging-in
 * tasks for model-objects.
 */
final public class MergeInTools {

    /**
     * Avoid instances.
     */
    private MergeInTools() {
    }

    /**
     * Builds the key for identifying mergeable data items. The given id or name
     * is returned as is (may be <code>null</code>).
     * 
     * @param id The mergeable object (not evaluated)
     * @param idOrName The id or name
     * @return idOrName
     */
    public static String getMergeId(Object id, String idOrName) {
        // The first argument is ignored, so merge keys are compared only by this string. A null id
        // or name is a valid key and matches other null keys.
        return idOrName;
    }

    /**
     * Merges two data lists. If <code>specItems</code> is not empty, each of its
     * mergeable elements is merged into the element of <code>baseItems</code> with the
     * same merge-id, or added to <code>baseItems</code> if no such item exists.<br/>
     * Inherits constraint information from the parental entity.
     * 
     * @param errorHandler
     * @param baseItems The base list.
     * @param specItems The list provided by the extending entity.
     */
    public static <T> void mergeIn(IErrorHandler errorHandler, List<T> baseItems, List<T> specItems) {
        // If specItems is empty, baseItems is left unchanged and only its constraints are
        // collected (see the else branch). If both lists are empty, nothing happens.
        if (!specItems.isEmpty()) {
            // handleEntity ignores parentPath, so this callback returns false from tracePath.
            EntityVisitor.Callback callback = getConstraintMerger();
            // ----------
            // maps merge-ids to mergeable objects
            Map<String, IMergeable> inheritanceMap = new HashMap<String, IMergeable>();
            // ----------
            // first, add the parents data-items to the inheritance map
            for (T curr : baseItems) {
                // Non-mergeable base items are not put in the map, so no spec item can merge into
                // them.
                if (curr instanceof IMergeable) {
                    IMergeable base = (IMergeable) curr;
                    String mergeId = base.getMergeId();
                    // If several base items share a merge-id, the last one wins and later spec
                    // items merge into it alone.
                    inheritanceMap.put(mergeId, base);
                }
            }
            // ----------
            // second, merge-in the extending items
            for (T curr : specItems) {
                if (curr instanceof IMergeable) {
                    IMergeable spec = (IMergeable) curr;
                    String mergeId = spec.getMergeId();
                    IMergeable base = inheritanceMap.get(mergeId);
                    if (null == base) {
                        // baseItems must be modifiable. New items are appended at the end, after
                        // all base items.
                        baseItems.add(curr);
                        // Registering the added item means a later spec item with the same
                        // merge-id merges into it instead of being appended again.
                        inheritanceMap.put(mergeId, spec);
                        // concatinate constraints
                        errorHandler.getConstraints().mergeIn(errorHandler, spec);
                    }
                    else {
                        // here the actual merging takes place.
                        base.mergeIn(errorHandler, spec);
                    }
                    // ----------
                    // concatinate constraints of all data-items which may
                    // reference other data items.

                    if (null != base) {
                        // For a merged pair, both base and spec are visited, so the constraints of
                        // both end up in the error handler's constraints.
                        visitConstraints(errorHandler, base, callback);
                    }
                    if (null != spec) {
                        visitConstraints(errorHandler, spec, callback);
                    }
                }
                else {
                    // A null element fails instanceof and is reported as "null is not mergeable"
                    // instead of throwing.
                    String className = (null == curr) ? null : curr.getClass().getName();
                    errorHandler.addError(null, MergeError.create(" " + className + " is not mergeable."));
                }
            }
        }
        else if (!baseItems.isEmpty()) {
            EntityVisitor.Callback callback = getConstraintMerger();
            for (T current : baseItems) {
                if (current instanceof IMergeable) {
                    IMergeable base = (IMergeable) current;
                    visitConstraints(errorHandler, base, callback);
                }
            }
        }
    }

    /**
     * Visits the entity tree of the mergeable, if it is an entity, with the given callback.
     * 
     * @param errorHandler Error collector
     * @param mergeable The mergerable to visit
     * @param callback The emplementation for support
     */
    private static void visitConstraints(
            IErrorHandler errorHandler,
            IMergeable mergeable,
            EntityVisitor.Callback callback) {
        // Mergeables that are not entities have no entity tree and are skipped.
        if (mergeable instanceof AbstractEntity) {
            EntityVisitor.visit(errorHandler, mergeable.getMergeId(), ((AbstractEntity) mergeable), callback);
        }
    }

    /**
     * Grabs constraint information of each visited entity.
     * @see {@link EntityVisitor}.
     * 
     * @return The visitor-callback
     */
    private static EntityVisitor.Callback getConstraintMerger() {
        return new EntityVisitor.Callback() {

            public void handleEntity(
                    IErrorHandler errorHandler,
                    String parentPath,
                    AbstractEntity entity) {
                errorHandler.getConstraints().mergeIn(errorHandler, entity);
            }

            public boolean tracePath() {
                return false;
            }
        };
    }
}
