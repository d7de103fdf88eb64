/*
 * Computes the module GE state and communal taxes: per-commune simple profit and capital tax, the
 * cantonal and communal centimes additionnels on them, equalisation fund shares, property tax and
 * a charge reduction. Most calculations have a private twin that takes a CalculationMode. Normal
 * mode reads the regular taxable amounts and writes totals back into the shared IParameters.
 * Reduction mode reads the 24A amounts, drops deductions and the reduced capital rate, and writes
 * no totals. The public staatsSteuer runs the Normal state calculation, then runs Reduction-mode
 * state and communal calculations through the reductionDeLaChargeFiscale methods and books their
 * totals as negative rows; Reduction mode never calls back into those methods, so the calls do not
 * loop.
 */
package com.beltavia.tax.calc.tax.jp.module;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.resources.WrongDataWarning;
import com.beltavia.tax.calc.tax.jp.AbstractJPSteuerKalkulator;
import com.beltavia.tax.calc.tax.jp.CHStaatssteuerJP;
import com.beltavia.tax.calc.tools.DateUtils;
import com.beltavia.tax.calc.tools.JPSteuerrechner;
import com.beltavia.tax.calc.tools.SteuerPeriode;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.GemeindeSteuerKalkulation;
import com.beltavia.tax.components.impl.GemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.BerechnungsModell;
import com.beltavia.tax.components.interfaces.Besteuerungsart;
import com.beltavia.tax.components.interfaces.Betriebstyp;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.GGp;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.IJPGemeindeSplit;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.parameters.AmountGParameter;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.DateParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.JPGemeindeSplitParameter;
import com.beltavia.tax.components.parameters.NumberParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Declares no instance fields of its own. All calculation state travels in the IParameters and
 * MethodResult arguments and in the helpers inherited from AbstractJPSteuerKalkulator.
 */
public class GETaxesJP extends AbstractJPSteuerKalkulator 
{
	/**
	 * Normal computes the regular tax and records totals in params. Reduction recomputes the
	 * profit and capital tax on the 24A taxable amounts, without participation deduction, extra
	 * relief or reduced capital rate, and records no totals, so its results only feed the
	 * reduction figures.
	 */
	protected enum CalculationMode {Normal, Reduction};
	
	private static final Logger LOGGER = Logger.getLogger(GETaxesJP.class.getName());
	
	/**
	 * Module key passed to the rounding helpers, to fussFaktor and to getModuleData.
	 * kapitalsteuerStaat passes Module.GE directly, which is the same value.
	 */
	protected static final Module kanton = Module.GE;
	
	/**
	 * Share of a commune's simple state profit tax that forms the base for its communal centimes
	 * additionnels. It returns 0.8 for every year, so a simple tax of 1000 gives a base of 800
	 * before Round.round05.
	 */
	public double getBaseSatzGemeindeGewinnSteuer(int steuerJahr) {
		return 0.8;
	}

	/**
	 * Capital counterpart of getBaseSatzGemeindeGewinnSteuer, also 0.8 for every year.
	 * gemeindeSteuer applies it separately to the normal-rate and the reduced-rate capital tax.
	 */
	public double getBaseSatzGemeindeKapitalSteuer(int steuerJahr) {
		return 0.8;
	}
	
	/**
	 * Share of a commune's simple profit tax that goes into the equalisation fund base. It is 0.2
	 * for every year, so together with the 0.8 communal share the two bases add up to the whole
	 * simple tax.
	 */
	public double getBaseSatzAusgleichsfondGewinn(int steuerJahr) {
		return 0.2;
	}
	
	/**
	 * Capital counterpart of the fund share, 0.2 for every year. It is applied to both the
	 * normal-rate and the reduced-rate capital tax.
	 */
	public double getBaseSatzAusgleichsfondKapital(int steuerJahr) {
		return 0.2;
	}
	
	/**
	 * Uses the JVM default locale for all messages added to results.
	 */
	public GETaxesJP(ITaxDataProvider taxDataProvider) {
		super(taxDataProvider, Locale.getDefault());
	}
		
	public GETaxesJP(ITaxDataProvider taxDataProvider, Locale locale) {
		super(taxDataProvider, locale);
	}
	
	/**
	 * Runs the Normal state calculation into retval and then subtracts the two charge reductions.
	 * The private overload returns retval itself, so result and retval are one object, and rows
	 * added here land in the same calculation. Each reduction is booked only when positive, as a
	 * row with base equal to the reduction, rate -1.0 and tax equal to minus the reduction. For
	 * example, a profit reduction of 1200 gives the row (1200, -1.0, -1200).
	 */
	public IMethodResult<ISteuerKalkulation> staatsSteuer(MethodResult<ISteuerKalkulation> retval, 
														  int taxYear, 
														  IParameters params) 
	{
		IMethodResult<ISteuerKalkulation> result = staatsSteuer(retval, taxYear, params, CalculationMode.Normal);
		
		// The reductions run Reduction-mode state and communal calculations from scratch on the
		// same params. Because Reduction mode stores no totals, the KapitalsteuerStaat and
		// Staatssteuer values written by the call above survive until they are adjusted here.
		try {
			{
				IMethodResult<ISteuerKalkulation> reductionGewinn = reductionDeLaChargeFiscaleGewinn(params);
				// Only the warnings are merged in from the reduction result. Its rows stay out of
				// the main calculation except as the single negative row below.
				result.getWarnings().add(reductionGewinn.getWarnings());
				// The reduction amount is the whole total of the reduction result. That total
				// covers the state profit and cantonal centimes rows plus the summed communal
				// centimes and fund rows that reductionDeLaChargeFiscaleGewinn builds.
				double valueGewinn = reductionGewinn.getResult().getTotalSteuerBetrag();
				if (valueGewinn > 0.0) {
					getResult(result).addTeil(new SteuerKalkulationTeil(Cpid.ReductionDeLaChargeFiscaleGewinn, valueGewinn, -1.0, -valueGewinn));
				}
			}
			
			// Capital follows the same pattern. The total covers the state capital and cantonal
			// centimes rows at both rates, plus the summed communal centimes and fund rows.
			IMethodResult<ISteuerKalkulation> reductionKapital = reductionDeLaChargeFiscaleKapital(params);
			result.getWarnings().add(reductionKapital.getWarnings());
			double valueKapital = reductionKapital.getResult().getTotalSteuerBetrag();
			if (valueKapital > 0.0) {
				getResult(result).addTeil(new SteuerKalkulationTeil(Cpid.ReductionDeLaChargeFiscaleKapital, valueKapital, -1.0, -valueKapital));
			}
			
			// Lowers the stored KapitalsteuerStaat by the capital reduction and clamps it at zero.
			// A stored 500 with a reduction of 800 becomes 0, not -300, and a missing value counts
			// as 0.
			AmountParameter ksp = params.get(Gp.KapitalsteuerStaat, AmountParameter.class);
			if (ksp == null) {
				ksp = new AmountParameter(Gp.KapitalsteuerStaat, 0.0);
			}
			double kapitalSteuerSum = ksp.getValue() - valueKapital;
			if (kapitalSteuerSum < 0.0) {
				kapitalSteuerSum = 0.0;
			}
			params.add(new AmountParameter(Gp.KapitalsteuerStaat, kapitalSteuerSum));
			
			// Re-records Staatssteuer after the reduction rows are added, so the stored total
			// includes the negative rows.
			params.add(new AmountParameter(Gp.Staatssteuer, retval.getResult().getTotalSteuerBetrag()));
			
		} catch (MissingDataException e) {
			// The reduction methods throw MissingDataException when the tax year is missing. The
			// error goes onto the same result object, and rows already added stay in place.
			addError(result, new CalculationError(getClass().getName() + ".staatsSteuer", 
												  "error.calculating.staatsteuer.basis", 
												  getLocale(),
												  e.getMessage()));			
		}
		return result;
	}
	
