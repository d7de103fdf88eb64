package com.beltavia.core.domain.impl;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.IErrorHandler;
import com.beltavia.core.domain.IMergeable;
import com.beltavia.core.domain.MergeError;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.jaxb.ProcessorType;
import com.beltavia.core.domain.processor.IProcessor;
import com.beltavia.core.domain.processor.IProcessorFactory;

import java.text.ParseException;

import javax.xml.bind.annotation.XmlTransient;

import org.apache.commons.lang.BooleanUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of an processor.
 */
public class Processor extends ProcessorType implements IMergeable {

    private static final Logger LOGGER = LoggerFactory.getLogger(Processor.class);

    @XmlTransient
    IProcessor m_processor;

    @Override
    protected void setDomainContext(IDomainContext context) {
        // ----------
        // Retrieve the factory from the context and use it to create the processor.
        // Set its domain-model-id as known by the domain. Finally the actual parameters
        // must be passed to the new instance. 
        IProcessorFactory factory = context.getProcessorFactory();
        // Without a factory, m_processor is not assigned, and the lifecycle hooks below then do
        // nothing.
        if (factory != null) {
            // Any Throwable is logged so that one broken processor does not stop model setup. If
            // it is thrown before the assignment, m_processor keeps its previous value.
            try {
                // -- Create the new instance.
                IProcessor processor = factory.createProcessorInstance(context, getName());
                // A null from the factory is still stored, which disables the lifecycle hooks.
                if (processor != null) {
                    // -- set the domain model id 
                    processor.setDomainModelId(getId());
                    // -- late init give the processor the context.
                    processor.setDomainContext(context);
                    // -- Build the parameters expression according to the effective scoping 
                    // context defined in the domain-model (scope constraints).
                    for (IActualParam param : getActualParams()) {
                        // A bad parameter expression is logged and skipped; the remaining
                        // parameters are still added.
                        try {
                            // -- parse param rule expression
                            param.setDomainContext(context, getParent());
                            // set the expression to the parameter
                            processor.addParameter(param.createProcessorParam(processor, ""));
                        }
                        catch (ParseException e) {
                            LOGGER.error("Invalid param-expression: " + e.getMessage());
                        }
                    }
                }
                // ----------
                // Store the processor in the model.
                m_processor = processor;
            }
            catch (Throwable e) {
                LOGGER.error("Error creating processor " + getName(), e);
            }
        }
    }

    @Override
    protected void ensureScopes(IDataContext context) {
        // The lifecycle hooks do nothing when no processor could be created.
        if (m_processor != null) {
            m_processor.ensureScopes(context);
        }
    }

    @Override
    protected void initialize(IDataContext context) {
        if (m_processor != null) {
            m_processor.initialize(context);
        }
    }

    @Override
    protected void clearScope(IDataContext context) {
        // not required to know ...
    }

    @Override
    protected void upgrade(IDataContext context) {
        if (m_processor != null) {
            m_processor.upgrade(context);
        }
    }

    public void mergeIn(IErrorHandler errorHandler, Object other) {
        if (null != other && other instanceof Processor) {
            // We may only extend entities with the same type ...
            Processor otherProcessor = (Processor) other;
            // The extension check runs first. The other's params replace ours as a whole only if
            // the other is marked as an extension and this processor has an id.
            if (BooleanUtils.toBoolean(otherProcessor.getExtends()) && getId() != null) {
                getActualParams().clear();
                getActualParams().addAll(((Processor)other).getActualParams());
            }
            else if(! BooleanUtils.toBoolean(otherProcessor.getExtends())){
                errorHandler.addError(getMergeId(), MergeError.create(" extending processor must be marked as extension."));
            }
            else {
                errorHandler.addError(getMergeId(), MergeError.create(" extending processor must be have the id attribute."));
            }
        }
        else {
            errorHandler.addError(getMergeId(), MergeError.create(" incompatibel with " + other.getClass().getName()));
        }
    }

    public String getMergeId() {
        // Example: id "p1" and name "calc" give "p1§calc". A null id gives "null§calc" through
        // string concatenation.
        return MergeInTools.getMergeId(this, getId() + "\u00a7" + getName());
    }

    @Override
    public String getPath() {
        // Without a parent, the path starts with "???" instead of a real parent path.
        if (getParent() != null) {
            return getParent().getPath() + "/" + getId();
        }
        else {
            return "???/" + getId();
        }
    }
}
