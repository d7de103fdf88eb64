/*
 * Adds the gross revenue A of a security's payments to category A when at least one payment has a
 * positive A amount. It always returns false, so later handlers still process the security.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension.handler;

import com.beltavia.module.domain.ch.importer.transformation.SecuritySubCategory;
import com.beltavia.module.domain.ch.importer.transformation.extension.SecurityCollectorContext;
import com.beltavia.module.domain.ch.importer.transformation.extension.domain.SecurityPaymentType;
import com.beltavia.module.domain.ch.importer.transformation.extension.domain.SecuritySecurityType;

public class RevenueAHandler extends AbstractEntityHandler implements EntityHandler<SecurityCollectorContext> {
    @Override
    public boolean handle(SecurityCollectorContext context) {
        SecuritySecurityType security = context.getSecurity();
        if (hasGrossRevenueAPayment(security)) {
            // Once triggered, every non-lending, non-retrocession payment is added, so payments
            // with null or zero revenue A are passed on as well.
            addRevenues(security,
                    context.getTaxUnits(SecuritySubCategory.CATEGORY_A),
                    SecurityPaymentType::getGrossRevenueA);
        }
        return false;
    }
}
