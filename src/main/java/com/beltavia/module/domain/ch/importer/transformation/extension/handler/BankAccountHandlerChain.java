/*
 * Singleton that runs the bank-account handlers in fixed order on one account context and stops at
 * the first handler returning true. The tax-value handler always returns false, so the revenue
 * handler always runs after it.
 */
package com.beltavia.module.domain.ch.importer.transformation.extension.handler;

import com.beltavia.module.domain.ch.importer.transformation.extension.BankAccountCollectorContext;

import java.util.ArrayList;
import java.util.List;

public class BankAccountHandlerChain implements EntityHandler<BankAccountCollectorContext> {
    private static final List<EntityHandler<BankAccountCollectorContext>> HANDLER_CHAIN
            = new ArrayList<>();

    static {
        HANDLER_CHAIN.add(new BankAccountTaxValueHandler());
        HANDLER_CHAIN.add(new BankAccountRevenueHandler());
    }

    private BankAccountHandlerChain() {
    }

    private static class Holder {
        /**
         * The holder class defers creation until the first get(), and JVM class initialization
         * makes that creation thread-safe.
         */
        private static final BankAccountHandlerChain INSTANCE = new BankAccountHandlerChain();
    }

    public static BankAccountHandlerChain get() {
        return Holder.INSTANCE;
    }

    @Override
    public boolean handle(BankAccountCollectorContext context) {
        for (EntityHandler<BankAccountCollectorContext> handler : HANDLER_CHAIN) {
            if (handler.handle(context)) {
                break;
            }
        }
        // Reports the account as handled no matter what the inner handlers returned.
        return true;
    }
}
