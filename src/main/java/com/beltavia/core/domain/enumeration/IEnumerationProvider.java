package com.beltavia.core.domain.enumeration;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencySpaceProvider;
import com.beltavia.core.domain.expression.IExpression;

import java.util.List;

/**
 * An enumeration provider.
 * <p>
 * The enumeration provider provides the values available to an <code>enum</code> field.
 * <p>Enumeration providers can either be:
 * <ul>
 * <li>static: values are the same for all scopes of the same object type
 * <li>dynamic: values can differ for all scopes of the same object type
 * </ul>
 */
public interface IEnumerationProvider extends IDependencySpaceProvider {
	
	/**
	 * Returns if this provider is dynamic.
	 * <p>
	 * Dynamic enumerations can return different enumerations depending on the
	 * context.
	 * 
	 * @return true if enumeration is dynamic
	 */
	public boolean isDynamic();
	
	/**
	 * Returns the actual enumeration data with holds information on the
	 * available enumeration values and their 'arguments', if any.
	 * 
	 * @param context
	 * @return enumeration data object
	 */
	public IEnumeration getEnumerationData(IDataContext context);
	
	/**
	 * Returns the actual values of this enumeration.
	 * 
	 * @param context
	 * @return list of enumeration values
	 */
	public List<?> getValues(IDataContext context);
	
	/**
	 * Adds a parameter.
	 * 
	 * @param parameter
	 */
	public void addParameter(IExpression parameter);

	/**
	 * ExpressionEnumerationProvider ignores this. EnumerationProviderFactory creates providers
	 * with the no-argument constructor and never calls this method, so whoever creates a provider
	 * must set the context.
	 */
	public void setDomainContext(IDomainContext context);
}
