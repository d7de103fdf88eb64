package com.beltavia.core.attachment.anchors.impl;

import com.beltavia.core.attachment.anchors.AnchorUtils;
import com.beltavia.core.attachment.anchors.IAttachmentAnchor;
import com.beltavia.core.attachment.anchors.Modality;
import com.beltavia.core.attachment.anchors.definition.IAttachmentAnchorDefinition;
import com.beltavia.core.attachment.anchors.definition.IAttachmentAnchorsModel;
import com.beltavia.core.attachment.anchors.definition.IStringDescriptor;
import com.beltavia.core.attachment.anchors.definition.impl.AnchorDefinition;
import com.beltavia.core.attachment.anchors.definition.impl.jaxb.EnumFieldCodeModifier;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.resource.IDomainResource;
import com.beltavia.core.util.StringTools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Query engine that returns anchors based on an anchors model.
 * 
 * @see IAttachmentAnchorsModel
 * 
 */
public class AnchorsQueryEngine {

    /** The anchors model to query the anchors from. */
    private IAttachmentAnchorsModel m_anchorsModel;

    /** The global data context. */
    private IDataContext m_globalContext;

    /** The domain resources. */
    private IDomainResource m_domainResource;

    /** The locale to use to lookup resources. */
    private Locale m_locale;

    /**
     * State types of an anchors.
     */
    private enum AnchorState {
        /** Retrieve active anchors. */
        ACTIVE,
        /** Retrieve inactive anchors. */
        INACTIVE,
        /** Retrieve all anchors. */
        ALL
    }

    /**
     * Create a query engine for the given anchors definitions model.
     * 
     * @param anchorsModel
     *            the anchors definitions model.
     * @param context
     *            the global context to evaluate expressions with
     * @param locale
     *            the locale to resolve resources with
     * @param domainResource
     *            the domain resources
     */
    public AnchorsQueryEngine(IAttachmentAnchorsModel anchorsModel, IDataContext context, Locale locale,
            IDomainResource domainResource) {
        super();
        m_anchorsModel = anchorsModel;
        m_globalContext = context;
        m_domainResource = domainResource;
        m_locale = locale;
    }

    /**
     * Retrieve all active anchors for the given modality.
     * 
     * @param modality
     *            the modality of the anchors to retrieve
     * 
     * @return anchors collection
     */
    public Collection<IAttachmentAnchor> getActiveAnchors(Modality modality) {
        return collectAnchors(modality, AnchorState.ACTIVE);
    }

    /**
     * Retrieve all inactive anchors for the given modality.
     * 
     * @param modality
     *            the modality of the anchors to retrieve
     * 
     * @return anchor collection
     */
    public Collection<IAttachmentAnchor> getInactiveAnchors(Modality modality) {
        return collectAnchors(modality, AnchorState.INACTIVE);
    }

    /**
     * Retrieve all anchors for the given modality.
     * 
     * @param modality
     *            the modality of the anchors to retrieve
     * 
     * @return anchor collection
     */
    public Collection<IAttachmentAnchor> getAllAnchors(Modality modality) {
        return collectAnchors(modality, AnchorState.ALL);
    }

    /**
     * Retrieve all active anchors.
     * 
     * @return anchor collection
     */
    public Collection<IAttachmentAnchor> getAllActiveAnchors() {
        // A null modality disables the modality filter.
        return collectAnchors(null, AnchorState.ACTIVE);
    }

    /**
     * Retrieve all inactive anchors.
     * 
     * @return anchor collection
     */
    public Collection<IAttachmentAnchor> getAllInactiveAnchors() {
        return collectAnchors(null, AnchorState.INACTIVE);
    }

    /**
     * Retrieve all anchors.
     * 
     * @return anchor collection
     */
    public Collection<IAttachmentAnchor> getAllAnchors() {
        return collectAnchors(null, AnchorState.ALL);
    }

