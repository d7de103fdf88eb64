/*
 * Collects the church-tax parts of one calculation in insertion order and answers queries over
 * them: the full list as a read-only view, filtered copies by id or by church community, and a
 * rounded total. Parts enter only through addTeil, which drops nulls, so the loops here never meet
 * a null part.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulation;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.tools.Round;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KirchensteuerKalkulation implements IKirchensteuerKalkulation {

	private final ArrayList<IKirchensteuerKalkulationTeil> m_details = new ArrayList<IKirchensteuerKalkulationTeil>();

	@Override
	public List<IKirchensteuerKalkulationTeil> getKalkulationsDetails() {

		// This is a view of the live list, not a copy, so parts added later through addTeil appear
		// in it.
		return Collections.unmodifiableList(m_details);
	}

	@Override
	public List<IKirchensteuerKalkulationTeil> getKalkulationDetails(final Cpid id) {
		// A new list is built on each call, so callers may change it without touching the
		// calculation; it is empty when nothing matches.
		final ArrayList<IKirchensteuerKalkulationTeil> retval = new ArrayList<IKirchensteuerKalkulationTeil>();

		for (final IKirchensteuerKalkulationTeil teil : m_details) {

			if (teil.getId().equals(id)) {
				retval.add(teil);
			}
		}
		return retval;
	}

	@Override
	public double getTotalSteuerBetrag() {
		double retval = 0;

		for (final ISteuerKalkulationTeil part : m_details) {
			retval += part.getSteuerBetrag();
		}

		// Rounding is applied once to the summed amount rather than to each part; with no parts
		// the sum 0 is rounded.
		return Round.trimAmount(Round.round05(retval));
	}

	public void addTeil(IKirchensteuerKalkulationTeil part) {
		if (part != null) {
			m_details.add(part);
		}
	}

	@Override
	public String toString() {

		final StringBuilder bld = new StringBuilder();
		bld.append("Kirchenteuer Kalkulation Total=");
		bld.append(getTotalSteuerBetrag());

		bld.append("\n");
		for (final IKirchensteuerKalkulationTeil teil : m_details) {
			bld.append(teil.toString());
			bld.append("\n");
		}
		return bld.toString();
	}

	@Override
	public List<IKirchensteuerKalkulationTeil> getGemeindeDetails(final int kirchenGemeindeId) {

		final ArrayList<IKirchensteuerKalkulationTeil> retval = new ArrayList<IKirchensteuerKalkulationTeil>();

		for (final IKirchensteuerKalkulationTeil teil : m_details) {

			// Community ids are plain ints compared with ==, so every part with that id is
			// returned in insertion order.
			if (teil.getKirchenGemeindeId() == kirchenGemeindeId) {
				retval.add(teil);
			}

		}
		return retval;
	}
}
