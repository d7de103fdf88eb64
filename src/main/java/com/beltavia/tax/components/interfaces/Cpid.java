/*
 * Enumerates calculation entries, giving each constant a fixed integer id and a
 * SteuerKalkulationTeilKategorie so entries can be grouped by category. The ids run from 0 to 138
 * without gaps and in declaration order, so at present each id equals the constant's ordinal().
 * id() turns a constant into its number, fromId turns a number back, and getKategorie() exposes
 * the grouping. Constants hold only final fields set in the private constructor.
 */
package com.beltavia.tax.components.interfaces;

public enum Cpid {
    /**
     * Undefined, with id 0, is also what fromId returns for an id that no constant carries. A
     * caller therefore cannot tell a genuine 0 from an unknown id by the result alone.
     */
    Undefined(0,SteuerKalkulationTeilKategorie.Undefined),
    GemeindeEinkommenssteuer(1,SteuerKalkulationTeilKategorie.Einkommen),
    GemeindeEinkommenssteueraufQualifizierteBeteiligung(2,SteuerKalkulationTeilKategorie.Einkommen),
    GemeindeEinkommenssteuerErleichterung(3,SteuerKalkulationTeilKategorie.Einkommen),
    SchulgemeindeEinkommenssteuer(4,SteuerKalkulationTeilKategorie.Einkommen),
    GemeindeVermoegenssteuer(5,SteuerKalkulationTeilKategorie.Vermoegen),
    SchulgemeindeVermoegenssteuer(6,SteuerKalkulationTeilKategorie.Vermoegen),
    StaatsEinkommenssteuer(7,SteuerKalkulationTeilKategorie.Einkommen),
    StaatsEinkommenssteueraufQualifizierteBeteiligung(8,SteuerKalkulationTeilKategorie.Einkommen),
    StaatsEinkommenssteuerKinderAbzug(9,SteuerKalkulationTeilKategorie.Einkommen),
    StaatsEinkommenssteuerErlechterung(10,SteuerKalkulationTeilKategorie.Einkommen),
    StaatsEinkommenssteuerAufLotterieGewinn(11,SteuerKalkulationTeilKategorie.Einkommen),
    RevenuCentimesAdditionelsCantonaux(12,SteuerKalkulationTeilKategorie.Einkommen),
    RevenuCentimeAdditionelAideaDomicile(13,SteuerKalkulationTeilKategorie.Einkommen),
    MinimalStaatsEinkommenssteuer(14,SteuerKalkulationTeilKategorie.Einkommen),
    /**
     * Ids 15 to 20 all carry Vermoegen, including
     * AnrechnungStaatsVermoegenssteueraufQualifizierteBeteiligung at 17. That entry sits here with
     * Vermoegen, not in the Anrechnung block at 86 to 93.
     */
    StaatsVermoegenssteuer(15,SteuerKalkulationTeilKategorie.Vermoegen),
    StaatsVermoegenssteueraufQualifizierteBeteiligung(16,SteuerKalkulationTeilKategorie.Vermoegen),
    AnrechnungStaatsVermoegenssteueraufQualifizierteBeteiligung(17,SteuerKalkulationTeilKategorie.Vermoegen),
    FortuneCentimesAdditionelsCantonaux(18,SteuerKalkulationTeilKategorie.Vermoegen),
    FortuneCentimeAdditionelAideaDomicile(19,SteuerKalkulationTeilKategorie.Vermoegen),
    FortuneImpotSupplementaire(20,SteuerKalkulationTeilKategorie.Vermoegen),
    KirchensteuerStaat(21,SteuerKalkulationTeilKategorie.Total),
    KirchensteuerGemeinde(22,SteuerKalkulationTeilKategorie.Einkommen),
    Kirchensteuer(23,SteuerKalkulationTeilKategorie.Total),
    Feuerwehr(24,SteuerKalkulationTeilKategorie.Einkommen),
    Spielgewinnsteuer(25,SteuerKalkulationTeilKategorie.Einkommen),
    Personalsteuer(26,SteuerKalkulationTeilKategorie.Einkommen),
    Liegenschaftssteuer(27,SteuerKalkulationTeilKategorie.Einkommen),
    LiegenschaftssteuerAngemietet(28,SteuerKalkulationTeilKategorie.Einkommen),
    AngemieteteLiegenschaftssteuerErleichterung(29,SteuerKalkulationTeilKategorie.Einkommen),

    EinkommenssteuerAbzug(30,SteuerKalkulationTeilKategorie.Einkommen),
    VermoegenssteuerAbzug(31,SteuerKalkulationTeilKategorie.Vermoegen),

