package com.beltavia.core.domain;

import com.beltavia.core.domain.enumeration.IEnumerationProviderFactory;
import com.beltavia.core.domain.expression.parser.IExpressionParserFactory;
import com.beltavia.core.domain.expression.parser.ExpressionParser;
import com.beltavia.core.domain.processor.IProcessorFactory;

/**
 * Domain context giving access to the domain model, factories and settings.
 */
public interface DomainContext {
    /**
     * Setting key of the tax registry.
     */
    public static final String TAX_REGISTRY = "taxRegistry";

    /**
     * Setting key of the tax data provider.
     */
    public static final String TAX_DATA_PROVIDER = "taxDataProvider";

    /**
     * Setting key of the Kursliste.
     */
    public static final String KURSLISTE3 = "kursliste3";

    /**
     * Setting key of the domain resource.
     */
    public static final String DOMAIN_RESOURCE = "domainResource";
	
	/**
	 * Setting key of the tax year.
	 */
	public static final String TAX_YEAR = "taxYear";

    /**
     * Setting key of the developer mode flag.
     */
    public static final String DEV_MODE = "devMode";

    DomainModel getDomainModel();

    IExpressionParserFactory getExpressionParserFactory();
    
    ExpressionParser getExpressionParser();

    IProcessorFactory getProcessorFactory();

    /**
     * Looks up a setting by one of the key constants above; the result is typed Object, so callers
     * must cast it to the expected type.
     */
    Object getSetting(String key);

    IEnumerationProviderFactory getEnumerationProviderFactory();
}
