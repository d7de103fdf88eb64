/*
 * Registry of Dependants that propagate passes a change to; DependencyManager keeps them in a
 * list, while NoopDependencySpace ignores every call.
 */
package com.beltavia.core.domain.propagation;

import com.beltavia.core.domain.context.DomainContext;

public interface DependencySpace {

    void addDependant(Dependant notificationTarget);

    void removeDependant(Dependant notificationTarget);

    void propagate(Object changedEvent, DomainContext ctx, Notification notification);

}
