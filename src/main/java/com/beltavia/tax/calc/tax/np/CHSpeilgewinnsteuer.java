package com.beltavia.tax.calc.tax.np;

import com.beltavia.tax.calc.resources.CalculationError;
import com.beltavia.tax.calc.resources.MissingDataWarning;
import com.beltavia.tax.calc.resources.WrongDataWarning;
import com.beltavia.tax.calc.tax.AbstractSteuerKalkulator;
import com.beltavia.tax.calc.tools.NPSteuerrechner;
import com.beltavia.tax.components.exceptions.MissingDataException;
import com.beltavia.tax.components.impl.MethodResult;
import com.beltavia.tax.components.impl.Parameters;
import com.beltavia.tax.components.impl.PersoenlicheDaten;
import com.beltavia.tax.components.impl.SteuerKalkulation;
import com.beltavia.tax.components.impl.SteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IGemeindeSplit;
import com.beltavia.tax.components.interfaces.IGemeindesteuerKalkulation;
import com.beltavia.tax.components.interfaces.IGenericParameter;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulation;
import com.beltavia.tax.components.interfaces.IMethodResult;
import com.beltavia.tax.components.interfaces.IParameters;
import com.beltavia.tax.components.interfaces.IPersoenlicheDaten;
import com.beltavia.tax.components.interfaces.IPerson;
import com.beltavia.tax.components.interfaces.ISteuerKalkulation;
import com.beltavia.tax.components.interfaces.ISteuerpflichtige;
import com.beltavia.tax.components.interfaces.ITaxDataProvider;
import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.components.interfaces.Zivilstand;
import com.beltavia.tax.components.parameters.AmountParameter;
import com.beltavia.tax.components.parameters.BooleanParameter;
import com.beltavia.tax.components.parameters.GemeindeSplitParameter;
import com.beltavia.tax.components.parameters.PersoenlicheDatenParameter;
import com.beltavia.tax.components.parameters.ZivilstandParameter;
import com.beltavia.tax.components.tools.Round;
import com.beltavia.tax.data.IBEParameters;
import com.beltavia.tax.data.IModuleData;
import com.beltavia.tax.data.ITarif;
import com.beltavia.tax.data.ITaxRates;
import com.beltavia.tax.data.IVGemeinde;

import java.util.Locale;

/**
 * Kalkulator für Spielgewinnsteuern.
 * 
 */
public class CHSpeilgewinnsteuer extends AbstractSteuerKalkulator
{
  /**
   * Konstruktor.
   * 
   * @param taxDataProvider          Lieferant für Steuerdaten
   */
  public
  CHSpeilgewinnsteuer ( final ITaxDataProvider taxDataProvider ) 
  {
    super(taxDataProvider);
  }
  
  
  /**
   * Konstruktor.
   * 
   * @param taxDataProvider          Lieferant für Steuerdaten
   * @param locale                    Lokal (wird z.B. für die Bestimmung der
   *                                  Ausgabesprache verwendet)
   */
  public 
  CHSpeilgewinnsteuer ( 
    final ITaxDataProvider taxDataProvider,
    final Locale locale ) 
  {
    super(taxDataProvider, locale);
  }
  
  

  /**
   * Berechnet die Spielgewinnsteuer.
   * 
   * @param p_params  Parameter für Berechnung 
   * 
   * @return          Das Ergebnis der Berechnung.
   * 
   * @see             SteuerKalkulation
   * @see             MethodResult
   */
  public IMethodResult<ISteuerKalkulation>
  spielgewinnSteuer ( final IParameters p_params )
  {
    MethodResult<ISteuerKalkulation> retval = new MethodResult<>();
    retval.setResult( new SteuerKalkulation() );
    
    final Module kanton;
    final int taxYear;
    
    try
    {
      kanton  = p_params.getModule();
      taxYear = p_params.getSteuerjahr();
    }
    catch ( final MissingDataException x )
    {
      // Without a module or tax year, no calculator is chosen. The empty calculation is returned
      // with the error.
      addError( 
        retval, 
        new MissingDataWarning(
          getClass().getName() + ".gamblingTax",
          "std.parameter.missing",
          getLocale(), 
          x.getParameter().toString() ) );
      return retval;
    }
    
    SpielgewinnsteuerKalkulator calc = getKalkulator(
                                           kanton,
                                           taxYear,
                                           p_params );
    retval = calc.berechnen( p_params, retval );
   
    if ( retval.isSucceeded() )
    {
      // On success, the total is added to the caller's parameter set under Gp.Spielgewinnsteuer,
      // so the input object is changed. Failed or cancelled runs leave it untouched.
      p_params.add(
        new AmountParameter( Gp.Spielgewinnsteuer, retval.getResult().getTotalSteuerBetrag() ) );
    }
    return retval;
  }

  
  
