/*
 * Counts a person's children for social deductions. For each child it applies a rule chosen by
 * counter type and canton, and returns how many children pass. Age is always the tax year minus
 * the birth year, so birthdays within the year are ignored. Support means being a minor or being
 * in education. The broader education test is used in some branches, while others read only the
 * child's own education flag.
 */
package com.beltavia.tax.calc.tax.np.socialdeductions;

import com.beltavia.tax.calc.tools.StringToolsCalcLibrary;
import com.beltavia.tax.components.interfaces.IKind;
import com.beltavia.tax.components.interfaces.IPersoenlicheDaten;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.KinderZaehlerTyp;
import com.beltavia.tax.components.interfaces.Konfession;
import com.beltavia.tax.components.interfaces.Module;

import java.util.logging.Level;
import java.util.logging.Logger;

public class KinderZaehler extends AbstractCounter {

	private static final Logger LOGGER = Logger.getLogger(KinderZaehler.class.getName());

	public KinderZaehler(int taxYear, Module kanton, IPersoenlicheDaten personalData, int taxableDaysInYear,
			ITaxDataProvider taxDataProvider) {
		super(taxYear, kanton, personalData, taxableDaysInYear, taxDataProvider);
	}

	/**
	 * Each child is tested on its own, so the result can range from zero up to the number of
	 * children. An empty child list gives 0.
	 */
	public int getAnzahlfuerTyp(KinderZaehlerTyp counterType) {
		int count = 0;
		for (IKind child : getPersonalData().getKinder()) {
			if (isValidfuerTyp(counterType, child)) {
				count++;
			}
		}
		return count;
	}

	public int getAnzahlfuerKonfession(Konfession confession) {
		int count = 0;
		for (IKind child : getPersonalData().getKinder()) {
			if (child.getKonfession() == confession) {
				count++;
			}
		}
		return count;
	}

	private boolean isValidfuerTyp(KinderZaehlerTyp counterType, IKind child) {
		switch (counterType) {
		case Typ_Unbekannt:
			// The unknown type needs a birth date present and the child supported. It is the only
			// branch that combines both checks.
			return isValid(child) && isSupported(child);
		case Typ_1:
			return isValidfuerTyp1(child);
		case Typ_2:
			return isValidfuerTyp2(child);
		case Typ_3:
			return isValidfuerTyp3(child);
		case Typ_4:
			return isValidfuerTyp4(child);
		}

		LOGGER.log(Level.WARNING, "Unexpected.", "Unknown counter type: " + counterType);
		return false;
	}

	private boolean isValid(IKind child) {
		switch (getKanton()) {
		default:
			return child.getGeburtsdatum() != null;
		}
	}

	/**
	 * Ages 0 to 17 count as minor. A child born 18 years before the tax year is not a minor, and a
	 * child born after the tax year gets a negative age and is excluded.
	 */
	private boolean isMinderjahring(IKind child) {
		int age = getTaxYear() - child.getGeburtsJahr();
		return (age >= 0) && (age < 18);
	}

	private boolean isSupported(IKind child) {
		return isMinderjahring(child) || isInAusbildung(child);
	}

	/**
	 * Education is assumed if any one sign is present: the flag, a non-empty school name, or an
	 * end date for the education.
	 */
	private boolean isInAusbildung(IKind child) {
		return child.isInAusbildung() || !StringToolsCalcLibrary.isEmpty(child.getNamederSchule())
				|| (child.getInAusbildungBis() != null);
	}

	private boolean isBekommtAlimente(IKind child) {
		return child.getAlimentenBetragBekommen() != 0.0;
	}

	private int getAlter(IKind child) {
		return getTaxYear() - child.getGeburtsJahr();
	}

