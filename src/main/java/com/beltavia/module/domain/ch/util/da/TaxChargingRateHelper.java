/*
 * Turns free-text security type and subtype strings into a query for a country's tax rates, and
 * every query is restricted to NP validity.
 */
package com.beltavia.module.domain.ch.util.da;

import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.beltavia.module.domain.ch.util.da.DA_CountryTaxRates.DA_TaxRateType;
import com.beltavia.module.domain.ch.util.da.DA_TaxRate.TaxRateSubType;
import com.beltavia.module.domain.ch.util.da.DA_TaxRate.TaxRateValidFor;
import com.beltavia.module.domain.ch.util.da.DA_TaxRatesHelper.DA_TaxRatesQueryParam;

public abstract class TaxChargingRateHelper {

	private static final Logger LOGGER = LoggerFactory.getLogger(TaxChargingRateHelper.class.getName());

	public static DA_TaxRatesQueryParam createQueryParam(String countryCode, String type, String subtype) {
		DA_TaxRateType daType = null;
		// A "share" whose subtype is one of the three fund names is looked up as
		// TaxRateForAnlagefonds, and any other share as dividends. Types other than "share" and
		// "interest-bearing" leave the rate type null.
		if ("share".equals(type)) {
			boolean isAnlageFond = "Ausschuettungsfonds".equals(subtype) || 
					"ImmobilienfondsMitDirektemGrundbesitz".equals(subtype) || 
					"Thesaurierungsfonds".equals(subtype);
			if (isAnlageFond) {
				daType = DA_TaxRateType.TaxRateForAnlagefonds;
			} else {
				daType = DA_TaxRateType.TaxRateForDividends;
			}
		} else if ("interest-bearing".equals(type)) {
			daType = DA_TaxRateType.TaxRateForInterests;
		}
		// Examples: subtype "Genussschein" gives ParticipationCertificate, and
		// "Thesaurierungsfonds" gives Other. A null subtype leaves the subtype filter null rather
		// than an empty set.
		TaxRateSubType daSubtype = null;
		if ("Genussschein".equals(subtype)) {
			daSubtype = TaxRateSubType.ParticipationCertificate;
		} else if (subtype != null) {
			daSubtype = TaxRateSubType.Other;
		}
		return new DA_TaxRatesQueryParam(countryCode, daType, daSubtype == null ? null :  Collections.singleton(daSubtype), TaxRateValidFor.NP);
	}

}
