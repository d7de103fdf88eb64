/*
 * Bundles the tariff parts one calculation reads: a base tariff by amount or by Besitzdauer,
 * Ermaessigung and Zuschlag tables keyed by Besitzdauer with flags for applying them to the
 * Gewinn, a tax-free amount and rounding of the taxable amount.
 */
package com.beltavia.tax.calc.tax.ggst.tarif;

import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.data.ITarif;

/**
 * Interface, das die GGSt Berechnung aufbauen soll
 * 
 *
 */
public interface IGgstCombinedTarif {
	Tarif getTarif();

	ITarif getGrundTarif();

	boolean isEinfacheSteuerGrundTarif();
	
	boolean isBesitzdauerGrundTarif();
	IBesitzdauerTarif getBesitzdauerGrungTarif();
	
	IBesitzdauerTarif getErmaessigungTarif();
	boolean isErmaessigungAppliedToGewinn();
	
	IBesitzdauerTarif getZuschlagTarif();
	boolean isZuschlagAppliedToGewinn();

	double getSteuerfreiBetrag();

	double roundSteuerbarerBetrag(double amount);
}
