/*
 * Returns the maximum political-donation deduction. getConstants picks the module constants for
 * the globals and the optional canton code, and the constant is read with the couple flag of the
 * globals. isRelevantInterfaceEvent marks which interface item changes matter to this function:
 * the political donation item and the IsCouple globals item. Every other event is left to the
 * superclass.
 */
package com.beltavia.module.domain.np.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.InterfaceEvent;
import com.beltavia.tax.data.IModuleConstantsNp;
import com.beltavia.utc.calc.core.IUtcDonations;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcTaxGlobalsNp;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FuncMaxPoliticalDonations extends AbstractTaxRatesFunction {
	private static final Logger LOGGER = LoggerFactory.getLogger(FuncMaxPoliticalDonations.class);

	public final static String NAME = "maxPoliticalDonations";

	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return getFunctionName() + "(globalsInterface [, cantonCode])";
	}

	@Override
	protected final Object evalImpl(IDataContext context) {
		IUtcTaxGlobalsNp globals = createGlobalsBridge(context);
		// With no second parameter the canton code is null, and getConstants receives it as such.
		String optionalCantonCode = getParamCount() > 1 ? (String) getParam(1).eval(context) : null;

		boolean hasPartner = globals.isCouple();

		return getMaxValue(globals, optionalCantonCode, hasPartner);
	}

	@Override
	protected boolean isRelevantInterfaceEvent(IDataContext context, InterfaceEvent event) {
		IUtcId id = getUtcId(event.getInterfaceName(), event.getItemName());
		// For the donations interface only the POLITICAL item counts, and the superclass is not
		// asked.
		if ("donationsIntf".equals(event.getInterfaceName())) {
			return (id == IUtcDonations.DonationsId.POLITICAL);
		} else if (id instanceof IUtcTaxGlobalsNp.GlobalsId) {
			switch ((IUtcTaxGlobalsNp.GlobalsId) id) {
			case IsCouple:
				return true;
			default:
			}
		}

		return super.isRelevantInterfaceEvent(context, event);
	}

	private BigDecimal getMaxValue(IUtcTaxGlobalsNp globals, String optionalCantonCode, boolean hasPartner) {
		IModuleConstantsNp constants = getConstants(globals, optionalCantonCode);
		// The couple flag selects the constant, and the result is wrapped in a new BigDecimal.
		return new BigDecimal(constants.get_ZW_Parteien_Max_Abzug(hasPartner));
	}

	@Override
	protected int getMandatoryParams() {
		// The globals interface is required; the canton code is optional.
		return 1;
	}

	@Override
	protected int getMaxParams() {
		return 2;
	}
}