	/**
	 * Books the state tax rows in retval in a fixed order. First come the state profit lines
	 * summed over communes and the cantonal profit centimes. Then comes the capital tax at normal
	 * and at reduced rate, each followed by an optional relief and the cantonal capital centimes.
	 * In Normal mode the capital relief is funded from the profit tax and results are stored in
	 * params. In Reduction mode the relief and the capital reduction are zero and nothing is
	 * stored. Either exception ends the work with an error and returns what was booked so far.
	 */
	private IMethodResult<ISteuerKalkulation> staatsSteuer(MethodResult<ISteuerKalkulation> retval, 
														   int taxYear, 
														   IParameters params,
														   CalculationMode mode) 
	{
		try {
			
			// One helper instance supplies the rates for both the profit and the capital
			// calculations below.
			CHStaatssteuerJP rechner = new CHStaatssteuerJP(getTaxDataProvider(), getLocale());
			IMethodResult<IGemeindesteuerKalkulation> gewinCalc = gewinnsteuerStaat(params, rechner, mode);
			
			retval.getWarnings().add(gewinCalc.getWarnings());
			
			// The simple state profit tax is the total of the per-commune rows, that is the gross
			// tax plus the negative participation and relief rows. That net amount is the base for
			// the cantonal centimes.
			double einfachegewinnSteuerStaat = gewinCalc.getResult().getTotalSteuerBetrag();
			
			double taxBasis = 0.0;
			double taxSatz = 0.0;
			double tax = 0.0;
			double beteiligungAbzugBasis = 0.0;
			double beteiligungAbzugSatz = 0.0;
			double beteiligungAbzug = 0.0;
			double erleichterungBasis = 0.0;
			double erleichterungSatz = 0.0;
			double erleichterung = 0.0;
			// Collapses the per-commune rows into one state row per kind. Bases and taxes are
			// summed, and the rate is taken from the last row seen. That is safe because
			// gewinnsteuerStaat books one rate per kind for every commune.
			for (ISteuerKalkulationTeil teil : gewinCalc.getResult().getKalkulationsDetails()) {
				switch (teil.getId()) {
				case GewinnsteuerStaat:
					taxBasis += teil.getBasisBetrag();
					taxSatz = teil.getSatz();
					tax += teil.getSteuerBetrag();
					break;
					
				case BeteiligungsAbzug:
					beteiligungAbzugBasis += teil.getBasisBetrag();
					beteiligungAbzugSatz = teil.getSatz();
					beteiligungAbzug += teil.getSteuerBetrag();
					break;
					
				case GewinnsteuerAbzug:
					erleichterungBasis += teil.getBasisBetrag();
					erleichterungSatz = teil.getSatz();
					erleichterung += teil.getSteuerBetrag();
					break;
					
				default:
					// gewinnsteuerStaat only produces the three kinds above, so this branch logs
					// anything else and leaves it out of the state rows.
					LOGGER.warning("Unexpected Id " + teil.getId().toString() + " ignored");	
					break;
				}
			}
			
			// The gross row is booked only when positive, and the two deduction rows whenever they
			// are non-zero. Both deduction rows carry negative tax amounts.
			if (tax > 0.0) {
				getResult(retval).addTeil(
						new SteuerKalkulationTeil(Cpid.GewinnsteuerStaat, taxBasis, taxSatz, tax));
			}
			
			if (beteiligungAbzug != 0.0) {
				getResult(retval).addTeil(
						new SteuerKalkulationTeil(Cpid.BeteiligungsAbzug, beteiligungAbzugBasis, beteiligungAbzugSatz, beteiligungAbzug));
			}
			
						
			if (erleichterung != 0.0) {
				getResult(retval).addTeil(
						new SteuerKalkulationTeil(Cpid.GewinnsteuerAbzug, erleichterungBasis, erleichterungSatz, erleichterung));
			}
	
			// The taxation kind is used only to choose the rounding of the cantonal profit
			// centimes in roundStaatssteuer.
			Besteuerungsart art = getBestuerungsArt(retval, params);
			
			// Staatssteuer centimes additionells
			ITaxRates rates = getTaxRates(taxYear);
			// The cantonal profit centimes are the additionnels rate times the net simple tax. For
			// example, 4000 at a rate of 0.5 gives 2000 before roundStaatssteuer. The row is
			// booked even when it is zero.
			double satz = rates.getGEParameters().getGewinnsteuerAdditionelsCantonaux();
			double zuschlag = roundStaatssteuer(kanton, taxYear, art, einfachegewinnSteuerStaat * satz);
			getResult(retval).addTeil(
					new SteuerKalkulationTeil(Cpid.CentimesAdditionnelsCantonalBenefice, einfachegewinnSteuerStaat, satz, zuschlag));

			// Only Normal mode stores GewinnsteuerStaat, as simple tax plus centimes, so Reduction
			// runs cannot overwrite it.
			if (mode == CalculationMode.Normal) {
				params.add(new AmountParameter(Gp.GewinnsteuerStaat, einfachegewinnSteuerStaat + zuschlag));
			}
			
			// Kapitalsteuer Staat
			
			double maxErleichterung = rates.getGEParameters().getKapitalSteuerReduktionBetrag();
			// Profit tax of a Reduction run, that is on the 24A profit without deductions,
			// computed here even in Normal mode. Only its GewinnsteuerStaat rows count.
			double gewinnSteuerReduction = 0.0;
			{
				IMethodResult<IGemeindesteuerKalkulation> resultReduction = gewinnsteuerStaat(params, rechner, CalculationMode.Reduction);
				for (ISteuerKalkulationTeil teil : resultReduction.getResult().getKalkulationsDetails()) {
					switch (teil.getId()) {
					case GewinnsteuerStaat:
						gewinnSteuerReduction += teil.getSteuerBetrag();
						break;
					default:
						LOGGER.warning("Unexpected Id " + teil.getId().toString() + " ignored");	
						break;
					}
				}
			}
			
			// The relief pool for the capital tax is the simple profit tax, floored at zero, less
			// the Reduction-mode profit tax, and capped by the KapitalSteuerReduktionBetrag rate
			// parameter. For example, a cap of 5000, a simple tax of 3000 and a reduction tax of
			// 1000 give a pool of min(5000, 2000) = 2000. Reduction mode always uses an empty
			// pool.
			double gewinnSteuer = einfachegewinnSteuerStaat > 0.0 ? einfachegewinnSteuerStaat : 0.0;
			
			double gewinnSteuerOhneReduction = Math.max(0.0, gewinnSteuer - gewinnSteuerReduction);
			double erleichterungRest = mode == CalculationMode.Normal ? Math.min(maxErleichterung, gewinnSteuerOhneReduction) : 0.0;
					
			// The per-commune capital rows come in two kinds, normal rate and reduced rate, and
			// each kind is summed separately below.
			IMethodResult<IGemeindesteuerKalkulation> kapitalCalc = kapitalsteuerStaat(params, rechner, mode);
			retval.getWarnings().add(kapitalCalc.getWarnings());
			
			List<IGemeindesteuerKalkulationTeil> basisList = kapitalCalc.getResult().getKalkulationDetails(Cpid.KapitalsteuerStaat);
			
			// The rate is taken from the first row because kapitalsteuerStaat books the same
			// normal rate for every commune. An empty list leaves the rate at 0.0.
			double baseNormal = Double.valueOf(getTotalBasisBetrag(basisList));
			satz = 0.0;
			if (basisList.size() > 0) {
				satz = basisList.get(0).getSatz();
			}
			double basekapitaSteuerStaatNormal = getTotalSteuerBetrag(basisList);
			// In Normal mode this is the simple state capital tax of the 24A Reduction run. It is
			// kept out of the relief below, and Reduction mode uses 0.0.
			double reductionDeLaChargeFiscaleCapital = mode == CalculationMode.Normal ? reductionDeLaChargeFiscaleCapital(params) : 0.0;
			// Collects only the cantonal capital centimes less the reliefs booked. The simple
			// capital tax rows themselves are not added to it.
			double kapitalSteuerSum = 0.0;
			
			if (basekapitaSteuerStaatNormal > 0.0) {
				getResult(retval).addTeil(
					new SteuerKalkulationTeil(Cpid.KapitalsteuerStaat, baseNormal, satz, basekapitaSteuerStaatNormal));

				// Relief on the normal-rate capital tax is the smaller of two amounts: the tax
				// left after the capital reduction, and the remaining pool. It is never below
				// zero. Continuing the example: a tax of 1500, a capital reduction of 200 and a
				// pool of 2000 give a relief of 1300 and leave 700 in the pool for the reduced
				// rate.
				erleichterung = Math.max(0.0, Math.min(basekapitaSteuerStaatNormal - reductionDeLaChargeFiscaleCapital, erleichterungRest));
				erleichterungRest -= erleichterung;
				if (erleichterung > 0.0) {
					getResult(retval).addTeil(
						new SteuerKalkulationTeil(Cpid.KapitalsteuerErleichterung, -erleichterung, 1.0, -erleichterung));
					kapitalSteuerSum -= erleichterung;
				} 
				
				// Kapitalsteuer centimes additionells
				double zusatzTaxBase = basekapitaSteuerStaatNormal - erleichterung;
				// The centimes are charged on the capital tax after relief. An amount at the full
				// rate decides whether any row is booked at all. Only then is the rate scaled by
				// computeRatioHandelsdatum and the amount recomputed. With a ratio of 0 the row is
				// still booked, with rate and tax 0, so the base stays visible.
				satz = rates.getGEParameters().getKapitalsteuerAdditionelsCantonaux();
				double zusatzTax = roundKapitalSteuer(kanton, taxYear, zusatzTaxBase * satz);
				if (zusatzTax > 0.0) {
					// A ratio of 0.5 halves the additionnels rate. For example, a base of 1000 at
					// a rate of 0.8 is then taxed at 0.4, giving 400 before rounding.
					double ratioHandels = computeRatioHandelsdatum(params);
					if (ratioHandels > 0.0) {
						satz = satz * ratioHandels;
						zusatzTax = roundKapitalSteuer(kanton, taxYear, zusatzTaxBase * satz);
						getResult(retval).addTeil(
								new SteuerKalkulationTeil(Cpid.CentimesAdditionnelsCantonalCapital, 
										zusatzTaxBase, satz, zusatzTax));
						kapitalSteuerSum += zusatzTax;
					} else {
						getResult(retval).addTeil(
								new SteuerKalkulationTeil(Cpid.CentimesAdditionnelsCantonalCapital, 
										zusatzTaxBase, 0.0, 0.0));
					}
				}
			}
				
			// The reduced-rate rows exist for every commune because kapitalsteuerStaat books both
			// kinds unconditionally. Reduction mode gives them a rate of 0.0.
			basisList = kapitalCalc.getResult().getKalkulationDetails(Cpid.KapitalsteuerStaatReducedRate);
			
			double baseReduced = Double.valueOf(getTotalBasisBetrag(basisList));
			satz = 0.0;
			if (basisList.size() > 0) {
				satz = basisList.get(0).getSatz();
			}
			double basekapitaSteuerStaatReduced = getTotalSteuerBetrag(basisList);

			if (basekapitaSteuerStaatReduced > 0.0) {
				getResult(retval).addTeil(
						new SteuerKalkulationTeil(Cpid.KapitalsteuerStaatReducedRate, baseReduced, satz, basekapitaSteuerStaatReduced));

				// The reduced-rate relief is capped by what the pool still holds after the
				// normal-rate relief. With 700 left and a reduced tax of 400, the relief is 400.
				erleichterung = Math.min(basekapitaSteuerStaatReduced, erleichterungRest);
				if (erleichterung > 0.0) {
					getResult(retval).addTeil(
						new SteuerKalkulationTeil(Cpid.KapitalsteuerErleichterungReducedRate, -erleichterung, 1.0, -erleichterung));
					kapitalSteuerSum -= erleichterung;
				} 
				

				// Kapitalsteuer centimes additionells Reduced Rate
				double zusatzTaxBase = basekapitaSteuerStaatReduced - erleichterung;
				// Applies the same centimes rule as the normal rate to the reduced-rate tax after
				// relief, scaled by the same Handelsdatum ratio.
				satz = rates.getGEParameters().getKapitalsteuerAdditionelsCantonaux();
				double zusatzTax = roundKapitalSteuer(kanton, taxYear, zusatzTaxBase * satz);
				if (zusatzTax > 0.0) {
					double ratioHandels = computeRatioHandelsdatum(params);
					if (ratioHandels > 0.0) {
						satz = satz * ratioHandels;
						zusatzTax = roundKapitalSteuer(kanton, taxYear, zusatzTaxBase * satz);
						getResult(retval).addTeil(
								new SteuerKalkulationTeil(Cpid.CentimesAdditionnelsCantonalCapitalReducedRate, 
										zusatzTaxBase, satz, zusatzTax));
						kapitalSteuerSum += zusatzTax;
					} else {
						getResult(retval).addTeil(
								new SteuerKalkulationTeil(Cpid.CentimesAdditionnelsCantonalCapitalReducedRate, 
										zusatzTaxBase, 0.0, 0.0));
					}
				}
			}
			
			// The stored capital total is floored at zero, so reliefs larger than the centimes
			// cannot make it negative. Staatssteuer is the total of all rows booked in retval.
			if (mode == CalculationMode.Normal) {
				if (kapitalSteuerSum < 0.0) {
					kapitalSteuerSum = 0.0;
				}
				params.add(new AmountParameter(Gp.KapitalsteuerStaat, kapitalSteuerSum));
				params.add(new AmountParameter(Gp.Staatssteuer, retval.getResult().getTotalSteuerBetrag()));
			}
			
		} catch (TaxCalculationException e) {
			// Both exception types get the same message key. Rows booked before the failure remain
			// in retval.
			addError(retval, new CalculationError(getClass().getName() + ".staatsSteuer", 
												  "error.calculating.staatsteuer.basis", 
												  getLocale(),
												  e.getMessage()));			
			
		} catch (MissingDataException e) {
			addError(retval, new CalculationError(getClass().getName() + ".staatsSteuer", 
												  "error.calculating.staatsteuer.basis", 
												  getLocale(),
												  e.getMessage()));			
		}
		return retval;
	}
	
