package com.beltavia.tax.calc.tools;

import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.resources.ResourceMap;
import com.beltavia.tax.calc.resources.WrongDataWarning;
import com.beltavia.tax.calc.tax.np.CHDirekteBundessteuer;
import com.beltavia.tax.calc.tax.np.CHFeuerwehrsteuer;
import com.beltavia.tax.calc.tax.np.CHGemeindeSteuer;
import com.beltavia.tax.calc.tax.np.CHKirchensteuer;
import com.beltavia.tax.calc.tax.np.CHLiegenschaftssteuer;
import com.beltavia.tax.calc.tax.np.CHPersoenlichesteuer;
import com.beltavia.tax.calc.tax.np.CHSozialabzuege;
import com.beltavia.tax.calc.tax.np.CHSpeilgewinnsteuer;
import com.beltavia.tax.calc.tax.np.CHStaatssteuer;
import com.beltavia.tax.calc.tax.np.CHSteuerTotal;
import com.beltavia.tax.calc.tax.np.CHVermoegenssteuerErleichterung;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.exceptions.TaxCalculationException;
import com.beltavia.tax.components.impl.GemeindeSteuerKalkulation;
import com.beltavia.tax.components.impl.GemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.impl.KirchensteuerKalkulation;
import com.beltavia.tax.components.impl.KirchensteuerKalkulationTeil;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.IGenericSteuerKalkulation;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulation;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.interfaces.WarningsCollection;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.NumberParameter;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.TarifSplittingType;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Gives access to each tax figure of a natural-person calculation. Every getter first returns the
 * value already present in the parameters. Only when it is absent does the getter run the matching
 * calculator, merge that calculator's warnings and read the stored value back. A failed
 * calculation becomes a TaxCalculationException with a localized message. A null warnings
 * collection is accepted everywhere and simply drops the warnings.
 */
public class NPSteuerrechner
{
  private static final Logger LOGGER = Logger.getLogger(NPSteuerrechner.class.getName());

  private final ITaxDataProvider m_taxDataProvider;
  private final Locale m_locale;
  private final ResourceMap m_resources;

  /**
   * The data provider and locale are handed to every calculator this class creates.
   */
  public NPSteuerrechner(ITaxDataProvider p_taxDataProvider, Locale p_locale)
  {
    m_taxDataProvider = p_taxDataProvider;
    m_locale = p_locale;
    // The cast picks the ResourceMap constructor taking an Object. The "warnings" bundle in this
    // locale supplies the texts of all exception messages thrown here.
    m_resources = new ResourceMap(null, "warnings", m_locale);
  }

  public ITaxDataProvider getTaxDataProvider()
  {
    return m_taxDataProvider;
  }

  private Locale getLocale()
  {
    return m_locale;
  }

  private String getString(String p_key, Object... p_arguments)
  {
    return m_resources.getString(p_key, p_arguments);
  }

  /**
   * Returns Tarif of Einkommenssteuer from parameters or calculates if missing parameter
   */
  public Tarif getEinkommenssteuerTarif(IParameters p_parameters, WarningsCollection p_warnings) throws TaxCalculationException
  {
    IntegerParameter tarifId = p_parameters.get(Gp.TarifEinkommen, IntegerParameter.class);
    if (tarifId == null)
    {
      // Calculate Tarif id
      CHStaatssteuer calc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
      // The false flag asks for the income tariff; the wealth tariff getter passes true.
      IMethodResult<Tarif> tarifResult = calc.getTarif(p_parameters, false);
      if (p_warnings != null)
        p_warnings.add(tarifResult.getWarnings());
      if (!tarifResult.isSucceeded())
        throw new TaxCalculationException(getString("error.calculating.income.tax.tariff"));
      // The computed id is wrapped only in a local parameter and is not put into p_parameters.
      // Every call made without Gp.TarifEinkommen therefore runs the tariff calculation again.
      tarifId = new IntegerParameter(Gp.TarifEinkommen, tarifResult.getResult().getId());
    }
    LOGGER.finer("EinkommenssteuerTarif: " + Tarif.fromId(tarifId.getValue()));
    return Tarif.fromId(tarifId.getValue());
  }

  /**
   * Returns Tarif of Vermoegenssteuer from parameters or calculates if missing parameter
   * 
   * @param p_parameters
   * @param p_warnings
   * @return
   * @throws TaxCalculationException
   */
  public Tarif getVermoegenssteuerTarif(IParameters p_parameters, WarningsCollection p_warnings) throws TaxCalculationException
  {
    IntegerParameter tarifId = p_parameters.get(Gp.TarifVermoegen, IntegerParameter.class);
    if (tarifId == null)
    {
      // Calculate Tarif id
      CHStaatssteuer calc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
      IMethodResult<Tarif> tarifResult = calc.getTarif(p_parameters, true);
      if (p_warnings != null)
        p_warnings.add(tarifResult.getWarnings());
      if (!tarifResult.isSucceeded())
        throw new TaxCalculationException(getString("error.calculating.wealth.tax.tariff"));
      // As with the income tariff, the computed id is not stored, so the calculation repeats on
      // each call without Gp.TarifVermoegen.
      tarifId = new IntegerParameter(Gp.TarifVermoegen, tarifResult.getResult().getId());
    }
    LOGGER.finer("VermoegenssteuerTarif: " + Tarif.fromId(tarifId.getValue()));
    return Tarif.fromId(tarifId.getValue());
  }


  /**
   * Returns the simple income tax amount for canton from parameters or calculates if missing parameter
   * 
   * @param p_parameters
   * @param p_warnings
   * @return
   * @throws TaxCalculationException
   */
  public double getEinfacheEinkommenssteuerStaat(IParameters p_parameters, WarningsCollection p_warnings) throws TaxCalculationException
  {
    AmountParameter ssitp = p_parameters.get(Gp.EinfacheEinkommenssteuerStaat, AmountParameter.class);
    if (ssitp == null)
    {
      // Caluclate Einfache Einkommenssteuer Staat
      CHStaatssteuer calc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
      IMethodResult<ISteuerKalkulation> res = calc.einfacheEinkommenssteuerStaat(p_parameters);
      if (p_warnings != null)
        p_warnings.add(res.getWarnings());
      if (!res.isSucceeded())
        throw new TaxCalculationException(getString("error.calculating.simple.state.income.tax"));
      // The value is read back from p_parameters, so the calculation must have stored it under
      // this key. Otherwise ssitp stays null and getValue throws a NullPointerException. The other
      // getters that read back their value follow the same rule.
      ssitp = p_parameters.get(Gp.EinfacheEinkommenssteuerStaat, AmountParameter.class);
    }
    LOGGER.finer("EinfacheEinkommenssteuerStaat: " + ssitp.getValue());
    return ssitp.getValue();
  }

