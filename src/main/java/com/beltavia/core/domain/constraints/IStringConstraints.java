package com.beltavia.core.domain.constraints;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.enumeration.IEnumeration;

import java.util.List;

/**
 * Global string constraints for elements.
 */

public interface IStringConstraints extends IConstraints {

	/**
	 * Gets the maximum string length.
	 * 
	 * @return the maximum length
	 */
	public int getMaxLength();

	/**
	 * Gets the enumeration constraints.
	 * 
	 * @param context
	 *            the dependency context of the validation, may be <b>null</b>, then the
	 *            {@link IDependencySpace#getGlobalContext() global} is used.
	 * @return the enumeration constraints
	 *         <p>
	 *         <b>null</b> if no enumeration constraint.
	 */
	public IEnumeration getEnumerationData(IDataContext context);

	/**
	 * Gets the values of the enumeration. The list is determined at runtime, but can still be filtered
	 * by the whitelist.
	 * 
	 * @param context
	 *            the dependency context of the validation, may be <b>null</b>, then the
	 *            {@link IDependencySpace#getGlobalContext() global} is used.
	 * @return the enumeration values
	 *         <p>
	 *         <b>null</b> if not enumeration.
	 */
	public List<?> getEnumerationValues(IDataContext context);

	/**
	 * Signals if a lenient enumeration strategy is applied.
	 * 
	 * @return <b>true</b> if a lenient enumeration strategy
	 */
	public boolean isEnumerationLenient();

}