  /**
   * Bestimmt den Kalkulator zur Berechnung der Spielgewinnsteuer.
   * 
   * @param kanton    Kanton für welchen die Berechnung ausgeführt wird
   * @param taxYear   Steuerjahr der Berechnung
   * @param params    Parameter für den Kalkulator
   * 
   * @return          Kalkulator
   */
  private
  SpielgewinnsteuerKalkulator getKalkulator ( 
    final Module kanton, 
    final int taxYear,
    final IParameters params )
  {
    AmountParameter gip = params.get( Gp.SpielGewinnBetrag, AmountParameter.class );
    
    if ( gip != null )
    {
      double gamblingIncome =  positiveAmount( 
                                 gip.getValue(), 
                                 getClass().getName(), 
                                 Gp.SpielGewinnBetrag,
                                 params, 
                                 null );
      // Calculators are created only for winnings above zero in the listed cantons. A missing
      // amount, zero, or any other canton yields KalkKeineSteuer.
      if ( gamblingIncome > 0.0 )
      {
        switch ( kanton )
        {
        
          case BE:
            return new KalkBE( kanton, taxYear, gamblingIncome );
        
          case JU:
            return new KalkJU( kanton, taxYear, gamblingIncome );
        
          case SZ:
            return new KalkSZ( kanton, taxYear, gamblingIncome );
            
          case TI:
            return new KalkTI( kanton, taxYear, gamblingIncome );
            
          case VS:
            return new KalkVS( kanton, taxYear, gamblingIncome );
        }
      }
    }
    // The fallback runs no validation and sets an empty calculation, so the total written back
    // comes from an empty SteuerKalkulation.
    return new KalkKeineSteuer( kanton, taxYear );
  }
  
  
  
  /**
   * Abstract basisklasse für Spielgewinnsteuer-Kalkulatoren.
   * 
   */
  private 
  abstract
  class SpielgewinnsteuerKalkulator
  {
    /**
     * Modul für welches die Berechnung ausgeführt wird.
     */
    protected final Module m_module;
    
    /**
     * Steuerjahr für welches die Berechnung ausgeführt wird. 
     */
    protected final int m_taxYear;
    

    /**
     * Konstruktor.
     * 
     * @param module    Modul für welches die Berechnung ausgeführt wird
     * @param taxYear   Steuerjahr für welches die Berechnung ausgeführt wird
     */
    public
    SpielgewinnsteuerKalkulator (
      final Module module,
      final int taxYear )
    {
      m_module  = module;
      m_taxYear = taxYear;
    }
    
    
    /**
     * Gibt das Modul zurück, für welches die Berechnung ausgeführt wird.
     * 
     * @return  Modul 
     */
    protected final Module
    getModule ()
    {
      return m_module;
    }
    
    
    
    /**
     * Gibt das Steuerjahr für welches die Berechnung ausgeführt wird zurück.
     * 
     * @return  Steuerjahr
     */
    protected final int
    getSteuerjahr ()
    {
      return m_taxYear;
    }
    
    
    
    /**
     * Berechnet die Spielgewinnsteuer.
     * 
     * @param p_params  Parameter für Berechnung 
     * 
     * @return          Das Ergebnis der Berechnung.
     * 
     * @see             SteuerKalkulation
     * @see             MethodResult
     */
    public MethodResult<ISteuerKalkulation>
    berechnen ( 
      final IParameters p_params,
      final MethodResult<ISteuerKalkulation> p_retval )
    {
      MethodResult<ISteuerKalkulation> retval = p_retval;
      // Validation writes its warnings and errors into the same result object that is returned.
      // The tax is computed only if the status is still succeeded afterwards.
      parametersUeberpruefen( p_params, retval );
   
      if ( retval.isSucceeded() )
      {
        try
        {
          steuerRechnen( p_params, retval );
        }
        catch ( final Exception x )
        {
          // Any exception from steuerRechnen, including missing tax data, becomes a
          // CalculationError carrying the exception message instead of propagating.
          addError( 
            retval, 
            new CalculationError(
                    getClass().getName() + ".calculateTax",
                    "gambling.tax.calculation.error",
                    getLocale(), 
                    x.getMessage() ) );
        }
      }
      return retval;
    }
    
    
    /**
     * Überprüft, ob in den übergebenen Parametern eine gültige Zivilstand-
     * Angabe enthalten ist. Wenn dies nicht der Fall ist, so wird der Zivil-
     * stand "Ledig" verwendet.
     * 
     * @param p_params    Parameter mit welchen die Spielgewinnsteuer berechnet 
     *                    werden soll 
     * @param p_retval    Resultat der Methode, welches um Angaben zu mögliche
     *                    Fehlern oder Warnungen erweitert wird 
     * 
     * @return            true - Parameter OK
     *                    false - Daten fehlerhaft
     */
    protected
    boolean zivilstandUeberpruefen ( 
      final IParameters p_params,
      final MethodResult<ISteuerKalkulation> p_retval )
    {
      // A missing civil status is not an error: a warning is added and single is assumed.
      ZivilstandParameter cs = p_params.get( 
                                 Gp.Zivilstand, 
                                  ZivilstandParameter.class );
    
      if ( cs == null )
      {
        addWarning( 
          p_retval, 
          new MissingDataWarning( 
            getClass().getName() + ".validateCivilStatus",
            "std.taxrates.missing.civil.status",
            getLocale() ) );
        
        cs = new ZivilstandParameter( Zivilstand.ledig );
        // The default is written into the caller's parameters, so later lookups of Gp.Zivilstand
        // find it.
        p_params.add( cs );
      }
      // This check always returns true, so a missing civil status never stops the calculation.
      return true;
    }
    
    
    /**
     * Überprüft, ob in den übergebenen Parametern eine persönliche Daten-Angabe 
     * enthalten ist. Wenn dies nicht der Fall ist, so wird die Verarbeitung 
     * abgebrochen.
     * 
     * @param p_params    Parameter mit welchen die Spielgewinnsteuer berechnet 
     *                    werden soll 
     * @param p_retval    Resultat der Methode, welches um Angaben zu mögliche
     *                    Fehlern oder Warnungen erweitert wird 
     * 
     * @return            true - Parameter OK
     *                    false - Daten fehlerhaft
     */
    protected
    boolean persoenlicheDatenUeberpruefen ( 
      final IParameters p_params,
      final MethodResult<ISteuerKalkulation> p_retval )
    {
      PersoenlicheDatenParameter pdata = p_params.get( 
                                           Gp.PersoenlicheDaten, 
                                           PersoenlicheDatenParameter.class );
    
      if ( pdata == null )
      {
        // Only a warning is added here, without an error status. The caller must set the error
        // status when false is returned.
        p_retval.addWarning( 
          new MissingDataWarning( 
            getClass().getName() + ".validatePersonalData",
            "std.parameter.missing",
            getLocale(), 
            Gp.PersoenlicheDaten.toString() ) );
        return false;
      }
      else
      {
        return true;
      }
    }
    
    
    