  /**
   * Returns the simple income tax amount for municipality from parameters or calculates if missing parameter
   * 
   * @param p_parameters
   * @param p_warnings
   * @return
   * @throws TaxCalculationException
   */
  public double getEinfacheEinkommenssteuerGemeindeSZ(IParameters p_parameters, WarningsCollection p_warnings) throws TaxCalculationException
  {
    AmountParameter ssitp = p_parameters.get(Gp.EinfacheEinkommenssteuerGemeindeSZ, AmountParameter.class);
    if (ssitp == null)
    {
      // Caluclate Einfache Einkommenssteuer Staat
      CHStaatssteuer calc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
      IMethodResult<ISteuerKalkulation> res = calc.einfacheEinkommenssteuerStaat(p_parameters);
      if (p_warnings != null)
        p_warnings.add(res.getWarnings());
      if (!res.isSucceeded())
        throw new TaxCalculationException(getString("error.calculating.simple.state.income.tax"));
      // Reads the municipal key after the state calculation has run, so that calculation must also
      // have stored Gp.EinfacheEinkommenssteuerGemeindeSZ.
      ssitp = p_parameters.get(Gp.EinfacheEinkommenssteuerGemeindeSZ, AmountParameter.class);
    }
    LOGGER.finer("EinfacheEinkommenssteuerGemeindeSZ: " + ssitp.getValue());
    return ssitp.getValue();
  }

  /**
   * Returns the ireducable income tax amount for canton from parameters or calculates if missing parameter
   * 
   * @param p_parameters
   * @param p_warnings
   * @return
   * @throws TaxCalculationException
   */
  public double getEinkommenssteuerStaat(IParameters p_parameters, WarningsCollection p_warnings) throws TaxCalculationException
  {
    AmountParameter sitp = p_parameters.get(Gp.EinkommenssteuerStaat, AmountParameter.class);
    if (sitp == null)
    {
      // Caluclate Einkommenssteuer Staat
      CHStaatssteuer calc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
      IMethodResult<ISteuerKalkulation> res = calc.einfacheEinkommenssteuerStaat(p_parameters);
      if (p_warnings != null)
        p_warnings.add(res.getWarnings());
      if (!res.isSucceeded())
        throw new TaxCalculationException(getString("error.calculating.state.income.tax"));
      sitp = p_parameters.get(Gp.EinkommenssteuerStaat, AmountParameter.class);
    }
    LOGGER.finer("EinkommenssteuerStaat: " + sitp.getValue());
    return sitp.getValue();
  }


  /**
   * Returns the simple wealth tax amount for canton from parameters or calculates if missing parameter
   * 
   * @param p_parameters
   * @param p_warnings
   * @return
   * @throws TaxCalculationException
   */
  public double getEinfacheVermoegenssteuerStaat(IParameters p_parameters, WarningsCollection p_warnings) throws TaxCalculationException
  {
    AmountParameter sswtp = p_parameters.get(Gp.EinfacheVermoegenssteuerStaat, AmountParameter.class);
    if (sswtp == null)
    {
      // Caluclate Einfache Vermoegenssteuer Staat
      CHStaatssteuer calc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
      IMethodResult<ISteuerKalkulation> res = calc.einfacheVermoegenssteuerStaat(p_parameters);
      if (p_warnings != null)
        p_warnings.add(res.getWarnings());
      if (!res.isSucceeded())
        throw new TaxCalculationException(getString("error.calculating.simple.state.wealth.tax"));
      sswtp = p_parameters.get(Gp.EinfacheVermoegenssteuerStaat, AmountParameter.class);
    }
    LOGGER.finer("EinfacheVermoegenssteuerStaat: " + sswtp.getValue());
    return sswtp.getValue();
  }

  /**
   * Returns the ireducable wealth tax amount for canton from parameters or calculates if missing parameter
   * 
   * @param p_parameters
   * @param p_warnings
   * @return
   * @throws TaxCalculationException
   */
  public double getVermoegenssteuerStaat(IParameters p_parameters, WarningsCollection p_warnings) throws TaxCalculationException
  {
    AmountParameter swtp = p_parameters.get(Gp.VermoegenssteuerStaat, AmountParameter.class);
    if (swtp == null)
    {
      // Caluclate Vermoegenssteuer Staat
      CHStaatssteuer calc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
      IMethodResult<ISteuerKalkulation> res = calc.vermoegenssteuerStaat(p_parameters);
      if (p_warnings != null)
        p_warnings.add(res.getWarnings());
      if (!res.isSucceeded())
        throw new TaxCalculationException(getString("error.calculating.state.wealth.tax"));
      swtp = p_parameters.get(Gp.VermoegenssteuerStaat, AmountParameter.class);
    }
    LOGGER.finer("VermoegenssteuerStaat: " + swtp.getValue());
    return swtp.getValue();
  }

  /**
   * Returns the ireducable wealth tax amount for municipality from parameters or calculates if missing parameter
   * 
   * @param p_parameters
   * @param p_warnings
   * @return
   * @throws TaxCalculationException
   */
  public double getVermoegenssteuerGemeinde(IParameters p_parameters, WarningsCollection p_warnings) throws TaxCalculationException
  {
    AmountParameter swtp = p_parameters.get(Gp.VermoegenssteuerGemeinde, AmountParameter.class);
    if (swtp == null)
    {
      // Caluclate Vermoegenssteuer Gemeinde
      CHGemeindeSteuer calc = new CHGemeindeSteuer(getTaxDataProvider(), getLocale());
      IMethodResult<IGemeindesteuerKalkulation> res = calc.vermoegenssteuerGemeinde(p_parameters);
      if (p_warnings != null)
        p_warnings.add(res.getWarnings());
      if (!res.isSucceeded())
        throw new TaxCalculationException(getString("error.calculating.local.wealth.tax"));
      swtp = p_parameters.get(Gp.VermoegenssteuerGemeinde, AmountParameter.class);
    }
    LOGGER.finer("VermoegenssteuerGemeinde: " + swtp.getValue());
    return swtp.getValue();
  }

