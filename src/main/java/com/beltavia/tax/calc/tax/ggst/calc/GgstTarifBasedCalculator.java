/*
 * Computes real-estate gain tax from a combined tariff, fetched through getTarif in each step, by
 * overriding steps of the inherited calculation that share instance fields such as the taxable
 * gain, the rate-determining gain, the holding period and the per-level tax amounts. grundSteuer
 * first adjusts the gain by holding-period reductions or surcharges when the tariff asks for it,
 * then takes a rate either from a holding-period tariff or from the base tariff. In simple-tax
 * mode that base amount is scaled by separately obtained cantonal, municipal and church rates;
 * otherwise it is rounded and reported as one part. steuerErmaessigung and steuerZuschlag read the
 * amounts those steps store, so they need them set first. Every step appends its parts to the
 * result held in retval.
 */
package com.beltavia.tax.calc.tax.ggst.calc;

import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.resources.WrongDataWarning;
import com.beltavia.tax.calc.tax.ggst.tarif.IBesitzdauerTarif;
import com.beltavia.tax.calc.tax.ggst.tarif.IGgstCombinedTarif;
import com.beltavia.tax.calc.tax.jp.CHGemeindeSteuerJP;
import com.beltavia.tax.calc.tax.jp.CHKirchensteuerJP;
import com.beltavia.tax.calc.tax.np.CHGemeindeSteuer;
import com.beltavia.tax.calc.tax.np.CHKirchensteuer;
import com.beltavia.tax.calc.tax.np.CHStaatssteuer;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulation;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.SteuerbasisNatur;
import com.beltavia.tax.components.interfaces.WarningsCollection;

import java.util.Locale;

/**
 * Berechnet die Steuer mit den in einer Tarifliste enthaltenen Informationen.
 */
public class GgstTarifBasedCalculator extends AbstractGgstCalculator {

	/**
	 * Konstruktor.
	 * 
	 * @param taxDataProvider
	 *            - ein ITaxDataProvider Objekt welches zur Berechnung des
	 *            Gemeindesteuerfusses, sowie des kantonalen Steuerfusses
	 *            genutzt wird.
	 * @param locale
	 *            - die Locale für Meldungen
	 */
	public GgstTarifBasedCalculator(final ITaxDataProvider taxDataProvider,
			final Locale locale) {
		// Later the state, municipal and church calculators are built per call from
		// getTaxDataProvider and getLocale.
		super(taxDataProvider, locale);
	}

	//
	// prüfung ob dere Betrag des Steuerbaren gewinns die Freibeträge nicht übersteigt.
	//
	@Override
	protected boolean isBetragSteuerfrei(final IParameters params,
			final MethodResult<ISteuerKalkulation> retval) throws Exception {
		// Each override in this class fetches the tariff from params itself; no tariff reference
		// is kept on the instance.
		final IGgstCombinedTarif tarif = getTarif(params);
		this.m_steuerfreiBetrag = tarif.getSteuerfreiBetrag();

		// Strictly less than, so a gain equal to the free amount is taxed. Example: free amount
		// 5000 and gain 4999 add a part with rate 0 and amount 0 and return true; gain 5000
		// returns false.
		if (this.m_steuerbarerGewinn < this.m_steuerfreiBetrag) {
			getResult(retval).addTeil(
					new SteuerKalkulationTeil(Cpid.GrundstueckGewinnsteuer,
							this.m_steuerbarerGewinn, 0.0, 0.0));
			return true;
		}

		return false;
	}

	//
	// Tarif spezifisches Runden des steuerbaren Gewinns.
	//
	@Override
	protected double getSteuerbarerGrundstueckGewinn(
			final IParameters params,
			final MethodResult<ISteuerKalkulation> retval)
			throws Exception {
		final IGgstCombinedTarif tarif = getTarif(params);
		// The superclass value goes through the tariff's rounding before any rate is applied, so
		// the taxable gain depends on the tariff.
		return tarif.roundSteuerbarerBetrag(super
				.getSteuerbarerGrundstueckGewinn(params, retval));
	}

