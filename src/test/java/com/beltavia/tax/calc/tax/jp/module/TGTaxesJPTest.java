/*
 * Runs TGTaxesJP.minimalSteuerGrundstuecke against a mocked chain of tax data. The provider gives
 * the 2020 rates, and the rates give two things: the TG module data and the per-mille rate under
 * the key "tg". The module data's community provider resolves the two community ids of the profit
 * split to mocks with municipal multipliers of 250 and 150. The parameters add a property
 * valuation of 1,000,000 and a split that puts 300,000 of profit in one community and 100,000 in
 * the other, and the test reads the total back from the result holder it passes in.
 */
package com.beltavia.tax.calc.tax.jp.module;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.beltavia.tax.components.impl.JPGemeindeSplit;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.Parameters;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.interfaces.BerechnungsModell;
import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.Besteuerungsart;
import com.beltavia.tax.components.interfaces.GGp;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.parameters.AmountGParameter;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BerechnungsModellParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.JPGemeindeSplitParameter;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.IVGemeindeProvider;

import java.util.Collections;
import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * The Thurgau minimum tax on property of a company whose profit lies in two communities.
 */
class TGTaxesJPTest
{
	/**
	 * Builds a community mock whose only stubbed value is its JP municipal multiplier, in percent;
	 * every other call on it returns Mockito's default.
	 */
	private static IVGemeinde community(double fuss) throws Exception
	{
		IVGemeinde g = mock(IVGemeinde.class);
		when(g.getSteuerfuss(SteuerfussTyp.Gemeinde_JP)).thenReturn(fuss);
		return g;
	}

	@Test
	void eachCommunityPartIsWeightedByItsShareOfTheProfit() throws Exception
	{
		IVGemeindeProvider communities = mock(IVGemeindeProvider.class);
		IVGemeinde first = community(250);
		IVGemeinde second = community(150);
		// These ids must match the ids of the split's parts below, or the provider mock returns
		// null for a part.
		when(communities.getVGemeinde(4001)).thenReturn(first);
		when(communities.getVGemeinde(4002)).thenReturn(second);
		IModuleData tg = mock(IModuleData.class);
		when(tg.getVGemeinden()).thenReturn(communities);
		ITaxRates rates = mock(ITaxRates.class);
		when(rates.getModuleData(Module.TG)).thenReturn(tg);
		when(rates.getParameters("tg")).thenReturn(Collections.<String, Object>singletonMap("jp.minPropertyTaxRate", 0.001));
		// Equal to the 360 tax days set in the parameters; the expected total carries no cut for
		// part of a year.
		when(rates.getTageimJahr(Module.TG, Berechnungsart.JP)).thenReturn(360);
		// The cantonal multiplier 1.0 is the canton's 100 % in the expected total.
		when(rates.getModuleSteuerfussJP(Module.TG, Besteuerungsart.OrdentlicheGesellschaft)).thenReturn(1.0);
		ITaxDataProvider data = mock(ITaxDataProvider.class);
		when(data.getTaxData(2020)).thenReturn(rates);

		Parameters p = new Parameters();
		p.setModuleAndYear(Module.TG, 2020);
		p.add(new BerechnungsModellParameter(BerechnungsModell.Vorsteuer));
		p.add(new AmountParameter(Gp.GrundstueckBewertung, 1000000));
		p.add(new IntegerParameter(Gp.AnzahlSteuerpflichTagen, 360));
		JPGemeindeSplit split = new JPGemeindeSplit(4001);
		split.getTeil(0).p().add(new AmountGParameter(GGp.SteuerbarerReingewinnStaat, 300000));
		// addTeil appends the second part; the profits 300,000 and 100,000 give the shares 3/4 and
		// 1/4.
		split.addTeil(4002).p().add(new AmountGParameter(GGp.SteuerbarerReingewinnStaat, 100000));
		p.add(new JPGemeindeSplitParameter(split));

		MethodResult<ISteuerKalkulation> result = new MethodResult<>();
		result.setResult(new SteuerKalkulation());
		new TGTaxesJP(data, Locale.GERMAN).minimalSteuerGrundstuecke(result, p);

		// base 1'000'000 x 1 per mille = 1'000: canton 100 % gives 1'000; the communities add
		// 250 % - 100 % on three quarters and 150 % - 100 % on one quarter, 1'250
		assertEquals(2250.0, result.getResult().getTotalSteuerBetrag(), 0.001);
	}
}
