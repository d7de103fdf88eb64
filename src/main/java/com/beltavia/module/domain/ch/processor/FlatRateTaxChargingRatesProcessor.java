/*
 * Derives the flat-rate tax charging outputs from a security's country, type and subtype inputs.
 * On a change it builds a rate query and publishes its query string as enumeration instructions on
 * the rates parameter. Only when those instructions changed does it look up a default rate, store
 * that rate's name as the rates value, set ratesActive and, if requested, ratesSelected. ParamId
 * maps the external parameter names to constants for the base processor.
 */
package com.beltavia.module.domain.ch.processor;

import com.beltavia.core.domain.Propagation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.IDependencyEvent;
import com.beltavia.core.domain.processor.IParameterId;
import com.beltavia.core.domain.processor.ISourceContext;
import com.beltavia.core.domain.processor.IValueParameter;
import com.beltavia.core.domain.processor.impl.AbstractProcessor;
import com.beltavia.module.domain.ch.util.da.DA_CountryTaxRates;
import com.beltavia.module.domain.ch.util.da.DA_TaxRate;
import com.beltavia.module.domain.ch.util.da.DA_TaxRatesHelper;
import com.beltavia.module.domain.ch.util.da.TaxChargingRateHelper;

import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FlatRateTaxChargingRatesProcessor extends AbstractProcessor {
    private final static Logger LOGGER = LoggerFactory.getLogger(FlatRateTaxChargingRatesProcessor.class);

    public static final String NAME = "flatRateTaxChargingRates";

    /**
     * All seven parameters are mandatory and single-valued, because isOptional and
     * allowMultipleEntries return false for every constant.
     */
    public enum ParamId implements IParameterId {
	countryCode("countryCode", Nature.INPUT),
	securityType("securityType", Nature.INPUT),
	securitySubtype("securitySubtype", Nature.INPUT),
	autoSelectDefaultRate("autoSelectDefaultRate", Nature.INPUT),

	ratesActive("ratesActive", Nature.OUTPUT),
	ratesSelected("ratesSelected", Nature.OUTPUT_DIRECT),
	rates("rates", Nature.OUTPUT_DIRECT);

	private final String m_value;
	private final Nature m_nature;

	private ParamId(String value, Nature nature) {
	    m_value = value;
	    m_nature = nature;
	}

	/**
	 * Searches by the external name, so an unknown name such as "rate" throws instead of returning
	 * null.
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
	    return false;
	}

	@Override
	public boolean allowMultipleEntries() {
	    return false;
	}
    }

    @Override
    protected void doProcessChange(ISourceContext sourceContext, IDataContext context, IDependencyEvent event) {
	// A null source context leaves every output as it was.
	if (sourceContext == null) {
	    return;
	}

	final DA_TaxRatesHelper.DA_TaxRatesQueryParam query = createQueryParam(context);
	// An empty query is published as null instead of as its query string.
	String queryString = query.isEmpty() ? null : query.getQueryString();

	IValueParameter ratesParam = getParameter(ParamId.rates).asValueParameter();
	// The instructions go under the extra key on the rates parameter, kept apart from the main
	// rates value that is set further down.
	boolean updated = ratesParam.updateValue(context, IAdditionalValueKeys.ENUMERATION_INSTRUCTIONS_KEY,
		queryString,
		Propagation.MODEL);

	/*
	 * update the rates only, when the instructions have been changed.
	 */
	if (updated) {
	    DA_TaxRate defaultRate = null;
	    boolean isTypeForAnlagefonds = false;
	    if (query != null) {
		DA_TaxRate.TaxRateSubType subtype = null;
		Set<DA_TaxRate.TaxRateSubType> specificSubTypes = query.getSpecificSubTypes();
		// A subtype narrows the default-rate lookup only when exactly one specific subtype exists.
		// With no subtypes, or with several, null is passed.
		if (specificSubTypes != null && specificSubTypes.size() == 1) {
		    subtype = specificSubTypes.iterator().next();
		}
		defaultRate = DA_TaxRatesHelper.getDefaultTaxRate(query.getCountryCode(), query.getType(), subtype,
			query.getValidFor());
		// Remembered so that TaxRateForAnlagefonds queries are never auto-selected, even when they
		// have a default rate.
		isTypeForAnlagefonds = query.getType() == DA_CountryTaxRates.DA_TaxRateType.TaxRateForAnlagefonds;

	    }

	    // The rates value becomes the enum name of the default rate, or null when no default was
	    // found.
	    ratesParam.updateValue(context, defaultRate != null ? defaultRate.getRate().name() : null,
		    Propagation.MODEL);

	    // True exactly when a default rate was found, so a lookup that finds nothing switches the
	    // rates off.
	    Boolean ratesActive = Boolean.valueOf(defaultRate != null);
	    update(context, ParamId.ratesActive, ratesActive);

	    // Auto-selection happens only when the input is exactly TRUE, so null counts as off.
	    // ratesSelected then mirrors ratesActive, except for TaxRateForAnlagefonds queries, where
	    // it is FALSE.
	    if (Boolean.TRUE.equals(getBoolean(context, ParamId.autoSelectDefaultRate))) {
		update(context, ParamId.ratesSelected, isTypeForAnlagefonds ? Boolean.FALSE : ratesActive);
	    }
	}
    }

    private DA_TaxRatesHelper.DA_TaxRatesQueryParam createQueryParam(IDataContext context) {
	final String countryCode = getString(context, ParamId.countryCode);
	final String type = getString(context, ParamId.securityType);
	final String subtype = getString(context, ParamId.securitySubtype);

	// The helper turns the three raw strings into the query, including the case where the query
	// ends up empty.
	return TaxChargingRateHelper.createQueryParam(countryCode, type, subtype);
    }

    @Override
    protected IParameterId getParameterId(String key) throws IllegalArgumentException {
	return ParamId.forString(key);
    }

    @Override
    protected IParameterId[] getParameterIds() {
	return ParamId.values();
    }
}
