/*
 * Adds a non-scholar child increment and a limit on adult alimony paid or received.
 */
package com.beltavia.utc.calc.socialdeduction.api;

public interface TaxConfigZG extends TaxConfig {
	double childDeductionNonScholarIncrement();

	double alimonyAdultPaidReceivedLimit();
}
