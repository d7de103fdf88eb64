/*
 * Declares the parameter set of a processor: two relation inputs, the alimonyChild and child
 * parameters, and dotted keys for their uuid and relation fields. The change handler has an empty
 * body, so an event changes no parameter. getParameterId and getParameterIds expose the ids by key
 * and as a full list.
 */
package com.beltavia.module.core.processors;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;

import java.util.logging.Logger;

public class ProcAlimonyChildChangerNone extends AbstractProcessor {

    private static final Logger LOGGER = Logger.getLogger(ProcAlimonyChildChangerNone.class.getName());

    public static final String NAME = "alimonyChildChangerNone";

    /**
     * Dotted keys such as alimonyChild.uuid are matched as whole strings by forString, not by enum
     * name.
     */
    public enum ParamId implements IParameterId {

        relationUuid("relationUuid", Nature.INPUT),
        relationType("relationType", Nature.INPUT),
        alimonyChild("alimonyChild", Nature.BIDI),
        alimonyChildChooser("alimonyChild.chooser", Nature.INPUT),
        alimonyChildUuid("alimonyChild.uuid", Nature.BIDI_DIRECT),
        alimonyChildRelationId("alimonyChild.relationId", Nature.BIDI_DIRECT),
        alimonyChildRelationType("alimonyChild.relationType", Nature.BIDI_DIRECT),
        child("child", Nature.BIDI),
        childUuid("child.uuid", Nature.BIDI_DIRECT),
        childRelationId("child.relationId", Nature.BIDI_DIRECT);

        private final String m_value;
        private final Nature m_nature;
        private final boolean m_optional;
        private final boolean m_list;

        ParamId(final String value, final IParameterId.Nature nature, final boolean optional, final boolean list) {
            this.m_value = value;
            this.m_nature = nature;
            this.m_optional = optional;
            this.m_list = list;
        }

        ParamId(final String value, final IParameterId.Nature nature, final boolean optional) {
            this(value, nature, optional, false);
        }

        /**
         * The two-argument form makes a parameter optional only when its nature is OUTPUT; no
         * constant here is OUTPUT, so all ten are mandatory and none allows multiple entries.
         */
        ParamId(final String value, final IParameterId.Nature nature) {
            this(value, nature, nature == IParameterId.Nature.OUTPUT, false);
        }

        public static ParamId forString(final String v) {
            for (final ParamId c : ParamId.values()) {
                if (c.m_value.equals(v)) {
                    return c;
                }
            }
            throw new IllegalArgumentException("Unknown argument name: " + v);
        }

        @Override
        public IParameterId.Nature getNature() {
            return m_nature;
        }

        @Override
        public boolean isOptional() {
            return m_optional;
        }

        @Override
        public boolean allowMultipleEntries() {
            return m_list;
        }
    }

    /**
     * Empty body: a change event leaves every parameter as it is.
     */
    @Override
    protected void doProcessChange(final ISourceContext paramContext, final IDataContext context, final IDependencyEvent event) {
    }

    @Override
    protected IParameterId getParameterId(final String key) throws IllegalArgumentException {
        return ProcAlimonyChildChangerNone.ParamId.forString(key);
    }

    @Override
    protected IParameterId[] getParameterIds() {
        return ProcAlimonyChildChangerNone.ParamId.values();
    }
}
