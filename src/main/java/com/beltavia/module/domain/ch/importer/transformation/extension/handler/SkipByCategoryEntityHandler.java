/*
 * Ends whichever chain runs it when the security's category is COINBULL, so nothing after it is
 * recorded for such securities, while other categories continue.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension.handler;

import com.beltavia.module.domain.ch.importer.transformation.extension.SecurityCollectorContext;
import com.beltavia.module.domain.ch.importer.transformation.extension.domain.SecurityCategoryType;

public class SkipByCategoryEntityHandler implements EntityHandler<SecurityCollectorContext> {
    @Override
    public boolean handle(SecurityCollectorContext context) {
        return context.getSecurity().getSecurityCategory() == SecurityCategoryType.COINBULL;
    }
}