	//
	// Tarif spezifisches Runden des steuerbaren Gewinns  'zur Satzbestimmung'.
	//
	@Override
	protected double getSatzbestimmenderGrundstueckGewinn(
			final IParameters params,
			final MethodResult<ISteuerKalkulation> retval)
			throws Exception {
		final IGgstCombinedTarif tarif = getTarif(params);
		// The rate-determining gain gets the same tariff rounding, and the base-tariff lookup in
		// grundSteuer and einfacheSteuer uses this rounded value.
		return tarif.roundSteuerbarerBetrag(super
				.getSatzbestimmenderGrundstueckGewinn(params, retval));
	}

	//
	// Berechnung der Grundsteuer.
	//
	@Override
	protected boolean grundSteuer(final IParameters params,
			final MethodResult<ISteuerKalkulation> retval) throws Exception {
		final IGgstCombinedTarif tarif = getTarif(params);

		//
		// Abzug der Gewinn Ermässigung vom steuerbaren Betrag.
		//
		if (tarif.isErmaessigungAppliedToGewinn()) {
			// The reduction runs before the surcharge, so the surcharge is computed on the reduced
			// gain. Example: gain 100000 with reduction rate 0.2 becomes 80000; a surcharge rate
			// 0.1 then adds 8000, giving 88000 before roundGewinnBetrag.
			if (!gewinnErmaessigung(params, retval)) {
				return false;
			}
		}

		//
		// Zuschlag auf steuerbarem Betrag.
		//
		if (tarif.isZuschlagAppliedToGewinn()) {
			if (!gewinnZuschlag(params, retval)) {
				return false;
			}
		}	
		
		// Holding-period base rates are looked up with UNDER, as surcharges are; the base tariff
		// is instead keyed by the rate-determining gain, which the adjustments above may already
		// have changed.
		if (tarif.isBesitzdauerGrundTarif()) {
			this.m_grundSteuerSatz = tarif.getBesitzdauerGrungTarif().getSatz(this.m_besitzdauer, IBesitzdauerTarif.PeriodCompare.UNDER);
		} else {
			this.m_grundSteuerSatz = tarif.getGrundTarif().getSatz(this.m_satzbestimmenderGewinn);
		}

		//
		// Kalulation der Steuer abhängig davon ob für Staatssteuer, Gemeindesteuer und Kirchensteuer eigene Steuersätze verwendet werden.
		//
		if (tarif.isEinfacheSteuerGrundTarif()) {

			// Here neither rate nor product is rounded and no part of its own is added; the amount
			// is only the base for the state, municipal and church taxes, each of which rounds its
			// own result. Example: gain 50000 at rate 0.08 gives 4000.
			this.m_grundSteuerBetrag = this.m_steuerbarerGewinn
					* this.m_grundSteuerSatz;

			//
			// Berechnen der Staatssteuer
			//
			if (!staatSteuer(params, retval)) {
				// A false from any of the three sub-tax steps stops the remaining ones; all three
				// use the same m_grundSteuerBetrag as base.
				return false;
			}

			//
			// Berechnen der Gemeindesteuer
			//
			if (!gemeindeSteuer(params, retval)) {
				return false;
			}

			//
			// Berechnen der Kirchensteuer
			//
			if (!kircheSteuer(params, retval)) {
				return false;
			}
		} else {
			// Outside simple-tax mode the rate is rounded first, the amount is computed from the
			// rounded rate and then rounded itself; a zero amount leaves no part in the result.
			this.m_grundSteuerSatz = roundSteuerSatz(this.m_grundSteuerSatz,
					params.getModule());
			this.m_grundSteuerBetrag = roundSteuerBetrag(
					this.m_steuerbarerGewinn * this.m_grundSteuerSatz,
					params.getModule());

			if (this.m_grundSteuerBetrag > 0.0) {
				getResult(retval).addTeil(
						new SteuerKalkulationTeil(
								Cpid.GrundstueckGewinnsteuer,
								this.m_steuerbarerGewinn,
								this.m_grundSteuerSatz, this.m_grundSteuerBetrag));
			}
		}
		// Returns the accumulated status of retval, which is shared, so an error set by an earlier
		// step also makes this false.
		return retval.isSucceeded();
	}

