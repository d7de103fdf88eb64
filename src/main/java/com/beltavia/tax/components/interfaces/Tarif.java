/*
 * Enumerates the tariff kinds, each with a fixed numeric id from 1 to 33, and maps ids back to
 * constants. getId returns the id given in the declaration, and fromId is its inverse, so
 * fromId(t.getId()) yields t for every constant listed. The ids do not depend on declaration
 * order, so code that stores or compares tariffs by number should use getId rather than ordinal().
 */
package com.beltavia.tax.components.interfaces;

public enum Tarif {

	EinkommenGrundtarif(  1),
	EinkommenFamilientarif(  2),
	VermoegenGrundtarif(  3),
	VermoegenFamilientarif(  4),
	KapitalauszahlungGrundtarif(  5),
	KapitalauszahlungFamilientarif(  6),
	Feuerwehr_GL(  7),
	Gemeinde_VS(  8),
	UmwandlungssatzLeibrente_GE(  9),
	VermoegenssteuerZusatz_GE( 10),
	Reingewinn_Kapitalgesellschaft( 11),
	Kapital_Ordentlich( 12),
	Kapital_Holding( 13),
	Kapital_Domizil( 14),
	Kapital_Gemischt( 15),
	Reingewinn_Holding_SO( 16),
	Minimalsteuer_1( 17),
	Minimalsteuer_2( 18),
	Grundstueck( 19),
	Reingewinn_Verein( 20),
	Kapital_Verein( 21),
	/**
	 * Deprecated constants keep their ids and can still be reached through fromId.
	 */
	@Deprecated
	BeteiligungEinkommen( 22),
	@Deprecated
	BeteiligungVermoegen( 23),
	Grundstueckgewinn( 24),
	Reingewinn_Gemischt( 25),
	Reingewinn_Domizil( 26),
	Reingewinn_Reduzierter_Satz( 27),
	Kapital_Reduzierter_Satz( 28),
	Reingewinn_Boxeneintritt_Satz( 29),
	Reingewinn_ImmobilienInvestmentFond_Satz( 30),
	Kapital_ImmobilienInvestmentFond_Satz( 31),
	Kapital_Erlecihterung_Satz( 32),
	Sozialabgabe_Satz( 33),
	;

	/**
	 * Set once per constant in the constructor; the switch in fromId repeats these same numbers by
	 * hand.
	 */
	private final int m_id;

	private Tarif(int tarifId){
		this.m_id = tarifId;
	}

	public int getId(){
		return this.m_id;
	}
	/**
	 * Resolves an id through an explicit switch rather than a scan of values(), so a new constant
	 * also needs a new case here, or fromId throws for its id. Example: fromId(13) returns
	 * Kapital_Holding, while fromId(0) or fromId(34) reaches the default branch.
	 */
	public static Tarif fromId(int id){
		switch (id) {
		case  1:return EinkommenGrundtarif;
		case  2:return EinkommenFamilientarif;
		case  3:return VermoegenGrundtarif;
		case  4:return VermoegenFamilientarif;
		case  5:return KapitalauszahlungGrundtarif;
		case  6:return KapitalauszahlungFamilientarif;
		case  7:return Feuerwehr_GL;
		case  8:return Gemeinde_VS;
		case  9:return UmwandlungssatzLeibrente_GE;
		case 10:return VermoegenssteuerZusatz_GE;
		case 11:return Reingewinn_Kapitalgesellschaft;
		case 12:return Kapital_Ordentlich;
		case 13:return Kapital_Holding;
		case 14:return Kapital_Domizil;
		case 15:return Kapital_Gemischt;
		case 16:return Reingewinn_Holding_SO;
		case 17:return Minimalsteuer_1;
		case 18:return Minimalsteuer_2;
		case 19:return Grundstueck;
		case 20:return Reingewinn_Verein;
		case 21:return Kapital_Verein;
		case 22:return BeteiligungEinkommen;
		case 23:return BeteiligungVermoegen;
		case 24:return Grundstueckgewinn;
		case 25:return Reingewinn_Gemischt;
		case 26:return Reingewinn_Domizil;
		case 27:return Reingewinn_Reduzierter_Satz;
		case 28:return Kapital_Reduzierter_Satz;
		case 29:return Reingewinn_Boxeneintritt_Satz;
		case 30:return Reingewinn_ImmobilienInvestmentFond_Satz;
		case 31:return Kapital_ImmobilienInvestmentFond_Satz;
		case 32:return Kapital_Erlecihterung_Satz;
		case 33:return Sozialabgabe_Satz;
		default:
			// Unknown ids fail at once with an exception instead of returning null, unlike
			// Zivilstand.get.
			throw new IllegalArgumentException("Tarif with Id "+id+" is undefined");
		}
	}
}
