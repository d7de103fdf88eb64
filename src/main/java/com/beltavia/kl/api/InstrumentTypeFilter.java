package com.beltavia.kl.api;

/**
 * Simples POJO als Selektionsauswahl.
 * 
 */
@SuppressWarnings({"PMD.LooseCoupling"})
public class InstrumentTypeFilter {

  /** Aktien */
  private boolean share;

  /** Anleihen */
  private boolean bond;

  /** Fonds */
  private boolean fund;

  /** Derivate */
  private boolean derivative;

  /**
   * @return {@link Boolean}
   */
  public boolean isShare() {
    // All four flags start as false, as Java boolean fields do. Each wanted instrument type has to
    // be set explicitly.
    return share;
  }

  /**
   * @param share {@link Boolean}
   */
  public void setShare(boolean share) {
    this.share = share;
  }

  /**
   * @return {@link Boolean}
   */
  public boolean isBond() {
    return bond;
  }

  /**
   * @param bond {@link Boolean}
   */
  public void setBond(boolean bond) {
    this.bond = bond;
  }

  /**
   * @return {@link Boolean}
   */
  public boolean isFund() {
    return fund;
  }

  /**
   * @param fund {@link Boolean}
   */
  public void setFund(boolean fund) {
    this.fund = fund;
  }

  /**
   * @return {@link Boolean}
   */
  public boolean isDerivative() {
    return derivative;
  }

  /**
   * @param derivative {@link Boolean}
   */
  public void setDerivative(boolean derivative) {
    this.derivative = derivative;
  }

  @Override
  public String toString() {
    // Prints all four flags, so two filters can be told apart in output.
    return "InstrumentTypeFilter [share=" + share + ", bond=" + bond + ", fund=" + fund
        + ", derivative=" + derivative + "]";
  }

}