    /**
     * Retrieve all active anchors for the given modality and purpose.
     * 
     * @param modality
     *            the modality of the anchors to retrieve
     * @param purpose
     *            the purpose of the anchors to retrieve
     * 
     * @return anchors collection
     */
    public Collection<IAttachmentAnchor> getActiveAnchors(Modality modality, String purpose) {
        return collectAnchors(modality, AnchorState.ACTIVE, purpose);
    }

    /**
     * Retrieve all inactive anchors for the given modality and purpose.
     * 
     * @param modality
     *            the modality of the anchors to retrieve
     * @param purpose
     *            the purpose of the anchors to retrieve
     * 
     * @return anchor collection
     */
    public Collection<IAttachmentAnchor> getInactiveAnchors(Modality modality, String purpose) {
        return collectAnchors(modality, AnchorState.INACTIVE, purpose);
    }

    /**
     * Retrieve all anchors for the given modality and purpose.
     * 
     * @param modality
     *            the modality of the anchors to retrieve
     * @param purpose
     *            the purpose of the anchors to retrieve
     * 
     * @return anchor collection
     */
    public Collection<IAttachmentAnchor> getAllAnchors(Modality modality, String purpose) {
        return collectAnchors(modality, AnchorState.ALL, purpose);
    }

    private Collection<IAttachmentAnchor> collectAnchors(Modality modality, AnchorState requestedAnchorState) {
        // A null purpose disables the purpose filter.
        return collectAnchors(modality, requestedAnchorState, null);
    }

    /**
     * Collect anchors.
     * 
     * @param modality
     *            correspondence modality, if null all modalities are accepted
     * @param requestedAnchorState
     *            active, inactive or all anchors
     * @param purpose
     *            the correspondence purpose, may be null
     * @return anchors
     */
    private Collection<IAttachmentAnchor> collectAnchors(Modality modality, AnchorState requestedAnchorState,
            String purpose) {
        // Every anchor context is derived from the global scope, so all evaluations start from the
        // same root.
        IDataContext global = m_globalContext.derive(m_globalContext.getDataModel().getGlobalScopeId());
        List<IAttachmentAnchor> retval = new ArrayList<IAttachmentAnchor>();

        // loop through all root level nodes
        for (IAttachmentAnchorDefinition aa : m_anchorsModel.getAllAnchorDefinitions()) {

            // check modality
            if (!isAcceptedModality(aa, modality)) {
                continue;
            }

            // check purpose
            if (!isAcceptedPurpose(aa, purpose)) {
                continue;
            }

            // Assumes every definition from the model is an AnchorDefinition; any other
            // implementation fails here with a ClassCastException.
            AnchorDefinition anchorDefinition = (AnchorDefinition) aa;

            // find all scope ids to loop through
            List<IScopeId> scopeIds = anchorDefinition.getScopeOpRoot().inverse(global);

            // loop through all scope ids ...
            for (int index = 0; index < scopeIds.size(); index++) {
                // The position in this list becomes the anchor index used by the INDEX modifier.
                IScopeId scopeId = scopeIds.get(index);
                IDataContext anchorContext = global.derive(scopeId);

                // check that the scope is a child of its parent
                List<IScopeId> parentScopeIds = anchorDefinition.getOriginEntity().evalParentScopeIds(anchorContext);
                // The parent check applies only with exactly one parent scope; with none or
                // several, the scope is kept unchecked.
                if (parentScopeIds.size() == 1) {
                    int checkIndex = anchorDefinition.getOriginEntity().getElementIndex(
                            global.derive(parentScopeIds.get(0)), scopeId);
                    // -1 means the scope is not an element under its parent, so no anchor is
                    // created for it.
                    if (checkIndex == -1) {
                        continue;
                    }
                }

                boolean anchorIsActive = anchorDefinition.evalActive(anchorContext);
                // index counts every scope id, including skipped and filtered ones, so INDEX codes
                // can have gaps, for example 1 and 3.
                switch (requestedAnchorState) {
                    case ACTIVE:
                        if (anchorIsActive) {
                            retval.add(createAnchor(index, anchorDefinition, scopeId, anchorContext));
                        }
                        break;

                    case INACTIVE:
                        if (anchorIsActive == false) {
                            retval.add(createAnchor(index, anchorDefinition, scopeId, anchorContext));
                        }
                        break;

                    case ALL:
                        retval.add(createAnchor(index, anchorDefinition, scopeId, anchorContext));
                        break;
                }
            }
        }

        return retval;
    }

