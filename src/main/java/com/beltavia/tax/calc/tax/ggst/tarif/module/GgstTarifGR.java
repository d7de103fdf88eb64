/*
 * Supplies the GR settings of a combined tax schedule: a base rate table, holding-period reduction
 * and surcharge tables, and a fixed exempt amount of 4400. The reduction and surcharge rows are
 * generated by loops rather than listed one by one.
 */
package com.beltavia.tax.calc.tax.ggst.tarif.module;

import com.beltavia.tax.calc.tax.ggst.tarif.AbstractBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstCombinedTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.IBesitzdauerTarif;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.Besitzdauer;
import com.beltavia.tax.data.ITarif;

public class GgstTarifGR extends AbstractGgstCombinedTarif {

	public GgstTarifGR(int taxYear) {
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
		return 4400;
	}

	static private class GrundTarif extends AbstractGgstTarif {
		@Override
		protected void addItems() {
			// Twenty-one rows of width 9373 raise the rate by 0.01 each, from 0.05 to 0.25. Their
			// widths sum to 21 × 9373 = 196833, which is the threshold of the final addItem row at
			// 0.15.
			addDeltaItem( 9373, 0.05);
			addDeltaItem( 9373, 0.06);
			addDeltaItem( 9373, 0.07);
			addDeltaItem( 9373, 0.08);
			addDeltaItem( 9373, 0.09);
			addDeltaItem( 9373, 0.10);
			addDeltaItem( 9373, 0.11);
			addDeltaItem( 9373, 0.12);
			addDeltaItem( 9373, 0.13);
			addDeltaItem( 9373, 0.14);
			addDeltaItem( 9373, 0.15);
			addDeltaItem( 9373, 0.16);
			addDeltaItem( 9373, 0.17);
			addDeltaItem( 9373, 0.18);
			addDeltaItem( 9373, 0.19);
			addDeltaItem( 9373, 0.20);
			addDeltaItem( 9373, 0.21);
			addDeltaItem( 9373, 0.22);
			addDeltaItem( 9373, 0.23);
			addDeltaItem( 9373, 0.24);
			addDeltaItem( 9373, 0.25);
			addItem( 196833, 0.15);
		}
		
	}
	static private class ErmaessTarif extends AbstractBesitzdauerTarif {
		@Override
		protected void addItems() {
			// year starts one below the first row, and each pass adds 0.015, rounds through
			// Round.round0001 and adds the row before the 0.51 test, so the row that reaches the
			// limit is still added. Year 11 gets 0.015, and year 44 reaches 34 × 0.015 = 0.51,
			// which ends the loop.
			int year = 10;
			double procent = 0;
			while ( procent < 0.51) {
				year++;
				procent = Round.round0001(procent + 0.015);
				addItem( Besitzdauer.years(year), procent);
			}
		}
		
	}
	static private class ZuschlagTarif extends AbstractBesitzdauerTarif {
		@Override
		protected void addItems() {
			// The rows are monthly: month m+1 gets (24 − m) × 0.02. Month 1 has 0.48 and month 24
			// has 0.02.
			int period = 24;
			double procent = 0.02;
			for ( int m = 0; m < period; m++) {
				addItem( Besitzdauer.months(m+1), (period-m)*procent);
			}
		}
		
	}

}
