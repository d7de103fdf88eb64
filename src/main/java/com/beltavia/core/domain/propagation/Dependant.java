/*
 * Receiver of propagated changes; DependencyManager.propagate calls update with the event, the
 * context and the notification.
 */
package com.beltavia.core.domain.propagation;

import com.beltavia.core.domain.context.DomainContext;

public interface Dependant {

    void update(Object changedEvent, DomainContext ctx, Notification notification);

}
