/*
 * A List of parameters that can also look parameters up and remove them by Gp key, and merge
 * another set with replacement. It also carries the module and the tax year. getModule and
 * getSteuerjahr may throw MissingDataException, so callers set both first, for example with
 * setModuleAndYear.
 */
package com.beltavia.tax.components.interfaces;

import com.beltavia.tax.components.exceptions.MissingDataException;

import java.util.List;

/**
 * The parameters of a calculation, at most one per key (Gp).
 */
public interface IParameters extends List<IGenericParameter<?>>, ICleanable {

	/**
	 * @param id The key.
	 * @param resultClass The parameter class expected, e.g. AmountParameter.
	 * @return The parameter stored under the key, or null.
	 */
	<T extends IGenericParameter<?>> T get(Gp id, Class<? extends T> resultClass);

	IGenericParameter<?> remove(Gp id);

	/**
	 * Adds the parameters of params, replacing those with the same key.
	 */
	IParameters add(IParameters params);

	IParameters setModule(Module module);

	IParameters setSteuerjahr(int taxYear);

	/**
	 * Returns IParameters like the other setters, so calls can be chained.
	 */
	IParameters setModuleAndYear(Module module, int taxYear);

	Module getModule() throws MissingDataException;

	int getSteuerjahr() throws MissingDataException;
}
