/*
 * Immutable holder of one payment remark: an id, a lang value and its text, all set once in the
 * constructor; PaymentEntry keeps a list of these.
 */
package com.beltavia.kl.api;

@SuppressWarnings("PMD.FinalFieldCouldBeStatic")
public class PaymentRemark {

  private final int id;
  private final String lang;
  private final String text;
	
  public PaymentRemark(int id, String lang, String text) {
	super();
	this.id = id;
	this.lang = lang;
	this.text = text;
  }

  public int getId() {
	return id;
  }

  public String getLang() {
	return lang;
  }

  public String getText() {
	return text;
  }

  @Override
  public String toString() {
	return "PaymentRemark [id=" + id + ", lang=" + lang + ", text=" + text + "]";
  }
	
	
}