	/**
	 * Returns a factor between 0 and 1 that scales the cantonal capital centimes, based on the
	 * Handelsdatum. A missing Handelsdatum gives 1.0. A date that is not before the check date
	 * gives 0.0. Otherwise the counted days up to the check date, less one, are compared with the
	 * number of taxable days.
	 */
	private double computeRatioHandelsdatum(IParameters params) {
		
		DateParameter paramHandelsdatum = params.get(Gp.Handelsdatum, DateParameter.class);
		if (paramHandelsdatum == null || 
			paramHandelsdatum.getValue() == null) {
				
          	return 1.0;				
		}
		
		// The period end defaults to the end of the Steuerjahr parameter's year and is replaced by
		// EndeSteuerperiode when that date is present.
		int taxYear = params.get(Gp.Steuerjahr, IntegerParameter.class).getValue();		
		Calendar endOfTaxYear = new GregorianCalendar();
		endOfTaxYear.setTime(DateUtils.endOfYear(taxYear));	
		
		// Is the End of Tax Data given ?
		DateParameter paramEndTaxPeriodDatum = params.get(Gp.EndeSteuerperiode, DateParameter.class);
		if (paramEndTaxPeriodDatum != null && 
		    paramEndTaxPeriodDatum.getValue() != null) {
			Date endPeriod = paramEndTaxPeriodDatum.getValue();
			endOfTaxYear.setTime(endPeriod);
		}
		
		// The ratio only applies if the Handelsdatum lies more than 36 months
		// before the end of the tax period
		Date checkDate = DateUtils.addDays(DateUtils.addMonths(endOfTaxYear, -36), 1).getTime();
		// A Handelsdatum on or after the check date falls through to the final return of 0.0, so
		// the centimes row is booked with a zero rate.
		if (paramHandelsdatum.getValue().before(checkDate)) {

			IntegerParameter ipNbDays = params.get(Gp.AnzahlSteuerpflichTagen, IntegerParameter.class); 
			// A missing AnzahlSteuerpflichTagen leaves workDays at 0. No day count that gets past
			// the checks is then below it, so the ratio is 1.0 and nothing is divided by zero.
			int workDays = 0;
			if (ipNbDays != null && ipNbDays.getValue() != null) {
				workDays	 = ipNbDays.getValue();
			}
			// The checks run in order. More than 360 days returns 1.0, and only then does a
			// negative count return 0.0.
			int days = SteuerPeriode.countTaxDays(paramHandelsdatum.getValue(), checkDate) - 1;
			
              if (days > 360) {
                return 1.0;
              }
              
              if (days < 0) {
                  return 0.0;
              }
              
              // A count below the taxable days gives the share days / workDays; for example, 90 of
              // 360 gives 0.25. Any other count gives 1.0.
              return  days < workDays ? (double) days / workDays : 1.0;
		}
		return 0.0;
	}

	/**
	 * No rounding.
	 */
	private double reductionDeLaChargeFiscaleCapital(IParameters params) throws MissingDataException {	
		// Takes only the KapitalsteuerStaat rows of the capital reduction result, that is the
		// state capital tax on the 24A capital, without centimes, reduced rate or communal parts.
		// Each call reruns the full Reduction state and communal calculations.
		IMethodResult<ISteuerKalkulation> result = reductionDeLaChargeFiscaleKapital(params);
		List<ISteuerKalkulationTeil> list = result.getResult().getKalkulationDetails(Cpid.KapitalsteuerStaat);
		return getTotalSteuerBetrag(list);
	}
	
	/**
	 * Public entry for the Normal communal calculation. It stores GewinnsteuerGemeinde,
	 * KapitalsteuerGemeinde and Gemeindesteuer in params.
	 */
	public IMethodResult<IGemeindesteuerKalkulation> gemeindeSteuer(
			MethodResult<IGemeindesteuerKalkulation> retval,
			IParameters params) {

		return gemeindeSteuer(retval, params, CalculationMode.Normal);
	}
		
