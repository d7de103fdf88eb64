/*
 * Holds one set of natural-person deduction constants, built only through bund(), sz() and none().
 * Each factory passes a flat array that the private constructor reads field by field. The object
 * also serves as its own main-employment flat rate and per-kilometre price object, and as an
 * IConfiguration that knows a single federal key. Per-child, selector and marital-status arguments
 * are ignored; each such getter returns one stored amount.
 */
package com.beltavia.tax.data2020;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.const_np.IBaPauschalHaupterwerb;
import com.beltavia.tax.components.interfaces.const_np.IBaPauschalNebenerwerb;
import com.beltavia.tax.components.interfaces.const_np.IBaPriceKM;
import com.beltavia.tax.components.interfaces.const_np.ModuleConfigurationKeysNP;
import com.beltavia.tax.data.IConfiguration;
import com.beltavia.tax.data.IModuleConstantsNp;

import java.math.BigDecimal;

/**
 * Deduction constants of natural persons for the federal level or one canton. A constant set to
 * 0 means the deduction does not exist there. The federal level also holds the tax-free
 * fire-service pay under ModuleConfigurationKeysNP.FireServiceExempt.
 */
class ConstantsNp implements IModuleConstantsNp, IBaPauschalHaupterwerb, IBaPauschalNebenerwerb, IBaPriceKM, IConfiguration
{
    /**
     * null for the federal set and the canton otherwise; returned by getModule.
     */
    private final Module m_module;
    /**
     * true only for the object from bund(); it also controls the FireServiceExempt answer in
     * get(Enum).
     */
    private final boolean m_bund;
    /**
     * Read as a double and truncated to int, like the next two fields.
     */
    private final int m_BA_Max_Working_Days;
    private final int m_VolljaehrigkeitsAlter;
    private final int m_KinderbetreuungskostenabzugMaxAlter;
    private final double m_BA_Fahrrad;
    private final double m_BA_Verpflegung_Half;
    private final double m_BA_Verpflegung_Full;
    private final double m_BA_Max_Verpflegung_Half;
    private final double m_BA_Max_Verpflegung_Full;
    private final double m_BA_SchichtarbeitHalf;
    private final double m_BA_Schichtarbeit;
    private final double m_BA_Max_SchichtarbeitHalf;
    private final double m_BA_Max_Schichtarbeit;
    private final double m_BA_Wochenaufenthalt_Half;
    private final double m_BA_Wochenaufenthalt_Full;
    private final double m_BA_Max_Wochenaufenthalt_Half;
    private final double m_BA_Max_Wochenaufenthalt_Full;
    private final double m_BA_Pauschal_Weitebildungskosten;
    private final double m_KinderbetreuungskostenabzugMax;
    private final double m_KinderabzugEinkommenMax;
    private final double m_KindAusbildungskostenMax;
    private final double m_ElterntarifAbzug;
    private final double m_VP_Abzug_UB_Personen;
    private final double m_VP_Abzug_VP_Mit_Beitrag_Married;
    private final double m_VP_Abzug_VP_Mit_Beitrag_Single;
    private final double m_VP_Abzug_VP_Ohne_Beitrag_Married;
    private final double m_VP_Abzug_VP_Ohne_Beitrag_Single;
    private final double m_GH_UBP_Abzug;
    private final double m_GH_PBP_Abzug;
    private final double m_GH_AbzugEinzelperson;
    private final double m_GH_AbzugAlleinerziehend;
    private final double m_GH_AbzugEhegatten;
    private final double m_GH_AssetDeductionMinorChild;
    private final double m_GH_AssetDeductionSingle;
    private final double m_GH_AssetDeductionCouple;
    private final double m_GH_Prozent_ZVA;
    private final double m_GH_MaxBetrag_ZVA;
    private final double m_GH_MinBetrag_ZVA;
    private final double m_GH_MaxProzent_S3a_SE;
    private final double m_GH_MaxBetrag_S3a_UE;
    private final double m_GH_MaxBetrag_S3a_SE;
    private final double m_kinderabzug;
    private final double m_kinderZusatzabzug;
    private final double m_vpAbzugKinder;
    private final double m_zwParteienMaxAbzug;
    /**
     * Three entries in array order: percent, min threshold and max value (3, 2000 and 4000 in
     * bund() and sz()).
     */
    private final double[] m_pauschalHaupterwerb;
    /**
     * Same layout as the main-employment rate: 20, 800 and 2400 in bund() and sz().
     */
    private final double[] m_pauschalNebenerwerb;
    /**
     * One-element array: a single car price used for every distance (0.7 in bund() and sz()).
     */
    private final double[] m_autoPrices;
    private final double m_priceMoto;

