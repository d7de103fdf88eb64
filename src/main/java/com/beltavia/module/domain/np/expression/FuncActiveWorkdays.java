/*
 * Counts days inside the tax period of the globals interface, given start and end dates as lists
 * or single values, and leaves the counting itself to DatePeriod. evalImpl reads the period bounds
 * from the globals bridge and converts the start and end arguments to arrays. It then passes the
 * optional active flag and the day bases through unchanged. isRelevantInterfaceEvent marks only
 * changes to the period bounds as relevant.
 */
package com.beltavia.module.domain.np.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.InterfaceEvent;
import com.beltavia.core.util.DatePeriod;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncActiveWorkdays extends AbstractBridgeFunction {

        private static final Logger LOGGER = LoggerFactory.getLogger(FuncActiveWorkdays.class);
        public static final String NAME = "activeWorkdays";

        /**
         * Turns an argument into a Date array: a List becomes one element per entry, in list
         * order, and any other value becomes a one-element array. A null argument gives a
         * one-element array holding null. A non-Date entry throws ClassCastException.
         */
        private Date[] convert(
                        Object o) {
                Date[] result;
                if (o instanceof List<?>) {
                        List<?> dates = (List<?>) o;
                        result = new Date[dates.size()];
                        for (int i = 0; i < result.length; i++) {
                                result[i] = (Date) dates.get(i);
                        }
                } else {
                        result = new Date[1];
                        result[0] = (Date) o;
                }
                return result;
        }

        @Override
        protected final Object evalImpl(IDataContext context) {

                IUtcTaxGlobalsNp globals = createGlobalsBridge(context);

                // Arguments 1 and 2 are converted independently, so their array lengths are not
                // matched here; pairing starts with ends is left to DatePeriod.days.
                Date[] starts = convert(getParam(1).eval(context));
                Date[] ends = convert(getParam(2).eval(context));

                // Without a fourth argument the flag defaults to true. When the argument is
                // present, only Boolean.TRUE counts as true, so null or any other value means
                // false.
                boolean active = this.getParamCount() > 3 ? Boolean.TRUE.equals(getParam(3).eval(context)) : true;

                // Day bases that are not given stay null and are handed to DatePeriod as null.
                BigDecimal daysInYear = this.getParamCount() > 4 ? (BigDecimal) getParam(4).eval(context) : null;

                BigDecimal daysInMonth = this.getParamCount() > 5 ? (BigDecimal) getParam(5).eval(context) : null;

                DatePeriod utils = new DatePeriod(daysInYear, daysInMonth);

                return utils.days(globals.getPeriodFrom(), globals.getPeriodTo(), starts, ends, active);
        }

        @Override
        public String getFunctionName() {

                return NAME;
        }

        @Override
        public String usage() {

                return NAME + "(globalsIntf, starts, ends [, active [, daysInYear [, daysInMonth]]])";
        }

        @Override
        public int getMandatoryParams() {

                return 3;
        }

        @Override
        public int getMaxParams() {

                return 6;
        }

        @Override
        protected boolean isRelevantInterfaceEvent(
                        IDataContext context,
                        InterfaceEvent event) {

                // Only PeriodFrom and PeriodTo matter, because the period bounds are the only
                // globals values evalImpl reads.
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
}
