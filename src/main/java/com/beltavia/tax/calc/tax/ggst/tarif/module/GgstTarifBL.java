/*
 * Combines an amount table for the base rate with a monthly Zuschlag table over five years;
 * addErmaessigungTarif returns null, so no Ermaessigung table is supplied.
 */
package com.beltavia.tax.calc.tax.ggst.tarif.module;

import com.beltavia.tax.calc.tax.ggst.tarif.AbstractBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstCombinedTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.IBesitzdauerTarif;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.Besitzdauer;
import com.beltavia.tax.data.ITarif;

public class GgstTarifBL extends AbstractGgstCombinedTarif {

	public GgstTarifBL(int taxYear) {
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
		return null;
	}
	
	@Override
	protected IBesitzdauerTarif addZuschlagTarif() {
		return new ZuschlagTarif();
	}

	private static class GrundTarif extends AbstractGgstTarif {
		@Override
		public boolean isSpecial() {
			return true;
		}
		@Override
		protected void addItems() {
			// From 100 at 3%, each step adds 100 to the amount and 0.03 points to the rate up to
			// 30,100 (12%), then 0.02 points up to 70,100 (20%), then 0.01 points up to 120,100
			// (25%). Each loop tests before adding, so its last row lies 100 past its bound.
			double procent = 0.03d;
			double amount = 100d;
			
			this.addItem(amount, procent);
			
			while (amount <= 30000d) {
				amount += 100d;
				procent = Round.round0001(procent + 0.0003);
				this.addItem(amount, procent);
			}
			
			while (amount <= 70000d) {
				amount += 100d;
				procent = Round.round0001(procent + 0.0002);
				this.addItem(amount, procent);
			}
			
			while (amount <= 120000d) {
				amount += 100d;
				procent = Round.round0001(procent + 0.0001);
				this.addItem(amount, procent);
			}
			
			this.addItem(120000d, 0.25d);
			
		}
	}

	@Override
	public boolean isErmaessigungAppliedToGewinn() {
		return true;
	}
	
	/**
	 * besitzdauer tarif: Zuschlag
	 * 
	 *
	 */
	private static class ZuschlagTarif extends AbstractBesitzdauerTarif {
		@Override
		protected void addItems() {
			int period = 60;

			for (int m = 0; m < period; m++) {
				// Month m+1 gets (60 − m) × 5/3 percent before Round.trimPercent: month 1 gives
				// 100%, month 2 about 98.33% and month 60 about 1.67%.
				double procent = (period - m + ((period - m) * 2d / 3d)) / 100d;
				this.addItem(Besitzdauer.months(m+1), Round.trimPercent(procent));
			}
		}
	}
}
