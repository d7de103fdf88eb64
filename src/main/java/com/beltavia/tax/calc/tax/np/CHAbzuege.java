/*
 * Computes personal income deductions for either the federal level or one module. The deductions
 * are professional expenses per person, insurance, second earner, personal, children and qualified
 * participations, and each is returned as an AbzugKalkulation with itemised parts, warnings or
 * errors. Every public method builds a fresh MethodResult, chooses a calculator subclass from the
 * tax-year constants and hands the work to one calc method; failures are caught and recorded, not
 * thrown. The IParameters object is shared mutable state: missing inputs are filled with defaults
 * and written back, and each positive deduction is stored under a Bund or Staat id so later steps
 * read it instead of recomputing. Module-specific subclasses override only the validation, the
 * second-earner income or the personal amount.
 */
package com.beltavia.tax.calc.tax.np;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.tax.AbstractSteuerKalkulator;
import com.beltavia.tax.calc.tools.BeteiligungUtils;
import com.beltavia.tax.calc.tools.NPSteuerrechner;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.AbzugKalkulation;
import com.beltavia.tax.components.impl.AbzugKalkulationTeil;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.interfaces.BeteiligungsTyp;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IAbzugKalkulation;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.IQualBeteiligung;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import com.beltavia.tax.components.interfaces.Zivilstand;
import com.beltavia.tax.components.interfaces.const_np.IBaPauschalHaupterwerb;
import com.beltavia.tax.components.interfaces.const_np.IBaPauschalNebenerwerb;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BooleanParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.QualBeteiligungenParameter;
import com.beltavia.tax.components.parameters.ZivilstandParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IDividendenprivileg;
import com.beltavia.tax.data.IModuleConstantsNp;
import com.beltavia.tax.data.ITaxRates;

import java.util.Locale;
import java.util.logging.Logger;

/**
 * Holds no state of its own beyond what the superclass keeps (tax data provider and locale); each
 * public call creates its own calculator, so calls do not share anything except the params object
 * the caller passes in.
 */
public final class CHAbzuege extends AbstractSteuerKalkulator
{ 

	private static final Logger LOGGER = Logger.getLogger(CHAbzuege.class.getName());

	public CHAbzuege(ITaxDataProvider taxDataProvider) {
		// Passes a null locale to the two-argument constructor; how a null locale is resolved is
		// left to the superclass.
		this(taxDataProvider, null);
	}

	public CHAbzuege(ITaxDataProvider taxDataProvider, Locale locale) {
		super(taxDataProvider, locale);
	}
	
	/**
	 * Berechnet Berufsauslagen der Person 1. 
	 */
	public IMethodResult<IAbzugKalkulation> berufsauslagenP1(IParameters params, boolean isBund) {
		// A fresh AbzugKalkulation must be set before delegating, because the calculator casts
		// retval.getResult() to AbzugKalkulation and appends its parts to it.
		MethodResult<IAbzugKalkulation> retval = new MethodResult<IAbzugKalkulation>();
		retval.setResult(new AbzugKalkulation());
		try {
			// The single-deduction methods call the calc method directly, so the Zivilstand check
			// done by calcAbzuegeTotal is skipped and the result holds the detailed parts (basis,
			// rate, limits) instead of one total part.
			AbzuegeKalkulator calc = getKalkulator(params, retval, isBund);
			calc.calcBerufsauslagenP1(params, retval);
		} 
		catch (Exception e) {
			// Any exception raised while choosing or running the calculator becomes a
			// CalculationError carrying the method name, the isBund flag and the exception
			// message; the method itself never throws.
			addError(retval, new CalculationError(getClass().getName() + ".berufsauslagenP1, isBund = " + isBund,
				"personal.abzuege.calculation.error", 
				getLocale(),
				e.getMessage()));
		}
		return retval;
	}

	/**
	 * Berechnet Berufsauslagen der Person 2. 
	 */
	public IMethodResult<IAbzugKalkulation> berufsauslagenP2(IParameters params, boolean isBund) {
		MethodResult<IAbzugKalkulation> retval = new MethodResult<IAbzugKalkulation>();
		retval.setResult(new AbzugKalkulation());
		try {
			AbzuegeKalkulator calc = getKalkulator(params, retval, isBund);
			// Same flow as for person 1, using the P2 income and expense parameters.
			calc.calcBerufsauslagenP2(params, retval);
		} 
		catch (Exception e) {
			addError(retval, new CalculationError(getClass().getName() + ".berufsauslagenP2, isBund = " + isBund,
				"personal.abzuege.calculation.error", 
				getLocale(),
				e.getMessage()));
		}
		return retval;
	}

	/**
	 * Berechnet den Betrag die Abzüge für Versicherungen. 
	 * Dabei werden VersicherungsPraemienEffektiv, IsSauele23, IsVerheiratet und 
	 * AnzahlKinder beachtet.
	 */
	public IMethodResult<IAbzugKalkulation>  versicherungsAbzug(IParameters params, boolean isBund) {
		MethodResult<IAbzugKalkulation> retval = new MethodResult<IAbzugKalkulation>();
		retval.setResult(new AbzugKalkulation());
		try {
			AbzuegeKalkulator calc = getKalkulator(params, retval, isBund);
			// Besides recording parts, a positive amount is written to params under the level's
			// insurance id, which later feeds the Reineinkommen of the OW and NE personal
			// deductions.
			calc.calcVersicherungsAbzug(params, retval);
		} 
		catch (Exception e) {
			addError(retval, new CalculationError(getClass().getName() + ".versicherungsAbzug, isBund = " + isBund,
				"personal.abzuege.calculation.error", 
				getLocale(),
				e.getMessage()));
		}
		return retval;
	}

	/**
	 * Berechnet einen Zweitverdienerabzug.
	 */
	public IMethodResult<IAbzugKalkulation>  zweitverdienerAbzug(IParameters params, boolean isBund) {
		MethodResult<IAbzugKalkulation> retval = new MethodResult<IAbzugKalkulation>();
		retval.setResult(new AbzugKalkulation());
		try {
			AbzuegeKalkulator calc = getKalkulator(params, retval, isBund);
			// The second-earner income subtracts the professional expenses, so this may compute
			// and cache those first.
			calc.calcZweitverdienerAbzug(params, retval);
		} 
		catch (Exception e) {
			addError(retval, new CalculationError(getClass().getName() + ".zweitverdienerAbzug, isBund = " + isBund,
				"personal.abzuege.calculation.error", 
				getLocale(),
				e.getMessage()));
		}
		return retval;
	}
	
	/**
	 * Berechnet einen persönlichen Abzug.
	 */
	public IMethodResult<IAbzugKalkulation>  persoenlicherAbzug(IParameters params, boolean isBund) {
		MethodResult<IAbzugKalkulation> retval = new MethodResult<IAbzugKalkulation>();
		retval.setResult(new AbzugKalkulation());
		try {
			AbzuegeKalkulator calc = getKalkulator(params, retval, isBund);
			// For OW and NE the amount depends on the Reineinkommen, which reads or computes the
			// professional, insurance and second-earner deductions along the way.
			calc.calcPersoenlicherAbzug(params, retval);
		} 
		catch (Exception e) {
			addError(retval, new CalculationError(getClass().getName() + ".persoenlicherAbzug, isBund = " + isBund,
				"personal.abzuege.calculation.error", 
				getLocale(),
				e.getMessage()));
		}
		return retval;
	}
	
