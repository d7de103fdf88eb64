/*
 * Checks each tax amount of NPSteuerrechner against hand-worked figures, reading real tax data
 * through DefaultTaxDataProvider. params builds one base set of inputs, and a test changes it by
 * adding a parameter of the same kind again; the expected figures show that the later value
 * replaces the earlier one. Warnings from the calculator go into a collection that the
 * missing-data test checks by message id. The progression test reaches the same total through
 * TaxCalculationLogic and InclineCalculator instead.
 */
package com.beltavia.tax.calc.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltavia.module.domain.np.taxcalculation.InclineCalculator;
import com.beltavia.module.domain.np.taxcalculation.TaxCalculationLogic;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.Liegenschafft;
import com.beltavia.tax.components.impl.LiegenschafftListe;
import com.beltavia.tax.components.impl.Parameters;
import com.beltavia.tax.components.impl.PersoenlicheDaten;
import com.beltavia.tax.components.impl.Steuerpflichtige;
import com.beltavia.tax.components.impl.VGemeindeSplit;
import com.beltavia.tax.components.interfaces.Geschlecht;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.Konfession;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.interfaces.Warning;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import com.beltavia.tax.components.interfaces.Zivilstand;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BooleanParameter;
import com.beltavia.tax.components.parameters.GemeindeSplitParameter;
import com.beltavia.tax.components.parameters.LiegenschaftenParameter;
import com.beltavia.tax.components.parameters.NumberParameter;
import com.beltavia.tax.components.parameters.PersoenlicheDatenParameter;
import com.beltavia.tax.components.parameters.ZivilstandParameter;

import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * Natural-person taxes through NPSteuerrechner on the shipped 2020 data: a single Roman Catholic
 * in Schwyz (community 1372: district and municipality 174 %, church 25 %) with an income of
 * 80'000 and a wealth of 200'000.
 */
class NPSteuerrechnerTest
{
    /**
     * JUnit Jupiter creates a fresh test instance for each test method by default, so these
     * fields, the warnings included, are not shared between tests.
     */
    private final NPSteuerrechner calc = new NPSteuerrechner(new DefaultTaxDataProvider(), Locale.GERMAN);
    private final WarningsCollection warnings = new WarningsCollection();

    /**
     * Gives the same amount as taxable and as rate-determining value for both income and wealth.
     * It puts income and wealth each in a split with only the given community, which then holds
     * the whole share: as the split test shows, the first part keeps whatever the other parts
     * leave.
     */
    static IParameters params(Module module, int year, int community)
    {
        Parameters p = new Parameters();
        p.setModuleAndYear(module, year);
        p.add(new ZivilstandParameter(Zivilstand.ledig));
        p.add(new BooleanParameter(Gp.Konkubinat, false));
        p.add(new PersoenlicheDatenParameter(new PersoenlicheDaten(
            new Steuerpflichtige("A", "B", Geschlecht.masculin, null, Konfession.RoemKatholisch))));
        p.add(new AmountParameter(Gp.SteuerbaresEinkommenStaat, 80000));
        p.add(new AmountParameter(Gp.SatzbestimmendesEinkommenStaat, 80000));
        p.add(new AmountParameter(Gp.SteuerbaresVermoegenStaat, 200000));
        p.add(new AmountParameter(Gp.SatzbestimmendesVermoegenStaat, 200000));
        p.add(new AmountParameter(Gp.SteuerbaresEinkommenBund, 80000));
        p.add(new GemeindeSplitParameter(Gp.VGemeindeSplitEinkommen, new VGemeindeSplit(community)));
        p.add(new GemeindeSplitParameter(Gp.VGemeindeSplitVermoegen, new VGemeindeSplit(community)));
        return p;
    }

    @Test
    void cantonalTaxE1() throws Exception
    {
        IParameters p = params(Module.SZ, 2020, 1372);
        // SZ tariff up to 80'000: 11.50 + 40 + 67.50 + 138 + 235 + 324.50 + 490.10 + 21'900 * 3 % = 1'963.60
        assertEquals(1963.60, calc.getEinfacheEinkommenssteuerStaat(p, warnings), 0.001);
        // wealth 200'000 * 0.6 per mille = 120; (1'963.60 + 120) * 170 %
        assertEquals(3542.12, calc.getStaatssteuer(p, warnings), 0.001);
        // married couple with 150'000: simple income tax 3'670.35; (3'670.35 + 120) * 170 % = 6'443.595
        IParameters married = params(Module.SZ, 2020, 1372);
        // Replaces the single status; wealth stays at 200,000, so the 120 of simple wealth tax is
        // unchanged in the expectation.
        married.add(new ZivilstandParameter(Zivilstand.verheiratet));
        married.add(new AmountParameter(Gp.SteuerbaresEinkommenStaat, 150000));
        married.add(new AmountParameter(Gp.SatzbestimmendesEinkommenStaat, 150000));
        assertEquals(6443.60, calc.getStaatssteuer(married, warnings), 0.001);
    }

