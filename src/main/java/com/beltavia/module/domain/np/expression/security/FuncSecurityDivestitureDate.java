/*
 * Returns the date on which a security left the inventory. It requires the period end, builds and
 * filters the transactions from the third argument, and computes the closing balance at the period
 * end from the opening balance and those transactions. Only a zero or null closing balance yields
 * the date of the last relevant transaction; otherwise the result is null.
 */
package com.beltavia.module.domain.np.expression.security;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncSecurityDivestitureDate extends AbstractSecurityInventoryFunction {
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncSecurityDivestitureDate.class);
	/** function name */
	public static final String NAME = "securityDivestitureDate";

	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return getFunctionName() + "(globals, openingBalance, securityTransactionIntf)";
	}

	@Override
	protected final Object evalImpl(IDataContext context) {
		IUtcTaxGlobalsNp globals = createGlobalsBridge(context);
		// Without a period end no closing balance can be computed, so evaluation stops before any
		// other argument is read.
		if (globals.getPeriodTo() == null) {
			return null;
		}
		BigDecimal openingBalance = (BigDecimal) getParam(1).eval(context);
		ISecurityTransaction[] transactions = createSecurityTransactionBridges(2, context);
		List<ISecurityTransaction> relevantTransactions = getRelevantTransactions(globals, transactions);
		// With no relevant transactions there is nothing to date, so the closing balance is not
		// computed.
		if (relevantTransactions.size() == 0) {
			return null;
		}
		// check closing balance
		BigDecimal closingBalance = getInventoryDailyBalance(globals.getPeriodTo(), openingBalance, relevantTransactions);
		// divestiture only determined in case closing balance is zero
		if (closingBalance != null && BigMathUtils.compare(closingBalance, BigDecimal.ZERO) != 0) {
			return null;
		}
		// The last element of the filtered list is taken as it stands, so the result relies on the
		// order that getRelevantTransactions returns.
		return relevantTransactions.get(relevantTransactions.size() - 1).getDate();
	}

	@Override
	protected int getMandatoryParams() {
		// All three arguments are required.
		return 3;
	}

	@Override
	protected int getMaxParams() {
		return 3;
	}
}
