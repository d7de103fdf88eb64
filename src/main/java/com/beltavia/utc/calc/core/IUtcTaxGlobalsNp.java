/*
 * Contract for global values of a tax case (module, year, period, couple and household flags,
 * pillar payments) exposed as "globals". GlobalsId pairs each key with the Java type its value is
 * expected to have.
 */
package com.beltavia.utc.calc.core;

import java.math.BigDecimal;
import java.util.Date;

public interface IUtcTaxGlobalsNp {
	public static final String DOMAIN_INTERFACE_NAME = "globals";

	/**
	 * Declared as a String, while GlobalsId.ModuleType records ModuleType.class as its data type,
	 * so anything converting between the two must account for both forms.
	 */
	public String getModuleType();
	
	public int getTaxYear();
	
	public Date getPeriodFrom();
	
	public Date getPeriodTo();
	
	public boolean isCouple();
	
	public boolean hasPaidPillar2or3a();
	
	public BigDecimal getAmountPillar2or3a();
	
	public boolean isSingleHousehold();
	
	// --- static code ---

	public static enum GlobalsId implements IUtcId {
		/**
		 * Each constant carries its key and value class. For example, TaxYear has the key
		 * "taxYear" and the type Integer.
		 */
		ModuleType("moduleType", ModuleType.class), 
		TaxYear("taxYear", Integer.class), 
		PeriodFrom("periodFrom", Date.class), 
		PeriodTo("periodTo", Date.class), 
		IsCouple("isCouple", Boolean.class),
		IsSingleHousehold("isSingleHousehold", Boolean.class),
		HasPaidPillar2or3a("hasPaidPillar2or3a", Boolean.class),
		AmountPillar2or3a("amountPillar2or3a", BigDecimal.class),
		/**
		 * The lone semicolon ends the constant list, so a new constant can be added after the last
		 * comma without editing other lines.
		 */
		;

		private final String m_key;
		private final Class<?> m_dataType;

		private GlobalsId(String key, Class<?> dataType) {
			this.m_key = key;
			this.m_dataType = dataType;
		}

		@Override
		public String getKey() {
			return m_key;
		}

		/**
		 * Lets generic code check or convert a raw value before using it, for example a Date for
		 * PeriodFrom.
		 */
		public Class<?> getDataType() {
			return m_dataType;
		}

	}

}