    /**
     * The municipal tax applies community 1372's 174 % to the simple income tax and to the simple
     * wealth tax separately and adds the parts: 3,416.65 + 208.80 = 3,625.45.
     */
    @Test
    void municipalTaxE2() throws Exception
    {
        // 1'963.60 * 174 % = 3'416.66 -> 3'416.65; 120 * 174 % = 208.80
        assertEquals(3625.45, calc.getGemeindesteuer(params(Module.SZ, 2020, 1372), warnings), 0.001);
    }

    @Test
    void incomeAboveTheTopStep() throws Exception
    {
        IParameters p = params(Module.SZ, 2020, 1372);
        p.add(new AmountParameter(Gp.SteuerbaresEinkommenStaat, 300000));
        p.add(new AmountParameter(Gp.SatzbestimmendesEinkommenStaat, 300000));
        // 6'475.60 at 230'400, then 3 % on 69'600 for the communities, 3.35 % for the canton
        assertEquals(8563.60, calc.getEinfacheEinkommenssteuerGemeindeSZ(p, warnings), 0.001);
        // The cantonal simple tax goes on at 3.35 % above the top step: 6,475.60 + 69,600 x 3.35 %
        // = 6,475.60 + 2,331.60. The community version above adds 69,600 x 3 % = 2,088 instead.
        assertEquals(8807.20, calc.getEinfacheEinkommenssteuerStaat(p, warnings), 0.001);
    }

    @Test
    void federalTaxE3() throws Exception
    {
        // Art. 36 DBG fixes 1'428.60 at 78'100: 1'428.60 + 19 * 6.60 = 1'554.00
        assertEquals(1554.00, calc.getEinkommenssteuerBund(params(Module.SZ, 2020, 1372), warnings), 0.001);
        // 2'500 * 0.77 % = 19.25: a tax under 25 francs is not levied (Art. 36 Abs. 3 DBG)
        IParameters low = params(Module.SZ, 2020, 1372);
        // Only the federal income is lowered; the cantonal inputs stay at 80,000.
        low.add(new AmountParameter(Gp.SteuerbaresEinkommenBund, 17000));
        // The 19.25 that the tariff yields is under 25, so the expected tax is 0.
        assertEquals(0.0, calc.getEinkommenssteuerBund(low, warnings), 0.001);
        // married with one child and one supported person (TaxCalculationLogic passes their sum):
        // family tariff 226 + 150 + 507 + 4'700 * 4 % = 1'071, less 251 per child and supported person
        IParameters p = params(Module.SZ, 2020, 1372);
        p.add(new ZivilstandParameter(Zivilstand.verheiratet));
        // A factor of 2 takes 2 x 251 = 502 off the family tariff's 1,071, leaving 569.
        p.add(new NumberParameter(Gp.ElternTarifAbzugFaktorEingabe, 2.0));
        assertEquals(569.0, calc.getEinkommenssteuerBund(p, warnings), 0.001);
        assertEquals(Tarif.EinkommenFamilientarif, calc.getBundessteuerTarif(p, warnings));
        // from 895'900 the family tariff is 11.5 % of the whole income
        IParameters rich = params(Module.SZ, 2020, 1372);
        rich.add(new ZivilstandParameter(Zivilstand.verheiratet));
        // 1,000,000 x 11.5 % = 115,000, with no progressive steps left in the amount.
        rich.add(new AmountParameter(Gp.SteuerbaresEinkommenBund, 1000000));
        assertEquals(115000.00, calc.getEinkommenssteuerBund(rich, warnings), 0.001);
    }

    /**
     * The church rate of 25 % applies to the simple taxes, 2,083.60 in all, not to the cantonal
     * tax after its 170 % multiplier.
     */
    @Test
    void churchTaxE4() throws Exception
    {
        // (1'963.60 + 120) * 25 %
        assertEquals(520.90, calc.getKirchensteuer(params(Module.SZ, 2020, 1372), warnings), 0.001);
    }

    @Test
    void minorTaxesE5() throws Exception
    {
        IParameters p = params(Module.SZ, 2020, 1372);
        // Winnings of 1,000 are expected to give 150, that is 15 %.
        p.add(new AmountParameter(Gp.SpielGewinnBetrag, 1000));
        assertEquals(150.0, calc.getSpielgewinnsteuer(p, warnings), 0.001);
        assertEquals(0.0, calc.getFeuerwehrsteuer(p, warnings), 0.001);
        // No property parameter is given, so the property tax is expected to be 0.
        assertEquals(0.0, calc.getLiegenschaftssteuer(p, warnings), 0.001);
        // SZ has no personal tax, Zurich 24 per taxpayer
        assertEquals(0.0, calc.getPersoenlichesteuer(p, warnings), 0.001);
        assertEquals(24.0, calc.getPersoenlichesteuer(params(Module.ZH, 2020, 261), warnings), 0.001);
    }