	/**
	 * Ermässigung auf dem Gewinn
	 */
	protected boolean gewinnErmaessigung(final IParameters params,
			final MethodResult<ISteuerKalkulation> retval) throws Exception {

		final IGgstCombinedTarif tarif = getTarif(params);
		
		
		//
		// nachschlagen des Ermässigungssatzes 
		//
		final IBesitzdauerTarif ermaessigungTarif = tarif.getErmaessigungTarif();
		// Without a reduction tariff the rate is 0, so the amount is 0 and neither gain changes.
		this.m_gewinnErmaessigungSatz = ermaessigungTarif == null ?
				0.0 : ermaessigungTarif.getSatz(this.m_besitzdauer, IBesitzdauerTarif.PeriodCompare.OVER);
		// The amount comes from the taxable gain only but is subtracted from both gains. Example:
		// taxable 80000, rate-determining 120000, rate 0.25 gives 20000, so the gains become 60000
		// and 100000 before rounding.
		this.m_gewinnErmaessigungBetrag = this.m_steuerbarerGewinn
				* this.m_gewinnErmaessigungSatz;
		
		//
		// subtrahieren der Ermässigung von steuerbaren Betrag (Grund- und Satzbetimmender Gewinn)
		//
		if (this.m_gewinnErmaessigungBetrag > 0.0) {
			this.m_steuerbarerGewinn = roundGewinnBetrag(
					this.m_steuerbarerGewinn - this.m_gewinnErmaessigungBetrag,
					params.getModule());
			this.m_satzbestimmenderGewinn = roundGewinnBetrag(
					this.m_satzbestimmenderGewinn - this.m_gewinnErmaessigungBetrag,
					params.getModule());
		}

		// Returns true in every case.
		return true;
	}

	/**
	 * Zuschlag auf dem Gewinn
	 */
	protected boolean gewinnZuschlag(final IParameters params,
			final MethodResult<ISteuerKalkulation> retval) throws Exception {

		final IGgstCombinedTarif tarif = getTarif(params);
		
		
		//
		// nachschlagen des Zuschlagsatzes
		//
		final IBesitzdauerTarif zuschlagTarif = tarif.getZuschlagTarif();
		// Surcharge rates use the UNDER comparison on the holding period; without a surcharge
		// tariff the rate is 0.
		this.m_gewinnZuschlagSatz = zuschlagTarif == null ? 0.0 : zuschlagTarif.getSatz(this.m_besitzdauer, IBesitzdauerTarif.PeriodCompare.UNDER);
		// As with the reduction, the amount comes from the taxable gain and is added to both
		// gains. Example: taxable 60000, rate-determining 100000, rate 0.1 gives 66000 and 106000.
		this.m_gewinnZuschlagBetrag = this.m_steuerbarerGewinn
				* this.m_gewinnZuschlagSatz;


		//
		// hinzugügen des Zuschlags zum taxabelen Gewinn
		//
		if (this.m_gewinnZuschlagBetrag > 0.0) {
			this.m_steuerbarerGewinn = roundGewinnBetrag(
					this.m_steuerbarerGewinn + this.m_gewinnZuschlagBetrag,
					params.getModule());
			this.m_satzbestimmenderGewinn = roundGewinnBetrag(
					this.m_satzbestimmenderGewinn + this.m_gewinnZuschlagBetrag,
					params.getModule());

		}

		// Returns true in every case.
		return true;
	}

