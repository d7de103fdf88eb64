package com.beltavia.kl.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Diese Klasse repräsentiert eine Kurslisteneintragung für eine Zahlung.
 */
@SuppressWarnings({"PMD.BooleanGetMethodName","PMD.ShortVariable", "PMD.TooManyMethods"})
public class PaymentEntry {

  /** m_id */
  private final int m_id;

  /** m_EX_Datum */
  private final String m_EX_Datum;

  /** m_bemerkung */
  private final String m_bemerkung;

  /** m_valornummer */
  private final int m_valornummer;

  /** m_zahlbar_bis */
  private final String m_zahlbar_bis;

  /** m_coupon */
  private final String m_coupon;

  /** m_bruttobetrag_CHF */
  private final double m_bruttobetrag_CHF;

  // Zero means no tax amount. getBetrag_CHF and getBetrag_FrW both switch on this exact zero test.
  private final double m_steuerbetrag;

  private final int m_sequenznummer;

  private final String m_abkuerzung;

  /** zinssatz */
  private final double m_zinssatzAktuel;

  /** Zinsdatum */
  private final String m_zinsDatumAktuel;

  /** m_withHoldingTax */
  private final boolean m_withHoldingTax;

  /** m_paymentAscertained */
  private final boolean m_paymentAscertained;

  /** m_taxEvent */
  private final boolean m_taxEvent;

  /** m_capitalGain */
  private final boolean m_capitalGain;
  
  private final boolean m_gratis;
  
  // Not a constructor argument. It starts empty and is filled through the list returned by
  // getRemarks.
  private final List<PaymentRemark> remarks = new ArrayList<PaymentRemark>();

  /**
   * Konstruktor
   * 
   * @param id int
   * @param EX_Datum String
   * @param bemerkung String
   * @param valornummer int
   * @param zahlbar_bis String
   * @param coupon String
   * @param bruttobetrag_CHF double
   * @param steuerbetrag double
   * @param sequenznummer int
   * @param abkuerzung String
   * @param zinssatzAktuel double
   * @param zinsDatumAktuel String
   * @param withHoldingTax boolean
   * @param paymentAscertained boolean
   * @param taxEvent boolean
   * @param capitalGain boolean
   * @param gratis boolean
   */
  public PaymentEntry(int id, String EX_Datum, String bemerkung, int valornummer,
      String zahlbar_bis, String coupon, double bruttobetrag_CHF, double steuerbetrag,
      int sequenznummer, String abkuerzung, double zinssatzAktuel, String zinsDatumAktuel,
      boolean withHoldingTax, boolean paymentAscertained, boolean taxEvent, boolean capitalGain,
      boolean gratis) {
    // Values are stored as given. The date fields remain unparsed strings, and nothing is checked
    // for null.
    m_id = id;
    m_EX_Datum = EX_Datum;
    m_bemerkung = bemerkung;
    m_valornummer = valornummer;
    m_zahlbar_bis = zahlbar_bis;
    m_coupon = coupon;
    m_bruttobetrag_CHF = bruttobetrag_CHF;
    m_steuerbetrag = steuerbetrag;
    m_sequenznummer = sequenznummer;
    m_abkuerzung = abkuerzung;
    m_zinssatzAktuel = zinssatzAktuel;
    m_zinsDatumAktuel = zinsDatumAktuel;
    m_withHoldingTax = withHoldingTax;
    m_paymentAscertained = paymentAscertained;
    m_taxEvent = taxEvent;
    m_capitalGain = capitalGain;
    m_gratis = gratis;
  }

  /** @return int */
  public int getid() {
    return m_id;
  }

  /** @return String */
  public String getEX_Datum() {
    return m_EX_Datum;
  }

  /** @return int */
  public int getValornummer() {
    return m_valornummer;
  }

  /** @return String */
  public String getZahlbar_bis() {
    return m_zahlbar_bis;
  }

  /** @return String */
  public String getCoupon() {
    return m_coupon;
  }

  public double getSteuerbetrag() {
    return m_steuerbetrag;
  }

