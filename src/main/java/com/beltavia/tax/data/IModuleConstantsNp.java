/*
 * Declares the natural-person deduction constants the calculation reads for the federal level or
 * one canton, grouped into professional expenses, children, insurance, social deductions,
 * second-earner deduction, pillar 3a and party donations. Flat rates for professional expenses and
 * per-kilometre prices come as their own interface objects; everything else is a plain number. In
 * ConstantsNp, a value of 0 means the deduction is absent.
 */
package com.beltavia.tax.data;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.const_np.IBaPauschalHaupterwerb;
import com.beltavia.tax.components.interfaces.const_np.IBaPauschalNebenerwerb;
import com.beltavia.tax.components.interfaces.const_np.IBaPriceKM;

/**
 * Konstanten der natuerlichen Personen eines Kantons oder des Bundes (Berufsauslagen, Sozialabzuege,
 * Versicherungsabzuege, Zuwendungen). Betraege in Franken pro Steuerjahr.
 * Eine Implementation implementiert auch {@linkplain IConfiguration}.
 */
public interface IModuleConstantsNp
{
    /**
     * Kanton; null fuer den Bund.
     */
    Module getModule();

    /**
     * true for the federal set, whose getModule returns null.
     */
    boolean isBund();

    // Berufsauslagen

    IBaPauschalHaupterwerb getPauschalHaupterwerb();

    /**
     * Main and side employment flat rates are separate objects because both expose percent,
     * threshold and maximum under the same method names.
     */
    IBaPauschalNebenerwerb getPauschalNebenerwerb();

    IBaPriceKM getPriceKM();

    int get_BA_Max_Working_Days();

    double get_BA_Fahrrad();

    double get_BA_Verpflegung_Half();

    double get_BA_Verpflegung_Full();

    double get_BA_Max_Verpflegung_Half();

    double get_BA_Max_Verpflegung_Full();

    double get_BA_SchichtarbeitHalf();

    double get_BA_Schichtarbeit();

    double get_BA_Max_SchichtarbeitHalf();

    double get_BA_Max_Schichtarbeit();

    double get_BA_Wochenaufenthalt_Half();

    double get_BA_Wochenaufenthalt_Full();

    double get_BA_Max_Wochenaufenthalt_Half();

    double get_BA_Max_Wochenaufenthalt_Full();

    double get_BA_Pauschal_Weitebildungskosten();

    // Kinder

    int get_VolljaehrigkeitsAlter();

    int get_KinderbetreuungskostenabzugMaxAlter();

    double get_KinderbetreuungskostenabzugMax();

    double get_KinderabzugEinkommenMax();

    /**
     * Kinderabzug fuer das Kind an der Stelle index (ab 0).
     */
    double get_Kinderabzug(int index);

    /**
     * Takes a selector as well as a child index; ConstantsNp ignores both and returns one amount.
     */
    double get_KinderZusatzabzug(int selector, int index);

    double get_KindAusbildungskostenMax();

    double get_ElterntarifAbzug();

    // Versicherungsabzuege

    double get_VP_Abzug_Kinder(boolean pillar2or3a);

    double get_VP_Abzug_UB_Personen();

    /**
     * Insurance deductions by marital status, with and without contributions; ConstantsNp.bund()
     * gives 3500 and 1700 with contributions, and 5250 and 2550 without.
     */
    double get_VP_Abzug_VP_Mit_Beitrag_Married();

    double get_VP_Abzug_VP_Mit_Beitrag_Single();

    double get_VP_Abzug_VP_Ohne_Beitrag_Married();

    double get_VP_Abzug_VP_Ohne_Beitrag_Single();

    // Sozialabzuege

    double get_GH_UBP_Abzug();

    double get_GH_PBP_Abzug();

    double get_GH_AbzugEinzelperson();

    double get_GH_AbzugAlleinerziehend();

    double get_GH_AbzugEhegatten();

    /**
     * Wealth deductions; ConstantsNp gives 0 federally and 30000, 125000 and 250000 for SZ.
     */
    double get_GH_AssetDeductionMinorChild();

    double get_GH_AssetDeductionSingle();

    double get_GH_AssetDeductionCouple();

    // Zweitverdienerabzug

    double get_GH_Prozent_ZVA();

    /**
     * Together with get_GH_Prozent_ZVA these form the second-earner deduction; ConstantsNp.bund()
     * gives 50, 13400 and 8100.
     */
    double get_GH_MaxBetrag_ZVA();

    double get_GH_MinBetrag_ZVA();

    // Saeule 3a

    double get_GH_MaxProzent_S3a_SE();

    /**
     * ConstantsNp gives 6826 here and 34128 for the SE maximum in both of its filled sets.
     */
    double get_GH_MaxBetrag_S3a_UE();

    double get_GH_MaxBetrag_S3a_SE();

    // Zuwendungen an politische Parteien

    double get_ZW_Parteien_Max_Abzug(boolean married);
}
