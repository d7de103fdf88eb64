/*
 * Immutable value that pairs a TaxChargingRate with a subtype and a TaxRateValidFor value; all
 * three fields are final and set only by the constructors.
 */
package com.beltavia.module.domain.ch.util.da;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DA_TaxRate {

	private static final Logger LOGGER = LoggerFactory.getLogger(DA_TaxRate.class);
	
	public enum TaxRateSubType {
		Other, ParticipationCertificate
	}

	public enum TaxRateValidFor {
		ALL, JP, NP
	}

	private final TaxChargingRate m_rate;
	private final TaxRateSubType m_subType;
	private final TaxRateValidFor m_validFor;
	

	/**
	 * Defaults the subtype to Other and the validity to ALL.
	 */
	public DA_TaxRate( TaxChargingRate rate ) {
		this( rate, TaxRateSubType.Other, TaxRateValidFor.ALL );
	}
	
	public DA_TaxRate(TaxChargingRate rate, TaxRateSubType subType, TaxRateValidFor validFor ) {
		m_rate = rate;
		m_subType = subType;
		m_validFor = validFor;
	}

	/**
	 * @return the rate
	 */
	public TaxChargingRate getRate() {
		return m_rate;
	}

	/**
	 * @return the subType
	 */
	public TaxRateSubType getSubType() {
		return m_subType;
	}

	/**
	 * @return the validFor
	 */
	public TaxRateValidFor getValidFor() {
		return m_validFor;
	}

	
	
}
