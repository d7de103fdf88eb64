package com.beltavia.tax.calc.tax.jp;

import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.Parameters;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.interfaces.BerechnungsModell;
import com.beltavia.tax.components.interfaces.GGp;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.ICleanable;
import com.beltavia.tax.components.interfaces.IJPGemeindeSplit;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import com.beltavia.tax.components.parameters.AmountGParameter;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BerechnungsModellParameter;
import com.beltavia.tax.components.tools.Round;

/**
 * Calculates reverse income for juristische personen
 * <p>
 * This class expects a valid and calculated parameters object and e.g. a
 * rueckStellung. This class manipulates the parameters to adopt the new tax
 * values in respect of the reversed income.
 * 
 */
public class JPReverseCalulation extends AbstractJPSteuerKalkulator {

	/**
	 * Konstruktor für this Class
	 * 
	 * @param taxDataProvider
	 */
	public JPReverseCalulation(ITaxDataProvider taxDataProvider) {
		super(taxDataProvider);
	}

	/**
	 * Returns a new Parameters filled through addAll. The argument itself is not modified here.
	 */
	public IParameters cloneParameters(IParameters params) {
		Parameters retval = new Parameters();
		retval.addAll(params);
		return retval;
	}

	/**
	 * Applies the algorithm for calculating the reverse steuersumme or rate.
	 * 
	 * This method only reduces the Reingewinn by the rueckStellung, not e.g.
	 * the Kapital.
	 * 
	 * @param params
	 *            the ready calcualted tax parameters (inputs)
	 * @param rueckStellung
	 *            the rueckStellung needed to be included in the fertiger
	 *            Auftrag
	 * @param totalSteuerbarerReingewinn
	 *            the total steuerbarer Reingewinn used to weight the Gemeinden
	 * @return the parameters with updated inputs
	 */
	public IParameters applyAlgorithmAndRueckstellung(IParameters params, double rueckStellung,
			double totalSteuerbarerReingewinn) {
		// clean up the calculated values from the params
		if (params instanceof ICleanable) {
			((ICleanable) params).resetCalculatedValues();
		}

		// Collects warnings and errors only within this method; the caller receives params alone.
		MethodResult<ISteuerKalkulation> tempResult = new MethodResult<ISteuerKalkulation>();
		tempResult.setResult(new SteuerKalkulation());

		// first add the berechnungsmodell vorsteuer into the params
		BerechnungsModellParameter berechnungsModellParam = new BerechnungsModellParameter(
				BerechnungsModell.Vorsteuer);
		// From here on, params carry BerechnungsModell.Vorsteuer, replacing any earlier model.
		params.add(berechnungsModellParam);

		// A missing parameter stops the Gemeinde loop, but the Bund and Staat adjustments below
		// still run.
		try {
			// calculate Faktoren
			IJPGemeindeSplit split = getGemeindeSplit(params);

			// Each Gemeinde takes a share of rueckStellung proportional to its steuerbarer
			// Reingewinn. For example, 50000 of a 200000 total with a rueckStellung of 20000 gives
			// a weight of 0.25 and a new value of 45000. A missing Gemeinde value defaults to 0.
			// Unlike the Bund and Staat values, these results are not clamped at 0.
			for (IJPGemeindeSplit.IJPTeil teil : split.getTeilen()) {
				// first read the steuerbarer Reingewinn of the Gemeinde
				AmountGParameter agp = getAmountParameter(teil, tempResult.getWarnings(),
						GGp.SteuerbarerReingewinnStaat, 0);
				double teilWeight = 0;
				// With a zero total the weight stays 0, so the Gemeinde value is only rounded.
				if (totalSteuerbarerReingewinn != 0.0) {
					// calculate the Faktor
					teilWeight = agp.getValue() / totalSteuerbarerReingewinn;
				}
				// adapt the values with the Faktor and round the result
				double newValue = Round.round01(agp.getValue() - rueckStellung * teilWeight);
				AmountGParameter agpn = new AmountGParameter(GGp.SteuerbarerReingewinnStaat, newValue);
				// add the calulated value into the parameters
				teil.p().add(agpn);
			}
		} catch (MissingDataException e) {
			addError(tempResult, new MissingDataWarning(this.getClass().getName() + ".applyAlgorithmAndRueckstellung",
					"std.parameter.missing", getLocale(), e.getParameter().toString()));
		}

		// The Bund value is reduced by the full rueckStellung, not a share, and is floored at 0.
		AmountParameter ap = getAmountParameter(params, tempResult.getWarnings(), Gp.SteuerbarerReingewinnBund,
				0);
		// ensure that the result would not be < 0
		double unreducedBund = ap.getValue().doubleValue();
		double newValue = Math.max(ap.getValue().doubleValue() - rueckStellung, 0);
		// overwrite the existing parameter
		ap = new AmountParameter(Gp.SteuerbarerReingewinnBund, newValue);
		params.add(ap);

		// ensure that the result would not be < 0
		ap = getAmountParameter(params, tempResult.getWarnings(), Gp.SatzbestimmenderReingewinnStaat,
				totalSteuerbarerReingewinn);
		// When missing, SatzbestimmenderReingewinnStaat defaults to totalSteuerbarerReingewinn
		// before the reduction.
		newValue = Math.max(ap.getValue().doubleValue() - rueckStellung, 0);
		// overwrite the existing parameter
		ap = new AmountParameter(Gp.SatzbestimmenderReingewinnStaat, newValue);
		params.add(ap);

		// ensure that the result would not be < 0
		ap = getAmountParameter(params, tempResult.getWarnings(), Gp.SatzbestimmenderReingewinnBund,
				unreducedBund);
		// The fallback is SteuerbarerReingewinnBund as read before the reduction above.
		newValue = Math.max(ap.getValue().doubleValue() - rueckStellung, 0);
		// overwrite the existing parameter
		ap = new AmountParameter(Gp.SatzbestimmenderReingewinnBund, newValue);
		params.add(ap);

		// Returns the same instance, changed in place.
		return params;
	}

	/**
	 * Any defaulted parameter is added to params, so later lookups find it; each default also
	 * records a std.param.defaulted warning.
	 */
	private AmountParameter getAmountParameter(IParameters params, WarningsCollection warnings, Gp gp, double defaultValue) {
		AmountParameter ap = params.get(gp, AmountParameter.class);
		if (ap == null) {
			ap = new AmountParameter(gp, defaultValue);
			params.add(ap);
			warnings.add(new MissingDataWarning(this.getClass().getName() + ".getAmountParameter",
					"std.param.defaulted", getLocale(), gp.name(), Double.valueOf(ap.getValue().doubleValue())));
		}
		return ap;
	}

	private AmountGParameter getAmountParameter(IJPGemeindeSplit.IJPTeil teil, WarningsCollection warnings, GGp gp,
			double defaultValue) {
		AmountGParameter ap = teil.p().get(gp, AmountGParameter.class);
		if (ap == null) {
			ap = new AmountGParameter(gp, defaultValue);
			teil.p().add(ap);
			warnings.add(new MissingDataWarning(this.getClass().getName() + ".getAmountParameter",
					"std.param.defaulted", getLocale(), gp.name(), Double.valueOf(ap.getValue().doubleValue())));
		}
		return ap;
	}

}
