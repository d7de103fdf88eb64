/*
 * Base for tariffs whose base rate depends only on holding period. The standard base, reduction
 * and surcharge tariffs are null by default, and isBesitzdauerGrundTarif reports true so callers
 * use getBesitzdauerGrungTarif instead.
 */
package com.beltavia.tax.calc.tax.ggst.tarif;

import com.beltavia.tax.data.ITarif;

/**
 * GGSt-Tarif, dessen Grundsatz allein von der Besitzdauer abhaengt. Ermaessigung und Zuschlag
 * stecken im Besitzdauer-Grundtarif; Unterklassen koennen sie dennoch liefern.
 */
public abstract class AbstractGgstCombinedBesitzdauerTarif extends AbstractGgstCombinedTarif {

	private IBesitzdauerTarif m_besitzdauerGrundTarif;

	public AbstractGgstCombinedBesitzdauerTarif(int taxYear) {
		super(taxYear);
		// The super constructor has already called the three null-returning add methods; this call
		// comes after them, but still before subclass field initializers.
		m_besitzdauerGrundTarif = addBesitzdauerGrundTarif();
	}

	protected abstract IBesitzdauerTarif addBesitzdauerGrundTarif();

	@Override
	protected ITarif addGrundTarif() {
		// Returning null leaves getGrundTarif null, so callers must check isBesitzdauerGrundTarif
		// before using it.
		return null;
	}

	@Override
	protected IBesitzdauerTarif addErmaessigungTarif() {
		return null;
	}

	@Override
	protected IBesitzdauerTarif addZuschlagTarif() {
		return null;
	}

	@Override
	public boolean isBesitzdauerGrundTarif() {
		return true;
	}

	@Override
	public IBesitzdauerTarif getBesitzdauerGrungTarif() {
		return m_besitzdauerGrundTarif;
	}
}
