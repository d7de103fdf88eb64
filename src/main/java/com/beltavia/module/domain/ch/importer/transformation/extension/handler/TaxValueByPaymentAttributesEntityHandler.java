/*
 * Decides which tax subcategory a security falls under by scanning every one of its payments for a
 * US payment or a DA1-relevant one, using checks from the base handler. It registers the security
 * once, under the winning category, and reports it handled. With neither kind of payment, nothing
 * is added and it returns false.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension.handler;

import com.beltavia.module.domain.ch.importer.transformation.SecuritySubCategory;
import com.beltavia.module.domain.ch.importer.transformation.extension.SecurityCollectorContext;
import com.beltavia.module.domain.ch.importer.transformation.extension.domain.SecurityPaymentType;
import com.beltavia.module.domain.ch.importer.transformation.extension.domain.SecuritySecurityType;

public class TaxValueByPaymentAttributesEntityHandler extends AbstractEntityHandler implements
	EntityHandler<SecurityCollectorContext> {

    @Override
    public boolean handle(SecurityCollectorContext context) {
	SecuritySecurityType security = context.getSecurity();
	boolean isUSPayment = false;
	boolean isDA1Payment = false;

	for (SecurityPaymentType payment : security.getPayment()) {
	    if (isUSPayment(payment)) {
		isUSPayment = true;
	    } else if (isDA1RelevantPayment(payment)) {
		isDA1Payment = true;
	    }
	}

	// US takes precedence, so a security that has both a US payment and a DA1 payment gets only
	// TAX_SECURE_US.
	if (isUSPayment) {
	    context.addTax(SecuritySubCategory.TAX_SECURE_US, security);
	    return true;
	} else if (isDA1Payment) {
	    context.addTax(SecuritySubCategory.FLAT_RATE, security);
	    return true;
	}
	return false;
    }

}
