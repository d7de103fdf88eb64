package com.beltavia.module.domain.ch.provider;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.dependency.IDependencySpace;
import com.beltavia.core.domain.dependency.IDependent;
import com.beltavia.core.domain.enumeration.IEnumerationProvider;
import com.beltavia.core.domain.expression.IExpression;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is the super class for dynamic data sources used to fill enums 
 * of the domain model.
 */
public abstract class AbstractEnumProvider implements IEnumerationProvider, IDependencySpace {
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractEnumProvider.class);

    /**
     * Duplicates are allowed, and removeDependant drops only the first matching entry.
     */
    protected final List<IDependent> m_dependants = new ArrayList<>();
    protected final List<IExpression> m_parameters = new ArrayList<>();

    // Return dependency space of (this object and) all parameters.
    @Override
    public IDependencySpace getDependencySpace() {
        // The provider is its own dependency space, so dependants of this provider hear about
        // changes of any parameter.
        return this;
    }

    ////////////////////////////////////////////////////////
    // #partial Implementation of IDependencySpace
    // For now, it is simply the sum of all our parameters without further
    // analysis or optimization. Just looks for changes in any parameter!

    @Override
    public void addDependant(IDependent dependent) {
        m_dependants.add(dependent);
    }

    @Override
    public void removeDependant(IDependent dependent) {
        m_dependants.remove(dependent);
    }

    @Override
    public void propagate(Object source, IDataContext context, IDependencyEvent event) {
        // Notify all registered dependants.
        for(IDependent dependant : m_dependants) {
            // Dependants must not add or remove dependants of this provider from inside update, or
            // iterating the ArrayList throws ConcurrentModificationException.
            dependant.update(source, context, event);
        }
    }

    @Override
    public boolean isDynamic() {
        return true;
    }
    ////////////////////////////////////////////////////////


    @Override
    public void addParameter(IExpression parameter)  {
        // Parameters are positional: the order of addParameter calls fixes the index subclasses
        // read, e.g. get(0) as tax year or country code.
        m_parameters.add(parameter);

        // Listen to changes of this parameter
        parameter.getDependencySpace().addDependant(new IDependent() {
            @Override
            public void update(Object source, IDataContext context, IDependencyEvent event) {
                // Any change in any parameter is passed on to every dependant, without checking
                // which parameter changed.
                onParameterChange(context, event);
            }
        });
    }

    /**
     * 
     * #partial Overwrite if your scenario makes it interesting to analyze the parameter
     * and do a differential update based on parameters. Make this method final then.
     */
    protected void onParameterChange(IDataContext context, IDependencyEvent event) {
        // Pass on notification saying that we have changed (a parameter changed and therefore we have changed)
        this.getDependencySpace().propagate(this, context, event);
    }
    
    /**
     * Does nothing by default. Subclasses that need the domain model or user values override it.
     */
    @Override
    public void setDomainContext(IDomainContext context) {
    }
}