  /**
   * Returns the simple state/canton tax amount from parameters or calculates if missing parameter
   * 
   * @param p_parameters
   * @param p_warnings
   * @return
   * @throws TaxCalculationException
   */
  public double getEinfacheStaatssteuer(IParameters p_parameters, WarningsCollection p_warnings) throws TaxCalculationException
  {
    AmountParameter sstp = p_parameters.get(Gp.EinfacheStaatssteuer, AmountParameter.class);
    if (sstp == null)
    {
      // Caluclate Einfache Statssteuer
      CHStaatssteuer calc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
      IMethodResult<ISteuerKalkulation> res = calc.einfacheStaatssteuer(p_parameters);
      if (p_warnings != null)
        p_warnings.add(res.getWarnings());
      if (!res.isSucceeded())
        throw new TaxCalculationException(getString("error.calculating.simple.state.tax"));
      sstp = p_parameters.get(Gp.EinfacheStaatssteuer, AmountParameter.class);
    }
    LOGGER.finer("EinfacheStaatssteuer: " + sstp.getValue());
    return sstp.getValue();
  }

  /**
   * Returns the ireducable state/canton tax amount (kantonSteuern) from parameters or calculates if missing parameter
   * 
   * @param p_parameters
   * @param p_warnings
   * @return
   * @throws TaxCalculationException
   */
  public double getStaatssteuer(IParameters p_parameters, WarningsCollection p_warnings) throws TaxCalculationException
  {
    AmountParameter stp = p_parameters.get(Gp.Staatssteuer, AmountParameter.class);
    if (stp == null)
    {
      // Caluclate Statssteuer
      CHStaatssteuer calc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
      IMethodResult<ISteuerKalkulation> res = calc.staatssteuer(p_parameters);
      if (p_warnings != null)
        p_warnings.add(res.getWarnings());
      if (!res.isSucceeded())
        throw new TaxCalculationException(getString("error.calculating.state.tax"));
      stp = p_parameters.get(Gp.Staatssteuer, AmountParameter.class);
    }
    LOGGER.finer("Staatssteuer: " + stp.getValue());
    return stp.getValue();
  }

  /**
   * Returns the ireducable income tax amount for municipality from parameters or calculates if missing parameter
   * 
   * @param p_parameters
   * @param p_warnings
   * @return
   * @throws TaxCalculationException
   */
  public double getGemeindeEinkommenssteuer(IParameters p_parameters, WarningsCollection p_warnings) throws TaxCalculationException
  {
    AmountParameter litp = p_parameters.get(Gp.EinkommenssteuerGemeinde, AmountParameter.class);
    if (litp == null)
    {
      // Calculate Einkommenssteuer Gemeinde
      CHGemeindeSteuer calc = new CHGemeindeSteuer(getTaxDataProvider(), getLocale());
      IMethodResult<IGemeindesteuerKalkulation> res = calc.einkommenssteuerGemeinde(p_parameters);
      if (p_warnings != null)
        p_warnings.add(res.getWarnings());
      if (!res.isSucceeded())
        throw new TaxCalculationException(getString("error.calculating.local.income.tax"));
      litp = p_parameters.get(Gp.EinkommenssteuerGemeinde, AmountParameter.class);
    }
    LOGGER.finer("GemeindeEinkommenssteuer: " + litp.getValue());
    return litp.getValue();
  }

  /**
   * Returns the ireducable wealth tax amount for municipality from parameters or calculates if missing parameter
   * 
   * @param p_parameters
   * @param p_warnings
   * @return
   * @throws TaxCalculationException
   */
  public double getGemeindeVermoegenssteuer(IParameters p_parameters, WarningsCollection p_warnings) throws TaxCalculationException
  {
    AmountParameter lwtp = p_parameters.get(Gp.VermoegenssteuerGemeinde, AmountParameter.class);
    if (lwtp == null)
    {
      // Calculate Vermoegenssteuer Gemeinde
      CHGemeindeSteuer calc = new CHGemeindeSteuer(getTaxDataProvider(), getLocale());
      IMethodResult<IGemeindesteuerKalkulation> res = calc.vermoegenssteuerGemeinde(p_parameters);
      if (p_warnings != null)
        p_warnings.add(res.getWarnings());
      if (!res.isSucceeded())
        throw new TaxCalculationException(getString("error.calculating.local.wealth.tax"));
      lwtp = p_parameters.get(Gp.VermoegenssteuerGemeinde, AmountParameter.class);
    }
    LOGGER.finer("GemeindeVermoegenssteuer: " + lwtp.getValue());
    return lwtp.getValue();
  }

  /**
   * Returns the ireducable local tax amount (gemeindeSteuern) from parameters or calculates if missing parameter
   * 
   * @param p_parameters
   * @param p_warnings
   * @return
   * @throws TaxCalculationException
   */
  public double getGemeindesteuer(IParameters p_parameters, WarningsCollection p_warnings) throws TaxCalculationException
  {
    AmountParameter ltp = p_parameters.get(Gp.Gemeindesteuer, AmountParameter.class);
    if (ltp == null)
    {
      // Calculate Gemeindesteuer
      CHGemeindeSteuer calc = new CHGemeindeSteuer(getTaxDataProvider(), getLocale());
      IMethodResult<IGemeindesteuerKalkulation> res = calc.gemeindesteuer(p_parameters);
      if (p_warnings != null)
        p_warnings.add(res.getWarnings());
      if (!res.isSucceeded())
        throw new TaxCalculationException(getString("error.calculating.local.tax"));
      ltp = p_parameters.get(Gp.Gemeindesteuer, AmountParameter.class);
    }
    LOGGER.finer("Gemeindesteuer: " + ltp.getValue());
    return ltp.getValue();
  }

