/*
 * Configures the one tariff here whose isEinfacheSteuerGrundTarif is true, with an amount-graded
 * base tariff, a 5200 tax-free amount and the taxable amount scaled to units of 100 for
 * Round.floorAmount. Its Besitzdauer Ermaessigung is flagged to apply to the Gewinn, and a
 * Zuschlag table covers holdings up to five years.
 */
package com.beltavia.tax.calc.tax.ggst.tarif.module;

import com.beltavia.tax.calc.tax.ggst.tarif.AbstractBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstCombinedTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.IBesitzdauerTarif;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.Besitzdauer;
import com.beltavia.tax.data.ITarif;

public class GgstTarifBE extends AbstractGgstCombinedTarif {

	public GgstTarifBE(int taxYear) {
		super(taxYear);
	}

	@Override
	protected ITarif addGrundTarif() {
		return new GrundTarif();
	}
	
	@Override
	public boolean isEinfacheSteuerGrundTarif() {
		return true;
	}
	
	@Override
	protected IBesitzdauerTarif addErmaessigungTarif() {
		return new ErmaessTarif();
	}
	
	@Override
	public boolean isErmaessigungAppliedToGewinn() {
		return true;
	}
	
	@Override
	protected IBesitzdauerTarif addZuschlagTarif() {
		return new ZuschlagTarif();
	}
	
	@Override
	public double getSteuerfreiBetrag() {
		return 5200d;
		
	}
	
	@Override
	public double roundSteuerbarerBetrag(double amount) {
		// For 12,345 the helper receives 123.45 before the result is scaled back by 100.
		return Round.floorAmount(amount / 100d) * 100d;
	}
	
	private static class GrundTarif extends AbstractGgstTarif {
		@Override
		protected void addItems() {
			// Passes eight amount-rate pairs to addDeltaItem. The first two both use 2700 with
			// different rates, and the last uses amount 0 for the top rate of 8.1%.
			this.addDeltaItem(2700d, 0.0144d);
			this.addDeltaItem(2700d, 0.0240d);
			this.addDeltaItem(7900d, 0.0408d);
			this.addDeltaItem(13000d, 0.0492d);
			this.addDeltaItem(26100d, 0.0641d);
			this.addDeltaItem(78100d, 0.0726d);
			this.addDeltaItem(195300d, 0.0781d);
			this.addDeltaItem(0d, 0.0810d);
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
			// Year five is added at 10% before the loop. Each later year adds two points, so with
			// exact steps year thirty-five reaches 70% and ends the loop, 31 rows in all.
			int year = 5;
			double procent = 0.1d;
			this.addItem(Besitzdauer.years(year), procent);
			do {
				procent = Round.round0001(procent + 0.02);
				this.addItem(Besitzdauer.years(++year), procent);
			} while (procent < 0.7);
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
			this.addItem(Besitzdauer.years(1), 0.7);
			this.addItem(Besitzdauer.years(2), 0.5);
			this.addItem(Besitzdauer.years(3), 0.35);
			this.addItem(Besitzdauer.years(4), 0.2);
			this.addItem(Besitzdauer.years(5), 0.1);
		}
	}
}
