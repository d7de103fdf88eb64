/*
 * Defines a tariff whose base rate depends only on holding duration. The inherited combined tariff
 * gets its Besitzdauer base table from addBesitzdauerGrundTarif, and isEinfacheSteuerGrundTarif
 * reports false. No tax-free amount, Ermaessigung, Zuschlag or rounding is overridden here, so
 * those keep the base-class behaviour.
 */
package com.beltavia.tax.calc.tax.ggst.tarif.module;

import com.beltavia.tax.calc.tax.ggst.tarif.AbstractBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstCombinedBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.IBesitzdauerTarif;
import com.beltavia.tax.data.Besitzdauer;

/**
 * Hat keinen Frei-Betrag 
 *
 */
public class GgstTarifAG extends AbstractGgstCombinedBesitzdauerTarif {

	public GgstTarifAG(int taxYear) {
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
	
	/**
	 * Rates fall two points a year from 40% at one year to 20% at eleven years, then one point a
	 * year to 6% at twenty-five years.
	 */
	private static class GrundTarif extends AbstractBesitzdauerTarif {

		@Override
		protected void addItems() {
			this.addItem(Besitzdauer.years(1), 0.4);
			this.addItem(Besitzdauer.years(2), 0.38);
			this.addItem(Besitzdauer.years(3), 0.36);
			this.addItem(Besitzdauer.years(4), 0.34);
			this.addItem(Besitzdauer.years(5), 0.32);
			this.addItem(Besitzdauer.years(6), 0.3);
			this.addItem(Besitzdauer.years(7), 0.28);
			this.addItem(Besitzdauer.years(8), 0.26);
			this.addItem(Besitzdauer.years(9), 0.24);
			this.addItem(Besitzdauer.years(10), 0.22);
			this.addItem(Besitzdauer.years(11), 0.20);
			this.addItem(Besitzdauer.years(12), 0.19);
			this.addItem(Besitzdauer.years(13), 0.18);
			this.addItem(Besitzdauer.years(14), 0.17);
			this.addItem(Besitzdauer.years(15), 0.16);
			this.addItem(Besitzdauer.years(16), 0.15);
			this.addItem(Besitzdauer.years(17), 0.14);
			this.addItem(Besitzdauer.years(18), 0.13);
			this.addItem(Besitzdauer.years(19), 0.12);
			this.addItem(Besitzdauer.years(20), 0.11);
			this.addItem(Besitzdauer.years(21), 0.10);
			this.addItem(Besitzdauer.years(22), 0.09);
			this.addItem(Besitzdauer.years(23), 0.08);
			this.addItem(Besitzdauer.years(24), 0.07);
			this.addItem(Besitzdauer.years(25), 0.06);
			
			// Closes the table with 5% at a duration far beyond twenty-five years, which gives
			// longer holdings a row of their own.
			this.addItem(Besitzdauer.years(999999), 0.05);
		}
	}


}
