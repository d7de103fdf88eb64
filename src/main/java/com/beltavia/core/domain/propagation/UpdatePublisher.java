/*
 * Single-method hook that publishes an update for a given DomainContext.
 */
package com.beltavia.core.domain.propagation;

import com.beltavia.core.domain.context.DomainContext;

public interface UpdatePublisher {

    void publishUpdate(DomainContext ctx);

}