    @Test
    void reliefAndBurdenCapE8() throws Exception
    {
        IParameters p = params(Module.SZ, 2020, 1372);
        // SZ has neither a wealth-tax relief nor a burden cap
        assertEquals(0.0, calc.getVermoegenssteuerErleichterung(p, warnings, null), 0.001);
        // The burden cap is built without a data provider, and the test expects the call for SZ to
        // go through and give 0.
        assertEquals(0.0, new com.beltavia.tax.calc.tax.np.CHBelastungsObergrenze(null, Locale.GERMAN)
            .maximalSteuerLimit(p).getResult().getTotalSteuerBetrag(), 0.001);
    }

    @Test
    void totalsE9() throws Exception
    {
        IParameters p = params(Module.SZ, 2020, 1372);
        // An advance payment of 5,000 changes only the net debt, not the total.
        p.add(new AmountParameter(Gp.SteuerAkontoZahlung, 5000));
        // 3'542.12 + 3'625.45 + 520.90 + 1'554.00
        assertEquals(9242.47, calc.getTotalSteuerBetrag(p, warnings), 0.001);
        // The net debt is the total less the advance: 9,242.47 - 5,000 = 4,242.47.
        assertEquals(4242.47, calc.getNettoSteuerschuld(p, warnings), 0.001);
    }

    @Test
    void progressionRateOfTheTotals()
    {
        // The rate reruns the calculated parameters with the income raised by 4'000, whose stored
        // taxes must be recalculated: 84'000 gives a total of 9'949.27, (9'949.27 - 9'242.47) / 4'000
        // = 17.67 % = (170 % + 174 % + 25 %) * 3 % + 6.60 % federal
        TaxCalculationLogic.TaxCalculation calculation =
            new TaxCalculationLogic(new DefaultTaxDataProvider()).calculate(params(Module.SZ, 2020, 1372));
        // TaxCalculationLogic reaches the same total as getTotalSteuerBetrag in the totals test.
        assertEquals(9242.47, calculation.getTotalTaxAmount(), 0.001);
        // Checked to five decimals; the rise of 706.80 over 4,000 is exactly 0.1767, so no
        // rounding slack is needed.
        assertEquals(0.1767, new InclineCalculator(calculation).calculateIncomeIncline(), 0.00001);
    }

    @Test
    void aSplitWhoseSharesExceedTheWholeRefusesThePart()
    {
        // 0.6 + 0.6 for the other communities: the second part is refused and the split stays
        // 40 % Schwyz, 60 % Freienbach
        VGemeindeSplit split = new VGemeindeSplit(1372);
        split.addTeil(1322, 0.6);
        assertThrows(IllegalArgumentException.class, () -> split.addTeil(1323, 0.6));
        // The failed addTeil leaves the split as it was: two parts, the first still at 1 - 0.6 =
        // 0.4.
        assertEquals(2, split.size());
        assertEquals(0.4, split.getTeil(0).getTeil(), 1e-9);
    }

    /**
     * Each case expects both a TaxCalculationException and a warning with a given message id. The
     * collection is cleared between cases so that hasWarning sees only that case's warnings.
     */
    @Test
    void yearCantonOrParameterMissing()
    {
        assertThrows(TaxCalculationException.class, () -> calc.getGemeindesteuer(params(Module.SZ, 2019, 1372), warnings));
        assertTrue(hasWarning("std.taxrates.missing.year"));

        warnings.clear();
        // Bern's 2020 data lacks the cantonal tariff that the municipal tax needs.
        assertThrows(TaxCalculationException.class, () -> calc.getGemeindesteuer(params(Module.BE, 2020, 351), warnings));
        assertTrue(hasWarning("std.taxrates.missing.kantonal.tarif"));

        warnings.clear();
        IParameters p = params(Module.SZ, 2020, 1372);
        // Without the federal income the federal tax fails with a missing-parameter warning rather
        // than computing on a default.
        p.remove(Gp.SteuerbaresEinkommenBund);
        assertThrows(TaxCalculationException.class, () -> calc.getEinkommenssteuerBund(p, warnings));
        assertTrue(hasWarning("std.parameter.missing"));

        warnings.clear();
        // a property in AR, whose real-estate tax rate the 2020 data does not hold
        IParameters ar = params(Module.AR, 2020, 3001);
        LiegenschafftListe properties = new LiegenschafftListe();
        properties.add(new Liegenschafft(Module.AR, 1990, 500000, true));
        ar.add(new LiegenschaftenParameter(properties));
        assertThrows(TaxCalculationException.class, () -> calc.getLiegenschaftssteuer(ar, warnings));
        assertTrue(hasWarning("std.taxrates.missing.kantonal.tarif"));
    }

    /**
     * Searches the collected warnings by id one by one; gives false when none was recorded.
     */
    private boolean hasWarning(String id)
    {
        for (Warning w : warnings)
        {
            if (id.equals(w.getId()))
            {
                return true;
            }
        }
        return false;
    }
}
