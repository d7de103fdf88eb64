/*
 * Moves the "ref" values held in per-entry anchor-link arrays of a DocumentModel into shared
 * anchor-link arrays, one move for each of five areas of the document. Each move looks up a source
 * array by model path and reads the "ref" of every link in every entry, in order. It then empties
 * each entry's link array and appends the collected values to the target array through addRef.
 * doUpgrade runs the five moves one after another. A source array that is missing makes its move
 * do nothing. extractRefs holds the collect-and-clear step for the job-expense case, where the
 * targets sit inside each personal element.
 */
package com.beltavia.module.domain.np.sz.impl;

import com.beltavia.core.domain.api.IModelArrayEntity;
import com.beltavia.core.domain.api.IModelValueEntity;
import com.beltavia.core.domain.api.impl.DocumentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the anchor links stored on single detail entries into the central anchor link arrays.
 */
class UpgradeETAXSZ_813 {
    /**
     * Each move below works on its own; when its source array is absent the step is skipped and
     * the others still run.
     */
    public void doUpgrade(DocumentModel docModel) {
        // qualification expenses: centralize anchor links per person
        moveAttachmentsJobExpensesQualifications(docModel);

        // asset management costs: centralize anchor links
        moveAttachmentsAssetManagementCosts(docModel);

        // donations: centralize anchor links
        moveAttachmentsDonations(docModel);

        // external care: centralize anchor links
        moveAttachmentsExternalCare(docModel);

        // personal, further effective expenses of main and side line: centralize anchor links
        moveAttachmentsJobExpenses(docModel);
    }

    /**
     * Splits the refs by the "pX" value of each detail entry. For example, entries with pX p1, p2,
     * p1 holding refs a, b, c put a and c into anchorLinkP1 and b into anchorLinkP2.
     */
    private void moveAttachmentsJobExpensesQualifications(DocumentModel docModel) {
        IModelArrayEntity srcArray =
            docModel.getArrayEntity(docModel.createModelId("/jobexpenses/expenses/qualification/detail"));
        if (srcArray != null) {
            // first remove all anchor links, and collect them
            List<Object> refP1 = new ArrayList<Object>();
            List<Object> refP2 = new ArrayList<Object>();
            for (int i = 0; i < srcArray.getSize(); i++) {
                IModelValueEntity person = srcArray.getElementValueEntity(i, ("pX"));
                IModelArrayEntity anchorLink = srcArray.getElementArrayEntity(i, "anchorLink");
                if (anchorLink != null) {
                    // Comparing with "p2".equals means only the exact value "p2" goes to the P2
                    // list; a null or any other value goes to P1.
                    List<Object> target = "p2".equals(person.getValue()) ? refP2 : refP1;
                    for (int j = 0; j < anchorLink.getSize(); j++) {
                        IModelValueEntity ref = anchorLink.getElementValueEntity(j, "ref");
                        if (ref != null) {
                            target.add(ref.getValue());
                        }
                    }
                    // Removes from the last index down so the remaining indices don't shift.
                    // Removing upward from index 0 with a rising counter would skip every second
                    // element.
                    for (int r = anchorLink.getSize() - 1; r >= 0; r--) {
                        anchorLink.removeElement(r);
                    }
                }
            }
            // and insert refs to centralized anchor link
            if (refP1.size() > 0) {
                // The target array is fetched only when there are refs to add, so a document
                // without any links leaves the central arrays unchanged.
                IModelArrayEntity arrayP1 =
                    docModel.getArrayEntity(docModel.createModelId("/jobexpenses/expenses/qualification/anchorLinkP1"));
                for (Object valueRef : refP1) {
                    addRef(arrayP1, valueRef);
                }
            }
            if (refP2.size() > 0) {
                IModelArrayEntity arrayP2 =
                    docModel.getArrayEntity(docModel.createModelId("/jobexpenses/expenses/qualification/anchorLinkP2"));
                for (Object valueRef : refP2) {
                    addRef(arrayP2, valueRef);
                }
            }
        }
    }

    /**
     * Same collect-clear-append pattern with one central array. The refs keep the order of their
     * entries, then the order of the links within each entry.
     */
    private void moveAttachmentsAssetManagementCosts(DocumentModel docModel) {
        IModelArrayEntity srcArray =
            docModel.getArrayEntity(docModel.createModelId("/assetManagementCosts2/effectiveExpenses/other"));
        if (srcArray != null) {
            // first remove all anchor links, and collect them
            List<Object> refs = new ArrayList<Object>();
            for (int i = 0; i < srcArray.getSize(); i++) {
                IModelArrayEntity anchorLink = srcArray.getElementArrayEntity(i, "anchorLink");
                if (anchorLink != null) {
                    for (int j = 0; j < anchorLink.getSize(); j++) {
                        IModelValueEntity ref = anchorLink.getElementValueEntity(j, "ref");
                        if (ref != null) {
                            refs.add(ref.getValue());
                        }
                    }
                    for (int r = anchorLink.getSize() - 1; r >= 0; r--) {
                        anchorLink.removeElement(r);
                    }
                }
            }
            // and insert refs to centralized anchor link
            if (refs.size() > 0) {
                IModelArrayEntity array = docModel.getArrayEntity(
                    docModel.createModelId("/assetManagementCosts2/effectiveExpenses/anchorLink"));
                for (Object valueRef : refs) {
                    addRef(array, valueRef);
                }
            }
        }
    }

