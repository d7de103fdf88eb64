/*
 * Supplies the JU settings of a combined tax schedule: an absolute-threshold base table flagged as
 * special, a generated reduction table, a two-row surcharge table, an exempt amount of 4000, and
 * rounding of the taxable amount down to whole hundreds. The simple-base-tariff flag is true.
 */
package com.beltavia.tax.calc.tax.ggst.tarif.module;

import com.beltavia.tax.calc.tax.ggst.tarif.AbstractBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstCombinedTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.IBesitzdauerTarif;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.Besitzdauer;
import com.beltavia.tax.data.ITarif;

public class GgstTarifJU extends AbstractGgstCombinedTarif {

	public GgstTarifJU(int taxYear) {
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
	protected IBesitzdauerTarif addZuschlagTarif() {
		return new ZuschlagTarif();
	}
	@Override
	public double getSteuerfreiBetrag() {
		return 4000;
	}

	@Override
	public double roundSteuerbarerBetrag(double betrag) {
		// Divides by 100, floors through Round.floorAmount and scales back up. With floorAmount
		// dropping the fraction, 12345 becomes 123.45, then 123, then 12300.
		return Round.floorAmount( betrag/100)*100;
	}

	static private class GrundTarif extends AbstractGgstTarif {
		
		@Override
		public boolean isSpecial() {
			return true;
		}

		@Override
		protected void addItems() {
			// The rows use addItem with absolute amounts rather than widths. The rate rises from 0
			// at 4000 to 0.060 at 200100.
			addItem( 4000, 0);
			addItem( 50000, 0.035);
			addItem( 100000, 0.045);
			addItem( 200000, 0.055);
			addItem( 200100, 0.060);
		}
		
	}
	static private class ErmaessTarif extends AbstractBesitzdauerTarif {
		@Override
		protected void addItems() {
			// The do-while adds a row before it tests the limit. Year 11 gets 0.01, and each later
			// year gets 0.01 more, until year 40 reaches 0.30 and ends the loop, giving 30 rows.
			int year = 10;
			double procent = 0;
			do {
				year++;
				procent = Round.round0001(procent + 0.01);
				addItem( Besitzdauer.years(year), procent);
			} while ( procent < 0.30);
		}
		
	}
	static private class ZuschlagTarif extends AbstractBesitzdauerTarif {
		@Override
		protected void addItems() {
			// There are only two surcharge rows: 0.5 at two years and 0.25 at five.
			addItem( Besitzdauer.years(2), 0.5);
			addItem( Besitzdauer.years(5), 0.25);
		}
		
	}

}