	/**
	 * Ermässigung auf berechneter Steuer
	 */
	@Override
	protected boolean steuerErmaessigung(final IParameters params,
			final MethodResult<ISteuerKalkulation> retval) throws Exception {

		final IGgstCombinedTarif tarif = getTarif(params);
		
		//
		// check ob die Ermässigung vor der Berechnung der Steuer abgezogen wurde
		//
		if (tarif.isErmaessigungAppliedToGewinn()) return true;	
		
		//
		// Nachschlagen des Ermässigungssatzes
		//
		final IBesitzdauerTarif ermaessigungTarif = tarif.getErmaessigungTarif();
		// The early return above keeps a reduction already taken off the gain from being taken
		// again off the tax; the OVER lookup matches the one in gewinnErmaessigung.
		double ermaessigungSatz = ermaessigungTarif == null ? 0.0 : ermaessigungTarif.getSatz(this.m_besitzdauer, IBesitzdauerTarif.PeriodCompare.OVER);

		if (tarif.isEinfacheSteuerGrundTarif()) {
			
			// In simple-tax mode one rate is applied separately to the state, municipal and church
			// amounts stored by grundSteuer, each product rounded on its own.
			this.m_staatErmaessigungSatz = ermaessigungSatz;
			this.m_staatErmaessigungBetrag = roundSteuerBetrag(
					this.m_staatSteuerBetrag * this.m_staatErmaessigungSatz,
					params.getModule());

			if (this.m_staatErmaessigungBetrag > 0.0) {
				// The part keeps the tax as base and carries the reduction as a negative amount.
				// Example: state tax 5000 at rate 0.1 gives a part of -500.
				getResult(retval).addTeil(
						new SteuerKalkulationTeil(
								Cpid.GrundstueckGewinnsteuerStaatErmaessigung,
								this.m_staatSteuerBetrag,
								this.m_staatErmaessigungSatz,
								-1.0 * this.m_staatErmaessigungBetrag));
			}

			this.m_gemeindeErmaessigungSatz = ermaessigungSatz;
			this.m_gemeindeErmaessigungBetrag = roundSteuerBetrag(
					this.m_gemeindeSteuerBetrag
							* this.m_gemeindeErmaessigungSatz, params
							.getModule());

			if (this.m_gemeindeErmaessigungBetrag > 0.0) {
				getResult(retval).addTeil(
						new SteuerKalkulationTeil(
								Cpid.GrundstueckGewinnsteuerGemeindeErmaessigung,
								this.m_gemeindeSteuerBetrag,
								this.m_gemeindeErmaessigungSatz,
								-1.0 * this.m_gemeindeErmaessigungBetrag));
			}

			this.m_kircheErmaessigungSatz = ermaessigungSatz;
			this.m_kircheErmaessigungBetrag = roundSteuerBetrag(
					this.m_kircheSteuerBetrag
							* this.m_kircheErmaessigungSatz, params
							.getModule());

			if (this.m_kircheErmaessigungBetrag > 0.0) {
				getResult(retval).addTeil(
						new SteuerKalkulationTeil(
								Cpid.GrundstueckGewinnsteuerKircheErmaessigung,
								this.m_kircheSteuerBetrag,
								this.m_kircheErmaessigungSatz,
								-1.0 * this.m_kircheErmaessigungBetrag));
			}

		} else {

			// Outside simple-tax mode the reduction applies to the single rounded base tax from
			// grundSteuer.
			this.m_steuerErmaessigungSatz = ermaessigungSatz;
			this.m_steuerErmaessigungBetrag = roundSteuerBetrag(
					this.m_grundSteuerBetrag * this.m_steuerErmaessigungSatz,
					params.getModule());

			if (this.m_steuerErmaessigungBetrag > 0.0) {
				getResult(retval).addTeil(
						new SteuerKalkulationTeil(
								Cpid.GrundstueckGewinnsteuerErmaessigung,
								this.m_grundSteuerBetrag,
								this.m_steuerErmaessigungSatz,
								-1.0 * this.m_steuerErmaessigungBetrag));
			}
		}

		// Returns the accumulated status of retval, not just the outcome of this step.
		return retval.isSucceeded();
	}

