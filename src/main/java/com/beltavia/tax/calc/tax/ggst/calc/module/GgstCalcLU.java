/*
 * Computes the tax in two steps. First the base tariff gives a simple tax, which is multiplied by
 * a fixed multiplier of 4.2. Then a holding-duration surcharge is added to that amount, capped so
 * that tax plus surcharge does not exceed 40% of the taxable gain. steuerZuschlag reads
 * m_grundSteuerBetrag, so grundSteuer must run first.
 */
package com.beltavia.tax.calc.tax.ggst.calc.module;

import com.beltavia.tax.calc.tax.ggst.calc.GgstTarifBasedCalculator;
import com.beltavia.tax.calc.tax.ggst.tarif.IBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.IGgstCombinedTarif;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;

import java.util.Locale;

public class GgstCalcLU extends GgstTarifBasedCalculator {
	public GgstCalcLU(ITaxDataProvider taxDataProvider, Locale locale) {
		super(taxDataProvider, locale);
	}	

	@Override
	protected boolean grundSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception {
		double steuerFuss = 4.2;
		
		IGgstCombinedTarif tarif = getTarif(params);
		// The rate comes from the rate-determining gain but is applied to the taxable gain, and
		// the two can differ.
		double einfacheSteuerSatz = tarif.getGrundTarif().getSatz(m_satzbestimmenderGewinn);
		double einfacheSteuerBetrag = m_steuerbarerGewinn * einfacheSteuerSatz;
		
		// For example, a simple rate of 0.05 gives a stored rate of 0.21. On a gain of 100000 that
		// is a simple tax of 5000 and a tax of 21000.
		m_grundSteuerSatz = steuerFuss * einfacheSteuerSatz;
		m_grundSteuerBetrag = roundSteuerBetrag(steuerFuss * einfacheSteuerBetrag, params.getModule());		

		if (m_grundSteuerBetrag >0.0) {
			// The part records the simple tax as its base and 4.2 as its rate, not the per-gain
			// rate.
			getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.GrundstueckGewinnsteuer, einfacheSteuerBetrag, steuerFuss, m_grundSteuerBetrag));
		}
		
		return retval.isSucceeded();
	}

	@Override
	protected boolean steuerZuschlag(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception {
		double maxSteuerSatz = 0.4; // Max Steuersatz
		
		IGgstCombinedTarif tarif = getTarif(params);
		IBesitzdauerTarif zuschlagTarif = tarif.getZuschlagTarif();
		
		// Without a surcharge tariff the rate is zero, so no surcharge part is added.
		m_steuerZuschlagSatz = zuschlagTarif == null ? 0.0 :  zuschlagTarif.getSatz(m_besitzdauer, IBesitzdauerTarif.PeriodCompare.UNDER);
		m_steuerZuschlagBetrag = roundSteuerBetrag(m_grundSteuerBetrag * m_steuerZuschlagSatz, params.getModule());
		
		// Prüfe max. Steuersatz
		if (m_steuerZuschlagBetrag > 0) {
			double effSteuerBetrag = m_grundSteuerBetrag + m_steuerZuschlagBetrag;
			double maxSteuerBetrag = roundSteuerBetrag(m_steuerbarerGewinn * maxSteuerSatz, params.getModule());

			// For example, a gain of 100000, a tax of 21000 and a surcharge rate of 1.0 give a
			// total of 42000, which exceeds the cap of 40000. The surcharge becomes 19000, and its
			// rate becomes 19000/21000, about 0.905.
			if (effSteuerBetrag > maxSteuerBetrag) {
				m_steuerZuschlagBetrag = maxSteuerBetrag - m_grundSteuerBetrag;
				m_steuerZuschlagSatz = m_steuerZuschlagBetrag / m_grundSteuerBetrag;
			}
		}
		
		if (m_steuerZuschlagBetrag >0.0) {
			getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.GrundstueckGewinnsteuerZuschlag, m_grundSteuerBetrag, m_steuerZuschlagSatz, m_steuerZuschlagBetrag));
		}
		return retval.isSucceeded();
	}		
}
