/*
 * Holds the rows of a holding-period tariff and answers rate lookups for a given holding period,
 * compared in months, in one of two modes. Subclasses fill the rows in addItems, which runs from
 * the constructor, and must add them in ascending order, because addItem does not sort.
 */
package com.beltavia.tax.calc.tax.ggst.tarif;

import com.beltavia.tax.data.Besitzdauer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tarif nach Besitzdauer. Die Zeilen stehen nach steigender Besitzdauer.
 * OVER liefert den Satz der letzten Zeile, deren Besitzdauer erreicht ist (Ermaessigung ab n
 * Jahren); UNDER den Satz der ersten Zeile, deren Besitzdauer noch nicht erreicht ist (Zuschlag
 * unter n Jahren). Passt keine Zeile, ist der Satz 0.
 */
public abstract class AbstractBesitzdauerTarif implements IBesitzdauerTarif {

	private final List<BesitzdauerTarifItem> m_items = new ArrayList<BesitzdauerTarifItem>();

	public AbstractBesitzdauerTarif() {
		// This runs before any subclass field initializers, so addItems may only use constants and
		// addItem, not subclass fields.
		addItems();
	}

	protected abstract void addItems();

	protected void addItem(Besitzdauer besitzdauer, double satz) {
		m_items.add(new BesitzdauerTarifItem(besitzdauer, satz));
	}

	@Override
	public double getSatz(Besitzdauer dauer, PeriodCompare compare) {
		int months = dauer.getMonths();
		double satz = 0.0;
		// Example: rows at 24 months with 0.1 and 60 months with 0.2. 36 months gives 0.1 with
		// OVER and 0.2 with UNDER; 72 months gives 0.2 with OVER and 0 with UNDER.
		if (compare == PeriodCompare.OVER) {
			for (BesitzdauerTarifItem item : m_items) {
				if (months >= item.getBesitzdauer().getMonths()) {
					satz = item.getSatz();
				}
			}
		} else {
			for (BesitzdauerTarifItem item : m_items) {
				if (months < item.getBesitzdauer().getMonths()) {
					return item.getSatz();
				}
			}
		}
		return satz;
	}

	@Override
	public List<BesitzdauerTarifItem> getTarifTabelle() {
		// Read-only view of the live list; callers cannot add rows.
		return Collections.unmodifiableList(m_items);
	}
}