	/**
	 * Zuschlag auf berechneter Steuer
	 */
	@Override
	protected boolean steuerZuschlag(final IParameters params,
			final MethodResult<ISteuerKalkulation> retval) throws Exception {

		final IGgstCombinedTarif tarif = getTarif(params);
		
		//
		// check ob der Zuschlag vor der Berechnung der Steuer auf dem Gewinn hinzugefügt wurde
		//
		if (tarif.isZuschlagAppliedToGewinn()) return true;

		//
		// nachschlagen des Zuschlagsatzes
		//
		
		final IBesitzdauerTarif zuschlagTarif = tarif.getZuschlagTarif();
		// Skipped above when the surcharge was already added to the gain, so it is never charged
		// twice; the lookup uses UNDER, as in gewinnSurcharge on the gain.
		double zuschlagSatz = zuschlagTarif == null ? 0.0 : zuschlagTarif.getSatz(this.m_besitzdauer, IBesitzdauerTarif.PeriodCompare.UNDER);

		if (tarif.isEinfacheSteuerGrundTarif()) {

			// Same three-level split as the reduction, but parts carry positive amounts. Example:
			// municipal tax 3000 at rate 0.05 gives a part of 150.
			this.m_staatZuschlagSatz = zuschlagSatz;
			this.m_staatZuschlagBetrag = roundSteuerBetrag(
					this.m_staatSteuerBetrag * this.m_staatZuschlagSatz,
					params.getModule());
			if (this.m_staatZuschlagBetrag > 0.0) {
				getResult(retval).addTeil(
						new SteuerKalkulationTeil(
								Cpid.GrundstueckGewinnsteuerStaatZuschlag,
								this.m_staatSteuerBetrag,
								this.m_staatZuschlagSatz,
								this.m_staatZuschlagBetrag));
			}

			this.m_gemeindeZuschlagSatz = zuschlagSatz;
			this.m_gemeindeZuschlagBetrag = roundSteuerBetrag(
					this.m_gemeindeSteuerBetrag
							* this.m_gemeindeZuschlagSatz, params.getModule());
			if (this.m_gemeindeZuschlagBetrag > 0.0) {
				getResult(retval).addTeil(
						new SteuerKalkulationTeil(
								Cpid.GrundstueckGewinnsteuerGemeindeZuschlag,
								this.m_gemeindeSteuerBetrag,
								this.m_gemeindeZuschlagSatz,
								this.m_gemeindeZuschlagBetrag));
			}

			this.m_kircheZuschlagSatz = zuschlagSatz;
			this.m_kircheZuschlagBetrag = roundSteuerBetrag(
					this.m_kircheSteuerBetrag
							* this.m_kircheZuschlagSatz, params.getModule());
			if (this.m_kircheZuschlagBetrag > 0.0) {
				getResult(retval).addTeil(
						new SteuerKalkulationTeil(
								Cpid.GrundstueckGewinnsteuerKircheZuschlag,
								this.m_kircheSteuerBetrag,
								this.m_kircheZuschlagSatz,
								this.m_kircheZuschlagBetrag));
			}

		} else {
			// Outside simple-tax mode the surcharge applies to the single rounded base tax from
			// grundSteuer.
			this.m_steuerZuschlagSatz = zuschlagSatz;
			this.m_steuerZuschlagBetrag = roundSteuerBetrag(
					this.m_grundSteuerBetrag * this.m_steuerZuschlagSatz,
					params.getModule());
			if (this.m_steuerZuschlagBetrag > 0.0) {
				getResult(retval).addTeil(
						new SteuerKalkulationTeil(
								Cpid.GrundstueckGewinnsteuerZuschlag,
								this.m_grundSteuerBetrag,
								this.m_steuerZuschlagSatz,
								this.m_steuerZuschlagBetrag));
			}

		}
		return retval.isSucceeded();
	}

	/**
	 * Berechnung der 'Einfachen Staatssteuer'
	 */
	@Override
	public boolean einfacheSteuer(final IParameters params,
			final MethodResult<ISteuerKalkulation> retval) throws Exception {
		
		final IGgstCombinedTarif tarif = getTarif(params);

		//
		// Abzug der Gewinn Ermässigung von steuerbarem Betrag.
		//
		if (tarif.isErmaessigungAppliedToGewinn()) {
			// Only the gain reduction is applied here; gewinnZuschlag is not called in this
			// method, so a surcharge flagged for the gain does not change this figure.
			if (!gewinnErmaessigung(params, retval)) {
				return false;
			}
		}


		//
		// Berechnung der einfachen Staatssteuer mit dem Grundtarif.
		//
		if (tarif.isEinfacheSteuerGrundTarif()) {
			
			// The base tariff keyed by the rate-determining gain is used even if the tariff is
			// holding-period based, and neither rate nor amount is rounded. Example: a rate of
			// 0.06 applied to taxable 100000 gives 6000.
			final double einfacheSteuerSatz = tarif.getGrundTarif().getSatz(this.m_satzbestimmenderGewinn);
			final double einfacheSteuerBetrag = this.m_steuerbarerGewinn * einfacheSteuerSatz;

			if (einfacheSteuerBetrag > 0.0) {
				getResult(retval).addTeil(
						new SteuerKalkulationTeil(Cpid.EinfacheStaatssteuer,
								this.m_steuerbarerGewinn, einfacheSteuerSatz,
								einfacheSteuerBetrag));
			}
		} else {
			// Outside simple-tax mode no simple state tax exists, so a missing-data warning with
			// key ggst.einfachte.steuer.not.supported is added and the status set to error.
			retval
					.addWarning(new MissingDataWarning(getClass().getName()
							+ ".einfacheSteuer",
							"ggst.einfachte.steuer.not.supported",
							getLocale(), params.getModule()));
			retval.setStatusError();
		}
		return retval.isSucceeded();
	}
	
	
	//
	// Methoden für die Berechnung der Staatssteuer-, Gemeindesteuer und Kirchensteuerbeträgen für Verwendung von eigenen Steuerfüssen
	//
	
