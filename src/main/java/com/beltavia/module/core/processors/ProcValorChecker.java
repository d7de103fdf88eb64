/*
 * Reports whether a search string names a security in the Kursliste for the configured tax year.
 * setDomainContext caches the Kursliste provider and must run before any change is processed. When
 * searchString changes and enabled is true, doProcessChange reads taxYear and fetches that year's
 * list. It searches by security number, then by ISIN, and writes TRUE, FALSE or null to
 * foundInKursliste with USER propagation.
 */
package com.beltavia.module.core.processors;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.IValueParameter;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;
import com.beltavia.kl.api.IKurslisteV2;
import com.beltavia.kl.api.IKurslisteV2Provider;
import com.beltavia.kl.api.SecurityDto;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcValorChecker extends AbstractProcessor {

    private static final Logger LOGGER = LoggerFactory.getLogger(ProcValorChecker.class);

    public static final String NAME = "valorChecker";

    /**
     * Every constant uses the two-argument constructor, so every parameter is non-optional, and
     * none accepts multiple entries.
     */
    public enum ParamId implements IParameterId {
        
        searchString("searchString", IParameterId.Nature.INPUT),
        instrumentType("instrumentType", IParameterId.Nature.INPUT),
        enabled("enabled", IParameterId.Nature.INPUT),
        taxYear("taxYear", IParameterId.Nature.INPUT),
        foundInKursliste("foundInKursliste", IParameterId.Nature.OUTPUT)
        ;

        private final String m_value;
        private final Nature m_nature;
        private final boolean m_optional;

        private ParamId(String value, Nature nature) {
            this(value, nature, false);
        }

        private ParamId(String value, Nature nature, boolean optional) {
            m_value = value;
            m_nature = nature;
            m_optional = optional;
        }

        /**
         * Exact, case-sensitive match on the bound name. An unknown name such as "SearchString"
         * throws instead of returning null, and getParameterId passes that exception on.
         */
        public static ParamId forString(String v) {
            for (ParamId c : values())
                if (c.m_value.equals(v))
                    return c;
            throw new IllegalArgumentException("Unknown argument name: " + v);
        }

        @Override
        public Nature getNature() {
            return m_nature;
        }

        @Override
        public boolean isOptional() {
            return m_optional;
        }

        @Override
        public boolean allowMultipleEntries() {
            return false;
        }
    }
    
    private IKurslisteV2Provider kurslisteProvider;
    
    /**
     * The superclass runs first. The provider is then read from the user value "kurslisteV2.1",
     * and a missing entry fails here rather than on the first processed change.
     */
    @Override
    public void setDomainContext(IDomainContext context) {
        super.setDomainContext(context);
        kurslisteProvider = (IKurslisteV2Provider) context.getUserValue("kurslisteV2.1");
    
        if (kurslisteProvider == null) {
            throw new IllegalArgumentException("Context properties TAXYEAR and KURSLISTE are REQUIRED");
        }
    }    
    
    @Override
    protected IParameterId getParameterId(String key) throws IllegalArgumentException {
        return ParamId.forString(key);
    }

    @Override
    protected IParameterId[] getParameterIds() {
        return ParamId.values();
    }
    
    @Override
    protected void doProcessChange(ISourceContext sourceContext, IDataContext context, IDependencyEvent event) {
        // A null source context, or an enabled value that is null or false, leaves
        // foundInKursliste untouched.
        if ( ! (sourceContext != null
                && Boolean.TRUE.equals(getBoolean(context, ParamId.enabled)))  ) {
            return;
        }
        
        // Only a change to searchString starts the lookup. A change to taxYear alone does not
        // recompute the output.
        if (sourceContext.getParameter().getLocalId() == ParamId.searchString) {
            
            BigDecimal taxYear = getDecimal(context, ParamId.taxYear);
            // With no tax year the output is reset to null, so no earlier result remains.
            if (taxYear == null) {
                getValueParam(ParamId.foundInKursliste).updateValue(context, null, Propagation.USER);
                return;
            }
        
            LOGGER.debug("Processing: getting Kursliste for Year {}", taxYear);
            
            // intValue drops any fraction, so 2023.0 requests year 2023. A year without a list
            // throws instead of reporting FALSE.
            IKurslisteV2 kursliste = kurslisteProvider.getForYear(taxYear.intValue());            
            if (kursliste == null) {
                throw new IllegalArgumentException("No Kursliste for year " + taxYear);
            }
            
            IValueParameter paramFound = getValueParam(ParamId.foundInKursliste);
            
            String searchStr = getString(context, ParamId.searchString);
            if (StringUtils.isNotBlank(searchStr)) {
            
                // look up by security number first, then by ISIN
                List<SecurityDto> result = kursliste.findSecurityByNumber(searchStr);
                // The number search is called on isEmpty directly, so it must return an empty
                // list, not null. The ISIN search runs only when the number search finds nothing.
                if (result.isEmpty()) {
                    result = kursliste.findSecurityByISIN(searchStr);
                }

                if (! result.isEmpty()) {
                    paramFound.updateValue(context, Boolean.TRUE, Propagation.USER);;
                } else {
                    paramFound.updateValue(context, Boolean.FALSE, Propagation.USER);;
                }
            
            } else {
                // A null or blank search string gives null. So null means nothing was searched,
                // while FALSE means a search found no match.
                paramFound.updateValue(context, null, Propagation.USER);;
            }
        }
    }
}