    /**
     * Reads values strictly in field order with a running index. The array must hold at least 52
     * entries, or an ArrayIndexOutOfBoundsException is thrown; any entries past index 51 are
     * ignored. A new field therefore needs its value inserted at the same position in every
     * factory array, and the size used by none() must grow to match.
     */
    private ConstantsNp(Module module, boolean bund, double[] values)
    {
        m_module = module;
        m_bund = bund;
        int i = 0;
        // The cast drops any fraction; for example, 220.0 becomes 220.
        m_BA_Max_Working_Days = (int) values[i++];
        m_VolljaehrigkeitsAlter = (int) values[i++];
        m_KinderbetreuungskostenabzugMaxAlter = (int) values[i++];
        m_BA_Fahrrad = values[i++];
        m_BA_Verpflegung_Half = values[i++];
        m_BA_Verpflegung_Full = values[i++];
        m_BA_Max_Verpflegung_Half = values[i++];
        m_BA_Max_Verpflegung_Full = values[i++];
        m_BA_SchichtarbeitHalf = values[i++];
        m_BA_Schichtarbeit = values[i++];
        m_BA_Max_SchichtarbeitHalf = values[i++];
        m_BA_Max_Schichtarbeit = values[i++];
        m_BA_Wochenaufenthalt_Half = values[i++];
        m_BA_Wochenaufenthalt_Full = values[i++];
        m_BA_Max_Wochenaufenthalt_Half = values[i++];
        m_BA_Max_Wochenaufenthalt_Full = values[i++];
        m_BA_Pauschal_Weitebildungskosten = values[i++];
        m_KinderbetreuungskostenabzugMax = values[i++];
        m_KinderabzugEinkommenMax = values[i++];
        m_KindAusbildungskostenMax = values[i++];
        m_ElterntarifAbzug = values[i++];
        m_VP_Abzug_UB_Personen = values[i++];
        m_VP_Abzug_VP_Mit_Beitrag_Married = values[i++];
        m_VP_Abzug_VP_Mit_Beitrag_Single = values[i++];
        m_VP_Abzug_VP_Ohne_Beitrag_Married = values[i++];
        m_VP_Abzug_VP_Ohne_Beitrag_Single = values[i++];
        m_GH_UBP_Abzug = values[i++];
        m_GH_PBP_Abzug = values[i++];
        m_GH_AbzugEinzelperson = values[i++];
        m_GH_AbzugAlleinerziehend = values[i++];
        m_GH_AbzugEhegatten = values[i++];
        m_GH_AssetDeductionMinorChild = values[i++];
        m_GH_AssetDeductionSingle = values[i++];
        m_GH_AssetDeductionCouple = values[i++];
        m_GH_Prozent_ZVA = values[i++];
        m_GH_MaxBetrag_ZVA = values[i++];
        m_GH_MinBetrag_ZVA = values[i++];
        m_GH_MaxProzent_S3a_SE = values[i++];
        m_GH_MaxBetrag_S3a_UE = values[i++];
        m_GH_MaxBetrag_S3a_SE = values[i++];
        // Index 40 onward feeds the getters whose arguments are ignored; for example, Kinderabzug
        // is 6500 in bund() and 9000 in sz().
        m_kinderabzug = values[i++];
        m_kinderZusatzabzug = values[i++];
        m_vpAbzugKinder = values[i++];
        m_zwParteienMaxAbzug = values[i++];
        // Array initializer elements are evaluated left to right, so the three reads take
        // consecutive indices in the order percent, min, max; in bund() these are indices 44 to
        // 46.
        m_pauschalHaupterwerb = new double[] { values[i++], values[i++], values[i++] };
        m_pauschalNebenerwerb = new double[] { values[i++], values[i++], values[i++] };
        m_autoPrices = new double[] { values[i++] };
        // This last read uses index 51, which is why none() allocates 52 entries.
        m_priceMoto = values[i++];
    }