  public int getSequenznummer() {
    return m_sequenznummer;
  }

  public String getAbkuerzung() {
    return m_abkuerzung;
  }

  /** @return String */
  public String getZinsDatumAktuel() {
    return m_zinsDatumAktuel;
  }

  /** @return double */
  public double getZinssatzAktuel() {
    return m_zinssatzAktuel;
  }

  public boolean isWithHoldingTax() {
    return m_withHoldingTax;
  }

  public boolean isPaymentAscertained() {
    return m_paymentAscertained;
  }

  public boolean isTaxEvent() {
    return m_taxEvent;
  }

  public boolean isCapitalGain() {
    return m_capitalGain;
  }
  
  // Passed in the constructor and never changed, like every other flag here.
  public boolean isGratis() {
	return m_gratis;
}

/**
   * Es wird - sofern vorhanden - der Steuerbetrag zurückgegeben, sonst der
   * Bruttobetrag
   */
  public double getBetrag_CHF() {
    // Example: brutto 12.5 with tax amount 0 gives 12.5; brutto 12.5 with tax amount 3.2 gives
    // 3.2.
    if (m_steuerbetrag == 0) {
      return m_bruttobetrag_CHF;
    } else {
      return m_steuerbetrag;
    }
  }

  /**
   * Ist ein Steuerbetrag vorhanden, wird der Bruttobetrag zurückgegeben, sonst 0
   */
  public double getBetrag_FrW() {
    // Example: tax amount 0 gives 0; tax amount 3.2 with brutto 12.5 gives 12.5, the brutto
    // amount.
    if (m_steuerbetrag == 0) {
      return m_steuerbetrag;
    } else {
      return m_bruttobetrag_CHF;
    }
  }

  /** @return String */
  public String getBemerkung() {
    return getBemerkung(true);
  }

  /** @return String */
  public String getBemerkung(boolean withCarriageReturn) {
    // Null passes through unchanged in both modes.
    String remark = m_bemerkung;
    if (!withCarriageReturn) {
      if (remark != null) {
        // "\r\n" must be reduced first. Otherwise each "\r" would stay in front of the inserted ",
        // ". Example: "a\r\nb\nc" becomes "a, b, c". A lone "\r" is kept.
        remark = remark.replaceAll("\r\n", "\n");
        remark = remark.replaceAll("\n", ", ");
      }
    }

    return remark;
  }

  // Returns the internal list itself, so additions by callers stay on this entry.
  public List<PaymentRemark> getRemarks(){
	  return remarks;
  }

@SuppressWarnings("PMD.CyclomaticComplexity")
@Override
  public String toString() {
    // Lists the ID, dates, remark, numbers and abbreviation only. The boolean flags and remarks
    // list are left out.
    StringBuffer sb = new StringBuffer();

    sb.append("ID: ");
    sb.append(m_id);
    sb.append("\tEXd: \"");
    sb.append(m_EX_Datum);
    sb.append("\"");

    sb.append("\tBem: \"");
    sb.append(m_bemerkung);
    sb.append("\"");

    {
      sb.append("\tVal: \"");
      sb.append(m_valornummer);
      sb.append("\"");

      sb.append("\tBis: \"");
      sb.append(m_zahlbar_bis);
      sb.append("\"");

      sb.append("\tCoup: \"");
      sb.append(m_coupon);
      sb.append("\"");

      sb.append("\tErtr: \"");
      sb.append(m_bruttobetrag_CHF);
      sb.append("\"");

      sb.append("\tBetr: \"");
      sb.append(m_steuerbetrag);
      sb.append("\"");

      sb.append("\tSeq: \"");
      sb.append(m_sequenznummer);
      sb.append("\"");

      sb.append("\tAbk: \"");
      sb.append(m_abkuerzung);
      sb.append("\"");

      sb.append("\tZZ: \"");
      sb.append(m_zinssatzAktuel);
      sb.append("\"");

      sb.append("\tZD: \"");
      sb.append(m_zinsDatumAktuel);
      sb.append("\"");

    }

    return sb.toString();
  }

}
