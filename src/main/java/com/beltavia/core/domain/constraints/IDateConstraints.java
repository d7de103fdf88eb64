package com.beltavia.core.domain.constraints;

import com.beltavia.core.domain.api.IDataContext;

import java.util.Date;

/**
 * Global date constraints for elements.
 */

public interface IDateConstraints extends IConstraints {

	/**
	 * Gets the fixed proper year for the date.
	 * 
	 * @param context
	 *            the dependency context of the validation, may be <b>null</b>, then the
	 *            {@link IDependencySpace#getGlobalContext() global} is used.
	 * @return the fixed year
	 */
	public Integer getFixedYear(IDataContext context);

	/**
	 * Gets the minimum allowed date value.
	 * 
	 * @param context
	 *            the dependency context of the validation, may be <b>null</b>, then the
	 *            {@link IDependencySpace#getGlobalContext() global} is used.
	 * @return the minimum allowed value.
	 */
	public Date getMinimumValue(IDataContext context);

	/**
	 * Gets the maximum allowed date value.
	 * 
	 * @param context
	 *            the dependency context of the validation, may be <b>null</b>, then the
	 *            {@link IDependencySpace#getGlobalContext() global} is used.
	 * @return the maximum allowed value.
	 */
	public Date getMaximumValue(IDataContext context);

}
