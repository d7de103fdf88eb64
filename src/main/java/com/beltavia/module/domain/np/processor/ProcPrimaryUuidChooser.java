/*
 * Links elements of a secondary array to elements of a primary array through uuids. Each secondary
 * element carries a chooser value. Choosing the uuid of a primary element replaces the secondary
 * element at that position with one that uses the primary element's scope, and clearing the
 * chooser replaces it with a fresh element. doProcessChange dispatches on the parameter that
 * raised the event: chooser value changes go to onChooserChange, add events set choosers from the
 * elements' own uuids through initChooser, and before-remove events clear them. A rejected choice
 * reverts the chooser and adds a RejectionEvent to the source context's update list. Events
 * without a source context are ignored.
 */
package com.beltavia.module.domain.np.processor;

import com.beltavia.core.datamodel.IDataId;
import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.constraints.impl.RejectionEvent;
import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.ScopeEvent;
import com.beltavia.core.domain.impl.SecondaryArrayEntity;
import com.beltavia.core.domain.processor.IArrayParameter;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.IValueParameter;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Processor for specific one to n relations. It implements logic of a chooser, where the value of sub entity is selected based on the uuid of another sub entitiy.
 */
public class ProcPrimaryUuidChooser extends AbstractProcessor
{
    private static final Logger LOGGER = LoggerFactory.getLogger(ProcPrimaryUuidChooser.class);

    public static final String NAME = "primaryUuidChooser";

    public static final String VAL_ID_CREATE = "create";

    /**
     * All entries use the two-argument constructor and none has OUTPUT nature, so all are required
     * and single. The dotted entries are values inside array elements, reached through their array
     * with getValueParam or getValue.
     */
    public enum ParamId implements IParameterId
    {
        secondary("secondary", Nature.BIDI),
        secondaryChooser("secondary.chooser", Nature.INPUT),
        secondaryUuid("secondary.uuid", Nature.BIDI_DIRECT),
        primary("primary", Nature.BIDI),
        primaryUuid("primary.uuid", Nature.BIDI_DIRECT);

        private final String m_value;
        private final Nature m_nature;
        private final boolean m_optional;
        private final boolean m_list;

        private ParamId(String value, Nature nature, boolean optional, boolean list)
        {
            m_value = value;
            m_nature = nature;
            m_optional = optional;
            m_list = list;
        }

        private ParamId(String value, Nature nature, boolean optional)
        {
            this(value, nature, optional, false);
        }

        private ParamId(String value, Nature nature)
        {
            this(value, nature, nature == Nature.OUTPUT, false);
        }

        public static ParamId forString(String v)
        {
            for (ParamId c : ParamId.values())
            {
                if (c.m_value.equals(v))
                {
                    return c;
                }
            }

            throw new IllegalArgumentException("Unknown argument name: " + v);
        }

        @Override
        public Nature getNature()
        {
            return m_nature;
        }

        @Override
        public boolean isOptional()
        {
            return m_optional;
        }

        @Override
        public boolean allowMultipleEntries()
        {
            return m_list;
        }
    }

    @Override
    protected void doProcessChange(ISourceContext paramContext, IDataContext context, IDependencyEvent event)
    {
        if (paramContext != null)
        {
            switch ((ParamId) paramContext.getParameter().getLocalId())
            {
                case secondary:
                    if (event instanceof ScopeEvent)
                    {
                        ScopeEvent scopeEvent = (ScopeEvent) event;
                        // A BEFORE_REMOVED event arrives while the element still exists, so its
                        // chooser can still be cleared in its own scope.
                        switch (scopeEvent.getType())
                        {
                            case BEFORE_REMOVED:
                                onSecondaryElementRemove(paramContext, context, scopeEvent);
                                break;
                            case ADDED:
                                onSecondaryElementAdd(paramContext, context, scopeEvent.getScopeId());
                                break;
                            case LIST_CHANGED:
                                onSecondaryListChange(paramContext, context);
                        }
                    }
                break;
                case secondaryChooser:
                    if (event instanceof ChangeEvent)
                    {
                        ChangeEvent changeEvent = (ChangeEvent) event;
                        if (changeEvent.isWhat(ChangeEvent.What.VALUE))
                        {
                            onChooserChange(paramContext, context);
                        }
                    }
                break;
                case primary:
                    if (event instanceof ScopeEvent)
                    {
                        ScopeEvent scopeEvent = (ScopeEvent) event;
                        switch (scopeEvent.getType())
                        {
                        case BEFORE_REMOVED:
                            onPrimaryElementRemove(paramContext, context, scopeEvent);
                            break;
                        case ADDED:
                            onPrimaryElementAdd(paramContext, context, scopeEvent.getScopeId());
                            break;
                        case LIST_CHANGED:
                            onPrimaryListChange(paramContext, context);
                        }
                    }
                break;
            }
        }
    }

