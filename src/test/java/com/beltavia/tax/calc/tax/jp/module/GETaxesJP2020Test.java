/*
 * Runs the Geneva company communal tax through the calculator that GETaxesJPFactory picks for the
 * year, once for 2019 and once for 2020, on mocked tax data whose centimes multiplier lookup
 * throws, and expects Error status for both years. The setup uses the same chain from provider to
 * community and a one-part community split as the Basel-Landschaft test, adding the business type,
 * taxation type and profit inputs.
 */
package com.beltavia.tax.calc.tax.jp.module;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.beltavia.tax.components.impl.GemeindeSteuerKalkulation;
import com.beltavia.tax.components.impl.JPGemeindeSplit;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.Parameters;
import com.beltavia.tax.components.interfaces.BerechnungsModell;
import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.CalculationStatus;
import com.beltavia.tax.components.interfaces.GGp;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.interfaces.Besteuerungsart;
import com.beltavia.tax.components.interfaces.Betriebstyp;
import com.beltavia.tax.components.parameters.AmountGParameter;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BesteuerungsartParameter;
import com.beltavia.tax.components.parameters.BetriebstypParameter;
import com.beltavia.tax.components.parameters.NumberParameter;
import com.beltavia.tax.components.parameters.BerechnungsModellParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.JPGemeindeSplitParameter;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.IVGemeindeProvider;

import java.util.Locale;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.mockito.Mockito;

/**
 * The Geneva communal centimes of a company, before and from 2020.
 */
class GETaxesJP2020Test
{
	/**
	 * Each value serves as the year for the tax data, the parameters and the factory alike.
	 */
	@ParameterizedTest
	@ValueSource(ints = { 2019, 2020 })
	void aFailedCentimesMultiplierLookupIsReportedAsError(int year) throws Exception
	{
		IVGemeinde community = mock(IVGemeinde.class);
		// Mockito accepts this checked exception only because getSteuerfuss declares it; any other
		// multiplier type asked for gets the mock default.
		when(community.getSteuerfuss(SteuerfussTyp.Centimes_Add)).thenThrow(new InstantiationException("no Centimes_Add"));
		IVGemeindeProvider communities = mock(IVGemeindeProvider.class);
		when(communities.getVGemeinde(6621)).thenReturn(community);
		// Deep stubs make unstubbed calls with mockable return types answer with further mocks
		// instead of null, so other data read from the module data and rates does not end in a
		// NullPointerException before the failing lookup is reached.
		IModuleData ge = mock(IModuleData.class, Mockito.RETURNS_DEEP_STUBS);
		when(ge.getVGemeinden()).thenReturn(communities);
		ITaxRates rates = mock(ITaxRates.class, Mockito.RETURNS_DEEP_STUBS);
		when(rates.getModuleData(Module.GE)).thenReturn(ge);
		when(rates.getTageimJahr(Module.GE, Berechnungsart.JP)).thenReturn(360);
		ITaxDataProvider data = mock(ITaxDataProvider.class);
		// Tax data exists only for the year under test; any other year gets null.
		when(data.getTaxData(year)).thenReturn(rates);

		Parameters p = new Parameters();
		p.setModuleAndYear(Module.GE, year);
		p.add(new BerechnungsModellParameter(BerechnungsModell.Vorsteuer));
		p.add(new IntegerParameter(Gp.AnzahlSteuerpflichTagen, 360));
		p.add(new BetriebstypParameter(Betriebstyp.KapitalgesellschaftOderGenossenschaft));
		p.add(new BesteuerungsartParameter(Besteuerungsart.OrdentlicheGesellschaft));
		// This amount equals the taxable profit given to the community part at 394, both 100000.
		p.add(new AmountParameter(Gp.SatzbestimmenderReingewinnStaat, 100000));
		p.add(new NumberParameter(Gp.StaatsGewinnsteuerErleichterungsatz, 0));
		p.add(new NumberParameter(Gp.BeteiligungsabzugSatzGewinnStaat, 0));
		JPGemeindeSplit split = new JPGemeindeSplit(6621);
		split.getTeil(0).p().add(new AmountGParameter(GGp.SteuerbarerReingewinnStaat, 100000));
		split.getTeil(0).p().add(new AmountGParameter(GGp.SteuerbaresEigenKapital, 0));
		p.add(new JPGemeindeSplitParameter(split));

		MethodResult<IGemeindesteuerKalkulation> result = new MethodResult<>();
		result.setResult(new GemeindeSteuerKalkulation());
		// The factory chooses the calculator from the year, so both year branches run against the
		// same failing lookup.
		GETaxesJPFactory.getGECalculator(year, data, Locale.GERMAN).gemeindeSteuer(result, p);
		// the centimes of the commune cannot be computed, so the result must not pass as success
		// with centimes of 0
		assertEquals(CalculationStatus.Error, result.getStatus());
	}
}
