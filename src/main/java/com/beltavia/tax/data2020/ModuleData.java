/*
 * Collects one canton's tariffs, cantonal Steuerfuss, three community lists and participation
 * rules. TaxRates fills it through chained tarif, vGemeinde, sGemeinde and kGemeinde calls after
 * construction, and calculators then read it through the IModuleData getters. The church
 * Steuerfuesse of legal persons come from the community's own rate map, turned from percent into a
 * factor. The nested Regeln holds the partial taxation share, Param pairs a support deduction with
 * such rules, and federal wraps a tariff map as a provider.
 */
package com.beltavia.tax.data2020;

import com.beltavia.tax.calc.tax.jp.GemeindeFuss;
import com.beltavia.tax.components.interfaces.Besteuerungsart;
import com.beltavia.tax.components.interfaces.BeteiligungsHerkunft;
import com.beltavia.tax.components.interfaces.BeteiligungsTyp;
import com.beltavia.tax.components.interfaces.Betriebstyp;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.data.IBehoerde;
import com.beltavia.tax.data.IBundesParam;
import com.beltavia.tax.data.IDividendenprivileg;
import com.beltavia.tax.data.IKGemeindeProvider;
import com.beltavia.tax.data.IModulParam;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ISGemeindeProvider;
import com.beltavia.tax.data.ITarif;
import com.beltavia.tax.data.ITarifProvider;
import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.IVGemeindeProvider;
import com.beltavia.tax.data.IWGemeindeProvider;

import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Tariffs, Steuerfuss and communities of one canton (or, without communities, the federal
 * tariffs).
 */
class ModuleData implements IModuleData
{
    private final Module m_module;
    private final double m_steuerfuss;
    /**
     * A tariff not put here reads as null from getTarif.
     */
    private final Map<Tarif, ITarif> m_tarife = new EnumMap<Tarif, ITarif>(Tarif.class);
    private final GemeindeListe m_vGemeinden = new GemeindeListe();
    private final GemeindeListe m_sGemeinden = new GemeindeListe();
    private final GemeindeListe m_kGemeinden = new GemeindeListe();
    /**
     * Built from the teilbesteuerung share passed to the constructor. TaxRates.getModuleConstants
     * hands this same object to the canton's Param.
     */
    private final Regeln m_regeln;

    /**
     * @param steuerfuss cantonal Steuerfuss as stored for the canton (percent for SZ and ZH)
     * @param teilbesteuerung taxed share of qualified participation income, e.g. 0.5
     */
    ModuleData(Module module, double steuerfuss, double teilbesteuerung)
    {
        m_module = module;
        m_steuerfuss = steuerfuss;
        m_regeln = new Regeln(teilbesteuerung);
    }

    /**
     * Returns this for chaining; setting a tariff twice keeps the last one.
     */
    ModuleData tarif(Tarif tarif, ITarif data)
    {
        m_tarife.put(tarif, data);
        return this;
    }

    ModuleData vGemeinde(Gemeinde gemeinde)
    {
        m_vGemeinden.add(gemeinde);
        return this;
    }

    ModuleData sGemeinde(Gemeinde gemeinde)
    {
        m_sGemeinden.add(gemeinde);
        return this;
    }

    ModuleData kGemeinde(Gemeinde gemeinde)
    {
        m_kGemeinden.add(gemeinde);
        return this;
    }

    @Override
    public ITarif getTarif(Tarif tarif)
    {
        return m_tarife.get(tarif);
    }

    @Override
    public Module getModule()
    {
        return m_module;
    }

    @Override
    public double getModuleSteuerfuss()
    {
        return m_steuerfuss;
    }

    @Override
    public IVGemeindeProvider getVGemeinden()
    {
        return m_vGemeinden;
    }

    @Override
    public ISGemeindeProvider getSGemeinden()
    {
        return m_sGemeinden;
    }

    @Override
    public IKGemeindeProvider getKGemeinden()
    {
        return m_kGemeinden;
    }

    /**
     * Residential communities come from the tax community list, whose residential lookups give
     * null and an empty list.
     */
    @Override
    public IWGemeindeProvider getWGemeinden()
    {
        return m_vGemeinden;
    }

    @Override
    public IDividendenprivileg getBeteiligungsRegeln()
    {
        return m_regeln;
    }

    /**
     * The community's JP church Steuerfuss in percent, as a factor.
     */
    @Override
    public GemeindeFuss getKirchenSteuerFussJP(IVGemeinde gemeinde, Betriebstyp betriebstyp, Besteuerungsart besteuerungsart)
    {
        // E.g. Freienbach with Kirche_Gewinn_JP 18 gives 18 / 100.0 = 0.18; a community without
        // that rate gives 0.0.
        return new GemeindeFuss(true, getFuss(gemeinde, SteuerfussTyp.Kirche_Gewinn_JP) / 100.0);
    }