	/**
	 * Derives the communal taxes from the per-commune simple state taxes. Each commune's 0.8 share
	 * times its Steuerfuss factor gives the communal centimes. Each commune's 0.2 share is pooled,
	 * multiplied by the fund rate and booked as equalisation fund rows. With one commune the fund
	 * rows go to it. With several, they are split by each commune's share of taxable profit and
	 * capital, and the rounding difference is moved onto one row.
	 */
	private IMethodResult<IGemeindesteuerKalkulation> gemeindeSteuer( MethodResult<IGemeindesteuerKalkulation> retval,
																	  IParameters params,
																	  CalculationMode mode) {
		
		try {
			int taxYear = params.getSteuerjahr();
			// Without the commune split nothing can be distributed, so the method stops with a
			// missing-data entry and no rows.
			JPGemeindeSplitParameter splitParam = params.get(Gp.VGemeindeSplitJP, JPGemeindeSplitParameter.class);
			if (splitParam == null) {
				addError(retval, new MissingDataWarning(getClass().getName() + ".gemeindeSteuer", 
						   "std.parameter.missing", 
						   getLocale(),
						   Gp.VGemeindeSplitJP.toString()));
				return retval;
			}
				
			IJPGemeindeSplit gemeinden = splitParam.getValue();
			
			ITaxRates rates = getTaxRates(taxYear);
			if (rates == null) {
				addError(retval, new MissingDataWarning(getClass().getName() + ".gemeindeSteuer", 
						   "std.taxrates.missing.year", 
						   getLocale(),
						   taxYear));	
				return retval;
			}
			IModuleData moduleData = rates.getModuleData(kanton);
			
			boolean isError = false;
			// Every commune is checked before stopping, so all unknown ids are reported as
			// warnings at once. The error status is set only after the loop.
			for (IJPGemeindeSplit.IJPTeil part : gemeinden.getTeilen()) {
				
				int cId = part.getGemeindeId();

				IVGemeinde vGemeinde = moduleData.getVGemeinden().getVGemeinde(cId);
				if (vGemeinde == null)  {
		
					addWarning(retval, new WrongDataWarning(getClass().getName() + ".gemeindeSteuer", 
							   "tax.community.not.exists", 
							   getLocale(),
							   new Integer(cId)));	
					isError = true;
				}
			}
			
			if (isError) {
				retval.setStatusError();
				return retval;
			}
		
			CHStaatssteuerJP jpCalc = new CHStaatssteuerJP(getTaxDataProvider(), getLocale());
			// The state profit and capital tax are computed again here in the same mode, apart
			// from any staatsSteuer run, to get the simple taxes per commune.
			IMethodResult<IGemeindesteuerKalkulation> gwsResult = gewinnsteuerStaat(params, jpCalc, mode);
			retval.getWarnings().add(gwsResult.getWarnings());
			
			IMethodResult<IGemeindesteuerKalkulation> ksResult = kapitalsteuerStaat(params, jpCalc, mode);
			retval.getWarnings().add(ksResult.getWarnings());
			
			double gewinnSteuerSum = 0.0;
			double kapitalSteuerSumNormal = 0.0;
			double kapitalSteuerSumReduced = 0.0;
			
			double basisAusgleichGewin = 0.0;
			double ausgleishsfondKapitalNormal = 0.0;
			double ausgleishsfondKapitalReduced = 0.0;
			
			// total Steuerbarer Gewinn und Steuerbarer Kapital der Gemeinden
			// ist für aufteilung Ausgleichsfonds
			
			double totalSteuerbarerGewinn = 0.0;
			double totalSteuerbaresKapital = 0.0;
			double totalSteuerbaresKapitalRediziert = 0.0;
			
			JPSteuerrechner rechner = new JPSteuerrechner(getTaxDataProvider(), getLocale());
			// Each pass adds the commune's taxable amounts to the totals used later as
			// distribution keys. This class's getSteuerbarerReingewinnStaat stores a zero
			// parameter when the value is missing, so the second read in the distribution loop
			// finds it without warning again.
			for (IJPGemeindeSplit.IJPTeil part : gemeinden.getTeilen()) {
				
				int cId = part.getGemeindeId();				
				totalSteuerbarerGewinn += getSteuerbarerReingewinnStaat(retval, params, part);
				totalSteuerbaresKapital += getSteuerbaresEigenkapital(retval, params, part);
				totalSteuerbaresKapitalRediziert += getSteuerbaresEigenkapitalReduzierterSatz(retval, params, part);
				
				List<IGemeindesteuerKalkulationTeil> gemList = gwsResult.getResult().getGemeindeDetails(cId);
				double einfachegewinnSteuerStaat = rechner.getTotalSteuerBetrag(gemList);
				
				// The commune's capital rows are split by kind with getSubList, so the normal-rate
				// and reduced-rate tax are handled apart.
				gemList = getSubList(ksResult.getResult().getGemeindeDetails(cId), Cpid.KapitalsteuerStaat);
				double einfachekapitaSteuerStaatNormal = rechner.getTotalSteuerBetrag(gemList);
				
				gemList = getSubList(ksResult.getResult().getGemeindeDetails(cId), Cpid.KapitalsteuerStaatReducedRate);
				double einfachekapitaSteuerStaatReduced = rechner.getTotalSteuerBetrag(gemList);
				
				
				// Ausgleichsfonds
				basisAusgleichGewin += Round.round05(einfachegewinnSteuerStaat * getBaseSatzAusgleichsfondGewinn(taxYear));
				ausgleishsfondKapitalNormal += Round.round05(einfachekapitaSteuerStaatNormal * getBaseSatzAusgleichsfondKapital(taxYear));
				ausgleishsfondKapitalReduced += Round.round05(einfachekapitaSteuerStaatReduced * getBaseSatzAusgleichsfondKapital(taxYear));
				
				double basisGewinn = Round.round05(einfachegewinnSteuerStaat * getBaseSatzGemeindeGewinnSteuer(taxYear));
				einfachekapitaSteuerStaatNormal = Round.round05(einfachekapitaSteuerStaatNormal * getBaseSatzGemeindeKapitalSteuer(taxYear));
				einfachekapitaSteuerStaatReduced = Round.round05(einfachekapitaSteuerStaatReduced * getBaseSatzGemeindeKapitalSteuer(taxYear));
				
				
				// gemeinde , und am ende ausgleichsfond!
				IVGemeinde vgemeinde = moduleData.getVGemeinden().getVGemeinde(cId);
				
				// If the Steuerfuss cannot be read, the failure is logged, recorded as an error and
				// ends the calculation.
				double fussGemeinde = 0.0;
				SteuerfussTyp fussType = SteuerfussTyp.Centimes_Add;
				try {
					// The centimes factor is the commune's Centimes_Add Steuerfuss times the
					// module's fussFaktor for the year. One factor serves the profit tax and both
					// capital kinds.
					fussGemeinde = vgemeinde.getSteuerfuss(fussType) * fussFaktor(kanton, taxYear, fussType);
				} catch (Throwable e) {
					LOGGER.log(Level.WARNING, "Error getting gemeinde steuerfuss " + (fussType.toString()), e);
					addError(retval, new CalculationError(getClass().getName() + ".gemeindeSteuer", "error.calculating.staatsteuer.basis", getLocale(), e.getMessage()));
					return retval;
				}
				
				// Communal centimes are base times factor, booked only when positive. For example,
				// a base of 800 and a factor of 0.45 give 360 before Round.round05.
				double centimesAdditionell = Round.round05(basisGewinn * fussGemeinde);
				if (centimesAdditionell > 0.0) {
					getGemeindeResult(retval).addTeil(
							new GemeindesteuerKalkulationTeil(Cpid.CentimesAdditionnelsCommunalBenefice, cId, basisGewinn, fussGemeinde, centimesAdditionell));			
					gewinnSteuerSum += centimesAdditionell;
				}
				
				centimesAdditionell = Round.round05(einfachekapitaSteuerStaatNormal * fussGemeinde);
				if (centimesAdditionell > 0.0) {
					getGemeindeResult(retval).addTeil(							
						new GemeindesteuerKalkulationTeil(Cpid.CentimesAdditionnelsCommunalCapital, cId, einfachekapitaSteuerStaatNormal, fussGemeinde, centimesAdditionell));			
					kapitalSteuerSumNormal += centimesAdditionell;
				}
				
				centimesAdditionell = Round.round05(einfachekapitaSteuerStaatReduced * fussGemeinde);
				if (centimesAdditionell > 0.0) {					
					getGemeindeResult(retval).addTeil(							
							new GemeindesteuerKalkulationTeil(Cpid.CentimesAdditionnelsCommunalCapitalReducedRate, cId, einfachekapitaSteuerStaatReduced, fussGemeinde, centimesAdditionell));			
					kapitalSteuerSumReduced += centimesAdditionell;
				}
			}
				
			// Ausgleichsfonds einbuchen
			double satzGewinn = rates.getGEParameters().getGewinnsteuerAusgleichSatz();
			// Fund amounts are the pooled bases times the fund rates from the rate parameters, and
			// profit and normal capital are floored at zero. The reduced-rate capital uses the
			// normal capital fund rate.
			double ausgleichGewinn = Math.max(0.0, Round.round05(basisAusgleichGewin * satzGewinn));
			
			double satzKapNormal = rates.getGEParameters().getKapitalsteuerAusgleichSatz();
			double ausgleichKapitalNormal = Math.max(0.0, Round.round05(ausgleishsfondKapitalNormal * satzKapNormal));
			
			double satzKapReduced = satzKapNormal;
			double ausgleichKapitalReduced = Round.round05(ausgleishsfondKapitalReduced * satzKapReduced);
			
			// With one commune in the split, the whole fund amount is booked on it, with the
			// pooled base as the row base.
			if (gemeinden.getTeilen().size() < 2) {
				int gemeindeId = gemeinden.getTeil(0).getGemeindeId();
				if (ausgleichGewinn > 0.0) {
					getGemeindeResult(retval).addTeil(								
					new GemeindesteuerKalkulationTeil(Cpid.FondsdePerequationGewinn, 
														gemeindeId, basisAusgleichGewin, satzGewinn, ausgleichGewinn));			
					gewinnSteuerSum += ausgleichGewinn;
				}
				
				if (ausgleichKapitalNormal > 0.0) {
					getGemeindeResult(retval).addTeil(								
					new GemeindesteuerKalkulationTeil(Cpid.FondsdePerequationCapital, 
														gemeindeId, ausgleishsfondKapitalNormal, satzKapNormal, ausgleichKapitalNormal));			
					kapitalSteuerSumNormal += ausgleichKapitalNormal;
				}
				
				if (ausgleichKapitalReduced > 0.0) {
				getGemeindeResult(retval).addTeil(							
				new GemeindesteuerKalkulationTeil(Cpid.FondsdePerequationCapitalReducedRate, 
													gemeindeId, ausgleishsfondKapitalReduced, satzKapReduced, ausgleichKapitalReduced));			
				kapitalSteuerSumReduced += ausgleichKapitalReduced;
				}
			} else {
				
				// The booked counters track what the rounded per-commune rows add up to, for the
				// rounding correction below. The sums get the whole fund amounts up front, so the
				// stored communal taxes do not depend on how the fund is split.
				double bookedAusgleichGewinn = 0.0;
				double bookedAusgleichKapitalNormal = 0.0;
				double bookedAusgleichKapitalReduced = 0.0;
				
				gewinnSteuerSum += ausgleichGewinn;
				kapitalSteuerSumNormal += ausgleichKapitalNormal;
				kapitalSteuerSumReduced += ausgleichKapitalReduced;
						
				for (IJPGemeindeSplit.IJPTeil part : gemeinden.getTeilen()) {
					
					int gemeindeId = part.getGemeindeId();
					
										
					// Each commune's key is floored at zero, but the totals from the first loop
					// are not. A total of zero or below gives every commune a share of 0 and books
					// no row.
					double baseSteuerbarerGewinn = Math.max(0.0, getSteuerbarerReingewinnStaat(retval, params, part));
					double baseSteuerbaresKapital = Math.max(0.0, getSteuerbaresEigenkapital(retval, params, part));
					double baseSteuerbaresKapitalRediziert = Math.max(0.0, getSteuerbaresEigenkapitalReduzierterSatz(retval, params, part));

					
					// Steuerbarer Gewinn
					
					double gemeindeAnteil = totalSteuerbarerGewinn > 0.0 ? baseSteuerbarerGewinn / totalSteuerbarerGewinn : 0.0;
					
					// For example, commune profits of 60000 and 40000 give shares of 0.6 and 0.4.
					// A fund amount of 500 then books 300 and 200, and the fund base is split the
					// same way.
					double basisAusgleichsGewinnGemeinde = Round.round05(basisAusgleichGewin * gemeindeAnteil);
					double amountAusgleichsGewinnGemeinde = Round.round05(ausgleichGewinn * gemeindeAnteil);
					
					if (amountAusgleichsGewinnGemeinde > 0.0) {
					
						bookedAusgleichGewinn += amountAusgleichsGewinnGemeinde;
						getGemeindeResult(retval).addTeil(								
								new GemeindesteuerKalkulationTeil(Cpid.FondsdePerequationGewinn, 
																	gemeindeId, basisAusgleichsGewinnGemeinde, satzGewinn, amountAusgleichsGewinnGemeinde));
					}
					
					// Kapital
					gemeindeAnteil = totalSteuerbaresKapital > 0.0 ? baseSteuerbaresKapital / totalSteuerbaresKapital : 0.0;
					
					// The capital fund rows use each commune's share of taxable capital. The
					// reduced-rate rows below use its share of capital taxed at the reduced rate.
					double basisAusgleichsKapitalNormalGemeinde = Round.round05(ausgleishsfondKapitalNormal * gemeindeAnteil);
					double amountAusgleichsKapitalNormalGemeinde = Round.round05(ausgleichKapitalNormal * gemeindeAnteil);
					if (amountAusgleichsKapitalNormalGemeinde > 0.0) {
					
						bookedAusgleichKapitalNormal += amountAusgleichsKapitalNormalGemeinde;
						getGemeindeResult(retval).addTeil(								
								new GemeindesteuerKalkulationTeil(Cpid.FondsdePerequationCapital, 
																	gemeindeId, basisAusgleichsKapitalNormalGemeinde, satzKapNormal, amountAusgleichsKapitalNormalGemeinde));
					}
					
					// Kapital Reduit
					gemeindeAnteil = totalSteuerbaresKapitalRediziert > 0.0 ? baseSteuerbaresKapitalRediziert / totalSteuerbaresKapitalRediziert : 0.0;
					
					double basisAusgleichsKapitalReduziertGemeinde = Round.round05(ausgleishsfondKapitalReduced * gemeindeAnteil);
					double amountAusgleichsKapitalReduziertGemeinde = Round.round05(ausgleichKapitalReduced * gemeindeAnteil);
					if (amountAusgleichsKapitalReduziertGemeinde > 0.0) {
					
						bookedAusgleichKapitalReduced += amountAusgleichsKapitalReduziertGemeinde;
						getGemeindeResult(retval).addTeil(								
								new GemeindesteuerKalkulationTeil(Cpid.FondsdePerequationCapitalReducedRate, 
																	gemeindeId, basisAusgleichsKapitalReduziertGemeinde, satzKapReduced, amountAusgleichsKapitalReduziertGemeinde));
					}
				}
				
				// Rundungsdifferenz beim ersten Teil korrigieren, der danach noch positiv bleibt
				
				double roundGewin = ausgleichGewinn - bookedAusgleichGewinn;
				// The difference between each fund total and what the rounded shares booked. It is
				// non-zero when the rounded shares do not add up; for example, rows booking 100.05
				// against a total of 100 leave -0.05.
				double roundKapitalNormal = ausgleichKapitalNormal - bookedAusgleichKapitalNormal;
				double roundKapitalReduced = ausgleichKapitalReduced - bookedAusgleichKapitalReduced;
				
				
				if (roundGewin != 0.0) {
					// The rows are changed in place through a cast to
					// GemeindesteuerKalkulationTeil, the type this method books. If no corrected
					// amount is positive, the difference stays unbooked.
					List<IGemeindesteuerKalkulationTeil> list = getGemeindeResult(retval).getKalkulationDetails(Cpid.FondsdePerequationGewinn);
					for (IGemeindesteuerKalkulationTeil teil :list) {
						GemeindesteuerKalkulationTeil holder = ((GemeindesteuerKalkulationTeil)teil);
						double correctedAmount =Round.round05( holder.getSteuerBetrag() + roundGewin);
						if (correctedAmount > 0.0) {
							holder.setSteuerBetrag(correctedAmount);
							break;
						}
					}
				}
				
				if (roundKapitalNormal != 0.0) {
					List<IGemeindesteuerKalkulationTeil> list = getGemeindeResult(retval).getKalkulationDetails(Cpid.FondsdePerequationCapital);
					for (IGemeindesteuerKalkulationTeil teil :list) {
						GemeindesteuerKalkulationTeil holder = ((GemeindesteuerKalkulationTeil)teil);
						double correctedAmount =Round.round05(holder.getSteuerBetrag() + roundKapitalNormal);
						if (correctedAmount > 0.0) {
							holder.setSteuerBetrag(correctedAmount);
							break;
						}
					}
				}
				
				if (roundKapitalReduced != 0.0) {
					List<IGemeindesteuerKalkulationTeil> list = getGemeindeResult(retval).getKalkulationDetails(Cpid.FondsdePerequationCapitalReducedRate);
					for (IGemeindesteuerKalkulationTeil teil :list) {
						GemeindesteuerKalkulationTeil holder = ((GemeindesteuerKalkulationTeil)teil);
						double correctedAmount =Round.round05(holder.getSteuerBetrag() + roundKapitalReduced);
						if (correctedAmount > 0.0) {
							holder.setSteuerBetrag(correctedAmount);
							break;
						}
					}
				}
			}
		
			// Only Normal mode stores the communal totals, each floored at zero. The capital total
			// combines the normal and reduced rate, and Gemeindesteuer is the total of every row
			// in retval.
			if (mode == CalculationMode.Normal) {
				if (gewinnSteuerSum < 0.0) {
					gewinnSteuerSum = 0.0;
				}
				
				if (kapitalSteuerSumNormal < 0.0) {
					kapitalSteuerSumNormal = 0.0;
				}
				
				if (kapitalSteuerSumReduced < 0.0) {
					kapitalSteuerSumReduced = 0.0;
				}
				
				params.add(new AmountParameter(Gp.GewinnsteuerGemeinde, gewinnSteuerSum));
				params.add(new AmountParameter(Gp.KapitalsteuerGemeinde, kapitalSteuerSumNormal + kapitalSteuerSumReduced ));
				params.add(new AmountParameter(Gp.Gemeindesteuer, retval.getResult().getTotalSteuerBetrag()));
			}
			
			
		} catch (Exception e) {
			// Any exception ends the run with a generic calculation error. Rows booked until then
			// stay in retval.
			addError(retval, new CalculationError(getClass().getName() + ".gemeindeSteuer", 
												  "error.calculating.staatsteuer.basis", 
												  getLocale(),
												  e.getMessage()));
		}			
		
		return retval;
	}	
	
