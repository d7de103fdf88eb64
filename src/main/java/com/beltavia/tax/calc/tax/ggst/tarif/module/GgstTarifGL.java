/*
 * Supplies the GL settings of a combined tax schedule. The superclass is built with a tax year and
 * gets three tables through the three add methods: a base rate table, a holding-period reduction
 * table and a holding-period surcharge table. It reads a fixed exempt amount of 5000 from
 * getSteuerfreiBetrag. Each table is a private static nested class that fills its rows in
 * addItems. The base table is built from equal-width addDeltaItem rows, and the holding-period
 * tables from year thresholds.
 */
package com.beltavia.tax.calc.tax.ggst.tarif.module;

import com.beltavia.tax.calc.tax.ggst.tarif.AbstractBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstCombinedTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.IBesitzdauerTarif;
import com.beltavia.tax.data.Besitzdauer;
import com.beltavia.tax.data.ITarif;

public class GgstTarifGL extends AbstractGgstCombinedTarif {

	public GgstTarifGL(int taxYear) {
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
		return 5000;
	}

	static private class GrundTarif extends AbstractGgstTarif {
		@Override
		protected void addItems() {
			// Four rows of width 5000 raise the rate from 0.10 to 0.25 over the first 20000. The
			// closing row has width 0 and rate 0.30.
			addDeltaItem( 5000, 0.10);
			addDeltaItem( 5000, 0.15);
			addDeltaItem( 5000, 0.20);
			addDeltaItem( 5000, 0.25);
			addDeltaItem( 0, 0.30);
		}
		
	}
	static private class ErmaessTarif extends AbstractBesitzdauerTarif {
		@Override
		protected void addItems() {
			// The reduction rises by 0.03 per year, from 0.05 at 5 years to 0.35 at 15. It then
			// rises by 0.05 per year to 0.85 at 25. The last row skips to 30 years at 0.90.
			addItem( Besitzdauer.years(5), 0.05);
			addItem( Besitzdauer.years(6), 0.08);
			addItem( Besitzdauer.years(7), 0.11);
			addItem( Besitzdauer.years(8), 0.14);
			addItem( Besitzdauer.years(9), 0.17);
			addItem( Besitzdauer.years(10), 0.20);
			addItem( Besitzdauer.years(11), 0.23);
			addItem( Besitzdauer.years(12), 0.26);
			addItem( Besitzdauer.years(13), 0.29);
			addItem( Besitzdauer.years(14), 0.32);
			addItem( Besitzdauer.years(15), 0.35);
			addItem( Besitzdauer.years(16), 0.40);
			addItem( Besitzdauer.years(17), 0.45);
			addItem( Besitzdauer.years(18), 0.50);
			addItem( Besitzdauer.years(19), 0.55);
			addItem( Besitzdauer.years(20), 0.60);
			addItem( Besitzdauer.years(21), 0.65);
			addItem( Besitzdauer.years(22), 0.70);
			addItem( Besitzdauer.years(23), 0.75);
			addItem( Besitzdauer.years(24), 0.80);
			addItem( Besitzdauer.years(25), 0.85);
			addItem( Besitzdauer.years(30), 0.90);
		}
		
	}
	static private class ZuschlagTarif extends AbstractBesitzdauerTarif {
		@Override
		protected void addItems() {
			// The surcharge falls from 0.30 after one year to 0.10 after four.
			addItem( Besitzdauer.years(1), 0.30);
			addItem( Besitzdauer.years(2), 0.20);
			addItem( Besitzdauer.years(3), 0.15);
			addItem( Besitzdauer.years(4), 0.10);
		}
		
	}

}