	/**
	 * Berechnet einen Kinderabzug.
	 */
	public IMethodResult<IAbzugKalkulation>  kinderAbzug(IParameters params, boolean isBund) {
		MethodResult<IAbzugKalkulation> retval = new MethodResult<IAbzugKalkulation>();
		retval.setResult(new AbzugKalkulation());
		try {
			AbzuegeKalkulator calc = getKalkulator(params, retval, isBund);
			// The child count comes from an explicit parameter or, failing that, from
			// NPSteuerrechner.
			calc.calcKinderAbzug(params, retval);
		} 
		catch (Exception e) {
			addError(retval, new CalculationError(getClass().getName() + ".kinderAbzug, isBund = " + isBund,
				"personal.abzuege.calculation.error", 
				getLocale(),
				e.getMessage()));
		}
		return retval;
	}
	
	/**
	 * Berechnet einen qualifizierte Beteiligungsabzug auf Bund und Kanton Ebene.
	 */
	public IMethodResult<IAbzugKalkulation>  qualBeteiligungsAbzug(IParameters params, boolean isBund) {
		MethodResult<IAbzugKalkulation> retval = new MethodResult<IAbzugKalkulation>();
		retval.setResult(new AbzugKalkulation());
		try {
			AbzuegeKalkulator calc = getKalkulator(params, retval, isBund);
			// Needs the full rate data for the year, not only the NP constants, because the
			// participation rules come from there.
			calc.calcQualBeteiligunsAbzug(params, retval);
		} 
		catch (Exception e) {
			addError(retval, new CalculationError(getClass().getName() + ".qualBeteiligungsAbzug, isBund = " + isBund,
				"personal.abzuege.calculation.error", 
				getLocale(),
				e.getMessage()));
		}
		return retval;
	}
	
	/**
	 * berücksichtigt ALLE Abzüge
	 */
	public IMethodResult<IAbzugKalkulation>  totalAbzuegeStaat(IParameters params) {
		MethodResult<IAbzugKalkulation> retval = new MethodResult<IAbzugKalkulation>();
		retval.setResult(new AbzugKalkulation());
		// False makes getConstantsNp select the module constants for the module named in params.
		boolean isBund = false;
		try {
			AbzuegeKalkulator calc = getKalkulator(params, retval, isBund);
			// calcAbzuegeTotal validates the Zivilstand first and records only one total part per
			// deduction type.
			calc.calcAbzuegeTotal(params, retval);
		} 
		catch (Exception e) {
			addError(retval, new CalculationError(getClass().getName() + ".totalAbzuegeStaat",
				"personal.abzuege.calculation.error", 
				getLocale(),
				e.getMessage()));
		}
		return retval;
	}
	
	/**
	 * berücksichtigt ALLE Abzüge
	 */
	public IMethodResult<IAbzugKalkulation>  totalAbzuegeBund(IParameters params) {
		MethodResult<IAbzugKalkulation> retval = new MethodResult<IAbzugKalkulation>();
		retval.setResult(new AbzugKalkulation());
		boolean isBund = true;
		try {
			// The literal true selects the federal constants regardless of the module in params.
			AbzuegeKalkulator calc = getKalkulator(params, retval, true);
			calc.calcAbzuegeTotal(params, retval);
		} 
		catch (Exception e) {
			addError(retval, new CalculationError(getClass().getName() + ".totalAbzuegeBund",
				"personal.abzuege.calculation.error", 
				getLocale(),
				e.getMessage()));
		}
		return retval;
	}
	
	/**
	 * Resolves the constants in three steps: module and tax year from params, the year's ITaxRates
	 * from the provider, then federal or module constants. Each failed step records a
	 * MissingDataWarning through addError and yields null. The module is read even for federal
	 * requests, so a missing module stops those as well.
	 */
	private IModuleConstantsNp getConstantsNp(IParameters params, MethodResult<IAbzugKalkulation> retval, boolean isBund) {
		int taxYear;
		Module kanton;
		try {
			kanton = params.getModule();
			taxYear = params.getSteuerjahr();
		}
		catch (MissingDataException e) {
			addError(retval, new MissingDataWarning(getClass().getName() + ".getConstantsNp",  
					"std.parameter.missing", getLocale(), e.getParameter().toString()));
			return null;
		}
		// Rates are looked up per tax year; null means the provider has nothing for that year.
		ITaxRates rates = getTaxDataProvider().getTaxData(taxYear);
		if (rates == null) {
			addError(retval, new MissingDataWarning(getClass().getName() + ".getConstantsNp",  
					"std.taxrates.missing.year", getLocale(), taxYear));
			return null;	
		}
		IModuleConstantsNp constNp = isBund ? 
			rates.getFederalConstantsNp() : rates.getModuleConstantsNp(kanton);
		if (constNp == null) {
			addError(retval, new MissingDataWarning(getClass().getName() + ".getConstantsNp",  
					"std.constantsNp.missing.year", getLocale(), taxYear));
		}
		// May be null here, after the error has already been recorded.
		return constNp;
	}
	
	private AbzuegeKalkulator getKalkulator(IParameters params, MethodResult<IAbzugKalkulation> retval,
		boolean isBund) {
		IModuleConstantsNp constNp = getConstantsNp(params, retval, isBund);
		if (constNp == null) {
			return null;
		}
		// The constants' own isBund flag, not the caller's argument, decides the federal
		// calculator; for federal constants the module is not consulted.
		if (constNp.isBund()) {
			return new BundKalculator(constNp);
		}
		// Only BE, UR, AR, OW and NE have their own rules; every other module gets the generic
		// StaatKalculator.
		switch (constNp.getModule()) {
			case BE:
				return new BEKalkulator(constNp);
			case UR:
				return new URKalkulator(constNp);
			case AR:
				return new ARKalkulator(constNp);
			case OW:
				return new OWKalkulator(constNp);
			case NE:
				return new NEKalkulator(constNp);
			default:
				return new StaatKalculator(constNp);
		}
	}
	
	/**
	 * Federal calculator that keeps every base rule unchanged and only requires a Zivilstand
	 * parameter.
	 */
	private class BundKalculator extends AbzuegeKalkulator {
	
		protected BundKalculator(IModuleConstantsNp constNp) {
			super(constNp);
		}

		protected void parametersUeberpruefen(IParameters params, MethodResult<IAbzugKalkulation> retval) {
			// A missing Zivilstand marks the result as failed, so calcAbzuegeTotal returns before
			// computing any deduction.
			if (!zivilstandUeberpruefen(params, retval)) {
				retval.setStatusError();
			}			
		}
	}
	
	/**
	 * Generic module calculator with the same validation as the federal one; the module-specific
	 * subclasses extend it.
	 */
	private class StaatKalculator extends AbzuegeKalkulator {
	
		protected StaatKalculator(IModuleConstantsNp constNp) {
			super(constNp);
		}

		protected void parametersUeberpruefen(IParameters params, MethodResult<IAbzugKalkulation> retval) {
			if (!zivilstandUeberpruefen(params, retval)) {
				retval.setStatusError();
			}			
		}
	}
	
	private class BEKalkulator extends StaatKalculator {
	
		protected BEKalkulator(IModuleConstantsNp constNp) {
			super(constNp);
		}

		protected double getZvaEinkommen(IParameters params, MethodResult<IAbzugKalkulation> retval, 
				boolean isMitarbeit) {
			// BE counts the second-earner income only when both persons have positive income, then
			// uses their combined income and ignores isMitarbeit; e.g. 60000 and 20000 give 80000,
			// while 60000 and 0 give 0 and so no deduction.
			double zvaEinkP1 = getZvaEinkommenP1(params, retval);
			double zvaEinkP2 = getZvaEinkommenP2(params, retval);
			return zvaEinkP1 > 0d && zvaEinkP2 > 0d ? zvaEinkP1 + zvaEinkP2 : 0d;
		}
	}
	
