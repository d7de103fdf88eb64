/*
 * Sets up a tariff whose base rate is read from a Besitzdauer table, with a 500 tax-free amount.
 * The classes AI, AR and BE supply Ermaessigung through an add hook, but this one overrides
 * getErmaessigungTarif and builds that table lazily in its own field. isEinfacheSteuerGrundTarif
 * reports false, and the inherited combined tariff handles the remaining parts.
 */
package com.beltavia.tax.calc.tax.ggst.tarif.module;

import com.beltavia.tax.calc.tax.ggst.tarif.AbstractBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstCombinedBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.IBesitzdauerTarif;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.Besitzdauer;

/**
 * BGS:
 * Hat Besitzdauer-Ermässigung, dieser Teil wird auf den Gewinn angewendet
 *
 */
public class GgstTarifBS extends AbstractGgstCombinedBesitzdauerTarif {

	/**
	 * Holds the Ermaessigung table once getErmaessigungTarif has built it, and stays null until
	 * the first call.
	 */
	private IBesitzdauerTarif m_ermaessigungTarif = null;
	
	public GgstTarifBS(int taxYear) {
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
	
	@Override
	public IBesitzdauerTarif getErmaessigungTarif() {
		// The first call creates the table, and later calls get that same instance rather than a
		// new one.
		if (m_ermaessigungTarif == null) {
			m_ermaessigungTarif = new ErmaessTarif();
		}
		return m_ermaessigungTarif;
	}
	
	@Override
	public boolean isErmaessigungAppliedToGewinn() {
		return true;
	}
	
	@Override
	public double getSteuerfreiBetrag() {
		return 500d;
	}

	private static class GrundTarif extends AbstractBesitzdauerTarif {
		@Override
		protected void addItems() {
			// The table starts at 60% for a zero-year holding, and each following row lowers the
			// rate by half a point.
			this.addItem(Besitzdauer.years(0), 0.6000d);
			// The constructor's second argument steps through 1 to 12 for each first argument from
			// 3 to 7. That gives 60 stepped rows from 59.5% down to 30%: 0.60 − 60 × 0.005 = 0.30.
			this.addItem(new Besitzdauer(3,1), 0.5950d);
			this.addItem(new Besitzdauer(3,2), 0.5900d);
			this.addItem(new Besitzdauer(3,3), 0.585d);
			this.addItem(new Besitzdauer(3,4), 0.5800d);
			this.addItem(new Besitzdauer(3,5), 0.5750d);
			this.addItem(new Besitzdauer(3,6), 0.5700d);
			this.addItem(new Besitzdauer(3,7), 0.5650d);
			this.addItem(new Besitzdauer(3,8), 0.5600d);
			this.addItem(new Besitzdauer(3,9), 0.5550d);
			this.addItem(new Besitzdauer(3,10), 0.5500d);
			this.addItem(new Besitzdauer(3,11), 0.545d);
			this.addItem(new Besitzdauer(3,12), 0.540d);
			this.addItem(new Besitzdauer(4,1), 0.535d);
			this.addItem(new Besitzdauer(4,2), 0.530d);
			this.addItem(new Besitzdauer(4,3), 0.525d);
			this.addItem(new Besitzdauer(4,4), 0.520d);
			this.addItem(new Besitzdauer(4,5), 0.5150d);
			this.addItem(new Besitzdauer(4,6), 0.5100d);
			this.addItem(new Besitzdauer(4,7), 0.5050d);
			this.addItem(new Besitzdauer(4,8), 0.500d);
			this.addItem(new Besitzdauer(4,9), 0.4950d);
			this.addItem(new Besitzdauer(4,10), 0.4900d);
			this.addItem(new Besitzdauer(4,11), 0.485d);
			this.addItem(new Besitzdauer(4,12), 0.4800d);
			this.addItem(new Besitzdauer(5,1), 0.475d);
			this.addItem(new Besitzdauer(5,2), 0.4700d);
			this.addItem(new Besitzdauer(5,3), 0.4650d);
			this.addItem(new Besitzdauer(5,4), 0.4600d);
			this.addItem(new Besitzdauer(5,5), 0.4550d);
			this.addItem(new Besitzdauer(5,6), 0.450d);
			this.addItem(new Besitzdauer(5,7), 0.445d);
			this.addItem(new Besitzdauer(5,8), 0.4400d);
			this.addItem(new Besitzdauer(5,9), 0.435d);
			this.addItem(new Besitzdauer(5,10), 0.4300d);
			this.addItem(new Besitzdauer(5,11), 0.4250d);
			this.addItem(new Besitzdauer(5,12), 0.420d);
			this.addItem(new Besitzdauer(6,1), 0.415d);
			this.addItem(new Besitzdauer(6,2), 0.410d);
			this.addItem(new Besitzdauer(6,3), 0.405d);
			this.addItem(new Besitzdauer(6,4), 0.400d);
			this.addItem(new Besitzdauer(6,5), 0.395d);
			this.addItem(new Besitzdauer(6,6), 0.390d);
			this.addItem(new Besitzdauer(6,7), 0.3850d);
			this.addItem(new Besitzdauer(6,8), 0.380d);
			this.addItem(new Besitzdauer(6,9), 0.3750d);
			this.addItem(new Besitzdauer(6,10), 0.3700d);
			this.addItem(new Besitzdauer(6,11), 0.365d);
			this.addItem(new Besitzdauer(6,12), 0.360d);
			this.addItem(new Besitzdauer(7,1), 0.355d);
			this.addItem(new Besitzdauer(7,2), 0.350d);
			this.addItem(new Besitzdauer(7,3), 0.345d);
			this.addItem(new Besitzdauer(7,4), 0.340d);
			this.addItem(new Besitzdauer(7,5), 0.335d);
			this.addItem(new Besitzdauer(7,6), 0.330d);
			this.addItem(new Besitzdauer(7,7), 0.325d);
			this.addItem(new Besitzdauer(7,8), 0.320d);
			this.addItem(new Besitzdauer(7,9), 0.3150d);
			this.addItem(new Besitzdauer(7,10), 0.310d);
			this.addItem(new Besitzdauer(7,11), 0.3050d);
			this.addItem(new Besitzdauer(7,12), 0.3000d);
			// Repeats 30% at a duration far beyond the last stepped row, so longer holdings keep
			// the lowest rate.
			this.addItem(Besitzdauer.years(999999), 0.3000d);
		}
	}
	
	/**
	 * besitzdauer tarif: Ermaessigung
	 * 
	 *
	 */
	private static class ErmaessTarif extends AbstractBesitzdauerTarif {
		@Override
		protected void addItems() {
			// The year starts at 4 because it is incremented before each row is added. Rows
			// therefore run from 3% at year five, rising three points a year. The test runs before
			// each pass, so the row that reaches 60% (year twenty-four with exact steps) is still
			// added, and then the loop ends.
			int year = 4;
			double rate = 0;
			while (rate < 0.6) {
				++year;
				rate = Round.round0001(rate + 0.03);
				
				this.addItem(Besitzdauer.years(year), rate);
			}
		}
	}
}