    /**
     * Lookup all anchors with the given anchor model path. The method returns the first active anchor only or <tt>null</tt>
     * in case the anchors is always in-active.
     * 
     * @param modelPath
     *            the anchor model path
     * 
     * @return anchor or null if not found
     */
    public IAttachmentAnchor getAnchor(String modelPath) {
        // Unlike collectAnchors, there is no parent check and no modality or purpose filter; the
        // first active scope wins.
        IDataContext global = m_globalContext.derive(m_globalContext.getDataModel().getGlobalScopeId());
        IAttachmentAnchorDefinition attachmentAnchorDefinition = m_anchorsModel.findAnchorDefinition(modelPath);
        // An unknown path returns null, as does a definition with no active scope.
        if (attachmentAnchorDefinition != null) {
            AnchorDefinition anchorDefinition = (AnchorDefinition) attachmentAnchorDefinition;

            // find all scope ids to loop through
            List<IScopeId> scopeIds = anchorDefinition.getScopeOpRoot().inverse(global);

            // loop through all scope ids ...
            for (int index = 0; index < scopeIds.size(); index++) {
                IScopeId scopeId = scopeIds.get(index);
                IDataContext anchorContext = global.derive(scopeId);
                if (anchorDefinition.evalActive(anchorContext)) {
                    return createAnchor(index, anchorDefinition, scopeId, anchorContext);

                }
            }
        }
        return null;
    }

    /**
     * Checks whether the given anchorDefinition is acceptable and thus should be accepted or not in the finale anchors list.
     * 
     * @param anchorDefinition
     *            the anchorDefinition to check
     * @param modality
     *            the acceptable modality
     * @return true if accepted, false otherwise
     */
    private boolean isAcceptedModality(IAttachmentAnchorDefinition anchorDefinition, Modality modality) {
        if (modality != null) {
            // When a filter is given, the definition's modality must be non-null.
            return anchorDefinition.getModality().equals(modality);
        }
        return true;
    }

    /**
     * Checks whether the given anchorDefinition is acceptable and thus should be accepted or not in the finale anchors list.
     * 
     * @param anchorDefinition
     *            the anchorDefinition to check
     * @param purpose
     *            the acceptable purpose
     * @return true if accepted, false otherwise
     */
    private boolean isAcceptedPurpose(IAttachmentAnchorDefinition anchorDefinition, String purpose) {
        if (purpose != null) {
            // Called on the requested purpose, so a definition without a purpose simply does not
            // match.
            return purpose.equals(anchorDefinition.getPurpose());
        }
        return true;
    }

