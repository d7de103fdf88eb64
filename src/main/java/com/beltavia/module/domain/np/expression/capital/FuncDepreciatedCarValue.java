/*
 * Computes a depreciated value from a purchase year and a purchase price. evalImpl reads the tax
 * year from the globals bridge, derives the age in whole years and dispatches on the module type
 * to one of seventeen private calc methods. Each method applies its own schedule: repeated
 * multiplication by a fixed factor, a percentage table indexed by age, or a factor table, with
 * some results rounded through BigMathUtils.round and some lifted to a minimum of 1. Null
 * parameters, a negative price or a purchase year after the tax year yield null, and only TaxYear
 * or ModuleType changes trigger reevaluation.
 */
package com.beltavia.module.domain.np.expression.capital;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.InterfaceEvent;
import com.beltavia.core.util.BigMathUtils;
import com.beltavia.module.domain.np.expression.AbstractBridgeFunction;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;
import com.beltavia.utc.calc.core.ModuleType;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This function calculates the depreciated car value.
 */
public class FuncDepreciatedCarValue extends AbstractBridgeFunction
{
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncDepreciatedCarValue.class);

	/**
	 * Divisor that turns the table percentages into fractions, and also the rounding step passed
	 * by calc_FR.
	 */
	private static BigDecimal ONE_HUNDRED = new BigDecimal(100);

	/**
	 * Threshold below which calc_ZH replaces its result with 1.
	 */
	private static BigDecimal FIVE_HUNDRED = new BigDecimal(500);

	/**
	 * Rounding step passed to BigMathUtils.round by calc_GR and calc_NE.
	 */
	private static BigDecimal ONE_THOUSAND = new BigDecimal(1000);

	private static BigDecimal DOT_ZERO_FIVE = new BigDecimal("0.05");

	private static BigDecimal DOT_ONE = new BigDecimal("0.1");

	private static BigDecimal DOT_ONE_FIVE = new BigDecimal("0.15");

	private static BigDecimal DOT_TWO = new BigDecimal("0.2");

	private static BigDecimal DOT_TWO_FIVE = new BigDecimal("0.25");

	private static BigDecimal DOT_THREE_FIVE = new BigDecimal("0.35");

	private static BigDecimal DOT_FOUR = new BigDecimal("0.4");

	private static BigDecimal DOT_FIVE = new BigDecimal("0.5");

	private static BigDecimal DOT_FIFTY_FIVE = new BigDecimal("0.55");

	private static BigDecimal DOT_SIX = new BigDecimal("0.6");

	private static BigDecimal DOT_SEVEN = new BigDecimal("0.7");

	private static BigDecimal DOT_EIGHT = new BigDecimal("0.8");

	private BigDecimal calc_JU(int age, BigDecimal purchasePrice)
	{
		BigDecimal result = purchasePrice;
		// The loop runs age + 1 times, so the result is price × 0.55^(age+1): age 0 on 10000 gives
		// 5500, age 1 gives 3025; no rounding is applied.
		for (int i = 0; i <= age; i++)
		{
			result = result.multiply(DOT_FIFTY_FIVE);
		}
		return result;
	}

	private BigDecimal calc_SO(int age, BigDecimal purchasePrice)
	{
		BigDecimal result = purchasePrice;
		// Also age + 1 halvings: 8000 at age 2 becomes 1000.
		for (int i = 0; i <= age; i++)
		{
			result = result.multiply(DOT_FIVE);
		}
		return result;
	}

	private BigDecimal calc_GL(int age, BigDecimal purchasePrice)
	{
		BigDecimal result = purchasePrice;
		// Same scheme with factor 0.7: 10000 at age 1 becomes 4900.
		for (int i = 0; i <= age; i++)
		{
			result = result.multiply(DOT_SEVEN);
		}
		return result;
	}

	private BigDecimal calc_GR(int age, BigDecimal purchasePrice)
	{
		double percent;
		switch (age)
		{
		case 0:
			percent = 60;
			break;
		case 1:
			percent = 50;
			break;
		case 2:
			percent = 40;
			break;
		case 3:
			percent = 30;
			break;
		case 4:
			percent = 20;
			break;
		case 5:
			percent = 10;
			break;
		// Ages of 5 and above all keep 10 percent, so the value never drops further.
		default:
			percent = 10;
			break;
		}
		// The percent is an integral double, so new BigDecimal(percent) is exact; dividing by 100
		// always terminates, so the unbounded divide cannot throw. Example: 25000 at age 1 gives
		// 12500 before rounding.
		BigDecimal taxValue = purchasePrice.multiply(new BigDecimal(percent)).divide(ONE_HUNDRED);
		return BigMathUtils.round(taxValue, RoundingMode.FLOOR, ONE_THOUSAND);
	}

	private BigDecimal calc_FR(int age, BigDecimal purchasePrice)
	{
		// For age 0 both branches agree, since 0.8^0 is 1; at age 2, 20000 × 0.7 × 0.64 gives 8960
		// before rounding with step 100.
		if (age == 0)
		{
			return BigMathUtils.round(purchasePrice.multiply(DOT_SEVEN), RoundingMode.FLOOR, ONE_HUNDRED);
		}
		else
		{
			return BigMathUtils.round(purchasePrice.multiply(DOT_SEVEN)
				.multiply(DOT_EIGHT.pow(age)), RoundingMode.FLOOR, ONE_HUNDRED);
		}
	}

	private BigDecimal calc_OW(int age, BigDecimal purchasePrice)
	{
		double percent;
		switch (age)
		{
		case 0:
			percent = 60;
			break;
		case 1:
			percent = 36;
			break;
		case 2:
			percent = 22;
			break;
		case 3:
			percent = 13;
			break;
		case 4:
			percent = 8;
			break;
		case 5:
			percent = 5;
			break;
		case 6:
			percent = 3;
			break;
		case 7:
			percent = 2;
			break;
		case 8:
			percent = 1;
			break;
		// Ages of 8 and above all stay at 1 percent.
		default:
			percent = 1;
			break;
		}
		return purchasePrice.multiply(new BigDecimal(percent)).divide(ONE_HUNDRED);
	}

	private BigDecimal calc_NW(int age, BigDecimal purchasePrice)
	{
		// Math.pow works in double, and new BigDecimal(double) keeps the double's exact binary
		// value, so the product carries a long decimal expansion and is returned unrounded.
		double percent = Math.pow(0.6, age + 1);
		return purchasePrice.multiply(new BigDecimal(percent));
	}

	private BigDecimal calc_NE(int age, BigDecimal purchasePrice)
	{
		// BigDecimal.pow keeps this exact: age 1 gives 0.49, so 30000 becomes 14700 before
		// rounding with step 1000.
		BigDecimal depreciation = DOT_SEVEN.pow(age + 1);
		BigDecimal taxValue = depreciation.multiply(purchasePrice);
		return BigMathUtils.round(taxValue, RoundingMode.FLOOR, ONE_THOUSAND);
	}

	private BigDecimal calc_ZH(int age, BigDecimal purchasePrice)
	{
		BigDecimal result = purchasePrice;
		for (int i = 0; i <= age; i++)
		{
			result = result.multiply(DOT_SIX);
		}
		// Results under 500 collapse to 1: 1000 at age 1 is 360, so 1 is returned.
		if (result.compareTo(FIVE_HUNDRED) < 0)
		{
			result = BigDecimal.ONE;
		}
		return result;
	}

	private BigDecimal calc_SH(int age, BigDecimal purchasePrice)
	{
		double percent;
		switch (age)
		{
		case 0:
			percent = 60;
			break;
		case 1:
			percent = 40;
			break;
		case 2:
			percent = 30;
			break;
		case 3:
			percent = 10;
			break;
		// From age 4 the percentage is 0, so the max below makes the result 1; the same lift
		// applies to a zero price at any age.
		default:
			percent = 0;
			break;
		}
		return purchasePrice.multiply(new BigDecimal(percent)).divide(ONE_HUNDRED).max(BigDecimal.ONE);
	}

	private BigDecimal calc_TG(int age, BigDecimal purchasePrice)
	{
		double percent;
		switch (age)
		{
		case 0:
			percent = 80;
			break;
		case 1:
			percent = 60;
			break;
		case 2:
			percent = 40;
			break;
		case 3:
			percent = 20;
			break;
		default:
			percent = 0;
			break;
		}
		// As in calc_SH, ages of 4 and above yield 1 rather than 0.
		return purchasePrice.multiply(new BigDecimal(percent)).divide(ONE_HUNDRED).max(BigDecimal.ONE);
	}

	private BigDecimal calc_UR(int age, BigDecimal purchasePrice)
	{
		double percent;
		switch (age)
		{
		case 0:
			percent = 60;
			break;
		case 1:
			percent = 40;
			break;
		case 2:
			percent = 20;
			break;
		case 3:
			percent = 10;
			break;
		default:
			percent = 0;
			break;
		}
		// Unlike calc_SH and calc_TG there is no lower bound, so ages of 4 and above return 0.
		return purchasePrice.multiply(new BigDecimal(percent)).divide(ONE_HUNDRED);
	}

	private BigDecimal calc_AR(int age, BigDecimal purchasePrice)
	{
		BigDecimal factor;
		switch (age)
		{
		case 0:
			factor = DOT_EIGHT;
			break;
		case 1:
			factor = DOT_SIX;
			break;
		case 2:
			factor = DOT_FOUR;
			break;
		case 3:
			factor = DOT_TWO;
			break;
		// Ages of 4 and above all keep a factor of 0.1.
		default:
			factor = DOT_ONE;
			break;
		}
		return purchasePrice.multiply(factor);
	}

	private BigDecimal calc_BL(int age, BigDecimal purchasePrice)
	{
		double percent;
		switch (age)
		{
		case 0:
			percent = 70;
			break;
		case 1:
			percent = 50;
			break;
		// Only the first two ages carry value; from age 2 the result is 0.
		default:
			percent = 0;
			break;
		}
		return purchasePrice.multiply(new BigDecimal(percent)).divide(ONE_HUNDRED);
	}

	private BigDecimal calc_BE(int age, BigDecimal purchasePrice)
	{
		double percent;
		switch (age)
		{
		case 0:
			percent = 65;
			break;
		case 1:
			percent = 42;
			break;
		case 2:
			percent = 27;
			break;
		case 3:
			percent = 18;
			break;
		case 4:
			percent = 12;
			break;
		case 5:
			percent = 8;
			break;
		case 6:
			percent = 5;
			break;
		// From age 7 the result is 0.
		default:
			percent = 0;
			break;
		}
		return purchasePrice.multiply(new BigDecimal(percent)).divide(ONE_HUNDRED);
	}

	private BigDecimal calc_SG(int age, BigDecimal purchasePrice)
	{
		// The int percent gives an exact BigDecimal, so 50000 at age 2 yields 20000.
		int percent;
		switch (age)
		{
		case 0:
			percent = 80;
			break;
		case 1:
			percent = 60;
			break;
		case 2:
			percent = 40;
			break;
		case 3:
			percent = 20;
			break;
		default:
			percent = 0;
			break;
		}
		return purchasePrice.multiply(new BigDecimal(percent)).divide(ONE_HUNDRED);
	}

	private BigDecimal calc_AG(int age, BigDecimal purchasePrice)
	{
		BigDecimal factor;
		switch (age)
		{
		case 0:
			factor = DOT_SEVEN;
			break;
		case 1:
			factor = DOT_FIVE;
			break;
		case 2:
			factor = DOT_THREE_FIVE;
			break;
		case 3:
			factor = DOT_TWO_FIVE;
			break;
		case 4:
			factor = DOT_ONE_FIVE;
			break;
		case 5:
			factor = DOT_ONE;
			break;
		case 6:
			factor = DOT_ZERO_FIVE;
			break;
		// From age 7 the factor is zero, so the result is 0 at any price.
		default:
			factor = BigDecimal.ZERO;
			break;
		}
		return purchasePrice.multiply(factor);
	}

	@Override
	protected final Object evalImpl(IDataContext context)
	{
		IUtcTaxGlobalsNp globals = createGlobalsBridge(context);
		// The casts throw ClassCastException if a parameter evaluates to a non-BigDecimal; null
		// passes the cast and is handled below.
		BigDecimal purchaseYear = (BigDecimal)getParam(1).eval(context);
		BigDecimal purchasePrice = (BigDecimal)getParam(2).eval(context);

		if (purchaseYear == null || purchasePrice == null)
		{
			return null;
		}

		if (purchasePrice.compareTo(BigDecimal.ZERO) < 0)
		{
			return null;
		}

		// intValue drops any fraction of the year. Example: tax year 2 ahead of the purchase year
		// gives age 2, which is the third row of each table.
		int age = globals.getTaxYear() - purchaseYear.intValue();

		if (age < 0)
		{
			return null;
		}

		BigDecimal result = null;

		ModuleType module = getModuleType(globals, context);
		// A null module type leaves result null; an enum constant without a case logs a warning
		// and also returns null.
		if (module != null)
		{
			switch (module)
			{
			case AG:
				result = calc_AG(age, purchasePrice);
				break;
			case AR:
				result = calc_AR(age, purchasePrice);
				break;
			case BE:
				result = calc_BE(age, purchasePrice);
				break;
			case BL:
				result = calc_BL(age, purchasePrice);
				break;
			case FR:
				result = calc_FR(age, purchasePrice);
				break;
			case JU:
				result = calc_JU(age, purchasePrice);
				break;
			case NE:
				result = calc_NE(age, purchasePrice);
				break;
			case NW:
				result = calc_NW(age, purchasePrice);
				break;
			case OW:
				result = calc_OW(age, purchasePrice);
				break;
			case SH:
				result = calc_SH(age, purchasePrice);
				break;
			case SG:
				result = calc_SG(age, purchasePrice);
				break;
			case SO:
				result = calc_SO(age, purchasePrice);
				break;
			case GL:
				result = calc_GL(age, purchasePrice);
				break;
			case GR:
				result = calc_GR(age, purchasePrice);
				break;
			case TG:
				result = calc_TG(age, purchasePrice);
				break;
			case UR:
				result = calc_UR(age, purchasePrice);
				break;
			case ZH:
				result = calc_ZH(age, purchasePrice);
				break;
			default:
				LOGGER.warn("Unimplemented module: " + module);
				break;
			}
		}

		return result;
	}

	@Override
	public String getFunctionName()
	{
		return NAME;
	}

	@Override
	protected int getMandatoryParams()
	{
		return 3;
	}

	@Override
	protected int getMaxParams()
	{
		return 4;
	}

	public static final String NAME = "depreciatedCarValue";

	@Override
	public String usage()
	{
		return getFunctionName() + "(globalsInterface, purchaseYear, purchasePrice [, targetCanton])";
	}

	@Override
	protected boolean isRelevantInterfaceEvent(IDataContext context, InterfaceEvent event)
	{
		// Only TaxYear and ModuleType are read by evalImpl through the globals bridge, so only
		// those items request reevaluation.
		IUtcId id = getUtcId(event.getInterfaceName(), event.getItemName());
		if (id instanceof IUtcTaxGlobalsNp.GlobalsId)
		{
			switch ((IUtcTaxGlobalsNp.GlobalsId)id)
			{
			case TaxYear:
			case ModuleType:
				return true;
			default:
				break;
			}
		}
		return false;
	}

}