	/**
	 * Books the property tax on rented and on occupied buildings. Each kind uses a rate chosen by
	 * Betriebstyp and a flag: false for rented, true for occupied. The rented relief is booked as
	 * a negative row at the rented rate. For example, a rented value of 500000 at 0.001 gives 500,
	 * and a relief of 100000 gives -100. A missing value counts as 0 and books no row.
	 */
	public MethodResult<ISteuerKalkulation> liegenschaftSteuer(MethodResult<ISteuerKalkulation> retval, IParameters params) 
	{
		
		int taxYear;
		try {
			// Without a tax year no rate can be read, so the method stops with a missing-parameter
			// warning.
			taxYear = params.getSteuerjahr();
		} catch (MissingDataException e) {
			addError(retval, new MissingDataWarning(getClass().getName() + ".liegenschaftSteuer", 
					   "std.parameter.missing", 
					   getLocale(),
					   e.getParameter().toString()));
			return retval;
		}
		
		// Reading the relief reads the rented valuation a second time. The first read already
		// stored a zero parameter if the valuation was missing, so its warning appears only once.
		Betriebstyp typ = getBetriebsTyp(retval, params);
		double liegenschaftBewertung1 = getAngemietetenGebaeudenBewertung(retval, params);
		double ereichterung1 = getAngemietetenGebaeudenErleichterung(retval, params);
		double liegenschaftBewertung2 = getBesetztenGebaeudenBewertung(retval, params);
		
		try {
			if (liegenschaftBewertung1 > 0.0) {
				// The rate is fetched per block and only when that valuation is positive, so
				// missing rate tables are reported only when they are needed.
				double satz = getTaxRates(taxYear).getGEParameters().getLiegenschaftsteuersatz(typ, false);
							
	            double steuerBetrag = Round.round05(liegenschaftBewertung1 * satz); 
	            if (steuerBetrag != 0.0) {
	                getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.LiegenschaftssteuerAngemietet, liegenschaftBewertung1, satz, steuerBetrag));
	            }
				
	            if (ereichterung1 != 0.0) {
	                
	                steuerBetrag = Round.round05(ereichterung1 * satz);
	                if (steuerBetrag != 0.0) {
	                    getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.AngemieteteLiegenschaftssteuerErleichterung, -ereichterung1, satz, -steuerBetrag));
	                }
	            }
			}
			
			if (liegenschaftBewertung2 > 0.0) {
				double satz = getTaxRates(taxYear).getGEParameters().getLiegenschaftsteuersatz(typ, true);
				double steuerBetrag = Round.round05(liegenschaftBewertung2 * satz);
				
	            if (steuerBetrag != 0.0) {
	                getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Liegenschaftssteuer, liegenschaftBewertung2, satz, steuerBetrag));
	            }
			}
        } catch (TaxCalculationException e) {
            // A failed rate lookup is reported as missing rates for the year. Rows from an earlier
            // block stay booked.
            addError(retval, new MissingDataWarning(getClass().getName() + ".liegenschaftSteuer", 
            		"std.taxrates.missing.year", 
					   getLocale(), taxYear));
        }
		
		return retval; 
	}
	
	
	/**
	 * Returns the occupied-building valuation. When it is missing, this warns and stores a zero
	 * parameter, so later reads return 0 without a warning.
	 */
	private double getBesetztenGebaeudenBewertung(MethodResult<ISteuerKalkulation> retval, IParameters params) {
		
		AmountParameter aParam = params.get(Gp.BesetztenGebaeudenBewertung, AmountParameter.class);
		if (aParam == null) {
			
			addWarning(retval, new MissingDataWarning(getClass().getName() + ".getBesetztenGebaeudenBewertung", 
					"std.taxrates.missing.besetzen.gebauden.bewertung", 
					getLocale()));			
			aParam = new AmountParameter(Gp.BesetztenGebaeudenBewertung, 0.0);
			params.add(aParam);
		} 		
		return aParam.getValue();
	}
		
	
	/**
	 * Returns the rented-building valuation, storing 0.0 with a warning when it is missing.
	 */
	private double getAngemietetenGebaeudenBewertung(MethodResult<ISteuerKalkulation> retval, IParameters params) {
		
		AmountParameter aParam = params.get(Gp.AngemietetenGebaeudenBewertung, AmountParameter.class);
		if (aParam == null) {
			
			addWarning(retval, new MissingDataWarning(getClass().getName() + ".getAngemietetenGebaeudenBewertung", 
					"std.taxrates.missing.angemieteten.gebauden.bewertung", 
					getLocale()));			
			aParam = new AmountParameter(Gp.AngemietetenGebaeudenBewertung, 0.0);
			params.add(aParam);
		} 		
		return aParam.getValue();
	}
		
	/**
	 * Returns the rented-building relief, capped at the rented valuation. A relief of 600000
	 * against a valuation of 500000 gives a warning and is stored back as 500000, so later reads
	 * already see the capped value.
	 */
	private double getAngemietetenGebaeudenErleichterung(MethodResult<ISteuerKalkulation> retval, IParameters params) {
		
		AmountParameter aParam = params.get(Gp.AngemietetenGebaeudenErleichterung, AmountParameter.class);
		if (aParam == null) {
			
			addWarning(retval, new MissingDataWarning(getClass().getName() + ".getAngemietetenGebaeudenErleichterung", 
								"std.taxrates.missing.angemietetengebaeudenerleichterung", 
								getLocale()));			
			aParam = new AmountParameter(Gp.AngemietetenGebaeudenErleichterung, 0.0);
			params.add(aParam);	
		} 		

		double bewertungBetrag = getAngemietetenGebaeudenBewertung(retval, params);
		double erleichterungBetrag = aParam.getValue();
		if (erleichterungBetrag > bewertungBetrag) {
			addWarning(retval, new WrongDataWarning(getClass().getName() + ".getAngemietetenGebaeudenErleichterung"
					, "std.taxrates.angemietetengebaeudenerleichterung.too.big", getLocale()));
			aParam = new AmountParameter(Gp.AngemietetenGebaeudenErleichterung, bewertungBetrag);
			params.add(aParam);	
		}
		return aParam.getValue();
	}
	
	
	/**
	 * Runs the state calculation in Reduction mode on a fresh result. The caller's params are
	 * shared, but Reduction mode stores no totals there.
	 */
	public IMethodResult<ISteuerKalkulation> reductionDeLaChargeFiscale(IParameters params) throws MissingDataException {
		MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
		retval.setResult(new SteuerKalkulation());		
		
		int taxYear = params.getSteuerjahr();
		return staatsSteuer(retval, taxYear, params, CalculationMode.Reduction);
	}
	
	/**
	 * Gathers the profit side of the charge reduction. The state profit and cantonal centimes rows
	 * are copied as they are. The communal centimes and fund rows are summed over all communes
	 * into one row each, and those rows are always added, even with zero totals.
	 */
	public IMethodResult<ISteuerKalkulation> reductionDeLaChargeFiscaleGewinn(IParameters params) throws MissingDataException {
		MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
		retval.setResult(new SteuerKalkulation());		
		
		IMethodResult<ISteuerKalkulation>result = reductionDeLaChargeFiscale(params);
		retval.getWarnings().add(result.getWarnings());
		
		List<ISteuerKalkulationTeil> list = result.getResult().getKalkulationDetails(Cpid.GewinnsteuerStaat);
		getResult(retval).addAll(list);
		
		list = result.getResult().getKalkulationDetails(Cpid.CentimesAdditionnelsCantonalBenefice);
		getResult(retval).addAll(list);
		
		IMethodResult<IGemeindesteuerKalkulation> gemResult = reductionDeLaChargeFiscaleGemeinde(params);
		
		List<IGemeindesteuerKalkulationTeil> gemList = gemResult.getResult().getKalkulationDetails(Cpid.CentimesAdditionnelsCommunalBenefice);
		double base = getTotalBasisBetrag(gemList);
		double tax = getTotalSteuerBetrag(gemList);
		
		double satz = 0.0;
		// A single commune keeps its own rate. Several communes get the effective rate tax / base
		// through Round.trimPercent; for example, taxes of 360 and 200 on bases of 800 and 400
		// give 560 / 1200. No rows, or a zero base, leave the rate at 0.0.
		if (gemList.size() == 1) {
			satz = gemList.get(0).getSatz();
		} else {
			if (gemList.size() > 1) {
				if (base != 0.0) {
					satz = Round.trimPercent(tax  / base);
				}
			}
		}
		
		getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.CentimesAdditionnelsCommunalBenefice, base, satz, tax));
		
		gemList = gemResult.getResult().getKalkulationDetails(Cpid.FondsdePerequationGewinn);
		base = getTotalBasisBetrag(gemList);
		tax = getTotalSteuerBetrag(gemList);
		
		satz = 0.0;
		// The fund rows all carry the same fund rate, so the first row's rate is used.
		if (gemList.size() > 0) {
			satz = gemList.get(0).getSatz();	
		}
		getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.FondsdePerequationGewinn, base, satz, tax));

		
		return retval;
	}
	
	/**
	 * Capital counterpart of reductionDeLaChargeFiscaleGewinn, covering both the normal and the
	 * reduced rate. It and the profit variant each rerun the full Reduction state and communal
	 * calculations.
	 */
	public IMethodResult<ISteuerKalkulation> reductionDeLaChargeFiscaleKapital(IParameters params) throws MissingDataException {
		MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
		retval.setResult(new SteuerKalkulation());		
		
		IMethodResult<ISteuerKalkulation>result = reductionDeLaChargeFiscale(params);
		retval.getWarnings().add(result.getWarnings());
		
		List<ISteuerKalkulationTeil> list = result.getResult().getKalkulationDetails(Cpid.KapitalsteuerStaat);
		getResult(retval).addAll(list);
		
		list = result.getResult().getKalkulationDetails(Cpid.CentimesAdditionnelsCantonalCapital);
		getResult(retval).addAll(list);
		
		list = result.getResult().getKalkulationDetails(Cpid.KapitalsteuerStaatReducedRate);
		getResult(retval).addAll(list);
		list = result.getResult().getKalkulationDetails(Cpid.CentimesAdditionnelsCantonalCapitalReducedRate);
		getResult(retval).addAll(list);
		
		IMethodResult<IGemeindesteuerKalkulation> gemResult = reductionDeLaChargeFiscaleGemeinde(params);
		
		List<IGemeindesteuerKalkulationTeil> gemList = gemResult.getResult().getKalkulationDetails(Cpid.CentimesAdditionnelsCommunalCapital);
		double base = getTotalBasisBetrag(gemList);
		double tax = getTotalSteuerBetrag(gemList);
		
		double satz = 0.0;
		if (gemList.size() == 1) {
			satz = gemList.get(0).getSatz();
		} else {
			if (gemList.size() > 1) {
				if (base != 0.0) {
					satz = Round.trimPercent(tax  / base);
				}
			}
		}
		
		getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.CentimesAdditionnelsCommunalCapital, base, satz, tax));
		
		gemList = gemResult.getResult().getKalkulationDetails(Cpid.FondsdePerequationCapital);
		base = getTotalBasisBetrag(gemList);
		tax = getTotalSteuerBetrag(gemList);
		
		satz = 0.0;
		if (gemList.size() > 0) {
			satz = gemList.get(0).getSatz();	
		}
		getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.FondsdePerequationCapital, base, satz, tax));
		
		// The reduced-rate communal centimes use the same effective-rate rule as the normal-rate
		// ones.
		gemList = gemResult.getResult().getKalkulationDetails(Cpid.CentimesAdditionnelsCommunalCapitalReducedRate);
		base = getTotalBasisBetrag(gemList);
		tax = getTotalSteuerBetrag(gemList);
		
		satz = 0.0;
		if (gemList.size() == 1) {
			satz = gemList.get(0).getSatz();
		} else {
			if (gemList.size() > 1) {
				if (base != 0.0) {
					satz = Round.trimPercent(tax  / base);
				}
			}
		}
		
		getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.CentimesAdditionnelsCommunalCapitalReducedRate, base, satz, tax));
		
		gemList = gemResult.getResult().getKalkulationDetails(Cpid.FondsdePerequationCapitalReducedRate);
		base = getTotalBasisBetrag(gemList);
		tax = getTotalSteuerBetrag(gemList);
		
		satz = 0.0;
		if (gemList.size() > 0) {
			satz = gemList.get(0).getSatz();	
		}
		
		getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.FondsdePerequationCapitalReducedRate, base, satz, tax));
		
		return retval;		
	}

	
	/**
	 * Returns the Reduction-mode per-commune state profit and capital rows together in one result,
	 * without the cantonal centimes or reliefs that staatsSteuer adds.
	 */
	public IMethodResult<IGemeindesteuerKalkulation> reductionDeLaChargeFiscaleStaat(IParameters params) throws MissingDataException {
		MethodResult<IGemeindesteuerKalkulation> retval = new MethodResult<IGemeindesteuerKalkulation>();
		retval.setResult(new GemeindeSteuerKalkulation());
		
		CHStaatssteuerJP helper = new CHStaatssteuerJP(getTaxDataProvider(), getLocale());
		
		IMethodResult<IGemeindesteuerKalkulation> gewinnResult = gewinnsteuerStaat(params, helper, CalculationMode.Reduction);
		retval.getWarnings().add(gewinnResult.getWarnings());
		getLocalResult(retval).addAll(gewinnResult.getResult().getKalkulationsDetails());
		
		IMethodResult<IGemeindesteuerKalkulation> kapitalResult = kapitalsteuerStaat(params, helper, CalculationMode.Reduction);
		retval.getWarnings().add(kapitalResult.getWarnings());
		getLocalResult(retval).addAll(kapitalResult.getResult().getKalkulationsDetails());
		
		return retval;
	}
	
	/**
	 * Runs the communal calculation in Reduction mode on a fresh result. The communes' regular
	 * taxable profit and capital still serve as the fund distribution keys.
	 */
	public IMethodResult<IGemeindesteuerKalkulation> reductionDeLaChargeFiscaleGemeinde(IParameters params) throws MissingDataException {
		MethodResult<IGemeindesteuerKalkulation> retval = new MethodResult<IGemeindesteuerKalkulation>();
		retval.setResult(new GemeindeSteuerKalkulation());
		
		return gemeindeSteuer(retval, params, CalculationMode.Reduction);
	}

	/**
	 * Computes one state profit tax over all communes and stores its total as
	 * EinfacheGewinnsteuerStaat. Each commune's profit is rounded and written back before summing,
	 * and tax-free profit is subtracted from the total rather than per commune. Unlike
	 * gewinnsteuerStaat, it keeps the participation rate for every Betriebstyp and rounds the
	 * deduction amounts with Round.round01.
	 */
	public IMethodResult<ISteuerKalkulation> einfacheGewinnsteuerStaat(IParameters params, CHStaatssteuerJP chStaatssteuerJP) {
		
		MethodResult<ISteuerKalkulation> retval = new MethodResult<>();
		retval.setResult(new SteuerKalkulation());
		validateCallContext(retval, params);

		try {
			int taxYear = params.getSteuerjahr();
			IJPGemeindeSplit split = getGemeindeSplit(params);
			// total bruttogewinn steuerbar
			double steuerbarerGewinn = 0.0; 
			double steuerfreieGewinn = 0.0;
			for (IJPGemeindeSplit.IJPTeil teil : split.getTeilen()) {
				double teilSteuerbarerGewinn =  getSteuerbarerReingewinnStaat(retval, params, teil);
				double teilSteuerfreierGewinn =  getSteuerfreieGewinnStaat(retval, params, teil);
				teilSteuerbarerGewinn = roundGewinn(kanton, taxYear, teilSteuerbarerGewinn);
				setSteuerbarerGewinnStaatParam(retval, params, teil, teilSteuerbarerGewinn);
				steuerbarerGewinn += teilSteuerbarerGewinn;
				steuerfreieGewinn += teilSteuerfreierGewinn;
			}
			steuerbarerGewinn -= steuerfreieGewinn;
			// A negative taxable total is set to 0. The warning appears only when tax-free profit
			// caused it.
			if (steuerbarerGewinn < 0.0) {
				if (steuerfreieGewinn > 0.0) { 
					addWarning(retval, new MissingDataWarning(getClass().getName() + ".einfacheGewinnsteuerStaat", 
															   "std.state.tax.tax.free.amount.is.too.big", 
															   getLocale()));			
				}
				steuerbarerGewinn = 0.0;
			}
		
			IMethodResult<Double> gewinnsteuersatzResult = chStaatssteuerJP.gewinnsteuersatz(params);
			retval.getWarnings().add(gewinnsteuersatzResult.getWarnings());
			
			// A failed rate lookup ends the method with an error and no rows.
			if (!gewinnsteuersatzResult.isSucceeded()) {
				addError(retval, new CalculationError(getClass().getName() + ".einfacheGewinnsteuerStaat", 
													        	  "std.state.tax.error.calculating.profit.rate", 
													        	  getLocale()));	
				return retval;
			}
					
			double involvementDeductionRate = getBeteiligungsabzugSatzGewinn(retval, params);
			
			// Steuer Erleichterungen
			NumberParameter stateProfitTaxExtraReductionRateParam = params.get(Gp.StaatsGewinnsteuerErleichterungsatz , NumberParameter.class);
			// A missing extra relief rate is stored as 0.0, so later calls find it without a
			// warning.
			if (stateProfitTaxExtraReductionRateParam == null) {
				addWarning(retval, new MissingDataWarning(getClass().getName() + ".einfacheGewinnsteuerStaat", 
															  "std.state.tax.missing.state.profit.tax.extra.reduction.rate", 
															  getLocale()));			
				stateProfitTaxExtraReductionRateParam = new NumberParameter(Gp.StaatsGewinnsteuerErleichterungsatz , 0.0);
				params.add(stateProfitTaxExtraReductionRateParam);		
			}
			double reduction = stateProfitTaxExtraReductionRateParam.getValue();		
				
			
			double steuersatz = gewinnsteuersatzResult.getResult().doubleValue();
			// The net tax applies both reductions at once, and the rows below split it into a
			// gross tax and two deductions. For example, a rate of 0.1, a profit of 100000, a
			// relief of 0.2 and a participation rate of 0.5 give a net tax of 4000, a
			// participation deduction of 5000, a relief of 1000 and a gross tax of 10000.
			double finalTaxAmount = Round.round05(steuersatz * steuerbarerGewinn * (1.0 - reduction) * (1.0 - involvementDeductionRate));
			if (finalTaxAmount < 0.0) {
				finalTaxAmount = 0.0;
			}
			
			double beteiligungsBasis = Round.round01(steuersatz * steuerbarerGewinn);
			double beteiligungsAbzug = Round.round01(beteiligungsBasis * involvementDeductionRate);
			double extraErleichterungBasis = Round.round0001(beteiligungsBasis - beteiligungsAbzug);
			double extraErleichterung = Round.round01(extraErleichterungBasis * reduction);
			
			double bruttoTax = Round.round01(finalTaxAmount + beteiligungsAbzug + extraErleichterung);
			
			// The gross row is followed by negative deduction rows, so the rows add up to the net
			// tax.
			if (bruttoTax != 0.0) {
				getResult(retval).addTeil(
						new SteuerKalkulationTeil(Cpid.EinfacheGewinnsteuerStaat, steuerbarerGewinn, steuersatz, bruttoTax));
			}
			
			if (beteiligungsAbzug != 0.0) {
				getResult(retval).addTeil(
						new SteuerKalkulationTeil(Cpid.BeteiligungsAbzug, beteiligungsBasis, -involvementDeductionRate, -beteiligungsAbzug));
			}
			
			if (extraErleichterung != 0.0) {
				getResult(retval).addTeil(
						new SteuerKalkulationTeil(Cpid.GewinnsteuerAbzug, extraErleichterungBasis, -reduction, -extraErleichterung));
			}
			
			params.add(new AmountParameter(Gp.EinfacheGewinnsteuerStaat, getResult(retval).getTotalSteuerBetrag()));
		} catch (MissingDataException e) {
			addError(retval, new MissingDataWarning(getClass().getName() + ".einfacheGewinnsteuerStaat", 
												  "std.parameter.missing", 
												  getLocale(),
												  e.getParameter().toString()));
		}
		return retval;
	}
	
	/**
	 * Public Normal-mode entry; the caller supplies the rate helper.
	 */
	public IMethodResult<IGemeindesteuerKalkulation> gewinnsteuerStaat(IParameters params, 
												   						CHStaatssteuerJP chStaatssteuerJP) {
		
		return gewinnsteuerStaat(params, chStaatssteuerJP, CalculationMode.Normal);
	}
	
	/**
	 * Books, per commune, the state profit tax as a gross row plus negative participation and
	 * relief rows, all at one rate from chStaatssteuerJP. Normal mode reads the regular or
	 * after-tax profit, as the model selects, subtracts tax-free profit and writes the rounded
	 * profit back. Reduction mode reads the 24A profit and applies neither deduction. The
	 * participation deduction applies only to a Kapitalgesellschaft oder Genossenschaft.
	 */
	private IMethodResult<IGemeindesteuerKalkulation> gewinnsteuerStaat(IParameters params, 
			   															CHStaatssteuerJP chStaatssteuerJP, 
			   															CalculationMode mode) {
		
		MethodResult<IGemeindesteuerKalkulation> retval = new MethodResult<>();
		retval.setResult(new GemeindeSteuerKalkulation());
		validateCallContext(retval, params);
		
		try {
			int taxYear = params.getSteuerjahr();
		
			IMethodResult<Double> gewinnsteuersatzResult = chStaatssteuerJP.gewinnsteuersatz(params);
			retval.getWarnings().add(gewinnsteuersatzResult.getWarnings());
			
			if (!gewinnsteuersatzResult.isSucceeded()) {
				addError(retval, new CalculationError(getClass().getName() + ".gewinnsteuerStaat", 
													        	  "std.state.tax.error.calculating.profit.rate", 
													        	  getLocale()));	
				return retval;
			}
			
			
			double involvementDeductionRate = getBeteiligungsabzugSatzGewinn(retval, params);
			Betriebstyp btype = getBetriebsTyp(retval, params);
			if (btype != Betriebstyp.KapitalgesellschaftOderGenossenschaft) {
				involvementDeductionRate = 0.0;
			}
			
			
			// Steuer Erleichterungen
			NumberParameter stateProfitTaxExtraReductionRateParam = params.get(Gp.StaatsGewinnsteuerErleichterungsatz , NumberParameter.class);
			if (stateProfitTaxExtraReductionRateParam == null) {
				addWarning(retval, new MissingDataWarning(getClass().getName() + ".gewinnsteuerStaat", 
															  "std.state.tax.missing.state.profit.tax.extra.reduction.rate", 
															  getLocale()));			
				stateProfitTaxExtraReductionRateParam = new NumberParameter(Gp.StaatsGewinnsteuerErleichterungsatz , 0.0);
				params.add(stateProfitTaxExtraReductionRateParam);		
			}
			double reduction = stateProfitTaxExtraReductionRateParam.getValue();		
				
			// Reduction mode zeroes both deduction rates, so the tax rests on the 24A profit
			// alone.
			if (mode == CalculationMode.Reduction) {
				involvementDeductionRate = 0.0;
				reduction = 0.0;
			}
			double steuersatz = gewinnsteuersatzResult.getResult().doubleValue();

			IJPGemeindeSplit split = getGemeindeSplit(params);
			for (IJPGemeindeSplit.IJPTeil teil : split.getTeilen()) {
				double steuerbarerGewinn = 0.0;
				double steuerfreieGewinn = 0.0;
				
				switch (mode) {
				case Normal:
					steuerbarerGewinn =  getSteuerbarerReingewinnStaat(retval, params, teil);
					steuerfreieGewinn =  getSteuerfreieGewinnStaat(retval, params, teil);
					break;
				case Reduction:
					// In Reduction mode a missing 24A profit is stored as 0 on the commune part,
					// without a warning.
					steuerbarerGewinn = getParameterValue(retval, params, teil, GGp.SteuerbarerReingewinn24A_LGL_GE);
					steuerfreieGewinn = 0.0;
					break;
				}
			
				steuerbarerGewinn = roundGewinn(kanton, taxYear, steuerbarerGewinn);
				// Only Normal mode writes the rounded profit back, and it does so before tax-free
				// profit is subtracted.
				if (mode == CalculationMode.Normal) {
					setSteuerbarerGewinnStaatParam(retval, params, teil, steuerbarerGewinn);
				}
				steuerbarerGewinn -= steuerfreieGewinn;
				if (steuerbarerGewinn < 0.0) {
					if (steuerfreieGewinn > 0.0) { 
						addWarning(retval, new MissingDataWarning(getClass().getName() + ".gewinnsteuerStaat", 
																   "std.state.tax.tax.free.amount.is.too.big", 
																   getLocale()));			
					}
					steuerbarerGewinn = 0.0;
				}
			
				// Uses the same split as einfacheGewinnsteuerStaat, but per commune and rounded
				// with Round.round05. The participation amount itself is left unrounded.
				double finalTaxAmount = Round.round05(steuersatz * steuerbarerGewinn * (1.0 - reduction) * (1.0 - involvementDeductionRate));
				if (finalTaxAmount < 0.0) {
					finalTaxAmount = 0.0;
				}
				
				double beteiligungsBasis = Round.round05(steuersatz * steuerbarerGewinn);
				double beteiligungsAbzug = beteiligungsBasis * involvementDeductionRate;
				double extraErleichterungBasis = Round.round0001(beteiligungsBasis - beteiligungsAbzug);
				double extraErleichterung = Round.round05(extraErleichterungBasis * reduction);
				
				double bruttoTax = Round.round05(finalTaxAmount + beteiligungsAbzug + extraErleichterung);
				
				if (bruttoTax != 0.0) {
					getLocalResult(retval).addTeil(
							new GemeindesteuerKalkulationTeil(Cpid.GewinnsteuerStaat, teil.getGemeindeId(), 
									steuerbarerGewinn, steuersatz, bruttoTax));
				}
				
				if (beteiligungsAbzug != 0.0) {
					getLocalResult(retval).addTeil(
							new GemeindesteuerKalkulationTeil(Cpid.BeteiligungsAbzug, teil.getGemeindeId(), 
									beteiligungsBasis, -involvementDeductionRate, -beteiligungsAbzug));
				}
					
				if (extraErleichterung != 0.0) {
					getLocalResult(retval).addTeil(
							new GemeindesteuerKalkulationTeil(Cpid.GewinnsteuerAbzug, teil.getGemeindeId(), 
									extraErleichterungBasis, -reduction, -extraErleichterung));
				}
			}
		} catch (MissingDataException e) {
			addError(retval, new MissingDataWarning(getClass().getName() + ".gewinnsteuerStaat", 
												  "std.parameter.missing", 
												  getLocale(),
												  e.getParameter().toString()));
		}
		return retval;
	}

	/**
	 * Reads a per-commune amount. A missing one is added to the part as 0.0 so repeated reads
	 * agree; retval and params are not used.
	 */
	private double getParameterValue(MethodResult<IGemeindesteuerKalkulation> retval, IParameters params, IJPGemeindeSplit.IJPTeil teil,
			GGp paramId) {

		AmountGParameter p = teil.p().get(paramId, AmountGParameter.class);
		if (p == null) {
			p = new AmountGParameter(paramId, 0.0);
			teil.p().add(p);
		}
		
		return p.getValue();
	}
	
	/**
	 * Chooses the after-tax profit parameter when the model is Nachsteuer and the regular one
	 * otherwise. A missing value gets a warning per commune and is stored as 0.0 on the part.
	 */
	@Override
	protected double getSteuerbarerReingewinnStaat(IMethodResult<?> retval,
			IParameters params, IJPGemeindeSplit.IJPTeil gemeindeTeil) {
		
		BerechnungsModell model = getBerechnungsmodell(retval, params);
		
		GGp gp = GGp.SteuerbarerReingewinnStaat;
		if (model == BerechnungsModell.Nachsteuer) {
			gp = GGp.SteuerbarerReingewinnStaatNachSteuern;
		}
				
		AmountGParameter steuerbarerReingewinnParameter = gemeindeTeil.p().get(gp, 
				AmountGParameter.class);
		if (steuerbarerReingewinnParameter == null) {
			
			addWarning(retval, new MissingDataWarning(getClass().getName() + ".getSteuerbarerReingewinnStaat", 
					"std.taxrates.missing.steuerbarer.reingewinn", 
					getLocale(),
					gemeindeTeil.getGemeindeId()));			
			steuerbarerReingewinnParameter = new AmountGParameter(gp, 0.0);
			gemeindeTeil.p().add(steuerbarerReingewinnParameter);	
		} 		
		return steuerbarerReingewinnParameter.getValue();
	}
	
	/**
	 * Computes one state capital tax on the total taxable capital, scaled by taxable days over
	 * days in the year, and stores it as EinfacheKapitalsteuerStaat. For example, capital of
	 * 1000000 at a rate of 0.002 for 180 of 360 days gives a tax of 1000, and the row base is the
	 * capital scaled to 500000.
	 */
	public IMethodResult<ISteuerKalkulation> einfacheKapitalsteuerStaat(IParameters params, CHStaatssteuerJP chStaatssteuerJP) {
		MethodResult<ISteuerKalkulation> retval = new MethodResult<>();
		retval.setResult(new SteuerKalkulation());
		validateCallContext(retval, params);
		
		try {
			int steuerjahr = params.getSteuerjahr();
			
			double steuerbaresEigenKapital = getSteuerbaresEigenkapital(retval, params);
			// Here the rate helper receives the capital amount, whereas kapitalsteuerStaat calls
			// kapitalstauersatz with params only.
			IMethodResult<Double> kapitalsteuersatzResult = chStaatssteuerJP.kapitalsteuersatz(params, steuerbaresEigenKapital);
			retval.getWarnings().add(kapitalsteuersatzResult.getWarnings());
			if (!kapitalsteuersatzResult.isSucceeded()) {
				addError(retval, new CalculationError(getClass().getName() + ".einfacheKapitalsteuerStaat", 
													        	  "std.state.tax.error.calculating.capital.rate", 
													        	  getLocale()));	
				return retval;
			}
			
			
			// Ratio steuerpflichtige Tage
			double reduktion = chStaatssteuerJP.getAnzahlSteuerpflichTagen(retval, params);
			reduktion /= (double) chStaatssteuerJP.getTageimJahr(retval, params);
					
			double finalWert = Round.round05(kapitalsteuersatzResult.getResult().doubleValue() * steuerbaresEigenKapital * reduktion);
		
			// The capital is scaled and rounded only after the tax is computed, so the tax uses
			// the unrounded capital.
			steuerbaresEigenKapital = roundKapital(kanton, steuerjahr, steuerbaresEigenKapital * reduktion);
			
			double bruttoTax = Round.round01(finalWert);
			
			if (bruttoTax != 0.0) {
				getResult(retval).addTeil(
						new SteuerKalkulationTeil(Cpid.EinfacheKapitalsteuerStaat, 
								steuerbaresEigenKapital, kapitalsteuersatzResult.getResult().doubleValue(), bruttoTax));
			}
			
			params.add(new AmountParameter(Gp.EinfacheKapitalsteuerStaat, getResult(retval).getTotalSteuerBetrag()));
		} catch (MissingDataException e) {
			addError(retval, new MissingDataWarning(getClass().getName() + ".einfacheKapitalsteuerStaat", 
												  "std.parameter.missing", 
												  getLocale(),
												  e.getParameter().toString()));
		}
		return retval;
	}
	
	/**
	 * Normal-mode entry that creates its own rate helper.
	 */
	public IMethodResult<IGemeindesteuerKalkulation> kapitalsteuerStaat(IParameters params) {
		
		CHStaatssteuerJP helper = new CHStaatssteuerJP(getTaxDataProvider(), getLocale());
		return kapitalsteuerStaat(params, helper, CalculationMode.Normal);
	}
	
	/**
	 * Books, per commune, two state capital rows, one at the normal rate and one at the reduced
	 * rate, even when their tax is zero. Taxable capital less the reduced-rate part forms the
	 * normal base. Each base is reduced by its tax-free capital and scaled by taxable days over
	 * days in the year. Reduction mode uses only the 24A capital at the normal rate, with a
	 * reduced rate of 0.0.
	 */
	private IMethodResult<IGemeindesteuerKalkulation> kapitalsteuerStaat(IParameters params, 
			   															 CHStaatssteuerJP chStaatssteuerJP, 
			   															 CalculationMode mode) {
		
		MethodResult<IGemeindesteuerKalkulation> retval = new MethodResult<>();
		retval.setResult(new GemeindeSteuerKalkulation());
		validateCallContext(retval, params);

		try {
			int taxYear = params.getSteuerjahr();
			
			IMethodResult<Double>  kapitalsteuersatzResult = chStaatssteuerJP.kapitalstauersatz(params);
			retval.getWarnings().add(kapitalsteuersatzResult.getWarnings());
			if (!kapitalsteuersatzResult.isSucceeded()) {
				addError(retval, new CalculationError(getClass().getName() + ".kapitalsteuerStaat", 
													        	  "std.state.tax.error.calculating.capital.rate", 
													        	  getLocale()));	
				return retval;
			}
			
			double kapitalsteuerSatzNormal = kapitalsteuersatzResult.getResult().doubleValue();
			// The holding rate is looked up only in Normal mode.
			double kapitalsteuerSatzReduced = mode == CalculationMode.Normal ? getReduzierteKapitalsteuerSatz(params, taxYear) : 0.0;
			
			// Ratio steuerpflichtige Tage
			double reduktion = chStaatssteuerJP.getAnzahlSteuerpflichTagen(retval, params);
			reduktion /= (double) chStaatssteuerJP.getTageimJahr(retval, params);
			
			IJPGemeindeSplit split = getGemeindeSplit(params);
			for (IJPGemeindeSplit.IJPTeil teil : split.getTeilen()) {
			
				double steuerbaresKapitalTotal = 0.0;
				double steuerbaresKapitalReduced = 0.0;
				double steuerbaresKapitalNormal = 0.0;
				
				double steuerfreiesKapitalReduced = 0.0;
				double steuerfreiesKapitalNormal = 0.0;

				switch (mode) {
				case Normal:
					steuerbaresKapitalTotal = getSteuerbaresEigenkapital(retval, params, teil);
					steuerbaresKapitalReduced = getParameterValue(retval, params, teil, GGp.KapitalAnteilzumReduziertenSatz_34_35_LIPM_GE);
					steuerfreiesKapitalReduced = getParameterValue(retval, params, teil, GGp.SteuerfreieKapitalzumReduzieretenSatz_9_10_LIPM_GE);
					steuerfreiesKapitalNormal = getParameterValue(retval, params, teil, GGp.SteuerfreieKapitalzumRegularSatz_9_10_LIPM_GE);
					break;
				case Reduction:
					steuerbaresKapitalTotal = getParameterValue(retval, params, teil, GGp.SteuerbaresEigenKapital24A_LGL_GE);
					steuerbaresKapitalReduced = 0.0;
					steuerfreiesKapitalReduced = 0.0;
					steuerfreiesKapitalNormal = 0.0;
					break;
				}
			
				// For example, capital of 1000000, a reduced part of 400000, normal tax-free
				// capital of 100000 and 180 of 360 days give a normal base of (600000 - 100000) *
				// 0.5 = 250000 and a reduced base of 400000 * 0.5 = 200000, before roundKapital.
				steuerbaresKapitalNormal = steuerbaresKapitalTotal - steuerbaresKapitalReduced;
				if (mode == CalculationMode.Normal) {
					// Normal mode passes the normal-rate capital to setSteuerbaresKapitalNormal
					// before tax-free capital is subtracted.
					setSteuerbaresKapitalNormal(retval, params, teil, steuerbaresKapitalNormal);
				}
				
				double baseNormal = roundKapital(Module.GE, taxYear, (steuerbaresKapitalNormal - steuerfreiesKapitalNormal) * reduktion);
				double baseReduced = roundKapital(Module.GE, taxYear, (steuerbaresKapitalReduced - steuerfreiesKapitalReduced) * reduktion);
				
				double taxNormal = roundKapitalSteuer(Module.GE, taxYear, baseNormal * kapitalsteuerSatzNormal);
				double taxReduced = roundKapitalSteuer(Module.GE, taxYear, baseReduced * kapitalsteuerSatzReduced);
						
				// Negative taxes are floored at zero but the base is kept, so a row can still show
				// a negative base.
				if (taxNormal < 0.0) {
					taxNormal = 0.0;
				}
				getLocalResult(retval).addTeil(new GemeindesteuerKalkulationTeil(Cpid.KapitalsteuerStaat, teil.getGemeindeId(), baseNormal, kapitalsteuerSatzNormal, taxNormal));
			
				if (taxReduced < 0.0) {
					taxReduced = 0.0;
				}
				getLocalResult(retval).addTeil(new GemeindesteuerKalkulationTeil(Cpid.KapitalsteuerStaatReducedRate, teil.getGemeindeId(), baseReduced, kapitalsteuerSatzReduced, taxReduced));
			}
				
		} catch (MissingDataException e) {
			addError(retval, new MissingDataWarning(getClass().getName() + ".kapitalsteuerStaat", 
												  "std.parameter.missing", 
												  getLocale(),
												  e.getParameter().toString()));
		}
		return retval;
	}
	
	/**
	 * Reads the reduced capital rate through satzKapitalHolding, which fills the result object
	 * passed to it.
	 */
	private double getReduzierteKapitalsteuerSatz(IParameters params, int taxYear) throws MissingDataException {
		MethodResult<Double> result = new MethodResult<>();
		satzKapitalHolding(result, Module.GE, taxYear, params);
		return result.getResult().doubleValue();
	}

	/**
	 * Sums the base amounts of any row list; an empty list gives 0.0.
	 */
	private double getTotalBasisBetrag(List<? extends ISteuerKalkulationTeil> list) {
		double retval = 0.0;
		for (ISteuerKalkulationTeil teil : list) {
			retval += teil.getBasisBetrag();
		}
		return retval;
	}
	
	/**
	 * Sums the tax amounts of any row list; an empty list gives 0.0.
	 */
	private double getTotalSteuerBetrag(List<? extends ISteuerKalkulationTeil> list) {
		double retval = 0.0;
		for (ISteuerKalkulationTeil teil : list) {
			retval += teil.getSteuerBetrag();
		}
		return retval;
	}
}
