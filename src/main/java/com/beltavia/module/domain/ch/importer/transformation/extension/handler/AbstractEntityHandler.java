/*
 * Holds the predicates and the revenue-collection helper shared by the entity handlers, reading a
 * security's payment list or a bank account's totals. An amount counts as positive only when it is
 * non-null and above zero, while the B checks also accept zero. The security-level checks scan all
 * payments and succeed on the first match. The payment-level checks are reused by handlers that
 * inspect one payment at a time.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension.handler;

import com.beltavia.module.domain.ch.importer.transformation.extension.TaxUnit;
import com.beltavia.module.domain.ch.importer.transformation.extension.domain.BankAccountType;
import com.beltavia.module.domain.ch.importer.transformation.extension.domain.SecurityPaymentType;
import com.beltavia.module.domain.ch.importer.transformation.extension.domain.SecuritySecurityType;

import java.math.BigDecimal;
import java.util.function.Function;

abstract class AbstractEntityHandler {
    /**
     * Sends each payment that is neither securities lending nor retrocession through the getter
     * and adds the result to the tax unit once per payment. A null returned by the getter is still
     * passed to addRevenue.
     */
    protected void addRevenues(SecuritySecurityType security, TaxUnit taxUnit,
                               Function<SecurityPaymentType, BigDecimal> revenuerGetter) {
        security.getPayment().stream()
                .filter(AbstractEntityHandler::isNotLending)
                .filter(AbstractEntityHandler::isNotRecession)
                .map(revenuerGetter)
                .forEach(r -> taxUnit.addRevenue(r, security));
    }

    /**
     * A missing lending flag counts as not lending, and isSecuritiesLending is only consulted when
     * the flag is present.
     */
    private static boolean isNotLending(SecurityPaymentType payment) {
        return (payment.getSecuritiesLending() == null || !payment.isSecuritiesLending());
    }

    private static boolean isNotRecession(SecurityPaymentType security) {
        return security.getRetrocession() == null;
    }

    protected boolean isPositive(BigDecimal amount) {
        return amount != null && amount.compareTo(BigDecimal.ZERO) > 0;
    }

    /**
     * Zero counts here, so a payment whose gross revenue B is exactly 0 still makes a security
     * B-relevant, while null does not.
     */
    protected boolean isPositiveOrZero(BigDecimal grossRevenueA) {
        return grossRevenueA != null && grossRevenueA.compareTo(BigDecimal.ZERO) >= 0;
    }

    /**
     * True when any payment has positive gross revenue A or a positive withholding tax claim. An
     * empty payment list gives false.
     */
    protected boolean isGrossRevenueARelevant(SecuritySecurityType security) {
        return security.getPayment().stream()
                .anyMatch(payment -> isPositive(payment.getGrossRevenueA())
                        || isPositive(payment.getWithHoldingTaxClaim()));
    }

    protected boolean hasGrossRevenueAPayment(SecuritySecurityType security) {
        return security.getPayment().stream()
                .anyMatch(payment -> isPositive(payment.getGrossRevenueA()));
    }

    protected boolean isGrossRevenueBRelevant(SecuritySecurityType security) {
        return security.getPayment().stream()
                .anyMatch(payment -> isPositiveOrZero(payment.getGrossRevenueB()));
    }

    protected boolean isUSRelevant(SecuritySecurityType security) {
        return security.getPayment().stream().anyMatch(this::isUSPayment);
    }

    protected boolean isUSPayment(SecurityPaymentType payment) {
        return isPositive(payment.getAdditionalWithHoldingTaxUSA());
    }

    protected boolean isDa1Relevant(SecuritySecurityType security) {
        return security.getPayment().stream().anyMatch(this::isDA1RelevantPayment);
    }

    /**
     * Precedence groups this as (flag present and true) or positive non-recoverable tax or
     * positive additional US tax, so any one of the three is enough.
     */
    protected boolean isDA1RelevantPayment(SecurityPaymentType payment) {
        return payment.getLumpSumTaxCredit() != null
                && payment.getLumpSumTaxCredit()
                || isPositive(payment.getNonRecoverableTaxAmount())
                || isPositive(payment.getAdditionalWithHoldingTaxUSA());
    }

    protected boolean isIUP(SecurityPaymentType payment) {
        return payment.getIup() != null && payment.isIup();
    }

    /**
     * Package-private overload for bank accounts, used by both bank handlers; a total B of 0 still
     * counts as relevant.
     */
    boolean isGrossRevenueBRelevant(BankAccountType account) {
        return isPositiveOrZero(account.getTotalGrossRevenueB());
    }
}
