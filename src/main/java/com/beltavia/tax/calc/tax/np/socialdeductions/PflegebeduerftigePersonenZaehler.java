/*
 * Counts the persons needing care listed in the personal data that meet a rule chosen by counter
 * type and canton. It returns the number of matches, which is 0 for an empty list. An unmatched
 * counter type logs a warning and counts no one.
 */
package com.beltavia.tax.calc.tax.np.socialdeductions;

import com.beltavia.tax.calc.tools.StringToolsCalcLibrary;
import com.beltavia.tax.components.interfaces.IPersoenlicheDaten;
import com.beltavia.tax.components.interfaces.IPflegebeduerftigePerson;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.PflegebeduerftigePersonenZaehlerTyp;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PflegebeduerftigePersonenZaehler extends AbstractCounter {

	private static final Logger LOGGER = Logger.getLogger(PflegebeduerftigePersonenZaehler.class.getName());

	public PflegebeduerftigePersonenZaehler(int taxYear, Module kanton, IPersoenlicheDaten personalData,
			int taxableDaysInYear, ITaxDataProvider taxDataProvider) {
		super(taxYear, kanton, personalData, taxableDaysInYear, taxDataProvider);
	}

	public int getAnzahl(PflegebeduerftigePersonenZaehlerTyp counterType) {
		int count = 0;
		for (IPflegebeduerftigePerson person : getPersonalData().getPflegebeduerftigePersonen()) {
			if (isValidfuerTyp(counterType, person)) {
				count++;
			}
		}
		return count;
	}

	/**
	 * The unlimited type requires only a non-empty full name. Type 1 does not check the name at
	 * all.
	 */
	private boolean isValidfuerTyp(PflegebeduerftigePersonenZaehlerTyp counterType, IPflegebeduerftigePerson person) {
		switch (counterType) {
		case Typ_Unlimitiert:
			return isValid(person);
		case Typ_1:
			return isValidfuerTyp1(person);
		}

		LOGGER.log(Level.WARNING, "Unexpected.", "Unknown counter type: " + counterType);
		return false;
	}

	private boolean isValid(IPflegebeduerftigePerson person) {
		switch (getKanton()) {
		default:
			return !StringToolsCalcLibrary.isEmpty(person.getVollstaendigerName());
		}
	}

	/**
	 * Type 1 applies only in NW, where a compensation amount above zero is required. Every other
	 * canton gives 0.
	 */
	private boolean isValidfuerTyp1(IPflegebeduerftigePerson person) {
		switch (getKanton()) {
		case NW:
			return person.getKompensationsbetrag() > 0;
		default:
			return false;
		}
	}
}
