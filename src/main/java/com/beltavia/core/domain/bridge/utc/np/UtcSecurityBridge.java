/*
 * Presents a security held in the domain implementation as an IUtcSecurity, with each getter
 * passing one UtcSecurityId to an inherited AbstractUtcBridge helper that reads and converts the
 * value. Most values pass straight through, but the business flag is derived here from a textual
 * kind. A static map built from the UtcSecurityId values resolves string keys to ids.
 */
package com.beltavia.core.domain.bridge.utc.np;

import com.beltavia.core.domain.IDomainInterfaceImplementation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.bridge.utc.AbstractUtcBridge;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.securities.api.IUtcSecurity;

import java.math.BigDecimal;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mapping between UTC security and the domain implementation.
 */

public class UtcSecurityBridge extends AbstractUtcBridge implements IUtcSecurity {
	private static final Logger LOGGER = LoggerFactory.getLogger(UtcSecurityBridge.class);

	private static final Map<String, IUtcId> s_utcIdKeyMap = createUtcIdMap(IUtcSecurity.UtcSecurityId.values());

	/**
	 * Map.get returns null when no id is mapped to the key.
	 */
	public static final IUtcId getUtcId(String key) {
		return s_utcIdKeyMap.get(key);
	}

	/**
	 * Constructor
	 * 
	 * @param implementation
	 *            the domain implementation instance
	 */
	public UtcSecurityBridge(IDomainInterfaceImplementation implementation, IDataContext implementationContext) {
		super(implementation, implementationContext);
	}

	@Override
	public BigDecimal getTaxValueEndOfYear() {
		return getImplValueAsDecimal(UtcSecurityId.TaxValueEndOfYear);
	}

	@Override
	public Boolean isBusinessSecurity() {
		// Gives a three-valued result: a missing kind gives null, exactly "business" gives true,
		// and any other text, such as "Business" or "private", gives false, because equals is
		// case-sensitive.
		String kind = getImplValueAsString(UtcSecurityId.Kind);
		return (kind == null) ? null : "business".equals(kind);
	}

	@Override
	public Boolean isQualified() {
		return getImplValueAsBoolean(UtcSecurityId.Qualified);
	}

	@Override
	public Boolean isLotteryIncome() {
		return getImplValueAsBoolean(UtcSecurityId.Lottery);
	}

	@Override
	public BigDecimal getGrossRevenue() {
		return getImplValueAsDecimal(UtcSecurityId.GrossRevenue);
	}

	@Override
	public BigDecimal getTaxValueFlatBase() {
		return getImplValueAsDecimal(UtcSecurityId.TaxValueFlatBase);
	}

}
