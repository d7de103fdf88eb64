package com.beltavia.kl.api;

/**
 * Diese Klasse enthält unter anderen den IWKS Code, den amtlichen
 * Wechselkurs, den mittleren Jahresendkurs und die Umrechnungseinheit.
 */
@SuppressWarnings({"PMD.BooleanGetMethodName","PMD.ShortVariable", "PMD.TooManyMethods"})
public final class Currency {

  /**
   * Konstruktor
   * 
   * @param code {@link String}
   * @param name {@link String}
   * @param country {@link String}
   * @param averageRate double
   * @param pro int
   * @param yearEndRate double
   */
  public Currency(final String code, final String name, final String country,
      final double averageRate, final int pro, final double yearEndRate) {
    // All fields are final and set only here, so an instance never changes. Arguments are not
    // checked, so pro may be 0 and strings may be null. Note the order: pro sits between the two
    // rates, and swapping averageRate with yearEndRate still compiles.
    super();
    m_code = code;
    m_name = name;
    m_land = country;
    m_rate = averageRate;
    m_yearEndRate = yearEndRate;
    m_pro = pro;
  }

  /**
   * Code: Währungs-Bezeichnungsschlüssel der Steuerkonferenz
   */
  private final String m_code;

  /**
   * Name der Währungseinheit
   */
  private final String m_name;

  /**
   * Staat und/oder Gebiet
   */
  private final String m_land;

  /**
   * Amtlicher Wechselkurs (Grundlage: 1 Einheit fremder Währung).
   * Jahresdurchnittskurs
   */
  private final double m_rate;

  /**
   * Umrechnung 1 Einheit fremder Währung, wenn nicht 1 Fremdwährung = 1 Franken
   * (Faktor)
   */
  private final int m_pro;

  /**
   * Mittlerer Kurs per Jahresende
   */
  private final double m_yearEndRate;

  /**
   * Code: Währungs-Bezeichnungsschlüssel der Steuerkonferenz
   */
  public String getCode() {
    return m_code;
  }

  /**
   * getYearAverageRate
   * 
   * @deprecated use {@link Currency#getYearAverageRate()}
   * @return double
   */
  @Deprecated
  public double getRate() {
    // Delegates, so getRate and getYearAverageRate always return the same value.
    return getYearAverageRate();
  }

  /**
   * Jahresdurchschnittskurs
   * 
   * @return double
   */
  public double getYearAverageRate() {
    return m_rate;
  }

  /**
   * Mittlerer Kurs per Jahresende
   */
  public double getYearEndRate() {
    return m_yearEndRate;
  }

  /**
   * Umrechnung 1 Einheit fremder Währung, wenn nicht 1 Fremdwährung = 1 Franken
   * (Faktor)
   */
  public int getPro() {
    return m_pro;
  }

  /**
   * Staat und/oder Gebiet
   */
  public String getLand() {
    return m_land;
  }

  /**
   * Name der Währungseinheit
   */
  public String getName() {
    return m_name;
  }
}