    /**
     * Builds the federal set with a null module and bund set to true; for example, index 17
     * (KinderbetreuungskostenabzugMax) is 10100 and index 20 (ElterntarifAbzug) is 251.
     */
    static ConstantsNp bund()
    {
        // In declaration order: BA_Max_Working_Days, VolljaehrigkeitsAlter, KinderbetreuungskostenabzugMaxAlter, BA_Fahrrad, BA_Verpflegung_Half, BA_Verpflegung_Full, BA_Max_Verpflegung_Half, BA_Max_Verpflegung_Full, BA_SchichtarbeitHalf, BA_Schichtarbeit, BA_Max_SchichtarbeitHalf, BA_Max_Schichtarbeit, BA_Wochenaufenthalt_Half, BA_Wochenaufenthalt_Full, BA_Max_Wochenaufenthalt_Half, BA_Max_Wochenaufenthalt_Full, BA_Pauschal_Weitebildungskosten, KinderbetreuungskostenabzugMax, KinderabzugEinkommenMax, KindAusbildungskostenMax, ElterntarifAbzug, VP_Abzug_UB_Personen, VP_Abzug_VP_Mit_Beitrag_Married, VP_Abzug_VP_Mit_Beitrag_Single, VP_Abzug_VP_Ohne_Beitrag_Married, VP_Abzug_VP_Ohne_Beitrag_Single, GH_UBP_Abzug, GH_PBP_Abzug, GH_AbzugEinzelperson, GH_AbzugAlleinerziehend, GH_AbzugEhegatten, GH_AssetDeductionMinorChild, GH_AssetDeductionSingle, GH_AssetDeductionCouple, GH_Prozent_ZVA, GH_MaxBetrag_ZVA, GH_MinBetrag_ZVA, GH_MaxProzent_S3a_SE, GH_MaxBetrag_S3a_UE, GH_MaxBetrag_S3a_SE, then Kinderabzug, KinderZusatzabzug, VP_Abzug_Kinder,
        // ZW_Parteien_Max_Abzug, Pauschale Haupterwerb (percent, min, max), Pauschale Nebenerwerb
        // (percent, min, max), price per km by car, price per km by motorbike.
        return new ConstantsNp(null, true, new double[] { 220, 18, 14, 700, 7.5, 15, 1600, 3200, 7.5, 15, 1600, 3200, 15, 30, 3200, 6400, 0, 10100, 0, 0, 251, 700, 3500, 1700, 5250, 2550, 6500, 0, 0, 2600, 2600, 0, 0, 0, 50, 13400, 8100, 20, 6826, 34128, 6500, 0, 700, 10100, 3, 2000, 4000, 20, 800, 2400, 0.7, 0.4 });
    }

    /**
     * Builds the SZ set. It shares indices 0 to 16 and the flat rates and km prices with bund(),
     * but differs in child, insurance and social deductions; for example, the wealth deductions at
     * indices 31 to 33 are 30000, 125000 and 250000 here and 0 in bund().
     */
    static ConstantsNp sz()
    {
        // In declaration order: BA_Max_Working_Days, VolljaehrigkeitsAlter, KinderbetreuungskostenabzugMaxAlter, BA_Fahrrad, BA_Verpflegung_Half, BA_Verpflegung_Full, BA_Max_Verpflegung_Half, BA_Max_Verpflegung_Full, BA_SchichtarbeitHalf, BA_Schichtarbeit, BA_Max_SchichtarbeitHalf, BA_Max_Schichtarbeit, BA_Wochenaufenthalt_Half, BA_Wochenaufenthalt_Full, BA_Max_Wochenaufenthalt_Half, BA_Max_Wochenaufenthalt_Full, BA_Pauschal_Weitebildungskosten, KinderbetreuungskostenabzugMax, KinderabzugEinkommenMax, KindAusbildungskostenMax, ElterntarifAbzug, VP_Abzug_UB_Personen, VP_Abzug_VP_Mit_Beitrag_Married, VP_Abzug_VP_Mit_Beitrag_Single, VP_Abzug_VP_Ohne_Beitrag_Married, VP_Abzug_VP_Ohne_Beitrag_Single, GH_UBP_Abzug, GH_PBP_Abzug, GH_AbzugEinzelperson, GH_AbzugAlleinerziehend, GH_AbzugEhegatten, GH_AssetDeductionMinorChild, GH_AssetDeductionSingle, GH_AssetDeductionCouple, GH_Prozent_ZVA, GH_MaxBetrag_ZVA, GH_MinBetrag_ZVA, GH_MaxProzent_S3a_SE, GH_MaxBetrag_S3a_UE, GH_MaxBetrag_S3a_SE, then Kinderabzug, KinderZusatzabzug, VP_Abzug_Kinder,
        // ZW_Parteien_Max_Abzug, Pauschale Haupterwerb (percent, min, max), Pauschale Nebenerwerb
        // (percent, min, max), price per km by car, price per km by motorbike.
        return new ConstantsNp(Module.SZ, false, new double[] { 220, 18, 14, 700, 7.5, 15, 1600, 3200, 7.5, 15, 1600, 3200, 15, 30, 3200, 6400, 0, 6000, 0, 0, 0, 0, 6400, 3200, 6400, 3200, 3000, 0, 0, 0, 0, 30000, 125000, 250000, 0, 0, 0, 20, 6826, 34128, 9000, 0, 700, 10000, 3, 2000, 4000, 20, 800, 2400, 0.7, 0.4 });
    }