	private class URKalkulator extends StaatKalculator {
	
		protected URKalkulator(IModuleConstantsNp constNp) {
			super(constNp);
		}

		protected double getZvaEinkommen(IParameters params, MethodResult<IAbzugKalkulation> retval, 
			boolean isMitarbeit) {
			// UR takes the average of both incomes with Mitarbeit, otherwise the lower one, and
			// subtracts a fixed 14500; e.g. 60000 and 20000 without Mitarbeit give 20000 - 14500 =
			// 5500, and anything at or below 14500 yields no deduction.
			double zvaEinkP1 = getZvaEinkommenP1(params, retval);
			double zvaEinkP2 = getZvaEinkommenP2(params, retval);
			double zvaEink =  isMitarbeit ? (zvaEinkP1 + zvaEinkP2)/2 :
				Math.min(zvaEinkP1, zvaEinkP2);
			return zvaEink - getZvaEinkThreshold();	
		}
		
		private double getZvaEinkThreshold() {
			// Fixed amount, not read from the year's constants.
			return 14500d;
		}
		
	}
	
	private class ARKalkulator extends StaatKalculator {
	
		protected ARKalkulator(IModuleConstantsNp constNp) {
			super(constNp);
		}

		protected double getZvaEinkommen(IParameters params, MethodResult<IAbzugKalkulation> retval, 
			boolean isMitarbeit) {
			// AR uses the same average-or-lower rule as UR, without any threshold.
			double zvaEinkP1 = getZvaEinkommenP1(params, retval);
			double zvaEinkP2 = getZvaEinkommenP2(params, retval);
			return isMitarbeit ? (zvaEinkP1 + zvaEinkP2)/2 :
				Math.min(zvaEinkP1, zvaEinkP2);
		}		
	}
	
	private class OWKalkulator extends StaatKalculator {
	
		protected OWKalkulator(IModuleConstantsNp constNp) {
			super(constNp);
		}
		
		protected double getPaBetrag(IParameters params, MethodResult<IAbzugKalkulation> retval, 
			boolean isVerheiratet, boolean isEinelternfamilie) {
			// OW gives married persons and single-parent families 20 percent of the Reineinkommen,
			// kept between 4300 and 10000, on top of the base amount. For example, a Reineinkommen
			// of 30000 adds 6000, 10000 adds 4300 and 80000 adds 10000; a zero Reineinkommen adds
			// nothing.
			double basePa = super.getPaBetrag(params, retval, isVerheiratet, isEinelternfamilie);
			double extraPa = 0d;
			if (isVerheiratet || isEinelternfamilie) {
				double reinEink = getReinEinkommen(params, retval);
				if (reinEink > 0d) {
					extraPa = getPercent(reinEink, 20d, 4300d, 10000d);					
				}
			}			
			return extraPa > 0 ? Math.max(0d, basePa + extraPa) : basePa;
		}		
	}
	
	private class NEKalkulator extends StaatKalculator {
	
		protected NEKalkulator(IModuleConstantsNp constNp) {
			super(constNp);
		}
		
		protected double getPaBetrag(IParameters params, MethodResult<IAbzugKalkulation> retval, 
			boolean isVerheiratet, boolean isEinelternfamilie) {
			// NE lowers the base amount per full thousand of Reineinkommen above a base: 100 per
			// thousand above 26000 for single persons, 200 per thousand above 48000 for married or
			// single-parent households. The result never goes below zero; e.g. a single person
			// with 31500 loses 5 × 100 = 500.
			double basePa = super.getPaBetrag(params, retval, isVerheiratet, isEinelternfamilie);
			double reducePa = 0d;
			double reinEink = getReinEinkommen(params, retval);
			if (reinEink > 0d) {
				if (!isVerheiratet && !isEinelternfamilie) {
					reducePa = getExtaEink1000(reinEink, 26000d) * 100d;
				}
				else {
					reducePa = getExtaEink1000(reinEink, 48000d) * 200d;					
				}
			}
			return reducePa > 0d ? Math.max(0d, basePa - reducePa) : basePa;
		}
		
		/** Anzahl voller Tausender, um die das Einkommen die Basis übersteigt. */
		private long getExtaEink1000(double eink, double base) {
			double extra = eink - base;
			// The cast to long truncates, so 50999 against 48000 gives 2 (2999 / 1000); an income
			// at or below the base gives 0.
			return extra > 0 ? (long) (extra/1000d) : 0l;
		}
	}

	/**
	 * Shared deduction rules for every level. Each instance is bound to one constants set, and its
	 * calc methods both record parts in the result passed in and write amounts and defaults back
	 * into params.
	 */
	private abstract class AbzuegeKalkulator {
		/**
		 * Constants for one tax year and level; every flat amount, and the choice between Bund and
		 * Staat parameter ids, comes from here.
		 */
		private final IModuleConstantsNp m_constNp;
		
		
		protected AbzuegeKalkulator(IModuleConstantsNp constNp) {
			m_constNp = constNp;
		}
	
		MethodResult<IAbzugKalkulation> calcAbzuegeTotal(IParameters params,
			MethodResult<IAbzugKalkulation> retval) {
			// Only this total path runs the level's parameter check; a failed check leaves the
			// result without parts.
			parametersUeberpruefen(params, retval);
			if (!retval.isSucceeded()) {
				return retval;
			}
			
			
			// Each getter first reads the amount cached in params and only otherwise computes it
			// into a throwaway result. As a result, retval receives one total part per type and
			// none of the detail parts or defaulting warnings. Zero amounts add no part.
			double baP1Amt = getBerufsauslagenP1(params);
			if (baP1Amt > 0d) {
				getResult(retval).addTeil(new AbzugKalkulationTeil(Cpid.BerufsauslagenTotalP1, baP1Amt));
			}			
			
			double baP2Amt = getBerufsauslagenP2(params);
			if (baP2Amt > 0d) {
				getResult(retval).addTeil(new AbzugKalkulationTeil(Cpid.BerufsauslagenTotalP2, baP2Amt));
			}			
	
			double vaAmt = getVersicherungsAbzug(params);
			if (vaAmt > 0d) {
				getResult(retval).addTeil(new AbzugKalkulationTeil(Cpid.VersicherungsAbzugTotal, vaAmt));
			}
						
			// The second-earner amount reuses the professional expenses cached just above.
			double zvaAmt = getZweitverdienerAbzug(params);
			if (zvaAmt > 0d) {
				getResult(retval).addTeil(new AbzugKalkulationTeil(Cpid.ZweitverdienerAbzug, zvaAmt));
			}
			
			// In OW and NE this reads the cached professional, insurance and second-earner amounts
			// through getReinEinkommen, so it must come after them to avoid recomputation.
			double paAmt = getPersoenlicherAbzug(params);
			if (paAmt > 0d) {
				getResult(retval).addTeil(new AbzugKalkulationTeil(Cpid.PersoenlicherAbzug, paAmt));
			}
	
			double kaAmt = getKinderAbzug(params);
			if (kaAmt > 0d) {
				getResult(retval).addTeil(new AbzugKalkulationTeil(Cpid.KinderAbzug, kaAmt));
			}
	
			double qbaAmt = getQualBeteiligungsAbzug(params);
			if (qbaAmt > 0d) {
				getResult(retval).addTeil(new AbzugKalkulationTeil(Cpid.QualBeteiligungsAbzugTotal, qbaAmt));
			}

			return retval;
		}
		