  /**
   * Returns the church tax amount from parameters or calculates if missing parameter
   * 
   * @param p_parameters
   * @param p_warnings
   * @return
   * @throws TaxCalculationException
   */
  public double getKirchensteuer(IParameters p_parameters, WarningsCollection p_warnings) throws TaxCalculationException
  {
    AmountParameter ctp = p_parameters.get(Gp.Kirchensteuer, AmountParameter.class);
    if (ctp == null)
    {
      // Calculate Kirchensteuer
      CHKirchensteuer calc = new CHKirchensteuer(getTaxDataProvider(), getLocale());
      IMethodResult<IKirchensteuerKalkulation> res = calc.kirchensteuer(p_parameters);
      if (p_warnings != null)
        p_warnings.add(res.getWarnings());
      if (!res.isSucceeded())
        throw new TaxCalculationException(getString("error.calculating.church.tax"));
      ctp = p_parameters.get(Gp.Kirchensteuer, AmountParameter.class);
    }
    LOGGER.finer("Kirchensteuer: " + ctp.getValue());
    return ctp.getValue();
  }

  /**
   * Returns the ireducable personal tax amount from parameters or calculates if missing parameter
   * 
   * @param p_parameters
   * @param p_warnings
   * @return
   * @throws TaxCalculationException
   */
  public double getPersoenlichesteuer(IParameters p_parameters, WarningsCollection p_warnings) throws TaxCalculationException
  {
    AmountParameter ptp = p_parameters.get(Gp.PersoenlicheSteuer, AmountParameter.class);
    if (ptp == null)
    {
      // Calculate Personenzenzsteuer
      CHPersoenlichesteuer calc = new CHPersoenlichesteuer(getTaxDataProvider(), getLocale());
      IMethodResult<ISteuerKalkulation> res = calc.persouenlicheSteuer(p_parameters);
      if (p_warnings != null)
        p_warnings.add(res.getWarnings());
      if (!res.isSucceeded())
        throw new TaxCalculationException(getString("error.calculating.personal.tax"));
      ptp = p_parameters.get(Gp.PersoenlicheSteuer, AmountParameter.class);
    }
    LOGGER.finer("Persoenlichesteuer: " + ptp.getValue());
    return ptp.getValue();
  }

  /**
   * Returns the ireducable fire tax amount from parameters or calculates if missing parameter
   * 
   * @param p_parameters
   * @param p_warnings
   * @return
   * @throws TaxCalculationException
   */
  public double getFeuerwehrsteuer(IParameters p_parameters, WarningsCollection p_warnings) throws TaxCalculationException
  {
    AmountParameter ftp = p_parameters.get(Gp.Feuerwehsteuer, AmountParameter.class);
    if (ftp == null)
    {
      // Calculate Feuerwehrsteuer
      CHFeuerwehrsteuer calc = new CHFeuerwehrsteuer(getTaxDataProvider(), getLocale());
      IMethodResult<ISteuerKalkulation> res = calc.feuerwehrSteuer(p_parameters);
      if (p_warnings != null)
        p_warnings.add(res.getWarnings());
      if (!res.isSucceeded())
        throw new TaxCalculationException(getString("error.calculating.fire.tax"));
      ftp = p_parameters.get(Gp.Feuerwehsteuer, AmountParameter.class);
    }
    LOGGER.finer("Feuerwehrsteuer: " + ftp.getValue());
    return ftp.getValue();
  }

  /**
   * Returns the ireducable tax amount from gambling gains from parameters or calculates if missing parameter
   * 
   * @param p_parameters
   * @param p_warnings
   * @return
   * @throws TaxCalculationException
   */
  public double getSpielgewinnsteuer(IParameters p_parameters, WarningsCollection p_warnings) throws TaxCalculationException
  {
    AmountParameter gtp = p_parameters.get(Gp.Spielgewinnsteuer, AmountParameter.class);
    if (gtp == null)
    {

      // Calculate Spielgewinnssteuer
      CHSpeilgewinnsteuer calc = new CHSpeilgewinnsteuer(getTaxDataProvider(), getLocale());
      IMethodResult<ISteuerKalkulation> res = calc.spielgewinnSteuer(p_parameters);
      if (p_warnings != null)
        p_warnings.add(res.getWarnings());
      if (!res.isSucceeded())
        throw new TaxCalculationException(getString("error.calculating.gambling.tax"));
      gtp = p_parameters.get(Gp.Spielgewinnsteuer, AmountParameter.class);
    }
    LOGGER.finer("Spielgewinnsteuer: " + gtp.getValue());
    return gtp.getValue();
  }

  /**
   * Returns the ireducable real estate tax amount from parameters or calculates if missing parameter
   * 
   * @param p_parameters
   * @param p_warnings
   * @return
   * @throws TaxCalculationException
   */
  public double getLiegenschaftssteuer(IParameters p_parameters, WarningsCollection p_warnings) throws TaxCalculationException
  {
    AmountParameter retp = p_parameters.get(Gp.Liegenschaftssteuer, AmountParameter.class);
    if (retp == null)
    {
      // Calculate Liegenschftssteuer
      CHLiegenschaftssteuer calc = new CHLiegenschaftssteuer(getTaxDataProvider(), getLocale());
      IMethodResult<ISteuerKalkulation> res = calc.liegenschaftssteuer(p_parameters);
      if (p_warnings != null)
        p_warnings.add(res.getWarnings());
      if (!res.isSucceeded())
        throw new TaxCalculationException(getString("error.calculating.real.estate.tax"));
      retp = p_parameters.get(Gp.Liegenschaftssteuer, AmountParameter.class);
    }
    LOGGER.finer("Liegenschaftssteuer: " + retp.getValue());
    return retp.getValue();
  }

