package com.beltavia.tax.calc.tax.np;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.tax.AbstractSteuerKalkulator;
import com.beltavia.tax.calc.tax.np.module.BSTaxes;
import com.beltavia.tax.calc.tools.BeteiligungUtils;
import com.beltavia.tax.calc.tools.NPSteuerrechner;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulation;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.IQualBeteiligung;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerbasisNatur;
import com.beltavia.tax.components.interfaces.Zivilstand;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BooleanParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.NumberParameter;
import com.beltavia.tax.components.parameters.QualBeteiligungenParameter;
import com.beltavia.tax.components.parameters.ZivilstandParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IDividendenprivileg;
import com.beltavia.tax.data.ITaxRates;

import java.util.List;
import java.util.Locale;

/**
 * Ermitteln des Vermögenssteuer-Erleichterung in Abhängigkeit des Kantons.
 * @see VermoegenssteuerErleichterungKalkulator
 */
public class CHVermoegenssteuerErleichterung extends AbstractSteuerKalkulator {
	/**
	 * Create die Kalkulator mit dem <code>taxDataProvider</code>.
	 * @param taxDataProvider
	 *          der Steuardaten zur Zeit der Berechnung
	 */
	public CHVermoegenssteuerErleichterung(ITaxDataProvider taxDataProvider) {
		super(taxDataProvider);
	}

	/**
	 * Create die Kalkulator mit dem <code>taxDataProvider</code>.
	 * @param taxDataProvider
	 *          der Steuardaten zur Zeit der Berechnung
	 * @param locale
	 *          die Lokalisation für Meldungstext
	 */
	public CHVermoegenssteuerErleichterung(ITaxDataProvider taxDataProvider, Locale locale) {
		super(taxDataProvider, locale);
	}

	/**
	 * Berechnet die Vermögenssteuer-Erleichterung.
	 * @param params
	 *          die Parameter (Kanton, Steuerjahr, ...)
	 * @return die Steuer Kalkulation mit Teile für Vermögenssteuer-Erleichterung
	 */
	public IMethodResult<ISteuerKalkulation> vermoegenssteuerErleichterung(IParameters params) {
		MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
		retval.setResult(new SteuerKalkulation());
		final Module kanton;
		final int taxYear;
		try {
			kanton = params.getModule();
			taxYear = params.getSteuerjahr();
		} catch (MissingDataException e) {
			addError(retval, new MissingDataWarning(getClass().getName() + ".wealthTaxReduction",
					"std.parameter.missing", getLocale(), e.getParameter().toString()));
			// A missing canton or tax year ends the call with an error and an empty
			// SteuerKalkulation, and no calculator runs.
			return retval;
		}
		VermoegenssteuerErleichterungKalkulator calc = getKalkulator(kanton, taxYear, params);
		// calculateReduction returns the same MethodResult it is given, so this reassignment keeps
		// the empty SteuerKalkulation set above unless a calculator replaces it.
		retval = calc.calculateReduction(params, retval);
		// The total is stored as Gp.VermoegenssteuerErleichterung only when validation and
		// calculation both succeeded, so later steps never see a partial amount. For VD this total
		// also includes the income tax parts booked under EinkommenssteuerAbzug.
		if (retval.isSucceeded()) {
			// totale Vermögenssteuer-Erleichterung in den Parametern ablegen
			params.add(new AmountParameter(Gp.VermoegenssteuerErleichterung, retval.getResult()
					.getTotalSteuerBetrag()));
		}
		return retval;

	}

	/**
	 * Waehlt passender Kalkulator abhaengig von <code>kanton</code> ab.
	 * @param kanton
	 * @param taxYear
	 * @return der Erleichterungs-Kalkulator
	 */
	private VermoegenssteuerErleichterungKalkulator getKalkulator(Module kanton, int taxYear,
			IParameters params) {
		switch (kanton) {
		case BE:
			return new BECalculator();
		case BS:
			return new BSCalculator();
		case VD:
			return new VDCalculator();
		default:
			// Cantons other than BE, BS and VD get an empty calculation rather than an error, so
			// the stored total is whatever an empty SteuerKalkulation reports.
			return new KeinErleichterungKalkulator(kanton);
		}
	}

	/**
	 * Vermögenssteuer-Erleichterung Kalkulator. Der untereliegende Klasse muss Methoden <code>validateParameters</code> und <code>
	 * calculate</code> implementieren.
	 */
	private abstract class VermoegenssteuerErleichterungKalkulator {
		private final Module m_module;

		/**
		 * Create das Kalkulator für <code>module</code>.
		 * @param module
		 */
		protected VermoegenssteuerErleichterungKalkulator(Module module) {
			m_module = module;
		}

		/**
		 * Liefert Kanton.
		 * @return Kanton
		 */
		protected Module getModule() {
			return m_module;
		}

		/**
		 * Berechnet die Vermögenssteuer-Erleichterung.
		 * @param params
		 * @param retval
		 * @return das Ergebnis
		 */
		public MethodResult<ISteuerKalkulation> calculateReduction(IParameters params,
				MethodResult<ISteuerKalkulation> retval) {
			// validateParameters reports only through retval: warnings, or setStatusError for
			// values that have no default. Its boolean helpers' return values matter only where a
			// subclass checks them.
			validateParameters(params, retval);
			if (retval.isSucceeded()) {
				try {
					// calculate runs only if validation left the result in a succeeded state.
					calculate(params, retval);

				} catch (Exception e) {
					// Any exception, including MissingDataException from the getters for values
					// that validateParameters does not check, becomes a CalculationError carrying
					// the exception message.
					addError(retval, new CalculationError(getClass().getName()
							+ ".calculateReduction", "capital.tax.reduction.calculation.error",
							getLocale(), e.getMessage()));
				}
			}
			return retval;
		}

		/**
		 * Validation der Netto-Vermögen-Einkommen-Parameter.
		 * @param params
		 *          die Parameter
		 * @param retval
		 *          das Ergebnis, das Warnungen enthalten werden
		 * @return true wenn Parameter gueltig sind, false wenn es Warnungen gibt.
		 */
		protected boolean validateNettoVermoegenErtrag(IParameters params,
				MethodResult<ISteuerKalkulation> retval) {
			AmountParameter cip = params.get(Gp.NettoVermoegenErtrag, AmountParameter.class);
			// A missing net wealth yield is not fatal. A warning is added and 0.0 is written into
			// params, so later reads and other calculators see 0 instead of a missing value. The
			// method still returns false.
			if (cip == null) {
				retval.addWarning(new MissingDataWarning(
						getClass().getName() + ".validateEinkommenAusVermoegen",
						"std.parameter.missing", getLocale(), Gp.NettoVermoegenErtrag.toString()));
				// Verwende 0 Augangsgewinn
				params.add(new AmountParameter(Gp.NettoVermoegenErtrag, 0.0));
				return false;
			}
			return true;
		}

		/**
		 * validate steuerbarer Vermoegen-Einkommen
		 * @param params
		 * @param retval
		 * @return false wenn validation fehlgeschlagen ist.
		 */
		protected boolean validateSteuerbarerVermoegenErtrag(IParameters params,
				MethodResult<ISteuerKalkulation> retval) {
			AmountParameter cip = params.get(Gp.SteuerbarerVermoegenErtrag, AmountParameter.class);
			if (cip == null) {
				retval.addWarning(new MissingDataWarning(
						getClass().getName() + ".validateSteuerbarerVermoegenErtrag",
						"std.parameter.missing", getLocale(),
						Gp.SteuerbarerVermoegenErtrag.toString()));
				// Verwende 0 Augangsgewinn
				params.add(new AmountParameter(Gp.SteuerbarerVermoegenErtrag, 0.0));
				return false;
			}
			return true;
		}

