package com.beltavia.core.domain.expression.impl;

import com.beltavia.core.domain.IDomainInterfaceImplementation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.InterfaceEvent;
import com.beltavia.core.domain.expression.IEntityReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Function whose updates are filtered. Interface events pass on only when the subclass finds them
 * relevant, and all other events pass unchanged.
 */
public abstract class AbstractInterfaceFunction extends AbstractFunction {

    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractInterfaceFunction.class);

    /**
     *
     * @param argIndex
     * @return expression as IEntityReference<br>
     */
    protected IEntityReference getParamAsEntityReference(int argIndex) {
        // Throws ClassCastException if the parameter is not an entity reference. An invalid index
        // gives null.
        return (IEntityReference) getParam(argIndex);
    }

    protected IDomainInterfaceImplementation getImplementationEntity(IEntityReference refArg) {
        // The referenced entity must implement IDomainInterfaceImplementation, or the cast fails.
        return (IDomainInterfaceImplementation) refArg.getEntity();
    }

    public void update(Object source, IDataContext context, IDependencyEvent event) {
        if (event instanceof InterfaceEvent) {
            final InterfaceEvent dependencyEvent = (InterfaceEvent) event;
            if (!isRelevantInterfaceEvent(context, dependencyEvent)) {
                // An irrelevant interface event stops here and reaches no dependant.
                return;
            }
        }
        super.update(source, context, event);
    }

    /**
     * Implementors must provide an answer to this question.<br>
     * If the answer is <code>true</code> then propagation of this update is proceeding.<br>
     * An <code>false</code> result stops the update scrambling.
     *
     * @param context
     * @param dependencyEvent
     * @return <code>true</code> if this event is relevant 
     */
    protected abstract boolean isRelevantInterfaceEvent(final IDataContext context, final InterfaceEvent dependencyEvent);
}
