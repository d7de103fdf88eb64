/*
 * Turns a value into an annual amount by dividing it by a reduction factor that DateUtils computes
 * from the period-from and period-to dates of a globals interface entity. setDomainContext must
 * first find an ITaxDataProvider among the context's user values. setParameters then binds the
 * first parameter as the reference to that globals entity. evalImpl resolves the reference's first
 * scope id, reads the globals items in a context derived for that scope, and divides the evaluated
 * second parameter by the factor. It returns null when the value or the tax year is missing.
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
 * Represents expandToYearMonthlyFirstCounts(globals, value [, canton]) expression: expands a period value to an annual
 * amount using the tax months reduction factor of the globals period.
 */
public class FuncExpandToYearMonthlyFirstCounts extends AbstractFunction {
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncExpandToYearMonthlyFirstCounts.class);

	public final static String NAME = "expandToYearMonthlyFirstCounts";

	/**
	 * Taken from the "taxDataProvider" user value in setDomainContext.
	 */
	private ITaxDataProvider m_taxDataProvider;

	/**
	 * Reference from the first parameter; evalImpl uses it to find the scope whose globals items
	 * are read.
	 */
	private IEntityReference m_globalsRef;

	/**
	 * Entity behind m_globalsRef, from which the tax year, module type and period dates are read.
	 */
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
	public void setDomainContext(IDomainContext context, IParentEntity origin) {
		super.setDomainContext(context, origin);
		Object value = context.getUserValue("taxDataProvider");
		// instanceof is false for null too, so a missing entry and an entry of another type both
		// fail here.
		if (!(value instanceof ITaxDataProvider)) {
			throw new IllegalStateException("taxDataProvider is missing");
		}
		m_taxDataProvider = (ITaxDataProvider) value;
	}

	@Override
	public void setParameters(IExpression... params) throws IllegalArgumentException {
		super.setParameters(params);

		try {
			// Both casts sit inside the try, so a first parameter that is not an entity reference,
			// or that refers to something that is not an interface implementation, is reported as
			// IllegalArgumentException.
			m_globalsRef = (IEntityReference) getParam(0);
			m_globalsImpl = (IDomainInterfaceImplementation) m_globalsRef.getEntity();
		} catch (ClassCastException e) {
			throw new IllegalArgumentException("First param must be reference to globals interface");
		}
	}

	/**
	 * Convert period cums to annual amounts
	 */
	@Override
	protected final Object evalImpl(IDataContext context) {
		// Evaluated in the caller's context, not in the globals context.
		BigDecimal value = (BigDecimal) getParam(1).eval(context); // Calculate current EF value
		if (value == null) { // EF not set
			return null;
		}

		// get globals data
		IScopeId globalsScopeId = m_globalsRef.evalScopeIds(context).get(0);
		// Deriving the context makes getItemValue read the globals of that scope rather than items
		// of the caller's scope.
		IDataContext globalsCtx = context.derive(globalsScopeId);

		BigDecimal taxYear = (BigDecimal) m_globalsImpl.getItemValue(IUtcTaxGlobalsNp.GlobalsId.TaxYear.getKey(), globalsCtx);
		if (taxYear == null) {
			return null;
		}
		String moduleType = (String) m_globalsImpl.getItemValue(IUtcTaxGlobalsNp.GlobalsId.ModuleType.getKey(), globalsCtx);
		Date periodFrom = (Date) m_globalsImpl.getItemValue(IUtcTaxGlobalsNp.GlobalsId.PeriodFrom.getKey(), globalsCtx);
		Date periodTo = (Date) m_globalsImpl.getItemValue(IUtcTaxGlobalsNp.GlobalsId.PeriodTo.getKey(), globalsCtx);

		// An optional third parameter replaces the module type, except when the globals module
		// type is "BE".
		if (getParamCount() > 2 && !moduleType.equals("BE")) {
			moduleType = (String) getParam(2).eval(context);
		}

		// Example: with a factor of 0.5, a value of 6000 is returned as 12000.
		BigDecimal reductionFactor = DateUtils.taxMonthsReductionFactorFirstCounts(periodFrom, periodTo);
		return BigMathUtils.divide(value, reductionFactor);

	}

	@Override
	protected int getMandatoryParams() {
		// Value and globals are required; the third parameter is optional.
		return 2;
	}

	@Override
	protected int getMaxParams() {
		return 3;
	}

}
