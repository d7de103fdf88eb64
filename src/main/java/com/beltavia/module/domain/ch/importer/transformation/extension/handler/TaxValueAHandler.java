/*
 * Files a security's tax value under category A and ends the tax-value chain, provided no payment
 * is US- or DA-1-relevant. One more condition must hold: either some payment has positive revenue
 * A or a positive withholding claim, or the security is domestic and has neither A nor B revenue.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension.handler;

import com.beltavia.module.domain.ch.importer.transformation.SecuritySubCategory;
import com.beltavia.module.domain.ch.importer.transformation.extension.SecurityCollectorContext;
import com.beltavia.module.domain.ch.importer.transformation.extension.domain.SecuritySecurityType;

public class TaxValueAHandler extends AbstractEntityHandler implements EntityHandler<SecurityCollectorContext> {
    @Override
    public boolean handle(SecurityCollectorContext context) {
        SecuritySecurityType security = context.getSecurity();
        boolean notUSnotDA1 = !isDa1Relevant(security) && !isUSRelevant(security);
        boolean notAnotBRelevant = !isGrossRevenueARelevant(security)
                && !isGrossRevenueBRelevant(security);
        boolean isDomestic = security.getCountry() != null
                && security.getCountry().equalsIgnoreCase("CH");
        // && binds tighter than ||, so this reads (A-relevant or (no A, no B and CH)) and not
        // US/DA-1. For example, a CH security whose only payment has revenue B of 0 is B-relevant,
        // fails here and falls through to TaxValueBHandler.
        if ((isGrossRevenueARelevant(security) || notAnotBRelevant && isDomestic)
                && notUSnotDA1) {
            context.addTax(SecuritySubCategory.CATEGORY_A, security);
            return true;
        }
        return false;
    }
}
