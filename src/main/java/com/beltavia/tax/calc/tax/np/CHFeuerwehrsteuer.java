/*
 * Computes a canton-specific fire-service replacement tax from a parameter set and returns it as a
 * one-part tax calculation. The entry method reads the canton and tax year and picks one of
 * several inner calculator classes, each sharing a template in the abstract base class. That
 * template first validates the parameters, then calculates, and both steps write warnings, errors
 * and the result into the same MethodResult. The code also changes the parameter set: validation
 * may add a default civil status, and a successful run stores the total as the Feuerwehsteuer
 * amount so later calculations can read it.
 */
package com.beltavia.tax.calc.tax.np;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.tax.AbstractSteuerKalkulator;
import com.beltavia.tax.calc.tools.NPSteuerrechner;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.Person;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindeSplit;
import com.beltavia.tax.components.interfaces.IKind;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.IPersoenlicheDaten;
import com.beltavia.tax.components.interfaces.IPerson;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerpflichtige;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.interfaces.Zivilstand;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.GemeindeSplitParameter;
import com.beltavia.tax.components.parameters.PersoenlicheDatenParameter;
import com.beltavia.tax.components.parameters.ZivilstandParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IBLFeuerwehrParam;
import com.beltavia.tax.data.IBLFeuerwehrParam.FeuerwehrAbzugBasis;
import com.beltavia.tax.data.ITarif;
import com.beltavia.tax.data.ITaxRates;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Berechnet die diveresen Feuerwherpflichtersatzsteuern
 * 
 *
 */
