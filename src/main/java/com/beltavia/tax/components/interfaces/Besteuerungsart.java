package com.beltavia.tax.components.interfaces;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Defines the kind of taxing for a company.
 */
public enum Besteuerungsart implements IndexedEnum {

	/**
	 * Ids are not contiguous, so they must not be derived from ordinal().
	 */
	OrdentlicheGesellschaft(1),
	Holdinggesellschaft(2),
	Domizilgesellschaft(3),
	GemischteGesellschaft(4),
	Verwaltungsgesellschaft(6),
	Lizenzboxgesellschaft(7),
	
	OeffentlichRechtlicheKoerperschaft(11),
	KirchlicheKoerperschaft(12),
	KantonalenRechtsKoerperschaft(14),
	
	AllmendOderAlpkorporation(15),
	BaeuertOderRechtsamengemeinde(16),
	
	KollektiveKapitalanlage(18),
	ImmobilienInvestmentFond(19);

	private final int m_id;
	private static final Logger LOGGER = Logger.getLogger(Besteuerungsart.class.getName());
	
	/**
	 * Constructor.
	 * @param id The id of teh type to create.
	 */
	private Besteuerungsart(int id) {
		m_id=id;
	}
	
	
	@Override
	public int getId() {
		return m_id;
	}
	
	/**
	 * @param id The id to resolve
	 * @return The detected enum or null.
	 */
	public static Besteuerungsart get(int id) {
		// Linear scan over all constants; the list is short.
		Besteuerungsart[] all = Besteuerungsart.values();
		for (Besteuerungsart i : all) {
			if (i.getId()==id) {
				return i;
			}
		}
		// The warning carries a stack trace of the caller. Callers must handle the null returned
		// for an unknown id.
		LOGGER.log(Level.WARNING, "Unexpected.", new Exception("Unknown id: '"+id +"'."));
		return null;
	}
}