    /**
     * Ids 32 to 39 all carry Total.
     */
    Staatssteuer(32,SteuerKalkulationTeilKategorie.Total),
    Gemeindesteuer(33,SteuerKalkulationTeilKategorie.Total),
    TotalSteuerschuld(34,SteuerKalkulationTeilKategorie.Total),
    SteuerAkontoZahlung(35,SteuerKalkulationTeilKategorie.Total),
    VerrechnungssteueranspruchSteuerjahr(36,SteuerKalkulationTeilKategorie.Total),
    VerrechnungssteueranspruchVorjahr(37,SteuerKalkulationTeilKategorie.Total),
    RueckzahlungPauschaleSteueranrechnungDA1(38,SteuerKalkulationTeilKategorie.Total),
    USASteuerschuld(39,SteuerKalkulationTeilKategorie.Total),

    EinkommenssteuerBund(40,SteuerKalkulationTeilKategorie.Einkommen),
    KinderabzugEinkommenssteuerBund(41,SteuerKalkulationTeilKategorie.Einkommen),

    /**
     * Ids 42 to 49 are all Gewinn. The Staat entries come as triples of base, ReducedRate and
     * BoxingEntry (42 to 44 and 46 to 48).
     */
    EinfacheGewinnsteuerStaat(42,SteuerKalkulationTeilKategorie.Gewinn),
    EinfacheGewinnsteuerStaatReducedRate(43,SteuerKalkulationTeilKategorie.Gewinn),
    EinfacheGewinnsteuerStaatBoxingEntry(44,SteuerKalkulationTeilKategorie.Gewinn),
    LizenzboxGewinnsteuer(45,SteuerKalkulationTeilKategorie.Gewinn),

    GewinnsteuerStaat(46,SteuerKalkulationTeilKategorie.Gewinn),
    GewinnsteuerStaatReducedRate(47,SteuerKalkulationTeilKategorie.Gewinn),
    GewinnsteuerStaatBoxingEntry(48,SteuerKalkulationTeilKategorie.Gewinn),
    GewinnsteuerBund(49,SteuerKalkulationTeilKategorie.Gewinn),

    /**
     * Ids 50 to 53 are Kapital, and each base entry is paired with a ReducedRate twin (50 with 51,
     * 52 with 53).
     */
    EinfacheKapitalsteuerStaat(50,SteuerKalkulationTeilKategorie.Kapital),
    EinfacheKapitalsteuerStaatReducedRate(51,SteuerKalkulationTeilKategorie.Kapital),
    KapitalsteuerStaat(52,SteuerKalkulationTeilKategorie.Kapital),
    KapitalsteuerStaatReducedRate(53,SteuerKalkulationTeilKategorie.Kapital),

    /**
     * These two adjacent ids land in different groups when split by category: 54 is Total and 55
     * is Gewinn.
     */
    EinfacheStaatssteuer(54,SteuerKalkulationTeilKategorie.Total),
    GemeindeTeilvonStaatssteuer(55,SteuerKalkulationTeilKategorie.Gewinn),

    BeteiligungReduktionSteuerbaresEinkommen(56,SteuerKalkulationTeilKategorie.Einkommen),
    BeteiligungReduktionSteuerbarerVermoegen(57,SteuerKalkulationTeilKategorie.Vermoegen),

    MindestSteuerStaat(58,SteuerKalkulationTeilKategorie.Total),
    MindestSteuerGemeinde(59,SteuerKalkulationTeilKategorie.Total),
    FinanzAusgleichZusatz(60,SteuerKalkulationTeilKategorie.Total),
    CentimesAdditionnelsCantonalBenefice(61,SteuerKalkulationTeilKategorie.Gewinn),
    CentimesAdditionnelsCantonalBeneficeReducedRate(62,SteuerKalkulationTeilKategorie.Gewinn),
    SozialSteuer(63,SteuerKalkulationTeilKategorie.Total),
    KapitalsteuerErleichterung(64,SteuerKalkulationTeilKategorie.Kapital),
    KapitalsteuerErleichterungReducedRate(65,SteuerKalkulationTeilKategorie.Kapital),
    CentimesAdditionnelsCantonalCapital(66,SteuerKalkulationTeilKategorie.Kapital),
    CentimesAdditionnelsCantonalCapitalReducedRate(67,SteuerKalkulationTeilKategorie.Kapital),
    GewinnsteuerGemeinde(68,SteuerKalkulationTeilKategorie.Gewinn),
    GewinnsteuerGemeindeReducedRate(69,SteuerKalkulationTeilKategorie.Gewinn),
    GewinnsteuerGemeindeBoxingEntry(70,SteuerKalkulationTeilKategorie.Gewinn),
    KapitalsteuerGemeinde(71,SteuerKalkulationTeilKategorie.Kapital),
    KapitalsteuerGemeindeReducedRate(72,SteuerKalkulationTeilKategorie.Kapital),
    MinKapitalsteuerGemeinde(73,SteuerKalkulationTeilKategorie.Kapital),
    MinKapitalsteuerStaat(74,SteuerKalkulationTeilKategorie.Kapital),
    CentimesAdditionnelsCommunalBenefice(75,SteuerKalkulationTeilKategorie.Gewinn),
    CentimesAdditionnelsCommunalBeneficeReducedRate(76,SteuerKalkulationTeilKategorie.Gewinn),
    CentimesAdditionnelsCommunalCapital(77,SteuerKalkulationTeilKategorie.Kapital),
    CentimesAdditionnelsCommunalCapitalReducedRate(78,SteuerKalkulationTeilKategorie.Kapital),

