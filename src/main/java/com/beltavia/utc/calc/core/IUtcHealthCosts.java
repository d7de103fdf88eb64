/*
 * Contract for disease/accident and handicap cost amounts exposed as "healthCostsIntf".
 * HealthCostsId holds the string key for each.
 */
package com.beltavia.utc.calc.core;

import java.math.BigDecimal;

public interface IUtcHealthCosts
{
	public static final String DomainInterfaceName = "healthCostsIntf";

	public BigDecimal getDiseaseAndAccidentCosts();
	
	public BigDecimal getHandicapCosts();

	// --- static code ---

    public static enum HealthCostsId implements IUtcId {
    	/**
    	 * The key "diseaseAndAccident" does not match the getter name getDiseaseAndAccidentCosts,
    	 * so it cannot be derived from the getter.
    	 */
    	DISEASEANDACCIDENT("diseaseAndAccident"),
    	HANDICAP("handicap");

        private final String m_key;

        private HealthCostsId(String value) {
            this.m_key = value;
        }

        @Override
        public String getKey() { return m_key; }
    }
}
