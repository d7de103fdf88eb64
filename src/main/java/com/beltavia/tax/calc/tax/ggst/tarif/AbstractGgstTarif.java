/*
 * Builds a stepped tax tariff from stages that subclasses add in addItems, which runs from the
 * constructor. getSteuerbetrag taxes each slice of the amount at its stage's rate, and getSatz
 * derives the average rate from that sum. Special tariffs instead pick a single stage and apply
 * its rate to the whole amount. Stages must be added with rising bounds, because the loops walk
 * the list in order.
 */
package com.beltavia.tax.calc.tax.ggst.tarif;

import com.beltavia.tax.data.ITarif;
import com.beltavia.tax.data.TarifItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Tarif der Grundstueckgewinnsteuer, aufgebaut aus Stufen. Jede Stufe hat eine obere Grenze
 * (Basisbetrag) und einen Satz. Normale Tarife sind progressiv: jede Stufe besteuert nur den Teil
 * des Betrags, der in ihr liegt. Spezielle Tarife (isSpecial) liefern den Satz der ersten Stufe,
 * deren Grenze den Betrag erreicht, und wenden ihn auf den ganzen Betrag an.
 */
public abstract class AbstractGgstTarif implements ITarif {

	/** Obere Grenze der offenen letzten Stufe. */
	private static final double OPEN = Double.MAX_VALUE;

	private final List<TarifItem> m_items = new ArrayList<TarifItem>();
	/**
	 * The last absolute bound, so addDeltaItem can place the next stage; adding the open stage
	 * does not change it.
	 */
	private double m_lastBound = 0.0;

	public AbstractGgstTarif() {
		addItems();
	}

	/**
	 * Fuellt die Tabelle mit addItem und addDeltaItem.
	 */
	protected abstract void addItems();

	/**
	 * Stufe bis zur absoluten Grenze bound.
	 */
	protected void addItem(double bound, double rate) {
		m_items.add(new TarifItem(bound, rate, 0.0));
		m_lastBound = bound;
	}

	/**
	 * Stufe der Breite width ueber der letzten Grenze; die Breite 0 oeffnet die oberste Stufe.
	 */
	protected void addDeltaItem(double width, double rate) {
		// Example: addItem(10000, 0.01), then addDeltaItem(5000, 0.02) gives a stage up to 15000,
		// and addDeltaItem(0, 0.03) adds an open top stage.
		if (width == 0.0) {
			m_items.add(new TarifItem(OPEN, rate, 0.0));
		} else {
			addItem(m_lastBound + width, rate);
		}
	}

	@Override
	public double getSteuerbetrag(double amount) {
		// Zero or negative amounts pay no tax in both modes.
		if (amount <= 0.0) {
			return 0.0;
		}
		if (isSpecial()) {
			return amount * getSatz(amount);
		}
		double tax = 0.0;
		double lower = 0.0;
		// Example with stages 10000 at 0.01, 15000 at 0.02 and an open stage at 0.03, for an
		// amount of 20000: 100 + 100 + 150 = 350. The loop stops at the open stage because its
		// bound reaches the amount.
		for (TarifItem item : m_items) {
			double upper = Math.min(amount, item.getBasisBetrag());
			if (upper > lower) {
				tax += (upper - lower) * item.getProzent();
			}
			if (item.getBasisBetrag() >= amount) {
				return tax;
			}
			// Math.max keeps the lower edge from moving back if a bound is smaller than the
			// previous one.
			lower = Math.max(lower, item.getBasisBetrag());
		}
		// Ueber der letzten Grenze gilt der Satz der letzten Stufe.
		if (!m_items.isEmpty() && amount > lower) {
			tax += (amount - lower) * m_items.get(m_items.size() - 1).getProzent();
		}
		return tax;
	}

	@Override
	public double getSatz(double amount) {
		if (m_items.isEmpty()) {
			return 0.0;
		}
		if (isSpecial()) {
			for (TarifItem item : m_items) {
				if (item.getBasisBetrag() >= amount) {
					return item.getProzent();
				}
			}
			// For a special tariff above all bounds, the last stage's rate applies.
			return m_items.get(m_items.size() - 1).getProzent();
		}
		if (amount <= 0.0) {
			// A non-positive amount cannot be divided, so the first stage's rate is reported.
			return m_items.get(0).getProzent();
		}
		// Average rate: for the example of 350 on 20000, this gives 0.0175.
		return getSteuerbetrag(amount) / amount;
	}

	@Override
	public List<TarifItem> getTarifTabelle() {
		return Collections.unmodifiableList(m_items);
	}

	@Override
	public boolean isSpecial() {
		return false;
	}
}
