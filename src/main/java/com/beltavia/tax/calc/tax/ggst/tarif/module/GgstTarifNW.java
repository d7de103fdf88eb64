/*
 * Supplies the NW settings on the combined holding-period base class. Instead of an amount-based
 * base table, it supplies one table keyed only by holding period. No reduction table, surcharge
 * table or exempt amount is overridden here, and the simple-base-tariff flag is false.
 */
package com.beltavia.tax.calc.tax.ggst.tarif.module;

import com.beltavia.tax.calc.tax.ggst.tarif.AbstractBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.AbstractGgstCombinedBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.IBesitzdauerTarif;
import com.beltavia.tax.data.Besitzdauer;

public class GgstTarifNW extends AbstractGgstCombinedBesitzdauerTarif {

	public GgstTarifNW(int taxYear) {
		super(taxYear);
	}

	@Override
	public boolean isEinfacheSteuerGrundTarif() {
		return false;
	}

	@Override
	protected IBesitzdauerTarif addBesitzdauerGrundTarif() {
		return new GrundTarif();
	}

	static private class GrundTarif extends AbstractBesitzdauerTarif {
		@Override
		protected void addItems() {
			// The rate falls from 0.36 at one year, in steps from 0.03 down to 0.01, to 0.22 at 11
			// years. After that it falls by 0.005 per year to 0.125 at 30 years.
			addItem( Besitzdauer.years(1), 0.36);
			addItem( Besitzdauer.years(2), 0.33);
			addItem( Besitzdauer.years(3), 0.31);
			addItem( Besitzdauer.years(4), 0.29);
			addItem( Besitzdauer.years(5), 0.28);
			addItem( Besitzdauer.years(6), 0.27);
			addItem( Besitzdauer.years(7), 0.26);
			addItem( Besitzdauer.years(8), 0.25);
			addItem( Besitzdauer.years(9), 0.24);
			addItem( Besitzdauer.years(10), 0.23);
			addItem( Besitzdauer.years(11), 0.22);
			addItem( Besitzdauer.years(12), 0.215);
			addItem( Besitzdauer.years(13), 0.21);
			addItem( Besitzdauer.years(14), 0.205);
			addItem( Besitzdauer.years(15), 0.20);
			addItem( Besitzdauer.years(16), 0.195);
			addItem( Besitzdauer.years(17), 0.19);
			addItem( Besitzdauer.years(18), 0.185);
			addItem( Besitzdauer.years(19), 0.18);
			addItem( Besitzdauer.years(20), 0.175);
			addItem( Besitzdauer.years(21), 0.17);
			addItem( Besitzdauer.years(22), 0.165);
			addItem( Besitzdauer.years(23), 0.16);
			addItem( Besitzdauer.years(24), 0.155);
			addItem( Besitzdauer.years(25), 0.15);
			addItem( Besitzdauer.years(26), 0.145);
			addItem( Besitzdauer.years(27), 0.14);
			addItem( Besitzdauer.years(28), 0.135);
			addItem( Besitzdauer.years(29), 0.13);
			addItem( Besitzdauer.years(30), 0.125);
			// The final row, at 999999 years, has the lowest rate in the table, 0.12.
			addItem( Besitzdauer.years(999999), 0.12);
		}
		
	}

}
