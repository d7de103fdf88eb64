/*
 * Expression function base that takes a tax year and a numeric id string and returns the first
 * addressable entry a subclass finds for that id. It first looks up the tax rates for that year
 * from the tax data provider stored in the domain context. It then walks every module's data in
 * turn. setDomainContext must run before evaluation to supply the provider; without one, every
 * evaluation yields null. Subclasses only decide how an id is found inside one module's data.
 */
package com.beltavia.module.domain.ch.impl;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IAddressable;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITaxRates;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Basis für Postleitzahl, Ortschaft Code und so weiter
 */
abstract class AbstractAddressableFunction extends AbstractFunction {

    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractAddressableFunction.class.getName());

    private ITaxDataProvider m_taxdataProv;

    /**
     * Exactly two parameters are required and allowed: the tax year first, the id second.
     */
    @Override
    protected int getMandatoryParams() {
        return 2;
    }

    @Override
    protected int getMaxParams() {
        return 2;
    }

    @Override
    protected Object evalImpl(IDataContext context) {
        // The casts expect parameter 0 to evaluate to a BigDecimal and parameter 1 to a String;
        // any other type raises a ClassCastException.
        final BigDecimal taxYear = (BigDecimal) getParam(0).eval(context);
        final String municipalityId = (String) getParam(1).eval(context);
        // A missing provider, year or id gives null rather than an error.
        if (m_taxdataProv != null && taxYear != null && municipalityId != null) {
            ITaxRates taxRates = m_taxdataProv.getTaxData(taxYear.intValue());
            if (taxRates == null) {
                return null;
            }
            try {
                // The id must parse as a decimal int, e.g. "261" becomes 261. A value such as "ZH"
                // throws NumberFormatException, which is caught below, so the result is null.
                final int id = Integer.parseInt(municipalityId);
                // check all modules for municipality
                for (Module m : Module.values()) {
                    final IModuleData data = taxRates.getModuleData(m);
                    if (data != null) {
                        IAddressable addressable = getAddressable(data, id);
                        if (addressable != null) {
                            return addressable;
                        }
                    }
                }
            } catch (NumberFormatException e) {
                // illegal id
            }
        }
        return null;
    }

    /**
     * Subclass hook returning the entry for id within one module's data, or null if that module
     * has none; evalImpl only passes non-null data.
     */
    protected abstract IAddressable getAddressable(IModuleData moduleData, int id);

    @Override
    public void setDomainContext(IDomainContext context, IParentEntity origin) {
        // The provider is read under the key "taxDataProvider", which DomainFragmentProviderCH
        // registers. A value of another type is ignored, and the error is logged only while the
        // field is still null.
        final Object value = context.getUserValue("taxDataProvider");
        if (value instanceof ITaxDataProvider) {
            m_taxdataProv = (ITaxDataProvider) value;
        }
        if (m_taxdataProv == null) {
            LOGGER.error("Failed to obtain ITaxDataProvider.");
        }
    }

}
