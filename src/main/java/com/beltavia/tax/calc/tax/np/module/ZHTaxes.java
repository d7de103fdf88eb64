package com.beltavia.tax.calc.tax.np.module;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.tax.AbstractSteuerKalkulator;
import com.beltavia.tax.calc.tools.NPSteuerrechner;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import com.beltavia.tax.components.interfaces.Zivilstand;
import com.beltavia.tax.components.parameters.DateParameter;
import com.beltavia.tax.components.parameters.NumberParameter;
import com.beltavia.tax.components.parameters.ZivilstandParameter;

import java.util.Calendar;
import java.util.Locale;

/**
 * Canton ZH calculator; chooses between the family and basic tariff for income or capital.
 */
public class ZHTaxes extends AbstractSteuerKalkulator implements ITarifModul {

	/**
	 * Constructor
	 * @param taxDataProvider Provider for the tax data.
	 * @param locale Locale for error/warning messages.
	 */
	public ZHTaxes(ITaxDataProvider taxDataProvider, Locale locale){
		super(taxDataProvider, locale);
	}
	
	/**
	 * Get the rate ID to use (ZH implementation: family or basic tariff, for income or capital).
	 */
	@Override
	public Tarif getTarif(int taxYear, boolean isCapital, IParameters params, WarningsCollection warnings) {
		Tarif retval = null;

		// Determine the tax status.
		ZivilstandParameter zivilstand = params.get(Gp.Zivilstand, ZivilstandParameter.class);
		if (zivilstand == null) {
			// Civil status missing: warn and fall back to single.
			warnings.add(new MissingDataWarning(this.getClass().getName() + ".getTarif",
					"std.taxrates.missing.civil.status", getLocale()));

			zivilstand = new ZivilstandParameter(Zivilstand.ledig);
			params.add(zivilstand);
		}

		// Stays 0 if counting fails, so an error leads to the basic tariff unless the marriage
		// rules below apply.
		double anzahlKinder = 0;

		try {
			NumberParameter factorParam = params.get(Gp.KinderAbzugFaktorKantonalEingabe, NumberParameter.class);

			// If not given in the parameter set, count the given number of
			// children.
			if (factorParam == null) {
				// Reuse helper methods from another calculator.
				NPSteuerrechner calc = new NPSteuerrechner(getTaxDataProvider(), getLocale());
				anzahlKinder = calc.getAnzahlKinder(params, warnings);
			} else {
				anzahlKinder = (factorParam.getValue() == null) ? 0 : factorParam.getValue().doubleValue();
			}

		} catch (TaxCalculationException e) {
			warnings.add(new CalculationError(this.getClass().getName() + ".stateIncomeTax",
					"std.error.calculating.children.count", getLocale()));
		}

		// Any child, including a fractional factor above 0, selects the family tariff whatever the
		// civil status.
		boolean useFamilyTarif = (anzahlKinder > 0);

		if (!useFamilyTarif) {
			switch (zivilstand.getValue()) {
			case verheiratet:
			case eingetragene_Partnerschaft: {
				if (taxYear >= 2014) {
					// Family tariff for all married/registered
					// partnerships from 2014 on.
					useFamilyTarif = true;
				} else {
					// Before 2014 the family tariff applies only if the
					// marriage took place before the tax year.
					DateParameter marriageDate = params.get(Gp.ZivilstandAenderungsDatum,
							DateParameter.class);
					if ((marriageDate == null) || (marriageDate.getValue() == null)) {
						warnings.add(new MissingDataWarning(this.getClass().getName() + ".getTarif",
								"std.missing.marriage.date", getLocale()));

						// Fallback: Set the marriage date to the first day
						// of the last year.
						Calendar cal = Calendar.getInstance();
						// The fallback date lies in the year before the tax year, so it always
						// yields the family tariff below.
						cal.set(taxYear - 1, Calendar.JANUARY, 1);

						marriageDate = new DateParameter(Gp.ZivilstandAenderungsDatum, cal.getTime());
						params.add(marriageDate);
					}
					
					Calendar cal = Calendar.getInstance();
					cal.setTime(marriageDate.getValue());
					
					// Only the year is compared, so a marriage in the tax year itself keeps the
					// basic tariff before 2014.
					int marriageYear = cal.get(Calendar.YEAR);
					if (marriageYear < taxYear) {
						useFamilyTarif = true;
					}
				}
			
				break;
			}
			
			default: {
				break;
			}
			}
		}

		if (useFamilyTarif) {
			if (isCapital) {
				retval = Tarif.VermoegenFamilientarif;
			} else {
				retval = Tarif.EinkommenFamilientarif;
			}
		} else {
			if (isCapital) {
				retval = Tarif.VermoegenGrundtarif;
			} else {
				retval = Tarif.EinkommenGrundtarif;
			}
		}
		
		return retval;
	}
	
}
