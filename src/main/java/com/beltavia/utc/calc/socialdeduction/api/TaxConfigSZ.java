/*
 * Adds an adult increment, a maximum child age, and a child amount overloaded on minority.
 */
package com.beltavia.utc.calc.socialdeduction.api;

public interface TaxConfigSZ extends TaxConfig {

	double childDeductionAdultIncrement();
	
	double childDeductionAmount(boolean isMinorChild);
	
	int childMaxAgeChildDeduction();

}
