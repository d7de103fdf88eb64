/*
 * Checks a date argument against the globals' PeriodFrom and PeriodTo, counting both ends as
 * inside, and returns null when either bound or the date is missing. isRelevantInterfaceEvent
 * marks only changes to those two bounds as relevant.
 */
package com.beltavia.module.domain.np.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.InterfaceEvent;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Check if a date is inside the tax period (PeriodFrom - PeriodTo)
 */
public class FuncDateInsideTaxPeriod extends AbstractBridgeFunction {

        private static final Logger LOGGER = LoggerFactory.getLogger(FuncDateInsideTaxPeriod.class);
        public static final String NAME = "dateInsideTaxPeriod";

        @Override
        public String getFunctionName() {

                return NAME;
        }

        @Override
        public String usage() {

                return getFunctionName() + "(globals, date)";
        }

        @Override
        protected Object evalImpl(
                        IDataContext context) {
                IUtcTaxGlobalsNp globals = createGlobalsBridge(context);

                // Missing bounds give null rather than false, so a result of false always means a
                // known period that the date falls outside.
                if (globals.getPeriodFrom() == null || globals.getPeriodTo() == null) {
                        return null;
                }

                // The date argument is evaluated only after the bounds check, so it is never
                // evaluated while the period is incomplete.
                Date date = (Date) getParam(1).eval(context);
                if (date == null) {
                        return null;
                }

                return isDateInRange(date, globals.getPeriodFrom(), globals.getPeriodTo());
        }

        /**
         * Compares full Date instants, so a date on the last day but later than the PeriodTo
         * instant counts as outside. For example, with PeriodTo at midnight, any later time on
         * that day returns false. Returns false when any argument is null.
         */
        protected boolean isDateInRange(
                        Date date,
                        Date from,
                        Date to) {
                return date != null && from != null && to != null && date.compareTo(from) >= 0
                                && date.compareTo(to) <= 0;
        }

        @Override
        protected boolean isRelevantInterfaceEvent(
                        IDataContext context,
                        InterfaceEvent event) {

                // Only the two period bounds can change the result, so only events for them are
                // relevant.
                IUtcId id = getUtcId(event.getInterfaceName(), event.getItemName());
                if (id instanceof IUtcTaxGlobalsNp.GlobalsId) {
                        switch ((IUtcTaxGlobalsNp.GlobalsId) id) {
                        case PeriodFrom:
                        case PeriodTo:
                                return true;
                        default:
                                return false;
                        }
                }
                return false;
        }

        @Override
        protected int getMandatoryParams() {

                return 2;
        }

        @Override
        protected int getMaxParams() {

                return 2;
        }
}
