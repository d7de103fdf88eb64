/*
 * Adds to IPerson whether the child lives in the household and is in education, the school and the
 * end of education. It also holds out-of-canton residence and schooling, alimony received, birth
 * year and support share.
 */
package com.beltavia.tax.components.interfaces;

import java.util.Date;

/**
 * A child of the taxpayer.
 */
public interface IKind extends IPerson {

	boolean isInHaushalt();

	boolean isInAusbildung();

	String getNamederSchule();

	Date getInAusbildungBis();

	boolean isWohnhaftAusserKanton();

	boolean isAusbildungAusserKanton();

	boolean isAusbildungsKostenBezahlt();

	double getAlimentenBetragBekommen();

	int getGeburtsJahr();

	double getUnterstuetzungAnteil();
}
