package com.beltavia.tax.data2020;

import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.Besteuerungsart;
import com.beltavia.tax.components.interfaces.Konfession;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.data.IARParameters;
import com.beltavia.tax.data.IBEParameters;
import com.beltavia.tax.data.IBLParameters;
import com.beltavia.tax.data.IBSParameters;
import com.beltavia.tax.data.IBundesParam;
import com.beltavia.tax.data.IDefaultFristBehoerden;
import com.beltavia.tax.data.IFRParameters;
import com.beltavia.tax.data.IFristParameters;
import com.beltavia.tax.data.IGEParameters;
import com.beltavia.tax.data.ILUParameters;
import com.beltavia.tax.data.IModulParam;
import com.beltavia.tax.data.IModuleConstantsNp;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.INEParameters;
import com.beltavia.tax.data.IPkRisikoDefaults;
import com.beltavia.tax.data.IPkSparenDefaults;
import com.beltavia.tax.data.ISHParameters;
import com.beltavia.tax.data.ITarif;
import com.beltavia.tax.data.ITarifProvider;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IURParameters;
import com.beltavia.tax.data.IVSParameters;
import com.beltavia.tax.data.TarifSplittingType;

import java.util.EnumMap;
import java.util.Map;

/**
 * Tax data of the year 2020, loaded by DefaultTaxDataProvider by its name. It holds the federal
 * tariffs and constants, canton SZ with a few communities and the NP and JP tariffs, and the
 * income tariffs and one community of ZH for the tax on pension capital. A canton without data
 * has empty module data here, so the calculators report its tariffs and communities as missing.
 * <p>
 * The tables are kept in their plainest working form: the federal tariffs follow Art. 36 DBG;
 * the canton figures are working values in the shape of the cantonal tables, not an official
 * copy of them.
 */
public class TaxRates implements ITaxRates
{
    private final Map<Module, ModuleData> m_modules = new EnumMap<Module, ModuleData>(Module.class);
    private final Map<Tarif, ITarif> m_federalTarife = new EnumMap<Tarif, ITarif>(Tarif.class);
    private final ModuleData.Param m_federalParam =
        new ModuleData.Param(6500, new ModuleData.Regeln(0.7));

