/*
 * Runs the Basel-Landschaft company municipal tax for 2019 on mocked tax data in which the
 * community's profit multiplier lookup throws, and checks that the calculation ends with Error
 * status. The mocks form a chain from ITaxDataProvider to rates, module data, community provider
 * and community; the Parameters name the module, year, model, taxable days and a one-part
 * community split that the calculation reads.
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
import com.beltavia.tax.components.parameters.AmountGParameter;
import com.beltavia.tax.components.parameters.BerechnungsModellParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.JPGemeindeSplitParameter;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;
import com.beltavia.tax.data.IVGemeindeProvider;

import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * The Basel-Landschaft municipal tax of a company.
 */
class BLTaxesJPTest
{
	@Test
	void aFailedProfitMultiplierLookupIsReportedAsError() throws Exception
	{
		IVGemeinde community = mock(IVGemeinde.class);
		// Mockito accepts a checked exception in thenThrow only if getSteuerfuss declares it, so
		// this is a failure the real lookup can report.
		when(community.getSteuerfuss(SteuerfussTyp.Ertrag_JP)).thenThrow(new InstantiationException("no Ertrag_JP"));
		IVGemeindeProvider communities = mock(IVGemeindeProvider.class);
		// 2761 must match the community of the split at 308; any other number gets null from this
		// plain mock.
		when(communities.getVGemeinde(2761)).thenReturn(community);
		IModuleData bl = mock(IModuleData.class);
		when(bl.getVGemeinden()).thenReturn(communities);
		ITaxRates rates = mock(ITaxRates.class);
		when(rates.getModuleData(Module.BL)).thenReturn(bl);
		// 360 days in the year against 360 taxable days at 307 make a full year of liability.
		when(rates.getTageimJahr(Module.BL, Berechnungsart.JP)).thenReturn(360);
		ITaxDataProvider data = mock(ITaxDataProvider.class);
		when(data.getTaxData(2019)).thenReturn(rates);

		Parameters p = new Parameters();
		p.setModuleAndYear(Module.BL, 2019);
		p.add(new BerechnungsModellParameter(BerechnungsModell.Vorsteuer));
		p.add(new IntegerParameter(Gp.AnzahlSteuerpflichTagen, 360));
		JPGemeindeSplit split = new JPGemeindeSplit(2761);
		// A profit of 100000 with equity of 0 leaves a profit to tax, so the profit multiplier is
		// needed.
		split.getTeil(0).p().add(new AmountGParameter(GGp.SteuerbarerReingewinnStaat, 100000));
		split.getTeil(0).p().add(new AmountGParameter(GGp.SteuerbaresEigenKapital, 0));
		p.add(new JPGemeindeSplitParameter(split));

		// The result starts out holding an empty calculation; gemeindeSteuer reports into it, and
		// only its status is asserted.
		MethodResult<IGemeindesteuerKalkulation> result = new MethodResult<>();
		result.setResult(new GemeindeSteuerKalkulation());
		new BLTaxesJP(data, Locale.GERMAN).gemeindeSteuer(result, p);

		// the profit tax of the community cannot be computed, so the result must not pass as
		// success with a profit tax of 0
		assertEquals(CalculationStatus.Error, result.getStatus());
	}
}
