/*
 * Provides only a Besitzdauer-based base rate table, with isEinfacheSteuerGrundTarif false. No
 * tax-free amount, Ermaessigung, Zuschlag or rounding is overridden here.
 */
package com.beltavia.tax.calc.tax.ggst.tarif.module;

import com.beltavia.tax.calc.tax.ggst.tarif.AbstractBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstCombinedBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.IBesitzdauerTarif;
import com.beltavia.tax.data.Besitzdauer;

public class GgstTarifGE extends AbstractGgstCombinedBesitzdauerTarif {

	public GgstTarifGE(int taxYear) {
		super(taxYear);
	}

	@Override
	public boolean isEinfacheSteuerGrundTarif() {
		return false;
	}

	@Override
	protected IBesitzdauerTarif addBesitzdauerGrundTarif() {
		return new GrundTarif();
	}
	
	private static class GrundTarif extends AbstractBesitzdauerTarif {
		@Override
		protected void addItems() {
			// Rates fall from 50% at two years to 10% at twenty-five years, and the closing row
			// far beyond that sets 0%.
			this.addItem(Besitzdauer.years(2), 0.50);
			this.addItem(Besitzdauer.years(4), 0.40);
			this.addItem(Besitzdauer.years(6), 0.30);
			this.addItem(Besitzdauer.years(8), 0.20);
			this.addItem(Besitzdauer.years(10), 0.15);
			this.addItem(Besitzdauer.years(25), 0.10);
			this.addItem(Besitzdauer.years(999999), 0);
		}
	}
}
