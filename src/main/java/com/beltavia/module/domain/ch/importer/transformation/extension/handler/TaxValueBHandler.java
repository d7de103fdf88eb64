/*
 * Files the tax value under category B when no payment is US- or DA-1-relevant and either some
 * payment has revenue B of zero or more, or the security has no A and no B revenue at all.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension.handler;

import com.beltavia.module.domain.ch.importer.transformation.SecuritySubCategory;
import com.beltavia.module.domain.ch.importer.transformation.extension.SecurityCollectorContext;
import com.beltavia.module.domain.ch.importer.transformation.extension.domain.SecuritySecurityType;

public class TaxValueBHandler extends AbstractEntityHandler implements EntityHandler<SecurityCollectorContext> {
    @Override
    public boolean handle(SecurityCollectorContext context) {
        SecuritySecurityType security = context.getSecurity();
        boolean notUSnotDA1 = !isDa1Relevant(security) && !isUSRelevant(security);
        boolean notAnotBRelevant = !isGrossRevenueARelevant(security)
                && !isGrossRevenueBRelevant(security);
        // Running after TaxValueAHandler, a security that passes here is either B-relevant without
        // being A-relevant or without revenue and foreign. US or DA-1 cases return false and reach
        // the payment-attributes handler.
        if ((isGrossRevenueBRelevant(security) || notAnotBRelevant) && notUSnotDA1) {
            context.addTax(SecuritySubCategory.CATEGORY_B, security);
            return true;
        }
        return false;
    }
}