	protected boolean staatSteuer(final IParameters params,
			final MethodResult<ISteuerKalkulation> retval) throws Exception {

		//
		// Berechnung mit standard Code.
		//

		final CHStaatssteuer calc = new CHStaatssteuer(getTaxDataProvider(),
				getLocale());
		// A fresh collection isolates the warnings of the cantonal rate lookup, so any warning
		// from it, not only an error, fails this step.
		final WarningsCollection warnings = new WarningsCollection();
		
		this.m_staatSteuerSatz = calc.getKantonalSteuerfuss(params, warnings);
		
		if (warnings.size() > 0) {
			// The whole collection goes into retval's warnings before the error status is set.
			retval.getWarnings().add(warnings);
			retval.setStatusError();
			return false;
		}

		// Example: base 4000 at cantonal rate 1.2 gives 4800, then rounded for the module.
		this.m_staatSteuerBetrag = roundSteuerBetrag(this.m_grundSteuerBetrag
				* this.m_staatSteuerSatz, params.getModule());
		if (this.m_staatSteuerBetrag > 0.0) {
			getResult(retval).addTeil(
					new SteuerKalkulationTeil(
							Cpid.GrundstueckGewinnsteuerStaat,
							this.m_grundSteuerBetrag, this.m_staatSteuerSatz,
							this.m_staatSteuerBetrag));
		}
		// Returns the overall status of retval, so earlier errors also make this false.
		return retval.isSucceeded();
	}

	protected boolean gemeindeSteuer(final IParameters params,
			final MethodResult<ISteuerKalkulation> retval) throws Exception {
		IMethodResult<IGemeindesteuerKalkulation> result;

		// The JP or NP calculator computes the municipal tax on m_grundSteuerBetrag treated as
		// simple tax; any other calculation type stops with a wrong-data warning naming that type.
		switch (this.m_berechnungsart) {
			case JP:
				CHGemeindeSteuerJP calcJP = new CHGemeindeSteuerJP(getTaxDataProvider(),
						getLocale());
				result = calcJP.gemeindesteuerForEinfachessteuer(params,
						this.m_grundSteuerBetrag);
				break;
			case NP:
				CHGemeindeSteuer calcNP = new CHGemeindeSteuer(getTaxDataProvider(),
						getLocale());
				result = calcNP.gemeindesteuerForEinfachessteuer(params,
						this.m_grundSteuerBetrag);
				break;
			default:
				retval.addWarning(new WrongDataWarning(getClass().getName()
						+ ".gemeindeSteuer",
						"ggst.unsupported.Berechnungsart", getLocale(),
						this.m_berechnungsart));
				retval.setStatusError();
				return false;
		}

		// Warnings of the sub-calculation are merged even when it succeeded, so its notices reach
		// the caller along with the amount.
		retval.getWarnings().add(result.getWarnings());
		if (!result.isSucceeded()) {
			retval.setStatusError();
			return false;
		}

		// The sub-calculation's total is rounded again with roundSteuerBetrag for this module.
		this.m_gemeindeSteuerBetrag = roundSteuerBetrag(result.getResult()
				.getTotalSteuerBetrag(), params.getModule());
		
		//
		// kopiere den Gemeindesteuerfuss in andere m_gemeindeSteuerSatz (wird später in ISteuerKalulation übergeben)
		//
		this.m_gemeindeSteuerSatz = copyGemeindesteuerFuss(result);

		// The reported rate is the sum from copyGemeindesteuerFuss, not derived from the amount; a
		// zero amount adds no part.
		if (this.m_gemeindeSteuerBetrag > 0.0) {
			getResult(retval).addTeil(
					new SteuerKalkulationTeil(
							Cpid.GrundstueckGewinnsteuerGemeinde,
							this.m_grundSteuerBetrag, this.m_gemeindeSteuerSatz,
							this.m_gemeindeSteuerBetrag));
		}

		// Returns true directly instead of the status of retval, unlike staatSteuer.
		return true;
	}

