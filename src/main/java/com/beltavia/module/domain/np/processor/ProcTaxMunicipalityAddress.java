/*
 * Fills four address output lines for a tax municipality, found from the tax year, canton, city
 * and zip inputs. setDomainContext takes the tax data provider from the domain context, and the
 * lookup needs it. doProcessChange runs updateAddress4 on a value change of any input, or when it
 * is called with no source context, but only when the address parameter has at least four
 * occurrences. updateAddress4 asks getTaxMunicipality for a match and writes its lines into
 * occurrences 0 to 3. If no municipality is found, or any step throws, it sets every address
 * occurrence to null.
 */
package com.beltavia.module.domain.np.processor;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.ChangeEvent;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;
import com.beltavia.core.util.StringUtils;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IVGemeinde;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProcTaxMunicipalityAddress extends AbstractProcessor {

    private static final Logger LOGGER = LoggerFactory.getLogger(ProcTaxMunicipalityAddress.class);

    public static final String NAME = "taxMunicipalityAddress";

    /**
     * The address parameter is optional and takes multiple entries, one per output line; the four
     * inputs are required single values.
     */
    public enum ParamId implements IParameterId {
        taxYear("taxYear", Nature.INPUT),
        canton("canton", Nature.INPUT),
        city("city", Nature.INPUT),
        zip("zip", Nature.INPUT),
        address("address", Nature.OUTPUT, true, true);

        private final String m_value;
        private final Nature m_nature;
        private final boolean m_optional;
        private final boolean m_list;

        ParamId(String value, Nature nature, boolean optional, boolean list) {
            m_value = value;
            m_nature = nature;
            m_optional = optional;
            m_list = list;
        }

        ParamId(String value, Nature nature, boolean optional) {
            this(value, nature, optional, false);
        }

        ParamId(String value, Nature nature) {
            // The two-argument form makes a parameter optional exactly when it is an output, and
            // never a list.
            this(value, nature, nature == Nature.OUTPUT, false);
        }

        /**
         * Keys must match exactly, including case; an unknown key throws IllegalArgumentException
         * instead of returning null.
         */
        public static ParamId forString(String v) {
            for (ParamId c : values()) {
                if (c.m_value.equals(v)) {
                    return c;
                }
            }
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
            return m_list;
        }
    }

    /**
     * Null when the domain context holds no value under "taxDataProvider"; getTaxMunicipality then
     * finds nothing, so the address is cleared.
     */
    private ITaxDataProvider m_taxDataProvider;

    @Override
    public void setDomainContext(IDomainContext context) {
        super.setDomainContext(context);
        // Read again on every setDomainContext call, so the provider always comes from the latest
        // context.
        m_taxDataProvider = (ITaxDataProvider) context.getUserValue("taxDataProvider");
    }

    private void updateAddress4(ISourceContext paramContext, IDataContext context) {
        try {
            // If the canton text is not the name of a Module constant, valueOf throws; the catch
            // below logs it and the address is cleared.
            int taxYear = getDecimal(context, ParamId.taxYear).intValue();
            Module canton = Module.valueOf(getString(context, ParamId.canton));
            String city = getString(context, ParamId.city);
            String zip = getString(context, ParamId.zip);

            IVGemeinde munip = getTaxMunicipality(taxYear, canton, zip, city);
            if (munip != null) {
                // Occurrences 0 to 3 each get one line: two address lines, the street, then postal
                // code and name joined by implode with a single space.
                getValueParamOccurrence(ParamId.address, 0).updateValue(context, munip.getAnschrift1(), Propagation.MODEL);
                getValueParamOccurrence(ParamId.address, 1).updateValue(context, munip.getAnschrift2(), Propagation.MODEL);
                getValueParamOccurrence(ParamId.address, 2).updateValue(context, munip.getStrasse(), Propagation.MODEL);
                getValueParamOccurrence(ParamId.address, 3).updateValue(context, StringUtils.implode(" ", munip.getPlz(), munip
                        .getName()), Propagation.MODEL);
                // Returning here skips the clearing loop, which runs only when no municipality was
                // found or an exception was caught.
                return;
            }
        } catch (Throwable e) {
            LOGGER.warn("Unexpected", e);
        }

        // Clears every occurrence, not only the first four, so no output keeps an address from an
        // earlier match.
        for (int i = 0; i < getOccurrenceCount(ParamId.address); i++) {
            getValueParamOccurrence(ParamId.address, i).updateValue(context, null, Propagation.MODEL);
        }
    }

    /**
     * Scans the canton's municipality list for the year in order and returns the first match. If
     * two municipalities share a name and no zip is given, the one listed first wins.
     */
    private IVGemeinde getTaxMunicipality(int taxYear, Module canton, String zip, String city) {
        // Without a provider or a city, no lookup is made and null is returned.
        if (m_taxDataProvider != null && city != null) {
            List<IVGemeinde> munips = m_taxDataProvider.getTaxData(taxYear).getModuleData(canton)
                    .getVGemeinden().getVGemeinden();
            for (IVGemeinde munip : munips) {
                if (munip.getName().equalsIgnoreCase(city)) {
                    // A null zip accepts the first name match; otherwise the postal code must
                    // equal the zip exactly, with case.
                    if (zip == null || munip.getPlz().equals(zip)) {
                        return munip;
                    }
                }
            }
        }
        return null;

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
    protected void doProcessChange(ISourceContext paramContext, IDataContext context, IDependencyEvent event) {

        if (paramContext != null) {
            // The cast assumes the triggering parameter's local id is one of this processor's
            // ParamId values.
            switch ((ParamId) paramContext.getParameter().getLocalId()) {
            case taxYear:
            case canton:
            case city:
            case zip:
                // Only value changes of an input trigger a recompute; other change kinds, and
                // changes to the address output, are ignored.
                if (event instanceof ChangeEvent) {
                    ChangeEvent changeEvent = (ChangeEvent) event;
                    if (changeEvent.isWhat(ChangeEvent.What.VALUE)) {
                        // the address needs at least four output lines
                        switch (getOccurrenceCount(ParamId.address)) {
                        // With fewer than four occurrences nothing is written or cleared, so the
                        // outputs keep their old values.
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            break;
                        default:
                            updateAddress4(paramContext, context);
                            break;
                        }

                    }
                }
                break;
            default:
                break;
            }
        } else {
            // With no source context the address is recomputed whatever changed, under the same
            // four-occurrence guard.
            switch (getOccurrenceCount(ParamId.address)) {
            case 0:
            case 1:
            case 2:
            case 3:
                break;
            default:
                updateAddress4(paramContext, context);
                break;
            }
        }

    }
}
