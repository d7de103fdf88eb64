package com.beltavia.utc.calc.socialdeduction.domainimpl;

import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.socialdeduction.api.IUtcChild;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;

import java.math.BigDecimal;

/**
 * Defines the methods to get the relative cardinality of a person in a calculation.
 * The number is always a positive fraction of the elementary unit of
 * a person.
 * 
 *
 */
public interface IInsuranceFactorFactory {

	/**
	 * @return the fraction of a person as a positive value
	 *         or <code>null</code> if the person does not count
	 */
	public BigDecimal getChildFactor(IUtcTaxGlobalsNp globals, IUtcChild child);

	/**
	 * @return the fraction of a person as a positive value
	 *         or <code>null</code> if the person does not count
	 */
	public BigDecimal getSupportedPersonFactor(IUtcTaxGlobalsNp globals, IUtcChild child);

	/**
	 * @return the fraction of a person as a positive value
	 *         or <code>null</code> if the person does not count
	 */
	public BigDecimal getSupportedPersonFactor(IUtcTaxGlobalsNp globals, IUtcSupportedPerson person);

}
