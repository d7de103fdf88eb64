/*
 * Routes single payments into special revenue subcategories by their attributes. It then removes
 * the routed payments from the security, so that the category B handler after it does not count
 * them again.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension.handler;

import com.beltavia.module.domain.ch.importer.transformation.SecuritySubCategory;
import com.beltavia.module.domain.ch.importer.transformation.extension.SecurityCollectorContext;
import com.beltavia.module.domain.ch.importer.transformation.extension.domain.SecurityPaymentType;
import com.beltavia.module.domain.ch.importer.transformation.extension.domain.SecuritySecurityType;

import java.util.ArrayList;
import java.util.List;

public class RevenueByPaymentAttributesEntityHandler extends AbstractEntityHandler implements EntityHandler<SecurityCollectorContext> {
    @Override
    public boolean handle(SecurityCollectorContext context) {
        List<SecurityPaymentType> handled = new ArrayList<>();
        SecuritySecurityType security = context.getSecurity();
        for (SecurityPaymentType payment : security.getPayment()) {
            // The checks are ordered, and each payment lands in at most one subcategory. For
            // example, a payment with a retrocession and a positive additional US tax goes only to
            // RETROCESSION.
            if (payment.getRetrocession() != null) {
                context.addRevenue(SecuritySubCategory.RETROCESSION, payment.getGrossRevenueB(), security);
                handled.add(payment);
                continue;
            }

            if (isUSPayment(payment)) {
                context.addRevenue(SecuritySubCategory.TAX_SECURE_US, payment.getGrossRevenueB(), security);
                handled.add(payment);
                continue;
            }

            // A payment matching none of the three checks stays on the security for the next
            // handler.
            if (isDA1RelevantPayment(payment)) {
                context.addRevenue(SecuritySubCategory.FLAT_RATE, payment.getGrossRevenueB(), security);
                handled.add(payment);
            }
        }
        // Removal waits until the loop has finished instead of happening while the same list is
        // iterated. It changes the security's own payment list, which later handlers then see.
        security.getPayment().removeAll(handled);
        return false;
    }
}
