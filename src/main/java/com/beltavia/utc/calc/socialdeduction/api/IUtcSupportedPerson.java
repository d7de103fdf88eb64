/*
 * Describes a supported person by support amount, own income, own assets, and two boxed Boolean
 * flags for a shared household and a forced half deduction. The boxed flags may return null. A
 * nested IUtcId enum gives each of these five attributes a string key; the index has none.
 */
package com.beltavia.utc.calc.socialdeduction.api;

import com.beltavia.utc.calc.core.IUtcId;

import java.math.BigDecimal;

public interface IUtcSupportedPerson {
	String DOMAIN_INTERFACE_NAME = "supportedPerson";

	int getIndex();
	BigDecimal getAmount();
	BigDecimal getOwnIncome();
	BigDecimal getOwnAssets();
	Boolean isLivingInTaxablePersonHousehold();
	Boolean isHalfDeductionForced();

	enum IUtcSupportedPersonId implements IUtcId {
		Amount("amount"),
		OwnIncome("ownIncome"),
		OwnAssets("ownAssets"),
		IsLivingInTaxablePersonHousehold("isLivingInTaxablePersonHousehold"),
		IsHalfDeductionForced("isHalfDeductionForced");

		private final String m_key;

		IUtcSupportedPersonId(String value) {
			m_key = value;
		}

		@Override
		public String getKey() {
			return m_key;
		}

	}
}
