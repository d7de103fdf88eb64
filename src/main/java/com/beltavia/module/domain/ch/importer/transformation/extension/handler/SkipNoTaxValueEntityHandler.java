/*
 * Stops the tax-value chain when a security has no tax value element or the element holds no
 * value, so no tax subcategory is assigned.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension.handler;

import com.beltavia.module.domain.ch.importer.transformation.extension.SecurityCollectorContext;

public class SkipNoTaxValueEntityHandler extends AbstractEntityHandler implements EntityHandler<SecurityCollectorContext> {
    @Override
    public boolean handle(SecurityCollectorContext context) {
        return context.getSecurity().getTaxValue() == null
                || context.getSecurity().getTaxValue().getValue() == null;
    }
}
