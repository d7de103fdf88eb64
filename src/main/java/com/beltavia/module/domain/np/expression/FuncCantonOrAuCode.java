/*
 * Returns a canton or foreign-country code unchanged when it names a Module constant other than
 * FL, and returns "AU" for any other code. Null or blank input yields null. The constructor fills
 * a static set of accepted names, and evalImpl checks the input against it.
 */
package com.beltavia.module.domain.np.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.tax.components.interfaces.Module;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncCantonOrAuCode extends AbstractFunction {

        private static final Logger LOGGER = LoggerFactory.getLogger(FuncCantonOrAuCode.class);
        public static final String NAME = "cantonOrAuCode";
        /**
         * Shared by all instances. Each construction adds the same names again, and the set
         * ignores them as duplicates.
         */
        private static final Set<String> m_cantonCodes = new HashSet<String>();

        public FuncCantonOrAuCode() {

                for (Module m : Module.values()) {
                        // FL is left out of the set, so an input of "FL" maps to "AU".
                        if (m == Module.FL) {
                                continue;
                        }
                        m_cantonCodes.add(m.name());
                }
        }

        @Override
        public String getFunctionName() {

                return NAME;
        }

        @Override
        public String usage() {

                return NAME + "(cantonOrForeignCountryCode)";
        }

        @Override
        protected final Object evalImpl(IDataContext context) {

                String cantonOrForeignCountryCode = (String) getParam(0).eval(context);
                // Whitespace-only input counts as empty. The lookup below uses the untrimmed
                // string, so a code with surrounding spaces is never found and maps to "AU".
                if (cantonOrForeignCountryCode == null || cantonOrForeignCountryCode.trim().length() == 0) {
                        return null;
                }

                // Matching is exact and case-sensitive against the enum constant names.
                return m_cantonCodes.contains(cantonOrForeignCountryCode) ? cantonOrForeignCountryCode : "AU";
        }

        @Override
        protected int getMandatoryParams() {

                return 1;
        }

        @Override
        protected int getMaxParams() {

                return 1;
        }
}
