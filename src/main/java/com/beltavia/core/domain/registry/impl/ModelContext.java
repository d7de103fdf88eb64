package com.beltavia.core.domain.registry.impl;

import com.beltavia.core.domain.DomainContext;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.enumeration.IEnumerationProviderFactory;
import com.beltavia.core.domain.expression.parser.ExpressionParser;
import com.beltavia.core.domain.expression.parser.IExpressionParserFactory;
import com.beltavia.core.domain.processor.IProcessorFactory;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of the DomainContext interface.
 */
public class ModelContext implements DomainContext
{

    private static final Logger logger = LoggerFactory.getLogger(ModelContext.class.getName());
    private IDomainModel domain;
    private IExpressionParserFactory expressionParserFactory;
    private ExpressionParser expressionParser;
    private IProcessorFactory processorFactory;
    private final Map<String, Object> properties = new HashMap<>();

    /*
     * Optional facet providing access to the enumeration provider factory for use from within the domain
     * model.
     */
    private IEnumerationProviderFactory enumProviderFactory;

    /**
     * Creates an instance of the ModelContext object.
     * 
     * @param initProps properties for this context
     */
    public ModelContext(Map<String, Object> initProps) {
        // Properties are copied, so later changes to initProps do not show here. A null map gives
        // an empty property set.
        if (initProps != null)
            properties.putAll(initProps);
    }

    /**
     * Sets the value of the domain
     * 
     * @param domain
     *            the new value to set
     */
    public void setDomain(IDomainModel domain) {
        this.domain = domain;
    }

    /**
     * Getter for the domain
     * 
     * @return the domain
     */
    public IDomainModel getDomain() {
        return domain;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IExpressionParserFactory getExpressionParserFactory() {
        return expressionParserFactory;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ExpressionParser getExpressionParser() {
        // The parser is created on first use and then reused. With no factory, this returns null
        // and tries again on the next call. Setting a new factory after creation does not replace
        // the cached parser.
        if (expressionParser == null && expressionParserFactory != null)
            expressionParser = expressionParserFactory.createParser(this);

        return expressionParser;
    }

    /**
     * Sets the value of the expressionParserFactory
     * 
     * @param expressionParserFactory
     *            the new value to set
     */
    public void setExpressionParserFactory(IExpressionParserFactory expressionParserFactory) {
        this.expressionParserFactory = expressionParserFactory;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IProcessorFactory getProcessorFactory() {
        return processorFactory;
    }

    /**
     * Sets the value of the processorFactory
     * 
     * @param processorFactory
     *            the new value to set
     */
    public void setProcessorFactory(IProcessorFactory processorFactory) {
        this.processorFactory = processorFactory;
    }

    /**
     * Returns the property stored under the given key.
     * 
     * @param key
     *            the key of the property
     * @return the property value or null
     */
    public Object getProperty(String key) {
        // Returns null both for an absent key and for a key mapped to null.
        return properties.get(key);
    }

    /**
     * Allows access to the EnumProveiderFactory from within the DomainModel.
     * 
     * @return the EnumProviderFactory of the Context
     */
    @Override
    public IEnumerationProviderFactory getEnumerationProviderFactory() {
        return enumProviderFactory;
    }

    /**
     * Sets the enumProiderFactory
     * 
     * @param enumProviderFactory
     *            the enumProviderFactory to set
     */
    public void setEnumerationProviderFactory(IEnumerationProviderFactory enumProviderFactory) {
        // May stay null; nothing in this class requires it.
        this.enumProviderFactory = enumProviderFactory;
    }

}