  /**
   * Returns the wealth tax adujstments from parameters or calculates if missing parameter
   * 
   * @param p_parameters
   * @param p_warnings
   * @param p_result
   * @return
   * @throws TaxCalculationException
   */
  public double getVermoegenssteuerErleichterung(IParameters p_parameters, WarningsCollection p_warnings,
      MethodResult<ISteuerKalkulation> p_result)
      throws TaxCalculationException
  {
    // Unlike the other getters, a fresh calculation also records its deductions in p_result. This
    // happens only when the parameter was absent. When the value comes straight from p_parameters,
    // p_result is left unchanged.
    AmountParameter wtrp = p_parameters.get(Gp.VermoegenssteuerErleichterung, AmountParameter.class);
    if (wtrp == null)
    {
      // Calculate Vermoegenssteuer Erleichterung
      CHVermoegenssteuerErleichterung calc = new CHVermoegenssteuerErleichterung(getTaxDataProvider(), getLocale());

      IMethodResult<ISteuerKalkulation> res = calc.vermoegenssteuerErleichterung(p_parameters);
      if (p_warnings != null)
        p_warnings.add(res.getWarnings());
      if (!res.isSucceeded())
        throw new TaxCalculationException(getString("error.calculating.wealth.tax.reduction"));

      wtrp = p_parameters.get(Gp.VermoegenssteuerErleichterung, AmountParameter.class);
      double einkommenssteuerAbzug = 0.0d;
      double vermoegenssteuerAbzug = 0.0d;
      // Parts with the same id are summed, so several income or wealth deduction parts merge into
      // one total each.
      for (ISteuerKalkulationTeil part : res.getResult().getKalkulationsDetails())
        switch (part.getId())
        {
        case EinkommenssteuerAbzug:
          einkommenssteuerAbzug += part.getSteuerBetrag();
          break;
        case VermoegenssteuerAbzug:
          vermoegenssteuerAbzug += part.getSteuerBetrag();
          break;
        // An unknown part id does not abort the calculation. It is logged and, when a warnings
        // collection is given, reported as a wrong-data warning. Its amount is left out of both
        // sums.
        default:
          LOGGER.log(Level.WARNING, "Unexpected.", new IllegalStateException("Unknown calculation part."));
          if (p_warnings != null)
            p_warnings.add(new WrongDataWarning(this.getClass().getName() + ".getVermoegenssteuerErleichterung",
                "std.unknown.calculation.part",
                getLocale(),
                part.getId().toString()));
          break;
        }

      // A zero sum adds no part. The cast requires p_result to hold a SteuerKalkulation, and
      // p_result must be non-null whenever a sum is non-zero. Each added part uses the sum as both
      // base and tax, with a rate of 1.0.
      if (einkommenssteuerAbzug != 0.0d)
        ((SteuerKalkulation) p_result.getResult())
            .addTeil(new SteuerKalkulationTeil(Cpid.EinkommenssteuerAbzug, einkommenssteuerAbzug, 1.0d, einkommenssteuerAbzug));
      if (vermoegenssteuerAbzug != 0.0d)
        ((SteuerKalkulation) p_result.getResult())
            .addTeil(new SteuerKalkulationTeil(Cpid.VermoegenssteuerAbzug, vermoegenssteuerAbzug, 1.0d, vermoegenssteuerAbzug));
    }
    LOGGER.finer("VermoegenssteuerErleichterung: " + wtrp.getValue());
    return wtrp.getValue();
  }

  /**
   * Returns the total tax amount from parameters or calculates if missing parameter
   * 
   * @param p_parameters
   * @param p_warnings
   * @return
   * @throws TaxCalculationException
   */
  public double getTotalSteuerBetrag(IParameters p_parameters, WarningsCollection p_warnings) throws TaxCalculationException
  {
    AmountParameter ttap = p_parameters.get(Gp.TotalSteuerBetrag, AmountParameter.class);
    if (ttap == null)
    {
      // Calculate Total Steuerbetrag
      CHSteuerTotal calc = new CHSteuerTotal(getTaxDataProvider(), getLocale());
      IMethodResult<ISteuerKalkulation> res = calc.totalSteuerBetrag(p_parameters);
      if (p_warnings != null)
        p_warnings.add(res.getWarnings());
      if (!res.isSucceeded())
        throw new TaxCalculationException(getString("error.calculating.total.tax.amount"));
      ttap = p_parameters.get(Gp.TotalSteuerBetrag, AmountParameter.class);
    }
    LOGGER.finer("TotalSteuerBetrag: " + ttap.getValue());
    return ttap.getValue();
  }

  /**
   * Returns the final tax liaibility from parameters or calculates if missing parameter
   * 
   * @param p_parameters
   * @param p_warnings
   * @return
   * @throws TaxCalculationException
   */
  public double getNettoSteuerschuld(IParameters p_parameters, WarningsCollection p_warnings) throws TaxCalculationException
  {
    AmountParameter ntlp = p_parameters.get(Gp.NettoSteuerschuld, AmountParameter.class);
    if (ntlp == null)
    {
      // Calculate Netto Steuerschuld
      CHSteuerTotal calc = new CHSteuerTotal(getTaxDataProvider(), getLocale());
      IMethodResult<ISteuerKalkulation> res = calc.nettoSteuerschuld(p_parameters);
      if (p_warnings != null)
        p_warnings.add(res.getWarnings());
      if (!res.isSucceeded())
        throw new TaxCalculationException(getString("error.calculating.net.tax.liability"));
      ntlp = p_parameters.get(Gp.NettoSteuerschuld, AmountParameter.class);
    }
    LOGGER.finer("NettoSteuerschuld: " + ntlp.getValue());
    return ntlp.getValue();
  }

  /**
   * Returns the Bundessteuer Tarif from parameters or calculates if missing parameter
   * 
   * @param p_parameters
   * @param p_warnings
   * @return
   * @throws TaxCalculationException
   */
  public Tarif getBundessteuerTarif(IParameters p_parameters, WarningsCollection p_warnings) throws TaxCalculationException
  {
    IntegerParameter fttp = p_parameters.get(Gp.TarifBundessteuer, IntegerParameter.class);
    if (fttp == null)
    {
      CHDirekteBundessteuer calc = new CHDirekteBundessteuer(getTaxDataProvider(), getLocale());
      IMethodResult<Tarif> res = calc.getTarif(p_parameters);
      if (p_warnings != null)
        p_warnings.add(res.getWarnings());
      if (!res.isSucceeded())
        throw new TaxCalculationException(getString("error.calculating.federal.tax.tarif"));
      // Unlike the cantonal tariff getters, this one reads the tariff back from p_parameters after
      // calculating. The federal calculation must therefore have stored Gp.TarifBundessteuer.
      fttp = p_parameters.get(Gp.TarifBundessteuer, IntegerParameter.class);
    }
    LOGGER.finer("BundessteuerTarif: " + Tarif.fromId(fttp.getValue()));
    return Tarif.fromId(fttp.getValue());
  }

