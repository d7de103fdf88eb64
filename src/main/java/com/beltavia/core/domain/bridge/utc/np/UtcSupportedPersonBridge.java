/*
 * Exposes one supported person's data from the domain implementation through IUtcSupportedPerson.
 * Each getter hands an IUtcSupportedPersonId constant to an inherited AbstractUtcBridge helper
 * that reads and converts the value; three getters convert to BigDecimal and two to Boolean.
 * Unlike the other bridges in this package, the constructor carries an extra index to the
 * superclass. A static map built from the id values resolves string keys.
 */
package com.beltavia.core.domain.bridge.utc.np;

import com.beltavia.core.domain.IDomainInterfaceImplementation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.bridge.utc.AbstractUtcBridge;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.socialdeduction.api.IUtcSupportedPerson;

import java.math.BigDecimal;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mapping between UTC supported person and the domain implementation.
 */

public class UtcSupportedPersonBridge extends AbstractUtcBridge implements IUtcSupportedPerson {
	private static final Logger LOGGER = LoggerFactory.getLogger(UtcSupportedPersonBridge.class);

	private static final Map<String, IUtcId> s_utcIdKeyMap = createUtcIdMap(IUtcSupportedPersonId.values());

	/**
	 * Map.get yields null for a key that has no id.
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
	public UtcSupportedPersonBridge(IDomainInterfaceImplementation implementation,
			IDataContext implementationContext, int indexOfSupportedPerson) {
		// The index goes unchanged to the three-argument superclass constructor; this class
		// neither checks nor stores it.
		super(implementation, implementationContext, indexOfSupportedPerson);
	}

	@Override
	public BigDecimal getAmount() {
		return getImplValueAsDecimal(IUtcSupportedPersonId.Amount);
	}

	@Override
	public BigDecimal getOwnIncome() {
		return getImplValueAsDecimal(IUtcSupportedPersonId.OwnIncome);
	}

	@Override
	public BigDecimal getOwnAssets() {
		return getImplValueAsDecimal(IUtcSupportedPersonId.OwnAssets);
	}

	@Override
	public Boolean isLivingInTaxablePersonHousehold() {
		return getImplValueAsBoolean(IUtcSupportedPersonId.IsLivingInTaxablePersonHousehold);
	}

	@Override
	public Boolean isHalfDeductionForced() {
		return getImplValueAsBoolean(IUtcSupportedPersonId.IsHalfDeductionForced);
	}

}
