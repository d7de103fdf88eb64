/*
 * Resolves the Kursliste for a given tax year as an IKursliste.
 */
package com.beltavia.kl.api;

public interface IKurslisteProvider {

	IKursliste getForYear(int year);

}