  /**
   * Returns the federal tax amount from parameters or calculates if missing parameter
   * 
   * @param p_parameters
   * @param p_warnings
   * @return
   * @throws TaxCalculationException
   */
  public double getEinkommenssteuerBund(IParameters p_parameters, WarningsCollection p_warnings) throws TaxCalculationException
  {
    AmountParameter fitp = p_parameters.get(Gp.EinkommenssteuerBund, AmountParameter.class);
    if (fitp == null)
    {
      // Calculate Einkommenssteuer Bund
      CHDirekteBundessteuer calc = new CHDirekteBundessteuer(getTaxDataProvider(), getLocale());
      IMethodResult<ISteuerKalkulation> res = calc.direkteBundessteuer(p_parameters);
      if (p_warnings != null)
        p_warnings.add(res.getWarnings());
      if (!res.isSucceeded())
        throw new TaxCalculationException(getString("error.calculating.federal.income.tax"));
      fitp = p_parameters.get(Gp.EinkommenssteuerBund, AmountParameter.class);
    }
    LOGGER.finer("EinkommenssteuerBund: " + fitp.getValue());
    return fitp.getValue();
  }

  /**
   * Adjusts the rate determining amount
   */
  public double anpassenSatzbestimmendesBetrag(IParameters p_parameters, double p_amount, boolean p_isCapital)
      throws TaxCalculationException, MissingDataException
  {
    // Always delegates to the state tax calculator. No parameter can short-circuit the adjustment.
    CHStaatssteuer calc = new CHStaatssteuer(this.getTaxDataProvider(), this.getLocale());
    return calc.anpassenSatzbestimmendesBetrag(p_parameters, p_amount, p_isCapital);
  }

  /**
   * Round MethodResult to int values. MehtodResult can be a calculation with only one or multiple taxes.
   */
  @SuppressWarnings("unchecked")
  public static <P extends ISteuerKalkulationTeil, T extends IGenericSteuerKalkulation<P>> IMethodResult<T> roundResultToInt(
      IMethodResult<T> p_unroundedResult)
  {
    // Rounds every part to a whole amount while keeping the parts summing exactly to the rounded
    // total. Each part except the one with the largest absolute tax is rounded with Math.rint. The
    // largest part absorbs the difference. Example: parts 10.4, 20.4 and 30.4 total 61.2, which
    // rounds to 61. The two smaller parts round to 10 and 20, so the largest becomes 61 - 30 = 31
    // rather than 30, and the parts still add up to 61. The new result starts with a copy of the
    // source warnings.
    IMethodResult<T> retval = newInstance(p_unroundedResult);

    retval.getWarnings().add(p_unroundedResult.getWarnings());
    IGenericSteuerKalkulation<P> calc = p_unroundedResult.getResult();

    // Math.rint rounds halves to the even neighbour: 2.5 becomes 2 and 3.5 becomes 4. Every
    // rounded amount in this method follows that rule.
    double roundedTotal = Math.rint(calc.getTotalSteuerBetrag());

    List<P> calcParts = calc.getKalkulationsDetails();
    // With no parts the returned result holds only the copied warnings and an empty calculation.
    // The rounded total is used only through the parts.
    if (calcParts.size() > 0)
    {
      // Find index to part with largest amount
      P maxAmountPart = calcParts.get(0);
      int maxPart = 0;
      if (calcParts.size() > 1)
      {
        P nextPart;
        for (int i = 1; i < calcParts.size(); i++)
        {
          nextPart = calcParts.get(i);
          // Strict less-than keeps the first part on a tie of absolute amounts. Negative parts
          // compete by size, so a -50 part beats a 40 part.
          if (Math.abs(maxAmountPart.getSteuerBetrag()) < Math.abs(nextPart.getSteuerBetrag()))
          {
            maxAmountPart = nextPart;
            maxPart = i;
          }
        }
      }

      // calculate rounded sum of all other parts then the part with max amount
      double roundedSum = 0.0d;
      for (int i = 0; i < calcParts.size(); i++)
      {
        if (i != maxPart)
        {
          P nextPart = calcParts.get(i);
          roundedSum += Math.rint(nextPart.getSteuerBetrag());
        }
      }

      // Calculate rounded amount for part with maximum amount by subtracting the summ of all rounded other amounts from the amount
      // of the sum
      double roundedMaxAmount = roundedTotal - roundedSum;

      // Add all parts with rounded values
      for (int i = 0; i < calcParts.size(); i++)
      {
        P nextPart = calcParts.get(i);
        // Base amounts are rounded on their own and are not adjusted, so they need not add up to
        // any rounded sum.
        double roundedBaseAmount = Math.rint(nextPart.getBasisBetrag());
        double roundedTaxAmount = (i == maxPart) ? roundedMaxAmount : Math.rint(nextPart.getSteuerBetrag());

        // Add calculation part with rounded figure.
        addKalkulationTeil(retval, nextPart, roundedBaseAmount, roundedTaxAmount);
      }
    }
    return retval;
  }

