/*
 * Feeds withholding tax claims of a security's payments into the CATEGORY_A tax units. A payment
 * counts when its claim is non-null, and an IUP payment counts only when that claim is positive.
 * Each qualifying payment adds its own claim, so three qualifying payments make three calls.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension.handler;

import com.beltavia.module.domain.ch.importer.transformation.SecuritySubCategory;
import com.beltavia.module.domain.ch.importer.transformation.extension.SecurityCollectorContext;
import com.beltavia.module.domain.ch.importer.transformation.extension.domain.SecuritySecurityType;

public class WithHoldingTaxClaimHandler extends AbstractEntityHandler implements
	EntityHandler<SecurityCollectorContext> {

    @Override
    public boolean handle(SecurityCollectorContext context) {
	SecuritySecurityType security = context.getSecurity();
	// use WHT from non-IUP and IUP payments stating a positive WHT
	security.getPayment()
		.stream()
		.filter(p -> p.getWithHoldingTaxClaim() != null
			&& (!isIUP(p) || isPositive(p.getWithHoldingTaxClaim())))
		.forEach(
			p -> context.getTaxUnits(SecuritySubCategory.CATEGORY_A).addWithHoldingTaxClaim(
				p.getWithHoldingTaxClaim(), security));
	// always report the security as not handled
	return false;
    }

}
