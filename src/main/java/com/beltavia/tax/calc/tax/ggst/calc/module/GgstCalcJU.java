/*
 * Replaces the church tax step. Church tax is computed on the already computed
 * m_staatSteuerBetrag, delegated to a church tax calculator chosen by m_berechnungsart. Warnings
 * from the delegate are merged into retval. A delegate failure or an unsupported calculation kind
 * sets the error status and returns false. A positive rounded amount is recorded as a part whose
 * base is the state tax amount.
 */
package com.beltavia.tax.calc.tax.ggst.calc.module;

import com.beltavia.tax.calc.resources.WrongDataWarning;
import com.beltavia.tax.calc.tax.ggst.calc.GgstTarifBasedCalculator;
import com.beltavia.tax.calc.tax.jp.CHKirchensteuerJP;
import com.beltavia.tax.calc.tax.np.CHKirchensteuer;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulation;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;

import java.util.Locale;

public class GgstCalcJU extends GgstTarifBasedCalculator {
	
	public GgstCalcJU(ITaxDataProvider taxDataProvider, Locale locale) {
		super(taxDataProvider, locale);
	}	
	
	@Override
	protected boolean kircheSteuer(IParameters params, MethodResult<ISteuerKalkulation> retval) throws Exception {
		IMethodResult<IKirchensteuerKalkulation> result;

		// Berechne Kirchensteuer auf einfache Steuer
		switch (m_berechnungsart) {
		case JP:
			CHKirchensteuerJP calcJP = new CHKirchensteuerJP(getTaxDataProvider(), getLocale());
			result = calcJP.kirchensteuerForEinfachesteuer(params, m_staatSteuerBetrag);
			break;
		case NP:
			CHKirchensteuer calcNP = new CHKirchensteuer(getTaxDataProvider(), getLocale());
			result = calcNP.kirchensteuerForEinfachesteuer(params, m_staatSteuerBetrag);
			break;

		// Any kind other than JP or NP cannot be handled, so the step fails with a warning.
		default:
			retval.addWarning(new WrongDataWarning(getClass().getName() + ".kircheSteuer", "ggst.unsupported.Berechnungsart",
					getLocale(), m_berechnungsart));
			retval.setStatusError();
			return false;
		}

		// Warnings are merged before the success check, so the delegate's messages still reach the
		// caller when it fails.
		retval.getWarnings().add(result.getWarnings());
		if (!result.isSucceeded()) {
			retval.setStatusError();
			return false;
		}

		// The delegate's total is rounded by the module's rule before it is stored.
		m_kircheSteuerBetrag = roundSteuerBetrag(result.getResult().getTotalSteuerBetrag(), params.getModule());
		m_kircheSteuerSatz = copyKirchensteuerFuss(result);

		// Speichere Kirchensteuer Teil
		if (m_kircheSteuerBetrag > 0) {
			getResult(retval).addTeil(
					new SteuerKalkulationTeil(Cpid.GrundstueckGewinnsteuerKirche, m_staatSteuerBetrag, m_kircheSteuerSatz,
							m_kircheSteuerBetrag));
		} 
		// Reports success directly, without reading retval's status.
		return true;

	}
}
