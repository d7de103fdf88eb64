/*
 * Maps a municipality id to its tax municipality for one canton and tax year. setDomainContext
 * fetches the tax data provider from the domain context. doProcessChange then loads that year's
 * tax rates, picks the module data for the canton and looks up the W municipality entry by the
 * numeric id. It follows that entry's V municipality id into the V table and writes the V entry's
 * id to taxMunicipalityId. Any missing input, missing data or non-numeric id ends processing
 * without writing, so a previously written output is left as it was.
 */
package com.beltavia.module.domain.np.impl;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.IWGemeinde;

import java.math.BigDecimal;

/**
 * implementation of the processor 'taxMunicipalitySync'
 *
 */
public class ProcTaxMunicipalitySync extends AbstractProcessor
{
    /**
     * constant to be used to get a reference to an instance of this
     */
    public static final String NAME = "taxMunicipalitySync";

    /**
     * Null until setDomainContext runs; while it is null, doProcessChange does nothing.
     */
    private ITaxDataProvider m_taxDataProvider;

    /**
     * parameter ids used by this processor
     */
    protected enum ParamId implements IParameterId
    {
        /**
         * These use the two-argument constructor, so optional is true only for Nature.OUTPUT. None
         * of the four uses that nature, so all are required and none takes multiple entries.
         */
        MunicipalityId ("municipalityId", Nature.INPUT),
        TaxYear ("taxYear", Nature.INPUT),
        TaxMunicipalityCanton ("canton", Nature.INPUT),
        TaxMunicipalityId ("taxMunicipalityId", Nature.OUTPUT_DIRECT);

        private final String m_value;
        private final Nature m_nature;
        private final boolean m_optional;
        private final boolean m_list;


        private ParamId (String value, Nature nature, boolean optional, boolean list)
        {
            m_value = value;
            m_nature = nature;
            m_optional = optional;
            m_list = list;
        }

        private ParamId (String value, Nature nature, boolean optional)
        {
            this (value, nature, optional, false);
        }

        private ParamId (String value, Nature nature)
        {
            // Example: Nature.INPUT gives optional false and list false, while Nature.OUTPUT would
            // give optional true.
            this (value, nature, nature == Nature.OUTPUT);
        }

        /**
         * Matches the configured name exactly and case-sensitively; an unknown name throws
         * IllegalArgumentException, which getParameterId passes on.
         */
        public static ParamId forString (String v)
        {
            for (ParamId c : values()) {
                if (c.m_value.equals (v)) {
                    return c;
                }
            }
            throw new IllegalArgumentException ("Unknown argument name: " + v);
        }

        @Override
        public Nature getNature()
        {
            return m_nature;
        }

        @Override
        public boolean isOptional()
        {
            return m_optional;
        }

        @Override
        public boolean allowMultipleEntries()
        {
            return m_list;
        }

    }

    @Override
    protected void doProcessChange(ISourceContext sourceContext, IDataContext context, IDependencyEvent event)
    {
        // no taxData or no source context -> do nothing
        if (m_taxDataProvider == null || sourceContext == null)
        {
            // nothing to do
            return;
        }

        String municipalityId = getString(context, ParamId.MunicipalityId);
        BigDecimal taxYear = getDecimal(context, ParamId.TaxYear);
        String canton = getString(context, ParamId.TaxMunicipalityCanton);
        if (municipalityId == null || taxYear == null || canton == null)
        {
            // nothing can be assigned
            return;
        }

        // intValue drops any fraction, so a tax year of 2023.5 looks up the data for 2023.
        ITaxRates taxRates = m_taxDataProvider.getTaxData(taxYear.intValue());

        Module module = Module.fromString(canton);

        if (taxRates == null || module == null)
        {
            return;
        }

        IModuleData data = taxRates.getModuleData(module);
        if (data == null || data.getWGemeinden() == null || data.getVGemeinden() == null)
        {
            return;
        }

        try
        {
            // The municipality id arrives as a string. "0261" parses to 261, while "26a" throws
            // and is ignored below.
            int wgemId = Integer.parseInt(municipalityId);
            IWGemeinde wGemeinde = data.getWGemeinden().getWGemeinde(wgemId);
            if (wGemeinde != null)
            {
                // The W municipality only carries a reference; the id that gets written comes from
                // the V municipality it points to.
                IVGemeinde vGemeinde = data.getVGemeinden().getVGemeinde(wGemeinde.getVGemeindeId());
                if (vGemeinde != null)
                {
                    update(context, ParamId.TaxMunicipalityId, vGemeinde.getId());
                }
            }

        }
        catch (NumberFormatException e)
        {
            // ignore, not a valid municipality id to find data for
        }

    }


    @Override
    protected IParameterId getParameterId(String key) throws IllegalArgumentException
    {
        return ParamId.forString (key);
    }


    @Override
    protected IParameterId[] getParameterIds()
    {
        return ParamId.values();
    }

    @Override
    public void setDomainContext(IDomainContext context)
    {
        super.setDomainContext(context);

        // The cast requires the user value "taxDataProvider" to implement ITaxDataProvider; if the
        // lookup yields null, the processor stays inactive.
        m_taxDataProvider = (ITaxDataProvider)context.getUserValue("taxDataProvider");
    }

}
