/*
 * One row of a holding-period tariff table; both values are set once in the constructor and only
 * read afterwards.
 */
package com.beltavia.tax.calc.tax.ggst.tarif;

import com.beltavia.tax.data.Besitzdauer;

/**
 * Eine Zeile eines Besitzdauer-Tarifs: Besitzdauer und Satz.
 */
public class BesitzdauerTarifItem {
	private final Besitzdauer m_besitzdauer;
	private final double m_satz;

	public BesitzdauerTarifItem(Besitzdauer besitzdauer, double satz) {
		m_besitzdauer = besitzdauer;
		m_satz = satz;
	}

	public Besitzdauer getBesitzdauer() {
		return m_besitzdauer;
	}

	public double getSatz() {
		return m_satz;
	}
}