    /**
     * Überprüft, ob in den übergebenen Parametern eine Angabe für Gemeinde-
     * splittung enthalten ist. Wenn dies nicht der Fall ist, so wird die 
     * Verarbeitung abgebrochen.
     * 
     * @param p_params                    Parameter mit welchen die Spielgewinnsteuer berechnet 
     *                    werden soll 
     * @param p_retval                    Resultat der Methode, welches um Angaben zu mögliche
     *                    Fehlern oder Warnungen erweitert wird 
     * 
     * @return            true - Parameter OK
     *                    false - Daten fehlerhaft
     */
    protected
    boolean gemeindeSplitUeberpruefen ( 
      final IParameters p_params,
      final MethodResult<ISteuerKalkulation> p_retval )
    {
      GemeindeSplitParameter splitParam = p_params.get( 
                                            Gp.VGemeindeSplitEinkommen, 
                                            GemeindeSplitParameter.class );
    
      if ( splitParam == null )
      {
        addError( 
          p_retval, 
          new MissingDataWarning( 
            getClass().getName() + ".validateCommunalSplit",
            "std.parameter.missing",
            getLocale(), 
            Gp.VGemeindeSplitEinkommen.toString() ) );
        return false;
      }
      
      ITaxRates rates = getTaxDataProvider().getTaxData( getSteuerjahr() );
      
      if ( rates == null )
      {
        addError( 
          p_retval, 
          new MissingDataWarning( 
            getClass().getName() + ".validateCommunalSplit",
            "std.taxrates.missing.year",
            getLocale(), 
            getSteuerjahr() ) );
        return false;
      }

      IModuleData   moduleData = rates.getModuleData( m_module );
      IVGemeinde    taxCommunity;
      int           cId;
      
      boolean isError = false;
      
      // Every split part is checked before failing, so all unknown community ids are reported in
      // one pass.
      for ( IGemeindeSplit.ITeil part : splitParam.getValue().getTeilen() )
      {
        cId = part.getGemeindeId();
        taxCommunity = moduleData.getVGemeinden().getVGemeinde( cId );
      
        if ( taxCommunity == null )
        {
          isError = true;
          addWarning( 
            p_retval, 
            new WrongDataWarning(
                  getClass().getName() + ".localIncomeTax",
                  "tax.community.not.exists",
                  getLocale(), 
                  new Integer( cId ) ) );          
        }
      }
      if ( isError )
      {
        // Each unknown community adds a warning, but together they count as an error, so
        // steuerRechnen is skipped.
        p_retval.setStatusError();
        return false;
      }
      return true;
    }
    
    
    /**
     * Überprüft die übergebenen Parameter.
     * 
     * @param p_params            Zusatzparameter für die Berechnung
     * @param p_retval            Resultat der Methode, welches um Angaben zu mögliche
     *                            Fehlern oder Warnungen erweitert wird 
     */
    protected
    abstract
    void parametersUeberpruefen ( 
      IParameters p_params,
      MethodResult<ISteuerKalkulation> p_retval );
    
    
    /**
     * Berechnet die Spielgewinnsteuer.
     * 
     * @param p_params            Zusatzparameter für die Berechnung
     * @param p_retval            Resultat der Methode, welches um Angaben zu mögliche
     *                            Fehlern oder Warnungen erweitert wird 
     * @throws Exception          Fehler bei der Berechnung
     */
    protected
    abstract
    void steuerRechnen ( 
      IParameters p_params,
      MethodResult<ISteuerKalkulation> p_retval ) 
    throws 
      Exception;
  }

  
  
