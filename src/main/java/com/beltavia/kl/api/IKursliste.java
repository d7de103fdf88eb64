package com.beltavia.kl.api;

import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Diese Schnittstelle beschreibt den Zugriff auf eine Kursliste.
 */
public interface IKursliste {

	ValorEntry getOneValor(String valor, String isin);

	/**
	 * The valor is an int here, while getOneValor takes it as a String.
	 */
	List<PaymentEntry> getPayments(int valorFilter, String priceTypeFilter);

	Currency getCurrency(String codeFilter);

	Currency getCurrencyForCountry(String countryFilter);

	List<Currency> getCurrencyList();

	int getTaxYear();

	/**
	 * The tax year is passed as a filter, separate from getTaxYear of this list.
	 */
	List<TitelEntry> getTitleList(String nameFilter, Collection<String> portfolioNumbers, TitelGruppenFilter deckungsArtFilter, int taxyearFilter);

	/** Retourniert den Zeitstempel, zu dem die Kursliste abgespeichert wurde */
	Date getKLTimeStamp();
}
