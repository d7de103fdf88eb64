/*
 * Works out church tax for natural persons, with one calculator per canton module. Each public
 * entry point starts an empty KirchensteuerKalkulation result and reads the module and tax year
 * from the parameters. It then picks a calculator and calls its steuernRechnen, which first runs
 * the module's checks and calls berechnen only if the result is still marked as succeeded. Each
 * berechnen appends KirchensteuerKalkulationTeil parts to that one shared result object. The
 * useGivenValue flag makes a calculator take its tax bases from the caller's arguments rather than
 * working them out from state tax. The calculators are inner classes, so they use the enclosing
 * instance's tax data provider, locale and message helpers.
 */
package com.beltavia.tax.calc.tax.np;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.resources.WrongDataWarning;
import com.beltavia.tax.calc.tax.AbstractSteuerKalkulator;
import com.beltavia.tax.calc.tools.NPSteuerrechner;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.KirchensteuerKalkulation;
import com.beltavia.tax.components.impl.KirchensteuerKalkulationTeil;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindeSplit;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulation;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.IPersoenlicheDaten;
import com.beltavia.tax.components.interfaces.IPerson;
import com.beltavia.tax.components.interfaces.IQualBeteiligung;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.ISteuerpflichtige;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Konfession;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.QualBeteiligungen;
import com.beltavia.tax.components.interfaces.SteuerbasisNatur;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.interfaces.TeilZugehoerigkeit;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import com.beltavia.tax.components.interfaces.Zivilstand;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.GemeindeSplitParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.PersoenlicheDatenParameter;
import com.beltavia.tax.components.parameters.QualBeteiligungenParameter;
import com.beltavia.tax.components.parameters.ZivilstandParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IBLParameters;
import com.beltavia.tax.data.IKGemeinde;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.INEParameters;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IURParameters;
import com.beltavia.tax.data.IVGemeinde;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Entry object for church tax; it holds no state of its own beyond what the base calculator keeps,
 * and it builds a new module calculator on every call.
 */