    /**
     * Instantiate an {@link IAttachmentAnchor} instance.
     * 
     * @param index
     *            the index of the anchor accoring to the anchors list for the given anchor definition
     * @param definition
     *            the anchor definition
     * @param scopeId
     *            the scope id of the anchor
     * @param anchorContext
     *            the data context with the given scope id
     * @return anchor
     */
    private IAttachmentAnchor createAnchor(int index, AnchorDefinition definition, IScopeId scopeId,
            IDataContext anchorContext) {
        String valueIdentifier;
        // The value identifier prefers the node entity path and falls back to the definition id.
        if (definition.getNodeEntity() != null) {
            valueIdentifier = definition.getNodeEntity().getPath();
        } else {
            valueIdentifier = definition.getId();
        }
        AttachmentAnchor anchor = new AttachmentAnchor(valueIdentifier, definition.getModality(),
                definition.getPurpose());
        anchor.setNamespace(definition.getNamespace());
        anchor.setDefaultTarget(definition.isDefaultTarget());
        // Without a sort order in the definition, the anchor keeps its own default.
        if (definition.getSortOrder() != null) {
            anchor.setSortOrder(definition.getSortOrder());
        }

        // set field code
        String fieldCode = definition.evalFieldCode(anchorContext);
        // An evaluated code wins; the static code is used only when evaluation yields null, and an
        // empty evaluated code leaves the field code unset.
        if (fieldCode == null) {
            fieldCode = definition.getFieldCode();
        }
        if (StringTools.hasValue(fieldCode)) {
            switch (definition.getFieldCodeModifier()) {
                case INDEX:
                    // 1-based, so the third scope id gets the suffix "3".
                    anchor.setFieldCode(AnchorUtils.combineFieldCode(fieldCode, String.valueOf(index + 1)));
                    break;
                case SCOPE_ID:
                    // Uses the scope id's string form, which ties the code to the data rather than
                    // to its position.
                    anchor.setFieldCode(AnchorUtils.combineFieldCode(fieldCode, scopeId.toString()));
                    break;
                case NONE:
                    anchor.setFieldCode(fieldCode);
                    break;
            }
        }

        // set extra code
        String extraCode = definition.evalExtraCode(anchorContext);
        // Same precedence as the field code: the evaluated value first, the static one only on
        // null.
        if (extraCode == null) {
            extraCode = definition.getExtraCode();
        }
        if (StringTools.hasValue(extraCode)) {
            // The extra code uses its own modifier when one is given, otherwise the field code
            // modifier.
            EnumFieldCodeModifier modifier = definition.getFieldCodeModifier();
            if (definition.getExtraCodeModifier() != null) {
                modifier = definition.getExtraCodeModifier();
            }
            switch (modifier) {
                case INDEX:
                    anchor.setExtraCode(AnchorUtils.combineFieldCode(extraCode, String.valueOf(index + 1)));
                    break;
                case SCOPE_ID:
                    anchor.setExtraCode(AnchorUtils.combineFieldCode(extraCode, scopeId.toString()));
                    break;
                case NONE:
                    anchor.setExtraCode(extraCode);
                    break;
            }
        }

        // set variables
        anchor.setVariableFieldCode(definition.evalVariableFieldCode(anchorContext));
        // Variable codes are set even when null, unlike field and extra codes.
        anchor.setVariableExtraCode(definition.evalVariableExtraCode(anchorContext));

        // translations
        anchor.setTopic(resolveResource(definition.getTopic(), anchorContext));
        // Topic, subtopic and form name are each resolved with parameters taken from this anchor's
        // own context.
        anchor.setSubTopic(resolveResource(definition.getSubtopic(), anchorContext));
        anchor.setFormName(resolveResource(definition.getFormName(), anchorContext));

        return anchor;
    }

    /**
     * For a given string descriptor and a data context, resolve the string with parameters taken from the context.
     * 
     * @param stringDescriptor
     *            the descriptor definition
     * @param anchorContext
     *            the current anchors data context
     * @return a string value
     */
    private String resolveResource(IStringDescriptor stringDescriptor, IDataContext anchorContext) {
        List<Object> params = stringDescriptor.getParamValues(anchorContext);
        Object[] arguments = null;
        // Null or empty parameters pass null arguments rather than an empty array.
        if ((params != null) && (params.size() > 0)) {
            arguments = params.toArray(new Object[0]);
        }
        // Looked up in the Anchors resource type for the engine's locale.
        return m_domainResource.getString(IDomainResource.ResourceType.Anchors, m_locale, stringDescriptor.getKey(),
                arguments);
    }
}
