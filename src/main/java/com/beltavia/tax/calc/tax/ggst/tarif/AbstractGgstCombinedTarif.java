/*
 * Base of the combined property gain tariffs. The constructor asks subclasses, in the order base,
 * reduction, surcharge, for their sub-tariffs and keeps them as final fields. The remaining
 * methods give defaults: not holding-period based, reduction and surcharge applied to the tax
 * rather than the gain, no tax-free amount, and the taxable amount left unrounded.
 */
package com.beltavia.tax.calc.tax.ggst.tarif;

import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.data.ITarif;

/**
 * Basis der kantonalen GGSt-Tarife: Grundtarif, Ermaessigung und Zuschlag nach Besitzdauer.
 * Die Teil-Tarife werden einmal beim Erzeugen aufgebaut. Ohne Ueberschreiben werden Ermaessigung
 * und Zuschlag auf die Steuer angewendet, es gibt keinen Freibetrag und der Gewinn wird nicht
 * weiter gerundet.
 */
public abstract class AbstractGgstCombinedTarif implements IGgstCombinedTarif {

	private final int m_taxYear;
	private final ITarif m_grundTarif;
	private final IBesitzdauerTarif m_ermaessigungTarif;
	private final IBesitzdauerTarif m_zuschlagTarif;

	/**
	 * The add methods run inside this constructor, before any subclass field initializers, so
	 * their results may not depend on subclass fields. Each is called exactly once.
	 */
	public AbstractGgstCombinedTarif(int taxYear) {
		m_taxYear = taxYear;
		m_grundTarif = addGrundTarif();
		m_ermaessigungTarif = addErmaessigungTarif();
		m_zuschlagTarif = addZuschlagTarif();
	}

	protected int getTaxYear() {
		return m_taxYear;
	}

	protected abstract ITarif addGrundTarif();

	protected abstract IBesitzdauerTarif addErmaessigungTarif();

	protected abstract IBesitzdauerTarif addZuschlagTarif();

	@Override
	public Tarif getTarif() {
		return Tarif.Grundstueckgewinn;
	}

	@Override
	public ITarif getGrundTarif() {
		return m_grundTarif;
	}

	/**
	 * False here; AbstractGgstCombinedBesitzdauerTarif reports true and returns its own table from
	 * getBesitzdauerGrungTarif.
	 */
	@Override
	public boolean isBesitzdauerGrundTarif() {
		return false;
	}

	@Override
	public IBesitzdauerTarif getBesitzdauerGrungTarif() {
		return null;
	}

	@Override
	public IBesitzdauerTarif getErmaessigungTarif() {
		return m_ermaessigungTarif;
	}

	/**
	 * False means the reduction is applied to the tax, not to the gain; the same holds for the
	 * surcharge below.
	 */
	@Override
	public boolean isErmaessigungAppliedToGewinn() {
		return false;
	}

	@Override
	public IBesitzdauerTarif getZuschlagTarif() {
		return m_zuschlagTarif;
	}

	@Override
	public boolean isZuschlagAppliedToGewinn() {
		return false;
	}

	/**
	 * No tax-free amount unless a subclass overrides it.
	 */
	@Override
	public double getSteuerfreiBetrag() {
		return 0.0;
	}

	/**
	 * Returns the amount unchanged; subclasses may override this to round.
	 */
	@Override
	public double roundSteuerbarerBetrag(double amount) {
		return amount;
	}
}
