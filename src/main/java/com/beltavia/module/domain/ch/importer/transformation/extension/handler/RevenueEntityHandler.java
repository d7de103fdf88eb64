/*
 * Final revenue step: adds the gross revenue B of each remaining payment to category B and returns
 * true to end the chain.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension.handler;

import com.beltavia.module.domain.ch.importer.transformation.SecuritySubCategory;
import com.beltavia.module.domain.ch.importer.transformation.extension.SecurityCollectorContext;

public class RevenueEntityHandler extends AbstractEntityHandler implements EntityHandler<SecurityCollectorContext> {
    @Override
    public boolean handle(SecurityCollectorContext context) {
        // Skips payments without revenue B or flagged as a lending fee; the retrocession and
        // lending flags are not tested here.
        context.getSecurity().getPayment().stream()
                .filter(payment -> payment.getGrossRevenueB() != null
                        && (payment.getLendingFee() == null
                        || !payment.isLendingFee()))
                .forEach(payment -> context.getTaxUnits(SecuritySubCategory.CATEGORY_B)
                        .addRevenue(payment.getGrossRevenueB(), context.getSecurity()));
        return true;
    }
}
