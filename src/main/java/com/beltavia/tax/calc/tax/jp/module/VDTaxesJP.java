/*
 * Caps the combined state and commune tax of module VD at fixed shares of taxable profit and
 * capital. When the recomputed taxes exceed a cap, a negative correction entry for the excess is
 * added.
 */
package com.beltavia.tax.calc.tax.jp.module;

import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.tax.jp.AbstractJPSteuerKalkulator;
import com.beltavia.tax.calc.tools.JPSteuerrechner;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.tools.Round;

import java.util.Locale;

public class VDTaxesJP extends AbstractJPSteuerKalkulator {

	/**
	 * Profit tax cap of 30% of taxable profit; for example, 100,000 gives a cap of 30,000.
	 */
	private static final double MAXGEWINNSTEUERSATZ = 0.3;

	/**
	 * Capital tax cap of 0.7% of taxable capital; for example, 1,000,000 gives a cap of 7,000.
	 */
	private static final double MAXKAPITALSTEUERSATZ = 0.007;

	public VDTaxesJP(ITaxDataProvider taxDataProvider, Locale locale) {
		super(taxDataProvider, locale);
	}

	public MethodResult<ISteuerKalkulation> belastungsObergrenze(MethodResult<ISteuerKalkulation> retval, IParameters params) {
		JPSteuerrechner rechner = new JPSteuerrechner(getTaxDataProvider(), getLocale());
		try {
			// The calculator writes its warnings into retval's own warning list.
			double staatsGewinnSteuerBetrag = rechner.gewinnsteuerStaat(params, retval.getWarnings());
			double gemeindeGewinnSteuerBetrag = rechner.gewinnsteuerGemeinde(params, retval.getWarnings());
			double staatsKapitalSteuerBetrag = rechner.kapitalsteuerStaat(params, retval.getWarnings());
			double gemeindeKapitalSteuerBetrag = rechner.kapitalsteuerGemeinde(params, retval.getWarnings());

			double steuerbarenReingewinn = getSteuerbarerReingewinnStaat(retval, params);
			double steuerbaresEigenKapital = getSteuerbaresEigenkapital(retval, params);
			// Math.max keeps each cap at 0 for a negative base, so any positive tax is then
			// removed in full.
			double maxGewinnSteuer = Math.max(Round.round05(steuerbarenReingewinn * MAXGEWINNSTEUERSATZ), 0.0);
			double maxKapitalSteuer = Math.max(Round.round05(steuerbaresEigenKapital * MAXKAPITALSTEUERSATZ), 0.0);

			// For example, a state tax of 20,000 plus a commune tax of 15,000 against a cap of
			// 30,000 gives a correction entry of -5,000.
			double reduction = (staatsGewinnSteuerBetrag + gemeindeGewinnSteuerBetrag - maxGewinnSteuer);
			if (reduction > 0.0) {
				getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.GewinnsteuerAbzug, -reduction, 1.0, -reduction));
			}
			reduction = (staatsKapitalSteuerBetrag + gemeindeKapitalSteuerBetrag - maxKapitalSteuer);
			if (reduction > 0.0) {
				getResult(retval).addTeil(new SteuerKalkulationTeil(Cpid.KapitalsteuerErleichterung, -reduction, 1.0, -reduction));
			}
		} catch (Exception e) {
			// Any failure is reported as a missing-data warning; a correction added before the
			// failure stays in the result.
			addError(retval, new MissingDataWarning(getClass().getName() + ".belastungsObergrenze", "err.calc.obergrenze", getLocale(), e.getMessage()));
		}
		return retval;
	}
}
