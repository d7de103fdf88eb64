package com.beltavia.core.domain.enumeration;

/**
 * In ExpressionEnumerationProvider, the arguments are the parameter expressions evaluated in the
 * scope of that entry's value.
 */
public interface IEnumerationEntry {
	
	/**
	 * Returns the value of this enumeration entry.
	 * 
	 * @return key value
	 */
	public Object getValue();

	/**
	 * Returns the argument values associated with this enumeration entry.
	 * <p>
	 * The method may return <code>null</code> if the enumeration provider did not define any arguments for entries.
	 * Here the caller must assume, that this applies to all entries of an enumeration, i.e. either all entries have
	 * arguments or none.
	 * </p>
	 * @return array of arguments values or <code>null</code>
	 */
	public Object[] getArguments();
}
