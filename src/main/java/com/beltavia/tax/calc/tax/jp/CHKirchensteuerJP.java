/*
 * Computes the church tax of a legal entity per community, using a calculator that `getKalkulator`
 * picks by canton. `kirchensteuer` reads the canton and tax year, then runs the calculator's
 * template method `steuernRechnen`. That method validates the community split and the rates, lets
 * the subclass load a base tax from `CHStaatssteuerJP`, and then splits each base amount over the
 * communities as base × community factor × church tax rate. Each community with a positive amount
 * gets one part. Subclasses store the base result in a field during validation and read it back in
 * `berechnen`, so validation must run first. On success the total is written back into the
 * parameters as `Gp.Kirchensteuer`.
 */
package com.beltavia.tax.calc.tax.jp;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.resources.WrongDataWarning;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.KirchensteuerKalkulation;
import com.beltavia.tax.components.impl.KirchensteuerKalkulationTeil;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IJPGemeindeSplit;
import com.beltavia.tax.components.interfaces.IJPGemeindeSplit.IJPTeil;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulation;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerKalkulationTeilKategorie;
import com.beltavia.tax.components.interfaces.SteuerbasisNatur;
import com.beltavia.tax.components.interfaces.TeilZugehoerigkeit;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.JPGemeindeSplitParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CHKirchensteuerJP extends AbstractJPSteuerKalkulator {

	/**
	 * Failed rate lookups are only logged here; the rate then stays 0, so that community gets no
	 * tax part.
	 */
	private static final Logger LOGGER = Logger.getLogger(CHKirchensteuerJP.class.getName());

	public CHKirchensteuerJP(ITaxDataProvider taxDataProvider) {
		super(taxDataProvider);
	}

	public CHKirchensteuerJP(ITaxDataProvider taxDataProvider, Locale locale) {
		super(taxDataProvider, locale);
	}

	/**
	 * The result always carries a `KirchensteuerKalkulation`, even when an error stops the run, so
	 * callers can read it without a null check. Only a succeeded result adds the total into
	 * `params` as an `AmountParameter`, which changes the caller's parameter set.
	 */
	public IMethodResult<IKirchensteuerKalkulation> kirchensteuer(IParameters params) {
		MethodResult<IKirchensteuerKalkulation> retval = new MethodResult<IKirchensteuerKalkulation>();
		retval.setResult(new KirchensteuerKalkulation());
		validateCallContext(retval, params);
		final Module kanton;
		final int taxYear;
		try {
			kanton = params.getModule();
			taxYear = params.getSteuerjahr();
		} catch (MissingDataException e) {
			addError(retval,
					new MissingDataWarning(getClass().getName() + ".kirchensteuer", "std.parameter.missing", getLocale(),
							e.getParameter().toString()));
			return retval;
		}
		final KirchensteuerKalkulator calc = getKalkulator(kanton, taxYear);
		// `steuernRechnen` fills and returns the same `retval` it receives; the reassignment keeps
		// the reference unchanged.
		retval = calc.steuernRechnen(params, retval);
		if (retval.isSucceeded()) {
			params.add(new AmountParameter(Gp.Kirchensteuer, retval.getResult().getTotalSteuerBetrag()));
		}
		return retval;
	}

	/**
	 * Picks the calculator by canton. FR, JU, NW and UR have their own variant, and LU has one
	 * from 2020 on. Every other canton, and LU before 2020, falls through to the
	 * total-simple-state-tax variant. Example: LU with 2019 reaches the `break` and gets
	 * `KalkGemeindeTotalEinfacheStaatsteuer`; LU with 2021 gets `KalkKirchenSteuerLU`.
	 */
	private KirchensteuerKalkulator getKalkulator(Module kanton, int taxYear) {
		switch (kanton) {
		case FR:
			return new KalkKirchenSteuerFR(taxYear);
		case JU:
			return new KalkGemeindeTotalStaatsteuer(kanton, taxYear);
		case LU:
			if (taxYear >= 2020)
				return new KalkKirchenSteuerLU(taxYear, 0);
			break;
		case NW:
			return new KalkKeineKirchenSteuern(kanton, taxYear);
		case UR:
			return new KalkKirchenSteuerUR(taxYear);
		default:
			break;
		}
		return new KalkGemeindeTotalEinfacheStaatsteuer(kanton, taxYear);
	}

	/**
	 * Template base of all calculators: the canton and year are fixed at construction, and
	 * `steuernRechnen` fixes the order of validation before calculation. As an inner class it uses
	 * the enclosing calculator's `addError`, `getLocale` and tax data.
	 */
	abstract class KirchensteuerKalkulator {

		protected final Module m_module;
		protected final int m_taxYear;

		public KirchensteuerKalkulator(Module module, int taxYear) {
			this.m_module = module;
			this.m_taxYear = taxYear;
		}

		protected final Module getModule() {
			return m_module;
		}

		protected final int getSteuerjahr() {
			return m_taxYear;
		}

		/**
		 * The calculation runs only if validation left the result succeeded. Any exception from
		 * `berechnen` becomes a `CalculationError` carrying the exception message, so this method
		 * reports failures in the result instead of throwing.
		 */
		public MethodResult<IKirchensteuerKalkulation> steuernRechnen(IParameters params,
				MethodResult<IKirchensteuerKalkulation> retval) {
			parametersUeberpruefen(params, retval);
			if (retval.isSucceeded()) {
				try {
					berechnen(params, retval);
				} catch (Exception e) {
					addError(retval,
							new CalculationError(getClass().getName() + ".steuernRechnen", "church.tax.calculation.error",
									getLocale(), e.getMessage()));
				}
			}
			return retval;
		}

		protected abstract void parametersUeberpruefen(IParameters params,
				MethodResult<IKirchensteuerKalkulation> retval);

		protected abstract void berechnen(IParameters params, MethodResult<IKirchensteuerKalkulation> retval)
				throws Exception;
	}

	/**
	 * Shared base for the calculators that apply a community factor and a church tax rate. It
	 * validates the community split and the existence of each community, and delegates loading the
	 * base tax to `basisParametersPrüfen`.
	 */
	abstract class AbstractGemeindeFussKalk extends KirchensteuerKalkulator {

		public AbstractGemeindeFussKalk(Module kanton, int taxYear) {
			super(kanton, taxYear);
		}

		@Override
		protected void parametersUeberpruefen(IParameters params, MethodResult<IKirchensteuerKalkulation> retval) {
			final JPGemeindeSplitParameter splitParam = params.get(Gp.VGemeindeSplitJP, JPGemeindeSplitParameter.class);
			if (splitParam == null) {
				addError(retval, new MissingDataWarning(getClass().getName() + ".parametersUeberpruefen",
						"std.parameter.missing", getLocale(), Gp.VGemeindeSplitJP.toString()));
				return;
			}
			try {
				final ITaxRates rates = getTaxRates(getSteuerjahr());
				if (rates == null) {
					addError(retval, new MissingDataWarning(getClass().getName() + ".parametersUeberpruefen",
							"std.taxrates.missing.year", getLocale(), getSteuerjahr()));
					return;
				}
				final IModuleData moduleData = rates.getModuleData(getModule());
				final IJPGemeindeSplit gemeinden = splitParam.getValue();
				boolean isError = false;
				// The loop does not stop at the first unknown community, so every bad id gets its
				// own warning. The status is then set to error once after the loop.
				for (final IJPTeil part : gemeinden.getTeilen()) {
					final int cId = part.getGemeindeId();
					final IVGemeinde vGemeinde = moduleData.getVGemeinden().getVGemeinde(cId);
					if (vGemeinde == null) {
						addWarning(retval, new WrongDataWarning(getClass().getName() + ".parametersUeberpruefen",
								"tax.community.not.exists", getLocale(), new Integer(cId)));
						isError = true;
					}
				}
				if (isError) {
					retval.setStatusError();
					return;
				}
			} catch (TaxCalculationException e) {
				addError(retval, new MissingDataWarning(getClass().getName() + ".parametersUeberpruefen",
						"std.taxrates.missing.year", getLocale(), getSteuerjahr()));
				return;
			}
			basisParametersPrüfen(params, retval);
		}

		@Override
		protected void berechnen(IParameters params, MethodResult<IKirchensteuerKalkulation> retval) throws Exception {
			final IMethodResult<ISteuerKalkulation> basisBetrag = getKirchensteuerBasisBetrag(params, retval);
			final IJPGemeindeSplit gemeinden = getGemeindeSplit(params);
			final IModuleData moduleData = getTaxRates(getSteuerjahr()).getModuleData(getModule());
			double beteiligungsAbzug = 0.0;
			for (final ISteuerKalkulationTeil part : basisBetrag.getResult().getKalkulationsDetails())
				if (Cpid.BeteiligungsAbzug == part.getId()) {
					beteiligungsAbzug = part.getSteuerBetrag();
					break;
				}
			for (final ISteuerKalkulationTeil basisPart : basisBetrag.getResult().getKalkulationsDetails()) {
				// Parts whose id is in neither list below stay `PauschalKirchensteuer`, but they
				// are still taxed here with the profit factor.
				SteuerbasisNatur natur = SteuerbasisNatur.PauschalKirchensteuer;
				switch (basisPart.getId()) {
				case GewinnsteuerStaat:
				case GewinnsteuerStaatReducedRate:
				case GewinnsteuerStaatBoxingEntry:
				case EinfacheGewinnsteuerStaat:
				case EinfacheGewinnsteuerStaatReducedRate:
				case EinfacheGewinnsteuerStaatBoxingEntry:
				case FondsdePerequationGewinn:
				case CentimesAdditionnelsCantonalBenefice:
				case CentimesAdditionnelsCantonalBeneficeReducedRate:
				case CentimesAdditionnelsCommunalBenefice:
				case CentimesAdditionnelsCommunalBeneficeReducedRate:
				case MindestSteuerStaat:
				case AnrechnungGewinnsteuer:
					natur = SteuerbasisNatur.Gewinn;
					break;

				case KapitalsteuerStaat:
				case KapitalsteuerStaatReducedRate:
				case EinfacheKapitalsteuerStaat:
				case EinfacheKapitalsteuerStaatReducedRate:
				case CentimesAdditionnelsCantonalCapital:
				case CentimesAdditionnelsCantonalCapitalReducedRate:
				case CentimesAdditionnelsCommunalCapital:
				case CentimesAdditionnelsCommunalCapitalReducedRate:
				case FondsdePerequationCapital:
				case FondsdePerequationCapitalReducedRate:
				case KapitalsteuerErleichterung:
				case KapitalsteuerGemeindeReducedRate:
				case AnrechnungKapitalSteuer:
					natur = SteuerbasisNatur.Kapital;
					break;
				default:
					break;
				}

				// Credit parts (category `Anrechnung`) have their sign flipped. A credit stored as
				// -300 becomes a base of 300 and is later recorded with base and tax negated, so
				// it lowers the church tax total.
				final boolean isAnrechnung = basisPart.getId().getKategorie() == SteuerKalkulationTeilKategorie.Anrechnung;
				double basisPartBetrag = isAnrechnung ? -basisPart.getSteuerBetrag() : basisPart.getSteuerBetrag();
				// A negative amount after the sign flip contributes nothing: an ordinary part
				// below zero, or a credit stored as positive, is skipped for every community.
				if (basisPartBetrag < 0)
					continue;
				// For UR, every part except the reduced-rate simple profit tax has the
				// participation deduction added, floored at 0 and rounded with `Round.round01`. If
				// that deduction part is stored as -1200, a base of 5000 becomes 3800; a deduction
				// of -6000 gives 0.
				if (Module.UR == params.getModule() && basisPart.getId() != Cpid.EinfacheGewinnsteuerStaatReducedRate)
					basisPartBetrag = Round.round01(Math.max(0, basisPartBetrag + beteiligungsAbzug));
				for (final IJPTeil part : gemeinden.getTeilen()) {
					final int cId = part.getGemeindeId();
					final IVGemeinde vgemeinde = moduleData.getVGemeinden().getVGemeinde(cId);
					double fussGemeinde = 0;
					// The rate depends on the community, the business type and the kind of
					// taxation. If the lookup throws, the warning is logged and a rate of 0 stays
					// in place.
					try {
						fussGemeinde = moduleData.getKirchenSteuerFussJP(vgemeinde, getBetriebsTyp(retval, params),
								getBestuerungsArt(retval, params)).fuss;
					} catch (final Throwable e) {
						LOGGER.log(Level.WARNING, "Error Kirchensteuerfuss", e);
					}
					// This generic path uses the profit factor for every nature, capital parts
					// included.
					double factor = getGemeindeFactorGewinn(retval, params, part);
					double gemeindeBasisBetrag = basisPartBetrag * factor;
					double steuerBetrag = Round.round05(gemeindeBasisBetrag * fussGemeinde);
					// UR keeps the unrounded product; all other cantons get the `round05` value
					// computed on the line above.
					if (Module.UR == params.getModule())
						steuerBetrag = gemeindeBasisBetrag * fussGemeinde;
					if (natur == SteuerbasisNatur.Gewinn && steuerBetrag < 0) {
						steuerBetrag = 0.0;
						gemeindeBasisBetrag = 0.0;
					}
					double effectiveSatz = 0.0;
					// Guards the division: a zero community base leaves the effective rate at 0.
					if (gemeindeBasisBetrag != 0) {
						effectiveSatz = Round.trimPercent(steuerBetrag / gemeindeBasisBetrag);
					}
					// Only positive amounts become parts, so communities with a zero factor or
					// zero rate leave no entry in the result.
					if (steuerBetrag > 0) {
						if (isAnrechnung) {
							getKirchenSteuerResult(retval)
									.addTeil(new KirchensteuerKalkulationTeil(Cpid.KirchensteuerGemeinde, cId, 0, natur,
											TeilZugehoerigkeit.NichtVerbunden, -gemeindeBasisBetrag, effectiveSatz,
											-steuerBetrag));
						} else {
							getKirchenSteuerResult(retval)
									.addTeil(new KirchensteuerKalkulationTeil(Cpid.KirchensteuerGemeinde, cId, 0, natur,
											TeilZugehoerigkeit.NichtVerbunden, gemeindeBasisBetrag, effectiveSatz,
											steuerBetrag));
						}
					}
				}
			}
		}

		/**
		 * Returns null if the split parameter is absent. `parametersUeberpruefen` fails on that
		 * case first, so `berechnen` gets a non-null split.
		 */
		protected IJPGemeindeSplit getGemeindeSplit(IParameters params) {
			final JPGemeindeSplitParameter splitParam = params.get(Gp.VGemeindeSplitJP, JPGemeindeSplitParameter.class);
			if (splitParam == null)
				return null;
			return splitParam.getValue();
		}

		/**
		 * Subclass hook that runs after all community checks passed. Most subclasses compute their
		 * base tax here and keep it for `getKirchensteuerBasisBetrag`.
		 */
		protected abstract void basisParametersPrüfen(IParameters params,
				MethodResult<IKirchensteuerKalkulation> retval);

		protected abstract IMethodResult<ISteuerKalkulation> getKirchensteuerBasisBetrag(IParameters params,
				MethodResult<IKirchensteuerKalkulation> retval);
	}

	/*
	 * GemeindeTotalEinfach = TotalEinfacheStaatsteuer * Faktor * Fuss
	 * 
	 * Gerundet wird immer auf nächster 5er Rappen Einheit.
	 */
	private class KalkGemeindeTotalEinfacheStaatsteuer extends AbstractGemeindeFussKalk {

		/**
		 * Set in `basisParametersPrüfen` and null before it. `steuernRechnen` runs validation
		 * first, so `berechnen` reads it set.
		 */
		private IMethodResult<ISteuerKalkulation> m_basisSteuer = null;

		public KalkGemeindeTotalEinfacheStaatsteuer(Module kanton, int taxYear) {
			super(kanton, taxYear);

		}

		@Override
		protected void basisParametersPrüfen(IParameters params, MethodResult<IKirchensteuerKalkulation> retval) {
			final CHStaatssteuerJP staatssteuerCalc = new CHStaatssteuerJP(getTaxDataProvider(), getLocale());
			m_basisSteuer = staatssteuerCalc.totalEinfacheSteuerStaat(params);
			retval.getWarnings().add(m_basisSteuer.getWarnings());
		}

		@Override
		protected IMethodResult<ISteuerKalkulation> getKirchensteuerBasisBetrag(IParameters params,
				MethodResult<IKirchensteuerKalkulation> retval) {
			return m_basisSteuer;
		}
	}

	/*
	 * GemeindeTotalEinfach = TotalStaatsteuer * Faktor * Fuss
	 * 
	 * Gerundet wird immer auf nächster 5er Rappen Einheit
	 */
	private class KalkGemeindeTotalStaatsteuer extends AbstractGemeindeFussKalk {

		/**
		 * Holds the state tax result computed during validation, for use by the inherited
		 * `berechnen`.
		 */
		private IMethodResult<ISteuerKalkulation> m_basisSteuer = null;

		public KalkGemeindeTotalStaatsteuer(Module kanton, int taxYear) {
			super(kanton, taxYear);

		}

		@Override
		protected void basisParametersPrüfen(IParameters params, MethodResult<IKirchensteuerKalkulation> retval) {

			final CHStaatssteuerJP staatssteuerCalc = new CHStaatssteuerJP(getTaxDataProvider(), getLocale());
			m_basisSteuer = staatssteuerCalc.staatsSteuer(params);
			retval.getWarnings().add(m_basisSteuer.getWarnings());
		}

		@Override
		protected IMethodResult<ISteuerKalkulation> getKirchensteuerBasisBetrag(IParameters params,
				MethodResult<IKirchensteuerKalkulation> retval) {
			return m_basisSteuer;
		}
	}

	/*
	 * KeineKirchensteuerkalkulation
	 * 
	 * Die Basis ist eine leere Steuerkalkulation, daher entstehen keine
	 * Kirchensteuern.
	 */
	private class KalkKeineKirchenSteuern extends AbstractGemeindeFussKalk {

		/**
		 * The base result is created once per calculator. The community split is still validated
		 * for NW, so a missing split or an unknown community fails the run even though no tax
		 * arises.
		 */
		private MethodResult<ISteuerKalkulation> m_basisSteuer = new MethodResult<ISteuerKalkulation>();

		public KalkKeineKirchenSteuern(Module kanton, int taxYear) {
			super(kanton, taxYear);
			m_basisSteuer.setResult(new SteuerKalkulation());
		}

		@Override
		protected void basisParametersPrüfen(IParameters params, MethodResult<IKirchensteuerKalkulation> retval) {
		}

		@Override
		protected IMethodResult<ISteuerKalkulation> getKirchensteuerBasisBetrag(IParameters params,
				MethodResult<IKirchensteuerKalkulation> retval) {
			return m_basisSteuer;
		}
	}

	/*
	 * Kirchensteuer FR: Basis ist die totale einfache Staatssteuer.
	 * 
	 * Gemeinde Steuer = Basis * VGemeindeFaktor * VGemeindeFuss, mit eigenem Faktor
	 * und Fuss für Gewinn und Kapital.
	 */
	private class KalkKirchenSteuerFR extends AbstractGemeindeFussKalk {

		/**
		 * Holds the total simple state tax computed during validation, which is read by the
		 * overriding `berechnen` below.
		 */
		private IMethodResult<ISteuerKalkulation> m_basisSteuer = null;

		public KalkKirchenSteuerFR(int taxYear) {
			super(Module.FR, taxYear);

		}

		@Override
		protected void basisParametersPrüfen(IParameters params, MethodResult<IKirchensteuerKalkulation> retval) {

			final CHStaatssteuerJP staatssteuerCalc = new CHStaatssteuerJP(getTaxDataProvider(), getLocale());
			m_basisSteuer = staatssteuerCalc.totalEinfacheSteuerStaat(params);
			retval.getWarnings().add(m_basisSteuer.getWarnings());
		}

		@Override
		protected IMethodResult<ISteuerKalkulation> getKirchensteuerBasisBetrag(IParameters params,
				MethodResult<IKirchensteuerKalkulation> retval) {
			return m_basisSteuer;
		}

		@Override
		protected void berechnen(IParameters params, MethodResult<IKirchensteuerKalkulation> retval) throws Exception {
			final IMethodResult<ISteuerKalkulation> basisBetrag = getKirchensteuerBasisBetrag(params, retval);
			final IJPGemeindeSplit gemeinden = getGemeindeSplit(params);
			final IModuleData moduleData = getTaxRates(getSteuerjahr()).getModuleData(getModule());
			for (final ISteuerKalkulationTeil basisPart : basisBetrag.getResult().getKalkulationsDetails()) {
				SteuerbasisNatur natur = SteuerbasisNatur.PauschalKirchensteuer;
				switch (basisPart.getId()) {
				case GewinnsteuerStaat:
				case GewinnsteuerStaatReducedRate:
				case GewinnsteuerStaatBoxingEntry:
				case EinfacheGewinnsteuerStaat:
				case EinfacheGewinnsteuerStaatReducedRate:
				case EinfacheGewinnsteuerStaatBoxingEntry:
				case FondsdePerequationGewinn:
				case CentimesAdditionnelsCantonalBenefice:
				case CentimesAdditionnelsCantonalBeneficeReducedRate:
				case CentimesAdditionnelsCommunalBenefice:
				case CentimesAdditionnelsCommunalBeneficeReducedRate:
				case MindestSteuerStaat:
				case AnrechnungGewinnsteuer:
					natur = SteuerbasisNatur.Gewinn;
					break;

				case KapitalsteuerStaat:
				case KapitalsteuerStaatReducedRate:
				case EinfacheKapitalsteuerStaat:
				case EinfacheKapitalsteuerStaatReducedRate:
				case CentimesAdditionnelsCantonalCapital:
				case CentimesAdditionnelsCantonalCapitalReducedRate:
				case CentimesAdditionnelsCommunalCapital:
				case CentimesAdditionnelsCommunalCapitalReducedRate:
				case FondsdePerequationCapital:
				case FondsdePerequationCapitalReducedRate:
				case KapitalsteuerErleichterung:
				case AnrechnungKapitalSteuer:
				case KapitalsteuerErleichterungReducedRate:
					natur = SteuerbasisNatur.Kapital;
					break;
				default:
					break;
				}
				final boolean isAnrechnung = basisPart.getId().getKategorie() == SteuerKalkulationTeilKategorie.Anrechnung;
				double basisPartBetrag = isAnrechnung ? -basisPart.getSteuerBetrag() : basisPart.getSteuerBetrag();

				for (final IJPTeil part : gemeinden.getTeilen()) {
					final int cId = part.getGemeindeId();
					final IVGemeinde vgemeinde = moduleData.getVGemeinden().getVGemeinde(cId);
					double fussGemeindeGewinn = 0;
					double fussGemeindeKapital = 0;
					// Both rates are read in one `try`. If the capital lookup throws, the profit
					// rate already read is kept and the capital rate stays 0.
					try {

						fussGemeindeGewinn = moduleData.getKirchenSteuerFussJP(vgemeinde, getBetriebsTyp(retval, params),
								getBestuerungsArt(retval, params)).fuss;

						fussGemeindeKapital = moduleData.getKirchenSteuerFussJPKapital(vgemeinde,
								getBetriebsTyp(retval, params), getBestuerungsArt(retval, params)).fuss;

					} catch (final Throwable e) {
						LOGGER.log(Level.WARNING, "Error Kirchensteuerfuss", e);
					}
					double fussGemeinde = 0.0;
					double factor = 0.0;
					// Flat parts keep factor 0, so their community base and tax are 0 and no part
					// is added for them.
					switch (natur) {
					case Gewinn:
						fussGemeinde = fussGemeindeGewinn;
						factor = getGemeindeFactorGewinn(retval, params, part);
						break;
					case Kapital:
						fussGemeinde = fussGemeindeKapital;
						factor = getGemeindeFactorKapital(retval, params, part);
						break;
					default:
						break;
					}
					// Example: a capital part of 2000, capital factor 0.5 and capital rate 0.1
					// give a base of 1000 and a tax of `round05(100)` = 100.
					double gemeindeBasisBetrag = basisPartBetrag * factor;
					double steuerBetrag = Round.round05(gemeindeBasisBetrag * fussGemeinde);
					if (natur == SteuerbasisNatur.Gewinn && steuerBetrag < 0) {
						steuerBetrag = 0.0;
						gemeindeBasisBetrag = 0.0;
					}
					double effectiveSatz = 0.0;
					if (gemeindeBasisBetrag != 0) {
						effectiveSatz = Round.trimPercent(steuerBetrag / gemeindeBasisBetrag);
					}
					if (steuerBetrag > 0) {
						if (isAnrechnung) {
							getKirchenSteuerResult(retval)
									.addTeil(new KirchensteuerKalkulationTeil(Cpid.KirchensteuerGemeinde, cId, 0, natur,
											TeilZugehoerigkeit.NichtVerbunden, -gemeindeBasisBetrag, effectiveSatz,
											-steuerBetrag));
						} else {
							getKirchenSteuerResult(retval)
									.addTeil(new KirchensteuerKalkulationTeil(Cpid.KirchensteuerGemeinde, cId, 0, natur,
											TeilZugehoerigkeit.NichtVerbunden, gemeindeBasisBetrag, effectiveSatz,
											steuerBetrag));
						}
					}
				}
			}
		}
	}

	/**
	 * Extends the total-simple variant only to reuse its `berechnen` with the UR branches. The
	 * base is computed differently: the simple profit state tax at fixed church tax rates.
	 */
	private class KalkKirchenSteuerUR extends KalkGemeindeTotalEinfacheStaatsteuer {

		/**
		 * Hides the parent's field of the same name. Both overrides here use this field, so the
		 * parent's field stays null.
		 */
		private IMethodResult<ISteuerKalkulation> m_basisSteuer = null;

		public KalkKirchenSteuerUR(int taxYear) {
			super(Module.UR, taxYear);
		}

		@Override
		protected void basisParametersPrüfen(IParameters params, MethodResult<IKirchensteuerKalkulation> retval) {

			// Anonymous subclass that replaces the profit tax rates used in
			// `einfacheGewinnsteuerStaat`. The rate is 0.006 from 2020 on and 0.01 before; the
			// reduced rate is 0.002 for every year. `m_taxYear` is read from the enclosing
			// calculator.
			final CHStaatssteuerJP staatssteuerCalc = new CHStaatssteuerJP(getTaxDataProvider(), getLocale()) {

				@Override
				public IMethodResult<Double> gewinnsteuersatz(IParameters params) {
					final MethodResult<Double> result = new MethodResult<Double>();
					if (m_taxYear >= 2020)
						result.setResult(0.006);
					else
						result.setResult(0.01);
					return result;
				}

				@Override
				public IMethodResult<Double> gewinnsteuersatzReduziert(IParameters params) {
					final MethodResult<Double> result = new MethodResult<Double>();
					result.setResult(0.002);
					return result;
				}
			};

			m_basisSteuer = staatssteuerCalc.einfacheGewinnsteuerStaat(params, false);
			retval.getWarnings().add(m_basisSteuer.getWarnings());
		}

		@Override
		protected IMethodResult<ISteuerKalkulation> getKirchensteuerBasisBetrag(IParameters params,
				MethodResult<IKirchensteuerKalkulation> retval) {
			return m_basisSteuer;
		}
	}

	/**
	 * LU calculator from 2020 on. Its base is the total simple state tax minus the reduced-rate
	 * capital tax, treated entirely as profit. It overrides `berechnen`, so
	 * `getKirchensteuerBasisBetrag` is never consulted, and the constructor's amount is not
	 * stored.
	 */
	private class KalkKirchenSteuerLU extends AbstractGemeindeFussKalk {

		public KalkKirchenSteuerLU(int taxYear, double basisBetrag) {
			super(Module.LU, taxYear);
		}

		@Override
		protected void berechnen(IParameters params, MethodResult<IKirchensteuerKalkulation> retval) throws Exception {
			final IJPGemeindeSplit gemeinden = getGemeindeSplit(params);
			final IModuleData moduleData = getTaxRates(getSteuerjahr()).getModuleData(getModule());

			// The state tax calculator is built without a locale. It is called twice: once for the
			// capital details and once for the total.
			final CHStaatssteuerJP rechner = new CHStaatssteuerJP(getTaxDataProvider());
			final IMethodResult<ISteuerKalkulation> details = rechner.einfacheKapitalsteuerStaat(params);
			double festeSteuer = 0;
			// If several reduced-rate capital parts exist, only the last one's amount is kept.
			for (final ISteuerKalkulationTeil part : details.getResult().getKalkulationsDetails()) {
				final Cpid id = part.getId();
				if (id == Cpid.EinfacheKapitalsteuerStaatReducedRate) {
					festeSteuer = Round.round05(part.getSteuerBetrag());
				}
			}
			// Example: a total simple state tax of 8000 and a reduced-rate capital part of 1200
			// give a base of 6800. Factor 0.5 and rate 0.1 then give a community tax of
			// `round05(340)` = 340.
			final double basis = rechner.totalEinfacheSteuerStaat(params).getResult().getTotalSteuerBetrag()
					- festeSteuer;

			for (final IJPTeil part : gemeinden.getTeilen()) {
				final int cId = part.getGemeindeId();
				final double factor = getGemeindeFactorGewinn(retval, params, part);

				final IVGemeinde vgemeinde = moduleData.getVGemeinden().getVGemeinde(cId);
				double fussGemeinde = 0.0;
				try {
					fussGemeinde = moduleData.getKirchenSteuerFussJP(vgemeinde, getBetriebsTyp(retval, params),
							getBestuerungsArt(retval, params)).fuss;
				} catch (final Throwable e) {
					LOGGER.log(Level.WARNING, "Error Kirchensteuerfuss", e);
				}
				final double gemeindeBasisBetrag = basis * factor;
				final double steuerBetrag = Round.round05(gemeindeBasisBetrag * fussGemeinde);
				double effectiveSatz = 0.0;
				if (gemeindeBasisBetrag != 0) {
					effectiveSatz = Round.trimPercent(steuerBetrag / gemeindeBasisBetrag);
				}
				// A part is recorded only for a positive amount, always with nature `Gewinn` and
				// the profit factor.
				if (steuerBetrag > 0)
					getKirchenSteuerResult(retval).addTeil(new KirchensteuerKalkulationTeil(Cpid.KirchensteuerGemeinde,
							cId, 0, SteuerbasisNatur.Gewinn, TeilZugehoerigkeit.NichtVerbunden, gemeindeBasisBetrag,
							effectiveSatz, steuerBetrag));
			}
		}

		@Override
		protected void basisParametersPrüfen(IParameters params, MethodResult<IKirchensteuerKalkulation> retval) {
		}

		@Override
		protected IMethodResult<ISteuerKalkulation> getKirchensteuerBasisBetrag(IParameters params,
				MethodResult<IKirchensteuerKalkulation> retval) {
			return null;
		}
	}

	/**
	 * Computes church tax on a caller-supplied simple state tax instead of deriving one. Unlike
	 * `kirchensteuer`, it uses the same calculator for every canton, does not call
	 * `validateCallContext` and does not write the total back into `params`.
	 */
	public IMethodResult<IKirchensteuerKalkulation> kirchensteuerForEinfachesteuer(IParameters params,
			double einfacheStaatsteuer) {
		MethodResult<IKirchensteuerKalkulation> retval = new MethodResult<IKirchensteuerKalkulation>();
		retval.setResult(new KirchensteuerKalkulation());
		final Module kanton;
		final int taxYear;
		try {
			kanton = params.getModule();
			taxYear = params.getSteuerjahr();
		} catch (MissingDataException e) {
			addError(retval,
					new MissingDataWarning(getClass().getName() + ".kirchensteuerForEinfachesteuer",
							"std.parameter.missing", getLocale(), e.getParameter().toString()));
			return retval;
		}
		// Validation still checks the community split and the community ids before the given
		// amount is used.
		final KirchensteuerKalkulator calc = new KalkKirchensteuerForEinfachesteuer(kanton, taxYear, einfacheStaatsteuer);
		retval = calc.steuernRechnen(params, retval);
		return retval;
	}

	/*
	 * GemeindeTotalEinfach = vorgegebene einfache Staatssteuer * Faktor * Fuss
	 * 
	 * Gerundet wird immer auf nächster 5er Rappen Einheit.
	 */
	private class KalkKirchensteuerForEinfachesteuer extends AbstractGemeindeFussKalk {

		/**
		 * The simple state tax given by the caller, applied unchanged as the base for every
		 * community.
		 */
		private double m_basisBetrag;

		public KalkKirchensteuerForEinfachesteuer(Module kanton, int taxYear, double basisBetrag) {
			super(kanton, taxYear);
			m_basisBetrag = basisBetrag;
		}

		@Override
		protected void basisParametersPrüfen(IParameters params, MethodResult<IKirchensteuerKalkulation> retval) {
		}

		@Override
		protected IMethodResult<ISteuerKalkulation> getKirchensteuerBasisBetrag(IParameters params,
				MethodResult<IKirchensteuerKalkulation> retval) {
			return null;
		}

		@Override
		protected void berechnen(IParameters params, MethodResult<IKirchensteuerKalkulation> retval) throws Exception {

			final IJPGemeindeSplit gemeinden = getGemeindeSplit(params);
			final IModuleData moduleData = getTaxRates(getSteuerjahr()).getModuleData(getModule());
			for (final IJPTeil part : gemeinden.getTeilen()) {
				final int cId = part.getGemeindeId();
				final double factor = getGemeindeFactorGewinn(retval, params, part);

				final IVGemeinde vgemeinde = moduleData.getVGemeinden().getVGemeinde(cId);
				double fussGemeinde = 0.0;
				try {
					fussGemeinde = moduleData.getKirchenSteuerFussJP(vgemeinde, getBetriebsTyp(retval, params),
							getBestuerungsArt(retval, params)).fuss;
				} catch (final Throwable e) {
					LOGGER.log(Level.WARNING, "Error Kirchensteuerfuss", e);
				}
				final double gemeindeBasisBetrag = m_basisBetrag * factor;
				final double steuerBetrag = Round.round05(gemeindeBasisBetrag * fussGemeinde);
				double effectiveSatz = 0.0;
				if (gemeindeBasisBetrag != 0) {
					effectiveSatz = Round.trimPercent(steuerBetrag / gemeindeBasisBetrag);
				}
				if (steuerBetrag > 0)
					getKirchenSteuerResult(retval).addTeil(new KirchensteuerKalkulationTeil(Cpid.KirchensteuerGemeinde,
							cId, 0, SteuerbasisNatur.Gewinn, TeilZugehoerigkeit.NichtVerbunden, gemeindeBasisBetrag,
							effectiveSatz, steuerBetrag));
			}

		}

	}

}
