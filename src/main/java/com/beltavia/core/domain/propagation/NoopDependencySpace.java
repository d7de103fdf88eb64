/*
 * DependencySpace that does nothing: registrations are discarded and propagate reaches no one, for
 * use where a space is required but no dependant should be notified.
 */
package com.beltavia.core.domain.propagation;

import com.beltavia.core.domain.context.DomainContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NoopDependencySpace implements DependencySpace
{

    private static final Logger LOG = LoggerFactory.getLogger(NoopDependencySpace.class.getName());

    @Override
    public void addDependant(Dependant notificationTarget){}

    @Override
    public void removeDependant(Dependant notificationTarget){}

    /**
     * Since addDependant keeps nothing, no update is ever delivered, even to a dependant that was
     * registered.
     */
    @Override
    public void propagate(Object changedEvent, DomainContext ctx, Notification notification){}

}
