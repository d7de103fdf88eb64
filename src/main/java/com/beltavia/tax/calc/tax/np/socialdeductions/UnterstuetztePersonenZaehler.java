/*
 * Counts the supported persons listed in the personal data that meet a rule chosen by counter type
 * and canton. The unlimited type requires a non-empty full name. Types 1 and 2 split NE persons by
 * household. The federal and state types require the support paid to reach the matching deduction
 * amount, prorated by the taxable part of the year. An unmatched type logs a warning and returns
 * false.
 */
package com.beltavia.tax.calc.tax.np.socialdeductions;

import com.beltavia.tax.calc.tools.StringToolsCalcLibrary;
import com.beltavia.tax.components.interfaces.IPersoenlicheDaten;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.IUnterstuetztePerson;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.UnterstuetzePersonZaehlerTyp;

import java.util.logging.Level;
import java.util.logging.Logger;

public class UnterstuetztePersonenZaehler extends AbstractCounter {

	private static final Logger LOGGER = Logger.getLogger(UnterstuetztePersonenZaehler.class.getName());

	public UnterstuetztePersonenZaehler(int taxYear, Module kanton, IPersoenlicheDaten personalData,
			int taxableDaysInYear, ITaxDataProvider taxDataProvider) {
		super(taxYear, kanton, personalData, taxableDaysInYear, taxDataProvider);
	}

	public int getAnzahl(UnterstuetzePersonZaehlerTyp counterType) {
		int count = 0;
		for (IUnterstuetztePerson person : getPersonalData().getUnterstuetztePersonen()) {
			if (isValidfuerTyp(counterType, person)) {
				count++;
			}
		}
		return count;
	}

	private boolean isValidfuerTyp(UnterstuetzePersonZaehlerTyp counterType, IUnterstuetztePerson person) {
		switch (counterType) {
		case Type_Unlimitiert:
			return isValid(person);
		case Typ_1:
			return isValidfuerTyp1(person);
		case Typ_2:
			return isValidfuerTyp2(person);
		case Typ_Bund:
			return isValidfuerZahlerBund(person);
		case Typ_Staat:
			return isValidfuerZaehlerStaat(person);
		}

		LOGGER.log(Level.WARNING, "Unexpected.", "Unknown counter type: " + counterType);
		return false;
	}

	private boolean isValid(IUnterstuetztePerson person) {
		switch (getKanton()) {
		default:
			return !StringToolsCalcLibrary.isEmpty(person.getVollstaendigerName());
		}
	}

	/**
	 * Types 1 and 2 check only the household flag, not the name, so in NE each person falls into
	 * exactly one of the two. In other cantons they count no one.
	 */
	private boolean isValidfuerTyp1(IUnterstuetztePerson person) {
		switch (getKanton()) {
		case NE:
			return person.isInHaushalt();
		default:
			return false;
		}
	}

	private boolean isValidfuerTyp2(IUnterstuetztePerson person) {
		switch (getKanton()) {
		case NE:
			return !person.isInHaushalt();
		default:
			return false;
		}
	}

	private boolean isValidfuerZaehlerStaat(IUnterstuetztePerson person) {
		return isValidMitLimite(person, getModuleConstants().getAbzugProUnterstuetzungsbeduerftigePerson());
	}

	private boolean isValidfuerZahlerBund(IUnterstuetztePerson person) {
		return isValidMitLimite(person, getFederalConstants().getAbzugProUnterstuetzungsbeduerftigePerson());
	}

	// Counts only persons whose support reaches the deduction limit, prorated to the taxable part of the year.
	private boolean isValidMitLimite(IUnterstuetztePerson person, double limit) {
		// The limit is prorated by the year fraction, and equality passes. For example, a limit of
		// 6500 with a fraction of 0.5 gives a threshold of 3250, so support of 3250 counts and
		// 3249 does not.
		return isValid(person) && (person.getUnterstuetzungsBetrag() >= (limit * getYearFraction()));
	}
}
