package com.beltavia.tax.calc.tax.ggst.tarif;

import com.beltavia.tax.data.Besitzdauer;

import java.util.List;

/**
 * Wird fuer die BGS-Berechnung mit Besitzdauer verwendet
 * 
 *
 */
public interface IBesitzdauerTarif {
	public static enum PeriodCompare {
		OVER,UNDER;
	};

	/**
	 * Rate for a holding duration; compare selects OVER or UNDER matching.
	 */
	double getSatz(Besitzdauer dauer, PeriodCompare compare);
	List<BesitzdauerTarifItem> getTarifTabelle();
}
