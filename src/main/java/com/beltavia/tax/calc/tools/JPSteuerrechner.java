/*
 * Wraps the tax calculators from the jp package behind one class that caches their results in the
 * caller's IParameters. Each amount getter first looks up its Gp key in params. Only when the key
 * is absent does it run the matching calculator, add that calculator's warnings to the caller's
 * collection, and throw TaxCalculationException with a localized message on failure. It then reads
 * the amount back from params, so the calculator call must have stored it there. Static helpers
 * round a finished calculation so that the rounded parts still add up to the rounded total,
 * rebuilding each part through type-specific factories. Other helpers sum part amounts, find tax
 * rate data for a year, and total or weight values across a Gemeinde split.
 */
package com.beltavia.tax.calc.tools;

import com.beltavia.tax.calc.resources.ResourceMap;
import com.beltavia.tax.calc.tax.jp.CHDirekteBundessteuerJP;
import com.beltavia.tax.calc.tax.jp.CHGemeindeSteuerJP;
import com.beltavia.tax.calc.tax.jp.CHKirchensteuerJP;
import com.beltavia.tax.calc.tax.jp.CHStaatssteuerJP;
import com.beltavia.tax.calc.tax.jp.CHTotalSteuerJP;
import com.beltavia.tax.calc.tax.jp.CHZusatzsteuerJP;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.GemeindeSteuerKalkulation;
import com.beltavia.tax.components.impl.GemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.impl.KirchensteuerKalkulation;
import com.beltavia.tax.components.impl.KirchensteuerKalkulationTeil;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.Parameters;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.GGp;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.IGenericSteuerKalkulation;
import com.beltavia.tax.components.interfaces.IJPGemeindeSplit;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulation;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import com.beltavia.tax.components.parameters.AmountGParameter;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.JPGemeindeSplitParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.ITaxRates;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class JPSteuerrechner {
	
	private final ITaxDataProvider m_taxDataProvider;
	private final Locale m_locale;
	/**
	 * Message bundle named "warnings" for the given locale; getString uses it only to build the
	 * text of thrown exceptions.
	 */
	private final ResourceMap m_resources;
	
	public JPSteuerrechner(ITaxDataProvider taxDataProvider, Locale locale) {
		m_taxDataProvider = taxDataProvider;
		m_locale = locale;
		m_resources = new ResourceMap(null, "warnings", m_locale);
	}

	public ITaxDataProvider getTaxDataProvider() {
		return m_taxDataProvider;
	}

	private Locale getLocale() {
		return m_locale;
	}
	
	private String getString(String key, Object... params) {
		return m_resources.getString(key, params);
	}
	
	/**
	 * Returns the cached Gp.TotalSteuerBetrag if present, otherwise runs CHTotalSteuerJP. The
	 * returned calculation object is used only for its warnings and success flag, because the
	 * value is reread from params. The warnings argument may be null, in which case the
	 * calculator's warnings are dropped.
	 */
	public double getTotalSteuerBetrag(IParameters params,
			WarningsCollection warnings) throws TaxCalculationException {
		AmountParameter ttap = params.get(Gp.TotalSteuerBetrag,
				AmountParameter.class);
		if (ttap == null) {
			CHTotalSteuerJP calc = new CHTotalSteuerJP(getTaxDataProvider(), getLocale());
			IMethodResult<ISteuerKalkulation> res = calc
					.totalSteuerBetrag(params);
			if (warnings != null) {
				warnings.add(res.getWarnings());
			}
			if (!res.isSucceeded()) {
				throw new TaxCalculationException(getString("error.calculating.total.tax.amount"));
			}
			ttap = params.get(Gp.TotalSteuerBetrag, AmountParameter.class);
		}
		return ttap.getValue();
	}

	/**
	 * Adds up the base amounts of all parts; an empty list gives 0, and a null list throws
	 * NullPointerException from the for-each loop.
	 */
	public double getTotalBasisBetrag(List<? extends ISteuerKalkulationTeil> list) {
		double retval = 0;
		for (ISteuerKalkulationTeil teil : list) {
			retval += teil.getBasisBetrag();
		}
		return retval;
	}

	/**
	 * Same summation as getTotalBasisBetrag but over each part's tax amount, e.g. parts of 100.0
	 * and 250.5 give 350.5.
	 */
	public double getTotalSteuerBetrag(List<? extends ISteuerKalkulationTeil> list) {
		double retval = 0;
		for (ISteuerKalkulationTeil teil : list) {
			retval += teil.getSteuerBetrag();
		}
		return retval;
	}
	
	/**
	 * Unlike the other getters, the calculator is built before the cache check, so it is
	 * constructed even when a cached value is returned unused.
	 */
	public double einfacheGewinnsteuerStaat(IParameters params,
			WarningsCollection warnings) throws TaxCalculationException {
		AmountParameter gwssp = params.get(
				Gp.EinfacheGewinnsteuerStaat, AmountParameter.class);
		CHStaatssteuerJP calc = new CHStaatssteuerJP(getTaxDataProvider(), getLocale());
		if (gwssp == null) {
			IMethodResult<ISteuerKalkulation> res = calc
					.einfacheGewinnsteuerStaat(params);
			if (warnings != null) {
				warnings.add(res.getWarnings());
			}
			if (!res.isSucceeded()) {
				throw new TaxCalculationException(getString("error.calculating.gewinnsteuer.staat"));
			}
			gwssp = params.get(Gp.EinfacheGewinnsteuerStaat, AmountParameter.class);
		}
		return gwssp.getValue();
	}
	
	/**
	 * Convenience overload that uses the cached value when present and applies the minimum capital
	 * tax rule as the calculator normally does.
	 */
	public double einfacheKapitalSteuerStaat(IParameters params,
			WarningsCollection warnings) throws TaxCalculationException {
		return einfacheKapitalSteuerStaat(params, warnings, false, false);
	}
	
	/**
	 * With calcAlways true the calculator runs even when Gp.EinfacheKapitalsteuerStaat is already
	 * cached, and the value is then read fresh from params. This lets a caller recompute after
	 * changing inputs; ignoreMinKapitalsteuer is passed straight to the calculator.
	 */
	public double einfacheKapitalSteuerStaat(final IParameters params, final WarningsCollection warnings,
			final boolean calcAlways, final boolean ignoreMinKapitalsteuer) throws TaxCalculationException {
		final AmountParameter ekssp = params.get(Gp.EinfacheKapitalsteuerStaat, AmountParameter.class);
		final CHStaatssteuerJP calc = new CHStaatssteuerJP(getTaxDataProvider(), getLocale());
		if (ekssp == null || calcAlways) {
			final IMethodResult<ISteuerKalkulation> res = calc.einfacheKapitalsteuerStaat(params, ignoreMinKapitalsteuer);
			if (warnings != null) {
				warnings.add(res.getWarnings());
			}
			if (!res.isSucceeded()) {
				throw new TaxCalculationException(getString("error.calculating.kapitalsteuer.staat"));
			}
			// Reads params again instead of using ekssp, which still holds the value seen before
			// the recalculation, or null.
			return params.get(Gp.EinfacheKapitalsteuerStaat, AmountParameter.class).getValue();
		}
		return ekssp.getValue();
	}
	
	/**
	 * Cached lookup of Gp.EinfacheStaatssteuer, falling back to
	 * CHStaatssteuerJP.totalEinfacheSteuerStaat.
	 */
	public double totalEinfacheSteuerStaat(IParameters params, WarningsCollection warnings) throws TaxCalculationException {
		AmountParameter essp = params.get(Gp.EinfacheStaatssteuer, AmountParameter.class);
		if (essp == null) {
			CHStaatssteuerJP calc = new CHStaatssteuerJP(getTaxDataProvider(), getLocale());
			IMethodResult<ISteuerKalkulation> res = calc.totalEinfacheSteuerStaat(params);
			if (warnings != null) {
				warnings.add(res.getWarnings());
			}
			if (!res.isSucceeded()) {
				throw new TaxCalculationException(getString("error.calculating.einfache.steuer.staat"));
			}
			essp = params.get(Gp.EinfacheStaatssteuer, AmountParameter.class);
		}
		return essp.getValue();
	}
	
	/**
	 * Cached lookup of Gp.Staatssteuer, computed by CHStaatssteuerJP.staatsSteuer when absent.
	 */
	public double getStaatsSteuer(IParameters params, WarningsCollection warnings) throws TaxCalculationException {
		AmountParameter essp = params.get(Gp.Staatssteuer, AmountParameter.class);
		if (essp == null) {
			final CHStaatssteuerJP calc = new CHStaatssteuerJP(getTaxDataProvider(), getLocale());
			final IMethodResult<ISteuerKalkulation> res = calc.staatsSteuer(params);
			if (warnings != null) {
				warnings.add(res.getWarnings());
			}
			if (!res.isSucceeded()) {
				throw new TaxCalculationException(getString("jp.error.calculating.steuer.staat"));
			}
			essp = params.get(Gp.Staatssteuer, AmountParameter.class);
		}
		return essp.getValue();
	}
	
	/**
	 * Cached lookup of Gp.Gemeindesteuer, computed by CHGemeindeSteuerJP.gemeindeSteuer when
	 * absent.
	 */
	public double gemeindeSteuer(IParameters params, WarningsCollection warnings) throws TaxCalculationException {
		AmountParameter gemStParam = params.get(Gp.Gemeindesteuer, AmountParameter.class);
		if (gemStParam == null) {
			final CHGemeindeSteuerJP calc = new CHGemeindeSteuerJP(getTaxDataProvider(), getLocale());
			IMethodResult<IGemeindesteuerKalkulation> res = calc.gemeindeSteuer(params);
			if (warnings != null) {
				warnings.add(res.getWarnings());
			}
			if (!res.isSucceeded()) {
				throw new TaxCalculationException(getString("jp.error.calculating.steuer.gemeinde"));
			}
			gemStParam = params.get(Gp.Gemeindesteuer, AmountParameter.class);
		}
		return gemStParam.getValue();
	}

	/**
	 * Runs the full staatsSteuer calculation but reads Gp.GewinnsteuerGemeinde's state
	 * counterpart, Gp.GewinnsteuerStaat, so it depends on that run also storing the profit-tax
	 * share in params.
	 */
	public double gewinnsteuerStaat(IParameters params,
			WarningsCollection warnings) throws TaxCalculationException {
		AmountParameter gwssp = params.get(
				Gp.GewinnsteuerStaat, AmountParameter.class);
		if (gwssp == null) {
			final CHStaatssteuerJP calc = new CHStaatssteuerJP(getTaxDataProvider(), getLocale());
			final IMethodResult<ISteuerKalkulation> res = calc.staatsSteuer(params);
			if (warnings != null) {
				warnings.add(res.getWarnings());
			}
			if (!res.isSucceeded()) {
				throw new TaxCalculationException(getString("error.calculating.gewinnsteuer.staat"));
			}
			gwssp = params.get(Gp.GewinnsteuerStaat, AmountParameter.class);
		}
		return gwssp.getValue();
	}

	/**
	 * Runs the whole Gemeinde calculation and then reads only the profit-tax key, so that
	 * calculation must store Gp.GewinnsteuerGemeinde as a side result.
	 */
	public double gewinnsteuerGemeinde(IParameters params,
			WarningsCollection warnings) throws TaxCalculationException {
		AmountParameter gwsgp = params.get(
				Gp.GewinnsteuerGemeinde, AmountParameter.class);
		if (gwsgp == null) {
			final CHGemeindeSteuerJP calc = new CHGemeindeSteuerJP(getTaxDataProvider(), getLocale());
			IMethodResult<IGemeindesteuerKalkulation> res = calc
					.gemeindeSteuer(params);
			if (warnings != null) {
				warnings.add(res.getWarnings());
			}
			if (!res.isSucceeded()) {
				throw new TaxCalculationException(getString("error.calculating.gemeindesteuern"));
			}
			gwsgp = params.get(Gp.GewinnsteuerGemeinde, AmountParameter.class);
		}
		return gwsgp.getValue();
	}

	/**
	 * Cached lookup of Gp.GewinnsteuerBund, computed by CHDirekteBundessteuerJP.gewinnSteuer when
	 * absent.
	 */
	public double gewinnsteuerBund(IParameters params,
			WarningsCollection warnings) throws TaxCalculationException {
		AmountParameter gwsbp = params.get(
				Gp.GewinnsteuerBund, AmountParameter.class);
		if (gwsbp == null) {
			CHDirekteBundessteuerJP calc = new CHDirekteBundessteuerJP(getTaxDataProvider(), getLocale());
			IMethodResult<ISteuerKalkulation> res = calc.gewinnSteuer(params);
			if (warnings != null) {
				warnings.add(res.getWarnings());
			}
			if (!res.isSucceeded()) {
				throw new TaxCalculationException(
						getString("error.calculating.gewinnsteuer.bund"));
			}
			gwsbp = params.get(Gp.GewinnsteuerBund, AmountParameter.class);
		}
		return gwsbp.getValue();
	}

	/**
	 * Like gewinnsteuerStaat, this triggers the full staatsSteuer run and then reads the
	 * capital-tax key Gp.KapitalsteuerStaat from params.
	 */
	public double kapitalsteuerStaat(IParameters params,
			WarningsCollection warnings) throws TaxCalculationException {
		AmountParameter kssp = params.get(
				Gp.KapitalsteuerStaat, AmountParameter.class);
		if (kssp == null) {
			final CHStaatssteuerJP calc = new CHStaatssteuerJP(getTaxDataProvider(), getLocale());
			IMethodResult<ISteuerKalkulation> res = calc.staatsSteuer(params);
			if (warnings != null) {
				warnings.add(res.getWarnings());
			}
			if (!res.isSucceeded()) {
				throw new TaxCalculationException(getString("error.calculating.kapitalsteuer.staat"));
			}
			kssp = params.get(Gp.KapitalsteuerStaat, AmountParameter.class);
		}
		return kssp.getValue();
	}

	/**
	 * Shares the gemeindeSteuer run with gewinnsteuerGemeinde. Whichever is called first stores
	 * both keys, provided the calculator writes both, so the second call is a cache hit.
	 */
	public double kapitalsteuerGemeinde(IParameters params,
			WarningsCollection warnings) throws TaxCalculationException {
		AmountParameter ksgp = params.get(
				Gp.KapitalsteuerGemeinde, AmountParameter.class);
		if (ksgp == null) {
			final CHGemeindeSteuerJP calc = new CHGemeindeSteuerJP(getTaxDataProvider(), getLocale());
			IMethodResult<IGemeindesteuerKalkulation> res = calc
					.gemeindeSteuer(params);
			if (warnings != null) {
				warnings.add(res.getWarnings());
			}
			if (!res.isSucceeded()) {
				throw new TaxCalculationException(getString("error.calculating.gemeindesteuern"));
			}
			ksgp = params.get(Gp.KapitalsteuerGemeinde, AmountParameter.class);
		}
		return ksgp.getValue();
	}

	/**
	 * Cached lookup of Gp.Kirchensteuer, computed by CHKirchensteuerJP.kirchensteuer when absent.
	 */
	public double kirchenSteuer(IParameters params, WarningsCollection warnings) throws TaxCalculationException {
		AmountParameter ksp = params.get(Gp.Kirchensteuer, AmountParameter.class);
		if (ksp == null) {
			CHKirchensteuerJP calc = new CHKirchensteuerJP(getTaxDataProvider(), getLocale());
			IMethodResult<IKirchensteuerKalkulation> res = calc.kirchensteuer(params);
			if (warnings != null) {
				warnings.add(res.getWarnings());
			}
			if (!res.isSucceeded()) {
				throw new TaxCalculationException(getString("error.calculating.kirchensteuer"));
			}
			ksp = params.get(Gp.Kirchensteuer, AmountParameter.class);
		}
		return ksp.getValue();
	}

	/**
	 * Cached lookup of Gp.Zusatzsteuern, computed by CHZusatzsteuerJP.zusatzSteuern when absent.
	 */
	public double zusatzSteuern(IParameters params, WarningsCollection warnings) throws TaxCalculationException {
		AmountParameter zsp = params.get(Gp.Zusatzsteuern, AmountParameter.class);
		if (zsp == null) {
			CHZusatzsteuerJP calc = new CHZusatzsteuerJP(getTaxDataProvider(), getLocale());
			IMethodResult<ISteuerKalkulation> res = calc.zusatzSteuern(params);
			if (warnings != null) {
				warnings.add(res.getWarnings());
			}
			if (!res.isSucceeded()) {
				throw new TaxCalculationException(getString("error.calculating.zusatzsteuern"));
			}
			zsp = params.get(Gp.Zusatzsteuern, AmountParameter.class);
		}
		return zsp.getValue();
	}
	
	/**
	 * Searches downward from steuerJahr for the first year the provider has data for, stopping at
	 * two years before the current calendar year. For a current year C and steuerJahr C+1 it tries
	 * C+1, C, C-1, C-2. The do-while always checks steuerJahr itself, so a request for C-5 is
	 * tried once and then fails because C-6 is below the limit.
	 */
	public ITaxRates getClosestTaxRates(int steuerJahr) throws TaxCalculationException {
		final int minYear = Calendar.getInstance().get(Calendar.YEAR)-2;
		int year = steuerJahr;
		do {
			if (getTaxDataProvider().haveTaxData(year)) {
				return getTaxDataProvider().getTaxData(year);
			}
		} while (--year >= minYear);
		throw new TaxCalculationException("Tax Rates for year " + steuerJahr + " not found");
	}
	
	/**
	 * Sums the gp value over every part of the Gemeinde split and throws MissingDataException when
	 * no split is set. A part without the value gets a 0.0 parameter added to its own parameters,
	 * so this call changes the split as a side effect and later lookups find an explicit zero.
	 */
	public double getGemeindeParameterTotal(GGp gp, IParameters params) throws MissingDataException {
		double sum = 0;
		JPGemeindeSplitParameter split =
			params.get(Gp.VGemeindeSplitJP, JPGemeindeSplitParameter.class);
		if (split == null) {
			throw new MissingDataException(Gp.VGemeindeSplitJP,
				getString("jp.error.missing.gemeinde.split"));
		}		
		for (IJPGemeindeSplit.IJPTeil teil : split.getValue().getTeilen()) {

			AmountGParameter teilParameter =
				teil.p().get(gp, AmountGParameter.class);
			if (teilParameter == null) {
				teilParameter = new AmountGParameter(gp, 0.0);
				teil.p().add(teilParameter);
			}

			sum += teilParameter.getValue();
		}
		return sum;
	}

	/**
	 * Returns 1.0 when params is null or holds no Gemeinde split; otherwise delegates to the split
	 * overload.
	 */
	public static double getSimpleGemeindeWeight(IParameters params) {
		if (params != null) {
			JPGemeindeSplitParameter splitParam =
				params.get(Gp.VGemeindeSplitJP, JPGemeindeSplitParameter.class);
			if (splitParam != null) {
				double gemeindeWeight = getSimpleGemeindeWeight(splitParam.getValue());
			
				return gemeindeWeight;
			}
		}
		return 1.0;
	}

	/**
	 * Gives a null, empty or single-entry split the full weight 1.0; a split of 4 Gemeinden gives
	 * 0.25 each.
	 */
	public static double getSimpleGemeindeWeight(IJPGemeindeSplit split) {
		if (split != null) {
			int gemeindeCount = split.size();
			if (gemeindeCount > 1) {
				// this is a very basic fallback: equal weight per gemeinde
				return 1.0 / gemeindeCount;
			}
		}
		return 1.0;
	}
	
	/**
	 * Delegates the count of tax-liable days to CHStaatssteuerJP; the MethodResult passed in
	 * collects anything the calculator reports and is discarded afterwards.
	 */
	public int getAnzahlSteuerpflichtTage(Parameters p) {
		final MethodResult<Double> tmp = new MethodResult<>();
		final CHStaatssteuerJP calc = new CHStaatssteuerJP(getTaxDataProvider(), getLocale());
		return calc.getAnzahlSteuerpflichTagen(tmp, p);
	}
	
	/**
	 * Rounds every part to a whole number and absorbs the rounding difference in the part with the
	 * largest absolute tax, so the parts add up to the rounded total. Example: parts 10.4, 20.4
	 * and 30.4 with total 61.2 give a total of 61. The other two parts round to 10 and 20, so the
	 * largest part becomes 61 - 30 = 31. Math.rint rounds halves to even, e.g. 2.5 becomes 2.
	 */
	public static <P extends ISteuerKalkulationTeil, T extends IGenericSteuerKalkulation<P>> IMethodResult<T> roundResultToInt(
			IMethodResult<T> unroundedResult) {
		IMethodResult<T> retval = newInstance(unroundedResult);
		retval.getWarnings().add(unroundedResult.getWarnings());
		IGenericSteuerKalkulation<P> calc = unroundedResult.getResult();
		double roundedTotal = Math.rint(calc.getTotalSteuerBetrag());
		List<P> calcParts = calc.getKalkulationsDetails();
		// A result with no parts returns an empty calculation that keeps only the copied warnings.
		if (calcParts.size() > 0) {
			P maxAmountPart = calcParts.get(0);
			int maxPart = 0;
			if (calcParts.size() > 1) {
				for (int i = 1; i < calcParts.size(); i++) {
					P nextPart = calcParts.get(i);
					// The strict comparison keeps the first of several parts with equal absolute
					// tax as the balancing part.
					if (Math.abs(maxAmountPart.getSteuerBetrag()) < Math.abs(nextPart.getSteuerBetrag())) {
						maxAmountPart = nextPart;
						maxPart = i;
					}
				}
			}
			double roundedSum = 0;
			for (int i = 0; i < calcParts.size(); i++) {
				if (i != maxPart) {
					P nextPart = calcParts.get(i);
					roundedSum += Math.rint(nextPart.getSteuerBetrag());
				}
			}
			double roundedMaxAmount = roundedTotal - roundedSum;
			for (int i = 0; i < calcParts.size(); i++) {
				P nextPart = calcParts.get(i);
				// Base amounts are rounded on their own with no balancing, so their sum may differ
				// from the rounded sum of the original bases.
				double roundedBaseAmount = Math.rint(nextPart.getBasisBetrag());
				double roundedTaxAmount = (i == maxPart) ? roundedMaxAmount : Math.rint(nextPart.getSteuerBetrag());
				addKalkulationTeil(retval, nextPart, roundedBaseAmount, roundedTaxAmount);
			}
		}
		return retval;
	}
	
	/**
	 * Same balancing scheme as roundResultToInt, but every amount is rounded to the given number
	 * of decimal places through Round.roundToScale.
	 */
	public static <P extends ISteuerKalkulationTeil, T extends IGenericSteuerKalkulation<P>> IMethodResult<T> roundResultToScale(
			IMethodResult<T> unroundedResult, int scale) {
		IMethodResult<T> retval = newInstance(unroundedResult);
		retval.getWarnings().add(unroundedResult.getWarnings());
		IGenericSteuerKalkulation<P> calc = unroundedResult.getResult();
		double roundedTotal = Round.roundToScale(calc.getTotalSteuerBetrag(), scale);
		List<P> calcParts = calc.getKalkulationsDetails();
		if (calcParts.size() > 0) {
			P maxAmountPart = calcParts.get(0);
			int maxPart = 0;
			if (calcParts.size() > 1) {
				for (int i = 1; i < calcParts.size(); i++) {
					P nextPart = calcParts.get(i);
					if (Math.abs(maxAmountPart.getSteuerBetrag()) < Math.abs(nextPart.getSteuerBetrag())) {
						maxAmountPart = nextPart;
						maxPart = i;
					}
				}
			}
			double roundedSum = 0;
			for (int i = 0; i < calcParts.size(); i++) {
				if (i != maxPart) {
					P nextPart = calcParts.get(i);
					roundedSum += Round.roundToScale(nextPart.getSteuerBetrag(), scale);
				}
			}
			// The difference is rounded again because subtracting doubles can leave binary
			// residue, such as 0.30000000000000004, which would otherwise end up in the balancing
			// part.
			double roundedMaxAmount = Round.roundToScale(roundedTotal - roundedSum, scale);
			for (int i = 0; i < calcParts.size(); i++) {
				P nextPart = calcParts.get(i);
				double roundedBaseAmount = Round.roundToScale(nextPart.getBasisBetrag(), scale);
				double roundedTaxAmount = (i == maxPart) ? roundedMaxAmount : Round.roundToScale(nextPart.getSteuerBetrag(), scale);
				addKalkulationTeil(retval, nextPart, roundedBaseAmount, roundedTaxAmount);
			}
		}
		return retval;
	}
	
	/**
	 * Creates an empty result holding a fresh calculation of the same concrete class as the source
	 * result, so that the rounding methods can fill it part by part. Any other calculation class
	 * throws RuntimeException.
	 */
	@SuppressWarnings("unchecked")
	private static <P extends ISteuerKalkulationTeil, T extends IGenericSteuerKalkulation<P>> IMethodResult<T> newInstance(
			IMethodResult<T> source) {
		IGenericSteuerKalkulation<P> calc = source.getResult();
		if (calc instanceof SteuerKalkulation) {
			MethodResult<ISteuerKalkulation> retval = new MethodResult<>();
			retval.setResult(new SteuerKalkulation());
			return (IMethodResult<T>) retval;
		} else if (calc instanceof GemeindeSteuerKalkulation) {
			MethodResult<IGemeindesteuerKalkulation> retval = new MethodResult<>();
			retval.setResult(new GemeindeSteuerKalkulation());
			return (IMethodResult<T>) retval;
		} else if (calc instanceof KirchensteuerKalkulation) {
			MethodResult<IKirchensteuerKalkulation> retval = new MethodResult<>();
			retval.setResult(new KirchensteuerKalkulation());
			return (IMethodResult<T>) retval;
		}
		throw new RuntimeException("Don't know how to create new Method Result instane for class " + calc.getClass().getName());
	}
	
	/**
	 * Rebuilds a part with new base and tax amounts while keeping its id, rate and the
	 * type-specific fields: Gemeinde id for Gemeinde parts, and Kirchgemeinde, confession, base
	 * kind and relation for church-tax parts. The kind of part is chosen by the class of calc, not
	 * of source, so source must be castable to the matching part interface.
	 */
	@SuppressWarnings("unchecked")
	private static <P extends ISteuerKalkulationTeil> P newInstance(IGenericSteuerKalkulation<P> calc, P source,
			double newBaseAmount, double newTaxAmount) {
		if (calc instanceof SteuerKalkulation) {
			return (P) new SteuerKalkulationTeil(source.getId(), newBaseAmount, source.getSatz(), newTaxAmount);
		} else if (calc instanceof GemeindeSteuerKalkulation) {
			IGemeindesteuerKalkulationTeil lp = (IGemeindesteuerKalkulationTeil) source;
			return (P) new GemeindesteuerKalkulationTeil(lp.getId(), lp.getVGemeindeId(), newBaseAmount, lp.getSatz(), newTaxAmount);
		} else if (calc instanceof KirchensteuerKalkulation) {
			IKirchensteuerKalkulationTeil cp = (IKirchensteuerKalkulationTeil) source;
			return (P) new KirchensteuerKalkulationTeil(cp.getId(), cp.getKirchenGemeindeId(), cp.getKonfessionId(),
					cp.getBasisNatur(), cp.getRelation(), newBaseAmount, cp.getSatz(), newTaxAmount);
		}
		throw new RuntimeException("Don't know how to create calculation part instance for class " + source.getClass().getName());
	}
	
	/**
	 * Builds the rounded copy of a part and adds it to the result's calculation. The casts are
	 * needed because each concrete calculation class offers its own addTeil for its own part type.
	 */
	private static <P extends ISteuerKalkulationTeil, T extends IGenericSteuerKalkulation<P>> void addKalkulationTeil(
			IMethodResult<T> result, P sourcePart, double newBaseAmount, double newTaxAmount) {
		IGenericSteuerKalkulation<P> calc = result.getResult();		
		if (calc instanceof SteuerKalkulation) {
			P newPart = newInstance(calc, sourcePart, newBaseAmount, newTaxAmount);
			((SteuerKalkulation) calc).addTeil(newPart);
			return;
		} else if (calc instanceof GemeindeSteuerKalkulation) {
			P newPart = newInstance(calc, sourcePart, newBaseAmount, newTaxAmount);
			((GemeindeSteuerKalkulation) calc).addTeil((IGemeindesteuerKalkulationTeil) newPart);
			return;
		} else if (calc instanceof KirchensteuerKalkulation) {
			P newPart = newInstance(calc, sourcePart, newBaseAmount, newTaxAmount);
			((KirchensteuerKalkulation) calc).addTeil((IKirchensteuerKalkulationTeil) newPart);
			return;
		}
		throw new RuntimeException("Don't know how to add calculation part for class " + calc.getClass().getName());
	}
	
	/**
	 * Returns 0 when the parameter is missing or holds a null value. Otherwise it returns the
	 * stored amount, unboxed from its nullable value.
	 */
	public double getAmountParameterValue(Gp gpId, Parameters p) {
		double retval = 0;
		final AmountParameter ap = p.get(gpId, AmountParameter.class);
		if (ap != null && ap.getValue() != null) {
			retval = ap.getValue();
		}
		return retval;
	}
}
