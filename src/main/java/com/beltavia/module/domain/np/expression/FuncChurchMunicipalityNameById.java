/*
 * Looks up the name of a church municipality by tax year, canton code and numeric id. The lookup
 * walks from the year's tax rates to the canton's module data and on to its church municipality
 * provider. setDomainContext must run first, because it captures the tax data provider that
 * evalImpl uses. Missing or unusable input, an unknown id and any failure during the lookup all
 * yield null rather than an error.
 */
package com.beltavia.module.domain.np.expression;

import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.core.util.StringTools;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.IKGemeinde;
import com.beltavia.tax.data.IKGemeindeProvider;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITaxRates;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncChurchMunicipalityNameById extends AbstractFunction {
        private static final Logger LOGGER = LoggerFactory.getLogger(FuncChurchMunicipalityNameById.class);

        public static final String NAME = "churchMunicipalityNameById";

        /**
         * Null until setDomainContext runs.
         */
        private ITaxDataProvider m_taxDataProvider;

        @Override
        public String getFunctionName() {

                return NAME;
        }

        @Override
        public String usage() {

                return getFunctionName() + "(taxYear, canton, churchMunicipalityId)";
        }

        @Override
        public void setDomainContext(
                        IDomainContext context,
                        IParentEntity origin) {
                super.setDomainContext(context, origin);

                Object taxDataProvider = context.getUserValue("taxDataProvider");
                // A null user value also fails this check, so setup stops with
                // IllegalStateException instead of failing later during evaluation.
                if (! (taxDataProvider instanceof ITaxDataProvider)) {
                        throw new IllegalStateException("taxDataProvider is missing");
                }
                m_taxDataProvider = (ITaxDataProvider) taxDataProvider;
        }

        @Override
        protected Object evalImpl(
                        IDataContext context) {
                // All three arguments are cast directly, so a value of another type throws
                // ClassCastException here, outside the try block below.
                BigDecimal taxYear = (BigDecimal) getParam(0).eval(context);
                String cantonCode = (String) getParam(1).eval(context);
                String churchMunicipalityIdString = (String) getParam(2).eval(context);

                if (taxYear == null) {
                        return null;
                }

                // An "AU" code, in any letter case, returns null before any lookup, just like an
                // empty canton code.
                if (StringTools.isStringEmpty(cantonCode) || "AU".equalsIgnoreCase(cantonCode)) {
                        return null;
                }

                if (StringTools.isStringEmpty(churchMunicipalityIdString)) {
                        return null;
                }

                try {
                        // The canton code is upper-cased to match the Module constant names. An
                        // unknown name throws IllegalArgumentException, which the catch block
                        // below handles.
                        Module module = Module.valueOf(cantonCode.toUpperCase());
                        // An id that is not numeric, such as "12a", throws NumberFormatException,
                        // which is caught and logged.
                        int churchMunicipalityId = Integer.parseInt(churchMunicipalityIdString);
                        // The year is truncated to an int, so a fractional year value loses its
                        // fraction before the lookup.
                        ITaxRates taxRates = m_taxDataProvider.getTaxData(taxYear.intValue());
                        IModuleData moduleData = taxRates.getModuleData(module);
                        IKGemeindeProvider kGemeindeProvider = moduleData.getKGemeinden();
                        IKGemeinde kGemeinde = kGemeindeProvider.getKGemeinde(churchMunicipalityId);
                        if (kGemeinde == null) {
                                return null;
                        }

                        return kGemeinde.getName();
                } catch (Exception e) {
                        LOGGER.warn("churchMunicipalityNameById failed", e);
                        return null;
                }

        }

        @Override
        protected int getMandatoryParams() {

                return 3;
        }

        @Override
        protected int getMaxParams() {

                return 3;
        }
}
