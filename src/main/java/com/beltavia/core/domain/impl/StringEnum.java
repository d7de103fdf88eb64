package com.beltavia.core.domain.impl;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencySpace;
import com.beltavia.core.domain.dependency.IDependencySpaceProvider;
import com.beltavia.core.domain.enumeration.IEnumeration;
import com.beltavia.core.domain.enumeration.IEnumerationProvider;
import com.beltavia.core.domain.enumeration.IEnumerationProviderFactory;
import com.beltavia.core.domain.enumeration.impl.ExpressionEnumerationProvider;
import com.beltavia.core.domain.enumeration.impl.StaticEnumerationProvider;
import com.beltavia.core.domain.expression.IEntity;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.IScopeSwitcher;
import com.beltavia.core.domain.expression.parser.IExpressionParserTarget;
import com.beltavia.core.domain.jaxb.StringEnumType;

import java.text.ParseException;
import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlTransient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A string-enumeration defining constant values. There are three options to
 * take:
 * <ul>
 * <li>Define the enum here</li>
 * <li>Define a resource id, where the one and only enum is taken.</li>
 * <li>Define a factory id. The corresponding factory must provide a compatible
 * implementation of {@link IEnumerationProvider}.
 * 
 * 
 */
public class StringEnum extends StringEnumType 
implements IExpressionParserTarget, 
IScopeSwitcher,
IDependencySpaceProvider {

    private static final Logger LOGGER = LoggerFactory.getLogger(StringEnum.class.getName());
    /**
     * A reference to the owner.
     */
    @XmlTransient
    private StringEntity m_entity;
    /**
     * The provider of this enumeration, <code>null</code> if none could be created.
     */
    @XmlTransient
    private IEnumerationProvider m_provider = null;

    /**
     * Deliver enumeration data containing values, priorities and the validator
     * used by the model entity. Both values and priorities are mapped against
     * the scope of the given {@link IDataContext}.
     * 
     * @param context
     *            A concrete model context
     * @return Enumeration data, <code>null</code> if no provider exists
     */
    public IEnumeration getData(IDataContext context) {
        // Null when no provider could be created; callers must check.
        return (m_provider == null) ? null : m_provider.getEnumerationData(context);
    }

    /**
     * Carries all valid enumeration values in scoping context.
     * 
     * @param context
     *            Any scoping context.
     * @return The list of all values in this scoping context, <code>null</code> if no provider exists.
     */
    public List<?> getValues(IDataContext context) {
        return (m_provider == null) ? null : m_provider.getValues(context);
    }

    /**
     * Whether or not a set of new values and priorities is provided by
     * expressions or a provider.
     * 
     * @return
     */
    public boolean isDynamic() {
        // Without a provider, the enumeration is treated as static.
        return (m_provider != null) ? m_provider.isDynamic() : false;
    }

    /**
     * Creates the enumeration provider from the resource id, the factory id or
     * the value expression, whichever is set first.
     * 
     * @param parent
     *            The one and only owning entity
     * @param context
     *            Domain configuration context
     */
    public void setDomainContext(final StringEntity parent, IDomainContext context) {

        // m_entity must be set first: filter parsing, getIdentification and getScopeHolder all
        // read it.
        m_entity = parent;
        // ----------
        // Is a domain definition the source for this enumeration.
        if (getResourceId() != null) {
            // Precedence is resourceId, then factoryId, then values. Lower-ranked settings are
            // ignored when a higher one is present.
            m_provider = createDomainProvider(parent, context);
        }
        // ---------
        // No default handling for this enumeration by providing a factory.
        // We assume that the factory knows how to pull things up.
        else if (getFactoryId() != null) {
            m_provider = createFactoryProvider(parent, context);
        }
        // ---------
        // If nothing so far worked, then the enumeration contains
        // value expressions. We have to create an enumeration provider.
        else if (getValues() != null) {
            m_provider = createExpressionProvider(parent, context);
        }
        else {
            // m_provider is not assigned here, so the data and value getters return null while it
            // is still null.
            LOGGER.warn("Enumeration has no valid setting. resourceId, factoryId or value reference exprected.");
        }

    }

    /**
     * Special configuration for the domain provider.
     * 
     * @param context
     *            A configuration context
     */
    private IEnumerationProvider createDomainProvider(StringEntity parent, IDomainContext context) {
        // -- configure
        IEnumeration enumeration = parent.getModel().getStaticEnumeration(getResourceId());
        // A missing resource is logged with a stack trace and yields no provider, so the model can
        // still be built.
        if (enumeration == null) {
            LOGGER.warn("unexpected", new Exception("enumeration [" + getResourceId() + "] for entity ["
                    + parent.getPath() + "] not found."));
            return null;
        }
        else {
            StaticEnumerationProvider provider = new StaticEnumerationProvider(enumeration);
            // -- config the filters
            if (valueFilters != null) {
                for (EnumValueFilter filter : getValueFilters()) {
                    // A bad filter expression is skipped; the other filters are still added.
                    try {
                        // -- parse rule expression
                        filter.parse(context, this, m_entity.getParent());
                        provider.putFilter(filter.getEnumValue(), filter.getExpression());
                    }
                    catch (ParseException e) {
                        LOGGER.warn("Invalid enumeration-value-expression.", e);
                    }
                }
            }
            if (priorities != null) {
                for (String priority : getPriorities()) {
                    provider.putPriority(priority);
                }
            }
            return provider;
        }
    }

    private IEnumerationProvider createFactoryProvider(StringEntity parent, IDomainContext context) {
        // ----------
        // Retrieve factory provider from context
        IEnumerationProviderFactory providerFactory = context.getEnumerationProviderFactory();
        // -- It is possible that a model is set up without
        // a factory. In that case it must be ensured to enable the
        // model to be created.
        if (providerFactory == null) {
            LOGGER.warn("unexpected",
                    new Exception("Enumeration provider factory not available, entity [" + parent.getPath() + "]."));
            return null;
        }
        // -- before doing anything, ask the factory if the
        // referenced provider is available.
        IEnumerationProvider provider = providerFactory.createEnumerationProviderInstance(context, getFactoryId());
        if (provider != null) {
            // Unlike filters, one bad parameter discards the whole provider.
            try {
                // -- provide the context
                provider.setDomainContext(context);
                // ----------
                // -- pass the parameters
                for (ExpressionString param : this.getParams()) {
                    // -- parse the string values. The provider must know
                    // about scopes!

                    param.parse(context, parent, parent.getParent());
                    // Parameters are added in the order they are declared.
                    provider.addParameter(param.getExpression());
                }
                return provider;
            }
            catch (ParseException e) {
                LOGGER.warn("Invalid enumeration-param-expression.", e);
                return null;
            }
        }
        else {
            LOGGER.warn("unexpected", new Exception("Enumeration provider [" + getFactoryId() + "] for entity ["
                    + parent.getPath() + "] not found."));
            return null;
        }
    }

    private String compileProviderName(IEntity parent) {
        String name = parent.getPath();
        // Example: path "/order/item" becomes "order.item".
        name = name.replace('/', '.');
        // -- remove the leading point
        name = name.substring(1);
        return name;
    }

    /**
     * Ensures that the enumeration definition is created from the pecified
     * expressions.
     * 
     * @param parent
     *            The one and only owning entity
     * @param context
     *            the domain-model context
     * @return the provider, <code>null</code> if an error occurred
     */
    private IEnumerationProvider createExpressionProvider(StringEntity parent, IDomainContext context) {
        // ----------
        // if the values reference exists it should be a copy. This
        // copy is parsed against the given domain context.
        if (getValues().getValue() != null) {
            try {
                // -- parse the value expression in the given context
                getValues().parse(context, this, parent.getParent());
                ExpressionEnumerationProvider provider = new ExpressionEnumerationProvider(
                        compileProviderName(parent),
                        getValues().getReference());
                // -- Transfer the params from parent scope to our own so that
                // these map refer to the correct scope at runtime.
                for (ExpressionString param : this.getParams()) {
                    // -- parse the string values. The provider must know
                    // about scopes!
                    param.parse(context, this, getValues().getEntity().getParent());
                    provider.addParameter(param.getExpression());
                }
                return provider;
            }
            catch (ParseException e) {
                LOGGER.warn("Invalid enumeration-value-expression.", e);
                return null;
            }
        }
        else {
            LOGGER.warn("Empty enumeration-value-expression.");
            return null;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.beltavia.core.domain.expression.parser.IExpressionParserTarget#getIdentification()
     */
    public String getIdentification() {
        // This requires setDomainContext to have run; before that m_entity is null.
        return "enumeration of " + m_entity.getPath();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.beltavia.core.domain.expression.IScopeSwitcher#getScopeHolder()
     */
    public IParentEntity getScopeHolder() {
        // ----------
        // This enum is handled as parent. This means, the owning entity of
        // the enum is a child of the parent entity.
        return m_entity.getParent();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.beltavia.core.domain.expression.IScopeSwitcher#evalRemoteScopeIds(com.beltavia.
     * core.domain.api.IDataContext)
     */
    public List<IScopeId> evalRemoteScopeIds(IDataContext localContext) {
        // A provider that does not implement IScopeSwitcher is logged and yields an empty list
        // instead of failing.
        try {
            // the provider is expected to implement IScopeSwitcher
            return ((IScopeSwitcher) m_provider).evalRemoteScopeIds(localContext);
        }
        catch (ClassCastException e) {
            LOGGER.error("Unexpected", e);
            return Collections.emptyList();
        }
    }

    public List<IScopeId> evalLocalScopeIds(IDataContext remoteContext) {
        try {
            return ((IScopeSwitcher) m_provider).evalLocalScopeIds(remoteContext);
        }
        catch (ClassCastException e) {
            LOGGER.error("Unexpected", e);
            return Collections.emptyList();
        }
    }

    public IEnumerationProvider getProvider() {
        return m_provider;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.beltavia.core.domain.dependency.IDependencySpaceProvider#getDependencySpace()
     */
    public IDependencySpace getDependencySpace() {
        // Null when there is no provider, including the case of an enumeration with no valid
        // setting.
        return (m_provider != null) ? m_provider.getDependencySpace() : null;
    }

}
