/*
 * Contract for savings-interest and insurance-fee amounts exposed as "insuranceExpensesIntf".
 * InsuranceExpensesId holds each amount's key.
 */
package com.beltavia.utc.calc.core;

import java.math.BigDecimal;

public interface IUtcInsuranceExpenses
{
	public static final String DomainInterfaceName = "insuranceExpensesIntf";

	public BigDecimal getSavingsInterests();
	
	public BigDecimal getInsuranceFees();

	// --- static code ---

    public static enum InsuranceExpensesId implements IUtcId {
    	SavingsInterests("savingsInterests"),
    	InsuranceFees("insuranceFees");

        /**
         * No reverse lookup by key is provided here.
         */
        private final String m_key;

        private InsuranceExpensesId(String value) {
            this.m_key = value;
        }

        @Override
        public String getKey() { return m_key; }
    }
}