    FondsdePerequationGewinn(79,SteuerKalkulationTeilKategorie.Gewinn),
    FondsdePerequationCapital(80,SteuerKalkulationTeilKategorie.Kapital),
    FondsdePerequationCapitalReducedRate(81,SteuerKalkulationTeilKategorie.Kapital),
    Grundstuecksteuer(82,SteuerKalkulationTeilKategorie.Gewinn),
    GrundstuecksteuerGemeinde(83,SteuerKalkulationTeilKategorie.Gewinn),
    BeteiligungsAbzug(84,SteuerKalkulationTeilKategorie.Gewinn),
    BeteiligungsAbzugKapital(85,SteuerKalkulationTeilKategorie.Kapital),

    /**
     * Ids 86 to 93 are the only constants with the Anrechnung category, so filtering by
     * getKategorie() yields exactly this block.
     */
    AnrechnungGewinnsteuer(86,SteuerKalkulationTeilKategorie.Anrechnung),
    AnrechnungKapitalSteuer(87,SteuerKalkulationTeilKategorie.Anrechnung),
    AnrechnungStaatSteuer(88,SteuerKalkulationTeilKategorie.Anrechnung),
    AnrechnungGemeindeSteuer(89,SteuerKalkulationTeilKategorie.Anrechnung),
    AnrechnungKirchensteuer(90,SteuerKalkulationTeilKategorie.Anrechnung),
    AnrechnungMindestSteuer(91,SteuerKalkulationTeilKategorie.Anrechnung),
    AnrechnungLiegenschaftSteuer(92,SteuerKalkulationTeilKategorie.Anrechnung),
    AnrechnungGrundstueckSteuer(93,SteuerKalkulationTeilKategorie.Anrechnung),

    TotalSteuerAbzug(94,SteuerKalkulationTeilKategorie.Total),
    GewinnsteuerAbzug(95,SteuerKalkulationTeilKategorie.Gewinn),
    Rundungsdifferenz(96,SteuerKalkulationTeilKategorie.Total),

    /**
     * Ids 97 to 115 are the only constants with the Ggst category.
     */
    GrundstueckGewinnsteuer(97,SteuerKalkulationTeilKategorie.Ggst),
    GrundstueckGewinnsteuerErmaessigung(98,SteuerKalkulationTeilKategorie.Ggst),
    GrundstueckGewinnsteuerZuschlag(99,SteuerKalkulationTeilKategorie.Ggst),
    GrundstueckGewinnsteuerStaat(100,SteuerKalkulationTeilKategorie.Ggst),
    GrundstueckGewinnsteuerStaatErmaessigung(101,SteuerKalkulationTeilKategorie.Ggst),
    GrundstueckGewinnsteuerStaatZuschlag(102,SteuerKalkulationTeilKategorie.Ggst),
    GrundstueckGewinnsteuerGemeinde(103,SteuerKalkulationTeilKategorie.Ggst),
    GrundstueckGewinnsteuerGemeindeErmaessigung(104,SteuerKalkulationTeilKategorie.Ggst),
    GrundstueckGewinnsteuerGemeindeZuschlag(105,SteuerKalkulationTeilKategorie.Ggst),
    GrundstueckGewinnsteuerKirche(106,SteuerKalkulationTeilKategorie.Ggst),
    GrundstueckGewinnsteuerKircheErmaessigung(107,SteuerKalkulationTeilKategorie.Ggst),
    GrundstueckGewinnsteuerKircheZuschlag(108,SteuerKalkulationTeilKategorie.Ggst),
    TotalGrundstueckGewinnsteuer(109,SteuerKalkulationTeilKategorie.Ggst),
    GgstDualistischGewinnsteuerStaat(110,SteuerKalkulationTeilKategorie.Ggst),
    GgstDualistischGewinnsteuerGemeinde(111,SteuerKalkulationTeilKategorie.Ggst),
    GgstDualistischGewinnsteuerKirche(112,SteuerKalkulationTeilKategorie.Ggst),
    GgstDualistischEinkommenssteuerStaat(113,SteuerKalkulationTeilKategorie.Ggst),
    GgstDualistischEinkommenssteuerGemeinde(114,SteuerKalkulationTeilKategorie.Ggst),
    GgstDualistischEinkommenssteuerKirche(115,SteuerKalkulationTeilKategorie.Ggst),
    ReductionDeLaChargeFiscaleGewinn(116,SteuerKalkulationTeilKategorie.Gewinn),
    ReductionDeLaChargeFiscaleKapital(117,SteuerKalkulationTeilKategorie.Kapital),

