/*
 * Records an account's total gross revenue A and B under the bank A and B subcategories. A single
 * account can receive both, and the handler returns true to end the bank chain.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension.handler;

import com.beltavia.module.domain.ch.importer.transformation.SecuritySubCategory;
import com.beltavia.module.domain.ch.importer.transformation.extension.BankAccountCollectorContext;
import com.beltavia.module.domain.ch.importer.transformation.extension.domain.BankAccountType;

public class BankAccountRevenueHandler extends AbstractEntityHandler implements
        EntityHandler<BankAccountCollectorContext> {
    @Override
    public boolean handle(BankAccountCollectorContext context) {
        BankAccountType account = context.getAccount();
        // Uses the local A check, which looks only at total gross revenue A and ignores the
        // withholding tax claim that the tax-value handler also weighs.
        boolean isRevenueA = isGrossRevenueARelevant(account);
        // A total B of exactly zero is still recorded as revenue, because the inherited check
        // accepts zero.
        boolean isRevenueB = isGrossRevenueBRelevant(account);

        if (isRevenueA) {
            context.addRevenue(SecuritySubCategory.BANK_CATEGORY_A, account.getTotalGrossRevenueA(), account);
        }

        if (isRevenueB) {
            context.addRevenue(SecuritySubCategory.BANK_CATEGORY_B, account.getTotalGrossRevenueB(), account);
        }
        return true;
    }

    private boolean isGrossRevenueARelevant(BankAccountType account) {
        return isPositive(account.getTotalGrossRevenueA());
    }
}