    /** A canton without data: no deduction exists. */
    static ConstantsNp none(Module module)
    {
        // new double[52] is all zeros, so every amount getter returns 0 and getAutoPrices gives
        // {0.0}; the length must equal the number of values the constructor reads.
        return new ConstantsNp(module, false, new double[52]);
    }

    /**
     * Answers only ModuleConfigurationKeysNP.FireServiceExempt, and only for the federal set, with
     * 5000; any other key, or any canton, gives null, which callers must handle.
     */
    @Override
    public BigDecimal get(Enum<?> key)
    {
        return m_bund && key == ModuleConfigurationKeysNP.FireServiceExempt ? BigDecimal.valueOf(5000) : null;
    }

    /**
     * No key is known for typed lookups, so every call returns null.
     */
    @Override
    public <T> T get(Enum<?> key, Class<T> type)
    {
        return null;
    }

    @Override
    public Module getModule()
    {
        return m_module;
    }

    @Override
    public boolean isBund()
    {
        return m_bund;
    }

    /**
     * The object itself serves here; its getPercent, getMinThreshold and getMaxValue read
     * m_pauschalHaupterwerb.
     */
    @Override
    public IBaPauschalHaupterwerb getPauschalHaupterwerb()
    {
        return this;
    }

    /**
     * A new object is created on each call because this class's own methods with these names
     * already serve the main-employment rate. Returning this would give the main-employment values
     * instead of the side-employment ones.
     */
    @Override
    public IBaPauschalNebenerwerb getPauschalNebenerwerb()
    {
        return new IBaPauschalNebenerwerb()
        {
            @Override
            public double getMinThreshold()
            {
                return m_pauschalNebenerwerb[1];
            }

            @Override
            public double getMaxValue()
            {
                return m_pauschalNebenerwerb[2];
            }

            @Override
            public double getPercent()
            {
                return m_pauschalNebenerwerb[0];
            }
        };
    }

    /**
     * The object itself serves here; the price methods below read m_autoPrices and m_priceMoto.
     */
    @Override
    public IBaPriceKM getPriceKM()
    {
        return this;
    }

    /**
     * Index 1 of the main-employment triple: 2000 in bund() and sz().
     */
    @Override
    public double getMinThreshold()
    {
        return m_pauschalHaupterwerb[1];
    }

    /**
     * Index 2 of the main-employment triple: 4000 in bund() and sz().
     */
    @Override
    public double getMaxValue()
    {
        return m_pauschalHaupterwerb[2];
    }

    /**
     * Index 0 of the main-employment triple: 3 in bund() and sz().
     */
    @Override
    public double getPercent()
    {
        return m_pauschalHaupterwerb[0];
    }

    /** No income limit for another percentage. */
    @Override
    public double getIncomeLimit()
    {
        return 0.0;
    }

    /**
     * Returns the same value as getPercent, so whichever percentage a caller chooses, the result
     * is 3 in bund() and sz().
     */
    @Override
    public double getAltPercent()
    {
        return m_pauschalHaupterwerb[0];
    }

    /**
     * 0.4 in bund() and sz().
     */
    @Override
    public double getPriceMoto()
    {
        return m_priceMoto;
    }

    /**
     * Returns a copy, so a caller that changes the array does not alter the stored prices.
     */
    @Override
    public double[] getAutoPrices()
    {
        return m_autoPrices.clone();
    }

