/*
 * Stops the revenue chain for securities that have at least one payment flagged as IUP. It records
 * nothing itself, so any revenue A added earlier stays.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension.handler;

import com.beltavia.module.domain.ch.importer.transformation.extension.SecurityCollectorContext;
import com.beltavia.module.domain.ch.importer.transformation.extension.domain.SecuritySecurityType;

import org.apache.commons.collections.CollectionUtils;

public class SkipIUPEntityHandler extends AbstractEntityHandler implements EntityHandler<SecurityCollectorContext> {
    @Override
    public boolean handle(SecurityCollectorContext context) {
        return isIup(context.getSecurity());
    }

    private boolean isIup(SecuritySecurityType securityType) {
        // A null or empty payment list gives false, so the chain continues.
        return !CollectionUtils.isEmpty(securityType.getPayment())
                && securityType.getPayment().stream()
                .anyMatch(this::isIUP);
    }
}
