/*
 * Supplies the OW settings of a combined tax schedule: a one-row base table, a surcharge table, no
 * reduction table, and an exempt amount of 5000. The simple-base-tariff flag is true.
 */
package com.beltavia.tax.calc.tax.ggst.tarif.module;

import com.beltavia.tax.calc.tax.ggst.tarif.AbstractBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstCombinedTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.IBesitzdauerTarif;
import com.beltavia.tax.data.Besitzdauer;
import com.beltavia.tax.data.ITarif;

public class GgstTarifOW extends AbstractGgstCombinedTarif {

	public GgstTarifOW(int taxYear) {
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
		return null;
	}

	@Override
	protected IBesitzdauerTarif addZuschlagTarif() {
		return new ZuschlagTarif();
	}
	@Override
	public double getSteuerfreiBetrag() {
		return 5000;
	}

	static private class GrundTarif extends AbstractGgstTarif {
		@Override
		protected void addItems() {
			// A single row at amount 0 with rate 1.8/100 makes up the whole base table.
			addItem( 0, 1.8/100);
		}
		
	}
	static private class ZuschlagTarif extends AbstractBesitzdauerTarif {
		@Override
		protected void addItems() {
			// The surcharge is 0.30, 0.20 and 0.10 for one, two and three years.
			addItem( Besitzdauer.years(1), 0.30);
			addItem( Besitzdauer.years(2), 0.20);
			addItem( Besitzdauer.years(3), 0.10);
		}
		
	}

}
