/*
 * Counts the persons behind social deductions from the personal data in the parameters: children
 * by type and by confession, supported persons by type, persons in care by type, weighted and
 * simple child counts, and supported persons living in the household. The three per-type counts
 * share one path. They read tax year and module, validate through parametersUeberpruefen, then
 * hand the personal data and the number of taxable days to a counter object and copy its figures
 * into a holder. Validation may add the taxable-days parameter to the caller's parameters, derived
 * from the tax rates, so later calls with the same parameters find it present. The weighted and
 * simple child counts also write their result back into the parameters.
 */
package com.beltavia.tax.calc.tax.np;

import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.tax.AbstractSteuerKalkulator;
import com.beltavia.tax.calc.tax.np.socialdeductions.KinderZaehler;
import com.beltavia.tax.calc.tax.np.socialdeductions.PflegebeduerftigePersonenZaehler;
import com.beltavia.tax.calc.tax.np.socialdeductions.UnterstuetztePersonenZaehler;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.impl.KinderZaehlerHolder;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.PflegebeduerftigePersonZaehlerHolder;
import com.beltavia.tax.components.impl.UnterstuetztePersonZaehlerHolder;
import com.beltavia.tax.components.interfaces.Berechnungsart;
import com.beltavia.tax.components.interfaces.CalculationStatus;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IKind;
import com.beltavia.tax.components.interfaces.IKinderZaehlerHolder;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.IPersoenlicheDaten;
import com.beltavia.tax.components.interfaces.IPflegebeduerftigePersonZaehlerHolder;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.IUnterstuetzePersonZaehlerHolder;
import com.beltavia.tax.components.interfaces.IUnterstuetztePerson;
import com.beltavia.tax.components.interfaces.KinderZaehlerTyp;
import com.beltavia.tax.components.interfaces.Konfession;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.PflegebeduerftigePersonenZaehlerTyp;
import com.beltavia.tax.components.interfaces.UnterstuetzePersonZaehlerTyp;
import com.beltavia.tax.components.parameters.IntegerParameter;
import com.beltavia.tax.components.parameters.ModuleParameter;
import com.beltavia.tax.components.parameters.NumberParameter;
import com.beltavia.tax.components.parameters.PersoenlicheDatenParameter;
import com.beltavia.tax.data.ITaxRates;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class CHSozialabzuege extends AbstractSteuerKalkulator {
  private static final Logger LOGGER = Logger.getLogger(CHSozialabzuege.class.getName());

  public CHSozialabzuege(ITaxDataProvider taxDataProvider) {
    this(taxDataProvider, null);
  }

  public CHSozialabzuege(ITaxDataProvider taxDataProvider, Locale li) {
    super(taxDataProvider, li);
  }

  public IMethodResult<IKinderZaehlerHolder> getKinderAnzahl(IParameters parameters) {
    MethodResult<IKinderZaehlerHolder> retval = new MethodResult<>();

    // The empty holder is set as result before any check, so callers get a holder without counts
    // even when the method returns early with an error.
    KinderZaehlerHolder holder = new KinderZaehlerHolder();
    retval.setResult(holder);

    int taxYear;
    Module module;

    // A missing tax year or module ends the call at once with an error status, and the warning
    // names the missing parameter.
    try {
      taxYear = parameters.getSteuerjahr();
      module = parameters.getModule();
    } catch (MissingDataException e) {
      addError(
          retval,
          new MissingDataWarning(
              this.getClass().getName() + ".getChildrenCount",
              "std.parameter.missing",
              getLocale(),
              e.getParameter().toString()));
      return retval;
    }

    parametersUeberpruefen(taxYear, module, parameters, retval);
    if (retval.getStatus() == CalculationStatus.Error) {
      return retval;
    }

    // Both parameters are present here, since validation marks each missing one as an error and
    // the check above then returns.
    IPersoenlicheDaten personalData = parameters.get(Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class).getValue();
    int taxableDaysInYear = parameters.get(Gp.AnzahlSteuerpflichTagen, IntegerParameter.class).getValue();

    // The counter does the counting from year, module, personal data and taxable days; the holder
    // only stores one figure per type and per confession, the unknown type included.
    KinderZaehler counter = new KinderZaehler(taxYear, module, personalData, taxableDaysInYear, getTaxDataProvider());

    holder.setZaehlerFuerTyp(KinderZaehlerTyp.Typ_1, counter.getAnzahlfuerTyp(KinderZaehlerTyp.Typ_1));
    holder.setZaehlerFuerTyp(KinderZaehlerTyp.Typ_2, counter.getAnzahlfuerTyp(KinderZaehlerTyp.Typ_2));
    holder.setZaehlerFuerTyp(KinderZaehlerTyp.Typ_3, counter.getAnzahlfuerTyp(KinderZaehlerTyp.Typ_3));
    holder.setZaehlerFuerTyp(KinderZaehlerTyp.Typ_4, counter.getAnzahlfuerTyp(KinderZaehlerTyp.Typ_4));
    holder.setZaehlerFuerTyp(KinderZaehlerTyp.Typ_Unbekannt, counter.getAnzahlfuerTyp(KinderZaehlerTyp.Typ_Unbekannt));

    holder.setZaehlerFuerKonfession(Konfession.ChristKatholisch,
        counter.getAnzahlfuerKonfession(Konfession.ChristKatholisch));
    holder.setZaehlerFuerKonfession(Konfession.RoemKatholisch,
        counter.getAnzahlfuerKonfession(Konfession.RoemKatholisch));
    holder.setZaehlerFuerKonfession(Konfession.Reformiert,
        counter.getAnzahlfuerKonfession(Konfession.Reformiert));
    holder.setZaehlerFuerKonfession(Konfession.AndereOderKeine,
        counter.getAnzahlfuerKonfession(Konfession.AndereOderKeine));

    return retval;
  }

  /**
   * Takes the same steps as getKinderAnzahl, but counts supported persons for each of the five
   * supported-person types.
   */
  public IMethodResult<IUnterstuetzePersonZaehlerHolder> getUnterstuetztePersonenAnzahl(IParameters parameters) {
    MethodResult<IUnterstuetzePersonZaehlerHolder> retval = new MethodResult<>();

    UnterstuetztePersonZaehlerHolder holder = new UnterstuetztePersonZaehlerHolder();
    retval.setResult(holder);

    int taxYear;
    Module module;

    try {
      taxYear = parameters.getSteuerjahr();
      module = parameters.getModule();
    } catch (MissingDataException e) {
      addError(
          retval,
          new MissingDataWarning(
              this.getClass().getName() + ".getSupportedPersonsCount",
              "std.parameter.missing",
              getLocale(),
              e.getParameter().toString()));
      return retval;
    }

    parametersUeberpruefen(taxYear, module, parameters, retval);
    if (retval.getStatus() == CalculationStatus.Error) {
      return retval;
    }

    IPersoenlicheDaten personalData = parameters.get(Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class).getValue();
    int taxableDaysInYear = parameters.get(Gp.AnzahlSteuerpflichTagen, IntegerParameter.class).getValue();

    UnterstuetztePersonenZaehler counter =
        new UnterstuetztePersonenZaehler(taxYear, module, personalData, taxableDaysInYear, getTaxDataProvider());

    holder.setZaehlerFuerTyp(UnterstuetzePersonZaehlerTyp.Typ_1,
        counter.getAnzahl(UnterstuetzePersonZaehlerTyp.Typ_1));
    holder.setZaehlerFuerTyp(UnterstuetzePersonZaehlerTyp.Typ_2,
        counter.getAnzahl(UnterstuetzePersonZaehlerTyp.Typ_2));
    holder.setZaehlerFuerTyp(UnterstuetzePersonZaehlerTyp.Typ_Staat,
        counter.getAnzahl(UnterstuetzePersonZaehlerTyp.Typ_Staat));
    holder.setZaehlerFuerTyp(UnterstuetzePersonZaehlerTyp.Typ_Bund,
        counter.getAnzahl(UnterstuetzePersonZaehlerTyp.Typ_Bund));
    holder.setZaehlerFuerTyp(UnterstuetzePersonZaehlerTyp.Type_Unlimitiert,
        counter.getAnzahl(UnterstuetzePersonZaehlerTyp.Type_Unlimitiert));

    return retval;
  }

  /**
   * Takes the same steps again for persons in care, with two types.
   */
  public IMethodResult<IPflegebeduerftigePersonZaehlerHolder> getPflegebeduerftigePersonenAnzahl(
      IParameters parameters) {
    MethodResult<IPflegebeduerftigePersonZaehlerHolder> retval = new MethodResult<>();
    PflegebeduerftigePersonZaehlerHolder holder = new PflegebeduerftigePersonZaehlerHolder();
    retval.setResult(holder);

    int taxYear;
    Module module;

    try {
      taxYear = parameters.getSteuerjahr();
      module = parameters.getModule();
    } catch (MissingDataException e) {
      addError(
          retval,
          new MissingDataWarning(
              this.getClass().getName() + ".getPersonsInCareCount",
              "std.parameter.missing",
              getLocale(),
              e.getParameter().toString()));
      return retval;
    }

    parametersUeberpruefen(taxYear, module, parameters, retval);
    if (retval.getStatus() == CalculationStatus.Error) {
      return retval;
    }

    IPersoenlicheDaten personalData = parameters.get(Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class).getValue();
    int taxableDaysInYear = parameters.get(Gp.AnzahlSteuerpflichTagen, IntegerParameter.class).getValue();

    PflegebeduerftigePersonenZaehler counter =
        new PflegebeduerftigePersonenZaehler(taxYear, module, personalData, taxableDaysInYear, getTaxDataProvider());

    holder.setZaehlerFuerTyp(PflegebeduerftigePersonenZaehlerTyp.Typ_1,
        counter.getAnzahl(PflegebeduerftigePersonenZaehlerTyp.Typ_1));
    holder.setZaehlerFuerTyp(PflegebeduerftigePersonenZaehlerTyp.Typ_Unlimitiert,
        counter.getAnzahl(PflegebeduerftigePersonenZaehlerTyp.Typ_Unlimitiert));

    return retval;
  }

  /**
   * Sets the error status and adds a missing-data warning for each absent parameter among tax
   * year, module and personal data, so several gaps are reported in one call. The taxable-days
   * parameter is handled differently: when absent it is derived from the tax rates and added to
   * params, and only a derived value of 0 counts as an error.
   */
  private void parametersUeberpruefen(int taxYear, Module module, IParameters params, MethodResult<?> retval) {

    IntegerParameter taxYearParam = params.get(Gp.Steuerjahr, IntegerParameter.class);
    if (taxYearParam == null) {
      retval.setStatusError();
      retval.addWarning(new MissingDataWarning(
          this.getClass().getName() + ".validateParameters",
          "std.parameter.missing",
          getLocale(),
          Gp.Steuerjahr.toString()));
    }

    ModuleParameter moduleParam = params.get(Gp.Modul, ModuleParameter.class);
    if (moduleParam == null) {
      retval.setStatusError();
      retval.addWarning(new MissingDataWarning(
          this.getClass().getName() + ".validateParameters",
          "std.parameter.missing",
          getLocale(),
          Gp.Modul.toString()));
    }

    PersoenlicheDatenParameter pdata = params.get(Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class);
    if (pdata == null) {
      retval.setStatusError();
      retval.addWarning(new MissingDataWarning(
          this.getClass().getName() + ".validateParameters",
          "std.parameter.missing",
          getLocale(),
          Gp.PersoenlicheDaten.toString()));
    }

    IntegerParameter anzahlTageSteuerpflicht = params.get(Gp.AnzahlSteuerpflichTagen, IntegerParameter.class);
    if (anzahlTageSteuerpflicht == null) {
      // try to get a number of tax days in year
      int days = getTageImJahr(params);
      // 0 is the failure signal from getTageImJahr; it covers both missing tax data and a rate
      // table that reports 0 days.
      if (days == 0) {
        retval.setStatusError();
        addWarning(
            retval,
            new MissingDataWarning(
                this.getClass().getName() + ".validateParameters",
                "std.missing.taxable.days.count",
                getLocale()));
      } else {
        anzahlTageSteuerpflicht = new IntegerParameter(Gp.AnzahlSteuerpflichTagen, days);
        // Adding the derived value to the caller's params lets the calling method read it right
        // after validation, and lets any later calculation on the same params read it too.
        params.add(anzahlTageSteuerpflicht);
      }
    }
  }

  /**
   * Looks up the days per year for the module under the NP calculation type in the tax rates of
   * the tax year. A MissingDataException from any of these calls is logged and turned into 0
   * instead of being thrown.
   */
  private int getTageImJahr(IParameters params) {
    try {
      ITaxRates taxRates = getTaxDataProvider().getTaxData(params.getSteuerjahr());
      return taxRates.getTageimJahr(params.getModule(), Berechnungsart.NP);
    } catch (MissingDataException e) {
      LOGGER.log(Level.WARNING, "Failed to get a number of tax days in year.", e);
    }
    return 0;
  }

  /**
   * In Parameters sollte Gp.PersoenlicheDaten gesetzt sein. Output Parameter ist Gp.AnzahlKinderGewichtet Methode setzt
   * fuer das weitere Verwenden auch den Out-Parameter.
   */
  public IMethodResult<Double> getGewichteteKinderAnzahl(final IParameters parameters) {
    MethodResult<Double> retval = new MethodResult<>();

    PersoenlicheDatenParameter pdata = parameters.get(Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class);
    // Without personal data only a warning is added and the status is left unchanged; the result
    // is 0, and that 0 is still written as output parameter.
    if (pdata == null) {
      retval.addWarning(new MissingDataWarning(
          this.getClass().getName() + ".getGewichteteKinderAnzahl",
          "std.parameter.missing",
          getLocale(),
          Gp.PersoenlicheDaten.toString()));
    }
    double childrenCount = 0;
    if (pdata != null) {
      IPersoenlicheDaten personalData = pdata.getValue();
      // Each child adds its support share, so two children with shares 1.0 and 0.5 give a weighted
      // count of 1.5.
      for (IKind child : personalData.getKinder()) {
        childrenCount += child.getUnterstuetzungAnteil();
      }
    }
    retval.setResult(childrenCount);
    parameters.add(new NumberParameter(Gp.AnzahlKinderGewichtet, childrenCount));
    return retval;
  }

  /**
   * In Parameters sollte das Steuerjahr gesetzt sein. Sollte kein Jahr gesetzt sein, wird die Exception geworfen! In
   * Parameters sollte Gp.PersoenlicheDaten gesetzt sein Output Parameter ist Gp.AnzahlKinderKopf Wird den
   * Out-Parameter setzen.
   */
  public IMethodResult<Integer> getEinfacheKinderAnzahl(final IParameters parameters) throws MissingDataException {
    MethodResult<Integer> retval = new MethodResult<>();

    // A missing tax year is not caught here, and the MissingDataException goes to the caller.
    // Missing personal data below only yields a warning and a count of 0.
    int taxYear = parameters.getSteuerjahr();

    PersoenlicheDatenParameter pdata = parameters.get(Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class);
    if (pdata == null) {
      retval.addWarning(new MissingDataWarning(
          this.getClass().getName() + ".getSimpleChildrenCounr",
          "std.parameter.missing",
          getLocale(),
          Gp.PersoenlicheDaten.toString()));
    }
    int childrenCount = 0;
    if (pdata != null) {
      IPersoenlicheDaten personalData = pdata.getValue();
      for (IKind child : personalData.getKinder()) {
        // A child counts once if it is a minor or in education; a child without a birth date
        // counts only when it is in education.
        if (isMinderjaehrig(child, taxYear) || child.isInAusbildung()) {
          childrenCount++;
        }
      }
    }
    retval.setResult(childrenCount);
    parameters.add(new IntegerParameter(Gp.AnzahlKinderKopf, childrenCount));
    return retval;
  }

  private boolean isMinderjaehrig(IKind child, int taxYear) {
    Date birthdate = child.getGeburtsdatum();
    if (birthdate != null) {
      Calendar cal = Calendar.getInstance();
      cal.setTime(birthdate);
      int birthYear = cal.get(Calendar.YEAR);

      // Age uses only the calendar year of birth, whatever the month. A child born in taxYear - 17
      // is 17 and a minor, while one born in taxYear - 18 is 18 and is not.
      int age = taxYear - birthYear;
      return (age < 18);
    }
    return false;
  }

  /**
   * Counts supported persons marked as living in the household. Unlike the child counts it writes
   * no output parameter, and missing personal data gives a warning and a count of 0.
   */
  public IMethodResult<Integer> getAnzahlUnterstuetztePersonenInHaushalt(final IParameters parameters) {
    MethodResult<Integer> retval = new MethodResult<>();
    PersoenlicheDatenParameter pdata = parameters.get(Gp.PersoenlicheDaten, PersoenlicheDatenParameter.class);
    if (pdata == null) {
      retval.addWarning(new MissingDataWarning(
          this.getClass().getName() + ".getAnzahlUnterstuetztePersonenInHaushalt",
          "std.parameter.missing",
          getLocale(),
          Gp.PersoenlicheDaten.toString()));
    }
    int personenCount = 0;
    if (pdata != null) {
      IPersoenlicheDaten personalData = pdata.getValue();
      for (IUnterstuetztePerson pers : personalData.getUnterstuetztePersonen()) {
        if (pers.isInHaushalt()) {
          personenCount++;
        }
      }
    }
    retval.setResult(personenCount);
    return retval;
  }

}
