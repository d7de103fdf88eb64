/*
 * Supplies the SG settings of a combined tax schedule: a delta-band base table and generated
 * reduction and surcharge tables. The exempt amount is not overridden, so it comes from the
 * superclass.
 */
package com.beltavia.tax.calc.tax.ggst.tarif.module;

import com.beltavia.tax.calc.tax.ggst.tarif.AbstractBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstCombinedTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.IBesitzdauerTarif;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.Besitzdauer;
import com.beltavia.tax.data.ITarif;

public class GgstTarifSG extends AbstractGgstCombinedTarif {

	public GgstTarifSG(int taxYear) {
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
			// The fourteen delta widths sum to 600000. The rate rises from 0 up to 11.0/100 in the
			// band that starts after 456000, and the closing row of width 0 has 10.0/100.
			addDeltaItem( 2200, 0);
			addDeltaItem( 2800, 0.5/100);
			addDeltaItem( 2700, 1.0/100);
			addDeltaItem( 2100, 2.0/100);
			addDeltaItem( 2100, 3.0/100);
			addDeltaItem( 2600, 4.0/100);
			addDeltaItem( 3700, 5.0/100);
			addDeltaItem( 6900, 6.0/100);
			addDeltaItem( 9600, 7.0/100);
			addDeltaItem( 16000, 8.0/100);
			addDeltaItem( 21100, 9.0/100);
			addDeltaItem( 176200, 10.0/100);
			addDeltaItem( 208000, 10.5/100);
			addDeltaItem( 144000, 11.0/100);
			addDeltaItem( 0, 10.0/100);
		}
		
	}
	static private class ErmaessTarif extends AbstractBesitzdauerTarif {
		@Override
		protected void addItems() {
			// The do-while adds each row before the 0.405 test. Year 16 gets 0.015, and after 27
			// steps year 42 reaches 27 × 0.015 = 0.405, which ends the loop.
			int year = 15;
			double procent = 0;
			do {
				year++;
				procent = Round.round0001(procent + 0.015);
				addItem( Besitzdauer.years(year), procent);
			} while ( procent < 0.405);
		}
		
	}
	static private class ZuschlagTarif extends AbstractBesitzdauerTarif {
		@Override
		protected void addItems() {
			// Year y+1 gets (5 − y) × 0.01, so the surcharge runs from 0.05 after one year down to
			// 0.01 after five.
			int year = 5;
			double procent = 0.01;
			for ( int y = 0; y < year; y++) {
				addItem( Besitzdauer.years(y+1), (year-y)*procent);
			}
		}
		
	}

}
