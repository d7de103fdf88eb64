package com.beltavia.tax.components.interfaces;

/**
 * Each constant carries an explicit id that is separate from its position. Id 18 is never used, so
 * ordinal() equals the id only up to Index (17). Centimes_Add has ordinal 18 but id 19, and every
 * later constant is off by one as well.
 */
public enum SteuerfussTyp {
	Ungueltig(0)
	,Reformiert_NP(1)
	,RoemischKatholik_NP(2)
	,ChristKatholik_NP(3)
	,Gemeinde_NP(4)
	,Reformiert_JP(5)
	,RoemischKatholik_JP(6)
	,ChristKatholik_JP(7)
	,Gemeinde_JP(8)
	,Liegenschafft(9)
	,Ertrag_JP(10)
	,Kapital_JP(11)
	/**
	 * Zuschlag_Bdi für Einkommensgruppe in Kirchbesitz(finnanz erhebt nach Rabatt),
	 * etwas spezifisches für Zuerich!!
	 **/
	,Fuersorge_1(12)
	/**
	 * Zuschlag_Bdi für Einkommensgruppe ausser Kirchbesitz(finnanz erhebt nach Rabatt),
	 * etwas spezifisches für Zuerich!!
	 **/
	,Fuersorge_2(13)
	/**
	 * Vermoegen_Staatssteuerfuss Evangelisch-Reformiert, 
	 * Vermoegenssteuer spezifisch für BS & BL
	**/
	,Vermoegen_Reformiert_NP(14)
	/**
	 * Vermoegen_Staatssteuerfuss Römisch-Katholisch, 
	 * Vermoegenssteuer spezifisch für BS & BL
	**/
	,Vermoegen_RoemischKatholik_NP(15)
	/**
	 * Personalsteuer, spezifisch für Basel-Stadt & Basel-Landschaft
	**/
	,Personalsteuer(16)
	/**
	 * Index Bdi, spezifisch für Basel-Stadt
	**/
	,Index(17)
	/**
	 * Centimes_Additionnels, spezifisch für Französischsprachige staatgebiet
	**/
	,Centimes_Add(19)
	/**
	 * auzsergewohnlicher Steuerfuss, der für Holdingbesteuerung Reingewinnsteuer
	 *	versch. Kantonen genutz wird	
	**/
	,Holding(20)
	/**
	 * Vermoegen_Staatssteuerfuss Christkatholisch, 
	 * Vermoegenssteuer spezifisch für BS
	**/
	,Vermoegen_ChristKatholik_NP(21)
	
	
	/**
	 * Staatssteuerfuss Reformiert für Kinderabzug, 
	 * spezifisch für BS
	**/
	,Kinderabzug_Reformiert_NP(22)
	
	
	/**
	 * Abgekürzte Berechnung, ohne weitere Berechnungen zu füren
	 * -> Staatssteuer = Steuerbare Einkommen * maxModel
	**/
	
	,MaxModel(23)

	/**
	 * Vermoegen_Staatssteuerfuss für Gemeinden, 
	 * Vermoegenssteuer spezifisch für BS
	 * Baselland nach importation oder entfernen von Gemeindefelde, bereinigen!!!!
	**/
	,Vermoegen_Gemeinde_BS(24)

	/**
	 * Kirchensteuer für JP Reingewinnsteuer
	**/
	,Kirche_Gewinn_JP(25)

	/**
	 * Kirchensteuer für JP Kapitalsteuer
	**/
	,Kirche_Kapital_JP(26)
	
	/**
	 * Israelitische Religionsgemeinschaft, besonders für Schaffhausen
	**/
	,Israelitisch_NP(27)
	
	
	/**
	 * Coefficiant for the personal income in taxen from Basel   (PerStuergut in Klomol)
	**/
	,Personalsteuer_RoemischKatholik(28)
	/**
	 * Coefficiant for the personal Income in taxen from Basel   (PerStuergut in Klomol)
	**/
	,Personalsteuer_ChristKatholik(29)
	
	/**
	 * Coefficiant for the personal Income in taxen from Basel   (PerStuergut in Klomol)
	**/
	,Personalsteuer_Reformiert(30)
	;

	
	/**
	 * This is the numeric key for the type. The enum has no lookup from id back to a constant, so
	 * code that maps ids back must scan values() and compare getId().
	 */
	private final int m_id;
	private SteuerfussTyp(int fusTypId) {
		m_id=fusTypId;
	};
	
	/**
	 * Returns the declared id, not ordinal(). The two differ from Centimes_Add onward, so never
	 * use ordinal() where an id is expected.
	 */
	public int getId(){
		return m_id;
	}
}
