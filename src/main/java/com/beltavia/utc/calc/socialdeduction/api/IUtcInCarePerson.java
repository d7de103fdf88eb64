/*
 * Describes one person in care by index, name, birth year, address, own income and allowance. A
 * nested IUtcId enum gives each of these attributes except the index a string key.
 */
package com.beltavia.utc.calc.socialdeduction.api;

import com.beltavia.utc.calc.core.IUtcId;

import java.math.BigDecimal;

public interface IUtcInCarePerson {
	String DOMAIN_INTERFACE_NAME = "inCarePerson";

	int getIndex();
	String getName();
	BigDecimal getBirthYear();
	String getAddress();
	BigDecimal getOwnIncome();
	BigDecimal getAllowance();

	enum IUtcInCarePersonId implements IUtcId {
		Name("name"),
		BirthYear("birthYear"),
		Address("address"),
		OwnIncome("ownIncome"),
		Allowance("allowance");

		private final String m_key;

		/**
		 * Each constant keeps its key from construction, and getKey returns it unchanged.
		 */
		IUtcInCarePersonId(String value) {
			m_key = value;
		}

		@Override
		public String getKey() {
			return m_key;
		}

	}
}