  /**
   * Creates an empty result whose calculation has the same concrete type as the source. The
   * instanceof checks decide which kind is built. Any other calculation type ends in a
   * RuntimeException.
   */
  @SuppressWarnings("unchecked")
  private static <P extends ISteuerKalkulationTeil, T extends IGenericSteuerKalkulation<P>> IMethodResult<T> newInstance(
      IMethodResult<T> p_source)
  {
    IGenericSteuerKalkulation<P> calc = p_source.getResult();

    if (calc instanceof SteuerKalkulation)
    {
      MethodResult<ISteuerKalkulation> retval = new MethodResult<ISteuerKalkulation>();
      ISteuerKalkulation result = new SteuerKalkulation();
      retval.setResult(result);
      return (IMethodResult<T>) retval;
    }
    else if (calc instanceof GemeindeSteuerKalkulation)
    {
      MethodResult<IGemeindesteuerKalkulation> retval = new MethodResult<IGemeindesteuerKalkulation>();
      IGemeindesteuerKalkulation result = new GemeindeSteuerKalkulation();
      retval.setResult(result);
      return (IMethodResult<T>) retval;
    }
    else if (calc instanceof KirchensteuerKalkulation)
    {
      MethodResult<IKirchensteuerKalkulation> retval = new MethodResult<IKirchensteuerKalkulation>();
      IKirchensteuerKalkulation result = new KirchensteuerKalkulation();
      retval.setResult(result);
      return (IMethodResult<T>) retval;
    }
    throw new RuntimeException("Don't know how to create new Method Result instane for class " + calc.getClass().getName());
  }

  /**
   * Copies a part with new base and tax amounts. Ids, rate and the type-specific fields are
   * carried over from the source part. The part type must match the calculation type, because the
   * casts assume it.
   */
  @SuppressWarnings("unchecked")
  private static <P extends ISteuerKalkulationTeil> P newInstance(IGenericSteuerKalkulation<P> calc, P p_source, double amount,
      double steuer)
  {
    if (calc instanceof SteuerKalkulation)
    {
      return (P) new SteuerKalkulationTeil(p_source.getId(), amount, p_source.getSatz(), steuer);
    }
    else if (calc instanceof GemeindeSteuerKalkulation)
    {
      IGemeindesteuerKalkulationTeil lp = (IGemeindesteuerKalkulationTeil) p_source;
      return (P) new GemeindesteuerKalkulationTeil(lp.getId(), lp.getVGemeindeId(), amount, lp.getSatz(), steuer);
    }
    else if (calc instanceof KirchensteuerKalkulation)
    {
      IKirchensteuerKalkulationTeil cp = (IKirchensteuerKalkulationTeil) p_source;
      P retval = (P) new KirchensteuerKalkulationTeil(
          cp.getId(),
          cp.getKirchenGemeindeId(),
          cp.getKonfessionId(),
          cp.getBasisNatur(),
          cp.getRelation(),
          amount,
          cp.getSatz(),
          steuer);
      return retval;
    }
    throw new RuntimeException("Don't know how to create calculation part instance for class "
        + p_source.getClass().getName());
  }

  /**
   * Adds a part to the result's calculation through the type-specific addTeil. It supports the
   * same three calculation types as newInstance, and any other type throws a RuntimeException.
   */
  @SuppressWarnings("unchecked")
  private static <P extends ISteuerKalkulationTeil, T extends IGenericSteuerKalkulation<P>> void addKalkulationTeil(
      IMethodResult<T> p_result,
      P p_source,
      double amount,
      double steuer)
  {
    IGenericSteuerKalkulation<P> calc = p_result.getResult();

    if (calc instanceof SteuerKalkulation)
    {
      P newPart = newInstance(calc, p_source, amount, steuer);
      ((SteuerKalkulation) calc).addTeil(newPart);
      return;
    }
    else if (calc instanceof GemeindeSteuerKalkulation)
    {
      P newPart = newInstance(calc, p_source, amount, steuer);
      ((GemeindeSteuerKalkulation) calc).addTeil((IGemeindesteuerKalkulationTeil) newPart);
      return;
    }
    else if (calc instanceof KirchensteuerKalkulation)
    {
      P newPart = newInstance(calc, p_source, amount, steuer);
      ((KirchensteuerKalkulation) calc).addTeil((IKirchensteuerKalkulationTeil) newPart);
      return;
    }
    throw new RuntimeException("Don't know how to add calculation part for class " + calc.getClass().getName());
  }

  /**
   * Returns weighted amount of fraction multiplied number of children from parameters or calculates if missing parameter
   * 
   * @param p_parameters
   * @param p_warnings
   * @return
   * @throws TaxCalculationException
   */
  public double getAnzahlKinderGewichtet(IParameters p_parameters, WarningsCollection p_warnings) throws TaxCalculationException
  {
    // A NumberParameter, because the weighted child count can be fractional.
    NumberParameter wcc = p_parameters.get(Gp.AnzahlKinderGewichtet, NumberParameter.class);
    if (wcc == null)
    {
      // Calculate weighted Numer of children
      CHSozialabzuege calc = new CHSozialabzuege(getTaxDataProvider(), getLocale());
      IMethodResult<Double> res = calc.getGewichteteKinderAnzahl(p_parameters);
      if (p_warnings != null)
        p_warnings.add(res.getWarnings());
      if (!res.isSucceeded())
        throw new TaxCalculationException(getString("error.calculating.weighted.children.count"));
      wcc = p_parameters.get(Gp.AnzahlKinderGewichtet, NumberParameter.class);
    }
    LOGGER.finer("AnzalKinderGewichtet: " + wcc.getValue());
    return wcc.getValue();
  }

  /**
   * Returns the kantonal tax factor to be uesd to deduct kids from given number of weighted kids
   * 
   * @param p_parameters
   * @param p_warnings
   * @return
   * @throws TaxCalculationException
   */
  public Double getKinderAbzugFaktorKantonal(IParameters p_parameters, WarningsCollection p_warnings) throws TaxCalculationException
  {
    NumberParameter inputParam =
        p_parameters.get(Gp.KinderAbzugFaktorKantonalEingabe, NumberParameter.class);
    // An explicit input value overrides the weighted child count. Otherwise the weighted count is
    // used as the factor unchanged. The federal factor follows the same rule.
    if (inputParam == null)
    {
      LOGGER.finer("KinderAbzugFaktorKantonal: " + getAnzahlKinderGewichtet(p_parameters, p_warnings));
      return getAnzahlKinderGewichtet(p_parameters, p_warnings);
    }
    LOGGER.finer("KinderAbzugFaktorKantonal: " + inputParam.getValue());
    return inputParam.getValue();
  }

