/*
 * Contract for a business's figures and attributes exposed as "businessIntf", with owner and
 * business type enums. BusinessId maps each attribute to a string key and resolves keys back.
 */
package com.beltavia.utc.calc.core;

import java.math.BigDecimal;

public interface IUtcBusiness {
	public final static String DOMAIN_INTERFACE_NAME = "businessIntf";

	public BigDecimal getRevenue();

	public Owner getOwner();

	public boolean hasRelevantCollaboration();
	
	public BigDecimal getDualIncomeBase();
	
	public BusinessType getBusinessType();
	
	// --- static code ---

	public enum Owner {
		/**
		 * Only two owners exist, so any owner-based branching has exactly these two cases.
		 */
		P1, P2
	};

	public enum BusinessType {
		MAIN, SIDELINE
	};
	
	public enum BusinessId implements IUtcId {
		Revenue("revenue"), Owner("owner"), DualIncomeBase("dualIncomeBase"), RelevantCollaboration(
				"relevantCollaboration"), BusinessType("businessType");

		private final String m_key;

		private BusinessId(String key) {
			m_key = key;
		}

		@Override
		public String getKey() {
			return m_key;
		}

		/**
		 * Matches keys exactly and is case-sensitive. forName("owner") returns Owner, an unmatched
		 * key returns null, and a null key throws NullPointerException.
		 */
		public static BusinessId forName(String key) {
			for (BusinessId item : BusinessId.values()) {
				if (key.equals(item.getKey())) {
					return item;
				}
			}
			return null;
		}
	}
}
