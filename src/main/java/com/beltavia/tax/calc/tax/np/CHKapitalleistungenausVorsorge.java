/*
 * Computes a total tax on the KapitalleistungenAusVorsorge amounts of one or two partners, for the
 * module named in the parameters. totalSteuerBetrag picks one inner Kalkulator subclass per module
 * value and runs its fixed sequence: a module-specific einfache Staatssteuer, then Staatssteuer,
 * Gemeindesteuer, Kirchensteuer and Bundessteuer. Each step adds SteuerKalkulationTeil entries to
 * one shared SteuerKalkulation. Subclasses override only the steps whose rules differ, and the
 * Bezugsjahr and einfache Staatssteuer are computed first and held in the Kalkulator for the later
 * steps. Rate sets are looked up per year through a cache shared by all calculators of one
 * instance.
 */
package com.beltavia.tax.calc.tax.np;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.resources.WrongDataWarning;
import com.beltavia.tax.calc.tax.AbstractSteuerKalkulator;
import com.beltavia.tax.calc.tax.np.module.BSTaxes;
import com.beltavia.tax.calc.tax.np.module.GETaxes;
import com.beltavia.tax.calc.tax.np.module.VSTaxes;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.Person;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Geschlecht;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindeSplit;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulation;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.ISteuerpflichtige;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.interfaces.Zivilstand;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.GemeindeSplitParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.PersoenlicheDatenParameter;
import com.beltavia.tax.components.parameters.ZivilstandParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IBLParameters;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITarif;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.TarifItem;
import com.beltavia.tax.data.TarifSplittingType;

import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

/**
 * Only totalSteuerBetrag and getClosestTaxRates are public. The protected helpers read parameters
 * and fill in defaults with warnings. The inner Kalkulator classes are non-static, so they call
 * these helpers and use the enclosing instance's data provider, locale and rate cache directly.
 */
public class CHKapitalleistungenausVorsorge extends AbstractSteuerKalkulator
{
    // cache for the selected tax rates
    // it seems that Hashtable supports multithreading
    private final Hashtable<Integer,ITaxRates> m_rates = new Hashtable<Integer,ITaxRates>();

    /**
     * Both constructors only hand their arguments to AbstractSteuerKalkulator; the rate cache
     * starts empty for each new instance.
     */
    public CHKapitalleistungenausVorsorge(ITaxDataProvider taxDataProvider)
    {
        super(taxDataProvider);
    }

    public CHKapitalleistungenausVorsorge(ITaxDataProvider taxDataProvider, Locale locale)
    {
        super(taxDataProvider, locale);
    }

    /**
     * Always returns a MethodResult seeded with a fresh SteuerKalkulation, even on failure, so
     * callers must check its status rather than test the result for null. Errors arrive by two
     * routes. A missing or unsupported module throws from getKalkulator and is turned into a
     * CalculationError here. Failures inside the steps are recorded by Kalkulator.calculate
     * itself, which then returns false.
     */
    public IMethodResult<ISteuerKalkulation> totalSteuerBetrag(IParameters params)
    {
        MethodResult<ISteuerKalkulation> retval;
        retval = new MethodResult<ISteuerKalkulation>();

        retval.setResult(new SteuerKalkulation());

        try
        {
            Kalkulator kalk;
            kalk = getKalkulator(params);
            
            if (!kalk.calculate(params, retval))
                return retval;

            // The total is written back into params only on full success, so a failed run adds
            // nothing under Gp.TotalSteuerKapitalisierungAusVorsorge for later calculations that
            // read it.
            params.add(new AmountParameter(Gp.TotalSteuerKapitalisierungAusVorsorge, retval.getResult().getTotalSteuerBetrag()));
        }
        catch (TaxCalculationException ex)
        {
            retval.addWarning(new CalculationError(
                    getClass().getName() + ".totalSteuerBetrag",
                    "error.calculating.steuer.kapitalisierung.aus.vorsorge",
                    getLocale(),
                    ex.getMessage()));
            retval.setStatusError();
        }
        return retval;
    }

    /**
     * A new calculator is built on every call, so the Bezugsjahr and einfache Staatssteuer held in
     * a Kalkulator never carry over between requests. A module value with no case falls out of the
     * switch to the exception below. A missing module code surfaces as MissingDataException and is
     * rewrapped, so the single catch in totalSteuerBetrag handles both cases.
     */
    private Kalkulator getKalkulator(IParameters params) throws TaxCalculationException
    {
        try
        {
            switch (params.getModule())
            {
                case AG: return new KalkAG();
                case AI: return new KalkAI();
                case AR: return new KalkAR();
                case BE: return new KalkBE();
                case BL: return new KalkBL();
                case BS: return new KalkBS();
                case FR: return new KalkFR();
                case GE: return new KalkGE();
                case GL: return new KalkGL();
                case GR: return new KalkGR();
                case JU: return new KalkJU();
                case LU: return new KalkLU();
                case NE: return new KalkNE();
                case NW: return new KalkNW();
                case OW: return new KalkOW();
                case SG: return new KalkSG();
                case SH: return new KalkSH();
                case SO: return new KalkSO();
                case SZ: return new KalkSZ();
                case TG: return new KalkTG();
                case TI: return new KalkTI(); 
                case UR: return new KalkUR();
                case VD: return new KalkVD();
                case VS: return new KalkVS();
                case ZG: return new KalkZG();
                case ZH: return new KalkZH();
            }
            
            throw new TaxCalculationException(getString("no.calculator.for.module", params.getModule()));
        }
        catch (MissingDataException ex)
        {
            throw new TaxCalculationException("Module code is not set in the parameters",ex);
        }
    }


    /**
     * Looks for rate data at steuerJahr, then at each earlier year down to two years before the
     * current calendar year, and returns the first non-null set. Example: if the current year is Y
     * and steuerJahr is Y+1, it tries Y+1, Y, Y-1 and Y-2, then throws. If steuerJahr is already
     * below Y-2, only steuerJahr itself is tried, because the bound is checked after the first
     * lookup. The result is cached under the requested year, not under the year where it was
     * found.
     */
    public ITaxRates getClosestTaxRates(int steuerJahr) throws TaxCalculationException
    {
        Integer taxYear = steuerJahr;
        // try to get it from the cache
        synchronized (m_rates)
        {
            // The cache check and the later put are separate synchronized blocks. Two threads
            // missing the same year may therefore both search, and the later put replaces the
            // earlier entry under the same key.
            if (m_rates.containsKey(taxYear))
                return m_rates.get(taxYear);    
        }
        // The lower bound follows the system clock, so the range of years this method can fall
        // back to depends on when it runs.
        int minYear = Calendar.getInstance().get(Calendar.YEAR) -2;

        int year = steuerJahr;
        for (;;)
        {
            ITaxRates rates =  getTaxDataProvider().getTaxData(year);
            if (rates != null)
            {
                synchronized (m_rates)
                {
                    m_rates.put(taxYear, rates);
                }
                
                return rates;
            }
            if (--year < minYear)
                break;
        }
        throw new TaxCalculationException("Tax Rates for year " + steuerJahr + " not found");
    }

    /**
     * Sums the capital that counts for the household. Partner 1 always counts; partner 2 counts
     * only when the civil status is verheiratet or eingetragene_Partnerschaft, and a partner-2
     * amount under any other status is ignored. Example: with 80000 and 50000 given, ledig returns
     * 80000 and verheiratet returns 130000. Several steps call this during one run (einfache
     * Staatssteuer, Gemeindesteuer, Bundessteuer), so it must have no effects beyond filling
     * defaults.
     */
    protected double getTotalKapitalleistungen(IParameters params, MethodResult<ISteuerKalkulation> retval)
    {
        // get the current civil status
        ZivilstandParameter zp = params.get(Gp.Zivilstand, ZivilstandParameter.class);
        // A missing civil status defaults to ledig with a warning, and the default is also stored
        // back in params. As a result, partner 2 is left out of the sum.
        if (zp == null)
        {
            retval.addWarning(new MissingDataWarning(getClass().getName() + ".getTotalKapitalleistungen",
                    "std.taxrates.missing.civil.status", getLocale()));
            zp = new ZivilstandParameter(Zivilstand.ledig);
            params.add(zp);
        }
        Zivilstand zs = zp.getValue();
        
        double total = 0;
        
        // partner1
        AmountParameter p = params.get(Gp.KapitalleistungenAusVorsorge_Partner1, AmountParameter.class);
        // A missing partner-1 amount counts as zero with a warning, and that zero parameter is
        // stored in params as well.
        if (p == null)
        {
            retval.addWarning(new MissingDataWarning(getClass().getName() + ".getTotalKapitalleistungen",
                    "std.missing.parameter.KapitalleistungenAusVorsorge1", getLocale()));
            p = new AmountParameter(Gp.KapitalleistungenAusVorsorge_Partner1, 0);
            params.add(p);
        }
        total = p.getValue();
        
        // if the civil status is verheiratet, add the partner2 as well
        switch (zs)
        {
            case eingetragene_Partnerschaft:
            case verheiratet:
                p = params.get(Gp.KapitalleistungenAusVorsorge_Partner2, AmountParameter.class);
                if (p == null)
                {
                    retval.addWarning(new MissingDataWarning(getClass().getName() + ".getTotalKapitalleistungen",
                            "std.missing.parameter.KapitalleistungenAusVorsorge2", getLocale()));
                    p = new AmountParameter(Gp.KapitalleistungenAusVorsorge_Partner2, 0);
                    params.add(p);
                }
                total += p.getValue();
                break;
            default:
                // do nothing
                break;
        }
        return total;
    }

    /**
     * Single-partner counterpart of getTotalKapitalleistungen, used by calculators that tax each
     * partner separately (KalkBL, KalkBS, KalkTI, KalkVS). It has the same zero default and
     * warning, but the warning source names this method.
     */
    protected double getKapitalleistungenPartner1(IParameters params, MethodResult<ISteuerKalkulation> retval)
    {
        AmountParameter p = params.get(Gp.KapitalleistungenAusVorsorge_Partner1, AmountParameter.class);
        if (p == null)
        {
            retval.addWarning(new MissingDataWarning(getClass().getName() + ".getKapitalleistungenPartner1",
                    "std.missing.parameter.KapitalleistungenAusVorsorge1", getLocale()));
            p = new AmountParameter(Gp.KapitalleistungenAusVorsorge_Partner1, 0);
            params.add(p);
        }
        return p.getValue();
    }

    /**
     * Does not check the civil status itself; callers invoke it only after deciding that partner 2
     * counts.
     */
    protected double getKapitalleistungenPartner2(IParameters params, MethodResult<ISteuerKalkulation> retval)
    {
        AmountParameter p = params.get(Gp.KapitalleistungenAusVorsorge_Partner2, AmountParameter.class);
        if (p == null)
        {
            retval.addWarning(new MissingDataWarning(getClass().getName() + ".getKapitalleistungenPartner2",
                    "std.missing.parameter.KapitalleistungenAusVorsorge2", getLocale()));
            p = new AmountParameter(Gp.KapitalleistungenAusVorsorge_Partner2, 0);
            params.add(p);
        }
        return p.getValue();
    }



