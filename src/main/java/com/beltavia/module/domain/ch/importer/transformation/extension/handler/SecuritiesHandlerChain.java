/*
 * Singleton that passes one security context through two ordered chains, first tax value and then
 * revenue. In each chain, handlers run in list order until one returns true. A stop in the
 * tax-value chain does not keep the revenue chain from running. The revenue chain removes payments
 * from the security, so it has to stay second for the tax-value checks to see every payment.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension.handler;

import com.beltavia.module.domain.ch.importer.transformation.extension.InconsistentSecurityIdProvider;
import com.beltavia.module.domain.ch.importer.transformation.extension.SecurityCollectorContext;

import java.util.ArrayList;
import java.util.List;

public class SecuritiesHandlerChain implements EntityHandler<SecurityCollectorContext> {
    private static final List<EntityHandler<SecurityCollectorContext>> REVENUE_HANDLER_CHAIN
            = new ArrayList<>();

    static {
        // Coin and bullion securities end the revenue chain before anything is recorded.
        REVENUE_HANDLER_CHAIN.add(new SkipByCategoryEntityHandler());
        // Shares listed in inconsistent_securities.xml with another country get all revenue as B.
        REVENUE_HANDLER_CHAIN.add(new InconsistentEntityHandler(InconsistentSecurityIdProvider.inconsistentShares()));
        REVENUE_HANDLER_CHAIN.add(new WithHoldingTaxClaimHandler());
        REVENUE_HANDLER_CHAIN.add(new RevenueAHandler());
        // A security with any IUP payment stops here, after its revenue A has been recorded but
        // before any B handling.
        REVENUE_HANDLER_CHAIN.add(new SkipIUPEntityHandler());
        // Must stay ahead of RevenueEntityHandler, because it removes the payments it routes.
        REVENUE_HANDLER_CHAIN.add(new RevenueByPaymentAttributesEntityHandler());
        REVENUE_HANDLER_CHAIN.add(new RevenueEntityHandler());
    }

    private static final List<EntityHandler<SecurityCollectorContext>> TAX_VALUE_HANDLER_CHAIN
            = new ArrayList<>();

    static {
        // Securities without a tax value skip every tax-value handler, including the category
        // check.
        TAX_VALUE_HANDLER_CHAIN.add(new SkipNoTaxValueEntityHandler());
        TAX_VALUE_HANDLER_CHAIN.add(new SkipByCategoryEntityHandler());
        // A is tried before B, and whichever one files the tax value returns true. The
        // payment-attributes handler runs only when neither applied.
        TAX_VALUE_HANDLER_CHAIN.add(new TaxValueAHandler());
        TAX_VALUE_HANDLER_CHAIN.add(new TaxValueBHandler());
        TAX_VALUE_HANDLER_CHAIN.add(new TaxValueByPaymentAttributesEntityHandler());
    }

    private SecuritiesHandlerChain() {
    }

    private static class Holder {
        private static final SecuritiesHandlerChain INSTANCE = new SecuritiesHandlerChain();
    }

    public static SecuritiesHandlerChain get() {
        return Holder.INSTANCE;
    }

    @Override
    public boolean handle(SecurityCollectorContext context) {
        for (EntityHandler<SecurityCollectorContext> handler : TAX_VALUE_HANDLER_CHAIN) {
            if (handler.handle(context)) {
                break;
            }
        }
        for (EntityHandler<SecurityCollectorContext> handler : REVENUE_HANDLER_CHAIN) {
            if (handler.handle(context)) {
                break;
            }
        }
        return true;
    }
}