		public final IModuleConstantsNp getConstNp() {
			return m_constNp;
		}

		protected abstract void parametersUeberpruefen(IParameters params, MethodResult<IAbzugKalkulation> retval);
		
		protected boolean zivilstandUeberpruefen(IParameters params, MethodResult<IAbzugKalkulation> retval) {
			// Adds the warning directly to retval and leaves the status alone; the overriding
			// parametersUeberpruefen decides that a missing Zivilstand is fatal.
			ZivilstandParameter pdata = params.get(Gp.Zivilstand,ZivilstandParameter.class);
			if (pdata == null) {
				retval.addWarning(new MissingDataWarning(
						getClass().getName() + ".validateCivilStatus",
						"std.parameter.missing",
						getLocale(),Gp.Zivilstand.toString()));
				return false;
			}					
			return true;			
		}
		
		protected double getAmount(IParameters params, 
			WarningsCollection warnings, Gp gp, double defaultValue) {
			// A missing amount is replaced by the default and added to params, so the warning
			// appears once per params instance and later reads treat the default as input.
			AmountParameter ap = params.get(gp,AmountParameter.class);
			if (ap == null) {
				ap = new AmountParameter(gp, defaultValue);
				params.add(ap);
				warnings.add(new MissingDataWarning(getClass().getName() + ".getAmountParameter", 
					"std.param.defaulted",
					getLocale(), gp.name(), ap.getValue()));
			}	
			return ap.getValue().doubleValue();
		}
		
		protected Zivilstand getZivilstand(IParameters params, WarningsCollection warnings) {
			// A missing Zivilstand defaults to ledig and is stored, so every later hasPartner
			// check sees the same value.
			ZivilstandParameter param = params.get(Gp.Zivilstand,ZivilstandParameter.class);
			if (param == null) {
				param = new ZivilstandParameter(Zivilstand.ledig);
				warnings.add(new MissingDataWarning(getClass().getName() + ".getZivilstand", 
					"std.param.defaulted",
					getLocale(),param.getId(),param.getValue()));
				params.add(param);
			}				
			return param.getValue();
		}
		
		protected AbzugKalkulation getResult(MethodResult<IAbzugKalkulation> retval) {
			// Relies on the public methods having set an AbzugKalkulation as result; any other
			// IAbzugKalkulation would fail this cast.
			return (AbzugKalkulation) retval.getResult();
		}
		
		protected Module getModule() {
			return getConstNp().getModule();
		}
		
		double calcZweitverdienerAbzug(IParameters params, MethodResult<IAbzugKalkulation> retval) {	
			// Mitarbeit is settled first because the UR and AR income rules depend on it.
			boolean isMitarbeit = getZvaIsMitarbeit(params, retval);
			double zvaEinkommen = getZvaEinkommen(params, retval, isMitarbeit);
			// A non-positive income returns 0 without a part and without caching, so later getters
			// compute it again.
			if (zvaEinkommen <= 0d) {
				return 0d;
			}
			double mindest = getConstNp().get_GH_MinBetrag_ZVA();	
			double maximal = getConstNp().get_GH_MaxBetrag_ZVA();	
			double satz = getConstNp().get_GH_Prozent_ZVA();	
			// The percentage is in percent units; getZvaBetrag divides by 100.
			double zvaBetrag = getZvaBetrag(zvaEinkommen, mindest, maximal, satz, isMitarbeit);
			if (zvaBetrag > 0) {
				getResult(retval).addTeil(new AbzugKalkulationTeil(Cpid.
					ZweitverdienerAbzug, zvaEinkommen, satz, 0d, mindest, maximal, zvaBetrag));				
				// Caching under the level's id lets getZweitverdienerAbzug and getReinEinkommen
				// reuse the amount.
				Gp vaGp = getConstNp().isBund() ? Gp.ZweitverdienerAbzugBund :
					Gp.ZweitverdienerAbzugStaat;
				params.add(new AmountParameter(vaGp, zvaBetrag));
				return zvaBetrag;
			}
			return 0d;
		}
		
		double calcPersoenlicherAbzug(IParameters params, MethodResult<IAbzugKalkulation> retval) {
			boolean isVerheiratet = false;
			boolean isEinelternfamilie = false;
			// An explicit married flag wins; otherwise it follows from the Zivilstand (ledig if
			// absent), and the derived flag is stored so repeated calls agree.
			BooleanParameter vhParam = params.get(Gp.PersoenlicherAbzugIsVerheiratet,
				BooleanParameter.class);
			if (vhParam == null) {
				Zivilstand zivilstand = getZivilstand(params, retval.getWarnings());
				vhParam = new BooleanParameter(Gp.PersoenlicherAbzugIsVerheiratet,
					Zivilstand.hasPartner(zivilstand));
				CHAbzuege.this.addWarning(retval, 
						new MissingDataWarning(getClass().getName() + ".calcPersoenlicherAbzug", 
							"deduction.calc.param.defaulted",		
							CHAbzuege.this.getLocale(), vhParam.getId(), vhParam.getValue()));
				params.add(vhParam);
			}
			isVerheiratet = vhParam.getValue();
			BooleanParameter efParam = params.get(Gp.PersoenlicherAbzugIsEinelternfamilie, 
				BooleanParameter.class);
			if (efParam == null) {
				// Single-parent defaults to true only when not married and at least one child
				// exists, which is why it is derived after the married flag. For example, ledig
				// with 2 children counts as single-parent; married with 2 children does not.
				int anzahlKinder = getAnzahlKinder(params, retval);
				boolean efValue = !isVerheiratet && anzahlKinder > 0;
				efParam = new BooleanParameter(Gp.PersoenlicherAbzugIsEinelternfamilie, efValue);
				CHAbzuege.this.addWarning(retval, 
						new MissingDataWarning(getClass().getName() + ".calcPersoenlicherAbzug", 
							"deduction.calc.param.defaulted",		
							CHAbzuege.this.getLocale(), efParam.getId(), efParam.getValue()));
				params.add(efParam);
			}	
			isEinelternfamilie = efParam.getValue();
			// The amount is rounded before the positive check; OW and NE change it in their
			// getPaBetrag overrides.
			double paBetrag = roundBetrag(getPaBetrag(params, retval, 
				isVerheiratet, isEinelternfamilie));
			if (paBetrag > 0) {
				getResult(retval).addTeil(new AbzugKalkulationTeil(Cpid.
					PersoenlicherAbzug, paBetrag));				
				Gp vaGp = getConstNp().isBund() ? Gp.PersoenlicherAbzugBund :
					Gp.PersoenlicherAbzugStaat;
				params.add(new AmountParameter(vaGp, paBetrag));
				return paBetrag;
			}
			return 0d;
		}
		
		protected double getPaBetrag(IParameters params, MethodResult<IAbzugKalkulation> retval, 
			boolean isVerheiratet, boolean isEinelternfamilie) {
			// Married takes precedence when both flags are set.
			if (isVerheiratet) {
				return getConstNp().get_GH_AbzugEhegatten();
			}
			if (isEinelternfamilie) {
				return getConstNp().get_GH_AbzugAlleinerziehend();				
			}
			return getConstNp().get_GH_AbzugEinzelperson();
		}
		
