/*
 * Builds a tariff whose base rate is graded by amount, with a 4000 tax-free amount and separate
 * Ermaessigung and Zuschlag tables keyed by holding duration. The inherited combined tariff gets
 * each part through the add hooks. isErmaessigungAppliedToGewinn and roundSteuerbarerBetrag keep
 * the base-class behaviour.
 */
package com.beltavia.tax.calc.tax.ggst.tarif.module;

import com.beltavia.tax.calc.tax.ggst.tarif.AbstractBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstCombinedTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.IBesitzdauerTarif;
import com.beltavia.tax.data.Besitzdauer;
import com.beltavia.tax.data.ITarif;

public class GgstTarifAI extends AbstractGgstCombinedTarif {

	public GgstTarifAI(int taxYear) {
		super(taxYear);
	}

	@Override
	protected ITarif addGrundTarif() {
		return new GrundTarif();
	}
	
	@Override
	public boolean isEinfacheSteuerGrundTarif() {
		return false;
	}
	
	@Override
	protected IBesitzdauerTarif addErmaessigungTarif() {
		return new ErmaessTarif();
	}
	
	@Override
	protected IBesitzdauerTarif addZuschlagTarif() {
		return new ZuschlagTarif();
	}
	
	@Override
	public double getSteuerfreiBetrag() {
		return 4000d;
	}
	
	/**
	 * Passes seven amount-rate pairs to addDeltaItem, with rates rising five points per pair from
	 * 10% to 40%; the last pair uses amount 0 for the top rate.
	 */
	private static class GrundTarif extends AbstractGgstTarif {
		@Override
		protected void addItems() {
			this.addDeltaItem(4000d, 0.10);
			this.addDeltaItem(6000d, 0.15);
			this.addDeltaItem(8000d, 0.20);
			this.addDeltaItem(12000d, 0.25);
			this.addDeltaItem(20000d, 0.30);
			this.addDeltaItem(50000d, 0.35);
			this.addDeltaItem(0d, 0.40);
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
			// Ermaessigung starts at 5% after five years and grows three points a year, reaching
			// 50% at twenty years: 0.05 + 15 × 0.03 = 0.50.
			this.addItem(Besitzdauer.years(5), 0.05);
			this.addItem(Besitzdauer.years(6), 0.08);
			this.addItem(Besitzdauer.years(7), 0.11);
			this.addItem(Besitzdauer.years(8), 0.14);
			this.addItem(Besitzdauer.years(9), 0.17);
			this.addItem(Besitzdauer.years(10), 0.20);
			this.addItem(Besitzdauer.years(11), 0.23);
			this.addItem(Besitzdauer.years(12), 0.26);
			this.addItem(Besitzdauer.years(13), 0.29);
			this.addItem(Besitzdauer.years(14), 0.32);
			this.addItem(Besitzdauer.years(15), 0.35);
			this.addItem(Besitzdauer.years(16), 0.38);
			this.addItem(Besitzdauer.years(17), 0.41);
			this.addItem(Besitzdauer.years(18), 0.44);
			this.addItem(Besitzdauer.years(19), 0.47);
			this.addItem(Besitzdauer.years(20), 0.50);
		}
	}
	
	/**
	 * besitzdauer tarif: Zuschlag
	 * 
	 *
	 */
	private static class ZuschlagTarif extends AbstractBesitzdauerTarif {
		@Override
		protected void addItems() {
			// Builds one row per month for 36 months, and month m+1 gets (36 − m) percent, so
			// month 1 carries 36% and month 36 carries 1%, falling one point per month.
			int period = 36;
			double procent = 0.01;

			for (int m = 0; m < period; m++) {
				this.addItem(Besitzdauer.months(m+1), (period - m) * procent);
			}
		}
	}
	
}