    @Override
    public GemeindeFuss getKirchenSteuerFussJPKapital(IVGemeinde gemeinde, Betriebstyp betriebstyp, Besteuerungsart besteuerungsart)
    {
        // Same conversion from percent to factor, applied to the capital rate Kirche_Kapital_JP.
        return new GemeindeFuss(true, getFuss(gemeinde, SteuerfussTyp.Kirche_Kapital_JP) / 100.0);
    }

    @Override
    public double getMinimalKapitalSteuer(Betriebstyp betriebstyp, Besteuerungsart besteuerungsart)
    {
        return 0.0;
    }

    @Override
    public Map<Integer, IBehoerde> getBehoerden()
    {
        return Collections.emptyMap();
    }

    /**
     * Only communities of this package carry a rate map. Any other IVGemeinde, and null, fails the
     * instanceof test and yields 0.0.
     */
    private static double getFuss(IVGemeinde gemeinde, SteuerfussTyp typ)
    {
        return gemeinde instanceof Gemeinde ? ((Gemeinde) gemeinde).getSteuerfuss(typ) : 0.0;
    }

    /**
     * Partial taxation of qualified participations (at least 10%) held as private assets: the
     * income is taxed at the given share of the rate.
     */
    static class Regeln implements IDividendenprivileg
    {
        /**
         * Taxed share of the income, e.g. 0.7 federal, 0.5 for SZ and ZH, and 1.0 for cantons
         * without data.
         */
        private final double m_teilbesteuerung;

        Regeln(double teilbesteuerung)
        {
            m_teilbesteuerung = teilbesteuerung;
        }

        @Override
        public boolean isTeilSatzVerfahren()
        {
            return true;
        }

        @Override
        public boolean isTeilSatzVerfahrenVermoegen()
        {
            return false;
        }

        @Override
        public boolean isUnterstuetztEinkommen()
        {
            return true;
        }

        @Override
        public boolean isUnterstuetztVermoegen()
        {
            return false;
        }

        /**
         * The same one-element array for every participation type, so the share never depends on
         * typ.
         */
        @Override
        public double[] reduzierteSatzEinkommen(BeteiligungsTyp typ)
        {
            return new double[] { m_teilbesteuerung };
        }

        /**
         * No reduction on assets: the share is 1.0, in line with the wealth flags above being
         * false.
         */
        @Override
        public double reduzierteSatzVermoegen()
        {
            return 1.0;
        }

        /**
         * 0.1 is the 10 percent minimum share of a participation. No minimum amount, market value
         * or holding period applies, since those are all 0.0.
         */
        @Override
        public double mindestBeteiligungsquote()
        {
            return 0.1;
        }

        @Override
        public double mindestBeteiligungsquoteV()
        {
            return 0.1;
        }

        @Override
        public double mindestBeteiligungsBetragV()
        {
            return 0.0;
        }

        @Override
        public double mindestverkehrswert()
        {
            return 0.0;
        }

        @Override
        public double mindesthaltedauer()
        {
            return 0.0;
        }

        @Override
        public boolean isCHSteuerpflichtObligatorischV()
        {
            return false;
        }

        @Override
        public List<BeteiligungsHerkunft> beteiligungsHerkuenfte()
        {
            return Collections.singletonList(BeteiligungsHerkunft.Kapitalgesellschaft);
        }
    }

    /**
     * Canton and federal constants that are not calculator data.
     */
    static class Param implements IModulParam, IBundesParam
    {
        /**
         * Deduction per supported person, e.g. 6500 federal, 3000 for SZ and 2700 for other
         * cantons.
         */
        private final double m_abzugUnterstuetzung;
        private final IDividendenprivileg m_regeln;

        Param(double abzugUnterstuetzung, IDividendenprivileg regeln)
        {
            m_abzugUnterstuetzung = abzugUnterstuetzung;
            m_regeln = regeln;
        }

        @Override
        public double getAbzugProUnterstuetzungsbeduerftigePerson()
        {
            return m_abzugUnterstuetzung;
        }

        @Override
        public IDividendenprivileg getBeteiligungsRegeln()
        {
            return m_regeln;
        }
    }

    /** Federal tariffs only. */
    static ITarifProvider federal(Map<Tarif, ITarif> tarife)
    {
        // The lambda reads the map on each call, so later puts into it are visible, and an absent
        // tariff yields null.
        return tarif -> tarife.get(tarif);
    }
}