		double calcKinderAbzug(IParameters params, MethodResult<IAbzugKalkulation> retval) {
			// The count from NPSteuerrechner is only the default; an explicit
			// KinderAbzugAnzahlKinder parameter overrides it.
			int anzahlKinder = getAnzahlKinder(params, retval);
			IntegerParameter akParam = params.get(Gp.KinderAbzugAnzahlKinder, 
					IntegerParameter.class);
			if (akParam == null) {
				akParam = new IntegerParameter(Gp.KinderAbzugAnzahlKinder, anzahlKinder);
				CHAbzuege.this.addWarning(retval, 
						new MissingDataWarning(getClass().getName() + ".calcVersicherungsAbzug", 
							"deduction.calc.param.defaulted",		
							CHAbzuege.this.getLocale(), akParam.getId(), akParam.getValue()));
				params.add(akParam);
			}
			anzahlKinder = akParam.getValue();

			double kaBetrag = 0d;
			// Each child position has its own amount in the constants, so the first, second and
			// later children may differ; a count of zero or less adds nothing.
			for (int index = 0; index < anzahlKinder; index++) {
				kaBetrag +=  getConstNp().get_Kinderabzug(index);
			}
			if (kaBetrag > 0) {
				getResult(retval).addTeil(new AbzugKalkulationTeil(Cpid.KinderAbzug, kaBetrag));				
				Gp vaGp = getConstNp().isBund() ? Gp.KinderAbzugBund :
					Gp.KinderAbzugStaat;
				// Cached under the level's id for getKinderAbzug.
				params.add(new AmountParameter(vaGp, kaBetrag));
				return kaBetrag;
			}
			return 0d;
		}
		
		double calcQualBeteiligunsAbzug(IParameters params, MethodResult<IAbzugKalkulation> retval) {
			// The level chooses which participation list is read; without one the deduction is 0
			// and no warning is issued.
			QualBeteiligungenParameter qbParam =  m_constNp.isBund() ? 
					params.get(Gp.QualifizierteBeteiligungenBund, 
					QualBeteiligungenParameter.class) : params.get(Gp.QualifizierteBeteiligungenStaat, 
					QualBeteiligungenParameter.class);
			if (qbParam == null) {
				return 0d;
			}
			int taxYear;
			Module kanton;
			// Module and year are read again because the rules come from the full rate data rather
			// than the NP constants.
			try {
				kanton = params.getModule();
				taxYear = params.getSteuerjahr();
			}
			catch (MissingDataException e) {
				CHAbzuege.this.addError(retval, 
						new MissingDataWarning(getClass().getName() + ".calcQualBeteiligunsAbzug", 
							"std.parameter.missing",		
							CHAbzuege.this.getLocale(), e.getParameter().toString()));
				return 0d;
			}
			ITaxRates rates = CHAbzuege.this.getTaxDataProvider().getTaxData(taxYear);
			if (rates == null) {
				CHAbzuege.this.addError(retval,  
					new MissingDataWarning(getClass().getName()+".calcQualBeteiligunsAbzug", 
						"std.taxrates.missing.year",getLocale(),taxYear));
				return 0d;	
			}
			IDividendenprivileg regeln = getConstNp().isBund() ? 
					rates.getFederalConstants().getBeteiligungsRegeln() : 
				rates.getModuleData(kanton).getBeteiligungsRegeln();
			if (regeln == null) {
				return 0d;
			}
			// Only income rules without the partial-rate procedure are handled here; in every
			// other case the deduction is 0.
			if (!regeln.isUnterstuetztEinkommen() || regeln.isTeilSatzVerfahren()) {
				return 0d;
			}	
			double total = 0d;
			for (IQualBeteiligung bet : qbParam.getValue()) {
				// Each participation with positive income that qualifies under the rules deducts
				// the share not covered by the reduced rate. For example, income 10000 with a
				// reduced rate of 0.6 gives satz 0.4 and a deduction of 4000. Private and business
				// holdings get separate part ids.
				if (bet.getEinkommenBetrag() > 0 && BeteiligungUtils.isQualifiziertEinkommen(bet, regeln)) {
					double basis = bet.getEinkommenBetrag();
					double satz = 1d - BeteiligungUtils.getReduzierteSatzEinkommen(bet, regeln,kanton,taxYear);
					double betrag = roundBetrag(basis * satz);
					if (betrag > 0d) {
						Cpid cpid = bet.getBeteiligungsTyp() == BeteiligungsTyp.Beteiligung_im_Privatvermoegen ?
							Cpid.QualBeteiligungsAbzugPrivat : Cpid.QualBeteiligungsAbzugGeschaeft;
						getResult(retval).addTeil(new AbzugKalkulationTeil(cpid, basis, satz, 0,0,0,betrag));
						total += betrag;							
					}
				}
			}
			// Only a positive total is cached; the total is returned even when it is 0.
			if (total > 0) {
				Gp gp = getConstNp().isBund() ? 
					Gp.QualBeteiligungsAbzugBund : Gp.QualBeteiligungsAbzugStaat;
				params.add(new AmountParameter(gp, total));
			}
			return total;
		}
		
		protected double getZvaBetrag(double basis, double mindest,
			double maximal, double satz, boolean isMitarbeit) {
			// With a percentage, that percent of the basis is clamped to [mindest, maximal];
			// without one, the basis itself is clamped. Mindest wins when it exceeds maximal. The
			// result is then capped at the basis: basis 50000 at 25 percent with limits 500 and
			// 8100 gives 8100, while basis 300 gives 500 capped to 300.
			double betrag = 
				satz > 0 ? Math.max(mindest, Math.min(maximal, (basis * satz)/100d)): 
					Math.max(mindest, Math.min(maximal, basis));
			betrag = roundBetrag(Math.min(basis, betrag));
			return betrag;
		}
		
		protected boolean getZvaIsMitarbeit(IParameters params, MethodResult<IAbzugKalkulation> retval) {
			boolean isMitarbeit = false;
			BooleanParameter maParam = params.get(Gp.ZweitverdienerAbzugIsMitarbeit,
				BooleanParameter.class);
			// A missing flag defaults to false and is stored with a warning.
			if (maParam == null) {
				maParam = new BooleanParameter(Gp.ZweitverdienerAbzugIsMitarbeit,
					isMitarbeit);
				CHAbzuege.this.addWarning(retval,
						new MissingDataWarning(getClass().getName() + ".getZvaIsMitarbeit",
							"deduction.calc.param.defaulted", CHAbzuege.this.getLocale(),
							maParam.getId(), maParam.getValue()));
				params.add(maParam);
			}
			isMitarbeit = maParam.getValue();
			return isMitarbeit;
		}
		
		protected double getZvaEinkommen(IParameters params, MethodResult<IAbzugKalkulation> retval, 
			boolean isMitarbeit) {
			double zvaEinkP1 = getZvaEinkommenP1(params, retval);
			double zvaEinkP2 = getZvaEinkommenP2(params, retval);
			// Default rule: the lower of the two persons' incomes after professional expenses;
			// this can be negative, which calcZweitverdienerAbzug treats as no deduction.
			return Math.min(zvaEinkP1, zvaEinkP2);
		}
		
		protected double getZvaEinkommenP1(IParameters params, MethodResult<IAbzugKalkulation> retval) {
			// Sums employed and self-employed income of person 1, with missing amounts defaulted
			// to 0 and stored. Professional expenses are then subtracted, and these are computed
			// from employed income only.
			double einkP1 = 
				getAmount(params,retval.getWarnings(),Gp.EinkommenHaupterwerbUnselbstP1, 0d) +
				getAmount(params,retval.getWarnings(),Gp.EinkommenNebenerwerbUnselbstP1, 0d) +
				getAmount(params,retval.getWarnings(),Gp.EinkommenHaupterwerbSelbstP1, 0d) +
				getAmount(params,retval.getWarnings(),Gp.EinkommenNebenerwerbSelbstP1, 0d);
			double baP1 = getBerufsauslagenP1(params);
			return einkP1 - baP1;	
		}
		