    /**
     * Year in which the capital was drawn. When absent, it defaults to params.getSteuerjahr() with
     * a warning. getSteuerjahr can itself throw MissingDataException when the tax year is absent
     * too; Kalkulator.calculate catches that through its broad catch.
     */
    protected int getKapitalleistungenBezugsjahr(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception
    {
		// set the taxing year as default
		IntegerParameter p = params.get(Gp.KapitalleistungenBezugsjahr, IntegerParameter.class);
		if (p == null)
		{
			retval.addWarning(new MissingDataWarning(getClass().getName() + ".getKapitalleistungenBezugsjahr", "std.missing.parameter.KapitalleistungenBezugsjahr", getLocale()));
			p = new IntegerParameter(Gp.KapitalleistungenBezugsjahr, params.getSteuerjahr());
			params.add(p);
		}
		
		return p.getValue();
    }

    /**
     * Template for one module's calculation. Subclasses must implement einfacheStaatSteuer and may
     * override staatSteuer, gemeindeSteuer or kirchenSteuer. bundesSteuer is private and therefore
     * the same for every module. The two fields are written at the start of calculate and read by
     * the later steps, so one instance holds the state of one calculation.
     */
    abstract class Kalkulator 
    {
        /**
         * Set by calculate before any step runs. Subclasses read it through getBezugsjahr to pick
         * year-dependent rates and the rate set for splitting.
         */
        private int     m_bezugsjahr;
        /**
         * Holds whatever einfacheStaatSteuer returned. The default steps use it as the base for
         * Staatssteuer, Gemeindesteuer and Kirchensteuer; for KalkVS it holds a rounded rent
         * rather than a tax amount.
         */
        private double  m_einfacheStaatssteuer = 0;

        protected int getBezugsjahr()
        {
            return m_bezugsjahr;
        }

        protected double getEinfacheStaatssteuer()
        {
            return m_einfacheStaatssteuer;
        }

        /**
         * Runs the steps in a fixed order and stops at the first one that returns false; parts
         * already added stay in the result. The order matters. The Bezugsjahr must be known before
         * einfacheStaatSteuer, and the einfache Staatssteuer before the other steps. KalkJU's
         * kirchenSteuer also reads the Staatssteuer parts that staatSteuer added, and KalkVS's
         * gemeindeSteuer reads the rate set stored by its einfacheStaatSteuer.
         */
        public boolean calculate(IParameters params, MethodResult<ISteuerKalkulation> retval)
        {
            try
            {
                m_bezugsjahr = getKapitalleistungenBezugsjahr(params, retval);
                
                // Computed once here and read by the later steps through getEinfacheStaatssteuer.
                m_einfacheStaatssteuer = einfacheStaatSteuer(params, retval);

                // calculate the staatssteuer
                if (!staatSteuer(params, retval))
                    return false;

                // calculate the gemeinde steuer
                if (!gemeindeSteuer(params, retval))
                    return false;


                if (!kirchenSteuer(params, retval))
                    return false;

                if (!bundesSteuer(params, retval))
                    return false;
            }
            
            catch (Exception ex)
            {
                // Any exception from any step, including MissingDataException and
                // TaxCalculationException, ends the run here as one CalculationError. The false
                // return makes totalSteuerBetrag skip writing the total back into params.
                retval.addWarning(new CalculationError(
                        getClass().getName() + ".staatSteuer",
                        "error.calculating.steuer.kapitalisierung.aus.vorsorge.text",
                        getLocale(), ex.getMessage()));
                retval.setStatusError();
                return false;
            }

            
            // successfully calculated
            return true;
        }



        /**
         * Returns the module's simple state tax on the capital, which later steps multiply or pass
         * on as a base. Most implementations follow one pattern. They look up a tariff amount on a
         * rate-defining amount and turn it into an effective rate (tax divided by that amount, or
         * zero when the amount is zero). They adjust that rate by a module rule and apply it to
         * the full capital with roundStaatssteuer. Some implementations also add result parts
         * directly.
         */
        protected abstract double einfacheStaatSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception;


        /**
         * Default Staatssteuer: the einfache Staatssteuer times the kantonal Steuerfuss, rounded
         * for the module. Example: a base of 1000 with a Steuerfuss of 1.5 gives 1500 before
         * rounding. A zero result adds no part, yet the step still reports success so the run
         * continues.
         */
        protected boolean staatSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception
        {
            double base = getEinfacheStaatssteuer();
            
            CHStaatssteuer stcalc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
            double fuss = stcalc.getKantonalSteuerfuss(params, retval.getWarnings());
            
            double taxAmount = stcalc.roundEinkommenssteuer(base * fuss, params.getModule());
            
            // put the result in the totalSteuerbetrag
            if (taxAmount > 0)
                getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Staatssteuer, base, fuss, taxAmount));

            return true;
        }



