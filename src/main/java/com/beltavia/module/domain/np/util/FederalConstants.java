/*
 * Constants-only holder of fixed numbers: int age thresholds and BigDecimal rates and amounts,
 * grouped under the short headings in the comments below.
 */
package com.beltavia.module.domain.np.util;

import java.math.BigDecimal;

/**
 * Declared abstract, so it cannot be instantiated directly; its members are only read through the
 * class name.
 */
public abstract class FederalConstants {
	
	// AHV/IV/EO
	public static final int RETIREMENT_AGE_MEN = 65;
	public static final int RETIREMENT_AGE_WOMEN = 64;
	
	// ALV
	public static final int MAJORITY_AGE = 18;
	
	/**
	 * BigDecimal.valueOf(double) goes through Double.toString, so 4.35 becomes exactly 4.35 with
	 * scale 2, not the binary approximation that new BigDecimal(4.35) would hold.
	 */
	public static final BigDecimal EMPLOYEE_CONTRIB_AHV = BigDecimal.valueOf(4.35);
	public static final BigDecimal EMPLOYEE_CONTRIB_IV = BigDecimal.valueOf(0.7);
	public static final BigDecimal EMPLOYEE_CONTRIB_EO = BigDecimal.valueOf(0.225);
	public static final BigDecimal EMPLOYEE_CONTRIB_ALV = BigDecimal.valueOf(1.1);
	
	// BVG
	public static final BigDecimal BVG_BINDING_GROSS_INCOME = BigDecimal.valueOf(21330);
	public static final BigDecimal BVG_MIN_INCOME = BigDecimal.valueOf(21330);
	public static final BigDecimal BVG_COORDINATION_DEDUCTION = BigDecimal.valueOf(24885);
	public static final BigDecimal EMPLOYEE_CONTRIB_BVG_25_34 = BigDecimal.valueOf(3.5);
	public static final BigDecimal EMPLOYEE_CONTRIB_BVG_35_44 = BigDecimal.valueOf(5.0);
	public static final BigDecimal EMPLOYEE_CONTRIB_BVG_45_54 = BigDecimal.valueOf(7.5);
	public static final BigDecimal EMPLOYEE_CONTRIB_BVG_55_65 = BigDecimal.valueOf(9.0);
	
	// Withholding Tax
	public static final BigDecimal WITHHOLDING_TAX_RATE = BigDecimal.valueOf(0.35);
	
	/**
	 * The String constructor keeps the trailing zero, so this value has scale 2; equals() against
	 * BigDecimal.valueOf(0.6) is false, although compareTo() returns 0.
	 */
	public static final BigDecimal CAR_YEARLY_DEPRECIATION_RATE = new BigDecimal("0.60");
	public static final BigDecimal NOTIONAL_RENTALVALUE_FEDERAL_RATE = BigDecimal.valueOf(0.75);
}