		protected double getZvaEinkommenP2(IParameters params, MethodResult<IAbzugKalkulation> retval) {
			double einkP2 = 
				getAmount(params,retval.getWarnings(),Gp.EinkommenHaupterwerbUnselbstP2, 0d) +
				getAmount(params,retval.getWarnings(),Gp.EinkommenNebenerwerbUnselbstP2, 0d) +
				getAmount(params,retval.getWarnings(),Gp.EinkommenHaupterwerbSelbstP2, 0d) +
				getAmount(params,retval.getWarnings(),Gp.EinkommenNebenerwerbSelbstP2, 0d); 
			double baP2 = getBerufsauslagenP2(params);
			return einkP2 - baP2;	
		}
		
		protected double getReinEinkommen(IParameters params, 
			MethodResult<IAbzugKalkulation> retval) {
			// Subtracts the professional, insurance and second-earner deductions from total
			// income, floored at 0. Each comes from the params cache or is computed now, so
			// calling this writes positive amounts into params.
			double nettoEink = getNettoEinkommen(params, retval);
			double abzuege = getBerufsauslagenP1(params) +
			getBerufsauslagenP2(params) + getVersicherungsAbzug(params) +
			getZweitverdienerAbzug(params);
			return Math.max(0d, nettoEink - abzuege);
		}

		protected double getNettoEinkommen(IParameters params, 
			MethodResult<IAbzugKalkulation> retval) {
			
			double eink = 
				getAmount(params,retval.getWarnings(),Gp.EinkommenHaupterwerbUnselbstP1, 0d) +
				getAmount(params,retval.getWarnings(),Gp.EinkommenNebenerwerbUnselbstP1, 0d) +
				getAmount(params,retval.getWarnings(),Gp.EinkommenHaupterwerbSelbstP1, 0d) +
				getAmount(params,retval.getWarnings(),Gp.EinkommenNebenerwerbSelbstP1, 0d) +
				getAmount(params,retval.getWarnings(),Gp.EinkommenHaupterwerbUnselbstP2, 0d) +
				getAmount(params,retval.getWarnings(),Gp.EinkommenNebenerwerbUnselbstP2, 0d) +		
				getAmount(params,retval.getWarnings(),Gp.EinkommenHaupterwerbSelbstP2, 0d) + 
				getAmount(params,retval.getWarnings(),Gp.EinkommenNebenerwerbSelbstP2, 0d);
			return eink;
		}
		
		protected int getAnzahlKinder(IParameters params, MethodResult<IAbzugKalkulation> retval) {
			try {
				// A new NPSteuerrechner is built per call; a TaxCalculationException is swallowed
				// and the count falls back to 0 without a warning.
				NPSteuerrechner calc =
						new NPSteuerrechner(CHAbzuege.this.getTaxDataProvider(),getLocale());		
				return calc.getAnzahlKinder(params, retval.getWarnings());
			}
			catch (TaxCalculationException e) {}
			return 0;
		}

		
		protected double getBerufsauslagenP1(IParameters params) {
			// All seven getters share this pattern: the level-specific id selects the cached
			// amount, otherwise the calc method runs against a throwaway result, which caches
			// positive amounts and drops the parts and warnings. A cached value is returned even
			// if the income parameters changed after it was stored.
			Gp gp = getConstNp().isBund() ?  Gp.BerufsauslagenP1Bund : 
				Gp.BerufsauslagenP1Staat;
			AmountParameter res = params.get(gp, AmountParameter.class);
			if (res != null) {
				return res.getValue();				
			}
			MethodResult<IAbzugKalkulation> tmp = new MethodResult<IAbzugKalkulation>();
			tmp.setResult(new AbzugKalkulation());
			return calcBerufsauslagenP1(params, tmp);
		}
		
		protected double getBerufsauslagenP2(IParameters params) {
			Gp gp = getConstNp().isBund() ?  Gp.BerufsauslagenP2Bund : 
				Gp.BerufsauslagenP2Staat;
			AmountParameter res = params.get(gp, AmountParameter.class);
			if (res != null) {
				return res.getValue();				
			}
			MethodResult<IAbzugKalkulation> tmp = new MethodResult<IAbzugKalkulation>();
			tmp.setResult(new AbzugKalkulation());
			return calcBerufsauslagenP2(params, tmp);
		}
		
		protected double getVersicherungsAbzug(IParameters params) {
			Gp gp = getConstNp().isBund() ?  Gp.VersicherungsAbzugBund : 
				Gp.VersicherungsAbzugStaat;
			AmountParameter res = params.get(gp, AmountParameter.class);
			if (res != null) {
				return res.getValue();				
			}
			MethodResult<IAbzugKalkulation> tmp = new MethodResult<IAbzugKalkulation>();
			tmp.setResult(new AbzugKalkulation());
			return calcVersicherungsAbzug(params, tmp);
		}	
		
		protected double getZweitverdienerAbzug(IParameters params) {
			// Called from getReinEinkommen and calcAbzuegeTotal; computing it may in turn compute
			// the professional expenses.
			Gp gp = getConstNp().isBund() ?  Gp.ZweitverdienerAbzugBund : 
				Gp.ZweitverdienerAbzugStaat;
			AmountParameter res = params.get(gp, AmountParameter.class);
			if (res != null) {
				return res.getValue();				
			}
			MethodResult<IAbzugKalkulation> tmp = new MethodResult<IAbzugKalkulation>();
			tmp.setResult(new AbzugKalkulation());
			return calcZweitverdienerAbzug(params, tmp);
		}
		
		
		protected double getPersoenlicherAbzug(IParameters params) {
			Gp gp = getConstNp().isBund() ?  Gp.PersoenlicherAbzugBund : 
				Gp.PersoenlicherAbzugStaat;
			AmountParameter res = params.get(gp, AmountParameter.class);
			if (res != null) {
				return res.getValue();				
			}
			MethodResult<IAbzugKalkulation> tmp = new MethodResult<IAbzugKalkulation>();
			tmp.setResult(new AbzugKalkulation());
			return calcPersoenlicherAbzug(params, tmp);
		}
		
		protected double getKinderAbzug(IParameters params) {
			Gp gp = getConstNp().isBund() ?  Gp.KinderAbzugBund : 
				Gp.KinderAbzugStaat;
			AmountParameter res = params.get(gp, AmountParameter.class);
			if (res != null) {
				return res.getValue();				
			}
			MethodResult<IAbzugKalkulation> tmp = new MethodResult<IAbzugKalkulation>();
			tmp.setResult(new AbzugKalkulation());
			return calcKinderAbzug(params, tmp);
		}
			
		protected double getQualBeteiligungsAbzug(IParameters params) {
			// A zero total is never cached, so every call repeats the rate lookup.
			Gp gp = getConstNp().isBund() ?  Gp.QualBeteiligungsAbzugBund : 
				Gp.QualBeteiligungsAbzugStaat;
			AmountParameter res = params.get(gp, AmountParameter.class);
			if (res != null) {
				return res.getValue();				
			}
			MethodResult<IAbzugKalkulation> tmp = new MethodResult<IAbzugKalkulation>();
			tmp.setResult(new AbzugKalkulation());
			return calcQualBeteiligunsAbzug(params, tmp);
		}
		
