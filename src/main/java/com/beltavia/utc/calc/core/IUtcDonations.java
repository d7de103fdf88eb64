/*
 * Contract for charity and political donation amounts exposed as "donationsIntf". DonationsId
 * gives each amount its string key.
 */
package com.beltavia.utc.calc.core;

import java.math.BigDecimal;

public interface IUtcDonations
{
	public static final String DomainInterfaceName = "donationsIntf";

	public BigDecimal getCharityDonations();
	
	public BigDecimal getPoliticalDonations();

	// --- static code ---

    public static enum DonationsId implements IUtcId {
    	CHARITY("charityDonations"),
    	POLITICAL("politicalDonations");

        /**
         * Unlike several sibling enums, this one has no forName, so a key can only be resolved by
         * scanning values().
         */
        private final String m_key;

        private DonationsId(String value) {
            this.m_key = value;
        }

        @Override
        public String getKey() { return m_key; }
    }
}