    public TaxRates()
    {
        // Art. 36 DBG as indexed for the tax years 2012 to 2022: the single tariff fixes the tax at
        // each step, which is not the sum of the rates below it; the family tariff's sums give its amounts
        // up to 895,900, from where the tax is 11.5 % of the whole income.
        m_federalTarife.put(Tarif.EinkommenGrundtarif, new TarifTabelle(new double[][] {
            { 0, 0, 0 }, { 14500, 0.77, 0 }, { 31600, 0.88, 131.65 }, { 41400, 2.64, 217.90 },
            { 55200, 2.97, 582.20 }, { 72500, 5.94, 1096.00 }, { 78100, 6.6, 1428.60 }, { 103600, 8.8, 3111.60 },
            { 134600, 11, 5839.60 }, { 176000, 13.2, 10393.60 }, { 755200, 11.5, 86848.00 } }));
        m_federalTarife.put(Tarif.EinkommenFamilientarif, new TarifTabelle(new double[][] {
            { 0, 0 }, { 28300, 1 }, { 50900, 2 }, { 58400, 3 }, { 75300, 4 }, { 90300, 5 }, { 103400, 6 },
            { 114700, 7 }, { 124200, 8 }, { 131700, 9 }, { 137300, 10 }, { 141200, 11 }, { 143100, 12 },
            { 145000, 13 }, { 895900, 11.5, 103028.50 } }));
        m_federalTarife.put(Tarif.Reingewinn_Kapitalgesellschaft, TarifTabelle.flat(8.5));
        m_federalTarife.put(Tarif.Reingewinn_Verein, TarifTabelle.flat(4.25));

        // SZ: the Steuerfuesse are percent of the simple tax; Gemeinde_NP/JP hold district plus
        // municipality.
        TarifTabelle einkommenSZ = new TarifTabelle(new double[][] {
            { 0, 0 }, { 2300, 0.5 }, { 4600, 1 }, { 8600, 1.5 }, { 13100, 2 }, { 20000, 2.5 }, { 29400, 2.75 },
            { 41200, 2.9 }, { 58100, 3 }, { 230400, 3 } });
        m_modules.put(Module.SZ, new ModuleData(Module.SZ, 170, 0.5)
            .tarif(Tarif.EinkommenGrundtarif, einkommenSZ)
            .tarif(Tarif.VermoegenGrundtarif, TarifTabelle.flat(0.06))
            .tarif(Tarif.Reingewinn_Kapitalgesellschaft, TarifTabelle.flat(2.25))
            .tarif(Tarif.Reingewinn_Verein, TarifTabelle.flat(2.25))
            .tarif(Tarif.Kapital_Ordentlich, TarifTabelle.flat(0.01))
            .tarif(Tarif.Kapital_Verein, TarifTabelle.flat(0.01))
            .vGemeinde(gemeindeSZ(1372, "Schwyz", "6430", 174, 25, 25))
            .vGemeinde(gemeindeSZ(1322, "Freienbach", "8807", 77, 15, 18))
            .vGemeinde(gemeindeSZ(1323, "Wollerau", "8832", 85, 15, 18))
            .sGemeinde(new Gemeinde(Module.SZ, 1372, "Schwyz", "6430", null).fuss(SteuerfussTyp.Gemeinde_NP, 0))
            .kGemeinde(new Gemeinde(Module.SZ, 13721, "Schwyz", "6430", Konfession.RoemKatholisch)
                .fuss(SteuerfussTyp.RoemischKatholik_NP, 25))
            .kGemeinde(new Gemeinde(Module.SZ, 13722, "Schwyz", "6430", Konfession.Reformiert)
                .fuss(SteuerfussTyp.Reformiert_NP, 25)));

        // ZH: Grundtarif and Verheiratetentarif, city of Zurich.
        m_modules.put(Module.ZH, new ModuleData(Module.ZH, 100, 0.5)
            .tarif(Tarif.EinkommenGrundtarif, new TarifTabelle(new double[][] {
                { 0, 0 }, { 6900, 2 }, { 11800, 3 }, { 16600, 4 }, { 24500, 5 }, { 34100, 6 }, { 45100, 7 },
                { 58000, 8 }, { 75400, 9 }, { 109000, 10 }, { 142200, 11 }, { 194900, 12 }, { 263300, 13 } }))
            .tarif(Tarif.EinkommenFamilientarif, new TarifTabelle(new double[][] {
                { 0, 0 }, { 13500, 2 }, { 19600, 3 }, { 27300, 4 }, { 36700, 5 }, { 47400, 6 }, { 61300, 7 },
                { 79300, 8 }, { 94600, 9 }, { 124300, 10 }, { 155500, 11 }, { 216300, 12 }, { 352900, 13 } }))
            .vGemeinde(new Gemeinde(Module.ZH, 261, "Zuerich", "8001", null)
                .fuss(SteuerfussTyp.Gemeinde_NP, 119).fuss(SteuerfussTyp.Reformiert_NP, 10)
                .fuss(SteuerfussTyp.RoemischKatholik_NP, 10).fuss(SteuerfussTyp.ChristKatholik_NP, 14)));
    }

    private static Gemeinde gemeindeSZ(int id, String name, String plz, double fuss, double reformiert, double katholisch)
    {
        return new Gemeinde(Module.SZ, id, name, plz, null)
            .fuss(SteuerfussTyp.Gemeinde_NP, fuss).fuss(SteuerfussTyp.Gemeinde_JP, fuss)
            .fuss(SteuerfussTyp.Reformiert_NP, reformiert).fuss(SteuerfussTyp.RoemischKatholik_NP, katholisch)
            .fuss(SteuerfussTyp.Kirche_Gewinn_JP, katholisch).fuss(SteuerfussTyp.Kirche_Kapital_JP, katholisch);
    }

    @Override
    public int getSteuerjahr()
    {
        return 2020;
    }

