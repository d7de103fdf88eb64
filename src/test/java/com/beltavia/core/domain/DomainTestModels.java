/*
 * Builds a domain model registry for tests from five XML fragments and supplies the processor one
 * of them uses. The registry gets the expression parser, a processor factory knowing the name
 * triple, and the enumeration factory before the models are registered. Triple maps the parameter
 * names given in a model to its two enum constants and writes three times its input to its output.
 */
package com.beltavia.core.domain;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.enumeration.impl.EnumerationProviderFactory;
import com.beltavia.core.domain.expression.parser.impl.ExpressionParserFactory;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;
import com.beltavia.core.domain.processor.impl.ProcessorFactory;
import com.beltavia.core.domain.registry.impl.DomainModelRegistry;

import java.math.BigDecimal;

/**
 * The test fragments (src/test/resources/com/beltavia/core/domain) in a registry set up with the
 * engine's parser, processor and enumeration factories, as DomainModelLoader sets up its registry.
 */
public final class DomainTestModels
{
    public static final String[] MODEL_IDS = { "base", "main", "conflict", "unmarked", "secondary" };

    public static DomainModelRegistry registry()
    {
        DomainModelRegistry registry = new DomainModelRegistry();
        registry.setParserFactory(new ExpressionParserFactory());
        ProcessorFactory processors = new ProcessorFactory();
        // Binds the name triple to the Triple class in the factory handed to the registry.
        processors.registerProcessor("triple", Triple.class);
        registry.setProcessorFactory(processors);
        registry.setEnumProviderFactory(new EnumerationProviderFactory());
        for (String id : MODEL_IDS)
        {
            // Each id is registered as test.<id> from <id>.xml, which getResource resolves
            // relative to this class's package, so base yields test.base.
            registry.registerModel("test." + id, DomainTestModels.class.getResource(id + ".xml"));
        }
        return registry;
    }

    /**
     * The processor of test.main: writes three times "in" to "out".
     */
    public static class Triple extends AbstractProcessor
    {
        enum ParamId implements IParameterId
        {
            /**
             * in is read and out is written; neither is optional, and neither takes multiple
             * entries.
             */
            in(Nature.INPUT), out(Nature.OUTPUT);

            private final Nature m_nature;

            ParamId(Nature nature)
            {
                m_nature = nature;
            }

            @Override
            public Nature getNature()
            {
                return m_nature;
            }

            @Override
            public boolean isOptional()
            {
                return false;
            }

            @Override
            public boolean allowMultipleEntries()
            {
                return false;
            }
        }

        @Override
        protected void doProcessChange(ISourceContext sourceContext, IDataContext context, IDependencyEvent event)
        {
            // A missing input writes null rather than throwing; an input of 21 writes 63.
            BigDecimal in = getDecimal(context, ParamId.in);
            update(context, ParamId.out, in == null ? null : in.multiply(BigDecimal.valueOf(3)));
        }

        @Override
        protected IParameterId getParameterId(String localId)
        {
            // Enum.valueOf throws IllegalArgumentException for any name other than in or out.
            return ParamId.valueOf(localId);
        }

        @Override
        protected IParameterId[] getParameterIds()
        {
            return ParamId.values();
        }
    }
}