	/**
	 * Kopieren des Gemeindesteuerfusses.
	 */
	private double copyGemeindesteuerFuss(
			final IMethodResult<IGemeindesteuerKalkulation> result) {

		// Sums the rates of municipal income-tax and municipal profit-tax parts that produced a
		// positive amount; parts with zero amount are skipped. Example: parts with rate 1.15 and
		// amount 2000 and rate 0.1 and amount 0 give 1.15; with no matching part the result is
		// 0.0.
		double fuss = 0.0;

		for (IGemeindesteuerKalkulationTeil part : result.getResult()
				.getKalkulationsDetails()) {
			if (part.getSteuerBetrag() > 0.0) {
				if (part.getId().equals(Cpid.GemeindeEinkommenssteuer)
						|| part.getId()
								.equals(Cpid.GewinnsteuerGemeinde)) {
					fuss += part.getSatz();
				}
			}
		}
		return fuss;
	}

	protected boolean kircheSteuer(final IParameters params,
			final MethodResult<ISteuerKalkulation> retval) throws Exception {
		IMethodResult<IKirchensteuerKalkulation> result;

		// Same dispatch as gemeindeSteuer: JP and NP compute church tax on m_grundSteuerBetrag as
		// simple tax, any other type adds a wrong-data warning and fails.
		switch (this.m_berechnungsart) {
			case JP:
				CHKirchensteuerJP calcJP = new CHKirchensteuerJP(getTaxDataProvider(),
						getLocale());
				result = calcJP.kirchensteuerForEinfachesteuer(params,
						this.m_grundSteuerBetrag);
				break;
			case NP:
				CHKirchensteuer calcNP = new CHKirchensteuer(getTaxDataProvider(),
						getLocale());
				result = calcNP.kirchensteuerForEinfachesteuer(params,
						this.m_grundSteuerBetrag);
				break;
			default:
				retval
						.addWarning(new WrongDataWarning(getClass().getName()
								+ ".kircheSteuer",
								"ggst.unsupported.Berechnungsart", getLocale(),
								this.m_berechnungsart));
				retval.setStatusError();
				return false;
		}

		// Warnings are merged whether or not the church calculation succeeded.
		retval.getWarnings().add(result.getWarnings());
		if (!result.isSucceeded()) {
			retval.setStatusError();
			return false;
		}

		// The total is rounded again for this module; the rate reported with it comes from
		// copyKirchensteuerFuss.
		this.m_kircheSteuerBetrag = roundSteuerBetrag(result.getResult()
				.getTotalSteuerBetrag(), params.getModule());
		
		//
		// kopiere den Kirchensteuerfuss in andere m_kircheSteuerSatz (wird später in ISteuerKalulation übergeben)
		//
		this.m_kircheSteuerSatz = copyKirchensteuerFuss(result);
		
		if (this.m_kircheSteuerBetrag > 0.0) {
			getResult(retval).addTeil(
					new SteuerKalkulationTeil(
							Cpid.GrundstueckGewinnsteuerKirche,
							this.m_grundSteuerBetrag,
							this.m_kircheSteuerSatz, this.m_kircheSteuerBetrag));
		}

		// Returns true directly, like gemeindeSteuer.
		return true;
	}

	/**
	 * Kopieren des Kirchensteuerfusses.
	 */
	protected double copyKirchensteuerFuss(
			final IMethodResult<IKirchensteuerKalkulation> result) {

		// Only details filed under KirchensteuerGemeinde count, and among them only parts with a
		// positive amount and an income or gain basis. Example: one such part with rate 0.12 and
		// amount 480 gives 0.12; none gives 0.0.
		double fuss = 0.0;

		for (IKirchensteuerKalkulationTeil part : result.getResult()
				.getKalkulationDetails(Cpid.KirchensteuerGemeinde)) {
			if (part.getSteuerBetrag() > 0.0) {
				if (SteuerbasisNatur.Einkommen.equals(part.getBasisNatur()) || // nativ für NP
						SteuerbasisNatur.Gewinn.equals(part.getBasisNatur())) { // nativ für JP
					fuss += part.getSatz();
				}
			}
		}
		return fuss;
	}

}