		/**
		 * validate SteuerbaresVermoegenStaat
		 * @param params
		 * @param retval
		 * @return false wenn validation nicht erfolgreich.
		 */
		protected boolean validateSteuerbaresVermoegenStaat(IParameters params,
				MethodResult<ISteuerKalkulation> retval) {
			AmountParameter twp = params.get(Gp.SteuerbaresVermoegenStaat, AmountParameter.class);
			// There is no default here. Callers decide whether false is fatal: BS and VD set the
			// error status, so calculate does not run.
			if (twp == null) {
				retval.addWarning(new MissingDataWarning(getClass().getName()
						+ ".validateSteuerbaresVermoegenStaat", "std.parameter.missing", getLocale(),
						Gp.SteuerbaresVermoegenStaat.toString()));
				// kein Default-Wert
				return false;
			}
			return true;
		}

		/**
		 * validate SatzBestimmendesVermoegenStaat
		 * @param params
		 * @param retval
		 * @return false wenn validation nicht erfolgreich.
		 */
		protected boolean validateSatzBestimmendesVermoegenStaat(IParameters params,
				MethodResult<ISteuerKalkulation> retval) {
			AmountParameter twp = params.get(Gp.SatzbestimmendesVermoegenStaat, AmountParameter.class);
			if (twp == null) {
				retval.addWarning(new MissingDataWarning(getClass().getName()
						+ ".validateSatzBestimmendesVermoegenStaat", "std.parameter.missing",
						getLocale(), Gp.SatzbestimmendesVermoegenStaat.toString()));
				// kein Default-Wert
				return false;
			}
			return true;
		}

		/**
		 * validate SteuerbaresEinkommenStaat
		 * 
		 * @param params
		 * @param retval
		 * @return false wenn validation nicht erfolgreich.
		 */
		protected boolean validateSteuerbaresEinkommenStaat(IParameters params,
				MethodResult<ISteuerKalkulation> retval) {
			AmountParameter tip = params.get(Gp.SteuerbaresEinkommenStaat, AmountParameter.class);
			if (tip == null) {
				retval.addWarning(new MissingDataWarning(getClass().getName()
						+ ".validateSteuerbaresEinkommenStaat", "std.parameter.missing",
						getLocale(), Gp.SteuerbaresEinkommenStaat.toString()));
				// kein Default-Wert
				return false;
			}
			return true;
		}

		/**
		 * validate NettoEinkommenStaat
		 * 
		 * @param params
		 * @param retval
		 * @return false wenn validation nicht erfolgreich.
		 */
		protected boolean validateNettoEinkommenStaat(IParameters params,
				MethodResult<ISteuerKalkulation> retval) {
			// This reads Gp.NettoEinkommen. VD only warns when it is missing, and then the 60 %
			// total cap further down is skipped.
			AmountParameter nip = params.get(Gp.NettoEinkommen, AmountParameter.class);
			if (nip == null) {
				retval.addWarning(new MissingDataWarning(getClass().getName()
						+ ".validateNettoEinkommenStaat", "std.parameter.missing", getLocale(),
						Gp.NettoEinkommen.toString()));
				// kein Default-Wert
				return false;
			}
			return true;
		}

		/**
		 * Liefert NettoVermoegenErtrag
		 * @param params
		 * @return NettoVermoegenErtrag
		 */
		protected double getNettoVermoegenErtrag(IParameters params) {
			AmountParameter cip = params.get(Gp.NettoVermoegenErtrag, AmountParameter.class);
			// Returns 0 when the parameter is absent. validateNettoVermoegenErtrag normally
			// inserts it before calculate runs.
			if (cip != null) {
				return cip.getValue();
			}
			return 0.0;
		}

		/**
		 * Liefert SteuerbarerVermoegenErtrag
		 * @param params
		 * @return SteuerbarerVermoegenErtrag
		 */
		protected double getSteuerbarerVermoegenErtrag(IParameters params) {
			AmountParameter cip = params.get(Gp.SteuerbarerVermoegenErtrag, AmountParameter.class);
			if (cip != null) {
				return cip.getValue();
			}
			return 0.0;
		}

		/**
		 * Liefert Staatssteuer für Vermögen.
		 * @param params
		 *          die Parameter
		 * @param retval
		 *          Warnings
		 * @return Vermögensteuer Staat
		 * @throws TaxCalculationException
		 */
		protected double getVermoegenssteuerStaat(IParameters params,
				MethodResult<ISteuerKalkulation> retval) throws TaxCalculationException {
			NPSteuerrechner calc = new NPSteuerrechner(getTaxDataProvider(), getLocale());
			return calc.getVermoegenssteuerStaat(params, retval.getWarnings());
		}

		/**
		 * Liefert Gemeinde Steuern auf Einkommen.
		 * @param params
		 *          die Parameter
		 * @param retval
		 *          Warnings
		 * @return Gemeinde Steuern auf Einkommen.
		 * @throws TaxCalculationException
		 */
		protected double getGemeindeEinkommenssteuer(IParameters params,
				MethodResult<ISteuerKalkulation> retval) throws TaxCalculationException {
			NPSteuerrechner calc = new NPSteuerrechner(getTaxDataProvider(), getLocale());
			return calc.getGemeindeEinkommenssteuer(params, retval.getWarnings());
		}

		/**
		 * Liefert Gemeinde Vermoegenssteuer.
		 * @param params
		 *          die Parameter
		 * @param retval
		 *          Warnings
		 * @return Gemeinde Vermoegenssteuer.
		 * @throws TaxCalculationException
		 */
		protected double getGemeindeVermoegenssteuer(IParameters params,
				MethodResult<ISteuerKalkulation> retval) throws TaxCalculationException {
			NPSteuerrechner calc = new NPSteuerrechner(getTaxDataProvider(), getLocale());
			return calc.getGemeindeVermoegenssteuer(params, retval.getWarnings());
		}

		/**
		 * Liefert Kirchensteuer auf Vermögen.
		 * @param params
		 *          die Parameter
		 * @param retval
		 *          Warnings
		 * @return Kirchensteuer auf Vermögen
		 * @throws TaxCalculationException
		 */
		protected double getKirchensteuerAufVermoegen(IParameters params,
				MethodResult<ISteuerKalkulation> retval) throws TaxCalculationException {
			// The church tax is calculated completely, and only the parts based on wealth are
			// summed below.
			CHKirchensteuer calc = new CHKirchensteuer(getTaxDataProvider(), getLocale());
			IMethodResult<IKirchensteuerKalkulation> res = calc.kirchensteuer(params);
			// Warnings from the church tax run are merged only if retval already holds a warnings
			// list.
			if (retval.getWarnings() != null) {
				retval.getWarnings().add(res.getWarnings());
			}
			// A failed church tax run aborts the whole reduction through the exception handling in
			// calculateReduction.
			if (!res.isSucceeded()) {
				throw new TaxCalculationException(getString("error.calculating.church.tax"));
			}
			double result = 0.0;
			for (IKirchensteuerKalkulationTeil part : res.getResult().getKalkulationsDetails()) {
				if (part.getBasisNatur() == SteuerbasisNatur.Vermoegen) {
					result += part.getSteuerBetrag();
				}
			}
			return result;
		}

