/*
 * Supplies a Besitzdauer-based base rate table with Ermaessigung flagged to apply to the Gewinn.
 * The Ermaessigung table itself, Zuschlag and rounding are left to the base class.
 */
package com.beltavia.tax.calc.tax.ggst.tarif.module;

import com.beltavia.tax.calc.tax.ggst.tarif.AbstractBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstCombinedBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.IBesitzdauerTarif;
import com.beltavia.tax.data.Besitzdauer;

/**
 * 6000 Freibetrag
 *
 */
public class GgstTarifFR extends AbstractGgstCombinedBesitzdauerTarif {

	public GgstTarifFR(int taxYear) {
		super(taxYear);
	}
	
	@Override
	public boolean isEinfacheSteuerGrundTarif() {
		return false;
	}

	/**
	 * Grundtarif basiert auf der Besitzdauer: Zeilen, Besitzdauer, Steuersatz (Besitzdauer)
	 * 1 , 0-2Jahre  , 22%
	 * 2 , 2-4Jahren , 20%
	 * 3 , 4-6Jahren , 18%
	 * 4 , 6-8Jahren , 16%
	 * 5 , 8-10Jahren, 14%
	 * 6 , 10-15Jahren, 12%
	 * 7 , Ueber 15Jahre, 10%
	 */
	@Override
	protected IBesitzdauerTarif addBesitzdauerGrundTarif() {
		return new GrundTarif();
	}

	private static class GrundTarif extends AbstractBesitzdauerTarif {
		@Override
		protected void addItems() {
			this.addItem(Besitzdauer.years(2), 0.22);
			this.addItem(Besitzdauer.years(4), 0.20);
			this.addItem(Besitzdauer.years(6), 0.18);
			this.addItem(Besitzdauer.years(8), 0.16);
			this.addItem(Besitzdauer.years(10), 0.14);
			this.addItem(Besitzdauer.years(15), 0.12);
			// Closes the table with 10% at a duration far beyond fifteen years, matching the last
			// band in the method's comment.
			this.addItem(Besitzdauer.years(999999), 0.10);
		}
	}

	@Override
	public boolean isErmaessigungAppliedToGewinn() {
		return true;
	}

	@Override
	public double getSteuerfreiBetrag() {
		// The int literal 6000 widens to the double return type.
		return 6000;
	}
}