public class CHKirchensteuer
extends AbstractSteuerKalkulator
{
	public CHKirchensteuer(ITaxDataProvider taxDataProvider)
	{
		super(taxDataProvider);
	}
	
	/**
	 * The locale passed here is what every calculator reads through getLocale() when it creates
	 * warning and error messages.
	 */
	public CHKirchensteuer(ITaxDataProvider taxDataProvider, Locale locale)
	{
		super(taxDataProvider, locale);
	}
	
	/**
	 * Full church tax, with the bases computed from state tax (useGivenValue false, both given
	 * amounts 0); it is the only entry point that writes its total back into the parameters.
	 */
	public IMethodResult<IKirchensteuerKalkulation> kirchensteuer(IParameters params)
	{
		// The result is created before any check, so even the early return for a missing module or
		// year hands back a non-null, empty calculation.
		MethodResult<IKirchensteuerKalkulation> retval = new MethodResult<>();
		retval.setResult(new KirchensteuerKalkulation());
		
		Module kanton;
		int taxYear;
		// Both getters throw MissingDataException when their value is absent; the error names the
		// missing parameter and no calculator is built.
		try {
			kanton = params.getModule();
			taxYear = params.getSteuerjahr();
		} catch (MissingDataException e) {
			this.addError(retval, new MissingDataWarning(getClass().getName() + ".kirchensteuer", "std.parameter.missing", getLocale(), e.getParameter().toString()));
			return retval;
		}
		
		// A module without a case in getKalkulator makes it throw IllegalArgumentException; that
		// is not caught here and reaches the caller.
		KirchensteuerKalkulator calc = getKalkulator(kanton, taxYear);
		// steuernRechnen returns the same result object it was given, so retval still refers to
		// the result created above.
		retval = calc.steuernRechnen(params, retval, false, 0, 0);	
		if (retval.isSucceeded()) {
			// Only a successful run stores the total under Gp.Kirchensteuer, so later calculations
			// that read the parameters see the church tax; a failed run leaves any earlier value
			// untouched.
			params.add(new AmountParameter(Gp.Kirchensteuer, retval.getResult().getTotalSteuerBetrag()));
		}
		return retval;
	}
	
	/**
	 * Church tax on capital payments from pension funds: the caller supplies the simple state tax,
	 * and the capital total of one or both partners is passed as kapitalisierungsBetrag with
	 * useGivenValue true.
	 */
	public IMethodResult<IKirchensteuerKalkulation> kirchensteuerfuerKapitalleistungenausVorsorge(IParameters params, double einfacheStaatsteuer)
	{
		MethodResult<IKirchensteuerKalkulation> retval = new MethodResult<>();
		retval.setResult(new KirchensteuerKalkulation());
		
		Module kanton;
		int taxYear;
		try {
			kanton = params.getModule();
			taxYear = params.getSteuerjahr();
		} catch (MissingDataException e) {
			this.addError(retval, new MissingDataWarning(getClass().getName() + ".kirchensteuerfuerKapitalleistungenausVorsorge", "std.parameter.missing", getLocale(), e.getParameter().toString()));
			return retval;
		}
		
		// This may add default parameters and warnings before the calculator is chosen, so those
		// defaults stay in params even if the calculation later fails.
		double kapitalisierungsBetrag = getTotalKapitalleistungen(params, retval.getWarnings());
		
		// Only UR gets a separate pension calculator; every other module uses the same calculator
		// as the regular church tax.
		KirchensteuerKalkulator calc = getKalkulatorForPension(kanton, taxYear);
		// Among the calculators, BL and UR take kapitalisierungsBetrag as their income base and GE
		// takes it as its wealth base; the others read only einfacheStaatsteuer in this mode.
		retval = calc.steuernRechnen(params, retval, true, einfacheStaatsteuer, kapitalisierungsBetrag);
		return retval;
	}
	
	/**
	 * Church tax based on a simple state tax supplied by the caller; it uses the regular
	 * calculator and passes a capital amount of 0.
	 */
	public IMethodResult<IKirchensteuerKalkulation> kirchensteuerForEinfachesteuer(IParameters params, double einfacheStaatsteuer)
	{
		MethodResult<IKirchensteuerKalkulation> retval = new MethodResult<>();
		retval.setResult(new KirchensteuerKalkulation());

		Module kanton;
		int taxYear;
		try {
			kanton = params.getModule();
			taxYear = params.getSteuerjahr();
		} catch (MissingDataException e) {
			this.addError(retval, new MissingDataWarning(getClass().getName() + ".kirchensteuerForEinfachesteuer", "std.parameter.missing", getLocale(), e.getParameter().toString()));
			return retval;
		}
		
		KirchensteuerKalkulator calc = getKalkulator(kanton, taxYear);
		// Unlike the plain church tax entry point, neither given-value variant stores its total in
		// the parameters.
		retval = calc.steuernRechnen(params, retval, true, einfacheStaatsteuer, 0);	
		return retval;
	}
	
	/**
	 * Chooses KalkURPension for UR, which swaps the income base and drops the per-person amount,
	 * and delegates every other module to getKalkulator.
	 */
	private KirchensteuerKalkulator getKalkulatorForPension(Module kanton, int taxYear)
	{
		if (kanton == Module.UR) {
			return new KalkURPension(taxYear);
		} else {
			return getKalkulator(kanton, taxYear);
		}
	}
	
	/**
	 * Maps a module to a new calculator. KalkOhneKinder weights only the taxpayers, while
	 * KalkMitKinder also counts children, each child with weight 1 or all children together with
	 * weight 1 depending on the last flag. The numeric argument is multiplied by the community
	 * rate, and the confession array fixes both which confessions are taxed and the order of parts
	 * in the result.
	 */
	private KirchensteuerKalkulator getKalkulator(Module kanton, int taxYear)
	{
		KirchensteuerKalkulator calc;
		switch (kanton) {
		case AR:
			// A factor of 1 uses the community rate as read; modules given 0.01 scale it down, so
			// a rate of 12 becomes 0.12 before it is applied to the base.
			Konfession[] confListAR = {Konfession.Reformiert, Konfession.RoemKatholisch};
			calc = new KalkOhneKinder(Module.AR, taxYear, confListAR, 1);
			break;
		case BE:
			Konfession[] confListBE = {Konfession.Reformiert, Konfession.RoemKatholisch, Konfession.ChristKatholisch};
			calc = new KalkOhneKinder(Module.BE, taxYear, confListBE, 1);
			break;
		case FR:
			calc = new KalkFR(taxYear);
			break;
		case GL:
			Konfession[] confListGL = {Konfession.Reformiert, Konfession.RoemKatholisch};
			calc = new KalkOhneKinder(Module.GL, taxYear, confListGL, 0.01);
			break;
		case JU:
			calc = new KalkJU(taxYear);
			break;
		case NE:
			calc = new KalkNE(taxYear);
			break;
		case GR:
			Konfession[] confListGR = {Konfession.Reformiert, Konfession.RoemKatholisch};
			calc = new KalkOhneKinder(Module.GR, taxYear, confListGR, 0.01);
			break;
		case SG:
			Konfession[] confListSG = {Konfession.Reformiert, Konfession.RoemKatholisch, Konfession.ChristKatholisch};
			calc = new KalkOhneKinder(Module.SG, taxYear, confListSG, 0.01);
			break;
		case TG:
			Konfession[] confListTG = {Konfession.Reformiert, Konfession.RoemKatholisch, Konfession.ChristKatholisch};
			calc = new KalkOhneKinder(Module.TG, taxYear, confListTG, 0.01);
			break;
		case VS:
			// VS, TI, VD and FL go to KalkKeineSteuer, which checks nothing and leaves an empty
			// calculation.
			calc = new KalkKeineSteuer(Module.VS, taxYear);
			break;
		case AI:
			calc = new KalkAI(taxYear);
			break;
		case BL:
			calc = new KalkBL(taxYear);
			break;
		case NW:
			Konfession[] confListNW = {Konfession.Reformiert, Konfession.RoemKatholisch};
			// With the flag false, every child adds a full weight of 1 to its confession, the same
			// as a taxpayer.
			calc = new KalkMitKinder(Module.NW, taxYear, confListNW, 1, false);
			break;
		case ZG:
			Konfession[] confListZG = {Konfession.Reformiert, Konfession.RoemKatholisch};
			// With the flag true, the children share one weight; two children each add 0.5.
			calc = new KalkMitKinder(Module.ZG, taxYear, confListZG, 0.01, true);
			break;
		case BS:
			calc = new KalkBS(taxYear);
			break;
		case GE:
			calc = new KalkGE(taxYear);
			break;
		case LU:
			Konfession[] confListLU = {Konfession.ChristKatholisch, Konfession.Reformiert, Konfession.RoemKatholisch};
			calc = new KalkMitKinder(Module.LU, taxYear, confListLU, 1, false);
			break;
		case SH:
			Konfession[] confListSH = {Konfession.Reformiert, Konfession.RoemKatholisch, Konfession.ChristKatholisch};
			calc = new KalkMitKinder(Module.SH, taxYear, confListSH, 0.01, true);
			break;
		case AG:
			Konfession[] confListAG = {Konfession.ChristKatholisch, Konfession.Reformiert, Konfession.RoemKatholisch};
			calc = new KalkMitKinder(Module.AG, taxYear, confListAG, 0.01, false);
			break;
		case TI:
			calc = new KalkKeineSteuer(Module.TI, taxYear);
			break;
		case OW:
			Konfession[] confListOW = {Konfession.Reformiert, Konfession.RoemKatholisch};
			calc = new KalkMitKinder(Module.OW, taxYear, confListOW, 1, false);
			break;
		case ZH:
			Konfession[] confListZH = {Konfession.Reformiert, Konfession.RoemKatholisch, Konfession.ChristKatholisch};
			calc = new KalkOhneKinder(Module.ZH, taxYear, confListZH, 0.01);
			break;
		case UR:
			calc = new KalkUR(taxYear);
			break;
		case SO:
			Konfession[] confListSO = {Konfession.Reformiert, Konfession.RoemKatholisch, Konfession.ChristKatholisch};
			calc = new KalkMitKinder(Module.SO, taxYear, confListSO, 0.01, true);
			break;
		case SZ:
			Konfession[] confListSZ = {Konfession.Reformiert, Konfession.RoemKatholisch};
			calc = new KalkMitKinder(Module.SZ, taxYear, confListSZ, 0.01, false);
			break;
		case VD:
			calc = new KalkKeineSteuer(Module.VD, taxYear);
			break;
		case FL:
			calc = new KalkKeineSteuer(Module.FL, taxYear);
			break;
		// Adding a module to church tax needs a case here; otherwise every entry point fails with
		// this exception.
		default:
			throw new IllegalArgumentException("Church Tax calculator for Module '" + kanton.toString() + "' is not defined");
		}
		
		return calc;
	}
	
	
	/**
	 * Adds up the pension capital payments. A missing civil status is reported and defaulted to
	 * ledig, and a missing partner amount is reported and defaulted to 0. In both cases the
	 * default is written into params. Partner 2 is read only for married couples and registered
	 * partnerships: married with 100000 and 50000 gives 150000, while ledig with the same values
	 * gives 100000.
	 */
	protected double getTotalKapitalleistungen(IParameters params, WarningsCollection warnings)
	{
		ZivilstandParameter zp = params.get(Gp.Zivilstand, ZivilstandParameter.class);
		if (zp == null) {
			warnings.add(new MissingDataWarning(getClass().getName() + ".getTotalKapitalleistungen", "std.taxrates.missing.civil.status", getLocale()));
			// The default is stored so that later readers of Gp.Zivilstand in the same params see
			// ledig instead of a missing value.
			zp = new ZivilstandParameter(Zivilstand.ledig);
			params.add(zp);
		}
		Zivilstand zs = zp.getValue();
		double total = 0;
		// Partner 1's amount is always part of the total, whatever the civil status.
		AmountParameter p = params.get(Gp.KapitalleistungenAusVorsorge_Partner1, AmountParameter.class);
		if (p == null) {
			warnings.add(new MissingDataWarning(getClass().getName() + ".getTotalKapitalleistungen", "std.missing.parameter.KapitalleistungenAusVorsorge1", getLocale()));
			p = new AmountParameter(Gp.KapitalleistungenAusVorsorge_Partner1, 0);
			params.add(p);
		}
		total = p.getValue();
		// Every status other than the two partnership states falls to default, and partner 2's
		// amount is then not read at all.
		switch (zs) {
		case verheiratet:
		case eingetragene_Partnerschaft:
			p = params.get(Gp.KapitalleistungenAusVorsorge_Partner2, AmountParameter.class);
			if (p == null) {
				warnings.add(new MissingDataWarning(getClass().getName() + ".getTotalKapitalleistungen", "std.missing.parameter.KapitalleistungenAusVorsorge2", getLocale()));
				p = new AmountParameter(Gp.KapitalleistungenAusVorsorge_Partner2, 0);
				params.add(p);
			}
			total += p.getValue();
			break;
			
		default:
			break;
		}
		return total;
	}
	
	/**
	 * Template for a module calculator: steuernRechnen validates through parametersUeberpruefen
	 * and then runs berechnen. Subclasses supply the confession list and may override the rate
	 * factor, child counting and base-tax helpers. The shared helpers build person weights per
	 * confession and look up community rates.
	 */
	abstract class KirchensteuerKalkulator
	{
		/**
		 * Module and year are fixed when the calculator is built; every tax data lookup and
		 * rounding choice reads them.
		 */
		protected final Module m_module;
		protected final int m_taxYear;
		
		public KirchensteuerKalkulator(Module module, int taxYear)
		{
			m_module = module;
			m_taxYear = taxYear;
		}
		
		/**
		 * Runs the checks and then the calculation on the caller's result object, and returns that
		 * same object.
		 */
		public MethodResult<IKirchensteuerKalkulation> steuernRechnen(
				IParameters params, 
				MethodResult<IKirchensteuerKalkulation> retval, 
				boolean useGivenValue,
				double einfacheStaatsteuer,
				double kapitalisierungsBetrag)
		{
			// The checks report only through retval: they add messages and set the error status,
			// which the next line reads.
			parametersUeberpruefen(useGivenValue, params, retval);
			if (retval.isSucceeded()) {
				try {
					this.berechnen(params, retval, useGivenValue, einfacheStaatsteuer, kapitalisierungsBetrag);
				} catch (Exception e) {
					// Any exception from berechnen, including runtime failures from data that was
					// not checked, becomes a CalculationError carrying the exception message.
					// Parts added before the failure stay in the result.
					addError(retval, new CalculationError(getClass().getName() + ".steuernRechnen", "church.tax.calculation.error", getLocale(), e.getMessage()));
				}
			}
			return retval;
		}
		
		/**
		 * Must set the error status for every input that berechnen reads without a null check,
		 * because berechnen is skipped only when the status is no longer succeeded.
		 */
		protected abstract void parametersUeberpruefen(boolean useGivenValue, IParameters params, MethodResult<IKirchensteuerKalkulation> retval);

		
		/**
		 * Appends parts to getResult(retval). When useGivenValues is true, the bases come from
		 * einfacheStaatsteuer and kapitalisierungsBetrag instead of state tax computed from
		 * params.
		 */
		protected abstract void berechnen(IParameters params, 
				MethodResult<IKirchensteuerKalkulation> retval, 
				boolean useGivenValues,
				double einfacheStaatsteuer,
				double kapitalisierungsBetrag) throws Exception;
		
		/**
		 * Adds only a warning and returns false; each caller turns the false into an error status
		 * itself.
		 */
		protected boolean personlicheDatenPruefen(IParameters params, MethodResult<IKirchensteuerKalkulation> retval)
		{
			PersoenlicheDatenParameter pdata = params.get(Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class);
			if (pdata == null) {
				retval.addWarning(new MissingDataWarning(getClass().getName() + ".personlicheDatenPruefen", "std.parameter.missing", getLocale(), Gp.PersoenlicheDaten.toString()));
				return false;
			}
			return true;
		}
		
		/**
		 * Checks the municipal splits: the income split is always required and the wealth split
		 * only when testVermoegenSplit is true. Tax data must exist for the calculator's year, and
		 * every community id in the checked splits must exist in the module's VGemeinden. NE, BS
		 * and GE pass false because they read only the income split.
		 */
		protected boolean gemeindeSplitPruefen(IParameters params, MethodResult<IKirchensteuerKalkulation> retval, boolean testVermoegenSplit)
		{
			GemeindeSplitParameter splitParamEinkommen = params.get(Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
			if (splitParamEinkommen == null) {
				addError(retval, new MissingDataWarning(getClass().getName() + ".gemeindeSplitPruefen", "std.parameter.missing", getLocale(), Gp.VGemeindeSplitEinkommen.toString()));
				return false;
			}
			GemeindeSplitParameter splitParamVermoegen = null;
			// When testVermoegenSplit is false, splitParamVermoegen stays null and the wealth loop
			// below is skipped even if a wealth split is present.
			if (testVermoegenSplit) {
				splitParamVermoegen = params.get(Gp.VGemeindeSplitVermoegen, GemeindeSplitParameter.class);
				if (splitParamVermoegen == null) {
					addError(retval, new MissingDataWarning(getClass().getName() + ".gemeindeSplitPruefen", "std.parameter.missing", getLocale(), Gp.VGemeindeSplitVermoegen.toString()));
					return false;
				}
			}
			
			// Tax data is looked up by this calculator's year, not by the year in params; the two
			// match because the entry points build the calculator from params' year.
			ITaxRates rates = getTaxDataProvider().getTaxData(this.getSteuerjahr());
			if (rates == null) {
				addError(retval, new MissingDataWarning(getClass().getName() + ".gemeindeSplitPruefen", "std.taxrates.missing.year", getLocale(), this.getSteuerjahr()));
				return false;
			}
			IModuleData moduleData = rates.getModuleData(this.getModule());
			// Unknown ids are collected rather than returned at once, so a single run reports
			// every unknown community in both splits.
			boolean isError = false;
			for (IGemeindeSplit.ITeil part : splitParamEinkommen.getValue().getTeilen()) {
				int cId = part.getGemeindeId();
				IVGemeinde taxCommunity = moduleData.getVGemeinden().getVGemeinde(cId);
				if (taxCommunity == null) {
					addWarning(retval, new WrongDataWarning(getClass().getName() + ".gemeindeSplitPruefen", "tax.community.not.exists", getLocale(), cId));
					isError = true;
				}
			}
			if (splitParamVermoegen != null) {
				for (IGemeindeSplit.ITeil part : splitParamVermoegen.getValue().getTeilen()) {
					int cId = part.getGemeindeId();
					IVGemeinde taxCommunity = moduleData.getVGemeinden().getVGemeinde(cId);
					if (taxCommunity == null) {
						addWarning(retval, new WrongDataWarning(getClass().getName() + ".gemeindeSplitPruefen", "tax.community.not.exists", getLocale(), cId));
						isError = true;
					}
				}
			}
			// Besides the caller's own status change, this sets the error status here, so a false
			// result always leaves retval failed.
			if (isError) {
				retval.setStatusError();
				return false;
			}
			return true;
		}

		/**
		 * Checks only that the taxable wealth parameter exists; its value, including a negative
		 * one, is read later.
		 */
		protected boolean steuerbaresVermoegenPruefen(IParameters params, MethodResult<IKirchensteuerKalkulation> retval)
		{
			AmountParameter twParam = params.get(Gp.SteuerbaresVermoegenStaat, AmountParameter.class);
			if (twParam == null) {
				addError(retval, new MissingDataWarning(getClass().getName() + ".steuerbaresVermoegenPruefen", "std.parameter.missing", getLocale(), Gp.SteuerbaresVermoegenStaat.toString()));
				return false;
			}
			return true;
		}
		
		/**
		 * Same presence check for the state taxable income parameter; it is used only by KalkBL
		 * before it reads that value.
		 */
		protected boolean steuerbaresEinkommenPruefen(IParameters params, MethodResult<IKirchensteuerKalkulation> retval)
		{
			AmountParameter twParam = params.get(Gp.SteuerbaresEinkommenStaat, AmountParameter.class);
			if (twParam == null) {
				addError(retval, new MissingDataWarning(getClass().getName() + ".steuerbaresEinkommenPruefen", "std.parameter.missing", getLocale(), Gp.SteuerbaresEinkommenStaat.toString()));
				return false;
			}
			return true;
		}
		
		protected final Module getModule()
		{
			return m_module;
		}
		
		protected final int getSteuerjahr()
		{
			return m_taxYear;
		}
		
		/**
		 * Only confessions in this list get a rate type from getSteuerfuss and count as known; an
		 * empty list makes every confession unknown.
		 */
		protected abstract Konfession[] getModuleKonfessionsListe();

		/**
		 * Total weight of all persons over all confessions, members or not; for example Reformiert
		 * 2 and RoemKatholisch 1 give 3.
		 */
		protected double personenZaehlen(Hashtable<Konfession, Double> confessionSplit)
		{
			double retval = 0;
			for (Double d : confessionSplit.values()) {
				if (d != null) {
					retval += d.doubleValue();
				}
			}
			return retval;
		}

		/**
		 * Share of the total weight that belongs to conf; it is 0 when conf is absent or the total
		 * is 0. With {Reformiert 2, RoemKatholisch 1}, Reformiert gets 2/3, RoemKatholisch 1/3 and
		 * ChristKatholisch 0.
		 */
		protected double getPersoenlicheFaktor(Hashtable<Konfession, Double> confessionSplit, double totalPersonCount, Konfession conf)
		{
			Double confCounter = confessionSplit.get(conf);
			if (confCounter == null || totalPersonCount == 0) {
				return 0;
			} else {
				return confCounter.doubleValue() / totalPersonCount;
			}
		}
		
		/**
		 * Builds the weight per confession from the personal data, which parametersUeberpruefen
		 * has already required; taxpayer 1 must be present. Confessions outside the module list
		 * are counted as well, so non-members lower everyone else's share. A Reformiert taxpayer
		 * with an AndereOderKeine partner gives the Reformiert a share of 0.5.
		 */
		protected Hashtable<Konfession, Double> konfessionGewichteRechnen(IParameters params, boolean countChildren)
		{
			PersoenlicheDatenParameter pdataParam = params.get(Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class);
			IPersoenlicheDaten pdata = pdataParam.getValue();
			
			Hashtable<Konfession, Double> confessionSplit = new Hashtable<>();

			// Each taxpayer adds a weight of 1 to their confession, so two Reformiert spouses give
			// Reformiert a weight of 2.
			Konfession conf = pdata.getSteuerpflichtige1().getKonfession();
			Double counter = confessionSplit.get(conf);
			if (counter == null) {
				confessionSplit.put(conf, 1d);
			} else {
				confessionSplit.put(conf, counter + 1);
			}
			
			// A missing second taxpayer adds nothing, so a single person's confession gets the
			// whole share.
			ISteuerpflichtige pers = pdata.getSteuerpflichtige2();
			if (pers != null) {
				conf = pers.getKonfession();
				counter= confessionSplit.get(conf);
				if (counter == null) {
					confessionSplit.put(conf, 1d);
				} else {
					confessionSplit.put(conf, counter + 1);
				}
			}
			
			// Children are weighted only when the caller asks for it; KalkOhneKinder, KalkAI-free
			// modules, NE, GE and JU pass false.
			if (countChildren) {
				double oneChildWeight = 1;
				// When children count as one person, each child's weight is 1 divided by the
				// number of children: three children each add 1/3, so their confessions share a
				// weight of 1 between them.
				if (isKinderZaehlenalsEinePersone()) {
					int tmp = pdata.getKinder().size(); 
					if (tmp > 0) {
						oneChildWeight = 1d / tmp;
					}
				}
				for (IPerson p : pdata.getKinder()) {
					conf = p.getKonfession();
					counter= confessionSplit.get(conf);
					if (counter == null) {
						confessionSplit.put(conf, oneChildWeight);
					} else {
						confessionSplit.put(conf, counter + oneChildWeight);
					}
				}
			}
			return confessionSplit;
		}

		/**
		 * Default is each child weighted 1; KalkMitKinder uses its flag, KalkBS returns false, and
		 * KalkFR and KalkBL return true.
		 */
		protected boolean isKinderZaehlenalsEinePersone()
		{
			return false;
		}
		
		/**
		 * Reads the module data for the calculator's year and module; with no tax data for that
		 * year, rates is null and this call throws. For the calculators that call it,
		 * gemeindeSplitPruefen reports that case first.
		 */
		protected IModuleData getModuleData()
		{
			ITaxRates rates = CHKirchensteuer.this.getTaxDataProvider().getTaxData(getSteuerjahr());
			return rates.getModuleData(getModule());
		}

		/**
		 * Each base-tax helper builds a new NPSteuerrechner and sends its warnings into retval's
		 * collection, so they reach the caller with the church tax result.
		 */
		protected double getEinfacheStaatssteuer(IParameters params, MethodResult<IKirchensteuerKalkulation> retval) throws TaxCalculationException
		{
			NPSteuerrechner calc = new NPSteuerrechner(getTaxDataProvider(), getLocale());
			return calc.getEinfacheStaatssteuer(params, retval.getWarnings());
		}
		
		protected double getEinfacheVermoegenssteuerStaat(IParameters params, MethodResult<IKirchensteuerKalkulation> retval) throws TaxCalculationException
		{
			NPSteuerrechner calc = new NPSteuerrechner(getTaxDataProvider(), getLocale());
			return calc.getEinfacheVermoegenssteuerStaat(params, retval.getWarnings());
		}

		protected double getEinfacheEinkommenssteuerStaat(IParameters params, MethodResult<IKirchensteuerKalkulation> retval) throws TaxCalculationException
		{
			NPSteuerrechner calc = new NPSteuerrechner(getTaxDataProvider(), getLocale());
			// For SZ the base is the simple municipal income tax from the SZ-specific method;
			// every other module uses the simple state income tax.
			if (this.getModule() == Module.SZ) {
				return calc.getEinfacheEinkommenssteuerGemeindeSZ(params, retval.getWarnings());
				
			} else {
				return calc.getEinfacheEinkommenssteuerStaat(params, retval.getWarnings());
			}
		}

		/**
		 * Full state income tax, as opposed to the simple tax; JU and BL use it, and a
		 * TaxCalculationException goes to the caller.
		 */
		protected double getEinkommenssteuerStaat(IParameters params, MethodResult<IKirchensteuerKalkulation> retval) throws TaxCalculationException
		{
			NPSteuerrechner calc = new NPSteuerrechner(getTaxDataProvider(), getLocale());
			return calc.getEinkommenssteuerStaat(params, retval.getWarnings());
		}
		
		protected double getVermoegenssteuerStaat(IParameters params, MethodResult<IKirchensteuerKalkulation> retval) throws TaxCalculationException
		{
			NPSteuerrechner calc = new NPSteuerrechner(getTaxDataProvider(), getLocale());
			return calc.getVermoegenssteuerStaat(params, retval.getWarnings());
		}

		/**
		 * Default multiplier for community rates; 0.01 turns a rate of 115 into 1.15. Subclasses
		 * with a different factor override this.
		 */
		protected double getSteuerfussFaktor()
		{
			return 0.01;
		}
		
		/**
		 * Maps a known confession to its natural-person rate type. A confession outside the module
		 * list, or a known one without a case, yields null, and the calculation loops report that
		 * with a warning.
		 */
		protected SteuerfussTyp getSteuerfuss(Konfession conf)
		{
			if (isKonfessionBekannt(conf)) {
				switch (conf) {
				case Israelitisch:
					return SteuerfussTyp.Israelitisch_NP;
				case RoemKatholisch:
					return SteuerfussTyp.RoemischKatholik_NP;
				case Reformiert:
					return SteuerfussTyp.Reformiert_NP;
				case ChristKatholisch:
					return SteuerfussTyp.ChristKatholik_NP;

				default:
					return null;
				}
			} else {
				return null;
			}
		}
		
		/**
		 * GR and ZG round amounts with Round.roundDecimals; every other module uses Round.round05.
		 */
		protected double roundSteuerBetrag(double amount)
		{
			switch(getModule()) {
			case GR:
			case ZG:
				return Round.roundDecimals(amount);
			default:
				return Round.round05(amount);
			}
		}

		/**
		 * Enum identity check against this calculator's list; it returns false for null and for
		 * any confession when the list is empty.
		 */
		protected boolean isKonfessionBekannt(Konfession conf)
		{
			for (Konfession knownConfession : getModuleKonfessionsListe()) {
				if (conf == knownConfession) {
					return true;
				}
			}
			return false;
		}
		
		/**
		 * Each result set in this file is a new KirchensteuerKalkulation, so the cast holds for
		 * these entry points and gives access to addTeil.
		 */
		protected KirchensteuerKalkulation getResult(IMethodResult<IKirchensteuerKalkulation> retval)
		{
			return (KirchensteuerKalkulation) retval.getResult();
		}
	}
	
	/**
	 * Per-community child deduction state for KalkBL. maxAbzugBetrag is the cap for all children,
	 * and usedAbzugBetrag is the running total already granted; it is shared by the income loop
	 * and then the wealth loop.
	 */
	private static final class KinderAbzugHolder
	{
		public double abzugProKind;
		public double maxAbzugBetrag;
		public double usedAbzugBetrag;
	}

	
	/**
	 * Used for modules without church tax: no checks run, and the result is a new empty
	 * calculation with no parts.
	 */
	private class KalkKeineSteuer
	extends KirchensteuerKalkulator
	{
		public KalkKeineSteuer(Module module, int taxYear)
		{
			super(module, taxYear);
		}
		
		@Override
		protected void parametersUeberpruefen(boolean useGivenValue, IParameters params, MethodResult<IKirchensteuerKalkulation> retval)
		{
		}
		
		@Override
		protected Konfession[] getModuleKonfessionsListe()
		{
			return new Konfession[]{};
		}

		@Override
		protected void berechnen(IParameters params, MethodResult<IKirchensteuerKalkulation> retval, boolean useGivenValues,	double einfacheStaatsteuer, double kapitalisierungsBetrag)
		throws Exception
		{
			// Replaces the result object itself; the object created by the entry point was empty,
			// so nothing is lost.
			retval.setResult(new KirchensteuerKalkulation());
			return;
		}
	}

	
	/**
	 * Applies the community church rate to the simple state income and wealth tax for each
	 * community in the splits. Only the taxpayers are weighted; children are not.
	 */
	private class KalkOhneKinder
	extends KirchensteuerKalkulator
	{
		private final Konfession[] m_confessionList;
		private final double m_taxRateFactor;
		public KalkOhneKinder(Module module, int taxYear, Konfession[] confessionList, double taxRateFactor)
		{
			super(module, taxYear);
			m_confessionList = confessionList;
			m_taxRateFactor = taxRateFactor;
		}
		
		@Override
		protected void parametersUeberpruefen(boolean useGivenValue, IParameters params, MethodResult<IKirchensteuerKalkulation> retval)
		{
			if (!personlicheDatenPruefen(params, retval)) {
				retval.setStatusError();
			}
			// Both checks run even when the first fails, so all missing inputs are reported
			// together.
			if (!gemeindeSplitPruefen(params, retval, true)) {
				retval.setStatusError();
			}
		}
		
		@Override
		protected Konfession[] getModuleKonfessionsListe()
		{
			return m_confessionList;
		}
				
		@Override
		protected double getSteuerfussFaktor()
		{
			return m_taxRateFactor;
		}
		
		/**
		 * Produces, for each community in the income split and each listed confession, an income
		 * part, and the same again for the wealth split. Each part's tax is base × community share
		 * × community rate × factor × confession share.
		 */
		@Override
		protected void berechnen(IParameters params, MethodResult<IKirchensteuerKalkulation> retval, boolean useGivenValues,	double einfacheStaatsteuer, double kapitalisierungsBetrag)
		throws Exception
		{
			double baseAmountIncome = 0;
			double baseAmountWealth = 0;
			// In given-values mode the wealth base is 0, so wealth parts are still added but with
			// a base and tax derived from 0.
			if (useGivenValues) {
				baseAmountIncome = einfacheStaatsteuer;
				baseAmountWealth = 0;
				
			} else {
				// A failed base computation ends the run with an error status and no parts;
				// warnings already gathered by NPSteuerrechner stay in retval.
				try {
					baseAmountIncome = this.getEinfacheEinkommenssteuerStaat(params, retval);
					baseAmountWealth = this.getEinfacheVermoegenssteuerStaat(params, retval);
				} catch (TaxCalculationException e) {
					retval.setStatusError();
					return;
				} 
			}
			
			// False: children do not dilute the taxpayers' shares here.
			Hashtable<Konfession, Double> confessionSplit = this.konfessionGewichteRechnen(params, false);
			double totalPersonCount = this.personenZaehlen(confessionSplit);
			
			GemeindeSplitParameter splitParamEinkommen = params.get(Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
			GemeindeSplitParameter splitParamVermoegen = params.get(Gp.VGemeindeSplitVermoegen, GemeindeSplitParameter.class);
			IModuleData moduleData = this.getModuleData();

			// Example: simple income tax 2000, community share 0.5, community rate 110 and factor
			// 0.01 give a base of 1000.00 and a rate of 1.1. For a confession with share 1 the tax
			// is about 1100 before trimming and rounding.
			for (IGemeindeSplit.ITeil part : splitParamEinkommen.getValue().getTeilen()) {
				int cId = part.getGemeindeId();
				double factor = part.getTeil();
				IVGemeinde taxCommunity = moduleData.getVGemeinden().getVGemeinde(cId);
				for (Konfession conf : this.getModuleKonfessionsListe()) {
					SteuerfussTyp churchRateType = getSteuerfuss(conf);
					// With the lists passed in getKalkulator every confession has a rate type, so
					// the warning branch is reached only if such a list gains a confession without
					// one.
					if (churchRateType != null) {
						double gemeindeFuss = taxCommunity.getSteuerfuss(churchRateType) * getSteuerfussFaktor();
						// The community share is applied and rounded to two decimals before the
						// rate, so each part's base is what the part records.
						double basisAmountIncome = Round.roundToScale(baseAmountIncome * factor, 2);
						double personFactor = getPersoenlicheFaktor(confessionSplit, totalPersonCount, conf);
						double finalFactor = Round.trimPercent(gemeindeFuss * personFactor);
						// A confession with share 0 still gets a part, with factor 0 and a tax
						// computed from 0.
						double taxAmountIncome = this.roundSteuerBetrag(basisAmountIncome * finalFactor);
						KirchensteuerKalkulationTeil partCalc = new KirchensteuerKalkulationTeil(
								Cpid.KirchensteuerGemeinde,
								cId,
								conf.getId(),
								SteuerbasisNatur.Einkommen,
								TeilZugehoerigkeit.NichtVerbunden,
								basisAmountIncome,
								finalFactor,
								taxAmountIncome);
						getResult(retval).addTeil(partCalc);
					} else {
						addWarning(retval, new WrongDataWarning(getClass().getName() + ".calculate", "confession.rate.type.is.undefined", getLocale(), conf.toString()));
					}
				}
				
			}
			
			// The community was checked by gemeindeSplitPruefen with testVermoegenSplit true, so
			// the lookup below finds every id in the wealth split.
			for (IGemeindeSplit.ITeil part : splitParamVermoegen.getValue().getTeilen()) {
				int cId = part.getGemeindeId();
				double factor = part.getTeil();
				IVGemeinde taxCommunity = moduleData.getVGemeinden().getVGemeinde(cId);
				for (Konfession conf : this.getModuleKonfessionsListe()) {
					SteuerfussTyp churchRateType = getSteuerfuss(conf);
					if (churchRateType != null) {
						double gemeindeFuss = taxCommunity.getSteuerfuss(churchRateType) * getSteuerfussFaktor();
						double basisAmountWealth = Round.roundToScale(baseAmountWealth * factor, 2);
						double personFactor = getPersoenlicheFaktor(confessionSplit, totalPersonCount, conf);
						double finalFactor = Round.trimPercent(gemeindeFuss * personFactor);
						double taxAmountWealth = this.roundSteuerBetrag(basisAmountWealth * finalFactor);
						KirchensteuerKalkulationTeil partCalc = new KirchensteuerKalkulationTeil(
								Cpid.KirchensteuerGemeinde,
								cId,
								conf.getId(),
								SteuerbasisNatur.Vermoegen,
								TeilZugehoerigkeit.NichtVerbunden,
								basisAmountWealth,
								finalFactor,
								taxAmountWealth);
						getResult(retval).addTeil(partCalc);
					} else {				
						addWarning(retval, new WrongDataWarning(getClass().getName() + ".calculate", "confession.rate.type.is.undefined", getLocale(), conf.toString()));
					}
				}
			}
		}
	}

	
	/**
	 * Same calculation as KalkOhneKinder, except that children are weighted by confession, either
	 * one each or together as one person.
	 */
	private class KalkMitKinder
	extends KirchensteuerKalkulator
	{
		private final Konfession[] m_confessionList;
		private final double m_taxRateFactor;
		private final boolean m_childrenAsOne;
		
		/**
		 * countChildrenAsOnePerson is returned by isKinderZaehlenalsEinePersone and so decides
		 * each child's weight in konfessionGewichteRechnen.
		 */
		public KalkMitKinder(Module module, int taxYear, Konfession[] confessionList, double taxRatesFactor, boolean countChildrenAsOnePerson)
		{
			super(module, taxYear);
			m_confessionList = confessionList;
			m_taxRateFactor = taxRatesFactor;
			m_childrenAsOne = countChildrenAsOnePerson;
		}
		
		
		@Override
		protected void parametersUeberpruefen(boolean useGivenValue, IParameters params, MethodResult<IKirchensteuerKalkulation> retval)
		{
			if (!personlicheDatenPruefen(params, retval)) {
				retval.setStatusError();
			}
			if (!gemeindeSplitPruefen(params, retval, true)) {
				retval.setStatusError();
			}
		}
		
		@Override
		protected Konfession[] getModuleKonfessionsListe()
		{
			return m_confessionList;
		}
		
		
		@Override
		protected double getSteuerfussFaktor()
		{
			return m_taxRateFactor;
		}
		
		
		@Override
		protected boolean isKinderZaehlenalsEinePersone()
		{
			return m_childrenAsOne;
		}


		/**
		 * Unlike KalkOhneKinder, children's confessions change the shares. A Reformiert couple
		 * with two AndereOderKeine children counted as one person has total weight 3, so
		 * Reformiert pays 2/3 of the full rate.
		 */
		@Override
		protected void berechnen(IParameters params, MethodResult<IKirchensteuerKalkulation> retval, boolean useGivenValues,	double einfacheStaatsteuer, double kapitalisierungsBetrag)
		throws Exception
		{
			double baseAmountIncome = 0;
			double baseAmountWealth = 0;
			if (useGivenValues) {
				baseAmountIncome = einfacheStaatsteuer;
				baseAmountWealth = 0;
				
			} else {
				try {
					baseAmountIncome = this.getEinfacheEinkommenssteuerStaat(params, retval);
					baseAmountWealth = this.getEinfacheVermoegenssteuerStaat(params, retval);
				} catch (TaxCalculationException e) {
					retval.setStatusError();
					return;
				} 
			}
			
			// True: children are weighted, with each child's weight set by the constructor flag.
			Hashtable<Konfession, Double> confessionSplit = this.konfessionGewichteRechnen(params, true);
			double totalPersonCount = this.personenZaehlen(confessionSplit);
			
			GemeindeSplitParameter splitParamEinkommen = params.get(Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
			GemeindeSplitParameter splitParamVermoegen = params.get(Gp.VGemeindeSplitVermoegen, GemeindeSplitParameter.class);
			IModuleData moduleData = this.getModuleData();
			
			// One part per community and listed confession, including confessions with share 0, so
			// the result has split size × list size income parts.
			for (IGemeindeSplit.ITeil part : splitParamEinkommen.getValue().getTeilen()) {
				int cId = part.getGemeindeId();
				double factor = part.getTeil();
				IVGemeinde taxCommunity = moduleData.getVGemeinden().getVGemeinde(cId);
				for (Konfession conf : this.getModuleKonfessionsListe()) {
					SteuerfussTyp churchRateType = getSteuerfuss(conf);
					if (churchRateType != null) {
						double gemeindeFuss = taxCommunity.getSteuerfuss(churchRateType) * getSteuerfussFaktor();
						double basisAmountIncome = Round.roundToScale(baseAmountIncome * factor, 2);
						double personFactor = getPersoenlicheFaktor(confessionSplit, totalPersonCount, conf);
						double finalFactor = Round.trimPercent(gemeindeFuss * personFactor);
						double taxAmountIncome = this.roundSteuerBetrag(basisAmountIncome * finalFactor);
						KirchensteuerKalkulationTeil partCalc = new KirchensteuerKalkulationTeil(
								Cpid.KirchensteuerGemeinde,
								cId,
								conf.getId(),
								SteuerbasisNatur.Einkommen,
								TeilZugehoerigkeit.NichtVerbunden,
								basisAmountIncome,
								finalFactor,
								taxAmountIncome);
						getResult(retval).addTeil(partCalc);
					} else {
						addWarning(retval, new WrongDataWarning(getClass().getName() + ".berechnen", "confession.rate.type.is.undefined", getLocale(), conf.toString()));
					}
				}
				
			}
			
			for (IGemeindeSplit.ITeil part : splitParamVermoegen.getValue().getTeilen()) {
				int cId = part.getGemeindeId();
				double factor = part.getTeil();
				IVGemeinde taxCommunity = moduleData.getVGemeinden().getVGemeinde(cId);
				for (Konfession conf : this.getModuleKonfessionsListe()) {
					SteuerfussTyp churchRateType = getSteuerfuss(conf);
					if (churchRateType != null) {
						double gemeindeFuss = taxCommunity.getSteuerfuss(churchRateType) * getSteuerfussFaktor();
						double basisAmountWealth = Round.roundToScale(baseAmountWealth * factor, 2);
						double personFactor = getPersoenlicheFaktor(confessionSplit, totalPersonCount, conf);
						double finalFactor = Round.trimPercent(gemeindeFuss * personFactor);
						double taxAmountWealth = this.roundSteuerBetrag(basisAmountWealth * finalFactor);
						KirchensteuerKalkulationTeil partCalc = new KirchensteuerKalkulationTeil(
								Cpid.KirchensteuerGemeinde,
								cId,
								conf.getId(),
								SteuerbasisNatur.Vermoegen,
								TeilZugehoerigkeit.NichtVerbunden,
								basisAmountWealth,
								finalFactor,
								taxAmountWealth);
						getResult(retval).addTeil(partCalc);
					} else {				
						addWarning(retval, new WrongDataWarning(getClass().getName() + ".berechnen", "confession.rate.type.is.undefined", getLocale(), conf.toString()));
					}
				}
			}
		}
	}

	
	/**
	 * Church tax per taxpayer from a church community chosen in params
	 * (Gp.KGemeindeSteuerpflichtige1/2), not from the municipal split. The confession of each part
	 * comes from that church community.
	 */
	private class KalkAI
	extends KirchensteuerKalkulator
	{
		public KalkAI(int taxYear)
		{
			super(Module.AI, taxYear);
		}
		
		/**
		 * Requires the civil status. A church community is optional per taxpayer, but when one is
		 * given it must exist in the module data.
		 */
		@Override
		protected void parametersUeberpruefen(boolean useGivenValue, IParameters params, MethodResult<IKirchensteuerKalkulation> retval)
		{
			ZivilstandParameter csp = params.get(Gp.Zivilstand, ZivilstandParameter.class);
			if (csp == null) {
				retval.addWarning(new MissingDataWarning(getClass().getName() + ".parametersUeberpruefen", "std.parameter.missing", getLocale(), Gp.Zivilstand.toString()));
				retval.setStatusError();
			}
			// An absent community parameter is not an error; berechnen then records zero parts for
			// that taxpayer.
			IntegerParameter ccomParam = params.get(Gp.KGemeindeSteuerpflichtige1, IntegerParameter.class);
			if (ccomParam != null) {
				int cId = ccomParam.getValue();
				IModuleData md = this.getModuleData();
				IKGemeinde cc = md.getKGemeinden().getKGemeinde(cId);
				if (cc == null) {
					retval.addWarning(new MissingDataWarning(getClass().getName() + ".parametersUeberpruefen", "church.community.not.exists", getLocale(), cId));
					retval.setStatusError();
				}
			}
			ccomParam = params.get(Gp.KGemeindeSteuerpflichtige2, IntegerParameter.class);
			if (ccomParam != null) {
				int cId = ccomParam.getValue();
				IModuleData md = this.getModuleData();
				IKGemeinde cc = md.getKGemeinden().getKGemeinde(cId);
				if (cc == null) {
					retval.addWarning(new MissingDataWarning(getClass().getName() + ".parametersUeberpruefen", "church.community.not.exists", getLocale(), cId));
					retval.setStatusError();
				}
			}
		}
		
		/**
		 * Empty list: this calculator takes confessions from church communities, so getSteuerfuss
		 * and isKonfessionBekannt are not used here.
		 */
		@Override
		protected Konfession[] getModuleKonfessionsListe()
		{
			return new Konfession[]{};
		}


		/**
		 * Rates each taxpayer's church community against the simple state taxes. For married
		 * couples and registered partnerships the rate is halved per spouse, and each spouse gets
		 * an income and a wealth part.
		 */
		@Override
		protected void berechnen(IParameters params, MethodResult<IKirchensteuerKalkulation> retval, boolean useGivenValues,	double einfacheStaatsteuer, double kapitalisierungsBetrag)
		throws Exception
		{
			double baseAmountIncome = 0;
			double baseAmountWealth = 0;
			// The total is the simple state tax over income and wealth; in given-values mode it
			// equals the income base, so the wealth tax works out to 0.
			double baseAmountTotal = 0;
			if (useGivenValues) {
				baseAmountIncome = einfacheStaatsteuer;
				baseAmountWealth = 0;
				baseAmountTotal = einfacheStaatsteuer;
				
			} else {
				try {
					baseAmountIncome = this.getEinfacheEinkommenssteuerStaat(params, retval);
					baseAmountWealth = this.getEinfacheVermoegenssteuerStaat(params, retval);
					baseAmountTotal = this.getEinfacheStaatssteuer(params, retval);
				} catch (TaxCalculationException e) {
					retval.setStatusError();
					return;
				} 
			}
			// Civil status was required by parametersUeberpruefen, so csp is present here.
			ZivilstandParameter csp = params.get(Gp.Zivilstand, ZivilstandParameter.class);
			Zivilstand cs = csp.getValue();
			int divider;
			// Married and registered partnership give divider 2 and every other status gives 1;
			// the divider both halves the rate and decides whether taxpayer 2 is read.
			switch (cs) {
			case verheiratet:
			case eingetragene_Partnerschaft:
				divider = 2;
				break;
				
			default:
				divider = 1;
			}
			
			IntegerParameter ccomParam = params.get(Gp.KGemeindeSteuerpflichtige1, IntegerParameter.class);
			if (ccomParam != null) {
				int cId = ccomParam.getValue();
				IModuleData md = this.getModuleData();
				IKGemeinde cc = md.getKGemeinden().getKGemeinde(cId);
				// Example: community rate 20, factor 0.01, married gives 0.2 / 2 = 0.1 before
				// trimming, so a simple income tax of 3000 yields about 300.
				double churchFuss = Round.trimPercent(cc.getSteuerfuss(SteuerfussTyp.Gemeinde_NP) * getSteuerfussFaktor() / divider);
				double taxAmountIncome = this.roundSteuerBetrag(baseAmountIncome * churchFuss);
				double taxAmountTotal = this.roundSteuerBetrag(baseAmountTotal * churchFuss);
				// The wealth tax is the tax on the total minus the tax on income, not wealth ×
				// rate. With total 3500, income 3000 and rate 0.2, that is 700 - 600 = 100.
				double taxAmountWealth = this.roundSteuerBetrag(taxAmountTotal - taxAmountIncome);
				KirchensteuerKalkulationTeil partCalc = new KirchensteuerKalkulationTeil(
						Cpid.KirchensteuerGemeinde,
						cId,
						cc.getKonfession().getId(),
						SteuerbasisNatur.Einkommen,
						TeilZugehoerigkeit.Steuerpflichtige1,
						baseAmountIncome,
						churchFuss,
						taxAmountIncome);
				getResult(retval).addTeil(partCalc);

				partCalc = new KirchensteuerKalkulationTeil(
						Cpid.KirchensteuerGemeinde,
						cId,
						cc.getKonfession().getId(),
						SteuerbasisNatur.Vermoegen,
						TeilZugehoerigkeit.Steuerpflichtige1,
						baseAmountWealth,
						churchFuss,
						taxAmountWealth);
				getResult(retval).addTeil(partCalc);
			} else {
				KirchensteuerKalkulationTeil partCalc = new KirchensteuerKalkulationTeil(
						Cpid.KirchensteuerGemeinde,
						0,
						Konfession.AndereOderKeine.getId(),
						SteuerbasisNatur.Einkommen,
						TeilZugehoerigkeit.Steuerpflichtige1,
						baseAmountIncome,
						0,
						0);
				getResult(retval).addTeil(partCalc);

				partCalc = new KirchensteuerKalkulationTeil(
						Cpid.KirchensteuerGemeinde,
						0,
						Konfession.AndereOderKeine.getId(),
						SteuerbasisNatur.Vermoegen,
						TeilZugehoerigkeit.Steuerpflichtige1,
						baseAmountWealth,
						0,
						0);
				getResult(retval).addTeil(partCalc);
			}
			
			// Every status except married and registered partnership stops here, so a second
			// taxpayer's community is never read for them.
			if (divider == 1) {
				// Ledige Steuerpflichtige
				return;
			}
			// Taxpayer 2 is charged on the same household bases as taxpayer 1; the halved rate is
			// what splits the burden.
			ccomParam = params.get(Gp.KGemeindeSteuerpflichtige2, IntegerParameter.class);
			if (ccomParam != null) {
				int cId = ccomParam.getValue();
				IModuleData md = this.getModuleData();
				IKGemeinde cc = md.getKGemeinden().getKGemeinde(cId);
				double churchFuss = Round.trimPercent(cc.getSteuerfuss(SteuerfussTyp.Gemeinde_NP) * getSteuerfussFaktor() / divider);
				double taxAmountIncome = this.roundSteuerBetrag(baseAmountIncome * churchFuss);
				double taxAmountTotal = this.roundSteuerBetrag(baseAmountTotal * churchFuss);
				double taxAmountWealth = this.roundSteuerBetrag(taxAmountTotal - taxAmountIncome);
				KirchensteuerKalkulationTeil partCalc = new KirchensteuerKalkulationTeil(
						Cpid.KirchensteuerGemeinde,
						cId,
						cc.getKonfession().getId(),
						SteuerbasisNatur.Einkommen,
						TeilZugehoerigkeit.Steuerpflichtige2,
						baseAmountIncome,
						churchFuss,
						taxAmountIncome);
				getResult(retval).addTeil(partCalc);

				partCalc = new KirchensteuerKalkulationTeil(
						Cpid.KirchensteuerGemeinde,
						cId,
						cc.getKonfession().getId(),
						SteuerbasisNatur.Vermoegen,
						TeilZugehoerigkeit.Steuerpflichtige2,
						baseAmountWealth,
						churchFuss,
						taxAmountWealth);
				getResult(retval).addTeil(partCalc);
			} else {
				KirchensteuerKalkulationTeil partCalc = new KirchensteuerKalkulationTeil(
						Cpid.KirchensteuerGemeinde,
						0,
						Konfession.AndereOderKeine.getId(),
						SteuerbasisNatur.Einkommen,
						TeilZugehoerigkeit.Steuerpflichtige2,
						baseAmountIncome,
						0,
						0);
				getResult(retval).addTeil(partCalc);

				partCalc = new KirchensteuerKalkulationTeil(
						Cpid.KirchensteuerGemeinde,
						0,
						Konfession.AndereOderKeine.getId(),
						SteuerbasisNatur.Vermoegen,
						TeilZugehoerigkeit.Steuerpflichtige2,
						baseAmountWealth,
						0,
						0);
				getResult(retval).addTeil(partCalc);
			}
		}
	}

	
	/**
	 * One cantonal calculation for the household. The base is full state income tax without child
	 * deduction parts, plus wealth tax, times the NE church rate and the share of paying persons.
	 * A flat amount scaled by the same share is added, and every part is booked to the first
	 * community of the income split.
	 */
	private class KalkNE
	extends KirchensteuerKalkulator
	{
		public KalkNE(int taxYear)
		{
			super(Module.NE, taxYear);
		}
		
		@Override
		protected void parametersUeberpruefen(boolean useGivenValue, IParameters params, MethodResult<IKirchensteuerKalkulation> retval)
		{
			if (!personlicheDatenPruefen(params, retval)) {
				retval.setStatusError();
			}
			// False: only the income split is needed, and only its first community id is used.
			if (!gemeindeSplitPruefen(params, retval, false)) {
				retval.setStatusError();
			}
		}
		
		@Override
		protected Konfession[] getModuleKonfessionsListe()
		{
			return new Konfession[]{Konfession.Reformiert, Konfession.RoemKatholisch, Konfession.ChristKatholisch};
		}
		
		@Override
		protected double getSteuerfussFaktor()
		{
			return 1d;
		}
		
		/**
		 * Adds at most three parts (income, wealth, flat amount), and only when some weighted
		 * person belongs to one of the three paying confessions.
		 */
		@Override
		protected void berechnen(IParameters params, MethodResult<IKirchensteuerKalkulation> retval, boolean useGivenValues,	double einfacheStaatsteuer, double kapitalisierungsBetrag)
		throws Exception
		{
			double baseAmountIncome = 0;
			double baseAmountWealth = 0;
			double baseAmountTotal = 0;
			if (useGivenValues) {
				baseAmountIncome = einfacheStaatsteuer;
				baseAmountWealth = 0;
				baseAmountTotal = einfacheStaatsteuer;
				
			} else {
				try {
					// In this mode the income base is the full cantonal income tax result, not the
					// simple tax.
					CHStaatssteuer staatsCalc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
					IMethodResult<ISteuerKalkulation> result = staatsCalc.einkommenssteuerStaat(params);
					// A failed state income tax result leaves the income base at 0 without an
					// error status; the wealth base is still computed.
					if (result.isSucceeded()) {
						baseAmountIncome = result.getResult().getTotalSteuerBetrag();
						// The amount of each part with id StaatsEinkommenssteuerKinderAbzug is
						// subtracted from the total; a total of 5000 with one such part of 400
						// gives 4600.
						List<ISteuerKalkulationTeil> parts = result.getResult().getKalkulationDetails(Cpid.StaatsEinkommenssteuerKinderAbzug);
						for (ISteuerKalkulationTeil part : parts) {
							baseAmountIncome -= part.getSteuerBetrag();
						}
						// Clamped so that deduction parts larger than the total cannot produce a
						// negative base.
						baseAmountIncome = Math.max(baseAmountIncome, 0);
					}
					
					baseAmountWealth = this.getVermoegenssteuerStaat(params, retval);
					baseAmountTotal = baseAmountIncome + baseAmountWealth;
				} catch (TaxCalculationException e) {
					retval.setStatusError();
					return;
				} 
			}
			
			Hashtable<Konfession, Double> confessionSplit = this.konfessionGewichteRechnen(params, false);
			double totalPersonCount = this.personenZaehlen(confessionSplit);
			// The confession used to label the parts; it is chosen once for the whole household.
			Konfession conf = getEffectiveConfession(params);
			double payingPersonsCount = 0;
			
			// Adds the weights of ChristKatholisch, Reformiert and RoemKatholisch; other
			// confessions pay nothing but still count in the total.
			for (Map.Entry<Konfession, Double> entry : confessionSplit.entrySet()) {
				switch (entry.getKey()) {
				case ChristKatholisch:
				case Reformiert:
				case RoemKatholisch:
					Double count = entry.getValue();
					payingPersonsCount += (count == null) ? 0 : count.doubleValue();
					break;
					
				default:
				}
			}
			// Example: a Reformiert taxpayer with an AndereOderKeine partner gives 1 / 2 = 0.5, so
			// half of the cantonal church tax is charged.
			double taxFactor = 0;
			if (totalPersonCount > 0) {
				taxFactor = payingPersonsCount / totalPersonCount;
			}

			GemeindeSplitParameter splitParamEinkommen = params.get(Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
			IGemeindeSplit taxCommunities = splitParamEinkommen.getValue();
			
			// No null check on rates: gemeindeSplitPruefen has already failed the run when data
			// for the year is missing.
			ITaxRates rates = getTaxDataProvider().getTaxData(getSteuerjahr());
			INEParameters neParams = rates.getNEParameters(); 
			
			// When no weighted person belongs to a paying confession, no parts are added at all.
			if (taxFactor > 0) {
				// Both amounts use Round.round05 directly rather than roundSteuerBetrag, and the
				// wealth part is the difference between them.
				double taxAmountIncome = Round.round05(baseAmountIncome * neParams.getKirchensteuersatz() * taxFactor);
				double taxAmountTotal = Round.round05(baseAmountTotal * neParams.getKirchensteuersatz() * taxFactor);
				double taxAmountWealth = Round.round05(taxAmountTotal - taxAmountIncome);
				// The flat amount is scaled by the paying share, so a half-member household pays
				// half of it.
				double fixedTaxAmount = Round.round05(neParams.getKirchensteuerPauschalBetrag() * taxFactor);
				// Only the first community of the income split gets the parts; the split must have
				// at least one entry, or get(0) throws.
				int cId = taxCommunities.getTeilen().get(0).getGemeindeId();
				
				double effectiveRate = 0;
				// The recorded rate is the tax divided by its base, taken only for a positive base
				// so a zero base gives rate 0.
				if (baseAmountIncome > 0) {
					effectiveRate = Round.trimPercent(taxAmountIncome / baseAmountIncome);
				}
				KirchensteuerKalkulationTeil partCalc = new KirchensteuerKalkulationTeil(
						Cpid.KirchensteuerGemeinde,
						cId,
						conf.getId(),
						SteuerbasisNatur.Einkommen,
						TeilZugehoerigkeit.NichtVerbunden,
						baseAmountIncome,
						effectiveRate,
						taxAmountIncome);
				getResult(retval).addTeil(partCalc);

				effectiveRate = 0;
				if (baseAmountWealth > 0) {
					effectiveRate = Round.trimPercent(taxAmountWealth / baseAmountWealth);
				}
				partCalc = new KirchensteuerKalkulationTeil(
						Cpid.KirchensteuerGemeinde,
						cId,
						conf.getId(),
						SteuerbasisNatur.Vermoegen,
						TeilZugehoerigkeit.NichtVerbunden,
						baseAmountWealth,
						effectiveRate,
						taxAmountWealth);
				getResult(retval).addTeil(partCalc);

				// The flat part records the full flat amount as its base and the paying share as
				// its rate.
				effectiveRate = taxFactor;
				partCalc = new KirchensteuerKalkulationTeil(
						Cpid.KirchensteuerGemeinde,
						cId,
						conf.getId(),
						SteuerbasisNatur.PauschalKirchensteuer,
						TeilZugehoerigkeit.NichtVerbunden,
						neParams.getKirchensteuerPauschalBetrag(),
						effectiveRate,
						fixedTaxAmount);
				getResult(retval).addTeil(partCalc);
				
				
			}
		}
		
		
		/**
		 * Returns taxpayer 1's confession if it is in the module list. Otherwise it returns
		 * taxpayer 2's confession, whether known or not, and falls back to taxpayer 1's when there
		 * is no second taxpayer. Taxpayer 1 AndereOderKeine with taxpayer 2 RoemKatholisch gives
		 * RoemKatholisch.
		 */
		private Konfession getEffectiveConfession(IParameters params)
		{
			Konfession retval = Konfession.AndereOderKeine;
			PersoenlicheDatenParameter pdataParam = params.get(Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class);
			IPersoenlicheDaten pdata = pdataParam.getValue();
			retval = pdata.getSteuerpflichtige1().getKonfession();
			if (isKonfessionBekannt(retval)) {
				return retval;
			}
			ISteuerpflichtige p = pdata.getSteuerpflichtige2();
			if (p != null) {
				retval = p.getKonfession();
			}
			return retval;
		}
	}

	
	/**
	 * Income-only church tax on the simple state income tax per community and confession; each
	 * child counts with weight 1. Israelitisch tax is held between per-person bounds.
	 */
	private class KalkBS
	extends KirchensteuerKalkulator
	{
		/**
		 * Israelitisch is included, so it gets parts and a rate type from getSteuerfuss.
		 */
		private final Konfession[] m_confessionList = {
				Konfession.ChristKatholisch, 
				Konfession.Reformiert, 
				Konfession.RoemKatholisch,
				Konfession.Israelitisch
				};
		private final double m_taxRateFactor = 0.01;
		private final boolean m_childrenAsOne = false;
		
		public KalkBS(int taxYear)
		{
			super(Module.BS, taxYear);
		}
		
		@Override
		protected void parametersUeberpruefen(boolean useGivenValue, IParameters params, MethodResult<IKirchensteuerKalkulation> retval)
		{
			if (!personlicheDatenPruefen(params, retval)) {
				retval.setStatusError();
			}
			// False: there is no wealth church tax, so the wealth split is not checked.
			if (!gemeindeSplitPruefen(params, retval, false)) {
				retval.setStatusError();
			}
		}
		
		@Override
		protected Konfession[] getModuleKonfessionsListe()
		{
			return m_confessionList;
		}
		
		
		@Override
		protected double getSteuerfussFaktor()
		{
			return m_taxRateFactor;
		}
		
		
		@Override
		protected boolean isKinderZaehlenalsEinePersone()
		{
			return m_childrenAsOne;
		}


		/**
		 * Same income formula as the generic calculators. The Israelitisch amount is then clamped
		 * to its weight times the per-person minimum and maximum.
		 */
		@Override
		protected void berechnen(IParameters params, MethodResult<IKirchensteuerKalkulation> retval, boolean useGivenValues,	double einfacheStaatsteuer, double kapitalisierungsBetrag)
		throws Exception
		{
			double baseAmountIncome = 0;
			if (useGivenValues) {
				baseAmountIncome = einfacheStaatsteuer;
				
			} else {
				try {
					baseAmountIncome = this.getEinfacheEinkommenssteuerStaat(params, retval);
				} catch (TaxCalculationException e) {
					retval.setStatusError();
					return;
				} 
			}
			// True with the one-per-child setting: each child's confession adds a full weight of
			// 1.
			Hashtable<Konfession, Double> confessionSplit = this.konfessionGewichteRechnen(params, true);
			double totalPersonCount = this.personenZaehlen(confessionSplit);
			
			GemeindeSplitParameter splitParamEinkommen = params.get(Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
			IModuleData moduleData = this.getModuleData();

			for (IGemeindeSplit.ITeil part : splitParamEinkommen.getValue().getTeilen()) {
				int cId = part.getGemeindeId();
				double factor = part.getTeil();
				IVGemeinde taxCommunity = moduleData.getVGemeinden().getVGemeinde(cId);
				for (Konfession conf : this.getModuleKonfessionsListe()) {
					SteuerfussTyp churchRateType = getSteuerfuss(conf);
					if (churchRateType != null) {
						double gemeindeFuss = taxCommunity.getSteuerfuss(churchRateType) * getSteuerfussFaktor();
						double basisAmountIncome = Round.roundToScale(baseAmountIncome * factor, 2);
						double personFactor = getPersoenlicheFaktor(confessionSplit, totalPersonCount, conf);
						double finalFactor = Round.trimPercent(gemeindeFuss * personFactor);
						double taxAmountIncome = this.roundSteuerBetrag(basisAmountIncome * finalFactor);
						// The bounds scale with the Israelitisch weight and apply to each
						// community part separately; a weight of 2 gives bounds of 100 and 40800
						// before rounding. A computed tax of 0 is raised to the minimum.
						if (conf == Konfession.Israelitisch) {
							Double persCounter = confessionSplit.get(Konfession.Israelitisch);
							if (persCounter != null) {
								double minTax = this.roundSteuerBetrag(getMinIsraelTaxProPerson() * persCounter); 
								double maxTax = this.roundSteuerBetrag(getMaxIsraelTaxProPerson() * persCounter); 
								taxAmountIncome = Math.max(minTax, Math.min(maxTax, taxAmountIncome));
							} 
						} 
						KirchensteuerKalkulationTeil partCalc = new KirchensteuerKalkulationTeil(
								Cpid.KirchensteuerGemeinde,
								cId,
								conf.getId(),
								SteuerbasisNatur.Einkommen,
								TeilZugehoerigkeit.NichtVerbunden,
								basisAmountIncome,
								finalFactor,
								taxAmountIncome);
						getResult(retval).addTeil(partCalc);
					} else {
						addWarning(retval, new WrongDataWarning(getClass().getName() + ".berechnen", "confession.rate.type.is.undefined", getLocale(), conf.toString()));
					}
				}
				
			}
			
		}

		/**
		 * Per-person lower and upper bounds for the Israelitisch clamp; each one is multiplied by
		 * the Israelitisch weight.
		 */
		private double getMinIsraelTaxProPerson()
		{
			return 50;
		}

		private double getMaxIsraelTaxProPerson()
		{
			return 20400;
		}
		
		
	}

	
	/**
	 * Income parts use the standard rate types, while wealth parts use separate wealth rate types
	 * that exist only for Reformiert and RoemKatholisch. All children together count as one
	 * person.
	 */
	private class KalkFR
	extends KirchensteuerKalkulator
	{
		public KalkFR(int taxYear)
		{
			super(Module.FR, taxYear);
		}
		
		@Override
		protected void parametersUeberpruefen(boolean useGivenValue, IParameters params, MethodResult<IKirchensteuerKalkulation> retval)
		{
			if (!personlicheDatenPruefen(params, retval)) {
				retval.setStatusError();
			}
			if (!gemeindeSplitPruefen(params, retval, true)) {
				retval.setStatusError();
			}
			// When computing, both simple state taxes are computed once during the checks, so a
			// TaxCalculationException marks the error before berechnen runs; the values are
			// discarded.
			if (!useGivenValue) {
				NPSteuerrechner calc = new NPSteuerrechner(getTaxDataProvider(), getLocale());
				try {
					calc.getEinfacheEinkommenssteuerStaat(params, retval.getWarnings());
				} catch (TaxCalculationException e) {
					retval.setStatusError();
				}
				try {
					calc.getEinfacheVermoegenssteuerStaat(params, retval.getWarnings());
				} catch (TaxCalculationException e) {
					retval.setStatusError();
				}
			}
		}
		
		/**
		 * Wealth rate type per confession; null for every confession other than Reformiert and
		 * RoemKatholisch.
		 */
		private SteuerfussTyp getVermoegenFuss(Konfession conf)
		{
			switch (conf) {
			case Reformiert:
				return SteuerfussTyp.Vermoegen_Reformiert_NP;
				
			case RoemKatholisch:
				return SteuerfussTyp.Vermoegen_RoemischKatholik_NP;
				
			case ChristKatholisch:
			case Israelitisch:
			case AndereOderKeine:
			default:
				return null;
				
			}
		}
		
		@Override
		protected Konfession[] getModuleKonfessionsListe()
		{
			return new Konfession[]{Konfession.Reformiert, Konfession.RoemKatholisch};
		}
		
		/**
		 * All children together weigh 1, so a couple with any number of children has total weight
		 * 3.
		 */
		@Override
		protected boolean isKinderZaehlenalsEinePersone()
		{
			return true;
		}


		/**
		 * Income parts use simple income tax × community share, rounded to two decimals. Wealth
		 * parts use simple wealth tax × community share, rounded with Round.round05, and the
		 * wealth rate types.
		 */
		@Override
		protected void berechnen(IParameters params, MethodResult<IKirchensteuerKalkulation> retval, boolean useGivenValues,	double einfacheStaatsteuer, double kapitalisierungsBetrag)
		throws Exception
		{
			double baseAmountIncome = 0;
			double baseAmountWealth = 0;
			if (useGivenValues) {
				baseAmountIncome = einfacheStaatsteuer;
				baseAmountWealth = 0;
				
			} else {
				try {
					NPSteuerrechner calc = new NPSteuerrechner(getTaxDataProvider(), getLocale());
					baseAmountIncome = calc.getEinfacheEinkommenssteuerStaat(params, retval.getWarnings());
					baseAmountWealth = this.getEinfacheVermoegenssteuerStaat(params, retval);
				} catch (TaxCalculationException e) {
					// The same two calls already ran in parametersUeberpruefen, where a failure
					// set the error status, so this catch returns with no parts and leaves the
					// status as it is.
					return;
				} 
			}
			
			Hashtable<Konfession, Double> confessionSplit = this.konfessionGewichteRechnen(params, true);
			double totalPersonCount = this.personenZaehlen(confessionSplit);
			
			GemeindeSplitParameter splitParamEinkommen = params.get(Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
			GemeindeSplitParameter splitParamVermoegen = params.get(Gp.VGemeindeSplitVermoegen, GemeindeSplitParameter.class);
			IModuleData moduleData = this.getModuleData();
			
			for (IGemeindeSplit.ITeil part : splitParamEinkommen.getValue().getTeilen()) {
				int cId = part.getGemeindeId();
				double factor = part.getTeil();
				IVGemeinde taxCommunity = moduleData.getVGemeinden().getVGemeinde(cId);
				for (Konfession conf : this.getModuleKonfessionsListe()) {
					SteuerfussTyp churchRateType = getSteuerfuss(conf);
					if (churchRateType != null) {
						double gemeindeFuss = taxCommunity.getSteuerfuss(churchRateType) * getSteuerfussFaktor();
						double basisAmount = Round.roundToScale(baseAmountIncome * factor, 2);
						double personFactor = getPersoenlicheFaktor(confessionSplit, totalPersonCount, conf);
						double finalFactor = Round.trimPercent(gemeindeFuss * personFactor);
						double taxAmountIncome = this.roundSteuerBetrag(basisAmount * finalFactor);
						KirchensteuerKalkulationTeil partCalc = new KirchensteuerKalkulationTeil(
								Cpid.KirchensteuerGemeinde,
								cId,
								conf.getId(),
								SteuerbasisNatur.Einkommen,
								TeilZugehoerigkeit.NichtVerbunden,
								basisAmount,
								finalFactor,
								taxAmountIncome);
						getResult(retval).addTeil(partCalc);
					} else {
						addWarning(retval, new WrongDataWarning(getClass().getName() + ".calculate", "confession.rate.type.is.undefined", getLocale(), conf.toString()));
					}
				}
				
			}
			
			// Same loop structure as income, but with getVermoegenFuss; a confession without a
			// wealth rate type gets a warning instead of a part.
			for (IGemeindeSplit.ITeil part : splitParamVermoegen.getValue().getTeilen()) {
				int cId = part.getGemeindeId();
				double factor = part.getTeil();
				IVGemeinde taxCommunity = moduleData.getVGemeinden().getVGemeinde(cId);
				for (Konfession conf : this.getModuleKonfessionsListe()) {
					SteuerfussTyp churchRateType = this.getVermoegenFuss(conf);
					if (churchRateType != null) {
						double gemeindeFuss = taxCommunity.getSteuerfuss(churchRateType) * getSteuerfussFaktor();
						// The wealth base is rounded with Round.round05, whereas the income base
						// is rounded to two decimals.
						double basisAmount = Round.round05(baseAmountWealth * factor);
						double personFactor = getPersoenlicheFaktor(confessionSplit, totalPersonCount, conf);
						double finalFactor = Round.trimPercent(gemeindeFuss * personFactor);
						double taxAmountWealth = this.roundSteuerBetrag(basisAmount * finalFactor);
						KirchensteuerKalkulationTeil partCalc = new KirchensteuerKalkulationTeil(
								Cpid.KirchensteuerGemeinde,
								cId,
								conf.getId(),
								SteuerbasisNatur.Vermoegen,
								TeilZugehoerigkeit.NichtVerbunden,
								basisAmount,
								finalFactor,
								taxAmountWealth);
						getResult(retval).addTeil(partCalc);
					} else {				
						addWarning(retval, new WrongDataWarning(getClass().getName() + ".calculate", "confession.rate.type.is.undefined", getLocale(), conf.toString()));
					}
				}
			}
		}
		
		@Override
		protected double getEinfacheVermoegenssteuerStaat(IParameters params, MethodResult<IKirchensteuerKalkulation> retval) throws TaxCalculationException
		{
			NPSteuerrechner calc = new NPSteuerrechner(getTaxDataProvider(), getLocale());
			return calc.getEinfacheVermoegenssteuerStaat(params, retval.getWarnings());
		}
	}

	
	/**
	 * ChristKatholisch and Reformiert pay community rate × taxable income or wealth, minus a
	 * capped child deduction per community. RoemKatholisch pays its rate on the simple state
	 * taxes. When the state tax was computed, the Reformiert total is then limited to 0.15 of it.
	 */
	private class KalkBL
	extends KirchensteuerKalkulator
	{
		/**
		 * Built in the constructor from the outer provider and locale; it computes the weighted
		 * child count in both the checks and berechnen.
		 */
		private final NPSteuerrechner m_calc;
		public KalkBL(int taxYear)
		{
			super(Module.BL, taxYear);
			m_calc = new NPSteuerrechner(getTaxDataProvider(), getLocale());
		}
		
		
		@Override
		protected void parametersUeberpruefen(boolean useGivenValue, IParameters params, MethodResult<IKirchensteuerKalkulation> retval)
		{
			if (!personlicheDatenPruefen(params, retval)) {
				retval.setStatusError();
			}
			if (!gemeindeSplitPruefen(params, retval, true)) {
				retval.setStatusError();
			}
			// The taxable amounts and the child count are needed only when computing; in
			// given-values mode none of these inputs is read.
			if (!useGivenValue) {
				if (!steuerbaresEinkommenPruefen(params, retval)) {
					retval.setStatusError();
				}
				if (!steuerbaresVermoegenPruefen(params, retval)) {
					retval.setStatusError();
				}
				try {
					// The weighted child count is worked out once here so that a failure is
					// reported before berechnen; the value is discarded.
					m_calc.getAnzahlKinderGewichtet(params, retval.getWarnings());
				} catch (TaxCalculationException e1) {
					addError(retval, new CalculationError(getClass().getName() + ".validateParameters", "std.error.calculating.weighted.children.count", getLocale()));
				}
			}
		}
		
		
		@Override
		protected boolean isKinderZaehlenalsEinePersone()
		{
			return true;
		}
		
		@Override
		protected Konfession[] getModuleKonfessionsListe()
		{
			return new Konfession[]{Konfession.ChristKatholisch, Konfession.Reformiert, Konfession.RoemKatholisch};
		}

		/**
		 * Order: the bases, then the confession weights, then the child deduction holders for
		 * every community in either split, then the income parts, then the wealth parts, and last
		 * the Reformiert limit. The limit must run last because it reads all Reformiert parts
		 * already in the result.
		 */
		@Override
		protected void berechnen(IParameters params, MethodResult<IKirchensteuerKalkulation> retval, boolean useGivenValues,	double einfacheStaatsteuer, double kapitalisierungsBetrag)
		throws Exception
		{
			double taxableIncomeAmount = 0;
			double taxableWealthAmount = 0;
			double simpleIncomeStateTaxAmount = 0;
			double simpleWealthStateTaxAmount = 0;
			// Stays null in given-values mode, which switches off the Reformiert limit at the end.
			Double stateTaxAmount = null;
			
			// In given-values mode the capital amount is the taxable income for ChristKatholisch
			// and Reformiert, and the given simple tax is the RoemKatholisch base.
			if (useGivenValues) {
				taxableIncomeAmount = kapitalisierungsBetrag;
				taxableWealthAmount = 0;
				simpleIncomeStateTaxAmount = einfacheStaatsteuer;
				simpleWealthStateTaxAmount = 0;

			} else {
				try {
					// Negative taxable amounts are clamped to 0 before any rate is applied.
					taxableIncomeAmount = Math.max(0, getSteuerbaresEinkommen(params, retval));
					taxableWealthAmount = Math.max(0, getSteuerbaresVermoegen(params, retval));
					simpleIncomeStateTaxAmount = this.getEinfacheEinkommenssteuerStaat(params, retval);
					simpleWealthStateTaxAmount = this.getEinfacheVermoegenssteuerStaat(params, retval);
					stateTaxAmount = this.getEinkommenssteuerStaat(params, retval) + this.getVermoegenssteuerStaat(params, retval);
				} catch (TaxCalculationException e) {
					retval.setStatusError();
					return;
				} 
			}
			
			Hashtable<Konfession, Double> confessionSplit = this.konfessionGewichteRechnen(params, true);
			double totalPersonCount = this.personenZaehlen(confessionSplit);
			
			GemeindeSplitParameter splitParamEinkommen = params.get(Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
			GemeindeSplitParameter splitParamVermoegen = params.get(Gp.VGemeindeSplitVermoegen, GemeindeSplitParameter.class);
			// Called here with null warnings; a TaxCalculationException from it leaves berechnen
			// and becomes a CalculationError in steuernRechnen.
			double childrenCount = this.getAnzahlKinderGewichtet(params);
			IModuleData moduleData = this.getModuleData();
			// Keyed by the community object. A community in both splits shares one holder, so
			// deduction granted in the income loop reduces what the wealth loop can still grant.
			Hashtable<IVGemeinde, KinderAbzugHolder> refAbzuege = new Hashtable<>();
			Hashtable<IVGemeinde, KinderAbzugHolder> ckAbzuege = new Hashtable<>();
			
			ITaxRates rates = getTaxDataProvider().getTaxData(getSteuerjahr());
			IBLParameters blParameters = rates.getBLParameters(); 
			
			// Both setup loops finish before any deduction is used. A community that appears in
			// both splits is set up twice, and the second fresh holder replaces the first while
			// both are still unused.
			for (IGemeindeSplit.ITeil part : splitParamEinkommen.getValue().getTeilen()) {
				int cId = part.getGemeindeId();
				IVGemeinde taxCommunity = moduleData.getVGemeinden().getVGemeinde(cId);
				initKinderabzugHolders(taxCommunity, refAbzuege, ckAbzuege, childrenCount, blParameters);
			}
			for (IGemeindeSplit.ITeil part : splitParamVermoegen.getValue().getTeilen()) {
				int cId = part.getGemeindeId();
				IVGemeinde taxCommunity = moduleData.getVGemeinden().getVGemeinde(cId);
				initKinderabzugHolders(taxCommunity, refAbzuege, ckAbzuege, childrenCount, blParameters);
			}
			
			// One loop over the income split. The rate type and deduction handling are chosen per
			// confession, and parts carry the split part's tag.
			for (IGemeindeSplit.ITeil part : splitParamEinkommen.getValue().getTeilen()) {
				int cId = part.getGemeindeId();
				Object tag = part.getTag();
				IVGemeinde taxCommunity = moduleData.getVGemeinden().getVGemeinde(cId);
				for (Konfession conf : this.getModuleKonfessionsListe()) {
					switch (conf) {
					case ChristKatholisch:
						double incomeRate = taxCommunity.getSteuerfuss(SteuerfussTyp.ChristKatholik_NP) * getSteuerfussFaktor();
						double incomeTaxAmount = this.roundSteuerBetrag(taxableIncomeAmount * incomeRate);
						// Example: taxable income 80000 and rate 5 × 0.01 give about 4000. With
						// taxPart 1 and a deduction cap of 300, the deduction is -300 and used
						// becomes 300. In the wealth loop, the cap check then cuts the same
						// community's deduction to 0.
						KinderAbzugHolder abzug = ckAbzuege.get(taxCommunity);
						double childrenDeductionAmount = -abzug.maxAbzugBetrag;
						double taxPart = part.getTeil() * getPersoenlicheFaktor(confessionSplit, totalPersonCount, conf);
						incomeTaxAmount = this.roundSteuerBetrag(incomeTaxAmount * taxPart);
						childrenDeductionAmount = this.roundSteuerBetrag(childrenDeductionAmount * taxPart);
						// A deduction larger than this part's tax is cut to minus the tax, so no
						// part goes below zero after deduction.
						if (incomeTaxAmount + childrenDeductionAmount < 0 ) {
							childrenDeductionAmount = -incomeTaxAmount; 
						} 
						// Keeps the running total of granted deduction at or below the cap for all
						// children; when exceeded, the deduction is reduced to the remainder,
						// which is used - max (zero or negative).
						if (abzug.maxAbzugBetrag < abzug.usedAbzugBetrag - childrenDeductionAmount) {
							childrenDeductionAmount = abzug.usedAbzugBetrag - abzug.maxAbzugBetrag;
						}
						// Deductions are negative, so subtracting them makes usedAbzugBetrag grow
						// toward maxAbzugBetrag.
						abzug.usedAbzugBetrag -= childrenDeductionAmount;
						
						// The recorded base is taxable income × taxPart; its rate is tax / base,
						// except that a zero base gives rate 0.
						double effectiveTaxBase = Round.round05(taxableIncomeAmount * taxPart);
						double effectiveRate = 0;
						if (effectiveTaxBase != 0) {
							effectiveRate = Round.trimPercent(incomeTaxAmount / effectiveTaxBase);
						}
						KirchensteuerKalkulationTeil partCalc1 = new KirchensteuerKalkulationTeil(
								Cpid.KirchensteuerGemeinde,
								cId,
								conf.getId(),
								SteuerbasisNatur.Einkommen,
								TeilZugehoerigkeit.NichtVerbunden,
								effectiveTaxBase,
								effectiveRate,
								incomeTaxAmount);
						partCalc1.setTag(tag);
						getResult(retval).addTeil(partCalc1);
						
						// The deduction part records the full negative cap as its base; its rate
						// is the fraction granted, so -300 granted of a cap of 300 gives 1.
						effectiveTaxBase = -abzug.maxAbzugBetrag;
						effectiveRate = 0;
						if (effectiveTaxBase != 0) {
							effectiveRate = Round.trimPercent(childrenDeductionAmount / effectiveTaxBase);
						}
						KirchensteuerKalkulationTeil partCalc2 = new KirchensteuerKalkulationTeil(
								Cpid.KirchensteuerGemeinde,
								cId,
								conf.getId(),
								SteuerbasisNatur.ReduktionOnTotal,
								TeilZugehoerigkeit.Kinder,
								effectiveTaxBase,
								effectiveRate,
								childrenDeductionAmount);
						partCalc2.setTag(tag);
						getResult(retval).addTeil(partCalc2);
						break;
						
					case Reformiert:
						incomeRate = taxCommunity.getSteuerfuss(SteuerfussTyp.Reformiert_NP) * getSteuerfussFaktor();
						incomeTaxAmount = this.roundSteuerBetrag(taxableIncomeAmount * incomeRate);
						abzug = refAbzuege.get(taxCommunity);
						childrenDeductionAmount = -abzug.maxAbzugBetrag;
						taxPart = part.getTeil() * getPersoenlicheFaktor(confessionSplit, totalPersonCount, conf);
						incomeTaxAmount = this.roundSteuerBetrag(incomeTaxAmount * taxPart);
						childrenDeductionAmount = this.roundSteuerBetrag(childrenDeductionAmount * taxPart);
						if (incomeTaxAmount + childrenDeductionAmount < 0 ) {
							childrenDeductionAmount = -incomeTaxAmount; 
						} 
						if (abzug.maxAbzugBetrag < abzug.usedAbzugBetrag - childrenDeductionAmount) {
							childrenDeductionAmount = abzug.usedAbzugBetrag - abzug.maxAbzugBetrag;
						}
						abzug.usedAbzugBetrag -= childrenDeductionAmount;
						
						effectiveTaxBase = Round.round05(taxableIncomeAmount * taxPart);
						effectiveRate = 0;
						if (effectiveTaxBase != 0) {
							effectiveRate = Round.trimPercent(incomeTaxAmount / effectiveTaxBase);
						}
						partCalc1 = new KirchensteuerKalkulationTeil(
								Cpid.KirchensteuerGemeinde,
								cId,
								conf.getId(),
								SteuerbasisNatur.Einkommen,
								TeilZugehoerigkeit.NichtVerbunden,
								effectiveTaxBase,
								effectiveRate,
								incomeTaxAmount);
						partCalc1.setTag(tag);
						getResult(retval).addTeil(partCalc1);
						
						effectiveTaxBase = -abzug.maxAbzugBetrag;
						effectiveRate = 0;
						if (effectiveTaxBase != 0) {
							effectiveRate = Round.trimPercent(childrenDeductionAmount / effectiveTaxBase);
						}
						partCalc2 = new KirchensteuerKalkulationTeil(
								Cpid.KirchensteuerGemeinde,
								cId,
								conf.getId(),
								SteuerbasisNatur.ReduktionOnTotal,
								TeilZugehoerigkeit.Kinder,
								effectiveTaxBase,
								effectiveRate,
								childrenDeductionAmount);
						partCalc2.setTag(tag);
						getResult(retval).addTeil(partCalc2);
						break;

					// RoemKatholisch has no child deduction. Its rate is community share ×
					// confession share × community rate, not trimmed, applied to the simple state
					// income tax.
					case RoemKatholisch:
						double taxRate = taxCommunity.getSteuerfuss(SteuerfussTyp.RoemischKatholik_NP) * getSteuerfussFaktor();
						double personFactor = getPersoenlicheFaktor(confessionSplit, totalPersonCount, conf);
						double finalFactor = part.getTeil() * personFactor * taxRate;
						double taxAmountIncome = this.roundSteuerBetrag(simpleIncomeStateTaxAmount * finalFactor);
						KirchensteuerKalkulationTeil partCalc = new KirchensteuerKalkulationTeil(
								Cpid.KirchensteuerGemeinde,
								cId,
								conf.getId(),
								SteuerbasisNatur.Einkommen,
								TeilZugehoerigkeit.NichtVerbunden,
								simpleIncomeStateTaxAmount,
								finalFactor,
								taxAmountIncome);
						partCalc.setTag(tag);
						getResult(retval).addTeil(partCalc);
						break;

					default:
						break;
					}
				}
			}
			


			
			// Wealth parts follow the same scheme with the wealth rate types for ChristKatholisch
			// and Reformiert, drawing on the holders left by the income loop. RoemKatholisch
			// applies its income rate type to the simple wealth tax.
			for (IGemeindeSplit.ITeil part : splitParamVermoegen.getValue().getTeilen()) {
				int cId = part.getGemeindeId();
				Object tag = part.getTag();
				IVGemeinde taxCommunity = moduleData.getVGemeinden().getVGemeinde(cId);
				for (Konfession conf : this.getModuleKonfessionsListe()) {
					switch (conf) {
					case ChristKatholisch:
						double wealthRate = taxCommunity.getSteuerfuss(SteuerfussTyp.Vermoegen_ChristKatholik_NP) * getSteuerfussFaktor();
						double wealthTaxAmount = this.roundSteuerBetrag(taxableWealthAmount * wealthRate);
						KinderAbzugHolder abzug = ckAbzuege.get(taxCommunity);
						double childrenDeductionAmount = -abzug.maxAbzugBetrag;
						double taxPart = part.getTeil() * getPersoenlicheFaktor(confessionSplit, totalPersonCount, conf);
						wealthTaxAmount = this.roundSteuerBetrag(wealthTaxAmount * taxPart);
						childrenDeductionAmount = this.roundSteuerBetrag(childrenDeductionAmount * taxPart);
						if (wealthTaxAmount + childrenDeductionAmount < 0 ) {
							childrenDeductionAmount = -wealthTaxAmount;
						} 
						if (abzug.maxAbzugBetrag < abzug.usedAbzugBetrag - childrenDeductionAmount) {
							childrenDeductionAmount = abzug.usedAbzugBetrag - abzug.maxAbzugBetrag;
						}
						abzug.usedAbzugBetrag -= childrenDeductionAmount;
						
						double effectiveTaxBase = Round.round05(taxableWealthAmount * taxPart);
						double effectiveRate = 0;
						if (effectiveTaxBase != 0) {
							effectiveRate = Round.trimPercent(wealthTaxAmount / effectiveTaxBase);
						}
						KirchensteuerKalkulationTeil partCalc1 = new KirchensteuerKalkulationTeil(
								Cpid.KirchensteuerGemeinde,
								cId,
								conf.getId(),
								SteuerbasisNatur.Vermoegen,
								TeilZugehoerigkeit.NichtVerbunden,
								effectiveTaxBase,
								effectiveRate,
								wealthTaxAmount);
						partCalc1.setTag(tag);
						getResult(retval).addTeil(partCalc1);
						
						effectiveTaxBase = -abzug.maxAbzugBetrag;
						effectiveRate = 0;
						if (effectiveTaxBase != 0) {
							effectiveRate = Round.trimPercent(childrenDeductionAmount / effectiveTaxBase);
						}
						KirchensteuerKalkulationTeil partCalc2 = new KirchensteuerKalkulationTeil(
								Cpid.KirchensteuerGemeinde,
								cId,
								conf.getId(),
								SteuerbasisNatur.ReduktionOnTotal,
								TeilZugehoerigkeit.Kinder,
								effectiveTaxBase,
								effectiveRate,
								childrenDeductionAmount);
						partCalc2.setTag(tag);
						getResult(retval).addTeil(partCalc2);
						break;
						
					case Reformiert:
						wealthRate = taxCommunity.getSteuerfuss(SteuerfussTyp.Vermoegen_Reformiert_NP) * getSteuerfussFaktor();
						wealthTaxAmount = this.roundSteuerBetrag(taxableWealthAmount * wealthRate);
						abzug = refAbzuege.get(taxCommunity);
						childrenDeductionAmount = -abzug.maxAbzugBetrag;
						taxPart = part.getTeil() * getPersoenlicheFaktor(confessionSplit, totalPersonCount, conf);
						wealthTaxAmount = this.roundSteuerBetrag(wealthTaxAmount * taxPart);
						childrenDeductionAmount = this.roundSteuerBetrag(childrenDeductionAmount * taxPart);
						if (wealthTaxAmount + childrenDeductionAmount < 0 ) {
							childrenDeductionAmount = -wealthTaxAmount;
						} 
						if (abzug.maxAbzugBetrag < abzug.usedAbzugBetrag - childrenDeductionAmount) {
							childrenDeductionAmount = abzug.usedAbzugBetrag - abzug.maxAbzugBetrag;
						}
						abzug.usedAbzugBetrag -= childrenDeductionAmount;
						
						effectiveTaxBase = Round.round05(taxableWealthAmount * taxPart);
						effectiveRate = 0;
						if (effectiveTaxBase != 0) {
							effectiveRate = Round.trimPercent(wealthTaxAmount / effectiveTaxBase);
						}
						partCalc1 = new KirchensteuerKalkulationTeil(
								Cpid.KirchensteuerGemeinde,
								cId,
								conf.getId(),
								SteuerbasisNatur.Vermoegen,
								TeilZugehoerigkeit.NichtVerbunden,
								effectiveTaxBase,
								effectiveRate,
								wealthTaxAmount);
						partCalc1.setTag(tag);
						getResult(retval).addTeil(partCalc1);
						
						effectiveTaxBase = -abzug.maxAbzugBetrag;
						effectiveRate = 0;
						if (effectiveTaxBase != 0) {
							effectiveRate = Round.trimPercent(childrenDeductionAmount / effectiveTaxBase);
						}
						partCalc2 = new KirchensteuerKalkulationTeil(
								Cpid.KirchensteuerGemeinde,
								cId,
								conf.getId(),
								SteuerbasisNatur.ReduktionOnTotal,
								TeilZugehoerigkeit.Kinder,
								effectiveTaxBase,
								effectiveRate,
								childrenDeductionAmount);
						partCalc2.setTag(tag);
						getResult(retval).addTeil(partCalc2);
						break;

					case RoemKatholisch:
						double taxRate = taxCommunity.getSteuerfuss(SteuerfussTyp.RoemischKatholik_NP) * getSteuerfussFaktor();
						double personFactor = getPersoenlicheFaktor(confessionSplit, totalPersonCount, conf);
						double finalFactor = part.getTeil() * personFactor * taxRate;
						double taxAmountWealth = this.roundSteuerBetrag(simpleWealthStateTaxAmount * finalFactor);
						KirchensteuerKalkulationTeil partCalc = new KirchensteuerKalkulationTeil(
								Cpid.KirchensteuerGemeinde,
								cId,
								conf.getId(),
								SteuerbasisNatur.Vermoegen,
								TeilZugehoerigkeit.NichtVerbunden,
								simpleWealthStateTaxAmount,
								finalFactor,
								taxAmountWealth);
						partCalc.setTag(tag);
						getResult(retval).addTeil(partCalc);
						break;

					default:
						break;
					}
				}
			}
			
			// Reformierte Kirchensteuer auf 15% der Staatssteuer begrenzen
			List<IKirchensteuerKalkulationTeil> parts = getResult(retval).getKalkulationDetails(Cpid.KirchensteuerGemeinde);
			// Only Reformiert parts with a nonzero amount are collected, including the negative
			// child deduction parts, so the limit compares the net Reformiert tax.
			List<IKirchensteuerKalkulationTeil> refParts = new ArrayList<>();
			double refTotalTax = 0;
			// This scans every church tax part in the result, from both the income and the wealth
			// loop.
			for (IKirchensteuerKalkulationTeil part : parts) {
				if (part.getKonfessionId() == Konfession.Reformiert.getId()
						&& part.getSteuerBetrag() != 0) {
					refParts.add(part);
					refTotalTax += part.getSteuerBetrag();
				} 
			}
			// The limit applies only with a positive net Reformiert tax and a computed state tax;
			// in given-values mode stateTaxAmount is null.
			if (refTotalTax > 0 && stateTaxAmount != null) {
				// Example: a state tax of 10000 gives a limit of 1500; a Reformiert total of 2000
				// then gives diff = -500.
				double maxTax = Math.max(0, this.roundSteuerBetrag(stateTaxAmount.doubleValue() * 0.15));
				if (refTotalTax > maxTax) {
					double diff = maxTax - refTotalTax;
					for (IKirchensteuerKalkulationTeil refPart : refParts) {
						// Each collected part bears the reduction in proportion to its amount:
						// parts of 1500 and 500 in a total of 2000 get -375 and -125, so the net
						// becomes 1500. The untrimmed share is used for the amount and the trimmed
						// one only for the recorded rate.
						double effectiveRate = refPart.getSteuerBetrag() / refTotalTax;
						double reduction = effectiveRate * diff;
						effectiveRate = Round.trimPercent(effectiveRate);
						KirchensteuerKalkulationTeil partCalc = new KirchensteuerKalkulationTeil(
								Cpid.KirchensteuerGemeinde,
								refPart.getKirchenGemeindeId(),
								Konfession.Reformiert.getId(),
								SteuerbasisNatur.ReduktionOnTotal,
								TeilZugehoerigkeit.NichtVerbunden,
								diff,
								effectiveRate,
								reduction);
						partCalc.setTag(refPart.getTag());
						getResult(retval).addTeil(partCalc);
					}
				}
			}
		}


		/**
		 * Creates fresh holders for one community with used set to 0 and the cap set to the
		 * per-child amount × weighted child count, rounded. The Reformiert holder takes its
		 * per-child amount from the BL parameters and the ChristKatholisch holder from the
		 * community's Kinderabzug_Reformiert_NP rate.
		 */
		private void initKinderabzugHolders(
				IVGemeinde taxCommunity, 
				Hashtable<IVGemeinde, KinderAbzugHolder> refAbzuege,
				Hashtable<IVGemeinde, KinderAbzugHolder> ckAbzuege,
				double childrenCount,
				IBLParameters blParameters) 
		throws InstantiationException, IllegalAccessException
		{
			// Math.abs makes the per-child amount positive whatever sign the parameter carries;
			// the community rate read next is used as it stands.
			double deductionProChild = Math.abs(blParameters.getKinderAbzugKirchensteuerReformiert());
			KinderAbzugHolder abzug;
			
			abzug = new KinderAbzugHolder();
			abzug.abzugProKind = deductionProChild;
			abzug.maxAbzugBetrag = this.roundSteuerBetrag(deductionProChild * childrenCount);
			abzug.usedAbzugBetrag = 0;
			refAbzuege.put(taxCommunity, abzug);

			// Example: a per-child amount of 100 and a weighted child count of 1.5 give a cap of
			// 150 before rounding.
			deductionProChild = taxCommunity.getSteuerfuss(SteuerfussTyp.Kinderabzug_Reformiert_NP);
	
			abzug = new KinderAbzugHolder();
			abzug.abzugProKind = deductionProChild;
			abzug.maxAbzugBetrag = this.roundSteuerBetrag(deductionProChild * childrenCount);
			abzug.usedAbzugBetrag = 0;
			ckAbzuege.put(taxCommunity, abzug);
		}


		/**
		 * Passes null warnings, so messages from this second computation are not collected; the
		 * checks already ran the same computation with retval's warnings.
		 */
		private double getAnzahlKinderGewichtet(IParameters params) throws TaxCalculationException 
		{
			return m_calc.getAnzahlKinderGewichtet(params, null);
		}
		
		/**
		 * The parameter was required by steuerbaresEinkommenPruefen when computing, so tiParam is
		 * present here; its value goes through the base calculator's positiveAmount.
		 */
		private double getSteuerbaresEinkommen(IParameters params, MethodResult<IKirchensteuerKalkulation> retval)
		{
			AmountParameter tiParam = params.get(Gp.SteuerbaresEinkommenStaat, AmountParameter.class);
			return positiveAmount(tiParam.getValue(), getClass().getName(), Gp.SteuerbaresEinkommenStaat, params, retval.getWarnings());
		}
		
		private double getSteuerbaresVermoegen(IParameters params, MethodResult<IKirchensteuerKalkulation> retval)
		{
			AmountParameter twParam = params.get(Gp.SteuerbaresVermoegenStaat, AmountParameter.class);
			return positiveAmount(twParam.getValue(), getClass().getName(), Gp.SteuerbaresVermoegenStaat, params, retval.getWarnings());
		}
	}

	
	/**
	 * Same per-community and per-confession formula as KalkOhneKinder, but the bases are the full
	 * state income and wealth taxes rather than the simple ones.
	 */
	private class KalkJU
	extends KirchensteuerKalkulator
	{
		public KalkJU(int taxYear)
		{
			super(Module.JU, taxYear);
		}
		
		@Override
		protected void parametersUeberpruefen(boolean useGivenValue, IParameters params, MethodResult<IKirchensteuerKalkulation> retval)
		{
			if (!personlicheDatenPruefen(params, retval)) {
				retval.setStatusError();
			}
			if (!gemeindeSplitPruefen(params, retval, true)) {
				retval.setStatusError();
			}
		}
		
		@Override
		protected Konfession[] getModuleKonfessionsListe()
		{
			return new Konfession[]{Konfession.Reformiert, Konfession.RoemKatholisch};
		}
		
		@Override
		protected double getSteuerfussFaktor()
		{
			return 0.01;
		}
		
		/**
		 * In given-values mode the income base is einfacheStaatsteuer and wealth parts get base 0.
		 */
		@Override
		protected void berechnen(IParameters params, MethodResult<IKirchensteuerKalkulation> retval, boolean useGivenValues,	double einfacheStaatsteuer, double kapitalisierungsBetrag)
		throws Exception
		{
			double baseAmountIncome = 0;
			double baseAmountWealth = 0;
			if (useGivenValues) {
				baseAmountIncome = einfacheStaatsteuer;
				baseAmountWealth = 0;
				
			} else {
				try {
					// JU uses the full state tax here, where the generic calculators use the
					// simple state tax.
					baseAmountIncome = this.getEinkommenssteuerStaat(params, retval);
					baseAmountWealth = this.getVermoegenssteuerStaat(params, retval);
				} catch (TaxCalculationException e) {
					retval.setStatusError();
					return;
				} 
			}
			
			// False: children are not weighted.
			Hashtable<Konfession, Double> confessionSplit = this.konfessionGewichteRechnen(params, false);
			double totalPersonCount = this.personenZaehlen(confessionSplit);
			
			GemeindeSplitParameter splitParamEinkommen = params.get(Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
			GemeindeSplitParameter splitParamVermoegen = params.get(Gp.VGemeindeSplitVermoegen, GemeindeSplitParameter.class);
			IModuleData moduleData = this.getModuleData();
			
			for (IGemeindeSplit.ITeil part : splitParamEinkommen.getValue().getTeilen()) {
				int cId = part.getGemeindeId();
				double factor = part.getTeil();
				IVGemeinde taxCommunity = moduleData.getVGemeinden().getVGemeinde(cId);
				for (Konfession conf : this.getModuleKonfessionsListe()) {
					SteuerfussTyp churchRateType = getSteuerfuss(conf);
					if (churchRateType != null) {
						double gemeindeFuss = taxCommunity.getSteuerfuss(churchRateType) * getSteuerfussFaktor();
						double basisAmountIncome = Round.roundToScale(baseAmountIncome * factor, 2);
						double personFactor = getPersoenlicheFaktor(confessionSplit, totalPersonCount, conf);
						double finalFactor = Round.trimPercent(gemeindeFuss * personFactor);
						double taxAmountIncome = this.roundSteuerBetrag(basisAmountIncome * finalFactor);
						KirchensteuerKalkulationTeil partCalc = new KirchensteuerKalkulationTeil(
								Cpid.KirchensteuerGemeinde,
								cId,
								conf.getId(),
								SteuerbasisNatur.Einkommen,
								TeilZugehoerigkeit.NichtVerbunden,
								basisAmountIncome,
								finalFactor,
								taxAmountIncome);
						getResult(retval).addTeil(partCalc);
					} else {
						addWarning(retval, new WrongDataWarning(getClass().getName() + ".calculate", "confession.rate.type.is.undefined", getLocale(), conf.toString()));
					}
				}
				
			}
			
			for (IGemeindeSplit.ITeil part : splitParamVermoegen.getValue().getTeilen()) {
				int cId = part.getGemeindeId();
				double factor = part.getTeil();
				IVGemeinde taxCommunity = moduleData.getVGemeinden().getVGemeinde(cId);
				for (Konfession conf : this.getModuleKonfessionsListe()) {
					SteuerfussTyp churchRateType = getSteuerfuss(conf);
					if (churchRateType != null) {
						double gemeindeFuss = taxCommunity.getSteuerfuss(churchRateType) * getSteuerfussFaktor();
						double basisAmountWealth = Round.roundToScale(baseAmountWealth * factor, 2);
						double personFactor = getPersoenlicheFaktor(confessionSplit, totalPersonCount, conf);
						double finalFactor = Round.trimPercent(gemeindeFuss * personFactor);
						double taxAmountWealth = this.roundSteuerBetrag(basisAmountWealth * finalFactor);
						KirchensteuerKalkulationTeil partCalc = new KirchensteuerKalkulationTeil(
								Cpid.KirchensteuerGemeinde,
								cId,
								conf.getId(),
								SteuerbasisNatur.Vermoegen,
								TeilZugehoerigkeit.NichtVerbunden,
								basisAmountWealth,
								finalFactor,
								taxAmountWealth);
						getResult(retval).addTeil(partCalc);
					} else {				
						addWarning(retval, new WrongDataWarning(getClass().getName() + ".calculate", "confession.rate.type.is.undefined", getLocale(), conf.toString()));
					}
				}
			}
		}
	}

	
	/**
	 * From 2020 on, one flat part per household: 10 plus 0.16 × the state income tax plus 0.06 ×
	 * the state wealth tax, times the paying share. The amount is capped at 0.015 × the
	 * rate-determining income, reduced by 30 per cent of the first qualifying participation
	 * income.
	 */
	private class KalkGE
	extends KirchensteuerKalkulator
	{
		public KalkGE(int taxYear)
		{
			super(Module.GE, taxYear);
		}
		
		@Override
		protected void parametersUeberpruefen(boolean useGivenValue, IParameters params, MethodResult<IKirchensteuerKalkulation> retval)
		{
			if (!personlicheDatenPruefen(params, retval)) {
				retval.setStatusError();
			}
			if (!gemeindeSplitPruefen(params, retval, false)) {
				retval.setStatusError();
			}
		}
		
		@Override
		protected Konfession[] getModuleKonfessionsListe()
		{
			return new Konfession[]{Konfession.Reformiert, Konfession.RoemKatholisch, Konfession.ChristKatholisch};
		}
		
		@Override
		protected double getSteuerfussFaktor()
		{
			return 1d;
		}
		
		/**
		 * Computes the household amount and books it, with base and rate 0, to the first community
		 * of the income split.
		 */
		@Override
		protected void berechnen(IParameters params, MethodResult<IKirchensteuerKalkulation> retval, boolean useGivenValues,	double einfacheStaatsteuer, double kapitalisierungsBetrag)
		throws Exception
		{
			double IncomeRate = 0.16;
			double WealthRate = 0.06;
			double fixedTax = 10.0;
			double maxTax = 0;
			
			double baseAmountIncome = 0;
			double baseAmountWealth = 0;
			double baseAmountTotal = 0;
			double totalIncomeBasis = 0;
			double totalIncomeTax = 0;
			
			// Years before 2020 produce no parts; the checks have still run.
			if (m_taxYear < 2020) {
				return;
			}
			
			// In given-values mode the rate-determining income stays 0, so no cap is applied and
			// the capital amount is used as the wealth tax base.
			if (useGivenValues) {
				totalIncomeTax = einfacheStaatsteuer;
				baseAmountWealth = kapitalisierungsBetrag;
				
			} else {
				// This parameter is not checked in parametersUeberpruefen; if it is missing the
				// call throws, and steuernRechnen turns that into a CalculationError.
				totalIncomeBasis = params.get(Gp.SatzbestimmendesEinkommenStaat, AmountParameter.class).getValue();
				// Only the first participation entry is read; 30 per cent of its income, floored
				// at 0, is removed. Income of 10000 takes 3000 off the cap base.
				QualBeteiligungenParameter beteiligungPar = params.get(Gp.QualifizierteBeteiligungenStaat, QualBeteiligungenParameter.class);
				double privateBeteiligung = 0;
				if (beteiligungPar != null) {
					QualBeteiligungen beteiligungParam = beteiligungPar.getValue();
					IQualBeteiligung privateBeteiligungPar = beteiligungParam.get(0);
					privateBeteiligung = privateBeteiligungPar.getEinkommenBetrag() * 30 / 100;
					if (privateBeteiligung < 0) {
						privateBeteiligung = 0;
					}
				}
				totalIncomeBasis -= privateBeteiligung;
				
				// Both state tax results are read part by part; a result that did not succeed
				// leaves its base at 0 without an error status.
				CHStaatssteuer staatsCalc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
				IMethodResult<ISteuerKalkulation> result = staatsCalc.einkommenssteuerStaat(params);
				if (result.isSucceeded()) {
					List<ISteuerKalkulationTeil> parts = result.getResult().getKalkulationsDetails();
					// The loop stops before the last entry, so the last part of the list is never
					// added. Only parts whose id text equals the expected name, ignoring case, are
					// summed.
					if (parts.size() > 1) {
						for (int i = 0; i < parts.size() - 1; i++) {
							ISteuerKalkulationTeil part = parts.get(i);
							if ("StaatsEinkommenssteuer".equalsIgnoreCase(part.getId().toString())) {
								totalIncomeTax += part.getSteuerBetrag();
							}
						}
					}
				}
				result = staatsCalc.vermoegenssteuerStaat(params);
				if (result.isSucceeded()) {
					List<ISteuerKalkulationTeil> parts = result.getResult().getKalkulationsDetails();
					if (parts.size() > 1) {
						for (int i = 0; i < parts.size() - 1; i++) {
							ISteuerKalkulationTeil part = parts.get(i);
							if ("StaatsVermoegenssteuer".equalsIgnoreCase(part.getId().toString())) {
								baseAmountWealth += part.getSteuerBetrag();
							}
						}
					}
				}
			}
			// The income tax sum is rounded to two decimals before the 0.16 rate is applied.
			totalIncomeTax = Round.roundToScale(totalIncomeTax, 2);
			baseAmountIncome = totalIncomeTax;
			// Example: a rate-determining income of 100000 gives a cap of 1500.
			maxTax = Round.round05(totalIncomeBasis * 0.015);
			
			Hashtable<Konfession, Double> confessionSplit = this.konfessionGewichteRechnen(params, false);
			double totalPersonCount = this.personenZaehlen(confessionSplit);
			Konfession conf = getEffectiveConfession(params);
			double payingPersonsCount = 0;
			
			// Same paying-share rule as NE: only the weights of the three listed confessions count
			// as paying, out of the whole household weight.
			for (Map.Entry<Konfession, Double> entry : confessionSplit.entrySet()) {
				switch (entry.getKey()) {
				case ChristKatholisch:
				case Reformiert:
				case RoemKatholisch:
					Double count = entry.getValue();
					payingPersonsCount += (count == null) ? 0 : count.doubleValue();
					break;
					
				default:
				}
			}
			double taxFactor = 0;
			if (totalPersonCount > 0) {
				taxFactor = payingPersonsCount / totalPersonCount;
			}

			GemeindeSplitParameter splitParamEinkommen = params.get(Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
			IGemeindeSplit taxCommunities = splitParamEinkommen.getValue();
			
			// Example: income tax 5000, wealth tax 1000 and share 1 give 10 + 800 + 60 = 870,
			// under a cap of 1500. With share 0.5 the total is 435.
			if (taxFactor > 0) {
				double taxAmountIncome = Round.round05(totalIncomeTax * IncomeRate);
				double taxAmountWealth = Round.round05(baseAmountWealth * WealthRate);
				double fixedTaxAmount = fixedTax;
				// The share scales the sum including the flat 10, so a half-member household pays
				// half of the flat amount too.
				baseAmountTotal = Round.round05((fixedTax + taxAmountIncome + taxAmountWealth) * taxFactor);
				double taxAmountTotal = baseAmountTotal;
				// A zero cap base means no cap is applied; otherwise the smaller of the amount and
				// the cap is charged.
				if (totalIncomeBasis != 0) {
					taxAmountTotal = Math.min(baseAmountTotal, maxTax);
				}
				// Only the first community of the income split is used; the split must not be
				// empty.
				int cId = taxCommunities.getTeilen().get(0).getGemeindeId();
				
				// Base and rate are 0 because the amount mixes income, wealth and a flat part.
				KirchensteuerKalkulationTeil partCalc = new KirchensteuerKalkulationTeil(
						Cpid.KirchensteuerGemeinde,
						cId,
						conf.getId(),
						SteuerbasisNatur.PauschalKirchensteuer,
						TeilZugehoerigkeit.NichtVerbunden,
						0,
						0,
						taxAmountTotal);
				getResult(retval).addTeil(partCalc);
			}
		}
		
		/**
		 * Same rule as in KalkNE: taxpayer 1's confession when it is in the list, otherwise
		 * taxpayer 2's, or taxpayer 1's when there is no second taxpayer.
		 */
		private Konfession getEffectiveConfession(IParameters params)
		{
			Konfession retval = Konfession.AndereOderKeine;
			PersoenlicheDatenParameter pdataParam = params.get(Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class);
			IPersoenlicheDaten pdata = pdataParam.getValue();
			retval = pdata.getSteuerpflichtige1().getKonfession();
			if (isKonfessionBekannt(retval)) {
				return retval;
			}
			ISteuerpflichtige p = pdata.getSteuerpflichtige2();
			if (p != null) {
				retval = p.getKonfession();
			}
			return retval;
		}
	}

	
	/**
	 * Per-community parts on taxable income and wealth scaled by the cantonal UR rates. The income
	 * parts add a per-person amount, children are weighted, and parts with an amount of 0 or less
	 * are left out.
	 */
	private class KalkUR
	extends KirchensteuerKalkulator
	{
		public KalkUR(int taxYear)
		{
			super(Module.UR, taxYear);
		}
		
		@Override
		protected void parametersUeberpruefen(boolean useGivenValue, IParameters params, MethodResult<IKirchensteuerKalkulation> retval)
		{
			if (!personlicheDatenPruefen(params, retval)) {
				retval.setStatusError();
			}
			if (!gemeindeSplitPruefen(params, retval, true)) {
				retval.setStatusError();
			}
		}
		
		/**
		 * For each community and confession, income tax = (income base × community share ×
		 * community rate × 0.01 + per-person amount) × confession share, and wealth tax = wealth
		 * base × community share × rate × confession share.
		 */
		@Override
		protected void berechnen(IParameters params, MethodResult<IKirchensteuerKalkulation> retval, boolean useGivenValues, double einfacheStaatsteuer, double kapitalisierungsBetrag) throws Exception
		{
			double baseAmountIncome = 0;
			double baseAmountWealth = 0;
			
			// In given-values mode the capital amount is the income base; KalkURPension then
			// replaces it with the given simple tax through baseTaxIncome.
			if (useGivenValues) {
				baseAmountIncome = kapitalisierungsBetrag;
				baseAmountWealth = 0;
			} else {
				try {
					baseAmountIncome = getTaxableIncome(params, retval);
					baseAmountWealth = getSteuerbaresVermoegen(params, retval);
					
				} catch (MissingDataException e) {
					// A missing taxable amount is reported with its parameter name, and the run
					// stops with an error status and no parts.
					retval.addWarning(new MissingDataWarning(getClass().getName() + ".calculate", "std.parameter.missing", getLocale(), e.getParameter().toString()));
					retval.setStatusError();
					return;
				}
			}
			
			ITaxRates rates = getTaxDataProvider().getTaxData(getSteuerjahr());
			IURParameters urparams = rates.getURParameters();
			
			// The income base goes through the overridable hook: the taxable amount × the UR
			// income rate here, and the given simple tax in KalkURPension.
			double baseTaxValueIncome = baseTaxIncome(einfacheStaatsteuer, baseAmountIncome, urparams);
			// The wealth base always uses the UR wealth rate, in both the regular and the pension
			// calculator.
			double baseTaxValueWealth = baseAmountWealth * urparams.getKirchensteuersatzVermoegen();

			// True, with each child weighted 1, since KalkUR keeps the default child setting.
			Hashtable<Konfession, Double> confessionSplit = konfessionGewichteRechnen(params, true);
			double totalPersonCount = personenZaehlen(confessionSplit);

			GemeindeSplitParameter splitParamEinkommen = params.get(Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
			GemeindeSplitParameter splitParamVermoegen = params.get(Gp.VGemeindeSplitVermoegen, GemeindeSplitParameter.class);
			IModuleData moduleData = getModuleData();
			// The community lookups succeed because gemeindeSplitPruefen checked both splits with
			// testVermoegenSplit true.
			for (IGemeindeSplit.ITeil part : splitParamEinkommen.getValue().getTeilen()) {
				int cId = part.getGemeindeId();
				double factor = part.getTeil();
				IVGemeinde taxCommunity = moduleData.getVGemeinden().getVGemeinde(cId);
				for (Konfession conf : this.getModuleKonfessionsListe()) {
					SteuerfussTyp churchRateType = getSteuerfuss(conf);
					if (churchRateType != null) {
						double gemeindeFuss = taxCommunity.getSteuerfuss(churchRateType) * getSteuerfussFaktor();
						double personFactor = getPersoenlicheFaktor(confessionSplit, totalPersonCount, conf);
						double basisAmountIncome = Round.roundToScale(baseTaxValueIncome * factor, 2);
						// The per-person amount is added in every community part and scaled only
						// by the confession share, not by the community share.
						double churchPersonalTax = this.churchPersonalTax(urparams);
						// Example: base 500, rate 120 × 0.01 = 1.2, per-person amount 10 and share
						// 0.5 give (600 + 10) × 0.5 = 305 before rounding.
						double taxAmount = this.roundSteuerBetrag((basisAmountIncome * gemeindeFuss + churchPersonalTax) * personFactor);
						double finalFactor = 0;
						if (basisAmountIncome > 0) {
							finalFactor = Round.trimPercent(taxAmount / basisAmountIncome); 
						}
						KirchensteuerKalkulationTeil partCalc = new KirchensteuerKalkulationTeil(
								Cpid.KirchensteuerGemeinde,
								cId,
								conf.getId(),
								SteuerbasisNatur.Einkommen,
								TeilZugehoerigkeit.NichtVerbunden,
								basisAmountIncome,
								finalFactor,
								taxAmount);
						// Parts with an amount of 0 or less are left out, so confessions with
						// share 0 do not appear in the result.
						if (taxAmount > 0) {
							getResult(retval).addTeil(partCalc);
						}
						
					} else {
						addWarning(retval, new WrongDataWarning(getClass().getName() + ".calculate", "confession.rate.type.is.undefined", getLocale(), conf.toString()));
					}
				}
			}
			// Wealth parts have no per-person amount; their rate is recorded as tax / base, or 0
			// for a zero base.
			for (IGemeindeSplit.ITeil part : splitParamVermoegen.getValue().getTeilen()) {
				int cId = part.getGemeindeId();
				double factor = part.getTeil();
				IVGemeinde taxCommunity = moduleData.getVGemeinden().getVGemeinde(cId);
				for (Konfession conf : this.getModuleKonfessionsListe()) {
					SteuerfussTyp churchRateType = getSteuerfuss(conf);
					if (churchRateType != null) {
						double gemeindeFuss = taxCommunity.getSteuerfuss(churchRateType) * getSteuerfussFaktor();
						double personFactor = getPersoenlicheFaktor(confessionSplit, totalPersonCount, conf);
						double basisAmountWealth = Round.roundToScale(baseTaxValueWealth * factor, 2);
						double taxAmount = this.roundSteuerBetrag(basisAmountWealth * gemeindeFuss * personFactor);
						double finalFactor = 0;
						if (basisAmountWealth > 0) {
							finalFactor = Round.trimPercent(taxAmount / basisAmountWealth); 
						}
						KirchensteuerKalkulationTeil partCalc = new KirchensteuerKalkulationTeil(
								Cpid.KirchensteuerGemeinde,
								cId,
								conf.getId(),
								SteuerbasisNatur.Vermoegen,
								TeilZugehoerigkeit.NichtVerbunden,
								basisAmountWealth,
								finalFactor,
								taxAmount);
						if (taxAmount > 0) {
							getResult(retval).addTeil(partCalc);
						}
					} else {
						addWarning(retval, new WrongDataWarning(getClass().getName() + ".calculate", "confession.rate.type.is.undefined", getLocale(), conf.toString()));
					}
				}
			}
		}
		
		/**
		 * Hook for the per-person amount added to each income part; KalkURPension returns 0.
		 */
		protected double churchPersonalTax(IURParameters urparams)
		{
			return urparams.getKirchensteuerProPerson();
		}
		
		/**
		 * Hook for the income base: the regular calculator ignores einfacheStaatsteuer and scales
		 * baseAmountIncome by the UR income rate.
		 */
		protected double baseTaxIncome(double einfacheStaatsteuer, double baseAmountIncome, IURParameters urparams)
		{
			return baseAmountIncome * urparams.getKirchensteuersatzEinkommen();
		}
		
		@Override
		protected Konfession[] getModuleKonfessionsListe()
		{
			return new Konfession[]{Konfession.Reformiert, Konfession.RoemKatholisch};
		}
		
		@Override
		protected double getSteuerfussFaktor()
		{
			return 0.01;
		}

		/**
		 * Throws MissingDataException when the parameter is absent, after first setting the error
		 * status, and floors the amount to whole thousands: 12345 becomes 12000.
		 */
		private double getSteuerbaresVermoegen(IParameters params, MethodResult<IKirchensteuerKalkulation> retval) throws MissingDataException
		{
			AmountParameter baseAmountParam = params.get(Gp.SteuerbaresVermoegenStaat, AmountParameter.class);
			if (baseAmountParam == null) {
				retval.setStatusError();
				throw new MissingDataException(Gp.SteuerbaresVermoegenStaat, "Taxable Wealth is missing");
			}
			double amount = positiveAmount(baseAmountParam.getValue(), getClass().getName(), Gp.SteuerbaresVermoegenStaat, params, retval.getWarnings());
			// positiveAmount runs before the flooring, so the value is floored only after the base
			// calculator has handled a negative input.
			return Math.floor(Math.floor(amount / 1000) * 1000);
		}

		/**
		 * Taxable income minus 60 per cent of the first qualifying participation income, clamped
		 * at 0 and floored to whole hundreds.
		 */
		private double getTaxableIncome(IParameters params, MethodResult<IKirchensteuerKalkulation> retval) throws MissingDataException
		{
			AmountParameter baseAmountParam = params.get(Gp.SteuerbaresEinkommenStaat, AmountParameter.class);
			if (baseAmountParam == null) {
				retval.setStatusError();
				throw new MissingDataException(Gp.SteuerbaresEinkommenStaat, "Taxable Income is missing");
			}
			double privateBeteiligung = 0;
			QualBeteiligungenParameter beteiligungPar = params.get(Gp.QualifizierteBeteiligungenStaat, QualBeteiligungenParameter.class);
			if (beteiligungPar != null) {
				QualBeteiligungen beteiligungParam = beteiligungPar.getValue();
				IQualBeteiligung privateBeteiligungPar = beteiligungParam.get(0);
				// Only the first participation entry is used, and a negative result is treated as
				// 0.
				privateBeteiligung = privateBeteiligungPar.getEinkommenBetrag() * 60 / 100;
				if (privateBeteiligung < 0) {
					privateBeteiligung = 0;
				}
			}
			double amount = positiveAmount(baseAmountParam.getValue(), getClass().getName(), Gp.SteuerbaresEinkommenStaat, params, retval.getWarnings());
			amount -= privateBeteiligung;
			if (amount < 0) {
				amount = 0;
			}
			// Example: taxable income 45678 with participation income 1000 gives 45678 - 600 =
			// 45078, floored to 45000.
			return Math.floor(Math.floor(amount / 100) * 100);
		}
	}

	
	/**
	 * Pension variant of KalkUR, built only by getKalkulatorForPension: the income base is the
	 * given simple state tax and no per-person amount is added.
	 */
	private class KalkURPension
	extends KalkUR
	{
		public KalkURPension(int taxYear)
		{
			super(taxYear);
		}
		
		/**
		 * No per-person amount, so a pension income part is only base × community rate ×
		 * confession share.
		 */
		@Override
		protected double churchPersonalTax(IURParameters urparams)
		{
			return 0;
		}
		
		/**
		 * The given simple tax is used directly as the income base, without the UR income rate;
		 * the capital amount the entry point passes is ignored here.
		 */
		@Override
		protected double baseTaxIncome(double einfacheStaatsteuer, double baseAmountIncome, IURParameters urparams)
		{
			return einfacheStaatsteuer;
		}
	}
}
