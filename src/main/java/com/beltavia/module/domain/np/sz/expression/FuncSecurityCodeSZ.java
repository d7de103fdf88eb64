/*
 * Derives a one-letter code from a security detail's origin and kind, read through a bridge over
 * parameter 0. The origin picks S, N or U. Kind "business" then overrides that with G, and P is
 * the fallback when neither applies. isRelevantInterfaceEvent re-evaluates only on ORIGIN or KIND
 * changes, the two items evalImpl reads.
 */
package com.beltavia.module.domain.np.sz.expression;

import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.dependency.InterfaceEvent;
import com.beltavia.module.domain.np.expression.security.AbstractSecurityDetailFunction;
import com.beltavia.utc.calc.core.IUtcId;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * Returns security code required by SZ. 
 *
 */
public class FuncSecurityCodeSZ extends AbstractSecurityDetailFunction {

	private static final Logger LOGGER = LoggerFactory.getLogger(FuncSecurityCodeSZ.class);

	public static final String NAME = "securityCodeSZ";

	@Override
	public String getFunctionName() {
		return NAME;
	}

	@Override
	public String usage() {
		return getFunctionName() + "(securityDetailIntf)";
	}

	@Override
	protected Object evalImpl(final IDataContext context) {

        final ISecurityDetail securityDetail = createSecurityDetailBridge(0, context);

		final String origin = securityDetail.getOrigin();
		final String kind = securityDetail.getKind();
		// Stays null when the origin matches none of the listed values, which is what lets the P
		// fallback apply.
		String code = null;
		if ("new-inheritance".equals(origin) || "new-present".equals(origin)) {
			code = "S";
		} else if ("usufruct".equals(origin)) {
			code = "N";
		} else if ("new-undistributed-inheritance".equals(origin)) {
			code = "U";
		}
		// The kind check runs after the origin check and overrides it. Origin "usufruct" with kind
		// "business" gives G, while with any other kind it gives N.
		if ("business".equals(kind)) {
			code = "G";
		} else if (code == null) {
			code = "P";
		}
		return code;
	}
	
	@Override
	protected boolean isRelevantInterfaceEvent(final IDataContext context,
			final InterfaceEvent event) {
		// Any other id, or a null one, returns false and is ignored.
		final IUtcId id = getUtcId(event.getInterfaceName(), event.getItemName());
		if (id instanceof ISecurityDetail.SecurityDetailId) {
			switch ((ISecurityDetail.SecurityDetailId) id) {
			case ORIGIN:
			case KIND:
				return true;
			default:
				return false;
			}
		}
		return false;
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
