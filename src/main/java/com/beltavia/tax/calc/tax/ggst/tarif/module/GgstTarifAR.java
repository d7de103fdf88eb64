/*
 * Sets up a flat 30% base rate, a 3000 tax-free amount and a taxable amount passed through
 * Round.floorAmount in units of 500. It also builds Besitzdauer tables for Ermaessigung from year
 * eleven and for Zuschlag on short holdings.
 */
package com.beltavia.tax.calc.tax.ggst.tarif.module;

import com.beltavia.tax.calc.tax.ggst.tarif.AbstractBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstCombinedTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.IBesitzdauerTarif;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.Besitzdauer;
import com.beltavia.tax.data.ITarif;

public class GgstTarifAR extends AbstractGgstCombinedTarif {

	public GgstTarifAR(int taxYear) {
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
		return 3000d;
	}

	@Override
	public double roundSteuerbarerBetrag(double amount) {
		// Divides by 500 before Round.floorAmount and multiplies back, so the rounding acts on
		// units of 500; for 12,740 the helper receives 25.48.
		return Round.floorAmount(amount / 500d) * 500d;
	}
	
	private static class GrundTarif extends AbstractGgstTarif {
		@Override
		protected void addItems() {
			// A single row at amount 0 is the only rate step, 30%.
			this.addItem(0d, 0.3d);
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
			// Each pass adds 2.5 points and then moves to the next year, so year eleven gets 2.5%;
			// with exact steps, year thirty reaches 50% and the loop stops.
			int year = 10;
			double procent = 0d;
			do {
				procent = Round.round0001(procent + 0.025);
				this.addItem(Besitzdauer.years(++year), procent);
			} while (procent < 0.5d);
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
			this.addItem(Besitzdauer.months(6), 0.5);
			this.addItem(Besitzdauer.years(1), 0.35);
			this.addItem(Besitzdauer.years(2), 0.2);
			this.addItem(Besitzdauer.years(3), 0.1);
			this.addItem(Besitzdauer.years(4), 0.05);
		}
	}
}