    @Override
    public IModulParam getModuleConstants(Module module)
    {
        return new ModuleData.Param(module == Module.SZ ? 3000 : 2700, getModuleData(module).getBeteiligungsRegeln());
    }

    @Override
    public IBundesParam getFederalConstants()
    {
        return m_federalParam;
    }

    /**
     * A canton without data gets module data without tariffs and communities, so the calculators
     * end in their missing-tariff or unknown-community warnings.
     */
    @Override
    public IModuleData getModuleData(Module module)
    {
        ModuleData data = m_modules.get(module);
        return data != null ? data : new ModuleData(module, 0, 1.0);
    }

    /** No rental value reduction. */
    @Override
    public double getRentalValueFactor(int value)
    {
        return 1.0;
    }

    @Override
    public ITarifProvider getFederalTarif()
    {
        return ModuleData.federal(m_federalTarife);
    }

    /** 2020 is a leap year; JP periods count 360 days. */
    @Override
    public int getTageimJahr(Module module, Berechnungsart art)
    {
        return art == Berechnungsart.JP ? 360 : 366;
    }

    @Override
    @Deprecated
    public double getEinkommenSplittingSatz(Module module)
    {
        return getEinkommenSplittingSatz(module, TarifSplittingType.Verheiratete);
    }

    /** SZ divides the rate-defining income of married persons by 1.9; ZH has its own tariff. */
    @Override
    public double getEinkommenSplittingSatz(Module module, TarifSplittingType tarifSplittingType)
    {
        return module == Module.SZ && tarifSplittingType == TarifSplittingType.Verheiratete ? 1.9 : 1.0;
    }

    @Override
    public double getPersonalsteuerBetrag(Module module)
    {
        return module == Module.ZH ? 24.0 : 0.0;
    }

    @Override
    public double getFamilienReduktionVD(double vs1, double vs2, double personen)
    {
        return 0.0;
    }

    @Override
    public IBLParameters getBLParameters()
    {
        return null;
    }

    @Override
    public IBSParameters getBSParameters()
    {
        return null;
    }

    @Override
    public IVSParameters getVSParameters()
    {
        return null;
    }

    @Override
    public IGEParameters getGEParameters()
    {
        return null;
    }

    @Override
    public IFRParameters getFRParameters()
    {
        return null;
    }

    @Override
    public ILUParameters getLUParameters()
    {
        return null;
    }

    @Override
    public INEParameters getNEParameters()
    {
        return null;
    }

    @Override
    public ISHParameters getSHParameters()
    {
        return null;
    }

    @Override
    public IURParameters getURParameters()
    {
        return null;
    }

    @Override
    public IBEParameters getBEParameters()
    {
        return null;
    }

    @Override
    public IARParameters getARParameters()
    {
        return null;
    }

    /** The cantonal Steuerfuss as a factor, e.g. 170 percent as 1.7. */
    @Override
    public double getModuleSteuerfussJP(Module module, Besteuerungsart besteuerungsart)
    {
        ModuleData data = m_modules.get(module);
        return data == null ? 0.0 : data.getModuleSteuerfuss() / 100.0;
    }

    @Override
    @Deprecated
    public IFristParameters getFristParameters(Module mod)
    {
        return null;
    }

    @Override
    public IPkRisikoDefaults getPkRisikoDefaults()
    {
        return null;
    }

    @Override
    public IPkSparenDefaults getPkSparenDefaults()
    {
        return null;
    }

    @Override
    public Double getKapitalisierungsSatz()
    {
        return null;
    }

    @Override
    public Double getAngemesseneGrenzrendite()
    {
        return null;
    }

    @Override
    public IModuleConstantsNp getModuleConstantsNp(Module module)
    {
        return module == Module.SZ ? ConstantsNp.sz() : ConstantsNp.none(module);
    }

    @Override
    public IModuleConstantsNp getFederalConstantsNp()
    {
        return ConstantsNp.bund();
    }

    @Override
    public IDefaultFristBehoerden getDefaultBehoerden(Module module)
    {
        return null;
    }
}