		/**
		 * Liefert Staatssteuer auf Einkommen.
		 * @param params
		 *          die Parameter
		 * @param retval
		 *          Warnings
		 * @return Einkommensteuer Staat
		 * @throws TaxCalculationException
		 */
		protected double getEinkommenssteuerStaat(IParameters params,
				MethodResult<ISteuerKalkulation> retval) throws TaxCalculationException {
			NPSteuerrechner calc = new NPSteuerrechner(getTaxDataProvider(), getLocale());
			return calc.getEinkommenssteuerStaat(params, retval.getWarnings());
		}

		/**
		 * Liefert SteuerbaresVermoegenStaat.
		 * @param params
		 * @return SteuerbaresVermoegenStaat
		 * @throws MissingDataException
		 */
		protected double getSteuerbaresVermoegenStaat(IParameters params)
				throws MissingDataException {
			AmountParameter twp = params.get(Gp.SteuerbaresVermoegenStaat, AmountParameter.class);
			if (twp == null) {
				throw new MissingDataException(Gp.SteuerbaresVermoegenStaat);
			}
			// Passes through positiveAmount, unlike getSatzbestimmendesVermoegenStaat, which
			// returns the stored value unchanged.
			return positiveAmount(twp.getValue(), getClass().getName(),
					Gp.SteuerbaresVermoegenStaat, params, null);
		}

		/**
		 * Liefert SatzbestimmendesVermoegenStaat.
		 * @param params
		 * @return SatzbestimmendesVermoegenStaat
		 * @throws MissingDataException
		 */
		protected double getSatzbestimmendesVermoegenStaat(IParameters params)
				throws MissingDataException {
			AmountParameter rdwp = params
					.get(Gp.SatzbestimmendesVermoegenStaat, AmountParameter.class);
			if (rdwp == null) {
				throw new MissingDataException(Gp.SatzbestimmendesVermoegenStaat);
			}
			// Returned as stored. BS §52 applies its share scaling only when this value is
			// positive.
			return rdwp.getValue();
		}

		/**
		 * Liefert SatzbestimmendesEinkommenStaat.
		 * @param params
		 * @return SatzbestimmendesEinkommenStaat
		 * @throws MissingDataException
		 */
		protected double getSatzbestimmendesEinkommenStaat(IParameters params)
				throws MissingDataException {
			AmountParameter rdip = params.get(Gp.SatzbestimmendesEinkommenStaat,
					AmountParameter.class);
			if (rdip == null) {
				throw new MissingDataException(Gp.SatzbestimmendesEinkommenStaat);
			}
			return positiveAmount(rdip.getValue(), getClass().getName(),
					Gp.SatzbestimmendesEinkommenStaat, params, null);
		}

		/**
		 * Liefert SteuerbaresEinkommenStaat.
		 * @param params
		 * @return SteuerbaresEinkommenStaat
		 * @throws MissingDataException
		 */
		protected double getSteuerbaresEinkommenStaat(IParameters params)
				throws MissingDataException {
			AmountParameter tip = params.get(Gp.SteuerbaresEinkommenStaat, AmountParameter.class);
			if (tip == null) {
				throw new MissingDataException(Gp.SteuerbaresEinkommenStaat);
			}
			return positiveAmount(tip.getValue(), getClass().getName(),
					Gp.SteuerbaresEinkommenStaat, params, null);
		}

		/**
		 * Liefert NettoEinkommenStaat.
		 * @return NettoEinkommenStaat
		 */
		protected Double getNettoEinkommenStaat(IParameters params) {
			AmountParameter nip = params.get(Gp.NettoEinkommen, AmountParameter.class);
			// null means no net income was supplied. VD uses null to skip the overall 60 % cap.
			return nip == null ? null : nip.getValue();
		}

		/**
		 * Validert die notwendige Parameter.
		 * @param params
		 *          die Parameter
		 * @param retval
		 *          für die Warnungen.
		 */
		protected abstract void validateParameters(IParameters params,
				MethodResult<ISteuerKalkulation> retval);

		/**
		 * Führer die eigentlich Berechnung durch.
		 * @param params
		 *          die Parameter
		 * @param retval
		 *          das Ergebnis, in welche die Steuerteile zu füllen sind.
		 * @throws Exception
		 *           bei Fehler
		 */
		protected abstract void calculate(IParameters params, MethodResult<ISteuerKalkulation> retval)
				throws Exception;
	}

	/**
	 * Kalkulator falls für <code>kanton</code> keine Vermögenssteuer Erleichterung benötigt wird.
	 */
	private final class KeinErleichterungKalkulator extends VermoegenssteuerErleichterungKalkulator {
		public KeinErleichterungKalkulator(Module kanton) {
			super(kanton);
		}

		@Override
		protected void validateParameters(IParameters params,
				MethodResult<ISteuerKalkulation> retval) {
			// nichts
		}

		/**
		 * The result is replaced with a fresh empty calculation, so no reduction parts are ever
		 * reported for these cantons.
		 */
		@Override
		protected void calculate(IParameters params, MethodResult<ISteuerKalkulation> retval)
				throws Exception {
			// Rückgabewert ist in diesem Fall eine leere Steuer-Kalkulation
			retval.setResult(new SteuerKalkulation());
		}
	}

	/**
	 * Kalkulator für Bern. Ermittelt Vermögenssteuer-Erleichterung falls die Vermögenssteuer einen Anteil
	 * des Vermögensertrags übersteigt.
	 */
	private final class BECalculator extends VermoegenssteuerErleichterungKalkulator {
		/**
		 * Cap on wealth tax as a share of net wealth yield: 30 % before 2011 and 25 % from 2011.
		 * The minimum rate is 0.24 % of taxable wealth in both periods.
		 */
		private static final double MAX_RATE = 0.30;
		private static final double MIN_RATE = 0.0024;
		private static final double MAX_RATE_2011 = 0.25;
		private static final double MIN_RATE_2011 = 0.0024;

		/**
		 * Kreiert den Kalkulator
		 */
		public BECalculator() {
			super(Module.BE);
		}

		@Override
		protected void validateParameters(IParameters params,
				MethodResult<ISteuerKalkulation> retval) {
			// check Netto-Vermoegen-Ertrag parameter
			validateNettoVermoegenErtrag(params, retval);
		}