	/**
	 * Type 1 rules differ per canton. For example, TG counts children in education aged 20 to 25
	 * inclusive, and ZH counts supported children living in the household. Cantons not listed fall
	 * back to plain support.
	 */
	private boolean isValidfuerTyp1(IKind child) {
		switch (getKanton()) {
		case GL:
			return isSupported(child) && !isBekommtAlimente(child);
		case NE:
			// TODO: Check if this is enough.
			return isValid(child);
		case GR:
			// TODO: Check if 5 means older than 5 years.
			return child.isInHaushalt() && (getAlter(child) <= 5);
		case NW:
			// TODO: Haben diese Kinder ein Erwerbseinkommen? -> Verdacht auf
			// integrierte KInderbetreuungs- und Hausangestelltenkosten
			return (isValid(child) && isMinderjahring(child) && child.isInHaushalt())
					|| (!isMinderjahring(child) && isInAusbildung(child) && !child.isAusbildungsKostenBezahlt());
		case OW:
			return isValid(child);
		case TG:
			final int age = getAlter(child);
			return isInAusbildung(child) && (age <= 25) && (age >= 20);
		case ZH:
			return child.isInHaushalt() && isSupported(child);
		case FR:
			return isValid(child) && isMinderjahring(child);
		default:
			return isSupported(child);
		}
	}

	/**
	 * Type 2 complements several type 1 rules. ZH counts supported children outside the household,
	 * and TG counts ages 16 to 19. FR, GR and TG test only the child's own education flag. Cantons
	 * not listed count no one.
	 */
	private boolean isValidfuerTyp2(IKind child) {
		switch (getKanton()) {
		case FR:
			final int age = getAlter(child);
			return (age >= 18) && child.isInAusbildung();
		case GL:
			return isSupported(child);
		case GR:
			// TODO: Check if enough.
			// TODO: Check if only Minderjaehrige?
			return ((getAlter(child) > 5) || child.isInAusbildung()) && !child.isWohnhaftAusserKanton();
		case TG:
			final int alter = getAlter(child);
			return child.isInAusbildung() && (alter <= 19) && (alter >= 16);
		case ZH:
			return !child.isInHaushalt() && isSupported(child);
		case NW:
			// TODO: Haben diese Kinder ein Erwerbseinkommen? -> Verdacht auf
			// integrierte KInderbetreuungs- und Hausangestelltenkosten
			return ((isMinderjahring(child) && child.isInHaushalt())
					|| (!isMinderjahring(child) && child.isInAusbildung() && !child.isAusbildungsKostenBezahlt()))
					&& child.isAusbildungAusserKanton() && !child.isWohnhaftAusserKanton();
		case AI:
			return isSupported(child) && (child.isAusbildungAusserKanton() ||
					child.isWohnhaftAusserKanton() || child.isAusbildungsKostenBezahlt());
		default:
			return false;
		}
	}

	/**
	 * In TG, type 3 is age below 16 with no education check. GR needs education and residence
	 * outside the canton. Other cantons count no one.
	 */
	private boolean isValidfuerTyp3(IKind child) {
		switch (getKanton()) {
		case GR:
			// TODO: Check if enough.
			return child.isInAusbildung() && child.isWohnhaftAusserKanton();
		case TG:
			return getAlter(child) < 16;
		case NW:
			// TODO: Haben diese Kinder ein Erwerbseinkommen? -> Verdacht auf
			// integrierte KInderbetreuungs- und Hausangestelltenkosten
			return ((isMinderjahring(child) && child.isInHaushalt())
					|| (!isMinderjahring(child) && child.isInAusbildung() && !child.isAusbildungsKostenBezahlt()))
					&& child.isAusbildungAusserKanton() && child.isWohnhaftAusserKanton();
		default:
			return false;
		}
	}

	/**
	 * Only NW and SH count children here, both by the minor rule alone.
	 */
	private boolean isValidfuerTyp4(IKind child) {
		switch (getKanton()) {
		case NW:
			// TODO: Haben diese Kinder ein Erwerbseinkommen? -> Verdacht auf
			// integrierte KInderbetreuungs- und Hausangestelltenkosten
			return isMinderjahring(child);
		case SH:
			return isMinderjahring(child);
		default:
			return false;
		}
	}
}