    /**
     * Ids 118 to 137 all carry Einkommen. The P2 entries mirror the P1 entries at an offset of 4,
     * for example 118 and 122.
     */
    BerufsauslagenHaupterwerbP1(118,SteuerKalkulationTeilKategorie.Einkommen),
    BerufsauslagenNebenerwerbP1(119,SteuerKalkulationTeilKategorie.Einkommen),
    BerufsauslagenWeiterbildungskostenP1(120,SteuerKalkulationTeilKategorie.Einkommen),
    BerufsauslagenTotalP1(121,SteuerKalkulationTeilKategorie.Einkommen),
    BerufsauslagenHaupterwerbP2(122,SteuerKalkulationTeilKategorie.Einkommen),
    BerufsauslagenNebenerwerbP2(123,SteuerKalkulationTeilKategorie.Einkommen),
    BerufsauslagenWeiterbildungskostenP2(124,SteuerKalkulationTeilKategorie.Einkommen),
    BerufsauslagenTotalP2(125,SteuerKalkulationTeilKategorie.Einkommen),
    VersicherungsAbzug(126,SteuerKalkulationTeilKategorie.Einkommen),
    VersicherungsAbzugKinder(127,SteuerKalkulationTeilKategorie.Einkommen),
    VersicherungsAbzugUnterstuetzung(128,SteuerKalkulationTeilKategorie.Einkommen),
    VersicherungsAbzugTotal(129,SteuerKalkulationTeilKategorie.Einkommen),
    ZweitverdienerAbzug(130,SteuerKalkulationTeilKategorie.Einkommen),
    KinderAbzug(131,SteuerKalkulationTeilKategorie.Einkommen),
    PersoenlicherAbzug(132,SteuerKalkulationTeilKategorie.Einkommen),
    QualBeteiligungsAbzugPrivat(133,SteuerKalkulationTeilKategorie.Einkommen),
    QualBeteiligungsAbzugGeschaeft(134,SteuerKalkulationTeilKategorie.Einkommen),
    QualBeteiligungsAbzugTotal(135,SteuerKalkulationTeilKategorie.Einkommen),
    EinkommensAbzuegeTotalStaat(136,SteuerKalkulationTeilKategorie.Einkommen),
    EinkommensAbzuegeTotalBund(137,SteuerKalkulationTeilKategorie.Einkommen),
    /**
     * The last constant, id 138, follows the Einkommen block even though its category is Gewinn. A
     * new constant needs the next free id, 139, because fromId returns the first declared match
     * for a duplicated id.
     */
    EinfacheGewinnsteuerStaatDividendsReducedRate(138,SteuerKalkulationTeilKategorie.Gewinn)
    ;

    /**
     * Category chosen per constant in its declaration and read through getKategorie(). It decides
     * which group a constant falls into when entries are split by category.
     */
    private final SteuerKalkulationTeilKategorie m_kategorie;
    /**
     * Explicit numeric key read by id() and fromId. Because it is declared rather than derived,
     * moving a constant within the list keeps its id, whereas ordinal() would shift.
     */
    private final int m_id;
    /**
     * Enum constructors can only be run by the constant declarations above, so every instance gets
     * both fields exactly once.
     */
    private Cpid(int id, SteuerKalkulationTeilKategorie kategorie)
    {
        m_id = id;
        m_kategorie = kategorie;
    }
    /**
     * Returns the category fixed at declaration; for example, Kirchensteuer returns Total and
     * GrundstueckGewinnsteuer returns Ggst.
     */
    public SteuerKalkulationTeilKategorie getKategorie()
    {
        return m_kategorie;
    }
    /**
     * Returns the explicit id, the number that fromId maps back to the constant. It stays fixed if
     * constants are reordered, unlike ordinal().
     */
    public int id()
    {
        return m_id;
    }
    /**
     * Maps a number back to its constant by scanning values() in declaration order and comparing
     * each id() with the argument. values() builds a fresh array on each call, so a lookup costs
     * an array copy plus up to 139 comparisons. Example: fromId(45) stops at
     * LizenzboxGewinnsteuer, while fromId(-1) or fromId(139) matches nothing and falls through to
     * Undefined.
     */
    public static Cpid fromId(int id)
    {
        for (Cpid cpid : values()) {

            if( cpid.id()== id)
            {
                return cpid;
            }
        }
        // No exception is thrown for an unknown id: the fallback is the id-0 constant, so a bad id
        // surfaces as Undefined rather than as an error.
        return Undefined;
    }
}