  /**
   * Kalkulationsklasse falls keine Spielgewinnsteuer anfällt.
   * 
   */
  private
  final
  class KalkKeineSteuer extends SpielgewinnsteuerKalkulator
  {
    /**
     * Konstruktor.
     * 
     * @param module    Modul für welches die Berechnung ausgeführt wird
     * @param taxYear   Steuerjahr für welches die Berechnung ausgeführt wird
     */
    public
    KalkKeineSteuer (
      final Module module, 
      final int taxYear )
    {
      super(module, taxYear);
    }

    @Override
    protected
    void parametersUeberpruefen ( 
      final IParameters p_params,
      final MethodResult<ISteuerKalkulation> p_retval )
    {
      // keine Überprüfungen notwendig
    }


    @Override
    protected
    void steuerRechnen ( 
      final IParameters p_params,
      final MethodResult<ISteuerKalkulation> p_retval )
    throws 
      Exception
    {
      // This replaces whatever result the caller prepared with a new empty calculation.
      p_retval.setResult(
        new SteuerKalkulation() );
    }    
  }

  
  
  /**
   * Spielgewinn-Kalkulator für Bern.
   * 
   */
  private
  final
  class KalkBE extends SpielgewinnsteuerKalkulator
  {
    /**
     * Zu versteuernder Gewinn.
     */
    private final double m_gamblingIncome;
    

    /**
     * Konstruktor.
     * 
     * @param module          Modul für welches die Berechnung ausgeführt wird
     * @param taxYear         Steuerjahr für welches die Berechnung ausgeführt wird
     * @param gamblingIncome  Betrag des Spielgewinns, für welchen die Spiel-
     *                        gewinnsteuer berechnet werden soll
     */
    public
    KalkBE (
      final Module module, 
      final int taxYear,
      final double gamblingIncome )
    {
      super( module, taxYear );
      m_gamblingIncome = gamblingIncome;
    }
    

    @Override
    protected
    void parametersUeberpruefen ( 
      final IParameters p_params,
      final MethodResult<ISteuerKalkulation> p_retval )
    {
      // Both checks always run, so the warnings for a missing civil status and missing personal
      // data can both be reported.
      if ( !zivilstandUeberpruefen( p_params, p_retval ) )
      {
        p_retval.setStatusError();
      }
      if ( !persoenlicheDatenUeberpruefen( p_params, p_retval ) )
      {
        p_retval.setStatusError();
      }
    }