  /**
   * Returns the federal tax factor to be uesd to deduct kids from given number of weighted kids
   * 
   * @param p_parameters
   * @param p_warnings
   * @return
   * @throws TaxCalculationException
   */
  public Double getKinderAbzugFaktorFederal(IParameters p_parameters, WarningsCollection p_warnings) throws TaxCalculationException
  {
    NumberParameter inputParam =
        p_parameters.get(Gp.KinderAbzugFaktorFederalEingabe, NumberParameter.class);
    if (inputParam == null)
    {
      LOGGER.finer("KinderAbzugFaktorFederal: " + getAnzahlKinderGewichtet(p_parameters, p_warnings));
      return getAnzahlKinderGewichtet(p_parameters, p_warnings);
    }
    LOGGER.finer("KinderAbzugFaktorFederal: " + inputParam.getValue());
    return inputParam.getValue();
  }

  /**
   * Returns the parent tariff deduction factor from parameters or calculates it from the weighted number of kids and the
   * supported persons in the household
   * 
   * @param p_parameters
   * @param p_warnings
   * @return
   * @throws TaxCalculationException
   */
  public Double getElternTarifAbzugFaktor(IParameters p_parameters, WarningsCollection p_warnings) throws TaxCalculationException
  {
    NumberParameter inputParam =
        p_parameters.get(Gp.ElternTarifAbzugFaktorEingabe, NumberParameter.class);
    if (inputParam == null)
    {
      // Without an explicit input, the factor is the weighted child count plus the number of
      // supported persons in the household. Example: 1.5 weighted children and 1 supported person
      // give 2.5.
      double factor = getAnzahlKinderGewichtet(p_parameters, p_warnings);
      // Add supported persons in household as well
      factor += getAnzahlUnterstuetztePersonenInHaushalt(p_parameters, p_warnings);
      LOGGER.finer("ElternTarifAbzugFaktor: " + factor);
      return factor;
    }
    LOGGER.finer("ElternTarifAbzugFaktor: " + inputParam.getValue());
    return inputParam.getValue();
  }

  /**
   * Returns number of children from parameters or calculates if missing parameter
   * 
   * @param p_parameters
   * @param p_warnings
   * @return
   * @throws TaxCalculationException
   */
  public int getAnzahlKinder(IParameters p_parameters, WarningsCollection p_warnings) throws TaxCalculationException
  {
    IntegerParameter ccParam = p_parameters.get(Gp.AnzahlKinderKopf, IntegerParameter.class);
    if (ccParam == null)
    {
      // Calculate Number of Children
      CHSozialabzuege calc = new CHSozialabzuege(getTaxDataProvider(), getLocale());
      // A missing-data failure ends the method with a TaxCalculationException. With a warnings
      // collection it is first recorded as a missing-data warning.
      try
      {
        IMethodResult<Integer> res = calc.getEinfacheKinderAnzahl(p_parameters);
        if (p_warnings != null)
          p_warnings.add(res.getWarnings());
        // An unsuccessful result still throws. Only MissingDataException is caught below.
        if (!res.isSucceeded())
          throw new TaxCalculationException(getString("error.calculating.children.count"));
      }
      catch (MissingDataException ex)
      {
        if (p_warnings != null)
        {
          p_warnings.add(new MissingDataWarning(this.getClass().getName() + ".getChildrenCount", "std.taxyear.param.missing",
              getLocale()));
        }
        throw new TaxCalculationException(getString("error.calculating.children.count"));
      }
      ccParam = p_parameters.get(Gp.AnzahlKinderKopf, IntegerParameter.class);
    }
    LOGGER.finer("AnzahlKinder: " + ccParam.getValue());
    return ccParam.getValue();
  }

  /**
   * Always calculates, with no parameter lookup. The warnings collection is passed straight to the
   * calculator.
   */
  public TarifSplittingType getTarifSplittingType(IParameters p_parameters, WarningsCollection p_warnings)
  {
    CHStaatssteuer calc = new CHStaatssteuer(getTaxDataProvider(), getLocale());
    LOGGER.finer("TarifSplittingType: " + calc.getTarifSplittingType(p_parameters, p_warnings));
    return calc.getTarifSplittingType(p_parameters, p_warnings);
  }

  /**
   * Returns the tax rates object for the closest available tax year.
   * 
   * @param p_steuerJahr
   * @return
   * @throws TaxCalculationException
   */
  public ITaxRates getClosestTaxRates(int p_steuerJahr) throws TaxCalculationException
  {
    // Calculate the earliest tax year to be searched
    int minYear = Calendar.getInstance().get(Calendar.YEAR) - 2;

    // Searches downward only, from the requested year to two years before the current calendar
    // year, inclusive. Example: a request for year N while the calendar year is C tries N, N-1,
    // ... down to C-2. Later years are never tried. The do-while always checks the requested year
    // once, even when it is already below C-2, and only then stops.
    int year = p_steuerJahr;
    // The current year comes from Calendar.getInstance(), so the lower bound depends on the
    // default time zone and on when the call runs.
    do
      if (getTaxDataProvider().haveTaxData(year))
        return getTaxDataProvider().getTaxData(year);
    while (--year >= minYear);

    // No tax rates for required year or later
    throw new TaxCalculationException("Tax Rates for year " + p_steuerJahr + " not found");
  }

  /**
   * Returns number of supported persons living in the household.
   * 
   * @param p_parameters
   * @param p_warnings
   * @return
   * @throws TaxCalculationException
   */
  public int getAnzahlUnterstuetztePersonenInHaushalt(IParameters p_parameters, WarningsCollection p_warnings)
      throws TaxCalculationException
  {
    // Always calculates. There is no parameter lookup here, so no stored value can override the
    // count. The Integer result is unboxed on return.
    CHSozialabzuege calc = new CHSozialabzuege(getTaxDataProvider(), getLocale());
    IMethodResult<Integer> res = calc.getAnzahlUnterstuetztePersonenInHaushalt(p_parameters);
    if (p_warnings != null)
      p_warnings.add(res.getWarnings());
    if (!res.isSucceeded())
      throw new TaxCalculationException(getString("error.calculating.children.count"));
    LOGGER.finer("AnzahlUnterstützterPersonenImHaushalt: " + res.getResult());
    return res.getResult();
  }

}
