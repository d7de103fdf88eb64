/*
 * Computes real-estate tax for natural persons and stores the total as Gp.Liegenschaftssteuer.
 * liegenschaftssteuer adds up the taxable value of the taxable properties located in the
 * calculation canton. It then picks the rate: AR and BS use one cantonal rate, and VS adds a state
 * part and a municipal part. Every other canton uses the per-mille rate of the first community in
 * the wealth split. addTeil turns each rate into a rounded part and skips zero amounts.
 */
package com.beltavia.tax.calc.tax.np;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.tax.AbstractSteuerKalkulator;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindeSplit;
import com.beltavia.tax.components.interfaces.ILiegenschafft;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.GemeindeSplitParameter;
import com.beltavia.tax.components.parameters.LiegenschaftenParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;

import java.util.Locale;

/**
 * Real-estate tax of natural persons on the taxable value of the taxable properties located in
 * the canton. AR and BS have a cantonal rate, VS a cantonal and a municipal one; elsewhere the
 * main tax community's Liegenschafft rate (per mille) applies.
 */
public class CHLiegenschaftssteuer
	extends AbstractSteuerKalkulator
{
	public CHLiegenschaftssteuer(ITaxDataProvider taxDataProvider)
	{
		super(taxDataProvider);
	}

	public CHLiegenschaftssteuer(ITaxDataProvider taxDataProvider, Locale locale)
	{
		super(taxDataProvider, locale);
	}

	/**
	 * Without properties the tax is 0. On success the total is stored as Gp.Liegenschaftssteuer.
	 */
	public IMethodResult<ISteuerKalkulation> liegenschaftssteuer(IParameters params)
	{
		MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
		retval.setResult(new SteuerKalkulation());
		Module kanton;
		int taxYear;
		try
		{
			kanton = params.getModule();
			taxYear = params.getSteuerjahr();
		}
		catch (MissingDataException e)
		{
			addError(retval, new MissingDataWarning(getClass().getName() + ".liegenschaftssteuer", "std.parameter.missing", getLocale(), e.getParameter().toString()));
			return retval;
		}
		ITaxRates rates = getTaxDataProvider().getTaxData(taxYear);
		if (rates == null)
		{
			addError(retval, new MissingDataWarning(getClass().getName() + ".liegenschaftssteuer", "std.taxrates.missing.year", getLocale(), taxYear));
			return retval;
		}
		double steuerwert = 0.0;
		LiegenschaftenParameter lp = params.get(Gp.Liegenschaften, LiegenschaftenParameter.class);
		if (lp != null && lp.getValue() != null)
		{
			// Only properties flagged as taxable and located in the canton being calculated are
			// summed; properties in other cantons contribute nothing.
			for (ILiegenschafft l : lp.getValue().getList())
			{
				if (l.isSteuerbar() && l.getCHStandort() == kanton)
				{
					steuerwert += l.getSteuerwert();
				}
			}
		}
		// With no taxable value, no rate data is needed and the method goes straight to storing a
		// total of 0.
		if (steuerwert > 0.0)
		{
			// Checked before the switch so the cantonal parameter getters used below are not null
			// for AR, BS and VS.
			if ((kanton == Module.AR && rates.getARParameters() == null) || (kanton == Module.BS && rates.getBSParameters() == null)
				|| (kanton == Module.VS && rates.getVSParameters() == null))
			{
				addError(retval, new MissingDataWarning(getClass().getName() + ".liegenschaftssteuer", "std.taxrates.missing.kantonal.tarif", getLocale(), Tarif.Grundstueck.toString(), kanton.toString()));
				return retval;
			}
			switch (kanton)
			{
			case AR:
				addTeil(retval, Cpid.Liegenschaftssteuer, steuerwert, rates.getARParameters().getGrundstuecksteuerSatz());
				break;
			case BS:
				addTeil(retval, Cpid.Liegenschaftssteuer, steuerwert, rates.getBSParameters().getGrundstuecksteuerSatz());
				break;
			case VS:
				// VS adds two parts under the same Cpid, one at the state rate and one at the
				// municipal rate, and the total is their sum.
				addTeil(retval, Cpid.Liegenschaftssteuer, steuerwert, rates.getVSParameters().getGrundstuecksteuerSatzStaat());
				addTeil(retval, Cpid.Liegenschaftssteuer, steuerwert, rates.getVSParameters().getGrundstuecksteuerSatzGemeinde());
				break;
			default:
				GemeindeSplitParameter split = params.get(Gp.VGemeindeSplitVermoegen, GemeindeSplitParameter.class);
				if (split == null || split.getValue().size() == 0)
				{
					addError(retval, new MissingDataWarning(getClass().getName() + ".liegenschaftssteuer", "std.parameter.missing", getLocale(), Gp.VGemeindeSplitVermoegen.toString()));
					return retval;
				}
				// The first entry of the wealth split is treated as the main community, and its
				// rate applies to the whole value, whatever the split shares.
				IGemeindeSplit.ITeil main = split.getValue().getTeil(0);
				IVGemeinde gemeinde = rates.getModuleData(kanton).getVGemeinden().getVGemeinde(main.getGemeindeId());
				if (gemeinde == null)
				{
					addError(retval, new MissingDataWarning(getClass().getName() + ".liegenschaftssteuer", "tax.community.not.exists", getLocale(), main.getGemeindeId()));
					return retval;
				}
				try
				{
					// The rate is stored per mille, e.g. 1.5 on a value of 500,000 gives 0.0015 ×
					// 500,000 = 750.
					addTeil(retval, Cpid.Liegenschaftssteuer, steuerwert, gemeinde.getSteuerfuss(SteuerfussTyp.Liegenschafft) / 1000.0);
				}
				catch (Exception e)
				{
					// Errors from reading the community's rate end the calculation, and no total
					// is written into params.
					addError(retval, new CalculationError(getClass().getName() + ".liegenschaftssteuer", "error.calculating.real.estate.tax", getLocale(), e.getMessage()));
					return retval;
				}
				break;
			}
		}
		params.add(new AmountParameter(Gp.Liegenschaftssteuer, retval.getResult().getTotalSteuerBetrag()));
		return retval;
	}

	private void addTeil(MethodResult<ISteuerKalkulation> retval, Cpid cpid, double steuerwert, double satz)
	{
		// The amount is rounded to 0.05, and a zero amount adds no part, so a zero rate leaves the
		// result empty.
		double betrag = Round.round05(steuerwert * satz);
		if (betrag > 0.0)
		{
			getResult(retval).addTeil(new SteuerKalkulationTeil(cpid, steuerwert, satz, betrag));
		}
	}
}