    @Override
    protected
    void steuerRechnen ( 
      final IParameters p_params,
      final MethodResult<ISteuerKalkulation> p_retval )
    throws 
      Exception
    {
      // getKalkulator passes only amounts above zero, so this return is reached only when the
      // class is built elsewhere. The same applies to the other calculators.
      if ( m_gamblingIncome <= 0.0 )
      {
        return;
      }

      int steuerJahr = p_params.getSteuerjahr();
      
      IBEParameters beParams =  getTaxDataProvider().getTaxData( steuerJahr ).getBEParameters();
      
      BooleanParameter netLotteryIncome = p_params.get(
                                            Gp.SpielGewinnBetragIstNetto, 
                                            BooleanParameter.class );
      
      double taxableIncome;
      
      // The flat deduction applies unless the caller marks the winnings as net with an explicit
      // true. A missing flag counts as gross.
      boolean flatDeduction = ( netLotteryIncome == null 
                                || Boolean.FALSE.equals( netLotteryIncome.getValue() ) );
      
      if ( flatDeduction )
      {
        double pauschaleAbzugSatz = beParams.getSpielGewinnSteuerfreieAbzugSatz();
        // Example: with a deduction rate of 0.3, winnings of 10'000 leave 7'000 taxable.
        taxableIncome             = Round.round05( m_gamblingIncome * ( 1.0 - pauschaleAbzugSatz ) );
      }
      else
      {
        taxableIncome = Round.round05( m_gamblingIncome );
      }
      
      // Below the minimum taxable amount no part is added, and the result stays empty.
      if ( taxableIncome < beParams.getSpielGewinnMinimalSteuerbarerBetrag() )
      {
        return;
      }
      
      double kantonalSatz = beParams.getSpielgewinnKantonalSatz();
      double gemeindeSatz = beParams.getSpielgewinnGemeindeSatz();
      double kirchenSatz  = beParams.getSpielgewinnKirchenSatz();
      
      double kantonGamblingTax = Round.trimAmount(taxableIncome * kantonalSatz);
      double gemeindeGamblingTax = Round.trimAmount(taxableIncome * gemeindeSatz);
      
      // Kirchensteuersatz abhängig von der Konfession bestimmen
      //
      Zivilstand cs = p_params.get( 
        Gp.Zivilstand, 
        ZivilstandParameter.class ).getValue();
      
      // Neither lookup checks for null. parametersUeberpruefen ran first and added a single civil
      // status when it was missing. A missing personal data entry set the error status, so this
      // method is not reached in that case.
      IPersoenlicheDaten pdata = p_params.get(
        Gp.PersoenlicheDaten,
        PersoenlicheDatenParameter.class ).getValue();
      
      ISteuerpflichtige p;
      
      double churchRate = 0.0;
      
      // For married persons and registered partners, the church rate applies if either taxpayer
      // has a taxable confession. For every other civil status, only the first taxpayer counts.
      switch ( cs )
      {
        case verheiratet:
        case eingetragene_Partnerschaft:
          
          p = pdata.getSteuerpflichtige1();
          
          if ( isTaxableConfession(p) )
          {
            churchRate = kirchenSatz;
          }
          else
          {
            p = pdata.getSteuerpflichtige2();
            
            if ( isTaxableConfession(p) )
            {
              churchRate = kirchenSatz;
            }
          }
          
          break;
          
          
        default:
          p = pdata.getSteuerpflichtige1();
          if ( isTaxableConfession( p ) )
          {
            churchRate = kirchenSatz;
          }
          break;
      }
      
      // Church tax is a share of the cantonal gambling tax only; community tax is not included in
      // its base.
      double churchGamblingTax = Round.trimAmount( kantonGamblingTax * churchRate );
      
      double gamblingTax = Round.round05( kantonGamblingTax + gemeindeGamblingTax + churchGamblingTax );
      
      // The effective rate refers to the gross winnings, not to the taxable amount after
      // deduction. Example: a tax of 1'500 on 10'000 gives 0.15.
      double effectiveRate = Round.trimPercent( gamblingTax / m_gamblingIncome );
      
      SteuerKalkulationTeil partCalc = 
        new SteuerKalkulationTeil(
          Cpid.Spielgewinnsteuer,
          m_gamblingIncome,
          effectiveRate,
          gamblingTax );
          
      getResult( p_retval ).addTeil( partCalc );
    }
    
    /**
     * A null person, or any confession other than the three listed, yields false and so no church
     * tax.
     */
    private boolean isTaxableConfession ( final IPerson p )
    {
      if ( p != null )
      {
        switch ( p.getKonfession() )
        {
          case ChristKatholisch:
          case Reformiert:
          case RoemKatholisch:
            return true;
        }
      }     
      return false;
    }
  }
  
  
  
  /**
   * Klasse für die Berechnung der Spielgewinnsteuer für den Kanton Jura.
   * 
   */
  private
  final
  class KalkJU extends SpielgewinnsteuerKalkulator
  {
    /**
     * Zu versteuernder Gewinn.
     */
    private final double m_gamblingIncome;
    

    /**
     * Konstruktor.
     * 
     * @param module          Modul für welches die Berechnung ausgeführt wird
     * @param taxYear         Steuerjahr für welches die Berechnung ausgeführt wird
     * @param gamblingIncome  Betrag des Spielgewinns, für welchen die Spiel-
     *                        gewinnsteuer berechnet werden soll
     */
    public
    KalkJU (
      final Module module, 
      final int taxYear,
      final double gamblingIncome )
    {
      super( module, taxYear );
      m_gamblingIncome = gamblingIncome;
    }
    

    @Override
    protected
    void parametersUeberpruefen ( 
      final IParameters p_params,
      final MethodResult<ISteuerKalkulation> p_retval )
    {
      // ok
    }


