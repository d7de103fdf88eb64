package com.beltavia.core.domain.registry.impl;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.IDomainModel;
import com.beltavia.core.domain.enumeration.IEnumerationProviderFactory;
import com.beltavia.core.domain.expression.parser.IExpressionParser;
import com.beltavia.core.domain.expression.parser.IExpressionParserFactory;
import com.beltavia.core.domain.processor.IProcessorFactory;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Default implementation of {@link IDomainContext}. The context serves as a container for an executed domain model. User
 * values passed to the constructor can be read via {@link #getUserValue(String)}. Domain model-wide elements, like the
 * domain model's parser and processor factories are retrieved via the context, so that no global static state is needed.
 *
 */
public class DomainContext implements IDomainContext
{
    /** the logger */
    private static final Logger                LOGGER = LoggerFactory.getLogger(DomainContext.class.getName());

    /** the Model */
    private IDomainModel                       m_model;

    /** the parser factory */
    private IExpressionParserFactory           m_parserFactory;

    /** the parser */
    private IExpressionParser                  m_parser;

    /** the processor factory */
    private IProcessorFactory                  m_processorFactory;

    /** the user values */
    private final Map<String, Object>          m_userValues        = new HashMap<String, Object>();

    /** the enum provider factory */
    private IEnumerationProviderFactory        m_enumProviderFactory;

    /**
     * Constructor.
     */
    public DomainContext(Map<String, Object> userValues)
    {
        // The entries are copied, so later changes to the caller's map are not seen here. A null
        // map means no user values.
        if (userValues != null)
        {
            m_userValues.putAll(userValues);
        }
    }

    /**
     * Setter for the domain model.
     *
     * @param model The domain model to use
     */
    public void setDomainModel(IDomainModel model)
    {
        m_model = model;
    }

    @Override
    public IDomainModel getDomainModel()
    {
        return m_model;
    }

    @Override
    public IExpressionParserFactory getParserFactory()
    {
        return m_parserFactory;
    }

    @Override
    public IExpressionParser getParser()
    {
        // lazy creation
        if (m_parser == null && m_parserFactory != null)
        {
            // Created once on first use with this context and then cached. This returns null while
            // no parser factory is set.
            m_parser = m_parserFactory.createParser(this);
        }
        return m_parser;
    }

    /**
     * Setter for the parser factory.
     *
     * @param parserFactory The parser factory
     */
    public void setParserFactory(IExpressionParserFactory parserFactory)
    {
        // Replacing the factory does not discard a parser that was already created from the
        // previous one.
        m_parserFactory = parserFactory;
    }

    @Override
    public IProcessorFactory getProcessorFactory()
    {
        return m_processorFactory;
    }

    /**
     * Sets the processor factory to use.
     *
     * @param factory the processor factory to use
     */
    public void setProcessorFactory(IProcessorFactory factory)
    {
        m_processorFactory = factory;
    }

    @Override
    public Object getUserValue(String key)
    {
        // Returns null both for a missing key and for a key mapped to null.
        return m_userValues.get(key);
    }

    @Override
    public IEnumerationProviderFactory getEnumerationProviderFactory()
    {
        return m_enumProviderFactory;
    }

    /**
     * Sets the {@link IEnumerationProviderFactory} to use.
     *
     * @param factory The {@link IEnumerationProviderFactory} to use
     */
    public void setEnumProviderFactory(IEnumerationProviderFactory factory)
    {
        m_enumProviderFactory = factory;
    }
}
