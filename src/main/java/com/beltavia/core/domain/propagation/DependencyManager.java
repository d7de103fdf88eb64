/*
 * List-backed DependencySpace that passes every propagated notification to each registered
 * Dependant, in registration order, on the calling thread.
 */
package com.beltavia.core.domain.propagation;

import com.beltavia.core.domain.context.DomainContext;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DependencyManager implements DependencySpace {

    private static final Logger LOG = LoggerFactory.getLogger(DependencyManager.class);

    /**
     * Duplicates are allowed: a dependant added twice gets each update twice, and one
     * removeDependant call drops only its first occurrence.
     */
    private final List<Dependant> dependants = new ArrayList<>();

    @Override
    public void addDependant(Dependant notificationTarget) {
        dependants.add(notificationTarget);
    }

    @Override
    public void removeDependant(Dependant notificationTarget) {
        dependants.remove(notificationTarget);
    }

    @Override
    public void propagate(Object changedEvent, DomainContext ctx, Notification notification) {
        // An exception thrown by one dependant stops delivery to the rest, and a dependant that
        // adds or removes dependants inside update can make the ArrayList iterator throw
        // ConcurrentModificationException.
        for (Dependant dependant : dependants) {
            dependant.update(changedEvent, ctx, notification);
        }
    }
}
