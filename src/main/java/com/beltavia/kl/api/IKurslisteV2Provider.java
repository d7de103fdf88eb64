/*
 * Supplies the IKurslisteV2 Kursliste for a given year.
 */
package com.beltavia.kl.api;

public interface IKurslisteV2Provider {
	IKurslisteV2 getForYear(int year);
}
