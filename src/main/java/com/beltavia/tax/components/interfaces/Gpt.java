/*
 * Tags every parameter with the kind of value it holds. The kinds range from plain amounts,
 * numbers and flags to composite values such as Liegenschaften or PersoenlicheDaten. The parameter
 * base classes store one tag per key.
 */
package com.beltavia.tax.components.interfaces;

/**
 * Value type of a calculation parameter (see Gp and the classes in components.parameters).
 */
public enum Gpt {
	amount,
	amountList,
	bool,
	date,
	integer,
	modul,
	number,
	numberList,
	berechnungStatus,
	BerechnungsModell,
	Besteuerungsart,
	BetriebsTyp,
	GemeindeSplit,
	JPGemeindeSplit,
	KapitalgesellschaftTyp,
	KinderZaehlerTyp,
	Liegenschaften,
	PersoenlicheDaten,
	QualBeteiligungen,
	UnterstuetzePersonenZaehlerTyp,
	Zivilstand
}