    private void onChooserChange(ISourceContext chooserContext, IDataContext context)
    {
        // The chooser is evaluated in its own element scope. The element's index is kept because
        // the replacement element is inserted at that same index.
        Object chosenUuid = chooserContext.getParameter().eval(chooserContext);
        IArrayParameter alimonyChildArray = getArrayParam(ParamId.secondary);
        int elementIndex = alimonyChildArray.getElementIndex(context, chooserContext.getScopeId());
        // A chooser scope that is not an element of the secondary array has nothing to replace.
        if (elementIndex < 0)
        {
            return;
        }
        
        if (chosenUuid != null)
        {
            IScopeId elementScopeId = findPrimaryScopeId(context, chosenUuid);
            
            // A choice is rejected when no primary element carries the uuid, or when that primary
            // element's scope is already a secondary element. This check keeps a primary scope
            // from being inserted into the secondary array twice.
            if (elementScopeId == null ||
                alimonyChildArray.getElementScopes(context).contains(elementScopeId))
            {
                Object uuid = alimonyChildArray.getValue(chooserContext, ParamId.secondaryUuid);
                IValueParameter chooser = alimonyChildArray.getValueParam(ParamId.secondaryChooser);
                // On rejection the chooser falls back to the element's own uuid if the chooser
                // accepts it, and to null otherwise.
                if (chooser.canAcceptValue(chooserContext, uuid))
                {
                    chooser.updateValue(chooserContext, uuid, Propagation.MODEL);
                }
                else
                {
                    chooser.updateValue(chooserContext, null, Propagation.MODEL);
                }
                
                // The rejection message code comes from the referenced entity, cast to
                // SecondaryArrayEntity. The rejection event is only queued when the chooser can
                // derive an entity context to build its data id.
                String code = ((SecondaryArrayEntity)alimonyChildArray.getReferencedEntity()).getRejectionMessageCode();
                IDataContext chooserEntityContext = chooser.deriveEntityContext(chooserContext);
                if (chooserEntityContext != null)
                {
                    IDataId dataId = chooserEntityContext.createDataId(chooser.getEntityId());
                    chooserContext.getUpdateList().addEvent(new RejectionEvent(code, dataId, uuid));
                }
                
                return;
            }
            
            // Example: the secondary array holds A and B, and B's chooser is set to the uuid of
            // primary element P, whose scope is not yet a secondary element. P's scope is inserted
            // at B's index, giving A, P, B. P's chooser is set to that uuid, and B is removed
            // below, leaving A, P.
            alimonyChildArray.insertElement(context, elementIndex, elementScopeId, Propagation.MODEL, false);
            
            IDataContext elementContext = context.derive(elementScopeId);
            alimonyChildArray.getValueParam(ParamId.secondaryChooser).updateValue(elementContext, chosenUuid, Propagation.MODEL);            
        }
        else
        {
            // A cleared chooser puts a new element at the same index, which then takes the old
            // element's place.
            alimonyChildArray.insertNewElement(context, elementIndex, Propagation.MODEL);
        }
        
        // Removal comes after insertion, so the replacement ends up at the old element's position.
        // The scopeExists check skips removal when the old scope is already gone.
        if (chooserContext.scopeExists())
        {
            alimonyChildArray.removeElement(context, chooserContext.getScopeId(), Propagation.MODEL);
        }
    }

    /**
     * Scans the primary elements in order and compares each element's uuid with equals. The first
     * match wins when uuids repeat, and null means no match. The only caller passes a non-null
     * uuid.
     */
    private IScopeId findPrimaryScopeId(IDataContext context, Object uuid)
    {
        IArrayParameter childArray = getArrayParam(ParamId.primary);
        IValueParameter childUuid = childArray.getValueParam(ParamId.primaryUuid);
        List<IScopeId> elementScopes = childArray.getElementScopes(context);
        for (IScopeId scopeId : elementScopes)
        {
            IDataContext elementContext = context.derive(scopeId);
            Object childUuidValue = childUuid.getValue(elementContext);
            if (uuid.equals(childUuidValue))
            {
                return scopeId;
            }
        }
        
        return null;
    }

    @Override
    protected IParameterId getParameterId(String key) throws IllegalArgumentException
    {
        return ParamId.forString(key);
    }

    @Override
    protected IParameterId[] getParameterIds()
    {
        return ParamId.values();
    }

    private void onPrimaryElementRemove(ISourceContext sourceContext, IDataContext context, ScopeEvent ev)
    {
    }

    private void onSecondaryElementRemove(ISourceContext sourceContext, IDataContext context, ScopeEvent ev)
    {
        // The chooser is cleared in the scope of the element that is about to be removed.
        ISourceContext elementContext = sourceContext.derive(ev.getScopeId());
        IValueParameter chooserParameter = getArrayParam(ParamId.secondary).getValueParam(ParamId.secondaryChooser);
        chooserParameter.updateValue(elementContext, null, Propagation.MODEL);
    }

    /**
     * Only a primary element whose scope is also a secondary element gets its chooser set, and
     * with force, so canAcceptValue is not consulted. Other primary elements are left alone.
     */
    private void onPrimaryElementAdd(ISourceContext sourceContext, IDataContext context, IScopeId elementScopeId)
    {
        if (getArrayParam(ParamId.secondary).getElementScopes(context).contains(elementScopeId))
        {
            initChooser(sourceContext, elementScopeId, true);
        }
    }

    /**
     * A newly added secondary element gets its own uuid as chooser value if the chooser accepts
     * it, and null otherwise.
     */
    private void onSecondaryElementAdd(ISourceContext sourceContext, IDataContext context, IScopeId elementScopeId)
    {
        initChooser(sourceContext, elementScopeId, false);
    }

    /**
     * Both callers pass their source context as the data context. With force true the element's
     * uuid is written without asking canAcceptValue.
     */
    private void initChooser(IDataContext context, IScopeId elementScopeId, boolean force)
    {
        IDataContext elementContext = context.derive(elementScopeId);
        IArrayParameter array = getArrayParam(ParamId.secondary);
        Object uuid = array.getValue(elementContext, ParamId.secondaryUuid);
        IValueParameter chooser = array.getValueParam(ParamId.secondaryChooser);
        if (force || chooser.canAcceptValue(elementContext, uuid))
        {
            chooser.updateValue(elementContext, uuid, Propagation.MODEL);
        }
        else
        {
            chooser.updateValue(elementContext, null, Propagation.MODEL);
        }
    }

    private void onPrimaryListChange(ISourceContext sourceContext, IDataContext context)
    {
    }

    private void onSecondaryListChange(ISourceContext sourceContext, IDataContext context)
    {
    }

}
