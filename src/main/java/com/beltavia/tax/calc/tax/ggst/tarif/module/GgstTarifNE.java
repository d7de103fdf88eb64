/*
 * Supplies the NE settings of a combined tax schedule: a base rate table plus holding-period
 * reduction and surcharge tables. getSteuerfreiBetrag is not overridden here, so the exempt amount
 * comes from the superclass.
 */
package com.beltavia.tax.calc.tax.ggst.tarif.module;

import com.beltavia.tax.calc.tax.ggst.tarif.AbstractBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstCombinedTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.IBesitzdauerTarif;
import com.beltavia.tax.data.Besitzdauer;
import com.beltavia.tax.data.ITarif;

public class GgstTarifNE extends AbstractGgstCombinedTarif {

	public GgstTarifNE(int taxYear) {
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

	static private class GrundTarif extends AbstractGgstTarif {
		@Override
		protected void addItems() {
			// The thresholds are absolute, with rates rising from 0.10 at 5000 to 0.40 at 135000.
			// A closing delta row of width 0 follows, at 0.30.
			addItem( 5000, 0.10);
			addItem( 10000, 0.15);
			addItem( 30000, 0.20);
			addItem( 50000, 0.25);
			addItem( 75000, 0.30);
			addItem( 100000, 0.35);
			addItem( 135000, 0.40);
			addDeltaItem( 0, 0.30);
		}
		
	}
	static private class ErmaessTarif extends AbstractBesitzdauerTarif {
		@Override
		protected void addItems() {
			// The reduction grows by 0.06 per year, from 0.06 at 5 years to 0.60 at 14.
			addItem( Besitzdauer.years(5), 0.06);
			addItem( Besitzdauer.years(6), 0.12);
			addItem( Besitzdauer.years(7), 0.18);
			addItem( Besitzdauer.years(8), 0.24);
			addItem( Besitzdauer.years(9), 0.30);
			addItem( Besitzdauer.years(10), 0.36);
			addItem( Besitzdauer.years(11), 0.42);
			addItem( Besitzdauer.years(12), 0.48);
			addItem( Besitzdauer.years(13), 0.54);
			addItem( Besitzdauer.years(14), 0.60);
		}
		
	}
	static private class ZuschlagTarif extends AbstractBesitzdauerTarif {
		@Override
		protected void addItems() {
			// The surcharge drops by 0.15 per year, from 0.60 after one year to 0.15 after four.
			addItem( Besitzdauer.years(1), 0.60);
			addItem( Besitzdauer.years(2), 0.45);
			addItem( Besitzdauer.years(3), 0.30);
			addItem( Besitzdauer.years(4), 0.15);
		}
		
	}

}
