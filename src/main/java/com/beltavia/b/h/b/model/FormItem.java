package com.beltavia.b.h.b.model;

/**
 * Repräsentiert Felddeskriptoren zur Ausgabe.
 * 
 * 
 */
public interface FormItem {

	/**
	 * @return Kennziffer.
	 */
	public abstract String getCode();

	/**
	 * @return Bezeichnung der Kennziffer.
	 */
	public abstract String getTitle();

	/**
	 * @return Flag ob eine Kennziffer gedruckt werden muss.
	 */
	public abstract boolean isMandatory();

	/**
	 * 
	 * @return Ein Pfad für einen Hilfetext.
	 */
	public abstract String getHelpText();

	/**
	 * 
	 * @return Der kind als String.
	 */
	public abstract String getKind();

	/**
	 * 
	 * @return die anzuwendende Sortierung.
	 */
	public abstract int getOrder();

}
