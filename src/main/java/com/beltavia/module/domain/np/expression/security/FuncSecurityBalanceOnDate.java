/*
 * Returns the security balance held on a given day. It needs the day and both period bounds from
 * the globals. When an opening balance or any relevant transaction exists, the balance comes from
 * the inventory; otherwise it falls back to the face-value quantity, gated by addition and
 * divestiture dates within the period. The chosen value goes through BigMathUtils.positive with
 * zero as the second argument.
 */
package com.beltavia.module.domain.np.expression.security;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncSecurityBalanceOnDate extends AbstractSecurityInventoryFunction {
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncSecurityBalanceOnDate.class);
	/** function name */
	public static final String NAME = "securityBalanceOnDate";

	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return getFunctionName()
				+ "(globals, day, faceValueQuantity, addition, divestiture, openingBalance, securityTransactionIntf)";
	}

	@Override
	protected final Object evalImpl(IDataContext context) {
		IUtcTaxGlobalsNp globals = createGlobalsBridge(context);
		Date day = (Date) getParam(1).eval(context);
		// Both period bounds are checked here because the simple path compares the day and the
		// addition and divestiture dates against them.
		if (day == null || globals.getPeriodFrom() == null || globals.getPeriodTo() == null) {
			return null;
		}
		BigDecimal faceValueQuantity = (BigDecimal) getParam(2).eval(context);
		Date addition = (Date) getParam(3).eval(context);
		Date divestiture = (Date) getParam(4).eval(context);
		BigDecimal openingBalance = (BigDecimal) getParam(5).eval(context);
		ISecurityTransaction[] transactions = createSecurityTransactionBridges(6, context);
		List<ISecurityTransaction> relevantTransactions = getRelevantTransactions(globals, transactions);
		// no securities at day
		BigDecimal dailyBalance = null;
		// if no inventory we use the face value quantity
		if (openingBalance != null || relevantTransactions.size() > 0) {
			// A null opening balance with at least one relevant transaction still takes this
			// inventory path.
			dailyBalance = getInventoryDailyBalance(day, openingBalance, relevantTransactions);
		} else {
			dailyBalance = getSimpleDailyBalance(globals, day, faceValueQuantity, addition, divestiture);
		}
		return BigMathUtils.positive(dailyBalance, BigDecimal.ZERO);
	}

	/**
	 * Returns the face-value quantity when the day lies in the period and between the in-period
	 * addition and divestiture dates, with both ends inclusive; addition or divestiture dates
	 * outside the period are ignored. Example: period 1 Jan to 31 Dec, day 15 Jun, addition 1 Mar
	 * and divestiture 30 Sep give the quantity, while an addition of 1 Aug or a divestiture of 30
	 * May gives null.
	 */
	private BigDecimal getSimpleDailyBalance(IUtcTaxGlobalsNp globals, Date day, BigDecimal faceValueQuantity,
			Date addition, Date divestiture) {
		Date from = globals.getPeriodFrom();
		Date to = globals.getPeriodTo();
		// A null quantity or a day outside the period means nothing is held.
		if (faceValueQuantity == null || !isDateInRange(day, from, to)) {
			return null;
		}
		// defaulting addition to be in period
		addition = isDateInRange(addition, from, to) ? addition : null;
		// defaulting divestiture to be in period
		divestiture = isDateInRange(divestiture, from, to) ? divestiture : null;
		// test addition on day
		if (addition != null && addition.compareTo(day) > 0) {
			return null;
		}
		// test divestiture on day
		if (divestiture != null && divestiture.compareTo(day) < 0) {
			return null;
		}
		return faceValueQuantity;
	}

	@Override
	protected int getMandatoryParams() {
		return 7;
	}

	@Override
	protected int getMaxParams() {
		return 7;
	}
}
