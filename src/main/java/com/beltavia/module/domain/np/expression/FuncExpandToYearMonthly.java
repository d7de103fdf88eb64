/*
 * Scales a value up to a full-year figure on a monthly basis. It reads the tax year and period
 * bounds from the globals interface that the first argument references. It then divides the value
 * by a reduction factor that DateUtils builds from the period. setDomainContext requires a tax
 * data provider, and setParameters caches the globals reference and implementation; both must run
 * before evalImpl. A missing value or tax year yields null.
 */
package com.beltavia.module.domain.np.expression;

import com.beltavia.core.datamodel.IScopeId;
import com.beltavia.core.domain.IDomainContext;
import com.beltavia.core.domain.IDomainInterfaceImplementation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.expression.IEntityReference;
import com.beltavia.core.domain.expression.IExpression;
import com.beltavia.core.domain.expression.IParentEntity;
import com.beltavia.core.domain.expression.impl.AbstractFunction;
import com.beltavia.core.util.BigMathUtils;
import com.beltavia.module.domain.np.util.DateUtils;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;
import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hochrechnung auf Monatsbasis
 */
public class FuncExpandToYearMonthly extends AbstractFunction {

        private static final Logger LOGGER = LoggerFactory.getLogger(FuncExpandToYearMonthly.class);
        public static final String NAME = "expandToYearMonthly";

        private ITaxDataProvider m_taxDataProvider;

        /**
         * Set from argument 0 by setParameters and used by evalImpl to read globals items within
         * the globals scope.
         */
        private IEntityReference m_globalsRef;
        private IDomainInterfaceImplementation m_globalsImpl;

        @Override
        public String getFunctionName() {

                return NAME;
        }

        @Override
        public String usage() {

                return getFunctionName() + "(globals, value [, canton])";
        }

        @Override
        public void setDomainContext(
                        IDomainContext context,
                        IParentEntity origin) {
                super.setDomainContext(context, origin);

                Object taxDataProvider = context.getUserValue("taxDataProvider");
                // A missing or wrongly typed provider, including null, stops setup with
                // IllegalStateException.
                if (! (taxDataProvider instanceof ITaxDataProvider)) {
                        throw new IllegalStateException("taxDataProvider is missing");
                }
                m_taxDataProvider = (ITaxDataProvider) taxDataProvider;
        }

        @Override
        public void setParameters(
                        IExpression... _parameters)
                                        throws IllegalArgumentException {
                super.setParameters(_parameters);
                try {
                        // A first argument that is not an entity reference to an interface
                        // implementation fails the cast. It is reported as
                        // IllegalArgumentException when the expression is built.
                        m_globalsRef = (IEntityReference) getParam(0);
                        m_globalsImpl = (IDomainInterfaceImplementation) m_globalsRef.getEntity();
                } catch (ClassCastException ex) {
                        throw new IllegalArgumentException("First param must be reference to globals interface");
                }
        }

        @Override
        protected final Object evalImpl(
                        IDataContext context) {

                // A null value returns early, before any globals item is read.
                BigDecimal value = (BigDecimal) getParam(1).eval(context);
                if (value == null) {
                        return null;
                }

                // The first scope id resolved for the reference is used. The globals items are
                // then read in a context derived for that scope rather than in the caller's
                // context.
                IScopeId globalsScopeId = m_globalsRef.evalScopeIds(context).get(0);
                IDataContext globalsCtx = context.derive(globalsScopeId);

                BigDecimal taxYear = (BigDecimal) m_globalsImpl.getItemValue(IUtcTaxGlobalsNp.GlobalsId.TaxYear.getKey(),
                                globalsCtx);
                // A missing tax year yields null before the module type or the period bounds are
                // read.
                if (taxYear == null) {
                        return null;
                }

                String moduleType = (String) m_globalsImpl.getItemValue(IUtcTaxGlobalsNp.GlobalsId.ModuleType.getKey(),
                                globalsCtx);
                Date periodFrom = (Date) m_globalsImpl.getItemValue(IUtcTaxGlobalsNp.GlobalsId.PeriodFrom.getKey(),
                                globalsCtx);
                Date periodTo = (Date) m_globalsImpl.getItemValue(IUtcTaxGlobalsNp.GlobalsId.PeriodTo.getKey(),
                                globalsCtx);

                // BE keeps the module type from the globals
                if (getParamCount() > 2 && !moduleType.equals("BE")) {
                        moduleType = (String) getParam(2).eval(context);
                }

                // The factor is computed from the two period bounds alone, and the value is
                // divided by it. With a factor of 0.25, for example, a value of 3000 becomes
                // 12000.
                BigDecimal reductionFactor = DateUtils.taxMonthsReductionFactor(periodFrom, periodTo);
                return BigMathUtils.divide(value, reductionFactor);
        }

        @Override
        protected int getMandatoryParams() {

                return 2;
        }

        @Override
        protected int getMaxParams() {

                return 3;
        }
}
