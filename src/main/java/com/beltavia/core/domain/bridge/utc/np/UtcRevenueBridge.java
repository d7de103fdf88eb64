/*
 * Exposes revenue figures held by a domain implementation through the IUtcRevenue interface, so
 * the calculation side reads them without knowing the domain model. Each getter names one
 * RevenueId constant and hands it to an inherited AbstractUtcBridge helper, which reads and
 * converts the value using the implementation and data context given to the constructor. Thirteen
 * getters convert to BigDecimal and two to Boolean. A static map, built once from the RevenueId
 * values, lets callers resolve a string key to its id without an instance.
 */
package com.beltavia.core.domain.bridge.utc.np;

import com.beltavia.core.domain.IDomainInterfaceImplementation;
import com.beltavia.core.domain.api.IDataContext;
import com.beltavia.core.domain.bridge.utc.AbstractUtcBridge;
import com.beltavia.utc.calc.core.IUtcId;
import com.beltavia.utc.calc.core.IUtcRevenue;

import java.math.BigDecimal;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mapping between UTC revenue and the domain implementation.
 */

public class UtcRevenueBridge extends AbstractUtcBridge implements IUtcRevenue {
	private static final Logger LOGGER = LoggerFactory.getLogger(UtcRevenueBridge.class);

	/**
	 * Built at class initialisation from every RevenueId constant; it is only read by getUtcId
	 * below.
	 */
	private static final Map<String, IUtcId> s_utcIdKeyMap = createUtcIdMap(IUtcRevenue.RevenueId.values());

	/**
	 * Resolves through Map.get, so a key with no entry yields null rather than an exception, and
	 * callers must check the result.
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
	public UtcRevenueBridge(IDomainInterfaceImplementation implementation, IDataContext implementationContext) {
		// The bridge keeps no state of its own; both arguments go to the superclass, and every
		// getter depends on them.
		super(implementation, implementationContext);
	}

	@Override
	public BigDecimal getGross() {
		return getImplValueAsDecimal(RevenueId.Gross);
	}

	@Override
	public BigDecimal getNet() {
		return getImplValueAsDecimal(RevenueId.Net);
	}

	@Override
	public BigDecimal getAdjustedNet() {
		return getImplValueAsDecimal(RevenueId.AdjustedNet);
	}

	@Override
	public BigDecimal getTaxable() {
		return getImplValueAsDecimal(RevenueId.Taxable);
	}

	@Override
	public BigDecimal getDiseaseAndAccidentRetentionBase() {
		return getImplValueAsDecimal(RevenueId.DiseaseAndAccidentRetentionBase);
	}

	@Override
	public BigDecimal getDonationsLimitBase() {
		return getImplValueAsDecimal(RevenueId.DonationsLimitBase);
	}

	@Override
	public BigDecimal getDebtInterestsLimitBase() {
		return getImplValueAsDecimal(RevenueId.DebtInterestsLimitBase);
	}

	/**
	 * The P1 and P2 variants use separate ids, so each person's value is read independently and
	 * never derived from the other.
	 */
	@Override
	public BigDecimal getDualIncomeDependentBaseP1() {
		return getImplValueAsDecimal(RevenueId.DualIncomeDependentBaseP1);
	}

	@Override
	public BigDecimal getDualIncomeDependentBaseP2() {
		return getImplValueAsDecimal(RevenueId.DualIncomeDependentBaseP2);
	}

	@Override
	public BigDecimal getDualIncomeDependentMaxP1() {
		return getImplValueAsDecimal(RevenueId.DualIncomeDependentMaxP1);
	}

	@Override
	public BigDecimal getDualIncomeDependentMaxP2() {
		return getImplValueAsDecimal(RevenueId.DualIncomeDependentMaxP2);
	}

	@Override
	public BigDecimal getPersonalContributionsP1() {
		return getImplValueAsDecimal(RevenueId.PersonalContributionsP1);
	}

	@Override
	public BigDecimal getPersonalContributionsP2() {
		return getImplValueAsDecimal(RevenueId.PersonalContributionsP2);
	}

	/**
	 * Unlike the getters above, these two go through the Boolean helper rather than the decimal
	 * one.
	 */
	@Override
	public Boolean getDualIncomeDependentBaseContainsMainIncomeP1() {
		return getImplValueAsBoolean(RevenueId.DualIncomeDependentBaseContainsMainIncomeP1);
	}

	@Override
	public Boolean getDualIncomeDependentBaseContainsMainIncomeP2() {
		return getImplValueAsBoolean(RevenueId.DualIncomeDependentBaseContainsMainIncomeP2);
	}

}