		double calcVersicherungsAbzug(IParameters params, MethodResult<IAbzugKalkulation> retval) {
			// Defaults are the pillar flag true, married from the Zivilstand and children from
			// NPSteuerrechner. Each is warned about and stored under insurance-specific ids,
			// independent of the personal-deduction flags.
			boolean isSauele23 = true;
			boolean isVerheiratet = false;
			int anzahlKinder = 0;
			BooleanParameter s23Param = params.get(Gp.VersicherungsAbzugIsSauele23, 
					BooleanParameter.class);			
			if (s23Param == null) {
				s23Param = new BooleanParameter(Gp.VersicherungsAbzugIsSauele23, isSauele23);
				CHAbzuege.this.addWarning(retval, 
						new MissingDataWarning(getClass().getName() + ".calcVersicherungsAbzug", 
							"deduction.calc.param.defaulted",		
							CHAbzuege.this.getLocale(), s23Param.getId(), s23Param.getValue()));
				params.add(s23Param);
			}			
			isSauele23 = s23Param.getValue();

			BooleanParameter vhParam = params.get(Gp.VersicherungsAbzugIsVerheiratet, 
					BooleanParameter.class);
			if (vhParam == null) {
				Zivilstand zivilstand = getZivilstand(params, retval.getWarnings());
				vhParam = new BooleanParameter(Gp.VersicherungsAbzugIsVerheiratet,
					Zivilstand.hasPartner(zivilstand));
				CHAbzuege.this.addWarning(retval, 
					new MissingDataWarning(getClass().getName() + 
						".calcVersicherungsAbzug", 
							"deduction.calc.param.defaulted",		
							CHAbzuege.this.getLocale(), vhParam.getId(), vhParam.getValue()));
				params.add(vhParam);
			}	
			isVerheiratet = vhParam.getValue();

			IntegerParameter akParam = params.get(Gp.VersicherungsAbzugAnzahlKinder, 
					IntegerParameter.class);
			if (akParam == null) {
				int akValue = getAnzahlKinder(params, retval);
				akParam = new IntegerParameter(Gp.VersicherungsAbzugAnzahlKinder, akValue);
				CHAbzuege.this.addWarning(retval, 
						new MissingDataWarning(getClass().getName() + ".calcVersicherungsAbzug", 
							"deduction.calc.param.defaulted",		
							CHAbzuege.this.getLocale(), akParam.getId(), akParam.getValue()));
				params.add(akParam);
			}			
			anzahlKinder = akParam.getValue();
			
			double vaMain = 0d;
			// One of four flat amounts, chosen by the married and Sauele23 flags.
			if (isVerheiratet) {
				vaMain = isSauele23 ? getConstNp().get_VP_Abzug_VP_Mit_Beitrag_Married(): 
					getConstNp().get_VP_Abzug_VP_Ohne_Beitrag_Married();				
			}
			else {
				vaMain = isSauele23 ? getConstNp().get_VP_Abzug_VP_Mit_Beitrag_Single(): 
					getConstNp().get_VP_Abzug_VP_Ohne_Beitrag_Single();
			}	
			double vaProKind = 0d;
			double vaKinder = 0d;
			// The per-child amount also depends on the Sauele23 flag; the count times that amount
			// is rounded.
			if (anzahlKinder > 0d) {
				vaProKind = getConstNp().get_VP_Abzug_Kinder(isSauele23);
				vaKinder = roundBetrag(anzahlKinder * vaProKind);			
			}
			double vaTotal = roundBetrag(vaMain + vaKinder);
			AmountParameter effParam = params.get(Gp.VersicherungsPraemienEffektiv,
				AmountParameter.class);
			// Missing effective premiums become -1, which can never exceed the flat total.
			double vaEffektiv = effParam != null ? 
				roundBetrag(effParam.getValue()) : -1d;
			// Effective premiums replace the flat total only when strictly higher, as one
			// effective part. For example, a flat 3500 plus 2 × 700 gives 4900; premiums of 5200
			// yield 5200, while premiums of 4000 leave 4900 with separate main and children parts.
			if (vaEffektiv > vaTotal) {
				getResult(retval).addTeil(new AbzugKalkulationTeil(Cpid.
					VersicherungsAbzug, true, vaEffektiv));
				vaTotal = vaEffektiv;
			}
			else {
				if (vaMain > 0d) {
					getResult(retval).addTeil(new AbzugKalkulationTeil(Cpid.
						VersicherungsAbzug, vaMain, 0d, 1d, 0d, 0d, vaMain));
				}
				if (vaKinder > 0d) {
					getResult(retval).addTeil(new AbzugKalkulationTeil(Cpid.
						VersicherungsAbzugKinder, vaProKind,0d, anzahlKinder, 0d, 0d, vaKinder));
				}				
			}
			if (vaTotal > 0d) {
				Gp vaGp = getConstNp().isBund() ? Gp.VersicherungsAbzugBund :
					Gp.VersicherungsAbzugStaat;
				params.add(new AmountParameter(vaGp, vaTotal));
				return vaTotal;
			}
			return 0d;	
		}
	
		double calcBerufsauslagenP1(IParameters params, MethodResult<IAbzugKalkulation> retval) {
			double baHauptP1 = 0d;
			double baWbP1 = 0d;
			// Only employed main income draws main-job expenses and the further-education amount;
			// self-employed income is not used here.
			double einkHauptP1 = getAmount(params,retval.getWarnings(),
				Gp.EinkommenHaupterwerbUnselbstP1, 0d);
			if (einkHauptP1 > 0d) {
				AmountParameter baHauptP1Effektiv = params.get(Gp.BerufsauslagenHaupterwerbP1Effektiv,
					AmountParameter.class);
				// An effective amount replaces the flat rate entirely and is recorded as
				// effective.
				if (baHauptP1Effektiv != null) {
					baHauptP1 = roundBetrag(baHauptP1Effektiv.getValue());	
					
					getResult(retval).addTeil(new AbzugKalkulationTeil(Cpid.BerufsauslagenHaupterwerbP1, 
						true, baHauptP1));
				}
				else {
					IBaPauschalHaupterwerb baPauschal = getConstNp().getPauschalHaupterwerb();				
					double basis = einkHauptP1;
					double mindest = baPauschal.getMinThreshold();
					double maximal = baPauschal.getMaxValue();
					double satz = baPauschal.getPercent();									
					// Flat rate is a percent of income clamped to [min threshold, max value], then
					// capped at the income. For example, 80000 at 3 percent with limits 2000 and
					// 4000 gives 2400, while 1500 gives 2000 capped to 1500.
					baHauptP1 = Math.max(mindest, Math.min(maximal, (basis * satz)/100d));
					baHauptP1 = roundBetrag(Math.min(einkHauptP1, baHauptP1));		
					if (baHauptP1 > 0d) {
						getResult(retval).addTeil(new AbzugKalkulationTeil(Cpid.
								BerufsauslagenHaupterwerbP1, basis, satz, 0d, mindest, maximal, baHauptP1));					
					}				
				}
				AmountParameter baWbP1Effektiv = params.get(Gp.BerufsauslagenWeiterbildungskostenP1Effektiv,
						AmountParameter.class);
				// The further-education amount is either effective or the constants' flat amount,
				// added only when main employed income exists.
				if (baWbP1Effektiv != null) {
					baWbP1 = roundBetrag(baWbP1Effektiv.getValue());	
					
					getResult(retval).addTeil(new AbzugKalkulationTeil(Cpid.BerufsauslagenWeiterbildungskostenP1, 
						true, baWbP1));
				}
				else {
					baWbP1 = roundBetrag(getConstNp().get_BA_Pauschal_Weitebildungskosten());
					if (baWbP1 > 0d) {
						getResult(retval).addTeil(new AbzugKalkulationTeil(Cpid.
							BerufsauslagenWeiterbildungskostenP1,baWbP1,0d,1d, baWbP1, baWbP1, baWbP1));		
					}
				}			
			}

			double baNebenP1 = 0d;
			double einkNebenP1 = getAmount(params,retval.getWarnings(),
				Gp.EinkommenNebenerwerbUnselbstP1, 0d);
			// Side-job income uses its own flat-rate constants with the same clamp and cap.
			if (einkNebenP1 > 0d) {
				AmountParameter baNebenP1Effektiv = params.get(Gp.BerufsauslagenNebenerwerbP1Effektiv,
					AmountParameter.class);
				if (baNebenP1Effektiv != null) {
					baNebenP1 = roundBetrag(baNebenP1Effektiv.getValue());	
					
					getResult(retval).addTeil(new AbzugKalkulationTeil(Cpid.BerufsauslagenNebenerwerbP1, 
						true, baNebenP1));
				}
				else {
					IBaPauschalNebenerwerb baPauschal = getConstNp().getPauschalNebenerwerb();				
					double basis = einkNebenP1;
					double mindest = baPauschal.getMinThreshold();
					double maximal = baPauschal.getMaxValue();
					double satz = baPauschal.getPercent();									
					baNebenP1 = Math.max(mindest, Math.min(maximal, (basis * satz)/100d));
					baNebenP1 = roundBetrag(Math.min(einkNebenP1, baNebenP1));		
					if (baNebenP1 > 0d) {
						getResult(retval).addTeil(new AbzugKalkulationTeil(Cpid.
								BerufsauslagenNebenerwerbP1, basis, satz, 0d, mindest,
								maximal, baNebenP1));					
					}				
				}								
			}

			// The sum of the three parts is cached under the level's P1 id when positive, so
			// getBerufsauslagenP1 and the second-earner income can reuse it.
			double baP1Total = baHauptP1 + baNebenP1 + baWbP1;
			if (baP1Total > 0d) {
				Gp baGp = getConstNp().isBund() ? Gp.BerufsauslagenP1Bund :
					Gp.BerufsauslagenP1Staat;
				params.add(new AmountParameter(baGp, baP1Total));
				return baP1Total;
			}
			return 0d;	
		}