    @Override
    protected
    void steuerRechnen ( 
      final IParameters p_params,
      final MethodResult<ISteuerKalkulation> p_retval )
    throws 
      Exception
    {
      if ( m_gamblingIncome <= 0.0 )
      {
        return;
      }
    
      double taxableIncome = Round.round05( m_gamblingIncome );
      
      // The threshold is compared with the rounded amount, so winnings just below it can still
      // reach it after rounding.
      if ( taxableIncome < 4210.0 )
      {
        return;
      }
      
      // Example: 10'000 gives a simple state tax of 200.00.
      double gamblingTax = Round.round05( taxableIncome * 0.02 );
      
      // Parameter werden für eine ledige Einzelperson übernommen
      //
      
      Parameters p;
      p = new Parameters();
      
      // This builds a reduced parameter set for a single person. Taxable state income becomes the
      // rounded winnings and both wealth values become 0. Only the first taxpayer is kept, and ids
      // not listed below are dropped. Unlike KalkVS, SatzbestimmendesEinkommenStaat is copied
      // unchanged.
      for ( IGenericParameter<?> origPar : p_params )
      {
        switch ( origPar.getId() )
        {
          case SteuerbaresEinkommenStaat:
            p.add( 
              new AmountParameter( 
                origPar.getId(), 
                taxableIncome ) );
            break;

          case SatzbestimmendesVermoegenStaat:
          case SteuerbaresVermoegenStaat:
            p.add( 
              new AmountParameter( 
                origPar.getId(), 
                0.0 ) );
            break;

          case Zivilstand:
            p.add( 
              new ZivilstandParameter( Zivilstand.ledig ) );
            break;

          case PersoenlicheDaten:
            PersoenlicheDatenParameter persData = 
              p_params.get(
                Gp.PersoenlicheDaten, 
                PersoenlicheDatenParameter.class );
            if ( persData != null )
            {
              p.add( 
                new PersoenlicheDatenParameter(
                  new PersoenlicheDaten( persData.getValue().getSteuerpflichtige1() ) ) );
            }
            break;
        
          case AnzahlSteuerpflichTagen:
          case Modul:
          case Steuerjahr:
          case VGemeindeSplitEinkommen:
          case VGemeindeSplitVermoegen:
          case SatzbestimmendesEinkommenStaat:
            p.add( origPar );
            break;
        }
      }
      
      // The simple state tax is added only after resetCalculatedValues, so the reset applies only
      // to the copied values.
      p.resetCalculatedValues();
     
      // Einfache Staatssteuer einfügen
      //
      p.add( 
        new AmountParameter( 
          Gp.EinfacheEinkommenssteuerStaat,
          gamblingTax ) );

      MethodResult<ISteuerKalkulation> einfacheStaatsSteuer = 
        new MethodResult<>();
      
      einfacheStaatsSteuer.setResult( new SteuerKalkulation() );
      
      // A prepared result with the 2% amount as simple state tax, at rate 1.0, is handed to
      // einkommenssteuerStaat as its starting point.
      getResult( einfacheStaatsSteuer )
        .addTeil( 
          new SteuerKalkulationTeil( 
            Cpid.StaatsEinkommenssteuer, 
            gamblingTax, 
            1.0, 
            gamblingTax ) );
        

      CHStaatssteuer calcStaatSsteuer = new CHStaatssteuer( getTaxDataProvider() );
      IMethodResult<ISteuerKalkulation> einkStaatsSteuer = 
        calcStaatSsteuer.einkommenssteuerStaat(
          p, 
          einfacheStaatsSteuer );
        
      double einkomenssteuer = einkStaatsSteuer.getResult().getTotalSteuerBetrag();
        
      CHGemeindeSteuer calcGemSteuer = new CHGemeindeSteuer( getTaxDataProvider() );
      double gemeindesteuer = 
        ((IGemeindesteuerKalkulation)calcGemSteuer.einkommenssteuerGemeinde( p ).getResult() )
          .getTotalSteuerBetrag();
      
      CHKirchensteuer calcKirchSteuer = new CHKirchensteuer( getTaxDataProvider() );
      IMethodResult<IKirchensteuerKalkulation> kr;
      // Church tax is derived from the 2% simple tax, not from taxable income, and uses the
      // reduced single-person parameters.
      kr = calcKirchSteuer.kirchensteuerForEinfachesteuer( p, gamblingTax );
        
      double kirchensteuer = kr.getResult().getTotalSteuerBetrag();
      
      // Zusammenzählen der Steuer Positionen
      //
      double totalSteuer = einkomenssteuer + gemeindesteuer + kirchensteuer;
      
      // A part is added only when some tax results, so a zero total leaves the result without
      // parts. The rate refers to the rounded taxable income. Example: a total of 500 on 10'000
      // gives 0.05.
      if ( totalSteuer != 0.0 )
      {
        double rate = totalSteuer / taxableIncome;
      
        SteuerKalkulationTeil partCalc = 
          new SteuerKalkulationTeil(
            Cpid.Spielgewinnsteuer,
            taxableIncome,
            rate,
            totalSteuer );
            
        getResult( p_retval ).addTeil( partCalc );
      }
    }
  }
  
  
  
  /**
   * Klasse für die Berechnung der Spielgewinnsteuer für den Kanton 
   * Schwyz.
   * 
   */
  private
  final
  class KalkSZ extends SpielgewinnsteuerKalkulator
  {
    /**
     * Zu versteuernder Gewinn.
     */
    private final double m_gamblingIncome;
    

    /**
     * Konstruktor.
     * 
     * @param module          Modul für welches die Berechnung ausgeführt wird
     * @param taxYear         Steuerjahr für welches die Berechnung ausgeführt wird
     * @param gamblingIncome  Betrag des Spielgewinns, für welchen die Spiel-
     *                        gewinnsteuer berechnet werden soll
     */
    public
    KalkSZ (
      final Module module, 
      final int taxYear,
      final double gamblingIncome )
    {
      super( module, taxYear );
      m_gamblingIncome = gamblingIncome;
    }
    

    @Override
    protected
    void parametersUeberpruefen ( 
      final IParameters p_params,
      final MethodResult<ISteuerKalkulation> p_retval )
    {
      // nichts
    }


