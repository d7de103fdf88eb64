/*
 * Files an account's tax value under bank category A or B. It returns false so that the chain goes
 * on to the revenue handler.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension.handler;

import com.beltavia.module.domain.ch.importer.transformation.SecuritySubCategory;
import com.beltavia.module.domain.ch.importer.transformation.extension.BankAccountCollectorContext;
import com.beltavia.module.domain.ch.importer.transformation.extension.domain.BankAccountType;

public class BankAccountTaxValueHandler extends AbstractEntityHandler implements EntityHandler<BankAccountCollectorContext> {
    @Override
    public boolean handle(BankAccountCollectorContext context) {
        BankAccountType account = context.getAccount();
        boolean isRevenueA = isGrossRevenueARelevant(account);
        boolean isRevenueB = isGrossRevenueBRelevant(account);
        boolean isDomestic = account.getBankAccountCountry() != null
                && account.getBankAccountCountry().equalsIgnoreCase("CH");
        boolean norAnonB = !isRevenueA && !isRevenueB;
        // With A not relevant, norAnonB reduces to "B not relevant", so B is chosen when there is
        // no tax value, B is relevant, or the account is foreign. For example, a CH account with a
        // tax value and no revenues goes to A, while the same account abroad goes to B.
        if (!isRevenueA && (account.getTotalTaxValue() == null || !norAnonB || !isDomestic)) {
            context.addTax(SecuritySubCategory.BANK_CATEGORY_B, account);
        } else {
            context.addTax(SecuritySubCategory.BANK_CATEGORY_A, account);
        }
        return false;
    }

    private boolean isGrossRevenueARelevant(BankAccountType account) {
        // Unlike the revenue handler, a positive withholding tax claim on its own also makes the
        // account A-relevant here.
        return isPositive(account.getTotalGrossRevenueA())
                || isPositive(account.getTotalWithHoldingTaxClaim());
    }
}