public class CHFeuerwehrsteuer
    extends AbstractSteuerKalkulator
{

    public CHFeuerwehrsteuer(ITaxDataProvider taxDataProvider)
    {
        super(taxDataProvider);
    }

    public CHFeuerwehrsteuer(ITaxDataProvider taxDataProvider, Locale locale)
    {
        super(taxDataProvider, locale);
    }

    /**
     * Berechnet die Feuerwherpflichtersatz Steuer, bentig folgende Parameter:
     * <ul>
     * <li>Gp.SteuerbaresEinkommenStaat</li>
     * <li>Gp.SteuerbaresVermoegenStaat</li>
     * <li>Gp.VGemeindeSplitEinkommen Falls es sich um Splitberechnungen handelt</li>
     * <li>Gp.Zivilstand</li>
     * <li>Gp.PersoenlicheDaten</li>
     * </ul>
     * 
     * @param params Paramteter
     * @return Resultat
     */
    public IMethodResult<ISteuerKalkulation> feuerwehrSteuer(IParameters params)
    {
        // The result starts with an empty SteuerKalkulation, so even the early return for a
        // missing canton or year gives callers a non-null result object.
        MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
        retval.setResult(new SteuerKalkulation());
        final Module kanton;
        final int taxYear;
        try
        {
            kanton = params.getModule();
            taxYear = params.getSteuerjahr();

        }
        catch (MissingDataException e)
        {
            // A missing canton or tax year is reported through addError and the method returns at
            // once, because no calculator can be chosen without both values.
            addError(retval,
                new MissingDataWarning(getClass().getName() + ".fireTax", //$NON-NLS-1$
                    "std.parameter.missing", getLocale(), e.getParameter().toString())); //$NON-NLS-1$
            return retval;
        }

        // The calculator gets the same MethodResult and returns it. Validation and calculation
        // keep adding to it, and a calculator may also replace its result object.
        FeuerwehrsteuerKalkulator calc = getKalkulator(kanton, taxYear);
        retval = calc.berechen(params, retval);
        // The total is stored back into params only on success, so a failed run never leaves a
        // partial fire tax behind for later steps.
        if (retval.isSucceeded())
        {
            params.add(new AmountParameter(Gp.Feuerwehsteuer, retval.getResult().getTotalSteuerBetrag()));
        }
        return retval;
    }

    /**
     * Maps a canton to its calculator; cantons without their own class get the no-tax calculator.
     * A new instance is built on every call, and each one holds the canton and year it was created
     * with.
     */
    private FeuerwehrsteuerKalkulator getKalkulator(Module kanton, int taxYear)
    {
        switch (kanton)
        {
            case AG:
                return new KalkAG(kanton, taxYear);
            case BL:
                return new KalkBL(kanton, taxYear);
            case GL:
                return new KalkGL(kanton, taxYear);
            case NW:
                return new KalkNW(kanton, taxYear);
            default:
                return new KalkKeineSteuer(kanton, taxYear);
        }
    }

    /**
     * Abstrakte Klasse fr die Kantonsspezifischen Berechnungen
     * 
     *
     */
    abstract class FeuerwehrsteuerKalkulator
    {
        /**
         * The canton and tax year are fixed at construction. Every age check and tax-data lookup
         * below uses m_taxYear, not the year held in params.
         */
        protected final Module m_module;
        protected final int m_taxYear;

        public FeuerwehrsteuerKalkulator(Module module, int taxYear)
        {
            this.m_module = module;
            this.m_taxYear = taxYear;
        }

        /**
         * Template method: the subclass validation runs first, and calculation starts only if
         * validation left the status succeeded. Any exception thrown by the calculation becomes a
         * CalculationError carrying the exception message, so callers get a result instead of an
         * exception.
         */
        public MethodResult<ISteuerKalkulation> berechen(IParameters params, MethodResult<ISteuerKalkulation> retval)
        {
            parametersUeberpruefen(params, retval);
            if (retval.isSucceeded())
            {
                try
                {
                    berechnen(params, retval);
                }
                catch (Exception e)
                {
                    addError(retval,
                        new CalculationError(getClass().getName() + ".calculateTax", //$NON-NLS-1$
                            "fire.tax.calculation.error", getLocale(), e.getMessage())); //$NON-NLS-1$
                }
            }
            return retval;
        }

        /**
         * berprft das Vorhandensein der Persoenlichen Daten
         * 
         * @param params
         * @param retval
         * @return
         */
        protected boolean persoenlicheDatenPruefen(IParameters params, MethodResult<ISteuerKalkulation> retval)
        {
            // Get Personal Data
            PersoenlicheDatenParameter pdata = params.get(Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class);
            // Reports a missing PersoenlicheDaten parameter only as a warning. The subclass
            // validators turn a false return into an error status.
            if (pdata == null)
            {
                retval.addWarning(new MissingDataWarning(getClass().getName() + ".validatePersonalData", //$NON-NLS-1$
                    "std.parameter.missing", getLocale(), Gp.PersoenlicheDaten.toString())); //$NON-NLS-1$
                return false;
            }
            return true;

        }

        /**
         * berprft das Vorhandensein der GemeindeSplits
         * 
         * @param params
         * @param retval
         * @return
         */
        protected boolean gemeindeSplitPruefen(IParameters params, MethodResult<ISteuerKalkulation> retval)
        {
            // Get Gemeinde Split
            GemeindeSplitParameter csdata = params.get(Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
            // Only BL checks for the community split, because its tax parameters are looked up per
            // community through getVGemeindeId.
            if (csdata == null)
            {
                retval.addWarning(new MissingDataWarning(getClass().getName() + ".validateTaxCommunitySplit", //$NON-NLS-1$
                    "std.parameter.missing", getLocale(), Gp.VGemeindeSplitEinkommen.toString())); //$NON-NLS-1$
                return false;
            }
            return true;

        }

        /**
         * berprft das Vorhandensein das steuerbaren Einkommens
         * 
         * @param params
         * @param retval
         * @return
         */
        protected boolean steuerbaresEinkommenPruefen(IParameters params, MethodResult<ISteuerKalkulation> retval)
        {
            // Steuerbares Einkommen
            AmountParameter twParam = params.get(Gp.SteuerbaresEinkommenStaat, AmountParameter.class);
            // Unlike the other checks, this one reports through addError. This matters because
            // getSteuerbaresEinkommen later dereferences the parameter without a null check.
            if (twParam == null)
            {
                addError(retval, new MissingDataWarning(getClass().getName() + ".validateTaxableIncome", //$NON-NLS-1$
                    "std.parameter.missing", getLocale(), Gp.SteuerbaresEinkommenStaat.toString())); //$NON-NLS-1$
                return false;
            }
            return true;
        }

        /**
         * Zivilstand berprfen und allenfalls auf ledig setzen
         * 
         * @param params
         * @param retval
         * @return
         */
        protected boolean zivilstandPruefen(IParameters params, MethodResult<ISteuerKalkulation> retval)
        {
            // A missing civil status is replaced by ledig and added to params, so every calculator
            // can call getValue on it later. For that reason this check returns true on every
            // path.
            ZivilstandParameter cs = params.get(Gp.Zivilstand, ZivilstandParameter.class);
            if (cs == null)
            {
                addWarning(retval, new MissingDataWarning(getClass().getName() + ".validateCivilStatus", //$NON-NLS-1$
                    "std.taxrates.missing.civil.status", getLocale())); //$NON-NLS-1$
                cs = new ZivilstandParameter(Zivilstand.ledig);
                params.add(cs);
            }
            return true;
        }

        /**
         * Liefert den Kanton retour
         * 
         * @return
         */
        protected final Module getModule()
        {
            return m_module;
        }

        protected final int getSteuerjahr()
        {
            return m_taxYear;
        }

        /**
         * Assumes the income parameter exists, which steuerbaresEinkommenPruefen enforces for the
         * cantons that call it. The value goes through positiveAmount with this result's warning
         * list.
         */
        protected double getSteuerbaresEinkommen(IParameters params, MethodResult<ISteuerKalkulation> retval)
        {
            // Steuerbares Einkommen
            return positiveAmount(params.get(Gp.SteuerbaresEinkommenStaat, AmountParameter.class).getValue(),
                getClass().getName(), Gp.SteuerbaresEinkommenStaat, params, retval.getWarnings());
        }

        protected double getSteuerbaresVermoegen(IParameters params, MethodResult<ISteuerKalkulation> retval)
        {
            // Steuerbares Vermoegen
            AmountParameter twp = params.get(Gp.SteuerbaresVermoegenStaat, AmountParameter.class);
            // Missing wealth is not fatal: a warning is added and 0 is returned, so the
            // wealth-based flat part becomes zero.
            if (twp == null)
            {
                retval.addWarning(new MissingDataWarning(getClass().getName() + ".getTaxableWealth", //$NON-NLS-1$
                    "std.parameter.missing", getLocale(), Gp.SteuerbaresVermoegenStaat.toString())); //$NON-NLS-1$
                return 0;
            }
            return positiveAmount(twp.getValue(), getClass().getName(), Gp.SteuerbaresVermoegenStaat, params,
                retval.getWarnings());
        }

        protected double roundSteuerBetrag(double amount)
        {
            // Every canton currently falls into the default branch and is rounded with
            // Round.round05.
            switch (getModule())
            {
                default:
                    return Round.round05(amount);
            }
        }

        protected int getVGemeindeId(IParameters params)
        {

            // Takes the community id of split part 0. This requires the split parameter to exist
            // and to have at least one part, which is why BL validates the split before
            // calculating.
            GemeindeSplitParameter csp = params.get(Gp.VGemeindeSplitEinkommen, GemeindeSplitParameter.class);
            IGemeindeSplit cs = csp.getValue();
            return cs.getTeil(0).getGemeindeId();
        }

        /**
         * berprft ob das Alter von <code>taxpayer</code> zwischen <code>minimalAge</code> und
         * <code>maximalAge</code> liegt
         * 
         * @param taxpayer Steuerpflichtiger
         * @param maximalAge
         * @param minimalAge
         * @return
         */
        protected boolean isAelterInBereich(ISteuerpflichtige taxpayer, int minimalAge, int maximalAge)
        {
            // Compares birth years only, not exact dates. Example: tax year 2020 with bounds 20
            // and 48 gives minYear 1972 and maxYear 2000, so people born from 1972 to 2000
            // inclusive are in range. Someone born in 2001 is too young, and someone born in 1971
            // is too old.
            int minYear = getSteuerjahr() - maximalAge;
            int maxYear = getSteuerjahr() - minimalAge;
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC")); //$NON-NLS-1$
            cal.setTime(taxpayer.getGeburtsdatum());
            int birthYear = cal.get(Calendar.YEAR);
            // A bound of zero or less turns off that side of the check. This lets canton
            // parameters leave the minimum or maximum age unset.
            if (minimalAge > 0 && birthYear > maxYear)
            {
                return false; // ist zu jung
            }
            if (maximalAge > 0 && birthYear < minYear)
            {
                return false; // ist zu lalt
            }
            return true;
        }

        /**
         * berprft ob ein Kind jnger ist als <code>minimalChildAge</code>
         * 
         * @param pd Personliche Daten
         * @param minimalChildAge
         * @return
         */
        protected boolean isKinderJungerAls(IPersoenlicheDaten pd, int minimalChildAge)
        {
            // A non-positive age limit always gives false, so callers can pass an unset parameter
            // value without special handling.
            if (minimalChildAge <= 0)
            {
                // kein Kind ist unter 0
                return false;
            }
            // Example: tax year 2020 with limit 14 gives maxYear 2006. A child born in 2007 counts
            // as younger and returns true at once; a child born in 2006 does not. A null child
            // list counts as no children.
            int maxYear = getSteuerjahr() - minimalChildAge;
            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC")); //$NON-NLS-1$
            List<IKind> children = pd.getKinder();
            if (children != null)
            {
                for (IPerson child : children)
                {
                    cal.setTime(child.getGeburtsdatum());
                    int birthYear = cal.get(Calendar.YEAR);
                    if (birthYear > maxYear)
                    {
                        return true; // Kind ist zu jung
                    }
                }
            }
            return false; // kein Kind ist zu jung
        }

        /**
         * Prueft ob die notwendigen Paramter zur Berechnung vorhanden sind
         * 
         * @param params
         * @param retval
         */
        protected abstract void parametersUeberpruefen(IParameters params, MethodResult<ISteuerKalkulation> retval);

        /**
         * Berechnet die Steuer
         * 
         * @param params
         * @param retval
         * @throws Exception
         */
        protected abstract void berechnen(IParameters params, MethodResult<ISteuerKalkulation> retval)
            throws Exception;
    }

    /**
     * Kantons Berechnung fr Keine Steuer
     *
     *
     */
    private final class KalkKeineSteuer
        extends FeuerwehrsteuerKalkulator
    {

        /**
         * Used for every canton without its own rules: it needs no parameters and always produces
         * an empty calculation.
         */
        public KalkKeineSteuer(Module module, int taxYear)
        {
            super(module, taxYear);
        }

        @Override
        protected void parametersUeberpruefen(IParameters params, MethodResult<ISteuerKalkulation> retval)
        {
        }

        @Override
        protected void berechnen(IParameters params, MethodResult<ISteuerKalkulation> retval)
            throws Exception
        {
            // Replaces the result with a fresh empty SteuerKalkulation, so the total written back
            // by the caller comes from a calculation with no parts.
            retval.setResult(new SteuerKalkulation());
        }
    }

    /**
     * Kantons Berechnung fr AG
     *
     *
     */
    private final class KalkAG
        extends FeuerwehrsteuerKalkulator
    {
        /**
         * AG liability covers ages 19 to 44. The base rate is 2 per mille of taxable income, and
         * the amount is clamped to the range 30 to 300.
         */
        private static final int FIREAGE_FROM = 19;
        private static final int FIREAGE_TO = 44;
        private static final double FIRE_TAX_RATE = 0.002; // 2 promille
        private static final double MIN_FIRETAX = 30;
        private static final double MAX_FIRETAX = 300;

        /**
         * The two cut-off dates are computed once per instance from the tax year and compared
         * against exact birthdays in needsToPayFireTax. This check is stricter than the year-only
         * isAelterInBereich.
         */
        private final Calendar m_toYoung = Calendar.getInstance(TimeZone.getTimeZone("UTC")); //$NON-NLS-1$
        private final Calendar m_toOld;

        public KalkAG(Module module, int taxYear)
        {
            super(module, taxYear);
            // Example for tax year 2020: the young limit is 2001-01-01 UTC and the old limit, set
            // below, is 1975-12-31 UTC. Time fields are zeroed so they match the normalized
            // birthdays.
            m_toYoung.set(taxYear - FIREAGE_FROM, Calendar.JANUARY, 1, 0, 0, 0);
            m_toYoung.set(Calendar.MILLISECOND, 0);
            m_toOld = Calendar.getInstance(TimeZone.getTimeZone("UTC")); //$NON-NLS-1$
            m_toOld.set(taxYear - 1 - FIREAGE_TO, Calendar.DECEMBER, 31, 0, 0, 0);
            m_toOld.set(Calendar.MILLISECOND, 0);
        }

        @Override
        protected void parametersUeberpruefen(IParameters params, MethodResult<ISteuerKalkulation> retval)
        {
            // Each failed check sets the error status but the remaining checks still run, so every
            // missing parameter is reported in one pass.
            if (!zivilstandPruefen(params, retval))
            {
                retval.setStatusError();
            }
            if (!persoenlicheDatenPruefen(params, retval))
            {
                retval.setStatusError();
            }
            if (!steuerbaresEinkommenPruefen(params, retval))
            {
                retval.setStatusError();
            }
        }

        @Override
        protected void berechnen(IParameters params, MethodResult<ISteuerKalkulation> retval)
            throws Exception
        {
            // These getValue calls rely on validation: civil status always exists after
            // zivilstandPruefen, and personal data must be present or berechen would not have
            // called this method.
            Zivilstand cs = params.get(Gp.Zivilstand, ZivilstandParameter.class).getValue();
            IPersoenlicheDaten pd = params.get(Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class).getValue();
            double taxableIncome = getSteuerbaresEinkommen(params, retval);

            // The factor combines both partners' liability. 0 means no tax, 0.5 halves the taxable
            // income when only one spouse is liable, and 1 keeps it.
            double incomeFactor = getIncomeFactor(cs, pd, retval);
            // A factor of 0 returns before the minimum of 30 is applied, so exempt households pay
            // nothing instead of the minimum.
            if (incomeFactor == 0)
            {
                // Nix zu bezahlen
                retval.setResult(new SteuerKalkulation());
                return;
            }
            if (incomeFactor != 1)
            {
                // wen der Faktor nicht 1 ist, muessen wir das steuerbare Einkommen neu berechnen
                taxableIncome = Round.trimAmount(taxableIncome * incomeFactor);
            }

            // Feuerwehrdienste bestimmen
            int serverYears = getServerdYears(cs, pd);

            // Service years of both partners are summed for couples, and the discount factor
            // scales the 2 per mille rate. For example, 12 years gives 0.7 × 0.002 = 0.0014 before
            // trimPercent.
            double serviceDiscountRate = getServiceDiscountRate(serverYears);

            double effectiveRate = Round.trimPercent(serviceDiscountRate * FIRE_TAX_RATE);
            // Rounding happens before clamping. Example: 40000 × 0.002 = 80, which lies inside 30
            // to 300. An income of 5000 gives 10 and is raised to the minimum of 30.
            double taxAmount = roundSteuerBetrag(taxableIncome * effectiveRate);
            // Minimums und Maximums ueberpruefen
            taxAmount = Math.max(MIN_FIRETAX, Math.min(MAX_FIRETAX, taxAmount));
            // After clamping, the effective rate is recomputed from the final amount so the stored
            // part stays consistent. Zero income avoids division by zero with a rate of 0,
            // although the amount still holds the minimum of 30.
            if (taxableIncome > 0)
            {
                effectiveRate = Round.trimPercent(taxAmount / taxableIncome);
            }
            else
            {
                effectiveRate = 0;
            }

            // The part is added to the existing result object, not to a new one. The total written
            // back by feuerwehrSteuer is the sum of this single part.
            SteuerKalkulationTeil partCalc =
                new SteuerKalkulationTeil(Cpid.Feuerwehr, taxableIncome, effectiveRate, taxAmount);
            getResult(retval).addTeil(partCalc);
        }

        private double getIncomeFactor(Zivilstand cs, IPersoenlicheDaten pd, MethodResult<ISteuerKalkulation> retval)
        {
            switch (cs)
            {
                // For couples, active service of either partner frees the whole household.
                // Otherwise both partners are tested independently through needsToPayFireTax.
                case verheiratet:
                case eingetragene_Partnerschaft:
                    ISteuerpflichtige p1 = pd.getSteuerpflichtige1();
                    if (p1.isInFeuerwehrDienst())
                    {
                        return 0;
                    }
                    boolean isP1Taxed = needsToPayFireTax(p1, retval);

                    ISteuerpflichtige p2 = pd.getSteuerpflichtige2();
                    if (p2.isInFeuerwehrDienst())
                    {
                        return 0;
                    }
                    boolean isP2Taxed = needsToPayFireTax(p2, retval);

                    // Both liable keeps the full income, neither liable gives no tax, and exactly
                    // one liable returns 0.5 so the tax is based on half the joint income.
                    if (isP1Taxed && isP2Taxed)
                    {
                        return 1;
                    }
                    if (!isP1Taxed && !isP2Taxed)
                    {
                        return 0;
                    }

                    return 0.5;

                default:
                    // Single people and any other civil status use only the first taxpayer, with
                    // factor 1 or 0.
                    ISteuerpflichtige p = pd.getSteuerpflichtige1();
                    if (p.isInFeuerwehrDienst())
                    {
                        return 0;
                    }
                    if (needsToPayFireTax(p, retval))
                    {
                        return 1;
                    }
                    return 0;
            }
        }

        private boolean needsToPayFireTax(ISteuerpflichtige p, MethodResult<ISteuerKalkulation> retval)
        {
            if (p.isInFeuerwehrDienst())
            {
                return false;
            }
            if (p.isFeuerwehrPflichtBefreit())
            {
                return false;
            }

            // A person whose birthday is the BIRTHDAY_UNKNOWN marker is treated as liable, and a
            // warning records the assumption.
            if (Person.BIRTHDAY_UNKNOWN.equals(p.getGeburtsdatum()))
            {
                // Person hat kein Geburtstag, gehen wir mal vom bezahlen aus.
                retval.addWarning(new MissingDataWarning(getClass().getName() + ".needsToPayFireTax", //$NON-NLS-1$
                    "std.taxrates.missing.person.birthday", getLocale())); //$NON-NLS-1$
                return true;
            }
            Calendar birthday = Calendar.getInstance(TimeZone.getTimeZone("UTC")); //$NON-NLS-1$
            // The birthday is set to midnight UTC so the after and before comparisons use calendar
            // dates only. Someone born exactly on the young limit date is not after it and is
            // therefore liable.
            birthday.setTime(p.getGeburtsdatum());
            // Uhrzeit loeschen
            birthday.set(Calendar.HOUR_OF_DAY, 0);
            birthday.set(Calendar.MINUTE, 0);
            birthday.set(Calendar.SECOND, 0);
            birthday.set(Calendar.MILLISECOND, 0);
            if (birthday.after(m_toYoung))
            {
                // ist zu jung
                return false;
            }
            if (birthday.before(m_toOld))
            {
                // ist zu lalt
                return false;
            }
            return true;
        }

        /**
         * Couples add both partners' years, so two partners with 6 years each reach the 10 to 14
         * band together.
         */
        private int getServerdYears(Zivilstand cs, IPersoenlicheDaten pd)
        {
            switch (cs)
            {
                case verheiratet:
                case eingetragene_Partnerschaft:
                    return pd.getSteuerpflichtige1().getFeuerwehrDienstJahrenAnzahl() +
                        pd.getSteuerpflichtige2().getFeuerwehrDienstJahrenAnzahl();

                default:
                    return pd.getSteuerpflichtige1().getFeuerwehrDienstJahrenAnzahl();
            }
        }

        /**
         * Reduktionsfaktor nach Anzahl geleisteter Dienstjahre
         * 
         * @param serverYears Anzahl Dienstjahre
         * @return Faktor auf den Steuersatz
         */
        private double getServiceDiscountRate(int serverYears)
        {
            // Thresholds are exclusive upper bounds. 0 to 4 years gives factor 1, 5 to 9 gives
            // 0.9, 10 to 14 gives 0.7, 15 to 19 gives 0.5, and 20 or more gives 0.2, each
            // multiplied onto the base rate.
            if (serverYears < 5)
            {
                return 1; // 100% normal
            }
            if (serverYears < 10)
            {
                return 0.9; // 90% reduziert
            }
            if (serverYears < 15)
            {
                return 0.7; // 70% reduziert
            }
            if (serverYears < 20)
            {
                return 0.5; // 50% reduziert
            }
            return 0.2;// 20% reduziert
        }

    }

    /**
     * Kantons Berechnung fr BL
     *
     *
     */
    private final class KalkBL
        extends FeuerwehrsteuerKalkulator
    {

        public KalkBL(Module module, int taxYear)
        {
            super(module, taxYear);
        }

        @Override
        protected void parametersUeberpruefen(IParameters params, MethodResult<ISteuerKalkulation> retval)
        {
            // BL also requires the community split, because getFireTaxParameters loads the rate
            // set for the split's first community.
            if (!zivilstandPruefen(params, retval))
            {
                retval.setStatusError();
            }
            if (!persoenlicheDatenPruefen(params, retval))
            {
                retval.setStatusError();
            }
            if (!gemeindeSplitPruefen(params, retval))
            {
                retval.setStatusError();
            }
            if (!steuerbaresEinkommenPruefen(params, retval))
            {
                retval.setStatusError();
            }
        }

        @Override
        protected void berechnen(IParameters params, MethodResult<ISteuerKalkulation> retval)
            throws Exception
        {
            Zivilstand cs = params.get(Gp.Zivilstand, ZivilstandParameter.class).getValue();
            IPersoenlicheDaten pd = params.get(Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class).getValue();
            // Couples are calculated together and may count as one or two payers. Every other
            // civil status is calculated for the first taxpayer alone.
            switch (cs)
            {
                case verheiratet:
                case eingetragene_Partnerschaft:
                    calculateFamily(params, retval, cs, pd);
                    break;
                default:
                    calculateSinge(params, retval, cs, pd);
                    break;
            }
        }

        private void calculateSinge(IParameters params, MethodResult<ISteuerKalkulation> retval, Zivilstand cs,
            IPersoenlicheDaten pd)
        {
            try
            {
                // Wer ist der Zahler?
                ISteuerpflichtige taxpayer = pd.getSteuerpflichtige1();
                // Returning here leaves the result without parts, so the total stays zero. The tax
                // parameters are not even loaded for exempt people.
                if (taxpayer.isInFeuerwehrDienst() || taxpayer.isFeuerwehrPflichtBefreit())
                {
                    // Zahler ist aktiv bei der Feuerwehr oder Feuerwehrpflicht befreit -> Keine Steuerzahlu ng
                    return;
                }

                // All amounts, rates, limits and flags come from the tax data for this year and
                // community, and can differ per community.
                IBLFeuerwehrParam ftp = getFireTaxParameters(params, retval);

                // Steuerpflichtig ?
                boolean payingTax = true;
                // Age limits of zero or less disable that side of the check. The youngest-child
                // check applies only to people within the age range.
                if (!isAelterInBereich(taxpayer, ftp.getMinAlter(), ftp.getMaxAlter()))
                {
                    // Person ist jnger als Mindestalter oder lter als Maximalalter
                    payingTax = false;
                }
                else
                {
                    if (ftp.getMinKinderAlter() > 0 && isKinderJungerAls(pd, ftp.getMinKinderAlter()))
                    {
                        payingTax = false;
                    }
                }
                if (!payingTax)
                {
                    return;
                }

                // Basis
                double baseAmount = getBaseAmount(params, retval, ftp.getBasis());

                // Pauschale
                double taxAmount = 0;
                // For the income-plus-wealth basis, the PauschalBetrag value acts as a rate on
                // taxable wealth. For all other bases it is a fixed flat amount.
                if (ftp.getBasis() == FeuerwehrAbzugBasis.SteuerbaresEnkommenUndVermoegen)
                {
                    double baseWealth = getSteuerbaresVermoegen(params, retval);
                    double wealthRate = ftp.getPauschalBetrag();
                    taxAmount = roundSteuerBetrag(baseWealth * wealthRate);
                }
                else
                {
                    taxAmount = ftp.getPauschalBetrag();
                }

                // Feuerwehrsteuer
                double rate = ftp.getSatz();
                // The flat part and the rate part are rounded separately here, unlike the family
                // path, which rounds the sum once. Example: flat 20 plus 3000 × 0.01 on the base
                // gives 50.
                taxAmount += roundSteuerBetrag(baseAmount * rate);

                // Mindestbetrag
                if (ftp.getMinBetrag() > 0)
                {
                    // Limits apply only when configured above zero. Example: a minimum of 60
                    // raises 50 to 60, and a maximum is applied after the minimum, so a maximum
                    // below the minimum wins.
                    taxAmount = Math.max(ftp.getMinBetrag(), taxAmount);
                }

                // Maximalbetrag
                if (ftp.getMaxBetrag() > 0)
                {
                    taxAmount = Math.min(ftp.getMaxBetrag(), taxAmount);
                }

                // effektiver Steuersatz
                if (ftp.getBasis() == FeuerwehrAbzugBasis.SteuerbaresEnkommenUndVermoegen)
                {
                    // For the income-plus-wealth basis, the reported base includes wealth so the
                    // effective rate relates the tax to both amounts. Example: 60 on a base of
                    // 3000 gives an effective rate of 0.02.
                    baseAmount += getSteuerbaresVermoegen(params, retval);
                }
                double effectiveRate = 0;
                if (baseAmount > 0)
                {
                    effectiveRate = taxAmount / baseAmount;
                }
                getResult(retval).addTeil(
                    new SteuerKalkulationTeil(Cpid.Feuerwehr, baseAmount, effectiveRate, taxAmount));
            }
            catch (TaxCalculationException e)
            {
                // A missing tax-data year or an unknown base model only sets the error status
                // here. The warnings were already added by the throwing method.
                setStatusError(retval);
            }
        }

        private void calculateFamily(IParameters params, MethodResult<ISteuerKalkulation> retval, Zivilstand cs,
            IPersoenlicheDaten pd)
        {
            try
            {
                IBLFeuerwehrParam ftp = getFireTaxParameters(params, retval);

                // The number of liable spouses (0, 1 or 2) drives the doubling and halving below,
                // and zero returns with no part added.
                int payersCount = getPayersCount(ftp, pd);
                if (payersCount <= 0)
                {
                    return;
                }

                // Taxzahler sind Ehepartner
                // ohne Familienabzug erfolgt Verdoppelung
                double taxMultiplier = 1;
                // With two payers the household amount is doubled unless the community charges per
                // family. Example: flat 20 plus 30 from the rate is 50, which becomes 100 when
                // doubled.
                if (payersCount == 2)
                {
                    if (!ftp.isAbzugProFamilie())
                    {
                        taxMultiplier = 2;
                    }
                }

                // Basis
                double baseAmount = getBaseAmount(params, retval, ftp.getBasis());

                // Pauschale
                double taxAmount = 0;
                if (ftp.getBasis() == FeuerwehrAbzugBasis.SteuerbaresEnkommenUndVermoegen)
                {
                    double baseWealth = getSteuerbaresVermoegen(params, retval);
                    double wealthRate = ftp.getPauschalBetrag();
                    taxAmount = baseWealth * wealthRate;
                }
                else
                {
                    taxAmount = ftp.getPauschalBetrag();
                }

                // Feuerwehrsteuer
                double rate = ftp.getSatz();
                // The flat and rate parts are summed unrounded and rounded once after the
                // multiplier.
                taxAmount += (baseAmount * rate);

                // multipliziere bei Bedarf mit 2
                taxAmount = roundSteuerBetrag(taxAmount * taxMultiplier);

                // With a single payer and the half-deduction flag set, the amount is halved and
                // rounded again. For example, 50 becomes 25.
                if (payersCount == 1)
                {
                    // nur ein Zahler
                    if (ftp.isFamilieHalbAbzug())
                    {
                        // haben nur halbe Pauschale?
                        taxAmount = roundSteuerBetrag(taxAmount / 2);
                    }
                }

                // Mindestbetrag
                if (ftp.getMinBetrag() > 0)
                {
                    double minTax = ftp.getMinBetrag();
                    // With one payer, the minimum and maximum can each be halved by their own
                    // flag. Example: a minimum of 60 becomes 30 and no longer raises an amount of
                    // 25 past 30.
                    if (payersCount == 1 && ftp.isFamilieHalbMinimum())
                    {
                        minTax = minTax / 2;
                    }
                    taxAmount = Math.max(minTax, taxAmount);
                }

                // Maximalbetrag
                if (ftp.getMaxBetrag() > 0)
                {
                    double maxTax = ftp.getMaxBetrag();
                    if (payersCount == 1 && ftp.isFamilieHalbMaximum())
                    {
                        maxTax = maxTax / 2;
                    }
                    taxAmount = Math.min(maxTax, taxAmount);
                }

                // effektiver Steuersatz

                if (ftp.getBasis() == FeuerwehrAbzugBasis.SteuerbaresEnkommenUndVermoegen)
                {
                    baseAmount += getSteuerbaresVermoegen(params, retval);
                }
                double effectiveRate = 0;
                if (baseAmount > 0)
                {
                    effectiveRate = taxAmount / baseAmount;
                }
                getResult(retval).addTeil(
                    new SteuerKalkulationTeil(Cpid.Feuerwehr, baseAmount, effectiveRate, taxAmount));

            }
            catch (TaxCalculationException e)
            {
                setStatusError(retval);
            }
        }

        /**
         * Bestimmt den Steuerzahler
         * 
         * @param ftp BL Feuerwehr Parameter
         * @param pd persoenlichen daten
         * @return 0...2 Anzahl der Zahler
         */
        private int getPayersCount(IBLFeuerwehrParam ftp, IPersoenlicheDaten pd)
        {
            // Counts liable spouses from 0 to 2. Active service by either spouse can free the
            // whole couple when the community sets AktivedienstAbzugFrei; otherwise only the
            // serving spouse is dropped.
            int retval = 0;
            ISteuerpflichtige p1 = pd.getSteuerpflichtige1();
            ISteuerpflichtige p2 = pd.getSteuerpflichtige2();

            boolean activeService = p1.isInFeuerwehrDienst() || p2.isInFeuerwehrDienst();

            if (activeService)
            {
                if (ftp.isAktivedienstAbzugFrei())
                {
                    return 0;
                }
            }

            // A spouse counts only if not serving, not exempt and within the age range by birth
            // year.
            if (!p1.isInFeuerwehrDienst())
            {
                if (!p1.isFeuerwehrPflichtBefreit())
                {
                    if (isAelterInBereich(p1, ftp.getMinAlter(), ftp.getMaxAlter()))
                    {
                        retval++;
                    }
                }
            }
            if (!p2.isInFeuerwehrDienst())
            {
                if (!p2.isFeuerwehrPflichtBefreit())
                {
                    if (isAelterInBereich(p2, ftp.getMinAlter(), ftp.getMaxAlter()))
                    {
                        retval++;
                    }
                }
            }
            // A young child removes exactly one payer. Two liable spouses become one and a single
            // liable spouse becomes none, which the caller treats as no tax.
            if (retval > 0)
            {
                if (ftp.getMinKinderAlter() > 0)
                {
                    if (isKinderJungerAls(pd, ftp.getMinKinderAlter()))
                    {
                        retval--;
                    }
                }

            }
            return retval;
        }

        private double getBaseAmount(IParameters params, MethodResult<ISteuerKalkulation> retval,
            FeuerwehrAbzugBasis base)
            throws TaxCalculationException
        {
            // The base is either a tax amount from NPSteuerrechner, which reads it from params
            // with this result's warnings, or the taxable income.
            NPSteuerrechner calc = new NPSteuerrechner(getTaxDataProvider(), getLocale());
            switch (base)
            {
                case GemeindeEinkommensteuer:
                    return calc.getGemeindeEinkommenssteuer(params, retval.getWarnings());
                case Gemeindesteuer:
                    return calc.getGemeindesteuer(params, retval.getWarnings());
                case StaatsEinkommensteuer:
                    return calc.getEinkommenssteuerStaat(params, retval.getWarnings());
                case Staatsteuer:
                    return calc.getStaatssteuer(params, retval.getWarnings());
                case SteuerbaresEinkommen:
                    return getSteuerbaresEinkommen(params, retval);
                // The income-plus-wealth basis returns only the income here; callers add wealth
                // separately to the flat part and to the reported base.
                case SteuerbaresEnkommenUndVermoegen:
                    return getSteuerbaresEinkommen(params, retval);
            }
            // Reached only for a basis value without a case above. A CalculationError is added to
            // the warnings, and the thrown exception lets the caller set the error status.
            retval.addWarning(new CalculationError(getClass().getName() + ".getBaseAmount", //$NON-NLS-1$
                "fire.tax.base.model.unknown", getLocale(), base.toString())); //$NON-NLS-1$
            throw new TaxCalculationException("Unknown base model " + base.toString()); //$NON-NLS-1$

        }

        /**
         * Liest die Feuerwherparam aus den TaxeDaten heraus
         * 
         * @param params
         * @param retval
         * @return
         * @throws TaxCalculationException
         */
        private IBLFeuerwehrParam getFireTaxParameters(IParameters params, MethodResult<ISteuerKalkulation> retval)
            throws TaxCalculationException
        {
            // Tax data for the calculator's year; when missing, a warning is added and the
            // exception aborts the BL calculation through the callers' catch blocks.
            ITaxRates rates = getTaxDataProvider().getTaxData(getSteuerjahr());
            if (rates == null)
            {
                MissingDataWarning w = new MissingDataWarning(getClass().getName() + ".getFireTaxParameters", //$NON-NLS-1$
                    "std.taxrates.missing.year", getLocale(), new Integer(getSteuerjahr())); //$NON-NLS-1$
                retval.addWarning(w);
                throw new TaxCalculationException(new StringBuilder().append("Tax rates for year ") //$NON-NLS-1$
                    .append(getSteuerjahr()).append(" not available, calculation not possible").toString()); //$NON-NLS-1$

            }
            // Relies on the split parameter validated earlier; only the first split part's
            // community decides which rate set is used.
            int taxCommunityId = getVGemeindeId(params);

            return rates.getBLParameters().getFeuerwehrParams(taxCommunityId);
        }

    }

    /**
     * Kantons Berechnung fr GL
     *
     *
     */
    private final class KalkGL
        extends FeuerwehrsteuerKalkulator
    {

        public KalkGL(Module module, int taxYear)
        {
            super(module, taxYear);
        }

        @Override
        protected void parametersUeberpruefen(IParameters params, MethodResult<ISteuerKalkulation> retval)
        {
            // GL does not read the split or BL parameters; it needs civil status, personal data
            // and taxable income.
            if (!zivilstandPruefen(params, retval))
            {
                retval.setStatusError();
            }
            if (!persoenlicheDatenPruefen(params, retval))
            {
                retval.setStatusError();
            }
            if (!steuerbaresEinkommenPruefen(params, retval))
            {
                retval.setStatusError();
            }

        }

        @Override
        protected void berechnen(IParameters params, MethodResult<ISteuerKalkulation> retval)
            throws Exception
        {
            Zivilstand cs = params.get(Gp.Zivilstand, ZivilstandParameter.class).getValue();
            IPersoenlicheDaten pd = params.get(Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class).getValue();
            // Taxable income is read before the exemption check, so a positiveAmount warning can
            // appear even when no tax is due.
            double taxableIncome = getSteuerbaresEinkommen(params, retval);

            // Exempt households get a fresh empty result and skip the tariff lookup, so missing
            // tax data does not stop them.
            if (isFreeFromService(cs, pd))
            {
                retval.setResult(new SteuerKalkulation());
                return;
            }
            ITaxRates rates = getTaxDataProvider().getTaxData(getSteuerjahr());
            // Missing tax data adds a warning and throws; berechen then turns the exception into a
            // CalculationError.
            if (rates == null)
            {
                MissingDataWarning w = new MissingDataWarning(getClass().getName() + ".calculate", //$NON-NLS-1$ 
                    "std.taxrates.missing.year", getLocale(), new Integer(getSteuerjahr())); //$NON-NLS-1$
                retval.addWarning(w);
                throw new TaxCalculationException(
                    "Tax rates for year " + getSteuerjahr() + " not available, calculation not possible"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            // The amount comes directly from the Feuerwehr_GL tariff applied to taxable income; no
            // minimum, maximum or rounding is applied in this class.
            ITarif tarifData = rates.getModuleData(getModule()).getTarif(Tarif.Feuerwehr_GL);
            double taxAmount = tarifData.getSteuerbetrag(taxableIncome);

            double effectiveRate = 0;
            // The effective rate is derived afterwards from amount and income, and zero income
            // gives a rate of 0 instead of a division by zero.
            if (taxableIncome > 0)
            {
                effectiveRate = Round.trimPercent(taxAmount / taxableIncome);
            }
            SteuerKalkulationTeil partCalc =
                new SteuerKalkulationTeil(Cpid.Feuerwehr, taxableIncome, effectiveRate, taxAmount);
            getResult(retval).addTeil(partCalc);

        }

        private boolean isFreeFromService(Zivilstand cs, IPersoenlicheDaten pd)
        {
            switch (cs)
            {
                case verheiratet:
                case eingetragene_Partnerschaft:
                    // A couple is exempt only when both partners are exempt, either through
                    // service, exemption or age outside 18 to 50 by birth year. The child-age rule
                    // is not checked in this branch.
                    boolean p1Free = false;
                    boolean p2Free = false;

                    ISteuerpflichtige p1 = pd.getSteuerpflichtige1();
                    ISteuerpflichtige p2 = pd.getSteuerpflichtige2();
                    if (p1.isInFeuerwehrDienst() || p1.isFeuerwehrPflichtBefreit())
                    {
                        // Steuerpflichtiger ist bei der Feuerwehr oder befreit
                        p1Free = true;
                    }
                    if (!isAelterInBereich(p1, 18, 50))
                    {
                        // Person ist jnger als 18 oder lter as 50
                        p1Free = true;
                    }
                    if (p2.isInFeuerwehrDienst() || p2.isFeuerwehrPflichtBefreit())
                    {
                        // Steuerpflichtiger ist bei der Feuerwehr oder befreit
                        p2Free = true;
                    }
                    if (!isAelterInBereich(p2, 18, 50))
                    {
                        // Person ist jnger als 18 oder lter as 50
                        p2Free = true;
                    }
                    return (p1Free && p2Free);
                default:
                    // A single person is exempt through service or exemption, age outside 18 to
                    // 50, or any child younger than 14 by birth year.
                    ISteuerpflichtige p = pd.getSteuerpflichtige1();
                    if (p.isInFeuerwehrDienst() || p.isFeuerwehrPflichtBefreit())
                    {
                        // Steuerpflichtiger ist bei der Feuerwehr oder befreit
                        return true;
                    }

                    if (!isAelterInBereich(p, 18, 50))
                    {
                        // Person ist jnger als 18 oder lter as 50
                        return true;
                    }
                    if (isKinderJungerAls(pd, 14))
                    {
                        // Kinder sind jnger als 14
                        return true;
                    }
                    return false;
            }
        }
    }

    /**
     * Kantons Berechnung fr NW
     *
     *
     */
    private final class KalkNW
        extends FeuerwehrsteuerKalkulator
    {

        public KalkNW(Module module, int taxYear)
        {
            super(module, taxYear);
        }

        @Override
        protected void parametersUeberpruefen(IParameters params, MethodResult<ISteuerKalkulation> retval)
        {
            // NW validates only civil status and personal data. The income and cantonal tax inputs
            // are read, or computed, inside the two year variants.
            if (!zivilstandPruefen(params, retval))
            {
                retval.setStatusError();
            }
            if (!persoenlicheDatenPruefen(params, retval))
            {
                retval.setStatusError();
            }
        }

        @Override
        protected void berechnen(IParameters params, MethodResult<ISteuerKalkulation> retval)
            throws Exception
        {
            // The variant is chosen by the year in params, while age checks inside use the
            // calculator's own tax year.
            if (params.getSteuerjahr() < 2019)
            {
                // vor 2019
                berechneVor2019(params, retval);
            }
            else
            {
                berechneAktuell(params, retval);
            }
        }

        private void berechneAktuell(IParameters params, MethodResult<ISteuerKalkulation> retval)
        {
            final double MIN_BETRAG = 50;
            final double MAX_BETRAG = 400;

            AmountParameter itp = params.get(Gp.SteuerbaresEinkommenStaat, AmountParameter.class);
            // Without taxable income the method returns quietly with no part and no warning, so
            // the total stays zero.
            if (itp == null)
            {
                return;
            }
            double baseAmount = itp.getValue();

            Zivilstand cs = params.get(Gp.Zivilstand, ZivilstandParameter.class).getValue();
            IPersoenlicheDaten pd = params.get(Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class).getValue();

            int count = 0; // Anzahl Feuerwehrpflichtiger
            switch (cs)
            {
                case verheiratet:
                case eingetragene_Partnerschaft:
                    // For couples, active service by either partner frees both; otherwise each
                    // partner adds 1 through getFactor.
                    if (!pd.getSteuerpflichtige1().isInFeuerwehrDienst() &&
                        !pd.getSteuerpflichtige2().isInFeuerwehrDienst())
                    {
                        // Kein Steuerpflichtiger ist in der Feuerwehr
                        count = count + getFactor(pd.getSteuerpflichtige2());
                        count = count + getFactor(pd.getSteuerpflichtige1());
                    }
                    break;
                default:
                    count = count + getFactor(pd.getSteuerpflichtige1());
            }
            // A child under 16 removes one person only when two are liable, so a single liable
            // person keeps paying.
            if (count > 1)
            {
                if (isKinderJungerAls(pd, 16))
                {
                    // Kind ist jnger als 16
                    count--;
                }
            }

            // Wir haben Steuerpflichtige Personen
            if (count > 0)
            {
                // Steuersaetze ab 2019
                double rate = 0.004; // 4 0/00
                // The count only decides whether tax is due; two liable partners do not double the
                // amount. Example: income 60000 × 0.004 = 240.
                double taxAmout = Round.trimAmount(baseAmount * rate);
                // When the amount is clamped, the stored rate becomes 1. Example: income 10000
                // gives 40 and is raised to 50; income 150000 gives 600 and is cut to 400.
                if (taxAmout < MIN_BETRAG)
                {
                    // minimum 50
                    rate = 1d;
                    taxAmout = MIN_BETRAG;
                }
                if (taxAmout > MAX_BETRAG)
                {
                    // maximum 400
                    rate = 1d;
                    taxAmout = MAX_BETRAG;
                }
                getResult(retval).addTeil(
                    new SteuerKalkulationTeil(Cpid.Feuerwehr, baseAmount, rate, taxAmout));
            }
        }

        private void berechneVor2019(IParameters params, MethodResult<ISteuerKalkulation> retval)
        {

            // Uses the cantonal income tax from params if present; otherwise it is computed with
            // CHStaatssteuer and its warnings are copied over.
            AmountParameter itp = params.get(Gp.EinkommenssteuerStaat, AmountParameter.class);
            if (itp == null)
            {
                CHStaatssteuer calc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
                IMethodResult<ISteuerKalkulation> result = calc.einfacheEinkommenssteuerStaat(params);

                retval.getWarnings().add(result.getWarnings());
                // A failed cantonal tax calculation sets the error status and stops without adding
                // a fire tax part.
                if (!result.isSucceeded())
                {
                    retval.setStatusError();
                    return;
                }
                // Reads the parameter again after the cantonal tax calculation, expecting that
                // call to have stored EinkommenssteuerStaat in params.
                itp = params.get(Gp.EinkommenssteuerStaat, AmountParameter.class);
            }
            double stateIncomeTax = itp.getValue();
            // The per-person flat amount is 80 when the cantonal income tax is zero or less, and
            // 250 otherwise.
            double baseAmount = (stateIncomeTax <= 0) ? 80 : 250;

            Zivilstand cs = params.get(Gp.Zivilstand, ZivilstandParameter.class).getValue();
            IPersoenlicheDaten pd = params.get(Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class).getValue();

            int count = 0; // Anzahl Feuerwehrpflichtiger
            // Same counting as the current variant, but without the child rule, so a couple can
            // count 2.
            switch (cs)
            {
                case verheiratet:
                case eingetragene_Partnerschaft:
                    if (!pd.getSteuerpflichtige1().isInFeuerwehrDienst() &&
                        !pd.getSteuerpflichtige2().isInFeuerwehrDienst())
                    {
                        // Kein Steuerpflichtiger ist in der Feuerwehr
                        count = count + getFactor(pd.getSteuerpflichtige2());
                        count = count + getFactor(pd.getSteuerpflichtige1());
                    }
                    break;
                default:
                    count = count + getFactor(pd.getSteuerpflichtige1());

            }
            // The count is used as the rate, so the amount is flat amount × liable persons.
            // Example: two liable partners with positive cantonal tax give 250 × 2 = 500. With
            // count 0 a part with amount 0 is still added.
            double rate = count;
            double taxAmout = Round.trimAmount(baseAmount * rate);
            getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.Feuerwehr, baseAmount, rate, taxAmout));

        }

        /**
         * Returns 1 only for a person not serving, not exempt and born between taxYear−48 and
         * taxYear−20 inclusive. Example: tax year 2020 gives birth years 1972 to 2000.
         */
        private int getFactor(ISteuerpflichtige p)
        {
            if (!p.isInFeuerwehrDienst())
            {
                if (!p.isFeuerwehrPflichtBefreit())
                {
                    if (isAelterInBereich(p, 20, 48))
                    {
                        return 1;
                    }
                }
            }
            return 0;
        }
    }
}
