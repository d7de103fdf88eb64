package com.beltavia.core.domain;

import com.beltavia.core.domain.enumeration.IEnumerationProviderFactory;
import com.beltavia.core.domain.expression.parser.IExpressionParser;
import com.beltavia.core.domain.expression.parser.IExpressionParserFactory;
import com.beltavia.core.domain.processor.IProcessorFactory;

/**
 * Encapsulates the instances to use.
 * <p />
 * <em>Note:</em>'User values' referenced via the key value can be used to provide arbitrary values that the calling object (for instance
 * the functions used in expressions) require to operate.
 */
public interface IDomainContext {
	/**
	 * Keys for getUserValue. The lookup is by plain string, so a misspelt key is not caught at
	 * compile time; use these constants rather than literals.
	 */
	final static String TAXREGISTRY_KEY = "taxRegistry";
	final static String TAXDATAPROVIDER_KEY = "taxDataProvider";
	final static String KURSLISTE3_KEY = "kursliste3";
	final static String DOMAINRESOURCE_KEY = "domainResource";
	final static String TAXYEAR_KEY = "taxYear";
	final static String DEV_MODE_KEY = "devMode";

	IDomainModel getDomainModel();

	IExpressionParserFactory getParserFactory();

	IExpressionParser getParser();

	IProcessorFactory getProcessorFactory();

	/**
	 * Returns Object; the caller must cast to the type stored under the key.
	 */
	Object getUserValue(String key);

	IEnumerationProviderFactory getEnumerationProviderFactory();
}