		double calcBerufsauslagenP2(IParameters params, MethodResult<IAbzugKalkulation> retval) {
			double baHauptP2 = 0d;
			double baWbP2 = 0d;
			// Mirrors the person 1 calculation using the P2 parameter ids.
			double einkHauptP2 = getAmount(params,retval.getWarnings(),
				Gp.EinkommenHaupterwerbUnselbstP2, 0d);
			if (einkHauptP2 > 0d) {
				AmountParameter baHauptP2Effektiv = params.get(Gp.BerufsauslagenHaupterwerbP2Effektiv,
					AmountParameter.class);
				if (baHauptP2Effektiv != null) {
					baHauptP2 = roundBetrag(baHauptP2Effektiv.getValue());	
					
					getResult(retval).addTeil(new AbzugKalkulationTeil(Cpid.BerufsauslagenHaupterwerbP2, 
						true, baHauptP2));
				}
				else {
					IBaPauschalHaupterwerb baPauschal = getConstNp().getPauschalHaupterwerb();				
					double basis = einkHauptP2;
					double mindest = baPauschal.getMinThreshold();
					double maximal = baPauschal.getMaxValue();
					double satz = baPauschal.getPercent();									
					baHauptP2 = Math.max(mindest, Math.min(maximal, (basis * satz)/100d));
					baHauptP2 = roundBetrag(Math.min(einkHauptP2, baHauptP2));		
					if (baHauptP2 > 0d) {
						getResult(retval).addTeil(new AbzugKalkulationTeil(Cpid.
								BerufsauslagenHaupterwerbP2, basis, satz, 0d, mindest, maximal, baHauptP2));					
					}				
				}
				
				AmountParameter baWbP2Effektiv = params.get(Gp.BerufsauslagenWeiterbildungskostenP2Effektiv,
					AmountParameter.class);
				if (baWbP2Effektiv != null) {
					baWbP2 = roundBetrag(baWbP2Effektiv.getValue());	
					
					getResult(retval).addTeil(new AbzugKalkulationTeil(Cpid.BerufsauslagenWeiterbildungskostenP2, 
						true, baWbP2));
				}
				else {
					baWbP2 = roundBetrag(getConstNp().get_BA_Pauschal_Weitebildungskosten());
					if (baWbP2 > 0d) {
						getResult(retval).addTeil(new AbzugKalkulationTeil(Cpid.
								BerufsauslagenWeiterbildungskostenP2,baWbP2,0d,1d, baWbP2, baWbP2, baWbP2));		
					}
				}			
			}
			
			double baNebenP2 = 0d;
			double einkNebenP2 = getAmount(params,retval.getWarnings(),
				Gp.EinkommenNebenerwerbUnselbstP2, 0d);
			if (einkNebenP2 > 0d) {
				AmountParameter baNebenP2Effektiv = params.get(Gp.BerufsauslagenNebenerwerbP2Effektiv,
					AmountParameter.class);
				if (baNebenP2Effektiv != null) {
					baNebenP2 = roundBetrag(baNebenP2Effektiv.getValue());	
					
					getResult(retval).addTeil(new AbzugKalkulationTeil(Cpid.BerufsauslagenNebenerwerbP2, 
						true, baNebenP2));
				}
				else {
					IBaPauschalNebenerwerb baPauschal = getConstNp().getPauschalNebenerwerb();				
					double basis = einkNebenP2;
					double mindest = baPauschal.getMinThreshold();
					double maximal = baPauschal.getMaxValue();
					double satz = baPauschal.getPercent();									
					// The side-job flat rate is rounded both before and after the cap at the
					// income.
					baNebenP2 = roundBetrag(Math.max(mindest, Math.min(maximal, (basis * satz)/100d)));
					baNebenP2 = roundBetrag(Math.min(einkNebenP2, baNebenP2));		
					if (baNebenP2 > 0d) {
						getResult(retval).addTeil(new AbzugKalkulationTeil(Cpid.
							BerufsauslagenNebenerwerbP2, basis, satz, 0d, mindest,
							maximal, baNebenP2));					
					}				
				}				
			}

			double baP2Total = baHauptP2 + baNebenP2 + baWbP2;
			if (baP2Total > 0d) {
				Gp baGp = getConstNp().isBund() ? Gp.BerufsauslagenP2Bund :
					Gp.BerufsauslagenP2Staat;
				params.add(new AmountParameter(baGp, baP2Total));
				return baP2Total;
			}
			return 0d;	
		}
		
		protected double roundBetrag(double amount) {
			// Scale 0 is passed to Round.roundToScale for every amount this class records or
			// stores.
			return Round.roundToScale(amount,0);
		}
					
		protected double getPercent(double basis, double satz, double mindest, double maximal) {
			// A bound of 0 or less is ignored, and mindest is applied last so it wins over
			// maximal; e.g. basis 10000 at 20 percent with limits 4300 and 10000 gives 2000,
			// raised to 4300.
			double retval = (basis * satz)/100d;
			if (maximal > 0) {
				retval = Math.min(maximal, retval); 
			}
			if (mindest > 0) {
				retval = Math.max(mindest, retval); 
			}
			return retval;
		}	
	}
}
