/*
 * Splits the property gain tax into a state part and a municipal part. The municipal rate is 0.6
 * times the state rate. A surcharge is added to both parts when a large gain was held for a short
 * time. steuerZuschlag reads m_staatSteuerSatz and m_gemeindeSteuerSatz, which grundSteuer sets,
 * so grundSteuer must run first. Each part is added to the result only when its amount is
 * positive.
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
import com.beltavia.tax.data.Besitzdauer;

import java.util.Locale;

public class GgstCalcFR extends GgstTarifBasedCalculator {
	
	public GgstCalcFR(ITaxDataProvider taxDataProvider, Locale locale) {
		super(taxDataProvider, locale);
	}	
	
	@Override
	protected boolean grundSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception {	
		IGgstCombinedTarif tarif = getTarif(params);
		IBesitzdauerTarif groundTarif = tarif.getBesitzdauerGrungTarif();
		
		// The state rate is looked up by holding duration with the UNDER comparison and is used as
		// looked up.
		m_staatSteuerSatz = groundTarif.getSatz(m_besitzdauer, IBesitzdauerTarif.PeriodCompare.UNDER);
		m_staatSteuerBetrag = roundSteuerBetrag(m_steuerbarerGewinn*m_staatSteuerSatz, params.getModule());		

		if (m_staatSteuerBetrag >0.0) {
			getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.GrundstueckGewinnsteuerStaat, m_steuerbarerGewinn, m_staatSteuerSatz, m_staatSteuerBetrag));
		}
		
		// The municipal rate is derived from the state rate and then rounded. For example, a state
		// rate of 0.2 gives 0.12.
		m_gemeindeSteuerSatz = roundSteuerSatz(0.6*m_staatSteuerSatz, params.getModule());
		m_gemeindeSteuerBetrag = roundSteuerBetrag(m_steuerbarerGewinn*m_gemeindeSteuerSatz, params.getModule());		

		if (m_gemeindeSteuerBetrag >0.0) {
			getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.GrundstueckGewinnsteuerGemeinde, m_steuerbarerGewinn, m_gemeindeSteuerSatz, m_gemeindeSteuerBetrag));
		}
		
		return retval.isSucceeded();
	}
	
	@Override
	protected boolean steuerZuschlag(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception {
		double maxThreshold = 400000.0;
		Besitzdauer minDauer = Besitzdauer.years(5);
		double zuschlagRate = 0.4;
		
		// Both conditions are needed: a gain above 400000 and a holding period shorter than five
		// years.
		if (m_steuerbarerGewinn > maxThreshold  && (m_besitzdauer.compareTo(minDauer)<0)) {
			// Only the gain above the threshold is surcharged. A gain of 500000 gives a basis of
			// 100000.
			double zuschlagBasis = m_steuerbarerGewinn - maxThreshold;
			
			// The surcharge rate is 40% of the state rate. A state rate of 0.2 gives 0.08, which
			// is 8000 on a basis of 100000.
			m_staatZuschlagSatz = roundSteuerSatz(m_staatSteuerSatz*zuschlagRate, params.getModule());
			m_staatZuschlagBetrag = roundSteuerBetrag(zuschlagBasis*m_staatZuschlagSatz, params.getModule());		
	
			if (m_staatZuschlagBetrag >0.0) {
				getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.GrundstueckGewinnsteuerStaatZuschlag, zuschlagBasis, m_staatZuschlagSatz, m_staatZuschlagBetrag));
			}
			// The municipal surcharge works the same way: 0.12 gives 0.048, which is 4800 on the
			// same basis.
			m_gemeindeZuschlagSatz = roundSteuerSatz(m_gemeindeSteuerSatz*zuschlagRate, params.getModule());
			m_gemeindeZuschlagBetrag = roundSteuerBetrag(zuschlagBasis*m_gemeindeZuschlagSatz, params.getModule());
	
			if (m_gemeindeZuschlagBetrag >0.0) {
				getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.GrundstueckGewinnsteuerGemeindeZuschlag, zuschlagBasis, m_gemeindeZuschlagSatz, m_gemeindeZuschlagBetrag));
			}			
		}
		return retval.isSucceeded();
	}		
}