    /**
     * Same pattern for the charity donation details, into the single donations anchor-link array.
     */
    private void moveAttachmentsDonations(DocumentModel docModel) {
        IModelArrayEntity srcArray =
            docModel.getArrayEntity(docModel.createModelId("/donations/effectiveExpenses/charityDonationDetails"));
        if (srcArray != null) {
            // first remove all anchor links, and collect them
            List<Object> refs = new ArrayList<Object>();
            for (int i = 0; i < srcArray.getSize(); i++) {
                IModelArrayEntity anchorLink = srcArray.getElementArrayEntity(i, "anchorLink");
                if (anchorLink != null) {
                    for (int j = 0; j < anchorLink.getSize(); j++) {
                        IModelValueEntity ref = anchorLink.getElementValueEntity(j, "ref");
                        if (ref != null) {
                            refs.add(ref.getValue());
                        }
                    }
                    for (int r = anchorLink.getSize() - 1; r >= 0; r--) {
                        anchorLink.removeElement(r);
                    }
                }
            }
            // and insert refs to centralized anchor link
            if (refs.size() > 0) {
                IModelArrayEntity array = docModel.getArrayEntity(
                    docModel.createModelId("/donations/effectiveExpenses/anchorLink"));
                for (Object valueRef : refs) {
                    addRef(array, valueRef);
                }
            }
        }
    }

    /**
     * Child entries keep their links in "externalCareAnchorLink", not "anchorLink". All children's
     * refs are merged into one array under /children.
     */
    private void moveAttachmentsExternalCare(DocumentModel docModel) {
        IModelArrayEntity srcArray =
            docModel.getArrayEntity(docModel.createModelId("/children/children"));
        if (srcArray != null) {
            // first remove all anchor links, and collect them
            List<Object> refs = new ArrayList<Object>();
            for (int i = 0; i < srcArray.getSize(); i++) {
                IModelArrayEntity anchorLink = srcArray.getElementArrayEntity(i, "externalCareAnchorLink");
                if (anchorLink != null) {
                    for (int j = 0; j < anchorLink.getSize(); j++) {
                        IModelValueEntity ref = anchorLink.getElementValueEntity(j, "ref");
                        if (ref != null) {
                            refs.add(ref.getValue());
                        }
                    }
                    for (int r = anchorLink.getSize() - 1; r >= 0; r--) {
                        anchorLink.removeElement(r);
                    }
                }
            }
            // and insert refs to centralized anchor link
            if (refs.size() > 0) {
                IModelArrayEntity array = docModel.getArrayEntity(
                    docModel.createModelId("/children/anchorLinkExternalCare"));
                for (Object valueRef : refs) {
                    addRef(array, valueRef);
                }
            }
        }
    }

    /**
     * Works per personal element p, so refs never move between persons. The main-line and
     * side-line refs of p's detail entries go to two separate arrays inside the same element p.
     */
    private void moveAttachmentsJobExpenses(DocumentModel docModel) {
        IModelArrayEntity arrayPersonal =
            docModel.getArrayEntity(docModel.createModelId("/jobexpenses/personal"));
        if (arrayPersonal != null) {
            for (int p = 0; p < arrayPersonal.getSize(); p++) {
                // This may be null when the element has no such details; extractRefs then returns
                // an empty list and nothing is appended.
                IModelArrayEntity arrayDetails =
                    arrayPersonal.getElementArrayEntity(p, "expenses/furtherSidelineEffective");

                // first remove all anchor links, and collect them
                // main line
                List<Object> mainRefs = extractRefs(arrayDetails, "mainAnchorLink");

                // side line
                List<Object> sidelineRefs = extractRefs(arrayDetails, "sidelineAnchorLink");

                // and insert refs to centralized anchor link
                if (mainRefs.size() > 0) {
                    IModelArrayEntity array = arrayPersonal.getElementArrayEntity(
                        p,"expenses/anchorLinkFurtherEffectiveMain");
                    for (Object valueRef : mainRefs) {
                        addRef(array, valueRef);
                    }
                }
                if (sidelineRefs.size() > 0) {
                    IModelArrayEntity array = arrayPersonal.getElementArrayEntity(
                        p,"expenses/anchorLinkFurtherEffectiveSideline");
                    for (Object valueRef : sidelineRefs) {
                        addRef(array, valueRef);
                    }
                }
            }
        }
    }

    /**
     * Returns the "ref" values of the named link array across all entries, in entry order and then
     * link order, and empties each of those link arrays as it goes. A null arrayDetails gives an
     * empty list.
     */
    private List<Object> extractRefs(IModelArrayEntity arrayDetails, String linkArrayName) {
        List<Object> refs = new ArrayList<Object>();
        if (arrayDetails != null) {
            for (int i = 0; i < arrayDetails.getSize(); i++) {
                IModelArrayEntity anchorLink = arrayDetails.getElementArrayEntity(i,linkArrayName);
                if (anchorLink != null) {
                    for (int j = 0; j < anchorLink.getSize(); j++) {
                        IModelValueEntity ref = anchorLink.getElementValueEntity(j, "ref");
                        if (ref != null) {
                            refs.add(ref.getValue());
                        }
                    }
                    // Removes from the end backwards for the same index-shift reason as in the
                    // other moves.
                    for (int r = anchorLink.getSize() - 1; r >= 0; r--) {
                        anchorLink.removeElement(r);
                    }
                }
            }
        }
        return refs;
    }

    /**
     * Appends by inserting before index getSize(), which places the new element at the end. It
     * then reads the last element to set its "ref". If the insert returns null nothing is written;
     * if the new element has no "ref" entity, it stays without a value.
     */
    private void addRef(IModelArrayEntity anchorEntity, Object valueRef) {
        // append a new element and set its ref
        if (anchorEntity.insertNewElementBefore(anchorEntity.getSize()) != null) {
            IModelValueEntity refEntity =
                anchorEntity.getElementValueEntity(anchorEntity.getSize() - 1, "ref");
            if (refEntity != null) {
                refEntity.updateValue(valueRef);
            }
        }
    }


}