    /** One price for all distances. */
    @Override
    public double getDistance(int index)
    {
        // The index is ignored; every band ends at Double.MAX_VALUE, which matches the single car
        // price.
        return Double.MAX_VALUE;
    }

    /**
     * Ignores the index and returns the only car price, so an index past 0 does not throw.
     */
    @Override
    public double getPriceAuto(int index)
    {
        return m_autoPrices[0];
    }

    /**
     * The same amount applies to every child index: 6500 federally, 9000 in SZ, and 0 from none().
     */
    @Override
    public double get_Kinderabzug(int index)
    {
        return m_kinderabzug;
    }

    /**
     * Ignores both arguments; 0 in bund() and sz().
     */
    @Override
    public double get_KinderZusatzabzug(int selector, int index)
    {
        return m_kinderZusatzabzug;
    }

    /**
     * Ignores pillar2or3a; 700 in bund() and sz().
     */
    @Override
    public double get_VP_Abzug_Kinder(boolean pillar2or3a)
    {
        return m_vpAbzugKinder;
    }

    /**
     * Ignores married; 10100 federally and 10000 in SZ.
     */
    @Override
    public double get_ZW_Parteien_Max_Abzug(boolean married)
    {
        return m_zwParteienMaxAbzug;
    }

    /**
     * Index 0, truncated to int: 220 in bund() and sz().
     */
    @Override
    public int get_BA_Max_Working_Days()
    {
        return m_BA_Max_Working_Days;
    }

    /**
     * Index 1: 18 in bund() and sz().
     */
    @Override
    public int get_VolljaehrigkeitsAlter()
    {
        return m_VolljaehrigkeitsAlter;
    }

    /**
     * Index 2: 14 in bund() and sz().
     */
    @Override
    public int get_KinderbetreuungskostenabzugMaxAlter()
    {
        return m_KinderbetreuungskostenabzugMaxAlter;
    }

    /**
     * Index 3: 700 in bund() and sz().
     */
    @Override
    public double get_BA_Fahrrad()
    {
        return m_BA_Fahrrad;
    }

    /**
     * Indices 4 and 5 give 7.5 and 15, and the caps at indices 6 and 7 give 1600 and 3200, in
     * bund() and sz().
     */
    @Override
    public double get_BA_Verpflegung_Half()
    {
        return m_BA_Verpflegung_Half;
    }

    @Override
    public double get_BA_Verpflegung_Full()
    {
        return m_BA_Verpflegung_Full;
    }

    @Override
    public double get_BA_Max_Verpflegung_Half()
    {
        return m_BA_Max_Verpflegung_Half;
    }

    @Override
    public double get_BA_Max_Verpflegung_Full()
    {
        return m_BA_Max_Verpflegung_Full;
    }

    /**
     * The shift-work values at indices 8 to 11 equal the meal values in bund() and sz(): 7.5 and
     * 15, capped at 1600 and 3200.
     */
    @Override
    public double get_BA_SchichtarbeitHalf()
    {
        return m_BA_SchichtarbeitHalf;
    }

    @Override
    public double get_BA_Schichtarbeit()
    {
        return m_BA_Schichtarbeit;
    }

    @Override
    public double get_BA_Max_SchichtarbeitHalf()
    {
        return m_BA_Max_SchichtarbeitHalf;
    }

    @Override
    public double get_BA_Max_Schichtarbeit()
    {
        return m_BA_Max_Schichtarbeit;
    }

    /**
     * Indices 12 to 15: 15 and 30, capped at 3200 and 6400, in bund() and sz().
     */
    @Override
    public double get_BA_Wochenaufenthalt_Half()
    {
        return m_BA_Wochenaufenthalt_Half;
    }

    @Override
    public double get_BA_Wochenaufenthalt_Full()
    {
        return m_BA_Wochenaufenthalt_Full;
    }

    @Override
    public double get_BA_Max_Wochenaufenthalt_Half()
    {
        return m_BA_Max_Wochenaufenthalt_Half;
    }

    @Override
    public double get_BA_Max_Wochenaufenthalt_Full()
    {
        return m_BA_Max_Wochenaufenthalt_Full;
    }

    /**
     * Index 16: 0 in bund() and sz(), so no such flat deduction exists there.
     */
    @Override
    public double get_BA_Pauschal_Weitebildungskosten()
    {
        return m_BA_Pauschal_Weitebildungskosten;
    }