		@Override
		protected void calculate(IParameters params, MethodResult<ISteuerKalkulation> retval)
				throws Exception {
			// Throws MissingDataException if the year is missing. calculateReduction turns that
			// into a calculation error.
			final int taxYear = params.getSteuerjahr();
			// Bestimmen ob Maximale und Minimale Vermögenssteuer zu beachten sind
			double max_rate = taxYear < 2011 ? MAX_RATE : MAX_RATE_2011;
			double min_rate = taxYear < 2011 ? MIN_RATE : MIN_RATE_2011;

			// Brutto-Vermoegenssteuer bestimmen
			double wealthTax = getVermoegenssteuerStaat(params, retval)
					+ getGemeindeVermoegenssteuer(params, retval);
			// Church tax on wealth counts toward the capped amount only from 2013 onwards.
			if (taxYear >= 2013) {
				wealthTax = wealthTax + getKirchensteuerAufVermoegen(params, retval);
			}
			// obere Begrenzung
			final double maxValue = Round.round05(getNettoVermoegenErtrag(params) * max_rate);
			// hole auch die Anzahl der Tage die im Jahr steuerbar sind.
			ITaxRates rates = getTaxDataProvider().getTaxData(taxYear);
			// daysInYear comes from the BE tax data for NP and is the full-year reference for the
			// proration below.
			int daysInYear = rates.getTageimJahr(getModule(), Berechnungsart.NP);
			// Verwenden einen Anteilsmultiplikator falls die Anzahl der steuerpflichtige
			// Tage kleiner ist als die Anzahl der steuerbare Tage
			// daraus folgt dass bei einem unlimited tax payer (Unbeschrankte Steuerpflicht)
			// der multiplikator 1 ist.
			double multiplier = 1.0;
			IntegerParameter anzahlTageSteuerpflicht = params.get(Gp.AnzahlSteuerpflichTagen,
					IntegerParameter.class);
			if (anzahlTageSteuerpflicht == null) {
				// kein Parameter mit Anzahl der steuerpflichtige Tage mitgegeben, das ist nicht gut,
				// und wir nehmen an dass wir in diesem Fall einen vollständigen Jahr der Steuerpflicht
				// nehmen können.
				addWarning(retval, new MissingDataWarning(getClass().getName() + ".calculate",
						"std.missing.taxable.days.count", getLocale()));
				// The default is written back into params, so later calculators also see a full
				// year, and the warning is reported once here.
				anzahlTageSteuerpflicht = new IntegerParameter(Gp.AnzahlSteuerpflichTagen, daysInYear);
				params.add(anzahlTageSteuerpflicht);
			}
			if (anzahlTageSteuerpflicht.getValue() < daysInYear) {
				// Example: 180 liable days out of 360 gives a multiplier of 0.5. Liable days at or
				// above daysInYear leave it at 1.
				multiplier = (anzahlTageSteuerpflicht.getValue() / (double) daysInYear);
			}
			// Schwelle für minimale Steuer basiert auf dem ab 1000 abgeschnittenen steuerbaren Vermögen.
			double minValue = Round.round05(Round.floorAmount(getSteuerbaresVermoegenStaat(params) / 1000.0) * 1000.0
					* min_rate * multiplier);
			// Übersteigt die Steuer das Maximum, wird sie auf das Maximum begrenzt,
			// jedoch nicht unter das Minimum.
			double reducedWealthTax = wealthTax;
			// The cap is round05(net yield × rate). Example: yield 10,000 in 2012 gives 2,500. The
			// floor is the taxable wealth cut to whole thousands × 0.24 % × multiplier. Example:
			// 1,234,567 full year gives 1,234,000 × 0.0024 = 2,961.60 before rounding. The tax is
			// lowered to the larger of cap and floor, and never raised. The part is negative, and
			// it is 0 when the floor is not below the tax.
			if (wealthTax > 0 && wealthTax > maxValue) {
				reducedWealthTax = Math.min(wealthTax, Math.max(maxValue, minValue));
				double reduction = Round.round05(reducedWealthTax - wealthTax);
				getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.VermoegenssteuerAbzug,
						reduction, 1.0, reduction));
			}
		}
	}

	/**
	 * Kalkulator für Basel-Stadt. Ermittelt Vermögenssteuer-Erleichterung nach StG §51 und §52.
	 */
	private final class BSCalculator extends VermoegenssteuerErleichterungKalkulator {
		/**
		 * The same 0.5 both halves the participation income and sets the 50 % share of yield
		 * allowed as simple tax.
		 */
		private static final double BETEILIGUNGS_RATE = 0.5;
		private static final double MAX_RATE = 0.5;
		private static final double MIN_RATE = 0.005;

		/**
		 * Kreiert den Kalkulator
		 */
		public BSCalculator() {
			super(Module.BS);
		}

		@Override
		protected void validateParameters(IParameters params,
				MethodResult<ISteuerKalkulation> retval) {
			// check Netto-Vermoegen-Ertrag parameter
			validateNettoVermoegenErtrag(params, retval);
			// check SteuerbarerVermoegenErtrag
			validateSteuerbarerVermoegenErtrag(params, retval);
			// check SteuerbaresVermoegenStaat
			if (!validateSteuerbaresVermoegenStaat(params, retval)) {
				// A missing value with no default marks the result as failed, so calculate is
				// skipped. All three checks still run, so every missing value is reported.
				retval.setStatusError();
			}
			// check SatzBestimmendesVermoegenStaat
			if (!validateSatzBestimmendesVermoegenStaat(params, retval)) {
				retval.setStatusError();
			}
			// check SteuerbaresEinkommenStaat
			if (!validateSteuerbaresEinkommenStaat(params, retval)) {
				retval.setStatusError();
			}
		}

		@Override
		protected void calculate(IParameters params, MethodResult<ISteuerKalkulation> retval)
				throws Exception {
			// §51 and §52 are alternatives. Only the larger one is booked, never their sum.
			double par52Reduction = calculateErleichterungPar52(params);
			double par51Reduction = calculateErleichterungPar51(params);
			// Den größten Erleichterungsbetrag auswählen
			double reduction = Math.max(par52Reduction, par51Reduction);
			// Both results are positive amounts and are stored negated as a deduction. A result of
			// 0 or less adds no part.
			if (reduction > 0) {
				getResult(retval).addTeil(
						new SteuerKalkulationTeil(Cpid.VermoegenssteuerAbzug, -reduction, 1.0,
								-reduction));
			}
		}

		/**
		 * Berechnet der Vermögen-Steuer-Erleichterung für StG §51.
		 * @param params
		 * @return Erleichterungsbetrag
		 */
		private double calculateErleichterungPar51(IParameters params) throws Exception {
			double reduction = 0.0;
			// §51 also needs SatzbestimmendesEinkommenStaat. That value is not checked in
			// validateParameters, so if it is missing the getter throws and the calculation fails.
			double satzbestTaxableWealt = getSatzbestimmendesVermoegenStaat(params);
			double satzbestTaxableIncome = getSatzbestimmendesEinkommenStaat(params);
			ZivilstandParameter zivilstandPar = params.get(Gp.Zivilstand, ZivilstandParameter.class);
			// Without a civil status there is no basis for the income ceiling, and §51 gives no
			// reduction.
			if(zivilstandPar == null) {
				return reduction;
			}
			boolean verheiratet = Zivilstand.hasPartner(zivilstandPar.getValue());
			boolean hasSupportedPersonAbzug = false;
			// The deduction inputs only flag whether the deduction is claimed. Any value above 0
			// raises the income ceiling.
			AmountParameter factorSupportedPers = params.get(Gp.UnterstuetzePersonenAbzugKantonalEingabe, AmountParameter.class);
			if(factorSupportedPers != null) {
				hasSupportedPersonAbzug = factorSupportedPers.getValue().compareTo(0.0)>0;
			}
			boolean hasKinderAbzug = false;
			NumberParameter factorKinderabzug = params.get(Gp.KinderAbzugFaktorKantonalEingabe, NumberParameter.class);
			if(factorKinderabzug != null) {
				hasKinderAbzug = factorKinderabzug.getValue().compareTo(0.0)>0;
			}
			// The rate is decided from the rate-determining income and wealth, while the reduced
			// amount below is based on taxable wealth.
			double reductionRate = getPar51ReductionRate(satzbestTaxableIncome, satzbestTaxableWealt, verheiratet,
					hasKinderAbzug, hasSupportedPersonAbzug);
			if (reductionRate == 0.0) {
				// keine Erleichterung
				return reduction;
			}
			// Abzug von Erleichterungsbetrag
			CHStaatssteuer staatssteuer = new CHStaatssteuer(getTaxDataProvider());
			double untrimmedTaxableWealth = getSteuerbaresVermoegenStaat(params);
			// Taxable wealth is trimmed to thousands before the simple tax rate is applied.
			double taxableWealth = Round.trim1000(untrimmedTaxableWealth);
			double simpleTaxRateWealth = 0.0;
			IMethodResult<ISteuerKalkulation> simpleWealthStateTax = staatssteuer
					.einfacheVermoegenssteuerStaat(params);
			// If the simple state wealth tax fails or has no detail, the rate stays 0, and the §51
			// reduction becomes 0 without a warning.
			if (simpleWealthStateTax.isSucceeded()) {
				List<ISteuerKalkulationTeil> details = simpleWealthStateTax.getResult()
						.getKalkulationDetails(Cpid.StaatsVermoegenssteuer);
				if (details.size() > 0) {
					simpleTaxRateWealth = Round.roundToScale(details.get(0).getSatz(), 6);
				}
			}
			// Bestimme einfacher Vermögenssteuerbetrag für den gesamten Erleichterungsbetrag (kantonale Ebene).
			double simpleWealthTax = Round.roundDecimals(taxableWealth * simpleTaxRateWealth);
			// Example: simple wealth tax 1,000 with rate 0.5 gives a simple reduction of 500. The
			// loops below split it by tax factor and share.
			double simpleWealthTaxReduction = simpleWealthTax * reductionRate;
			// Berechnung der Erleitungbetrag auf allen Ebenen (kantonal & kommunal)
			double cantolLevelReduction = 0.0;
			double communityLevelReduction = 0.0;
			int taxYear = params.getSteuerjahr();
			Module kanton = Module.BS;
			ITaxRates rates = getTaxDataProvider().getTaxData(taxYear);
			// fuer die Anteilbestimmung der einzelnen Gemeinden
			CHGemeindeSteuer chLocalTaxes = new CHGemeindeSteuer(getTaxDataProvider());
			BSTaxes.BSInfo bsInfo = new BSTaxes.BSInfo(getTaxDataProvider(), params);
			// Auf der kantonalen Ebene werden auch die Staatssteuer-Anteil aller Gemeinde miteinbezogen
			// durch Hinzufuegen der Revenuanteile
			for (BSTaxes.BSGemeindeInfo gemeindeInfo : bsInfo.getGemeindeInfos()) {
				// Every commune contributes to the cantonal level through its state share, and
				// each share is rounded with the canton's wealth tax rounding before it is added.
				double statePart = BSTaxes.getVermoegenssteuerTeilStaat(rates,
						gemeindeInfo.getId());
				double factor = gemeindeInfo.getVermoegenssteuerFaktor();
				double effectiveReduction = staatssteuer.roundVermoegenssteuer(
						simpleWealthTaxReduction * factor * statePart, kanton);
				cantolLevelReduction += effectiveReduction;
			}
			// Auf der kommunale Ebene entspricht die Erleichterungsbetrag die Steuerfaktor-Anteil
			// aller Gemeinden miteinbezogen durch das Hinzufuegen der Revenuanteile,
			// die Gemeinde Basel-Stadt wird dabei ausgelassen
			int baselStadtCommunityId = bsInfo.getBaselStadtCommunityId();
			// The commune level skips the Basel-Stadt commune, whose part is already covered by
			// the state share above.
			for (BSTaxes.BSGemeindeInfo gemeindeInfo : bsInfo.getGemeindeInfos()) {
				int cId = gemeindeInfo.getId();
				if (cId == baselStadtCommunityId) {
					continue;
				}
				double part = gemeindeInfo.getVermoegenssteuerTeil();
				double factor = gemeindeInfo.getVermoegenssteuerFaktor();
				// Rundung nach Vorschrift
				double effectiveReduction = chLocalTaxes.roundVermoegenssteuer(
						simpleWealthTaxReduction * factor * part, kanton);
				communityLevelReduction += effectiveReduction;
			}
			// Erleichterungsbetrag ueber alle zusammengerechneten
			reduction = cantolLevelReduction + communityLevelReduction;
			return reduction;
		}

		/**
		 * Entscheidet der Vermögen-Steuer-Erleichterung Reduktionssatz für StG §51.
		 * @param taxableIncome
		 * @param taxableWealth
		 * @param verheiratet
		 * @param hasKinderAbzug
		 * @param hasSupportedPersonAbzug
		 * @return Reduktionssatz
		 */
		private double getPar51ReductionRate(double taxableIncome, double taxableWealth, boolean verheiratet,
				boolean hasKinderAbzug, boolean hasSupportedPersonAbzug) {
			double rate = 0.0;
			// Ceiling on rate-determining income: 14,000 for a person without a partner who claims
			// neither child nor supported-person deductions, otherwise 20,000.
			double incomeQualificationCeiling = !verheiratet && !(hasKinderAbzug||hasSupportedPersonAbzug) ? 14000.0: 20000.0;
			// Rate-determining wealth up to 100,000 gives 75 %, up to 200,000 gives 50 %, and up
			// to 400,000 gives 25 %. Above 400,000, or with income over the ceiling, the rate is
			// 0. The bounds are inclusive.
			if (taxableIncome <= incomeQualificationCeiling && taxableWealth <= 400000) {
				rate = 0.25;
				if (taxableWealth <= 200000) {
					rate =0.5;
					if (taxableWealth <= 100000) {
						rate = 0.75;
					}
				}
			}
			return rate;
		}

		/**
		 * Berechnet der Vermögen-Steuer-Erleichterung für StG §52.
		 * @param params
		 * @return Erleichterungsbetrag
		 */
		private double calculateErleichterungPar52(IParameters params) throws Exception {
			double reduction = 0.0;
			double taxableWealth = getSteuerbaresVermoegenStaat(params);
			double netIncomeFromWealth = getNettoVermoegenErtrag(params);
			// Taxable wealth of 0 or less gives no §52 reduction, and none of the rates below are
			// fetched.
			if (taxableWealth > 0) {
				double taxableIncomeFromWealth = getSteuerbarerVermoegenErtrag(params);
				CHStaatssteuer staatssteuer = new CHStaatssteuer(getTaxDataProvider());
				// simple Einkommenssteuer
				double simpleTaxRateIncome = 0.0;
				IMethodResult<ISteuerKalkulation> simpleIncomeStateTax = staatssteuer
						.einfacheEinkommenssteuerStaat(params);
				// If the simple income or wealth tax fails or has no detail, its rate stays 0. The
				// rates are rounded to 6 decimals.
				if (simpleIncomeStateTax.isSucceeded()) {
					List<ISteuerKalkulationTeil> details = simpleIncomeStateTax.getResult()
							.getKalkulationDetails(Cpid.StaatsEinkommenssteuer);
					if (details.size() > 0) {
						simpleTaxRateIncome = Round.roundToScale(details.get(0).getSatz(), 6);
					}
				}
				// rate determinierendes Vermögen
				double untrimmedRateDeterminingWealth = getSatzbestimmendesVermoegenStaat(params);
				// Wichtig ist, dass rate determinierendes Vermögen
				// ab 1000 gerundet werden müssen.
				double rateDeterminingWealth = Round.trim1000(untrimmedRateDeterminingWealth);
				// simple Vermögenssteuer
				double simpleTaxRateWealth = 0.0;
				// The wealth side uses rate-determining wealth trimmed to thousands, not taxable
				// wealth. The result is scaled back to taxable wealth at the end.
				IMethodResult<ISteuerKalkulation> simpleWealthStateTax = staatssteuer
						.einfacheVermoegenssteuerStaat(params);
				if (simpleWealthStateTax.isSucceeded()) {
					List<ISteuerKalkulationTeil> details = simpleWealthStateTax.getResult()
							.getKalkulationDetails(Cpid.StaatsVermoegenssteuer);
					if (details.size() > 0) {
						simpleTaxRateWealth = Round.roundToScale(details.get(0).getSatz(), 6);
					}
				}
				// hole auch die Anzahl der Tage die im Jahr steuerbar sind.
				final int taxYear = params.getSteuerjahr();
				ITaxRates rates = getTaxDataProvider().getTaxData(taxYear);
				int daysInYear = rates.getTageimJahr(getModule(), Berechnungsart.NP);
				double multiplier = 1.0;
				IntegerParameter anzahlTageSteuerpflicht = params.get(Gp.AnzahlSteuerpflichTagen,
						IntegerParameter.class);
				// Unlike BE and VD, a missing day count is defaulted here without a warning, but
				// it is still written into params.
				if (anzahlTageSteuerpflicht == null) {
					// kein Parameter mit Anzahl der steuerpflichtige Tage mitgegeben,
					// wir nehmen an dass wir in diesem Fall einen vollständigen Jahr der
					// Steuerpflicht
					// nehmen können.
					anzahlTageSteuerpflicht = new IntegerParameter(Gp.AnzahlSteuerpflichTagen,
							daysInYear);
					params.add(anzahlTageSteuerpflicht);
				}
				// Proration here uses a fixed 360 days, not daysInYear. Example: 90 liable days
				// give 0.25. A defaulted day count of 360 or more gives 1.
				if (anzahlTageSteuerpflicht.getValue() < 360) {
					multiplier = (anzahlTageSteuerpflicht.getValue() / 360.0);
				}
				// Bei unterjähriger Steuerpflicht wird die einfache Vermögenssteuer
				// anteilig berechnet
				double simpleIncomeFromWealthTax = Round.roundDecimals(taxableIncomeFromWealth
						* simpleTaxRateIncome);
				// Only the simple wealth tax is prorated. The simple income tax on taxable wealth
				// yield is not.
				double simpleWealthTax = Round.roundDecimals(rateDeterminingWealth * simpleTaxRateWealth
						* multiplier);
				double totalSimpleTax = simpleIncomeFromWealthTax + simpleWealthTax;
				// summiere alle Beteilungsbeträge der qualifizierten
				// Beteiligungen auf und Hälftiere es
				double beteilingungenSumme = 0.0;
				QualBeteiligungenParameter beteiligungen = params.get(
						Gp.QualifizierteBeteiligungenStaat, QualBeteiligungenParameter.class);
				// Only participations qualifying under the BS income rules count. Their income
				// amounts are summed and then halved. Without tax data the sum stays 0.
				if (beteiligungen != null) {
					ITaxRates taxRates = getTaxDataProvider().getTaxData(params.getSteuerjahr());
					if (taxRates != null) {
						IDividendenprivileg regeln = taxRates.getModuleData(Module.BS).getBeteiligungsRegeln();
						for (IQualBeteiligung bet : beteiligungen.getValue()) {
							if (BeteiligungUtils.isQualifiziertEinkommen(bet, regeln)) {
								beteilingungenSumme = beteilingungenSumme + bet.getEinkommenBetrag();
							}
						}
					}
					beteilingungenSumme = beteilingungenSumme * BETEILIGUNGS_RATE;
				}
				// Zulässige einfache Steuer: 50% von Netto-Vermögensertrag
				// zuzüglich Beteiligungsanteil
				double allowedSimpleTax = Round
						.roundDecimals((netIncomeFromWealth + beteilingungenSumme) * BETEILIGUNGS_RATE);
				// The allowed simple tax is (net yield + half the participations) × 50 %. Example:
				// yield 8,000 and participations 4,000 give 5,000, and with a total simple tax of
				// 7,000 the excess is 2,000. The excess may not push the simple wealth tax below
				// rate-determining wealth × 0.5 % × multiplier. Example: simple wealth tax 3,000
				// and minimum 2,000 limit the reduction to 1,000. It is also never negative.
				double simpleWealthTaxReduction = Math.max(totalSimpleTax - allowedSimpleTax, 0);
				// Bestimme minimal zugelassene einfache Vermögenssteuer
				double minimumSimpleWealthTax = Round.roundDecimals(rateDeterminingWealth * MIN_RATE * multiplier);
				// Bestimme maximum Erleitungsbetrag für simple Vermögenssteuer
				double allowedSimpleWealthTaxReduction = Math.max(simpleWealthTax
						- Math.max(simpleWealthTax - simpleWealthTaxReduction, minimumSimpleWealthTax),
						0);
				// Berechnung der Erleitungbetrag auf allen Ebenen (kantonal & kommunal)
				double cantolLevelReduction = 0.0;
				double communityLevelReduction = 0.0;
				Module kanton = Module.BS;
				// fuer die Anteilbestimmung der einzelnen Gemeinden
				CHGemeindeSteuer chLocalTaxes = new CHGemeindeSteuer(getTaxDataProvider());
				BSTaxes.BSInfo bsInfo = new BSTaxes.BSInfo(getTaxDataProvider(), params);
				// Auf der kantonalen Ebene werden auch die Staatssteuer-Anteil aller Gemeinde miteinbezogen
				// durch Hinzufuegen der Revenuanteile
				for (BSTaxes.BSGemeindeInfo gemeindeInfo : bsInfo.getGemeindeInfos()) {
					// Each commune's state share is rounded with the canton's wealth tax rounding
					// before it is summed, so the result depends on how the communes are split.
					double statePart = BSTaxes.getVermoegenssteuerTeilStaat(rates,
							gemeindeInfo.getId());
					double factor = gemeindeInfo.getVermoegenssteuerFaktor();
					double effectiveReduction = staatssteuer.roundVermoegenssteuer(
							Math.min(simpleWealthTaxReduction, allowedSimpleWealthTaxReduction)
									* factor * statePart, kanton);
					cantolLevelReduction += effectiveReduction;
				}
				// Auf der kommunale Ebene entspricht die Erleichterungsbetrag die Steuerfaktor-Anteil
				// aller Gemeinden miteinbezogen durch das Hinzufuegen der Revenuanteile,
				// die Gemeinde Basel-Stadt wird dabei ausgelassen
				int baselStadtCommunityId = bsInfo.getBaselStadtCommunityId();
				// Basel-Stadt is skipped at commune level because its share is already counted in
				// the cantonal loop.
				for (BSTaxes.BSGemeindeInfo gemeindeInfo : bsInfo.getGemeindeInfos()) {
					int cId = gemeindeInfo.getId();
					if (cId == baselStadtCommunityId) {
						continue;
					}
					double part = gemeindeInfo.getVermoegenssteuerTeil();
					double factor = gemeindeInfo.getVermoegenssteuerFaktor();
					// Rundung nach Vorschrift
					double effectiveReduction = chLocalTaxes.roundVermoegenssteuer(
							allowedSimpleWealthTaxReduction * factor * part, kanton);
					communityLevelReduction += effectiveReduction;
				}
				// Erleichterungsbetrag ueber alle zusammengerechneten
				reduction = cantolLevelReduction + communityLevelReduction;
				// Anteilig im Verhältnis steuerbares zu satzbestimmendem Vermögen
				double captialReductionCantonShare = 1;
				// The summed reduction is scaled by taxable over untrimmed rate-determining
				// wealth. Example: 600,000 / 1,200,000 halves it. If rate-determining wealth is
				// not positive, no scaling is applied.
				if (taxableWealth > 0 && untrimmedRateDeterminingWealth > 0) {
					captialReductionCantonShare = taxableWealth / untrimmedRateDeterminingWealth;
					reduction = reduction * captialReductionCantonShare;
				}
			}
			return reduction;
		}
	}

	/**
	 * Kalkulator for Vaud. Begrenzt Einkommens- und Vermögenssteuer auf Höchstwerte abhängig von Einkommen und
	 * Vermögen.
	 */
	private final class VDCalculator extends VermoegenssteuerErleichterungKalkulator {
		private static final double MAX_INCOME_RATE = 0.30;
		private static final double MAX_ASSET_RATE = 0.01;
		private static final double MAX_RATE_2 = 0.6;
		private static final double MAX_RATE_3 = 0.01;
		/**
		 * Kreiert den Kalkulator
		 */
		public VDCalculator() {
			super(Module.VD);
		}

		@Override
		protected void validateParameters(IParameters params,
				MethodResult<ISteuerKalkulation> retval) {
			// check Netto-Vermoegen-Ertrag parameter
			validateNettoVermoegenErtrag(params, retval);
			// check SteuerbaresEinkommenStaat
			if (!validateSteuerbaresEinkommenStaat(params, retval)) {
				retval.setStatusError();
			}
			// check SteuerbaresVermoegenStaat
			if (!validateSteuerbaresVermoegenStaat(params, retval)) {
				retval.setStatusError();
			}
			// check NettoEinkommenStaat
			validateNettoEinkommenStaat(params, retval);
		}

		@Override
		protected void calculate(IParameters params, MethodResult<ISteuerKalkulation> retval)
				throws Exception {
			
			BooleanParameter mainDomicileModule = params.get(Gp.MainDomicileModule, BooleanParameter.class);
			// An absent parameter, or one without a value, counts as the main domicile. Only an
			// explicit false skips VD's reduction entirely.
			if(mainDomicileModule != null && Boolean.FALSE.equals(mainDomicileModule.getValue())) {
				// nicht der Hauptwohnsitz-Kanton
				return;
			}
			// Hole alle steuerliche benötigte Beträge
			double taxableIncome = getSteuerbaresEinkommenStaat(params);
			double taxableAsset = getSteuerbaresVermoegenStaat(params);
			Double netIncome = getNettoEinkommenStaat(params);
			QualBeteiligungenParameter beteiligungen = params.get(Gp.QualifizierteBeteiligungenStaat,
					QualBeteiligungenParameter.class);
			// A count of 0 skips the participation sum even when the rules support it.
			int actualBeteiligungen = beteiligungen != null ? beteiligungen.getValue().size() : 0;
			
			final Module kanton;
			final int taxYear;
			try {
				kanton = params.getModule();
				taxYear = params.getSteuerjahr();
			} catch (MissingDataException e) {
				addError(retval, new MissingDataWarning(getClass().getName()
						+ ".einfacheEinkommenssteuerStaat", "std.parameter.missing", getLocale(),
						e.getParameter().toString()));
				return;
			}
			ITaxRates rates = getTaxDataProvider().getTaxData(taxYear);
			IDividendenprivileg regeln = rates.getModuleData(kanton).getBeteiligungsRegeln();
			// Participation income is summed only if the VD rules support a reduced rate on
			// income.
			boolean haveBeteiligungen = regeln.isUnterstuetztEinkommen();
			double totalBeteiligungAmount = 0.0;
			if (haveBeteiligungen && actualBeteiligungen > 0 && beteiligungen != null) {
				for (IQualBeteiligung bet : beteiligungen.getValue()) {
					if (BeteiligungUtils.isQualifiziertEinkommen(bet, regeln)) {
						totalBeteiligungAmount = totalBeteiligungAmount + bet.getEinkommenBetrag();
					}
				}
			}
			if (!regeln.isTeilSatzVerfahren()) {
				// Muss das verabzogene Beteiligungsbetrag aus dem steuerbaren Einkommensbetrag
				// aufgesetzt werden
				BooleanParameter beteiligungenDeducted = params.get(
						Gp.BeteiligungsAbzugIncludedInEinkommenStaat, BooleanParameter.class);
				// A missing flag is warned about and treated as false, so the participation
				// reduction is applied here. The default is written back into params.
				if (beteiligungenDeducted == null) {
					addWarning(retval, new MissingDataWarning(getClass().getName()
							+ ".einfacheEinkommenssteuerStaat",
							"beteiligungsabzug.in.einkommen.staat.param.missing", getLocale()));
					beteiligungenDeducted = new BooleanParameter(
							Gp.BeteiligungsAbzugIncludedInEinkommenStaat, false);
					params.add(beteiligungenDeducted);
				}
				double totalReduktion = 0.0;
				if (!beteiligungenDeducted.getValue()) {
					// Beteiligungsbetrag wurde nicht aus dem steuerbaren Einkommen abgezogen
					// also es ist nötig dieser Abzug hier zu machen
					// Berechnen zuerst die Gesamt-Beteiligungen-Abzugsbetrag
					if (haveBeteiligungen && actualBeteiligungen > 0 && beteiligungen != null
							&& totalBeteiligungAmount > 0) {
						double beteiligungSum = 0.0;
						for (IQualBeteiligung bet : beteiligungen.getValue()) {
							if (BeteiligungUtils.isQualifiziertEinkommen(bet, regeln)) {
								double beteiligungBetrag = bet.getEinkommenBetrag();
								// Beteiligungsbetrag auf die verbleibende Gesamtsumme begrenzen
								beteiligungBetrag = Math.min(totalBeteiligungAmount - beteiligungSum,
										beteiligungBetrag);
								beteiligungSum = beteiligungSum + beteiligungBetrag;
								// summiere der steuerpflichtige Anteil des Beteiligungsbetrag
								double satz = BeteiligungUtils.getReduzierteSatzEinkommen(bet, regeln,
										kanton, taxYear);
								// Beim Beteiligungsabzug wird für die Ermittelung des Beteiligungsabzugs
								// vorerst NICHT gerundet
								double steuerbaresBeteiligungBetrag = beteiligungBetrag * satz;
								// Only the untaxed part of each qualifying participation reduces
								// taxable income. Example: 10,000 at a reduced rate of 0.6 lowers
								// income by 4,000. It is not rounded at this step.
								double reduktion = beteiligungBetrag - steuerbaresBeteiligungBetrag;
								totalReduktion = totalReduktion + reduktion;
							}
						}
					}
				}
				// Under the partial-rate method, taxable income is used unchanged.
				taxableIncome = taxableIncome - totalReduktion;
			}
			// Schwelle für maximale Steuer aus Einkommen für Staats und Gemeindesteuer
			// Basis ist das steuerbare Einkommen (welches sich andern kann je nachdem ob
			// Dividendenprivileg angedacht wird...)
			double maxIncomeTax = Round.round05(taxableIncome * MAX_INCOME_RATE);
			// Schwelle für maximale Steuer aus Vermögen für Staats und Gemeindesteuer
			// Basis ist das steuerbare Vermögen
			double maxAssetTax = Round.round05(taxableAsset * MAX_ASSET_RATE);
			// The caps are 30 % of the adjusted taxable income and 1 % of taxable wealth, and
			// neither is prorated by days. Example: income 50,000 gives 15,000, and wealth
			// 2,000,000 gives 20,000. Church tax is not part of these sums.
			double stateIncomeTax = getEinkommenssteuerStaat(params, retval);
			double localIncomeTax = getGemeindeEinkommenssteuer(params, retval);
			double stateAssetTax = getVermoegenssteuerStaat(params, retval);
			double localAssetTax = getGemeindeVermoegenssteuer(params, retval);
			double incomeTax = stateIncomeTax + localIncomeTax;
			double assetTax = stateAssetTax + localAssetTax;
			double stateTax = stateIncomeTax + stateAssetTax;
			double localTax = localIncomeTax + localAssetTax;
			// Feststellen der Steuer für 2 Fälle
			// 1. wenn die Steuer aus Einkommen größer als Maximum Schwelle ist
			// 2. wenn die Steuer aus Vermögen größer als Maximum Schwelle ist
			if ((incomeTax > maxIncomeTax) || (assetTax > maxAssetTax)) {
				if ((incomeTax > maxIncomeTax) && (incomeTax > 0)) {
					// Berechnung des Einkommenssteuererleichterungsbetrag nach Anteil! an der
					// Gesamt-Einkommenssteuer
					stateIncomeTax = Round.round05(maxIncomeTax * stateIncomeTax / incomeTax);
					localIncomeTax = Round.round05(maxIncomeTax * localIncomeTax / incomeTax);
				}
				if ((assetTax > maxAssetTax) && (assetTax > 0)) {
					// Berechnung des Vermögenssteuererleichterungsbetrag nach Anteil! an der
					// Gesamt-Vermögenssteuer
					stateAssetTax = Round.round05(maxAssetTax * stateAssetTax / assetTax);
					localAssetTax = Round.round05(maxAssetTax * localAssetTax / assetTax);
				}
				// Aktualisierung auch die Summer
				stateTax = stateIncomeTax + stateAssetTax;
				localTax = localIncomeTax + localAssetTax;
			}
			
			// hole auch die Anzahl der Tage die im Jahr steuerbar sind.
			int daysInYear = rates.getTageimJahr(getModule(), Berechnungsart.NP);
			// Verwenden einen Anteilsmultiplikator falls die Anzahl der steuerpflichtige
			// Tage kleiner ist als die Anzahl der steuerbare Tage
			// daraus folgt dass bei einem unlimited tax payer (Unbeschrankte Steuerpflicht)
			// der multiplikator 1 ist.
			double multiplier = 1.0;
			// As in BE, a missing day count is warned about and set to a full year in params.
			IntegerParameter anzahlTageSteuerpflicht = params.get(Gp.AnzahlSteuerpflichTagen,
					IntegerParameter.class);
			if (anzahlTageSteuerpflicht == null) {
				// kein Parameter mit Anzahl der steuerpflichtige Tage mitgegeben, das ist nicht
				// gut,
				// und wir nehmen an dass wir in diesem Fall einen vollständigen Jahr der
				// Steuerpflicht nehmen können.
				addWarning(retval, new MissingDataWarning(getClass().getName() + ".calculate",
						"std.missing.taxable.days.count", getLocale()));
				anzahlTageSteuerpflicht = new IntegerParameter(Gp.AnzahlSteuerpflichTagen, daysInYear);
				params.add(anzahlTageSteuerpflicht);
			}
			if (anzahlTageSteuerpflicht.getValue() < daysInYear) {
				multiplier = (anzahlTageSteuerpflicht.getValue() / (double) daysInYear);
			}
			// Gesamtsteuer höchstens 60% von max(anteiliger Vermögensbetrag, Nettoeinkommen)
			double totalTax = stateTax + localTax;
			// nur falls Nettoeinkommen vorhanden ist
			if (netIncome != null) {
				// The total cap is 60 % of the larger of prorated 1 % wealth and net income.
				// Example: full year, wealth 2,000,000 and net income 30,000 give 18,000. It
				// applies to the amounts already capped above, and all four taxes are scaled by
				// the same ratio.
				double maxTotalTax = Round.round05(
						MAX_RATE_2 * Math.max(taxableAsset * MAX_ASSET_RATE * multiplier, netIncome));
				if ((totalTax > maxTotalTax) && (totalTax > 0)) {
					// Berechnung der einzelnen Steuererleichterungsbetrag nach Anteil! an der
					// Gesamt-Steuer
					stateIncomeTax = Round.round05(maxTotalTax * stateIncomeTax / totalTax);
					stateAssetTax = Round.round05(maxTotalTax * stateAssetTax / totalTax);
					localIncomeTax = Round.round05(maxTotalTax * localIncomeTax / totalTax);
					localAssetTax = Round.round05(maxTotalTax * localAssetTax / totalTax);
				}
			}
			// Hole die Original-Steuern
			double originalStateIncomeTax = getEinkommenssteuerStaat(params, retval);
			// The uncapped taxes are calculated a second time, and the booked parts are their
			// differences from the capped values. Warnings from these calls go into retval again.
			double originalLocalIncomeTax = getGemeindeEinkommenssteuer(params, retval);
			double originalStateWealthTax = getVermoegenssteuerStaat(params, retval);
			double originalLocalWealthTax = getGemeindeVermoegenssteuer(params, retval);
			// Was hat sich geändert
			if (isDifferent(originalStateIncomeTax, stateIncomeTax)) {
				// Each changed tax is a separate part. The difference is negative when a cap
				// applied, and income tax changes are booked under EinkommenssteuerAbzug.
				double difference = stateIncomeTax - originalStateIncomeTax;
				getResult(retval).addTeil(
						new SteuerKalkulationTeil(Cpid.EinkommenssteuerAbzug, difference, 1.0,
								difference));
			}
			// local income tax
			if (isDifferent(originalLocalIncomeTax, localIncomeTax)) {
				double difference = localIncomeTax - originalLocalIncomeTax;
				getResult(retval).addTeil(
						new SteuerKalkulationTeil(Cpid.EinkommenssteuerAbzug, difference, 1.0,
								difference));
			}
			// state wealth tax
			if (isDifferent(originalStateWealthTax, stateAssetTax)) {
				double difference = stateAssetTax - originalStateWealthTax;
				getResult(retval).addTeil(
						new SteuerKalkulationTeil(Cpid.VermoegenssteuerAbzug, difference, 1.0,
								difference));
			}
			// local wealth tax
			if (isDifferent(originalLocalWealthTax, localAssetTax)) {
				double difference = localAssetTax - originalLocalWealthTax;
				getResult(retval).addTeil(
						new SteuerKalkulationTeil(Cpid.VermoegenssteuerAbzug, difference, 1.0,
								difference));
			}
		}
		/**
		 * Sagt ob 2 Werte sich unterscheiden
		 * @param v1
		 * @param v2
		 * @return true falls es unterschied 0.05 oder mehr ist. sonst false.
		 */
		private boolean isDifferent(double v1, double v2) {
			// Differences below 0.05 are treated as rounding noise and produce no part. Exactly
			// 0.05 counts as a change.
			return Math.abs(v1-v2)>=0.05;
		}
	}
}