        /**
         * Delegates to CHGemeindeSteuer with the einfache Staatssteuer and the total capital,
         * copies its warnings into retval, and fails the run if it did not succeed. The stored
         * rate is the Gemeindesteuer divided by the einfache Staatssteuer, so it reads as an
         * overall multiplier; with a zero base it is recorded as 0.
         */
        protected boolean gemeindeSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval)
        {
            CHGemeindeSteuer gemcalc; 
            gemcalc = new CHGemeindeSteuer(getTaxDataProvider(), getLocale());

            IMethodResult<IGemeindesteuerKalkulation> result = gemcalc.gemeindeSteuerfuerKapitalisierungausVorsorge(
                    params,
                    getEinfacheStaatssteuer(),
                    getTotalKapitalleistungen(params, retval)); 
            
            // copy the warnings
            retval.getWarnings().add(result.getWarnings());
            
            // check the success
            if (!result.isSucceeded())
            {
                retval.setStatusError();
                return false;
            }
            
            // put the result in the totalSteuerbetrag
            double effectiveSatz = 0;
            double base = getEinfacheStaatssteuer();
            double tax = result.getResult().getTotalSteuerBetrag();
            if (base > 0)
                effectiveSatz = tax / base;
            
            if (tax > 0)
                getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Gemeindesteuer, base, effectiveSatz, tax));
            return true;
        }



        /**
         * Same shape as gemeindeSteuer, but CHKirchensteuer receives only the einfache
         * Staatssteuer, not the capital. Example: a base of 2000 and a Kirchensteuer of 300 record
         * an effective rate of 0.15. KalkBL, KalkBS and KalkVS replace this step with a no-op, and
         * KalkJU and KalkUR replace it with their own base.
         */
        protected boolean kirchenSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval)
        {
            // initialize the kirchensteuer calculator
            CHKirchensteuer kscalc;
            kscalc = new CHKirchensteuer(getTaxDataProvider(), getLocale());

            IMethodResult<IKirchensteuerKalkulation> result = kscalc.kirchensteuerfuerKapitalleistungenausVorsorge(
                        params, 
                        getEinfacheStaatssteuer());
            
            // copy the warnings
            retval.getWarnings().add(result.getWarnings());
            
            // check the success
            if (!result.isSucceeded())
            {
                retval.setStatusError();
                return false;
            }
            
            // put the result in the totalSteuerbetrag
            double effectiveSatz = 0;
            double base = getEinfacheStaatssteuer();
            double tax = result.getResult().getTotalSteuerBetrag();
            if (base > 0)
                effectiveSatz = tax / base;
            
            if (tax > 0)
                getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Kirchensteuer, base, effectiveSatz, tax));

            return true;
        }


        /**
         * Takes the tax year from params. The splitting rates and federal tariffs elsewhere use
         * the Bezugsjahr instead, so the two can come from different rate sets when the years
         * differ.
         */
        protected IModuleData getModuleData(IParameters params) throws MissingDataException, TaxCalculationException 
        {
            return getModuleData(params.getModule(), params.getSteuerjahr());
        }
        
        /**
         * Goes through getClosestTaxRates, so module data may come from an earlier year's rate set
         * when the requested year has none.
         */
        protected IModuleData getModuleData(Module kanton, int steuerJahr) throws TaxCalculationException
        {
            return getClosestTaxRates(steuerJahr).getModuleData(kanton);
        }
        
        /**
         * The cast holds because totalSteuerBetrag seeds retval with a SteuerKalkulation before
         * any step runs.
         */
        protected SteuerKalkulation getResult(MethodResult<ISteuerKalkulation> retval)
        {
            return (SteuerKalkulation)retval.getResult();
        }

        protected double roundKirchenSteuerBetrag(double kirchenSteuerBetrag, Module module)
        {
            switch (module)
            {
            case GR:
            case ZG:
                return Round.roundDecimals(kirchenSteuerBetrag);
                
            default:
                return Round.round05(kirchenSteuerBetrag);
            }
            
        }
        
        /**
         * Federal part, the same for every module. The federal tariff chosen by
         * CHDirekteBundessteuer is applied to the total capital, the resulting average rate is
         * divided by five, and that rate is applied to the capital again. Example: capital of
         * 100000 with a tariff amount of 3000 gives 0.03, then 0.006, so 600 after round05. Unlike
         * the other steps, it adds its part even when the amount is zero.
         */
        private boolean bundesSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception
        {
            try
            {            
                double kapitalleistungen = getTotalKapitalleistungen(params, retval);
                
                CHDirekteBundessteuer dbcalc = new CHDirekteBundessteuer(getTaxDataProvider(), getLocale());
                // get the appropriate bundestarif
                IMethodResult<Tarif> tres = dbcalc.getTarif(params);
                
                retval.getWarnings().add(tres.getWarnings());
                
                if (!tres.isSucceeded())
                {
                    retval.setStatusError();
                    return false;
                }

                Tarif trf = tres.getResult(); 
                
                // The federal tariff table comes from the Bezugsjahr's rate set, while the tariff
                // choice above comes from params.
                ITaxRates rates = getClosestTaxRates(getBezugsjahr());
                
                // get the tarif
                ITarif tr = rates.getFederalTarif().getTarif(trf);
                if (tr == null)
                    throw new TaxCalculationException("Bundestarif " + trf.toString() + " is not defined");

                // calculate the tax amount
                double taxAmount = tr.getSteuerbetrag(kapitalleistungen);

                // calculate the effective Satz
                double satz = 0;
                if (kapitalleistungen > 0)
                    satz = taxAmount / kapitalleistungen;
                
                // get one fifth
                satz = satz / 5;
                
                // now calculate 
                taxAmount = Round.round05(kapitalleistungen * satz);
                // The stored rate is recomputed from the rounded amount, so rate times capital
                // matches the recorded tax.
                if (kapitalleistungen > 0)
                    satz = taxAmount / kapitalleistungen;
                
                getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.EinkommenssteuerBund, kapitalleistungen, satz, taxAmount));
                return true;
            }
            catch (TaxCalculationException ex)
            {
                // TaxCalculationException is recorded here with a source naming bundesSteuer; any
                // other exception propagates to the catch in calculate.
                retval.addWarning(new CalculationError(
                        getClass().getName() + ".bundesSteuer",
                        "error.calculating.steuer.kapitalisierung.aus.vorsorge.text",
                        getLocale(), ex.getMessage()));
                retval.setStatusError();
                return false;
            } 
        }


        /**
         * Converts a capital sum into a yearly rent by adding twelve monthly rents. Each monthly
         * rent is a twelfth of the capital times a per-thousand conversion factor for the person's
         * age in that month and gender, rounded with round05. The factor comes from the federal
         * UmwandlungssatzLeibrente_GE table of the given year's rate set. An absent or unknown
         * birthday falls back to a December birth 66 years before steuerjahr, with a warning.
         */
        protected double calculateRentAmount(ISteuerpflichtige partner, double kapitalleistungen, int steuerjahr, MethodResult<ISteuerKalkulation> retval) throws TaxCalculationException
        {
            ITaxRates rates = getClosestTaxRates(steuerjahr);
            ITarif trf = rates.getFederalTarif().getTarif(Tarif.UmwandlungssatzLeibrente_GE);
            if (trf == null)
                throw new TaxCalculationException("Bundestarif " + Tarif.UmwandlungssatzLeibrente_GE.toString() + " is not defined.");
            
            // One twelfth, because each of the twelve monthly rents below converts one month's
            // share of the capital.
            double monthlyKapital = kapitalleistungen / 12;

            // get the tarif items
            List<TarifItem> tl = trf.getTarifTabelle();

            // check the birthday
            if (Person.BIRTHDAY_UNKNOWN.equals(partner.getGeburtsdatum()))
            {
                retval.addWarning(new MissingDataWarning(
                        getClass().getName() + ".calculateRentAmount",
                        "kapitalleistungen.aus.vorsorge.missing.person.birthday",
                        getLocale()));
            }

            // the default birthyear is 66 years before the tax year
            int geburtsjahr = steuerjahr - 66;
            // the default birthmoth is the last month of the year
            int geburtsmonat = 12;
            
            // check if the birthday is valid
            Date geburtsdatum = partner.getGeburtsdatum();
            if (geburtsdatum == null || Person.BIRTHDAY_UNKNOWN.equals(geburtsdatum))
            {
                retval.addWarning(new MissingDataWarning(
                        getClass().getName() + ".calculateRentAmount",
                        "kapitalleistungen.aus.vorsorge.missing.person.birthday",
                        getLocale()));
            }
            else
            {
                // date is valid, get the birthyear and month
                Calendar cal = Calendar.getInstance();
                cal.setTime(geburtsdatum);
                geburtsjahr = cal.get(Calendar.YEAR);
                
                // the months are counted starting from 0: January 0, .. December 11
                // therefore increment the calendar's value
                geburtsmonat = cal.get(Calendar.MONTH); 
                // Calendar months are zero-based, so this makes geburtsmonat run from 1 to 12,
                // matching the loop's month counter.
                ++geburtsmonat;
            }
            
            // The age rule below works like this. For someone born in March of the year 66 before
            // steuerjahr, the age is 65 in months 1 to 3 and 66 in months 4 to 12, because it
            // drops by one while the month being processed has not passed the birth month. Age
            // never goes below zero.
            double rentSum = 0;
            // perform the calculation for each month
            for (int month = 1; month < 13; ++month)
            {
                // calculate the persons age in each month
                int age = Math.max(0, steuerjahr - geburtsjahr);
                
                // if the birth month of the person is not before the month being processed, decrement the age  
                if (geburtsmonat >= month && age > 0)
                    --age;
                
                // The inner loop keeps the values of the first row whose age (getBasisBetrag
                // truncated to int) reaches the person's age; if no row does, the last row's
                // values remain. getSteuerBetrag supplies the masculin factor and getProzent the
                // feminine one. An empty table leaves both at zero.
                double rentM = 0;
                double rentF = 0;
                // loop over the rate tables to find the right one
                for (TarifItem ti : tl)
                {
                    // cast the ti.getBasisBetrag() into integer
                    int tarifAge = Double.valueOf(ti.getBasisBetrag()).intValue();

                    rentM = ti.getSteuerBetrag();
                    rentF = ti.getProzent();
                    
                    // if the value reaches the age, get this element
                    // and break the loop
                    if (tarifAge >= age)
                        break;
                }

                // calculate the rent depending on the gender
                switch (partner.getGeschlecht())
                {
                    // Any gender other than masculin or feminine adds nothing for the month.
                    case masculin:
                        rentSum += Round.round05(monthlyKapital * rentM / 1000);
                        break;
                    case feminine:
                        rentSum += Round.round05(monthlyKapital * rentF / 1000);
                        break;
                }
            }
            
            // return the calculated rent sum
            return rentSum;
        }
    }

    /**
     * Rate from the income tariff on the split rate-defining capital, multiplied by a
     * year-dependent reduction and raised to a year-dependent minimum.
     */
    private final class KalkAG extends Kalkulator
    {
		/**
		 * Called with the Bezugsjahr, so the year the capital was drawn, not the tax year, decides
		 * the factor.
		 */
		private double getReductionRate(int steuerJahr)
		{
			if (steuerJahr < 2014)
				return 0.4;
			return 0.3;
		}

		/**
		 * With a floor of 0 before 2014, a zero rate stays zero. From 2014, any positive capital
		 * pays at least 1%, even when the tariff yields nothing.
		 */
		private double getMinimalSatz(int steuerJahr)
		{
			if (steuerJahr < 2014)
				return 0;
			return 0.01;
		}


        /**
         * Example: capital of 200000 and a splitting rate of 2 give a rate-defining 100000 after
         * module rounding. A tariff amount of 8000 there gives 0.08, reduced to 0.024 from 2014
         * and applied to the full 200000 as 4800 before roundStaatssteuer.
         */
        @Override
        protected double einfacheStaatSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception
        {
            double kapitalleistungen = getTotalKapitalleistungen(params, retval);
            
            CHStaatssteuer stcalc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
            
            // get the appropriate staatsteuer tax
            IMethodResult<Tarif> tres = stcalc.getTarif(params, false);

            retval.getWarnings().add(tres.getWarnings());
            if (!tres.isSucceeded())
                throw new TaxCalculationException(getString("error.calculating.income.tax.tariff"));

            Tarif trf = tres.getResult(); 
            
            IModuleData md = getModuleData(params);
            // get the tarif
            ITarif tr = md.getTarif(trf);
            if (tr == null)
                throw new TaxCalculationException("Tarif " + trf.toString() + " is not defined for Kanton " + params.getModule());

            
            int bezugsJahr = getBezugsjahr();
            TarifSplittingType spType = stcalc.getTarifSplittingType(params, retval.getWarnings());
            double splittingRate = getClosestTaxRates(bezugsJahr).getEinkommenSplittingSatz(params.getModule(), spType);

            // Dividing by the splitting rate lowers the amount at which the rate is read. Only the
            // rate comes from there; the tax itself is later applied to the undivided capital. The
            // same step recurs in most calculators below.
            double effectiveSatzbestimmendeKapitalleistungen = stcalc.roundSatzbestimmendesEinkommen(kapitalleistungen / splittingRate, params.getModule(), bezugsJahr);
            
            // calculate the taxamount
            double taxAmount = tr.getSteuerbetrag(effectiveSatzbestimmendeKapitalleistungen);
            
            // calculate the effective satz
            double satz = 0;
            
            if (effectiveSatzbestimmendeKapitalleistungen > 0)
                satz = taxAmount / effectiveSatzbestimmendeKapitalleistungen;
            
            // reduce the rate by the factor of the year
            satz *= getReductionRate(bezugsJahr);
            
            satz = Math.max(satz, getMinimalSatz(bezugsJahr));

            
            // calculate the taxes
            taxAmount = stcalc.roundStaatssteuer(kapitalleistungen * satz, params.getModule());

            
            return taxAmount;
        }
    }

    /**
     * Quarter of the split income-tariff rate, at least 0.5%. Example: a tariff rate of 0.012
     * becomes 0.003 and is lifted to 0.005, so 100000 of capital gives 500 before rounding. Zero
     * capital still yields zero, since the floored rate is multiplied by zero.
     */
    private final class KalkAI extends Kalkulator
    {
        @Override
        protected double einfacheStaatSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception
        {
            double kapitalleistungen = getTotalKapitalleistungen(params, retval);
            
            CHStaatssteuer stcalc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
            
            // get the appropriate staatsteuer tax
            IMethodResult<Tarif> tres = stcalc.getTarif(params, false);

            retval.getWarnings().add(tres.getWarnings());
            if (!tres.isSucceeded())
                throw new TaxCalculationException("Error caclulating Tarif");

            Tarif trf = tres.getResult(); 
            
            IModuleData md = getModuleData(params);
            // get the tarif
            ITarif tr = md.getTarif(trf);
            if (tr == null)
                throw new TaxCalculationException("Tarif " + trf.toString() + " is not defined for Kanton " + params.getModule());

            int bezugsJahr = getBezugsjahr();
            TarifSplittingType spType = stcalc.getTarifSplittingType(params, retval.getWarnings());
            double splittingRate = getClosestTaxRates(bezugsJahr).getEinkommenSplittingSatz(params.getModule(), spType);

            double effectiveSatzbestimmendeKapitalleistungen = stcalc.roundSatzbestimmendesEinkommen(kapitalleistungen / splittingRate, params.getModule(), bezugsJahr);
            
            // calculate the taxamount
            double taxAmount = tr.getSteuerbetrag(effectiveSatzbestimmendeKapitalleistungen);
            
            // calculate the effective satz
            double satz = 0;
            
            if (effectiveSatzbestimmendeKapitalleistungen > 0)
                satz = taxAmount / effectiveSatzbestimmendeKapitalleistungen;
            
            // calculate a quarter
            satz = satz / 4;
            
            // limit it then to 0.5 point at minimum
            if (satz < 0.005)
                satz = 0.005;
            
            // calculate the taxes
            return stcalc.roundStaatssteuer(kapitalleistungen * satz, params.getModule());
        }
    }

    /**
     * Uses the dedicated Kapitalauszahlung tariffs instead of the income tariff: the family tariff
     * only for the Verheiratete splitting type, the Grundtarif otherwise. There is no splitting,
     * reduction or minimum. Because the rate is read on the full capital, the result equals the
     * tariff amount apart from roundStaatssteuer.
     */
    private final class KalkAR extends Kalkulator
    {
        @Override
        protected double einfacheStaatSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception
        {
            // get the kapitalleistungen
            double kapitalleistungen = getTotalKapitalleistungen(params, retval);
            
            // get the tariftyp
            CHStaatssteuer stcalc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
            TarifSplittingType tst = stcalc.getTarifSplittingType(params, retval.getWarnings());
            boolean isFamilienTarif = tst == TarifSplittingType.Verheiratete;
            // select the tarif
            Tarif trf = isFamilienTarif ? Tarif.KapitalauszahlungFamilientarif : Tarif.KapitalauszahlungGrundtarif;
            
            IModuleData md = getModuleData(params);
            // get the tarif
            ITarif tr = md.getTarif(trf);
            if (tr == null)
                throw new TaxCalculationException("Tarif " + trf.toString() + " is not defined for Kanton " + params.getModule());
            
            double taxAmount = tr.getSteuerbetrag(kapitalleistungen);

            
            // calculate the effective satz
            double satz = 0;
            
            if (kapitalleistungen > 0)
                satz = taxAmount / kapitalleistungen;
            
            // calculate the taxes
            taxAmount = stcalc.roundStaatssteuer(kapitalleistungen * satz, params.getModule());

            
            return taxAmount;
        }
    }

    /**
     * Same tariff selection as KalkAR, plus a year-dependent exemption threshold.
     */
    private final class KalkBE extends Kalkulator
    {
        @Override
        protected double einfacheStaatSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception
        {
            // get the kapitalleistungen
            double kapitalleistungen = getTotalKapitalleistungen(params, retval);
            
            // get the tariftyp
            CHStaatssteuer stcalc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
            TarifSplittingType tst = stcalc.getTarifSplittingType(params, retval.getWarnings());
            boolean isFamilienTarif = tst == TarifSplittingType.Verheiratete;
            // select the tarif
            Tarif trf = isFamilienTarif ? Tarif.KapitalauszahlungFamilientarif : Tarif.KapitalauszahlungGrundtarif;
            
            IModuleData md = getModuleData(params);
            // get the tarif
            ITarif tr = md.getTarif(trf);
            if (tr == null)
                throw new TaxCalculationException("Tarif " + trf.toString() + " is not defined for Kanton " + params.getModule());
            
            // calculate the tax
            double taxAmount = tr.getSteuerbetrag(kapitalleistungen);

            int bezugsJahr = getBezugsjahr();
            // From a Bezugsjahr of 2011, capital below 5200 pays no einfache Staatssteuer, while
            // 5200 and above pay the full tariff amount, so the result jumps at the threshold.
            // Example: 5199 gives 0, and 5200 gives the tariff amount for 5200.
            if (bezugsJahr >= 2011 && kapitalleistungen < 5200)
                taxAmount = 0;
            
            // calculate the effective satz
            double satz = 0;
            
            if (kapitalleistungen > 0)
                satz = taxAmount / kapitalleistungen;
            
            // calculate the taxes
            taxAmount = stcalc.roundStaatssteuer(kapitalleistungen * satz, params.getModule());
            
            return taxAmount;
        }
    }

    /**
     * Taxes each counted partner separately and adds the results. Before a Bezugsjahr of 2014,
     * each partner's capital is converted into a rent, the BL parameters give a rate for that rent
     * (floored at 2%), and the rate applies to the capital. From 2014 on, the fixed brackets of
     * staatSteuerAb2014 apply. Kirchensteuer is switched off for this module.
     */
    private final class KalkBL extends Kalkulator
    {
        @Override
        protected double einfacheStaatSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception
        {
            // The BL parameters come from the Bezugsjahr's rate set. Without them the calculation
            // stops with an error recorded and an exception thrown.
            IBLParameters blCalculator = getClosestTaxRates(getBezugsjahr()).getBLParameters();
            if (blCalculator == null)
            {
                addError(retval, new MissingDataWarning(
                        getClass().getName() + ".einfacheStaatSteuer",
                        "std.incometax.missing.bl.calculator",
                        getLocale(), getClosestTaxRates(getBezugsjahr())));
                throw new TaxCalculationException(getString(""));
            }

            
            
            // Personal data is required because the pre-2014 rent conversion needs each partner's
            // birth date and gender. It is demanded for later years as well, since the check comes
            // before the year test.
            PersoenlicheDatenParameter pdata = params.get(Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class);
            if (pdata == null)
            {
                addError(retval, new MissingDataWarning(
                        getClass().getName() + ".einfacheStaatSteuer",
                        "std.parameter.missing",
                        getLocale(), Gp.PersoenlicheDaten.toString()));
                throw  new MissingDataException(Gp.PersoenlicheDaten, "Personal data must be present in the parameters collection to calculate annual rent amount");
            }
            
            // get the current civil status
            ZivilstandParameter zp = params.get(Gp.Zivilstand, ZivilstandParameter.class);
            if (zp == null)
            {
                addWarning(retval, new MissingDataWarning(
                        getClass().getName() + ".einfacheStaatSteuer",
                        "std.taxrates.missing.civil.status",
                        getLocale()));
                zp = new ZivilstandParameter(Zivilstand.ledig);
                params.add(zp);
            }
            Zivilstand zs = zp.getValue();


            // should partner 2 be added?
            boolean usePartner2 = false;
            switch (zs)
            {
            case eingetragene_Partnerschaft:
            case verheiratet:
                usePartner2 = true;
                break;
            default:
                usePartner2 = false;
            }
            
            double einfacheStaatssteuer = 0;
            
            ISteuerpflichtige partner = pdata.getValue().getSteuerpflichtige1();
            double kapitalleistungen = getKapitalleistungenPartner1(params, retval);
    		if (getBezugsjahr() < 2014)
    		{
	            double rent = calculateRentAmount(partner, kapitalleistungen, getBezugsjahr(), retval);
	            // The rate-defining income derived from the rent is passed as both arguments of
	            // getSteuersatz.
	            double rateDefiningIncome = blCalculator.getEffectiveSatzbestimmendesEinkommen(rent, false, 0);
	            double rentensatz = blCalculator.getSteuersatz(rateDefiningIncome, rateDefiningIncome);
	            // but it has to be at minimum 2%
	            rentensatz = Math.max(rentensatz, 0.02);
	            // Example: capital of 150000 with a rent-based rate of 1.5% is lifted to 2%,
	            // giving 3000 after round05.
	            einfacheStaatssteuer = Round.round05(kapitalleistungen * rentensatz);
    		}
    		else
    		{
	            einfacheStaatssteuer = staatSteuerAb2014(kapitalleistungen); 
    		}
            
            if (usePartner2)
            {
                partner = pdata.getValue().getSteuerpflichtige2();
                kapitalleistungen = getKapitalleistungenPartner2(params, retval);

        		if (getBezugsjahr() < 2014)
        		{
                    double rent = calculateRentAmount(partner, kapitalleistungen, getBezugsjahr(), retval);
                    double rateDefiningIncome = blCalculator.getEffectiveSatzbestimmendesEinkommen(rent, false, 0);
                    double rentensatz = blCalculator.getSteuersatz(rateDefiningIncome, rateDefiningIncome);
                    // but it has to be at minimum 2%
                    rentensatz = Math.max(rentensatz, 0.02);
                    einfacheStaatssteuer += Round.round05(kapitalleistungen * rentensatz);
        		}
        		else
        		{
	                einfacheStaatssteuer += staatSteuerAb2014(kapitalleistungen); 
        		}
            }
            
            return einfacheStaatssteuer;
        }

		/**
		 * Above 1000000, the whole capital is taxed at 4.5%. Otherwise the first 400000 are taxed
		 * at 2% and the rest at 6%. Examples: 300000 gives 6000, and 500000 gives 8000 + 6000 =
		 * 14000. 1000000 gives 44000, while 1000001 gives about 45000, because crossing the limit
		 * switches the whole amount to the flat rate. Unlike the pre-2014 branch, the result is
		 * not rounded here.
		 */
		private double staatSteuerAb2014(double kapitalleistungen)
		{
			if (kapitalleistungen > 1000000)
				// Teilsatz: 4.5%
				return kapitalleistungen * 0.045;
			// Spezialteilsatz: 2%
            double taxAmount = Math.min(kapitalleistungen, 400000) * 0.02;

            // Normalteilsatz: 6%
            taxAmount += Math.max(0, kapitalleistungen - 400000) * 0.06;


			return taxAmount;
		}

        /**
         * Returning true lets calculate continue with bundesSteuer, with no Kirchensteuer part
         * added.
         */
        @Override
        protected boolean kirchenSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval)
        {
            // there is no Kirchensteuer in BL
            return true;
        }
    }

    /**
     * Always uses the Kapitalauszahlung Grundtarif, applied to each counted partner's capital
     * separately. The Staatssteuer is then spread over the tax communities of the income split
     * instead of using one kantonal Steuerfuss.
     */
    private final class KalkBS extends Kalkulator
    {
        @Override
        protected double einfacheStaatSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception
        {
            // get the current civil status
            ZivilstandParameter zp = params.get(Gp.Zivilstand, ZivilstandParameter.class);
            if (zp == null)
            {
                addWarning(retval, new MissingDataWarning(
                        getClass().getName() + ".einfacheStaatSteuer",
                        "std.taxrates.missing.civil.status",
                        getLocale()));
                zp = new ZivilstandParameter(Zivilstand.ledig);
                params.add(zp);
            }
            Zivilstand zs = zp.getValue();


            // should partner 2 be added?
            boolean usePartner2 = false;
            switch (zs)
            {
            case eingetragene_Partnerschaft:
            case verheiratet:
                usePartner2 = true;
                break;
            default:
                usePartner2 = false;
            }
            
            CHStaatssteuer stcalc = new CHStaatssteuer(getTaxDataProvider(), getLocale());

            double kapitalleistungen1 = getKapitalleistungenPartner1(params, retval);
        	Tarif trf = Tarif.KapitalauszahlungGrundtarif;
        	IModuleData md = getModuleData(params);
        	// get the tarif
        	ITarif tr = md.getTarif(trf);
        	if (tr == null)
        	    throw new TaxCalculationException("Tarif " + trf.toString() + " is not defined for Kanton " + params.getModule());
        	
        	// Example: partners with 100000 and 60000 each get the rate for their own amount,
        	// where taxing them together would read the rate at 160000.
        	double taxAmount1 = tr.getSteuerbetrag(kapitalleistungen1);

        	// calculate the effective satz
            double satz = 0;
            
            if (kapitalleistungen1 > 0)
                satz = taxAmount1 / kapitalleistungen1;
            
            // calculate the taxes
            taxAmount1 = stcalc.roundStaatssteuer(kapitalleistungen1 * satz, params.getModule());

            double totalTax = taxAmount1;

            if (usePartner2)
            {
                double kapitalleistungen2 = getKapitalleistungenPartner2(params, retval);
                double taxAmount2 = tr.getSteuerbetrag(kapitalleistungen2);

                // calculate the effective satz
                satz = 0;
                
                if (kapitalleistungen2 > 0)
                    satz = taxAmount2 / kapitalleistungen2;
                
                // calculate the taxes
                taxAmount2 = stcalc.roundStaatssteuer(kapitalleistungen2 * satz, params.getModule());
                
                totalTax += taxAmount2;
            }
            return totalTax;
        }


        /**
         * Replaces the Steuerfuss multiplication. Each share of the VGemeindeSplitEinkommen split
         * gets the einfache Staatssteuer times its share times that community's rate from BSTaxes,
         * rounded per part. Example: a base of 4000 split 0.75 and 0.25 with rates 1.0 and 0.8
         * gives 3000 and 800. Each part records the full base with the community rate, and zero
         * amounts are left out.
         */
        @Override
        protected boolean staatSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception
        {
            Module module;
            int	steuerJahr;
            
            try 
            {
                // Module and tax year are read first, so that a missing value fails this step with
                // a MissingDataWarning instead of an exception reaching calculate.
                module = params.getModule();
                steuerJahr = params.getSteuerjahr();
            }
            catch (MissingDataException e)
            {
                // create the error
                addError(
                    retval, 
                    new MissingDataWarning(
                        getClass().getName() + ".gemeindeSteuerfuerKapitalisierungausVorsorge", 
                        "std.parameter.missing", getLocale(), e.getParameter().toString()));

                // and leave
                return false;
            }
    		
            GemeindeSplitParameter splitParam = params.get(Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
            if (splitParam == null)
            {
                addError(
                    retval, 
                    new MissingDataWarning(
                        getClass().getName() + ".gemeindeSteuerfuerKapitalisierungausVorsorge", 
                        "std.parameter.missing", getLocale(), Gp.VGemeindeSplitEinkommen.toString()));
                return false;
            }
    		
    		// Rates are fetched for exactly the tax year here, without the fallback search of
    		// getClosestTaxRates.
    		ITaxRates rates = getTaxDataProvider().getTaxData(steuerJahr);
    		IModuleData moduleData = rates.getModuleData(module);
    		
    		IGemeindeSplit taxCommunities = splitParam.getValue();
    		
    		// first check that every tax community of the split exists
    		for (IGemeindeSplit.ITeil part : taxCommunities.getTeilen())
    		{
    			// get the gemeind id
    			int cId = part.getGemeindeId();
    			IVGemeinde taxCommunity = moduleData.getVGemeinden().getVGemeinde(cId);
    			if (taxCommunity == null)
    			{
    				addWarning(retval, 
						new WrongDataWarning(
							getClass().getName() + ".gemeindeSteuerfuerKapitalisierungausVorsorge", 
							"tax.community.not.exists", 
							getLocale(), new Integer(cId)));
    				// Failing here, before the second loop, means no Staatssteuer part from this
    				// split has been added yet.
    				retval.setStatusError();
    				return false;
    			}
    		}
    		
    		CHStaatssteuer calc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
    		double base = getEinfacheStaatssteuer();
    		
    		for (IGemeindeSplit.ITeil part : taxCommunities.getTeilen())
    		{
    		    // calculate the base splitted part
    			double baseCommunityPart = base * part.getTeil();

    			// The community rate depends only on the rate set and the community id, not on the
    			// share.
    			double communityRate = BSTaxes.getEinkommenssteuerTeilStaat(rates, part.getGemeindeId());
    			
    			// now calculate the tax amount for this part
    			double taxAmount = calc.roundEinkommenssteuer(baseCommunityPart * communityRate, params.getModule());
    			if (taxAmount > 0)
    			    getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Staatssteuer, base, communityRate, taxAmount));

    		}
    		return true;
        }

        @Override
        protected boolean kirchenSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval)
        {
        	// there is no Kirchensteuer in BS
        	return true;
        }
    }

    /**
     * Applies a 5000 allowance, then the Kapitalauszahlung Grundtarif for every civil status. The
     * result is recorded as the Staatssteuer part inside this method, which is why staatSteuer
     * does nothing here. The returned amount still serves as the base for Gemeindesteuer and
     * Kirchensteuer.
     */
    private final class KalkFR extends Kalkulator
    {
        @Override
        protected double einfacheStaatSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception
        {
            CHStaatssteuer stcalc = new CHStaatssteuer(getTaxDataProvider(), getLocale());

            double kapitalleistungen = getTotalKapitalleistungen(params, retval);
            
            double freibetrag = getFreibetrag();
                    
            // subtract the Freibetrag
            CHDirekteBundessteuer dbcalc = new CHDirekteBundessteuer(getTaxDataProvider(), getLocale());
            // The allowance works differently by tariff, as decided by the federal calculator's
            // isFamilienTarif. Under the family tariff it is deducted; otherwise it only acts as a
            // threshold. Examples: a family with 12000 is taxed on 7000; otherwise 4000 becomes 0
            // and 12000 stays 12000.
            boolean isFamilienTarif = dbcalc.isFamilienTarif(params, retval.getWarnings());
            if (isFamilienTarif)
            {
                kapitalleistungen = kapitalleistungen > freibetrag ? kapitalleistungen - freibetrag : 0;
            }
            else
            {
                if (kapitalleistungen < freibetrag)
                    kapitalleistungen = 0;
            }
            
            Tarif trf = Tarif.KapitalauszahlungGrundtarif;
            
            IModuleData md = getModuleData(params);
            // get the tarif
            ITarif tr = md.getTarif(trf);
            if (tr == null)
                throw new TaxCalculationException("Tarif " + trf.toString() + " is not defined for Kanton " + params.getModule());
            
            double taxAmount = tr.getSteuerbetrag(kapitalleistungen);
            
            // calculate the effective satz
            double satz = 0;
            
            if (kapitalleistungen > 0)
                satz = taxAmount / kapitalleistungen;

            taxAmount = stcalc.roundStaatssteuer(kapitalleistungen * satz, params.getModule());

            
            // The part records the capital after the allowance as its base, with the effective
            // rate before rounding.
            if (taxAmount > 0)
                getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Staatssteuer, kapitalleistungen, satz, taxAmount));
            
            return taxAmount;
        }

        private double getFreibetrag()
        {
            return 5000.0;
        }

        @Override
        protected boolean staatSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws MissingDataException
        {
            // in FR the value already contains the staatssteuer
            return true;
        }
    }

    /**
     * One fifth of the split income-tariff rate. staatSteuer additionally passes the rounded
     * Staatssteuer to GETaxes for its supplements.
     */
    private final class KalkGE extends Kalkulator
    {
        @Override
        protected double einfacheStaatSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception
        {
            double kapitalleistungen = getTotalKapitalleistungen(params, retval);
            
            CHStaatssteuer stcalc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
            
            // get the appropriate staatsteuer tax
            IMethodResult<Tarif> tres = stcalc.getTarif(params, false);

            retval.getWarnings().add(tres.getWarnings());
            if (!tres.isSucceeded())
                throw new TaxCalculationException(getString("error.calculating.income.tax.tariff"));

            Tarif trf = tres.getResult(); 
            
            IModuleData md = getModuleData(params);
            // get the tarif
            ITarif tr = md.getTarif(trf);
            if (tr == null)
                throw new TaxCalculationException("Tarif " + trf.toString() + " is not defined for Kanton " + params.getModule());

            
            int bezugsJahr = getBezugsjahr();
            TarifSplittingType spType = stcalc.getTarifSplittingType(params, retval.getWarnings());
            double splittingRate = getClosestTaxRates(bezugsJahr).getEinkommenSplittingSatz(params.getModule(), spType);

            double effectiveSatzbestimmendeKapitalleistungen = stcalc.roundSatzbestimmendesEinkommen(kapitalleistungen / splittingRate, params.getModule(), bezugsJahr);
            
            // calculate the taxamount
            double taxAmount = tr.getSteuerbetrag(effectiveSatzbestimmendeKapitalleistungen);
            
            // calculate the effective satz
            double satz = 0;
            
            if (effectiveSatzbestimmendeKapitalleistungen > 0)
                satz = taxAmount / effectiveSatzbestimmendeKapitalleistungen;
            
            // the KapitalSatz is 1/5 of the basic tax tarif

            // calculate 1/5
            satz = satz / 5;
            
            // calculate the taxes
            taxAmount = stcalc.roundStaatssteuer(kapitalleistungen * satz, params.getModule());

            return taxAmount;
        }

        @Override
        protected boolean staatSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception
        {
            double base = getEinfacheStaatssteuer();
            
            CHStaatssteuer stcalc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
            double fuss = stcalc.getKantonalSteuerfuss(params, retval.getWarnings());
            
            double taxAmount = stcalc.roundEinkommenssteuer(base * fuss, params.getModule());
            
            // put the result in the totalSteuerbetrag
            if (taxAmount > 0)
                getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Staatssteuer, base, fuss, taxAmount));

            // Supplements are requested only for a positive Staatssteuer and use the Bezugsjahr's
            // rate set. GETaxes receives retval, so it can record into the same result.
            if (taxAmount > 0)
            {
                ITaxRates taxRates = getClosestTaxRates(getBezugsjahr());
                
                GETaxes geCalc = new GETaxes(getTaxDataProvider(), getLocale());
                geCalc.einkommenssteuerStaatAdditions(taxRates, params, retval, taxAmount);
            }

            
            return true;
        }

    }

    /**
     * Flat 4% of the total capital with no tariff lookup, so civil status matters only through
     * which partners' capital is summed.
     */
    private final class KalkGL extends Kalkulator
    {
        @Override
        protected double einfacheStaatSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception
        {
            double kapitalleistungen = getTotalKapitalleistungen(params, retval);
            
            CHStaatssteuer stcalc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
            
            // rate was fixed to 4% in GL
            double satz = 0.04;
            
            // calculate the taxes
            double taxAmount = stcalc.roundStaatssteuer(kapitalleistungen * satz, params.getModule());

            return taxAmount;
        }
    }

    /**
     * Rate from the income tariff on one fifteenth of the capital, further divided by the
     * splitting rate. It is then clamped to 1.5% to 2.6% for the Verheiratete splitting type and
     * 2% to 4% otherwise. Example: 450000 gives a rate-defining 30000, or 15000 with a splitting
     * rate of 2. A tariff rate of 0.01 there is raised to 0.015 or 0.02, so the tax is 6750 or
     * 9000 before rounding.
     */
    private final class KalkGR extends Kalkulator
    {
        @Override
        protected double einfacheStaatSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception
        {
            double kapitalleistungen = getTotalKapitalleistungen(params, retval);
            
            // the rate defining amount is one fifteenth of the capital
            double satzbestimmendesBetrag = kapitalleistungen / 15;
            
            CHStaatssteuer stcalc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
            
            // get the appropriate staatsteuer tax
            IMethodResult<Tarif> tres = stcalc.getTarif(params, false);

            retval.getWarnings().add(tres.getWarnings());
            if (!tres.isSucceeded())
                throw new TaxCalculationException(getString("error.calculating.income.tax.tariff"));

            Tarif trf = tres.getResult(); 
            
            IModuleData md = getModuleData(params);
            // get the tarif
            ITarif tr = md.getTarif(trf);
            if (tr == null)
                throw new TaxCalculationException("Tarif " + trf.toString() + " is not defined for Kanton " + params.getModule());

            
            // get the tariftyp
            TarifSplittingType tst = stcalc.getTarifSplittingType(params, retval.getWarnings());
            boolean isFamilienTarif = tst == TarifSplittingType.Verheiratete;

            // Splitting and rounding name Module.GR directly rather than params.getModule(); the
            // two agree whenever getKalkulator chose this calculator.
            double splittingRate = getClosestTaxRates(getBezugsjahr()).getEinkommenSplittingSatz(Module.GR, tst);
            satzbestimmendesBetrag = stcalc.roundSatzbestimmendesEinkommen(satzbestimmendesBetrag / splittingRate, Module.GR, getBezugsjahr());
                    
            // calculate the tax
            double taxAmount = tr.getSteuerbetrag(satzbestimmendesBetrag);

            // now calculate the effective Satz
            double satz = 0;
            if (satzbestimmendesBetrag > 0)
                satz = taxAmount / satzbestimmendesBetrag;
            
            // the satz is limited to 1.5%..2.6% for families and 2%..4% otherwise
            if (isFamilienTarif)
            {
                satz = Math.min(Math.max(0.015, satz), 0.026);
            }
            else
            {
                satz = Math.min(Math.max(0.02, satz), 0.04);
            }
            
            // calculate the taxes
            taxAmount = stcalc.roundStaatssteuer(kapitalleistungen * satz, params.getModule());

            
            return taxAmount;
        }
    }

    /**
     * Selects the Kapitalauszahlung tariff by splitting type, like KalkAR. It differs in
     * Kirchensteuer, whose base is the Staatssteuer already in the result rather than the einfache
     * Staatssteuer.
     */
    private final class KalkJU extends Kalkulator
    {
        @Override
        protected double einfacheStaatSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception
        {
            // get the kapitalleistungen
            double kapitalleistungen = getTotalKapitalleistungen(params, retval);

            // get the tariftyp
            CHStaatssteuer stcalc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
            TarifSplittingType tst = stcalc.getTarifSplittingType(params, retval.getWarnings());
            
            boolean isFamilienTarif = tst == TarifSplittingType.Verheiratete;
            // select the tarif
            Tarif trf = isFamilienTarif ? Tarif.KapitalauszahlungFamilientarif : Tarif.KapitalauszahlungGrundtarif;
            
            IModuleData md = getModuleData(params);
            // get the tarif
            ITarif tr = md.getTarif(trf);
            if (tr == null)
                throw new TaxCalculationException("Tarif " + trf.toString() + " is not defined for Kanton " + params.getModule());
            
            double taxAmount = tr.getSteuerbetrag(kapitalleistungen);

            
            // calculate the effective satz
            double satz = 0;
            
            if (kapitalleistungen > 0)
                satz = taxAmount / kapitalleistungen;
            
            // calculate the taxes
            taxAmount = stcalc.roundStaatssteuer(kapitalleistungen * satz, params.getModule());

            
            return taxAmount;
        }

        // sum of the Staatssteuer parts already in the result
        protected double getStaatsSteuer(MethodResult<ISteuerKalkulation> result)
        {
            // Relies on staatSteuer having run before kirchenSteuer. If the Staatssteuer came out
            // zero, no part exists and the sum is 0.
            double amount = 0;
            
            List<ISteuerKalkulationTeil> listParts = result.getResult().getKalkulationDetails(Cpid.Staatssteuer);
            if (listParts != null && listParts.size() > 0)
            {
                for (ISteuerKalkulationTeil part : listParts)
                    amount += part.getSteuerBetrag();
            }
            return amount;
        }

        /**
         * Example: an einfache Staatssteuer of 2000 with a Steuerfuss of 2.0 yields a Staatssteuer
         * part of 4000. CHKirchensteuer receives that 4000, and the stored rate is measured
         * against it.
         */
        @Override
        protected boolean kirchenSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval)
        {
            double staatSteuer = getStaatsSteuer(retval);

            // initialize the kirchensteuer calculator
            CHKirchensteuer kscalc;
            kscalc = new CHKirchensteuer(getTaxDataProvider(), getLocale());

            IMethodResult<IKirchensteuerKalkulation> result;

            result = kscalc.kirchensteuerfuerKapitalleistungenausVorsorge(params, staatSteuer);

            // copy the warnings
            retval.getWarnings().add(result.getWarnings());

            // check the success
            if (!result.isSucceeded())
            {
                retval.setStatusError();
                return false;
            }

            // put the result in the totalSteuerbetrag
            double effectiveSatz = 0;
            double base = staatSteuer;
            double tax = result.getResult().getTotalSteuerBetrag();
            if (base > 0)
                effectiveSatz = tax / base;

            if (tax > 0)
                getResult(retval).addTeil(
                    new SteuerKalkulationTeil(Cpid.Kirchensteuer, base, effectiveSatz, tax));

            return true;
        }

    }

    /**
     * Takes the income-tariff rate on the full capital, without splitting, divides it by three and
     * floors it at 0.5%. Example: 300000 at a tariff rate of 0.09 gives 0.03 and 9000 before
     * rounding. 20000 at 0.012 gives 0.004, lifted to 0.005, so 100.
     */
    private final class KalkLU extends Kalkulator
    {
        @Override
        protected double einfacheStaatSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception
        {
            double kapitalleistungen = getTotalKapitalleistungen(params, retval);
            
            CHStaatssteuer stcalc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
            
            // get the appropriate staatsteuer tax
            IMethodResult<Tarif> tres = stcalc.getTarif(params, false);

            retval.getWarnings().add(tres.getWarnings());
            if (!tres.isSucceeded())
                throw new TaxCalculationException(getString("error.calculating.income.tax.tariff"));

            Tarif trf = tres.getResult(); 
            
            IModuleData md = getModuleData(params);
            // get the tarif
            ITarif tr = md.getTarif(trf);
            if (tr == null)
                throw new TaxCalculationException("Tarif " + trf.toString() + " is not defined for Kanton " + params.getModule());

            
            // calculate the tax
            double taxAmount = tr.getSteuerbetrag(kapitalleistungen);

            // now calculate the effective Satz
            double satz = 0;
            if (kapitalleistungen > 0)
                satz = taxAmount / kapitalleistungen;

            // satz is 1/3 of the Einkommenssteuersatz, but at min 0.5%
            satz = satz / 3;
            
            // the satz has to be at min 0.5%
            satz = Math.max(1/200.0, satz);
            
            // calculate the taxes
            taxAmount = stcalc.roundStaatssteuer(kapitalleistungen * satz, params.getModule());
            
            return taxAmount;
        }
    }

    /**
     * Quarter of the split income-tariff rate, floored at 1/40, which is 2.5%. Example: a tariff
     * rate of 0.08 gives 0.02, lifted to 0.025, so 200000 yields 5000 before rounding.
     */
    private final class KalkNE extends Kalkulator
    {
        @Override
        protected double einfacheStaatSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception
        {
            double kapitalleistungen = getTotalKapitalleistungen(params, retval);
            
            CHStaatssteuer stcalc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
            
            // get the appropriate staatsteuer tax
            IMethodResult<Tarif> tres = stcalc.getTarif(params, false);

            retval.getWarnings().add(tres.getWarnings());
            if (!tres.isSucceeded())
                throw new TaxCalculationException(getString("error.calculating.income.tax.tariff"));

            Tarif trf = tres.getResult(); 
            
            IModuleData md = getModuleData(params);
            // get the tarif
            ITarif tr = md.getTarif(trf);
            if (tr == null)
                throw new TaxCalculationException("Tarif " + trf.toString() + " is not defined for Kanton " + params.getModule());

            int bezugsJahr = getBezugsjahr();
            TarifSplittingType spType = stcalc.getTarifSplittingType(params, retval.getWarnings());
            double splittingRate = getClosestTaxRates(bezugsJahr).getEinkommenSplittingSatz(params.getModule(), spType);

            double effectiveSatzbestimmendeKapitalleistungen = stcalc.roundSatzbestimmendesEinkommen(kapitalleistungen / splittingRate, params.getModule(), bezugsJahr);
            
            // calculate the taxamount
            double taxAmount = tr.getSteuerbetrag(effectiveSatzbestimmendeKapitalleistungen);
            
            // calculate the effective satz
            double satz = 0;
            
            if (effectiveSatzbestimmendeKapitalleistungen > 0)
                satz = taxAmount / effectiveSatzbestimmendeKapitalleistungen;

            // one quarter of the rate
            satz = satz / 4;
            
            // should be at minimum 2.5 points
            satz = Math.max(1/40.0, satz);
            
            // calculate the taxes
            taxAmount = stcalc.roundStaatssteuer(kapitalleistungen * satz, params.getModule());
            
            return taxAmount;
        }
    }





    /**
     * Split income-tariff rate scaled by a correction factor and raised to a minimum, both of
     * which switch at a Bezugsjahr of 2021.
     */
    private final class KalkNW extends Kalkulator
    {
        /**
         * Korrekturfaktor für die Kapitalleistungen
         * 
         */
        private static final double KORREKTUR_VON_ORDENTLICH_BESTEUERT_VOR_2021 = 0.40;

        /**
         * Korrekturfaktor für die Kapitalleistungen
         * 
         */
        private static final double KORREKTUR_VON_ORDENTLICH_BESTEUERT_NACH_2021 = 0.25;

        /**
         * Minimum rates paired with the correction factors above: 0.8% for a Bezugsjahr before
         * 2021 and 0.5% from 2021 on.
         */
        private static final double MINDESTENS_STEUERSATZ_VOR_2021 = 0.008;

        private static final double MINDESTENS_STEUERSATZ_NACH_2021 = 0.005;

        @Override
        protected double einfacheStaatSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception
        {
            double kapitalleistungen = getTotalKapitalleistungen(params, retval);
            
            CHStaatssteuer stcalc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
            
            // get the appropriate staatsteuer tax
            IMethodResult<Tarif> tres = stcalc.getTarif(params, false);

            retval.getWarnings().add(tres.getWarnings());
            if (!tres.isSucceeded())
                throw new TaxCalculationException(getString("error.calculating.income.tax.tariff"));

            Tarif trf = tres.getResult();

            IModuleData md = getModuleData(params);
            // get the tarif
            ITarif tr = md.getTarif(trf);
            if (tr == null)
                throw new TaxCalculationException("Tarif " + trf.toString() + " is not defined for Kanton " + params.getModule());

            int bezugsJahr = getBezugsjahr();
            TarifSplittingType spType = stcalc.getTarifSplittingType(params, retval.getWarnings());
            double splittingRate = getClosestTaxRates(bezugsJahr).getEinkommenSplittingSatz(params.getModule(), spType);

            double effectiveSatzbestimmendeKapitalleistungen = stcalc.roundSatzbestimmendesEinkommen(kapitalleistungen / splittingRate, params.getModule(), bezugsJahr);
            
            // calculate the taxamount
            double taxAmount = tr.getSteuerbetrag(effectiveSatzbestimmendeKapitalleistungen);
            
            // calculate the effective satz
            double satz = 0;
            
            if (effectiveSatzbestimmendeKapitalleistungen > 0)
                satz = taxAmount / effectiveSatzbestimmendeKapitalleistungen;
            
            // now for the ordentlich besteuerte
            double korrektur = bezugsJahr < 2021 ? KORREKTUR_VON_ORDENTLICH_BESTEUERT_VOR_2021
                            : KORREKTUR_VON_ORDENTLICH_BESTEUERT_NACH_2021;
            // Example: a tariff rate of 0.06 gives 0.024 before 2021 and 0.015 from 2021. A rate
            // of 0.01 gives 0.004 or 0.0025, which is lifted to 0.008 or 0.005.
            satz *= korrektur;
            
            // now check the minimal rate
            double mindestensSatz = bezugsJahr < 2021 ? MINDESTENS_STEUERSATZ_VOR_2021
                            : MINDESTENS_STEUERSATZ_NACH_2021;
            satz = Math.max(mindestensSatz, satz);
            
            // now calculate the taxes
            taxAmount = stcalc.roundStaatssteuer(kapitalleistungen * satz, params.getModule());

            
            return taxAmount;
        }
    }

    /**
     * Split income-tariff rate times 0.4 with no minimum, so zero tariff tax means a zero einfache
     * Staatssteuer.
     */
    private final class KalkOW extends Kalkulator
    {
        @Override
        protected double einfacheStaatSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception
        {
            double kapitalleistungen = getTotalKapitalleistungen(params, retval);
            
            CHStaatssteuer stcalc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
            
            // get the appropriate staatsteuer tax
            IMethodResult<Tarif> tres = stcalc.getTarif(params, false);

            retval.getWarnings().add(tres.getWarnings());
            if (!tres.isSucceeded())
                throw new TaxCalculationException(getString("error.calculating.income.tax.tariff"));

            Tarif trf = tres.getResult(); 
            
            IModuleData md = getModuleData(params);
            // get the tarif
            ITarif tr = md.getTarif(trf);
            if (tr == null)
                throw new TaxCalculationException("Tarif " + trf.toString() + " is not defined for Kanton " + params.getModule());

            int bezugsJahr = getBezugsjahr();
            TarifSplittingType spType = stcalc.getTarifSplittingType(params, retval.getWarnings());
            double splittingRate = getClosestTaxRates(bezugsJahr).getEinkommenSplittingSatz(params.getModule(), spType);

            double effectiveSatzbestimmendeKapitalleistungen = stcalc.roundSatzbestimmendesEinkommen(kapitalleistungen / splittingRate, params.getModule(), bezugsJahr);
            
            // calculate the taxamount
            double taxAmount = tr.getSteuerbetrag(effectiveSatzbestimmendeKapitalleistungen);
            
            // calculate the effective satz
            double satz = 0;
            
            if (effectiveSatzbestimmendeKapitalleistungen > 0)
                satz = taxAmount / effectiveSatzbestimmendeKapitalleistungen;

            satz *= 0.4;
            
            // now calculate the taxes
            taxAmount = stcalc.roundStaatssteuer(kapitalleistungen * satz, params.getModule());
        
            return taxAmount;
        }
    }

    /**
     * Kapitalauszahlung tariff selected by splitting type and applied to the full capital. The
     * rate step only carries the tariff amount through roundStaatssteuer.
     */
    private final class KalkSG extends Kalkulator
    {
        @Override
        protected double einfacheStaatSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception
        {
            double kapitalleistungen = getTotalKapitalleistungen(params, retval);
            
            CHStaatssteuer stcalc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
            
            // get the tariftype
            TarifSplittingType tst = stcalc.getTarifSplittingType(params, retval.getWarnings());
            boolean isFamilienTarif = tst == TarifSplittingType.Verheiratete;
            
            // select the tarif
            Tarif trf = isFamilienTarif ? Tarif.KapitalauszahlungFamilientarif : Tarif.KapitalauszahlungGrundtarif;
            
            IModuleData md = getModuleData(params);
            // get the tarif
            ITarif tr = md.getTarif(trf);
            if (tr == null)
                throw new TaxCalculationException("Tarif " + trf.toString() + " is not defined for Kanton " + params.getModule());

            
            // calculate the taxamount
            double taxAmount = tr.getSteuerbetrag(kapitalleistungen);

            // now calculate the effective Satz
            double satz = 0;
            if (kapitalleistungen > 0)
                satz = taxAmount / kapitalleistungen;

            // now calculate the taxes
            taxAmount = stcalc.roundStaatssteuer(kapitalleistungen * satz, params.getModule());
            
            return taxAmount;
            
        }
    }

    /**
     * One fifth of the split income-tariff rate with no minimum. Multiplying by 0.2 matches the
     * division by five in KalkGE.
     */
    private final class KalkSH extends Kalkulator
    {
        @Override
        protected double einfacheStaatSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception
        {
            double kapitalleistungen = getTotalKapitalleistungen(params, retval);
            
            CHStaatssteuer stcalc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
            
            // get the appropriate staatsteuer tax
            IMethodResult<Tarif> tres = stcalc.getTarif(params, false);

            retval.getWarnings().add(tres.getWarnings());
            if (!tres.isSucceeded())
                throw new TaxCalculationException(getString("error.calculating.income.tax.tariff"));

            Tarif trf = tres.getResult(); 

            IModuleData md = getModuleData(params);
            // get the tarif
            ITarif tr = md.getTarif(trf);
            if (tr == null)
                throw new TaxCalculationException("Tarif " + trf.toString() + " is not defined for Kanton " + params.getModule());

            int bezugsJahr = getBezugsjahr();
            TarifSplittingType spType = stcalc.getTarifSplittingType(params, retval.getWarnings());
            double splittingRate = getClosestTaxRates(bezugsJahr).getEinkommenSplittingSatz(params.getModule(), spType);

            double effectiveSatzbestimmendeKapitalleistungen = stcalc.roundSatzbestimmendesEinkommen(kapitalleistungen / splittingRate, params.getModule(), bezugsJahr);
            
            // calculate the taxamount
            double taxAmount = tr.getSteuerbetrag(effectiveSatzbestimmendeKapitalleistungen);
            
            // calculate the effective satz
            double satz = 0;
            
            if (effectiveSatzbestimmendeKapitalleistungen > 0)
                satz = taxAmount / effectiveSatzbestimmendeKapitalleistungen;

            // one fifth of the rate
            satz *= 0.2;
            
            // calculate the taxes
            taxAmount = stcalc.roundStaatssteuer(kapitalleistungen * satz, params.getModule());
            
            return taxAmount;
        }
    }

    /**
     * Quarter of the split income-tariff rate with no minimum, unlike KalkAI and KalkNE, which
     * floor their quarter rates.
     */
    private final class KalkSO extends Kalkulator
    {
        @Override
        protected double einfacheStaatSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception
        {
            double kapitalleistungen = getTotalKapitalleistungen(params, retval);
            
            CHStaatssteuer stcalc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
            
            // get the appropriate staatsteuer tax
            IMethodResult<Tarif> tres = stcalc.getTarif(params, false);

            retval.getWarnings().add(tres.getWarnings());
            if (!tres.isSucceeded())
                throw new TaxCalculationException(getString("error.calculating.income.tax.tariff"));

            Tarif trf = tres.getResult(); 
            
            IModuleData md = getModuleData(params);
            // get the tarif
            ITarif tr = md.getTarif(trf);
            if (tr == null)
                throw new TaxCalculationException("Tarif " + trf.toString() + " is not defined for Kanton " + params.getModule());

            int bezugsJahr = getBezugsjahr();
            TarifSplittingType spType = stcalc.getTarifSplittingType(params, retval.getWarnings());
            double splittingRate = getClosestTaxRates(bezugsJahr).getEinkommenSplittingSatz(params.getModule(), spType);

            double effectiveSatzbestimmendeKapitalleistungen = stcalc.roundSatzbestimmendesEinkommen(kapitalleistungen / splittingRate, params.getModule(), bezugsJahr);
            
            // calculate the taxamount
            double taxAmount = tr.getSteuerbetrag(effectiveSatzbestimmendeKapitalleistungen);
            
            // calculate the effective satz
            double satz = 0;
            
            if (effectiveSatzbestimmendeKapitalleistungen > 0)
                satz = taxAmount / effectiveSatzbestimmendeKapitalleistungen;

            satz = satz / 4;
            
            // now calculate the taxes
            taxAmount = stcalc.roundStaatssteuer(kapitalleistungen * satz, params.getModule());
            
            return taxAmount;
        }
    }

    /**
     * The rate-defining amount is one twenty-fifth of the capital, divided by the splitting rate.
     * The tariff tax there is scaled back to the undivided twenty-fifth, multiplied by 25 and
     * turned into a rate on the full capital. That rate is capped at 2%, or 2.5% from a Bezugsjahr
     * of 2015, with no minimum.
     */
    private final class KalkSZ extends Kalkulator
    {
        @Override
        protected double einfacheStaatSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception
        {
            double kapitalleistungen = getTotalKapitalleistungen(params, retval);
            
            CHStaatssteuer stcalc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
            
            // get the appropriate staatsteuer tax
            IMethodResult<Tarif> tres = stcalc.getTarif(params, false);

            retval.getWarnings().add(tres.getWarnings());
            if (!tres.isSucceeded())
                throw new TaxCalculationException(getString("error.calculating.income.tax.tariff"));

            Tarif trf = tres.getResult(); 
            
            IModuleData md = getModuleData(params);
            // get the tarif
            ITarif tr = md.getTarif(trf);
            if (tr == null)
                throw new TaxCalculationException("Tarif " + trf.toString() + " is not defined for Kanton " + params.getModule());

            
            double satzBestimmendesKapital = kapitalleistungen / 25;
            
            int bezugsJahr = getBezugsjahr();
            TarifSplittingType spType = stcalc.getTarifSplittingType(params, retval.getWarnings());
            double splittingRate = getClosestTaxRates(bezugsJahr).getEinkommenSplittingSatz(params.getModule(), spType);
            double effectiveSatzBestimmendesKapital = stcalc.roundSatzbestimmendesEinkommen(satzBestimmendesKapital / splittingRate, params.getModule(), bezugsJahr);
            
            
            
            // calculate the taxamount
            double satzBestimmendesTax = tr.getSteuerbetrag(effectiveSatzBestimmendesKapital);
            
            // calculate the effective satz
            double taxAmount = 0;
            double satz = 0;
            if (effectiveSatzBestimmendesKapital > 0)
            {
                // Example, ignoring rounding: 500000 gives 20000, and with a splitting rate of 2
                // the tariff is read at 10000, say 300 of tax. Scaled back, 20000 * 300 / 10000 =
                // 600 per year, or 15000 over 25. That is a rate of 0.03, which the cap lowers to
                // 0.025 from 2015, so 12500.
                double taxAmountPerYear = satzBestimmendesKapital * satzBestimmendesTax / effectiveSatzBestimmendesKapital;
                taxAmount = taxAmountPerYear * 25;
                satz = taxAmount / kapitalleistungen;
            }
            
            // the satz has to be at max 2% (aber ab 2015 2.5%)
            satz = Math.min(satz, bezugsJahr >= 2015 ? 0.025 : 0.02);
            
            // now calculate the taxes
            taxAmount = stcalc.roundStaatssteuer(kapitalleistungen * satz, params.getModule());
            
            return taxAmount;
        }
    }

    /**
     * No tariff at all: 2% for the Verheiratete splitting type and 2.4% otherwise, applied to the
     * total capital. Example: 100000 gives 2000 or 2400 before rounding.
     */
    private final class KalkTG extends Kalkulator
    {
        @Override
        protected double einfacheStaatSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception
        {
            CHStaatssteuer stcalc = new CHStaatssteuer(getTaxDataProvider(), getLocale());

            // calculate the satz depending on the type
            TarifSplittingType tst = stcalc.getTarifSplittingType(params, retval.getWarnings());
            boolean isFamilienSatz = tst == TarifSplittingType.Verheiratete;
            double satz = isFamilienSatz ? 0.02 : 0.024;
            
            // get the kapitalleistungen
            double kapitalleistungen = getTotalKapitalleistungen(params, retval);

            // calculate the taxes
            double taxAmount = stcalc.roundStaatssteuer(kapitalleistungen * satz, params.getModule());
            
            return taxAmount;
        }
    }

    /**
     * Converts each counted partner's capital into a rent with calculateRentAmount. It looks up
     * the income-tariff rate for the sum of the rents, floors it at 2% and applies it to the sum
     * of the capitals, rounding with round05 rather than roundStaatssteuer. Example: rents of 6000
     * and 4000 are looked up as 10000, where a tariff tax of 150 gives 0.015. That rate is lifted
     * to 0.02, so capitals of 100000 and 60000 yield 3200.
     */
    private final class KalkTI extends Kalkulator
    {
        @Override
        protected double einfacheStaatSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception
        {
            PersoenlicheDatenParameter pdata = params.get(Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class);
            if (pdata == null)
            {
                addError(retval, new MissingDataWarning(
                        getClass().getName() + ".einfacheStaatSteuer",
                        "std.parameter.missing",
                        getLocale(), Gp.PersoenlicheDaten.toString()));
                throw  new MissingDataException(Gp.PersoenlicheDaten, "Personal data must be present in the parameters collection to calculate annual rent amount");
            }
            
            // get the current civil status
            ZivilstandParameter zp = params.get(Gp.Zivilstand, ZivilstandParameter.class);
            if (zp == null)
            {
                addWarning(retval, new MissingDataWarning(
                        getClass().getName() + ".einfacheStaatSteuer",
                        "std.taxrates.missing.civil.status",
                        getLocale()));
                zp = new ZivilstandParameter(Zivilstand.ledig);
                params.add(zp);
            }
            Zivilstand zs = zp.getValue();


            // should partner 2 be added?
            boolean usePartner2 = false;
            switch (zs)
            {
            case eingetragene_Partnerschaft:
            case verheiratet:
                usePartner2 = true;
                break;
            default:
                usePartner2 = false;
            }
            
            
            ISteuerpflichtige partner = pdata.getValue().getSteuerpflichtige1();

            double kapitalleistungen1 = getKapitalleistungenPartner1(params, retval);
            double rent1 = calculateRentAmount(partner, kapitalleistungen1, getBezugsjahr(), retval);

            // Partner 2 stays at zero capital and zero rent unless the civil status counts them.
            double kapitalleistungen2 = 0;
            double rent2 = 0;
            
            if (usePartner2)
            {
                partner = pdata.getValue().getSteuerpflichtige2();
                kapitalleistungen2 = getKapitalleistungenPartner2(params, retval);
                rent2 = calculateRentAmount(partner, kapitalleistungen2, getBezugsjahr(), retval);
            }
            
            // calculate the rate for the investition
            CHStaatssteuer stcalc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
            IMethodResult<Tarif> tres = stcalc.getTarif(params, false);

            retval.getWarnings().add(tres.getWarnings());
            if (!tres.isSucceeded())
                throw new TaxCalculationException(getString("error.calculating.income.tax.tariff"));

            Tarif trf = tres.getResult(); 
            
            IModuleData md = getModuleData(params);
            // get the tarif
            ITarif tr = md.getTarif(trf);
            if (tr == null)
                throw new TaxCalculationException("Tarif " + trf.toString() + " is not defined for Kanton " + params.getModule());

            // get the rate for the sum of the rents
            double rent = rent1 + rent2;
            double taxAmount = tr.getSteuerbetrag(rent);
            double satz = 0;
            if (rent > 0)
                satz = taxAmount / rent;
            
            // the TI rate has to be at least 2.0%
            satz = Math.max(satz, 0.02);
            
            // now apply this rate to the capital lump sum
            double einfacheStaatssteuer = Round.round05((kapitalleistungen1 + kapitalleistungen2) * satz);
            
            return einfacheStaatssteuer;
        }
    }

    /**
     * Flat 1.9% einfache Staatssteuer. gemeindeSteuer and kirchenSteuer build their own bases from
     * the capital instead of using the stored einfache Staatssteuer.
     */
    private final class KalkUR extends Kalkulator
    {
        @Override
        protected double einfacheStaatSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception
        {
            double kapitalleistungen = getTotalKapitalleistungen(params, retval);
            
            // use the rate of 1.9%
            CHStaatssteuer stcalc = new CHStaatssteuer(getTaxDataProvider(), getLocale());

            double satz = 0.019;
                
            return stcalc.roundStaatssteuer(kapitalleistungen * satz, params.getModule());
        }


        /**
         * The Gemeindesteuer base is recomputed as 1.9% of the total capital with UR rounding, the
         * same formula as einfacheStaatSteuer, so both bases agree only while the two rates are
         * kept equal.
         */
        @Override
        protected boolean gemeindeSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval)
        {
            double kapitalleistungen = getTotalKapitalleistungen(params, retval);
            
            // use the rate of 1.9%
            CHStaatssteuer stcalc = new CHStaatssteuer(getTaxDataProvider(), getLocale());

            double satz = 0.019;
                
            double einfachesGemeindeSteuer = stcalc.roundStaatssteuer(kapitalleistungen * satz , Module.UR);
            
            CHGemeindeSteuer gemcalc; 
            gemcalc = new CHGemeindeSteuer(getTaxDataProvider(), getLocale());

            IMethodResult<IGemeindesteuerKalkulation> result = gemcalc.gemeindeSteuerfuerKapitalisierungausVorsorge(
                    params,
                    einfachesGemeindeSteuer,
                    kapitalleistungen); 
            
            // copy the warnings
            retval.getWarnings().add(result.getWarnings());
            
            // check the success
            if (!result.isSucceeded())
            {
                retval.setStatusError();
                return false;
            }
            
            // put the result in the totalSteuerbetrag
            double effectiveSatz = 0;
            double base = einfachesGemeindeSteuer;
            double tax = result.getResult().getTotalSteuerBetrag();
            if (base > 0)
                effectiveSatz = tax / base;
            
            if (tax > 0)
                getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Gemeindesteuer, base, effectiveSatz, tax));
            return true;
            
        }


        /**
         * Kirchensteuer gets its own base of 0.5% of the capital, rounded like the Staatssteuer.
         * Example: 200000 gives 1000, which CHKirchensteuer receives and the stored rate is
         * measured against.
         */
        @Override
        protected boolean kirchenSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval)
        {
            double kapitalleistungen = getTotalKapitalleistungen(params, retval);
            
            // use the rate of .5%
            CHStaatssteuer stcalc = new CHStaatssteuer(getTaxDataProvider(), getLocale());

            double satz = 0.005;
                
            double einfacheKirchenSteuer = stcalc.roundStaatssteuer(kapitalleistungen * satz , Module.UR);

            CHKirchensteuer kscalc = new CHKirchensteuer(getTaxDataProvider(), getLocale());
            
            IMethodResult<IKirchensteuerKalkulation> result = kscalc.kirchensteuerfuerKapitalleistungenausVorsorge(
                        params, 
                        einfacheKirchenSteuer);
            
            // copy the warnings
            retval.getWarnings().add(result.getWarnings());
            
            // check the success
            if (!result.isSucceeded())
            {
                retval.setStatusError();
                return false;
            }
            
            // put the result in the totalSteuerbetrag
            double effectiveSatz = 0;
            double base = einfacheKirchenSteuer;
            double tax = result.getResult().getTotalSteuerBetrag();
            if (base > 0)
                effectiveSatz = tax / base;
            
            if (tax > 0)
                getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Kirchensteuer, base, effectiveSatz, tax));

            return true;
        }
    }

    /**
     * One third of the split income-tariff rate, applied to the whole capital, with no minimum.
     * Example: a tariff rate of 0.09 on the rate-defining amount gives 0.03, so 300000 yields 9000
     * before rounding.
     */
    private final class KalkVD extends Kalkulator
    {
        @Override
        protected double einfacheStaatSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception
        {
            double kapitalleistungen = getTotalKapitalleistungen(params, retval);
        
            CHStaatssteuer stcalc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
            
            // get the appropriate staatsteuer tax
            IMethodResult<Tarif> tres = stcalc.getTarif(params, false);

            retval.getWarnings().add(tres.getWarnings());
            if (!tres.isSucceeded())
                throw new TaxCalculationException(getString("error.calculating.income.tax.tariff"));

            int bezugsJahr = getBezugsjahr();
            
            Tarif trf = tres.getResult(); 
            
            IModuleData md = getModuleData(params);
            // get the tarif
            ITarif tr = md.getTarif(trf);
            if (tr == null)
                throw new TaxCalculationException("Tarif " + trf.toString() + " is not defined for Kanton " + params.getModule());

            
            TarifSplittingType spType = stcalc.getTarifSplittingType(params, retval.getWarnings());
            double splittingRate = getClosestTaxRates(bezugsJahr).getEinkommenSplittingSatz(Module.VD, spType);

            double satzBestimmendeKapitalleistungen = stcalc.roundSatzbestimmendesEinkommen(kapitalleistungen / splittingRate, Module.VD, bezugsJahr);

            // calculate the taxamount
            double taxAmount = tr.getSteuerbetrag(satzBestimmendeKapitalleistungen);
            
            // calculate the effective satz
            double satz = 0;
            
            if (satzBestimmendeKapitalleistungen > 0)
                satz = taxAmount / satzBestimmendeKapitalleistungen;
            
            // this satz serves to calculate 1/3 on the entire sum
            satz = satz / 3;
            
            // now calculate the taxes
            taxAmount = stcalc.roundStaatssteuer(kapitalleistungen * satz, params.getModule());
            
            return taxAmount;
        }
    }

    /**
     * Rent-based method. The partners' conversion factors are averaged and turned into a yearly
     * rent, and the indexed rent picks a rate from the EinkommenGrundtarif. That rate, bounded to
     * 2% to 4%, is applied to the capital and recorded directly as the Staatssteuer part.
     * einfacheStaatSteuer returns the rent rather than a tax, and gemeindeSteuer uses that rent as
     * its rate-defining base. Kirchensteuer is switched off.
     */
    private final class KalkVS extends Kalkulator
    {
        /**
         * Rate set for the Bezugsjahr, stored by einfacheStaatSteuer and read by gemeindeSteuer.
         * gemeindeSteuer therefore depends on einfacheStaatSteuer having run first, as calculate
         * ensures.
         */
        private ITaxRates m_taxRates;

        @Override
        protected double einfacheStaatSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception
        {
            PersoenlicheDatenParameter pdata = params.get(Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class);
            if (pdata == null)
            {
                addError(retval, new MissingDataWarning(
                        getClass().getName() + ".einfacheStaatSteuer",
                        "std.parameter.missing",
                        getLocale(), Gp.PersoenlicheDaten.toString()));
                throw  new MissingDataException(Gp.PersoenlicheDaten, "Personal data must be present in the parameters collection to calculate annual rent amount");
            }
            
            // get the current civil status
            ZivilstandParameter zp = params.get(Gp.Zivilstand, ZivilstandParameter.class);
            if (zp == null)
            {
                addWarning(retval, new MissingDataWarning(
                        getClass().getName() + ".einfacheStaatSteuer",
                        "std.taxrates.missing.civil.status",
                        getLocale()));
                zp = new ZivilstandParameter(Zivilstand.ledig);
                params.add(zp);
            }
            Zivilstand zs = zp.getValue();


            // should partner 2 be added?
            boolean usePartner2 = false;
            switch (zs)
            {
            case eingetragene_Partnerschaft:
            case verheiratet:
                usePartner2 = true;
                break;
            default:
                usePartner2 = false;
            }


            int bezugsJahr = getBezugsjahr();
            
            
            ISteuerpflichtige partner = pdata.getValue().getSteuerpflichtige1();

            double kapitalleistungen1 = getKapitalleistungenPartner1(params, retval);
            // Unlike calculateRentAmount, calculateRate uses one age for the whole year and
            // returns the per-thousand factor itself rather than a rent.
            double rate1 = calculateRate(partner, bezugsJahr, retval);
            
            double averageRate;
            double totalKapitalleistung;
            
            if (usePartner2)
            {
                partner = pdata.getValue().getSteuerpflichtige2();

                double kapitalleistungen2 = getKapitalleistungenPartner2(params, retval);
                double rate2 = calculateRate(partner, bezugsJahr, retval);
                // With two partners the factors are averaged, not weighted by capital. Example:
                // factors 60 and 50 give 55, and capitals of 120000 and 80000 give 200000 * 55 /
                // 1000 = 11000 of rent after round05.
                averageRate = (rate1 + rate2) / 2;
                totalKapitalleistung = kapitalleistungen1 + kapitalleistungen2; 
            }
            else
            {
                averageRate = rate1;
                totalKapitalleistung = kapitalleistungen1;
            }
            
            
            double rentSum = Round.round05(totalKapitalleistung * averageRate / 1000);

            m_taxRates = getClosestTaxRates(bezugsJahr);
            IModuleData md = getModuleData(params);
            VSTaxes vst = new VSTaxes(getTaxDataProvider(), getLocale());

            
            ITarif tr = md.getTarif(Tarif.EinkommenGrundtarif);
            if (tr == null)
                throw new TaxCalculationException("Tarif " + Tarif.EinkommenGrundtarif.toString() + " is not defined for Kanton " + params.getModule());
            
            // The rent is cut down to whole hundreds before the rate lookup; for example, 11049.95
            // becomes 11000.
            double rent = Math.floor(rentSum / 100) * 100;
            double satzBestimendesEinkommen = rent;
            double unindexedRent = satzBestimendesEinkommen;
            double betrag = 0;
            // The index only shifts the amount used to look up the rate. The rate found is then
            // applied to the unindexed rent.
            int vsIndex = m_taxRates.getVSParameters().getVSEinkommenIndex();
            
            // apply the index
            satzBestimendesEinkommen = vst.indexBetrag(unindexedRent, vsIndex);
            
            // calculate the rate for unindexedRent
            if (satzBestimendesEinkommen > 0)
            {
                // The tariff rate is treated as a percentage, so dividing by 100 at six decimals
                // gives a fraction: 3.25 becomes 0.0325. Multiplying by unindexedRent and dividing
                // by it again returns that fraction, passed through trimPercent.
                double  satz = tr.getSatz(satzBestimendesEinkommen);

                satz = Round.roundToScale(satz / 100, 6);
                
                // now calculate the satz for unindexedRent
                double taxFromRateDefiningIncome = unindexedRent * satz;

                // average tax rate (satz)
                double effectiveRate = Round.trimPercent(taxFromRateDefiningIncome / unindexedRent);

                
                // This amount only serves to derive the rate below; the tax on the rent itself is
                // not recorded.
                betrag = Round.round05(rent * effectiveRate);
            }
            
            // the betrag is the tax for the rent sum
            double taxAmount = betrag;
            // Example: a rent of 11000 taxed at 0.015 gives 165, a rate of 0.015 that is lifted to
            // 0.02, so 200000 of capital yields 4000. A zero rent gives a rate of 0, which the 2%
            // minimum still lifts, so any capital is taxed.
            double satz = 0;
            if (rent > 0)
                satz = taxAmount / rent;
            
            // the rate has to be at least 2%
            satz = Math.max(satz, 0.02);
            
            // ... but not more than 4%
            satz = Math.min(satz, 0.04);
            
            // now apply this rate to the capital lump sum
            double steuerBetrag = Round.round05(totalKapitalleistung * satz);
            if (steuerBetrag > 0)
                getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Staatssteuer, totalKapitalleistung, satz, steuerBetrag));
            
            // Returned as the einfache Staatssteuer so that gemeindeSteuer can reuse it as its
            // rate-defining base. Because staatSteuer is a no-op for this module, the rent is
            // never multiplied by a Steuerfuss.
            return rent; 
        }

        


        /**
         * Finds the per-thousand factor for the person's age in steuerjahr from the federal
         * UmwandlungssatzLeibrente_GE table. It uses the same row rule as calculateRentAmount: the
         * first row whose truncated age reaches the person's, else the last row. Only masculin
         * selects the first factor; any other value, including null, gets the second. An absent
         * birthday means an assumed age of 66, with a warning.
         */
        protected double calculateRate(ISteuerpflichtige steuerpflichtige, int steuerjahr, MethodResult<ISteuerKalkulation> retval)
            throws TaxCalculationException
        {
            // check the birthday
            if (Person.BIRTHDAY_UNKNOWN.equals(steuerpflichtige.getGeburtsdatum()))
            {
                retval.addWarning(new MissingDataWarning(
                        getClass().getName() + ".calculateRentAmount",
                        "kapitalleistungen.aus.vorsorge.missing.steuerpflichtige.birthday",
                        getLocale()));
            }

            // the default birthyear is 66 years before the tax year
            int geburtsjahr = steuerjahr - 66;
            
            // check if the birthday is valid
            Date geburtsdatum = steuerpflichtige.getGeburtsdatum();
            if (geburtsdatum == null || Person.BIRTHDAY_UNKNOWN.equals(geburtsdatum))
            {
                retval.addWarning(new MissingDataWarning(
                        getClass().getName() + ".calculateRentAmount",
                        "kapitalleistungen.aus.vorsorge.missing.steuerpflichtige.birthday",
                        getLocale()));
            }
            else
            {
                // date is valid, get the birthyear
                Calendar cal = Calendar.getInstance();
                cal.setTime(geburtsdatum);
                geburtsjahr = cal.get(Calendar.YEAR);
            }
            
            
            // calculate the persons age in the tax year
            int age = Math.max(0, steuerjahr - geburtsjahr);
            
            double rentM = 0;
            double rentF = 0;

            ITaxRates rates = getClosestTaxRates(steuerjahr);
            ITarif trf = rates.getFederalTarif().getTarif(Tarif.UmwandlungssatzLeibrente_GE);
            if (trf == null)
                throw new TaxCalculationException("Bundestarif " + Tarif.UmwandlungssatzLeibrente_GE.toString() + " is not defined.");

            // loop over the rate tables to find the right one
            for (TarifItem ti : trf.getTarifTabelle())
            {
                // cast the ti.getBasisBetrag() into integer
                int tarifAge = Double.valueOf(ti.getBasisBetrag()).intValue();

                rentM = ti.getSteuerBetrag();
                rentF = ti.getProzent();
                
                // if the value reaches the age, get this element
                // and break the loop
                if (tarifAge >= age)
                    break;
            }

            // select the rate depending on the gender
            return steuerpflichtige.getGeschlecht() == Geschlecht.masculin ? rentM : rentF;
        }

        @Override
        protected boolean staatSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws MissingDataException
        {
            // in VS the value already contains the staatssteuer
            return true;
        }
        
        /**
         * Uses only the first community of the split. Its index shifts the rent, and the
         * Gemeinde_VS tariff gives a percentage rate at the shifted amount. That rate is scaled by
         * the community's Gemeinde_NP Steuerfuss, capped at 4% and applied to the total capital. A
         * zero or negative shifted base adds no part but still succeeds.
         */
        @Override
        protected boolean gemeindeSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval)
        {
            // get the kapitalleistungen
            double taxableIncome = getTotalKapitalleistungen(params, retval);

            // the satzbestimmendes betrag is the einfache staatssteuer
            double satzBestimendesEinkommen = getEinfacheStaatssteuer();
            double unindexedBase = satzBestimendesEinkommen;

            
            GemeindeSplitParameter splitParam = params.get(Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
            if (splitParam == null)
            {
                addError(
                    retval, 
                    new MissingDataWarning(
                        getClass().getName() + ".gemeindeSteuer", 
                            "std.parameter.missing", getLocale(), Gp.VGemeindeSplitEinkommen.toString()));
                return false;
            }


            // only the first community of the split is used
            IGemeindeSplit taxCommunities = splitParam.getValue();
            
            IGemeindeSplit.ITeil part0 = taxCommunities.getTeil(0);
            // Uses m_taxRates stored by einfacheStaatSteuer, that is, the Bezugsjahr's rate set.
            IVGemeinde taxCommunity = m_taxRates.getModuleData(Module.VS).getVGemeinden().getVGemeinde(part0.getGemeindeId());

            double communityRate = 1;
            VSTaxes vst = new VSTaxes(getTaxDataProvider(), getLocale());
            
            // get the tax community index from the tax community object
            try
            {
                // Any exception while reading the community's Steuerfuss values or indexing
                // becomes a CalculationError below. This includes a community id not found in the
                // module data, which reaches here as a null community.
                int vsIndex = Double.valueOf(taxCommunity.getSteuerfuss(SteuerfussTyp.Index)).intValue();
                
                // find the adjusted betrag given the vsIndex.
                // the result is cumulated in satzBestimendesEinkommen
                satzBestimendesEinkommen = vst.indexBetrag(satzBestimendesEinkommen, vsIndex);
                
                // adjust the rate for the gemeinde
                communityRate = taxCommunity.getSteuerfuss(SteuerfussTyp.Gemeinde_NP);
            }
            catch (Exception e)
            {
                addError(retval, new CalculationError(
                        getClass().getName() + ".gemeindeSteuer",
                        "local.income.tax.calculation.error",
                        getLocale(), e.getMessage()));
                return false;
            }
            
            
            // find the rate from the tax function and adjust it
            double satz;
            if (satzBestimendesEinkommen > 0)
            {
                satz = 0;
                
                ITarif tarifData = m_taxRates.getModuleData(Module.VS).getTarif(Tarif.Gemeinde_VS);
                double taxFromRateDefiningIncome = 0;
                if (tarifData != null)
                {
                    // find the rate for the cumulated base
                    satz = tarifData.getSatz(satzBestimendesEinkommen);

                    // adjust the satz for the community
                    satz = Round.roundToScale(satz / 100 * communityRate, 6);
                    
                    // satz cannot be > 4%, so clip it in this case
                    satz = Math.min(satz, 0.04);
                    
                    // now calculate how much one would owe due to the 
                    // pro memoria einkommenssteuer on the base
                    taxFromRateDefiningIncome += unindexedBase * satz;
                }

                // average tax rate (satz)
                double effectiveRate = taxFromRateDefiningIncome / unindexedBase;
                
                // get the betrag for the entire amount
                double betrag = Round.round05(taxableIncome * effectiveRate);
                // Unlike the default steps, the part is added even when the amount is zero.
                getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Gemeindesteuer, taxableIncome, effectiveRate, betrag));
            }
            
            return true;
        }

        @Override
        protected boolean kirchenSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval)
        {
        	// there is no Kirchensteuer in VS
        	return true;
        }
    }



    /**
     * A fifth of the income tarif rate on the whole capital, at least 2%.
     */
    private final class KalkZH extends Kalkulator
    {
        /**
         * Floor for the fifth of the tariff rate. It applies only when the capital is positive, so
         * zero capital keeps a zero rate.
         */
        private final double MINIMAL_SATZ = 0.02;

        @Override
        protected double einfacheStaatSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception
        {
            double kapitalleistungen = getTotalKapitalleistungen(params, retval);

            CHStaatssteuer stcalc = new CHStaatssteuer(getTaxDataProvider(), getLocale());

            // get the appropriate staatsteuer tax
            IMethodResult<Tarif> tres = stcalc.getTarif(params, false);

            retval.getWarnings().add(tres.getWarnings());
            if (!tres.isSucceeded())
                throw new TaxCalculationException(getString("error.calculating.income.tax.tariff"));

            Tarif trf = tres.getResult();

            IModuleData md = getModuleData(params);
            // get the tarif
            ITarif tr = md.getTarif(trf);
            if (tr == null)
                throw new TaxCalculationException("Tarif " + trf.toString() + " is not defined for Kanton " + params.getModule());

            double satz = 0;
            // Example: 100000 with a tariff amount of 7000 gives 0.07 / 5 = 0.014, lifted to 0.02,
            // so 2000 before rounding. 400000 with 60000 gives 0.03 and 12000.
            if (kapitalleistungen > 0)
                satz = Math.max(tr.getSteuerbetrag(kapitalleistungen) / kapitalleistungen / 5, MINIMAL_SATZ);

            return stcalc.roundStaatssteuer(kapitalleistungen * satz, params.getModule());
        }
    }

    /**
     * Splits the rounded tariff tax on the full capital into the part up to a limit and the
     * excess. It keeps 30% of the first and 40% of the second, and enforces a minimum of 1% of the
     * capital. The limit is 216000 for a Bezugsjahr before 2012 and 218200 from then on.
     */
    private final class KalkZG extends Kalkulator
    {

        private final double LIMIT = 216000;
        private final double LIMIT_FROM_2012 = 218200;

        private final double MINIMAL_SATZ = 0.01;


        @Override
        protected double einfacheStaatSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception
        {
            double kapitalleistungen = getTotalKapitalleistungen(params, retval);
            
            CHStaatssteuer stcalc = new CHStaatssteuer(getTaxDataProvider(), getLocale());

            // get the appropriate staatsteuer tax
            IMethodResult<Tarif> tres = stcalc.getTarif(params, false);

            retval.getWarnings().add(tres.getWarnings());
            if (!tres.isSucceeded())
                throw new TaxCalculationException(getString("error.calculating.income.tax.tariff"));

            Tarif trf = tres.getResult(); 
            
            IModuleData md = getModuleData(params);
            // get the tarif
            ITarif tr = md.getTarif(trf);
            if (tr == null)
                throw new TaxCalculationException("Tarif " + trf.toString() + " is not defined for Kanton " + params.getModule());

    
            // compute the applied limit for ZG
            double limit = getBezugsjahr() < 2012 ? LIMIT : LIMIT_FROM_2012;
            
            // part2 only decides whether the split is needed. The excess tax is the total minus
            // the tax on the limit, not a tariff lookup on part2.
            double part2 = Math.max(0, kapitalleistungen - limit);
            
            double taxAmount = tr.getSteuerbetrag(kapitalleistungen);

            // now calculate the effective Satz
            double satz = 0;
            if (kapitalleistungen > 0)
                satz = taxAmount / kapitalleistungen;

            // calculate the taxes
            taxAmount = stcalc.roundStaatssteuer(kapitalleistungen * satz, params.getModule());
            
            // initialize the minimal tax
            double minTax = stcalc.roundStaatssteuer(kapitalleistungen * MINIMAL_SATZ, params.getModule());

            // init
            double taxAmount1 = taxAmount;
            double taxAmount2 = 0;
            // Example with the later limit: capital of 300000 has a tariff tax of 30000, and the
            // limit of 218200 has 20000. The parts are 20000 and 10000, which keep 6000 and 4000,
            // so 10000, above the minimum of 3000. At or below the limit, the whole tax stays in
            // part 1 and only 30% is kept.
            if (part2 > 0)
            {
                // we will further split the tax into two parts
                // the tax is composed by the tax on the limit plus the tax on the exceed amount
                taxAmount1 = tr.getSteuerbetrag(limit);
                // Multiplying satz1 back by the limit reproduces the tariff amount; routing it
                // through roundStaatssteuer gives both parts the same module rounding.
                double satz1 = taxAmount1 / limit;

                // calculate the part1 taxes
                taxAmount1 = stcalc.roundStaatssteuer(limit * satz1, params.getModule());

                // calculate the part2 taxes
                taxAmount2 = taxAmount - taxAmount1;
            }

            // the first part is reduced by 70% (only 30% is left) amount
            double einfacheSteuer1 = stcalc.roundStaatssteuer(taxAmount1 * 0.3, params.getModule());

            // the second part is reduced by 60% (40% is left)
            double einfacheSteuer2 = stcalc.roundStaatssteuer(taxAmount2 * 0.4, params.getModule());

            // Sum it all up
            double einfacheSteuer = einfacheSteuer1 + einfacheSteuer2; 

            // and set the minimum of 1%
            einfacheSteuer = Math.max(einfacheSteuer, minTax);

            return einfacheSteuer;
        }
    }
}
