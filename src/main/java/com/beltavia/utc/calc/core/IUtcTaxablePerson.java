/*
 * Contract for a taxable person's age, gender and pillar-2 payment flag, exposed as
 * "taxablePersonIntf". Id maps each attribute to a key and resolves keys back.
 */
package com.beltavia.utc.calc.core;

public interface IUtcTaxablePerson {
	public final static String DOMAIN_INTERFACE_NAME = "taxablePersonIntf";

	public int getAge();

	public Gender getGender();

	public boolean hasPaidPillar2();

	// --- static code ---

	public enum Gender {
		Male, Female
	}

	public enum Id implements IUtcId {
		Gender("gender"), Age("age"), HasPaidPillar2("hasPaidPillar2");

		private final String m_key;

		private Id(String key) {
			m_key = key;
		}

		@Override
		public String getKey() {
			return m_key;
		}

		/**
		 * forName("age") returns Age, an unknown key returns null, and a null key throws
		 * NullPointerException.
		 */
		public static Id forName(String key) {
			for (Id item : Id.values()) {
				if (key.equals(item.getKey())) {
					return item;
				}
			}
			return null;
		}
	}
}