    @Override
    protected
    void steuerRechnen ( 
      final IParameters p_params,
      final MethodResult<ISteuerKalkulation> p_retval )
    throws 
      Exception
    {
      if ( m_gamblingIncome <= 0.0 )
      {
        return;
      }
      
      // Flat 15% with no threshold. Example: 1'000 gives 150.00.
      double gamblingTax = Round.round05( m_gamblingIncome * 0.15 );
      double effectiveRate = 0.15;
      
      SteuerKalkulationTeil partCalc = 
        new SteuerKalkulationTeil(
          Cpid.Spielgewinnsteuer,
          m_gamblingIncome,
          effectiveRate,
          gamblingTax );
          
      getResult( p_retval ).addTeil( partCalc );
    }
  }
  
  
  
  /**
   * Klasse für die Berechnung der Spielgewinnsteuer für den Kanton 
   * Tessin.
   * 
   */
  private
  final
  class KalkTI extends SpielgewinnsteuerKalkulator
  {
    /**
     * Zu versteuernder Gewinn.
     */
    private final double m_gamblingIncome;
    

    /**
     * Konstruktor.
     * 
     * @param module          Modul für welches die Berechnung ausgeführt wird
     * @param taxYear         Steuerjahr für welches die Berechnung ausgeführt wird
     * @param gamblingIncome  Betrag des Spielgewinns, für welchen die Spiel-
     *                        gewinnsteuer berechnet werden soll
     */
    public
    KalkTI (
      final Module module, 
      final int taxYear,
      final double gamblingIncome )
    {
      super( module, taxYear );
      m_gamblingIncome = gamblingIncome;
    }
    

    @Override
    protected
    void parametersUeberpruefen ( 
      final IParameters p_params,
      final MethodResult<ISteuerKalkulation> p_retval )
    {
      // The split check adds its own errors; the extra status call makes sure a false result
      // always stops the calculation.
      if ( !gemeindeSplitUeberpruefen( p_params, p_retval ) )
      {
        p_retval.setStatusError();
      }
    }


    @Override
    protected
    void steuerRechnen ( 
      final IParameters p_params,
      final MethodResult<ISteuerKalkulation> p_retval )
    throws 
      Exception
    {
      if ( m_gamblingIncome <= 0.0 )
      {
        return;
      }
      // Winnings below 1'000 give no tax and no parts.
      if ( m_gamblingIncome < 1000.0 )
      {
        return;
      }
      ITaxRates rates = getTaxDataProvider().getTaxData( getSteuerjahr() );
      IModuleData   imd = rates.getModuleData( getModule() );
      ITarif tf = imd.getTarif( Tarif.EinkommenFamilientarif );
      double tarifTax = tf.getSteuerbetrag( m_gamblingIncome );
      
      double effectiveRate = Round.trimPercent( tarifTax / m_gamblingIncome );
      // The rate comes from the family tariff applied to the winnings alone and is never below 5%.
      // Example: a tariff amount of 30 on 1'000 gives 3%, which is raised to 5%, so the tax is
      // 50.00.
      effectiveRate = Math.max( 0.05, effectiveRate );
      
      double gamblingTax = Round.round05( m_gamblingIncome * effectiveRate );
      
      getResult( p_retval )
        .addTeil(
          new SteuerKalkulationTeil( 
            Cpid.Spielgewinnsteuer,
            m_gamblingIncome, 
            effectiveRate, 
            gamblingTax ) );      
      // Berechnung der Gemeindesteuer
      //
      GemeindeSplitParameter splitParam = 
        p_params.get( 
          Gp.VGemeindeSplitEinkommen, 
          GemeindeSplitParameter.class );
      
      // Only the community of the first split part sets the community tax. Any further parts were
      // checked in gemeindeSplitUeberpruefen but have no effect on the amount here.
      int communityId = splitParam.getValue().getTeil( 0 ).getGemeindeId();
      
      IVGemeinde tc = imd.getVGemeinden().getVGemeinde( communityId );

      // The Steuerfuss is a percentage and applies to the cantonal gambling tax, not to the
      // winnings. Example: a Steuerfuss of 80 gives 0.8, so a cantonal gambling tax of 50.00 adds
      // 40.00.
      double communityRate = 
        tc.getSteuerfuss( SteuerfussTyp.Gemeinde_NP ) / 100.0;
      
      double gamblingTaxCommunity = Round.round05( gamblingTax * communityRate );
      
      // This second part also uses Cpid.Spielgewinnsteuer, so the result's total holds both the
      // cantonal and the community share. Its base is the cantonal gambling tax, not the winnings.
      getResult( p_retval )
        .addTeil(
          new SteuerKalkulationTeil( 
            Cpid.Spielgewinnsteuer,
            gamblingTax, 
            communityRate, 
            gamblingTaxCommunity ) );
    }
  }
  
  
  
  /**
   * Klasse für die Berechnung der Spielgewinnsteuer für den Kanton 
   * Wallis.
   * 
   */
  private
  final
  class KalkVS extends SpielgewinnsteuerKalkulator
  {
    /**
     * Zu versteuernder Gewinn.
     */
    private final double m_gamblingIncome;
    

