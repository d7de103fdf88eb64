/*
 * Contract for asset figures (gross, net, taxable) exposed under the domain interface name
 * "assetIntf". The Id enum maps each figure to its string key.
 */
package com.beltavia.utc.calc.core;

import java.math.BigDecimal;

public interface IUtcAsset {
	public static final String DOMAIN_INTERFACE_NAME = "assetIntf";

	public BigDecimal getGross();

	public BigDecimal getNet();

	public BigDecimal getTaxable();
	
	// --- static code ---

	public static enum Id implements IUtcId {
		Gross("gross"),
		Net("net"),
		Taxable("taxable");

		private final String m_key;

		private Id(String key) {
			m_key = key;
		}

		@Override
		public String getKey() {
			return m_key;
		}

		/**
		 * Linear search over the keys. forName("net") returns Net, an unknown key returns null,
		 * and a null key throws NullPointerException.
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
