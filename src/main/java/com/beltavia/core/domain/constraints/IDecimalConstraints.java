package com.beltavia.core.domain.constraints;

import com.beltavia.core.domain.api.IDataContext;

import java.math.BigDecimal;

/**
 * Global decimal constraints for elements.
 */

public interface IDecimalConstraints extends IConstraints {

	/**
	 * Gets the maximum number of digits allowed. The maximum number of digits must consider the
	 * digits after the comma, as specified by the model.
	 * 
	 * @return the maximum number of digits allowed
	 */
	public int getMaximumDigits();

	/**
	 * Gets the maximum allowed decimal value.
	 * 
	 * @param context
	 *            the dependency context of the validation. may be <b>null</b>, then the
	 *            {@link IDependencySpace#getGlobalContext() global} is used.
	 * @return the maximum allowed value.
	 */
	public BigDecimal getMaximumValue(IDataContext context);

	/**
	 * Gets the minimum allowed decimal value.
	 * 
	 * @param context
	 *            the dependency context of the validation. may be <b>null</b>, then the
	 *            {@link IDependencySpace#getGlobalContext() global} is used.
	 * @return the minimum allowed value.
	 */
	public BigDecimal getMinimumValue(IDataContext context);

}
