/*
 * Supplies the LU settings of a combined tax schedule: a delta-band base table, generated
 * reduction and surcharge tables, and an exempt amount of 13000. The simple-base-tariff flag
 * depends on the tax year given to the constructor.
 */
package com.beltavia.tax.calc.tax.ggst.tarif.module;

import com.beltavia.tax.calc.tax.ggst.tarif.AbstractBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstCombinedTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.IBesitzdauerTarif;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.Besitzdauer;
import com.beltavia.tax.data.ITarif;

public class GgstTarifLU extends AbstractGgstCombinedTarif {

	public GgstTarifLU(int taxYear) {
		super(taxYear);
	}

	@Override
	protected ITarif addGrundTarif() {
		return new GrundTarif();
	}

	@Override
	public boolean isEinfacheSteuerGrundTarif() {
		// The result changes with the tax year, so instances built for different years can answer
		// differently here.
		return getTaxYear() >= 2015;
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
		return 13000;
	}

	static private class GrundTarif extends AbstractGgstTarif {
		@Override
		protected void addItems() {
			// The eleven delta widths sum to 1984500 (9400 + 2300 + … + 1804400). That sum is the
			// threshold of the final addItem row, whose rate of 5.7/100 is just below the 5.8/100
			// of the last band.
			addDeltaItem( 9400, 0.0);
			addDeltaItem( 2300, 0.5/100);
			addDeltaItem( 3000, 1.0/100);
			addDeltaItem( 1100, 2.0/100);
			addDeltaItem( 1100, 3.0/100);
			addDeltaItem( 2700, 4.0/100);
			addDeltaItem( 4100, 4.5/100);
			addDeltaItem( 80500, 5.0/100);
			addDeltaItem( 50900, 5.25/100);
			addDeltaItem( 25000, 5.5/100);
			addDeltaItem( 1804400, 5.8/100);
			addItem( 1984500, 5.7/100);
		}
		
	}
	static private class ErmaessTarif extends AbstractBesitzdauerTarif {
		@Override
		protected void addItems() {
			// year starts at 8, and the limit is tested before each pass. Year 9 gets 0.01, and
			// the rate grows by 0.01 per year until year 33 reaches 0.25 and ends the loop, giving
			// 25 rows.
			int year = 8;
			double procent = 0;
			while ( procent < 0.25) {
				year++;
				procent = Round.round0001(procent + 0.01);
				addItem( Besitzdauer.years(year), procent);
			}
		}
		
	}
	static private class ZuschlagTarif extends AbstractBesitzdauerTarif {
		@Override
		protected void addItems() {
			// Year y+1 gets (5 − y) × 0.1, so the surcharge runs from 0.5 after one year down to
			// 0.1 after five.
			int year = 5;
			double procent = 0.1;
			for ( int y = 0; y < year; y++) {
				addItem( Besitzdauer.years(y+1), (year-y)*procent);
			}
		}
		
	}

}