    /**
     * Index 17: 10100 federally and 6000 in SZ.
     */
    @Override
    public double get_KinderbetreuungskostenabzugMax()
    {
        return m_KinderbetreuungskostenabzugMax;
    }

    /**
     * Index 18: 0 in bund() and sz().
     */
    @Override
    public double get_KinderabzugEinkommenMax()
    {
        return m_KinderabzugEinkommenMax;
    }

    /**
     * Index 19: 0 in bund() and sz().
     */
    @Override
    public double get_KindAusbildungskostenMax()
    {
        return m_KindAusbildungskostenMax;
    }

    /**
     * Index 20: 251 federally and 0 in SZ.
     */
    @Override
    public double get_ElterntarifAbzug()
    {
        return m_ElterntarifAbzug;
    }

    /**
     * Index 21: 700 federally and 0 in SZ.
     */
    @Override
    public double get_VP_Abzug_UB_Personen()
    {
        return m_VP_Abzug_UB_Personen;
    }

    /**
     * Indices 22 to 25: federally 3500 and 1700 with contributions and 5250 and 2550 without; SZ
     * uses 6400 and 3200 in both cases.
     */
    @Override
    public double get_VP_Abzug_VP_Mit_Beitrag_Married()
    {
        return m_VP_Abzug_VP_Mit_Beitrag_Married;
    }

    @Override
    public double get_VP_Abzug_VP_Mit_Beitrag_Single()
    {
        return m_VP_Abzug_VP_Mit_Beitrag_Single;
    }

    @Override
    public double get_VP_Abzug_VP_Ohne_Beitrag_Married()
    {
        return m_VP_Abzug_VP_Ohne_Beitrag_Married;
    }

    @Override
    public double get_VP_Abzug_VP_Ohne_Beitrag_Single()
    {
        return m_VP_Abzug_VP_Ohne_Beitrag_Single;
    }

    /**
     * Index 26: 6500 federally and 3000 in SZ.
     */
    @Override
    public double get_GH_UBP_Abzug()
    {
        return m_GH_UBP_Abzug;
    }

    /**
     * Index 27: 0 in bund() and sz().
     */
    @Override
    public double get_GH_PBP_Abzug()
    {
        return m_GH_PBP_Abzug;
    }

    /**
     * Index 28: 0 in bund() and sz().
     */
    @Override
    public double get_GH_AbzugEinzelperson()
    {
        return m_GH_AbzugEinzelperson;
    }

    /**
     * Indices 29 and 30: 2600 each federally and 0 in SZ.
     */
    @Override
    public double get_GH_AbzugAlleinerziehend()
    {
        return m_GH_AbzugAlleinerziehend;
    }

    @Override
    public double get_GH_AbzugEhegatten()
    {
        return m_GH_AbzugEhegatten;
    }

    /**
     * Indices 31 to 33: 0 federally, and 30000, 125000 and 250000 in SZ.
     */
    @Override
    public double get_GH_AssetDeductionMinorChild()
    {
        return m_GH_AssetDeductionMinorChild;
    }

    @Override
    public double get_GH_AssetDeductionSingle()
    {
        return m_GH_AssetDeductionSingle;
    }

    @Override
    public double get_GH_AssetDeductionCouple()
    {
        return m_GH_AssetDeductionCouple;
    }

    /**
     * Indices 34 to 36: 50, 13400 and 8100 federally; all 0 in SZ, so SZ has no second-earner
     * deduction.
     */
    @Override
    public double get_GH_Prozent_ZVA()
    {
        return m_GH_Prozent_ZVA;
    }

    @Override
    public double get_GH_MaxBetrag_ZVA()
    {
        return m_GH_MaxBetrag_ZVA;
    }

    @Override
    public double get_GH_MinBetrag_ZVA()
    {
        return m_GH_MinBetrag_ZVA;
    }

    /**
     * Index 37: 20 in bund() and sz().
     */
    @Override
    public double get_GH_MaxProzent_S3a_SE()
    {
        return m_GH_MaxProzent_S3a_SE;
    }

    /**
     * Index 38: 6826 in bund() and sz().
     */
    @Override
    public double get_GH_MaxBetrag_S3a_UE()
    {
        return m_GH_MaxBetrag_S3a_UE;
    }

    /**
     * Index 39: 34128 in bund() and sz().
     */
    @Override
    public double get_GH_MaxBetrag_S3a_SE()
    {
        return m_GH_MaxBetrag_S3a_SE;
    }
}