    /**
     * Konstruktor.
     * 
     * @param module          Modul für welches die Berechnung ausgeführt wird
     * @param taxYear         Steuerjahr für welches die Berechnung ausgeführt wird
     * @param gamblingIncome  Betrag des Spielgewinns, für welchen die Spiel-
     *                        gewinnsteuer berechnet werden soll
     */
    public
    KalkVS (
      final Module module, 
      final int taxYear,
      final double gamblingIncome )
    {
      super( module, taxYear );
      m_gamblingIncome = gamblingIncome;
    }
    

    @Override
    protected
    void parametersUeberpruefen ( 
      final IParameters p_params,
      final MethodResult<ISteuerKalkulation> p_retval )
    {
      // Missing tax data for the year stops the calculation here; no other parameter is checked.
      ITaxRates rates = getTaxDataProvider().getTaxData( getSteuerjahr() );
      
      if ( rates == null )
      {
        addError( 
          p_retval, 
          new MissingDataWarning( 
            getClass().getName() + ".validateParameters",
            "std.taxrates.missing.year",
            getLocale(), 
            getSteuerjahr() ) );
      }
    }


    @Override
    protected
    void steuerRechnen ( 
      final IParameters p_params,
      final MethodResult<ISteuerKalkulation> p_retval )
    throws 
      Exception
    {
      if ( m_gamblingIncome <= 0.0 )
      {
        return;
      }
      
      double taxableIncome = Round.roundToScale( m_gamblingIncome, -2 );
      
      // The threshold is checked after roundToScale, so the comparison uses the rounded amount.
      if ( taxableIncome < 5000.0 )
      {
        return;
      }
      
      // Parameter werden übernommen, mit folgenden Änderungen:
      // - Steuerpflichtige 2 wird weggelassen 
      // - Betrag wird auf die Hälfte reduziert
      //
      
      Parameters p;
      p = new Parameters();
      
      // Ids are replaced or copied only if the caller already set them, and all other ids are
      // dropped. If SatzbestimmendesEinkommenStaat or SteuerbaresEinkommenStaat is absent from the
      // input, it stays absent here.
      for ( IGenericParameter<?> origPar : p_params )
      {
        switch ( origPar.getId() )
        {
          case SatzbestimmendesEinkommenStaat:
            p.add( 
              new AmountParameter( 
                origPar.getId(), 
                taxableIncome ) );
            break;
            
          case SteuerbaresEinkommenStaat:
            // The rate-determining income keeps the full amount, but the taxable income is halved.
            // Example: 12'000 is taxed at the rate for 12'000 on a base of 6'000.
            p.add( 
              new AmountParameter( 
                origPar.getId(), 
                taxableIncome / 2.0 ) );
            break;

          case SatzbestimmendesVermoegenStaat:
          case SteuerbaresVermoegenStaat:
            p.add( 
              new AmountParameter( 
                origPar.getId(), 
                0.0 ) );
            break;

          case Zivilstand:
            p.add( 
              new ZivilstandParameter( Zivilstand.ledig ) );
            break;

          case PersoenlicheDaten:
            PersoenlicheDatenParameter persData = 
              p_params.get(
                Gp.PersoenlicheDaten, 
                PersoenlicheDatenParameter.class );
            if ( persData != null )
            {
              p.add( 
                new PersoenlicheDatenParameter(
                  new PersoenlicheDaten( persData.getValue().getSteuerpflichtige1() ) ) );
            }
            break;
        
          case AnzahlSteuerpflichTagen:
          case Modul:
          case Steuerjahr:
          case VGemeindeSplitEinkommen:
          case VGemeindeSplitVermoegen:
            p.add( origPar );
            break;
        }
      }
      
      p.resetCalculatedValues();
     
      NPSteuerrechner calc = new NPSteuerrechner( 
                               getTaxDataProvider(), 
                               getLocale() );
      
      // Warnings from NPSteuerrechner are added to this method's result. Negative amounts are
      // clamped to 0 before adding them up.
      double staatssteuer = Math.max( 0.0, calc.getStaatssteuer(
                               p, 
                               p_retval.getWarnings() ) );
        
      double gemeindesteuer = Math.max( 0.0, calc.getGemeindesteuer(
                                p, 
                                p_retval.getWarnings() ) );
        
      // Zusammenzählen der Steuer Positionen
      //
      double totalSteuer = staatssteuer + gemeindesteuer;
      
      // A part is added only when some tax results. The rate refers to the full rounded winnings,
      // not the halved base.
      if ( totalSteuer != 0.0 )
      {
        double rate = totalSteuer / taxableIncome;
      
        SteuerKalkulationTeil partCalc = 
          new SteuerKalkulationTeil(
            Cpid.Spielgewinnsteuer,
            taxableIncome,
            rate,
            totalSteuer );
            
        getResult( p_retval ).addTeil( partCalc );
      }
    }
  }
}
