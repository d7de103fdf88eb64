/*
 * Collects the structure entries of each merged domain model into a ReferenceRegistry keyed by
 * path, then checks inheritance rules across all collected entries. Call mergeModel once for each
 * model before validate. The visitor reads currentModel, which mergeModel sets for the duration of
 * one model's traversal. validate treats the first reference under each key as the base and every
 * later one as a specialization. Problems are reported to the MergeContext, logged, and thrown
 * only in developer mode.
 */
package com.beltavia.core.domain.registry.impl;

import com.beltavia.core.domain.MergeContext;
import com.beltavia.core.domain.Messages;
import com.beltavia.core.domain.impl.AbstractEntity;
import com.beltavia.core.domain.impl.DomainModel;
import com.beltavia.core.domain.jaxb.StructureType;
import com.beltavia.core.domain.registry.ModelRegistryException;
import com.beltavia.core.domain.registry.impl.ReferenceRegistry.Reference;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class ModelValidator
{
    private static final Logger logger = LoggerFactory.getLogger(ModelValidator.class.getName());

    private ReferenceRegistry inheritanceIndex = new ReferenceRegistry();
    /**
     * Ids of models already merged. A repeated mergeModel call with the same id is ignored.
     */
    private Set<String> mergedIds = new HashSet<>();

    /**
     * Non-null only while mergeModel traverses a model, so that each registered entry is tied to
     * the model it came from.
     */
    private volatile DomainModel currentModel;

    void mergeModel(MergeContext mergeCtx, DomainModel model) {
        String id = model.getId();

        if (!mergedIds.contains(id)) {
            mergedIds.add(id);
            currentModel = model;

            EntryTraverser.Visitor visitor = createMergeVisitor();

            for (StructureType st : model.getStructure()) {
                // The top-level structure is visited with a null prefix, giving key "/" plus its
                // mergeId. Its children are then walked with the structure's mergeId as prefix.
                visitor.visit(mergeCtx, null, st);

                EntryTraverser.walk(mergeCtx, st.getMergeId(), st, visitor);
            }

            currentModel = null;
        }
    }

    void validate(MergeContext mergeCtx, String id) throws ModelRegistryException {

        for (Map.Entry<String, List<Reference>> entry : inheritanceIndex.getEntries().entrySet()) {

            List<Reference> references = entry.getValue();

            if (null != references) {
                int num = references.size();

                // With one reference, only the base check runs. Example for references [X final, Y
                // extends, Z not extends]: X gets the base check, Y is reported because X is
                // final, and Z is reported twice, once for the final base and once for lacking the
                // extension mark.
                switch (num) {
                case 0:
                    break;

                case 1:
                    checkBase(mergeCtx, references.get(0));
                    break;

                default:
                    Reference baseReference = references.get(0);
                    checkBase(mergeCtx, baseReference);

                    for (int i = 1; i < num; i++)
                        checkSpecialization(mergeCtx, baseReference, references.get(i));

                    break;
                }
            }
        }

        // Messages are always logged as a warning when present. Outside developer mode, validate
        // then returns normally.
        if (mergeCtx.hasMessages()) {
            logger.warn(mergeCtx.formatMessages(false));

            if (mergeCtx.isDeveloperMode()) {
                throw new ModelRegistryException(
                                                 "\n\nDeveloper Mode\nThe domain model=<" + id + "> is invalid!!!\nPlease correct these errors!!!\n"
                                                                 + mergeCtx.formatMessages(true));
            }
        }
    }

    private EntryTraverser.Visitor createMergeVisitor() {
        return new EntryTraverser.Visitor() {

            @Override
            public void visit(MergeContext mergeCtx, String prefix, AbstractEntity entry) {

                String key = mergeKey(prefix, entry);

                inheritanceIndex.register(mergeCtx, currentModel, key, entry);
            }

            @Override
            public boolean isPathTracked() {
                return true;
            }
        };
    }

    /**
     * The base is the first entry registered for its key, so if it is marked as extending, no
     * earlier generalization exists. This is reported as unresolved rather than as a plain error.
     */
    private void checkBase(MergeContext mergeCtx, Reference base) {

        if (base.isExtends()) {
            final Messages m = Messages.create(base.getName(),
                                          " extending " + base.getType() + "=<" + base.getMergeId()
                                                          + "> refers to an non-existing generalization (base entity).",
                                          base.getSource());

            mergeCtx.reportUnresolved(base.getMergeId(), m);
        }
    }

    /**
     * The two checks are independent, so one specialization can produce two messages.
     */
    private void checkSpecialization(MergeContext mergeCtx, Reference base, Reference specialization) {

        if (base.isFinal()) {
            final Messages ms = Messages.create(base.getName(),
                                           " final and immutable " + base.getType() + "=<" + base.getMergeId()
                                                           + "> can't be extented or overriden by a specialization.",
                                           specialization.getSource());

            mergeCtx.report(specialization.getMergeId(), ms);
        }

        if (!specialization.isExtends()) {
            final Messages ms = Messages.create(specialization.getName(),
                                           " extending " + specialization.getType() + "=<" + specialization.getMergeId()
                                                           + "> must be marked as extension.",
                                           specialization.getSource());

            mergeCtx.report(specialization.getMergeId(), ms);
        }
    }

    /**
     * A null prefix becomes empty. For example, prefix "A" with mergeId "B" gives "A/B", and a
     * null prefix with "B" gives "/B".
     */
    private static String mergeKey(String prefix, AbstractEntity entry) {
        return ((null == prefix) ? "" : prefix) + "/" + entry.getMergeId();
    }
}
