/*
 * Returns the date on which a security entered the inventory during the period. It answers only
 * when the opening balance is zero or missing. In that case it builds transaction bridges from the
 * third argument, filters them against the globals, and returns the date of the first remaining
 * transaction, or null when none remain.
 */
package com.beltavia.module.domain.np.expression.security;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.util.BigMathUtils;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncSecurityAdditionDate extends AbstractSecurityInventoryFunction {
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncSecurityAdditionDate.class);
	/** function name */
	public static final String NAME = "securityAdditionDate";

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
		// A null opening balance passes the check below just like zero does.
		BigDecimal openingBalance = (BigDecimal) getParam(1).eval(context);
		// addition date only determined in case opening balance is zero
		if (openingBalance != null && BigMathUtils.compare(openingBalance, BigDecimal.ZERO) != 0) {
			return null;
		}
		// Transactions are built only after the balance check, so a nonzero opening balance such
		// as 100 returns null without evaluating them.
		ISecurityTransaction[] transactions = createSecurityTransactionBridges(2, context);
		List<ISecurityTransaction> relevantTransactions = getRelevantTransactions(globals, transactions);
		if (relevantTransactions.size() == 0) {
			return null;
		}
		// The first element of the filtered list is taken as it stands, so the result depends on
		// the order that getRelevantTransactions returns.
		return relevantTransactions.get(0).getDate();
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
