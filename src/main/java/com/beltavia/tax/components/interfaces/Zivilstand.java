/*
 * Lists civil-status values with fixed ids 1 to 9, resolves ids to constants, and tells whether a
 * status counts as having a partner.
 */
package com.beltavia.tax.components.interfaces;

import java.util.logging.Level;
import java.util.logging.Logger;

public enum Zivilstand implements IndexedEnum,IImutable {
	ledig(1),
	verheiratet(2),
	geschieden(3),
	getrennt(4),
	verwitwet(5),
	eingetragene_Partnerschaft(6),
	ueberlebende_Partner(7),
	aufgeloeste_Partnerschaft(8),
	getrennt_Partnerschaft(9),
	;
    private static final Logger LOGGER = Logger.getLogger(Zivilstand.class.getName());
	private final int m_id;
	private Zivilstand(int id){
		this.m_id=id;
	}
	@Override
	public int getId(){
		return this.m_id;
	}
	public static Zivilstand get(Integer id){
		if(null != id){
			return get(id.intValue());
		}
		return null;
	}
	/**
	 * Scans all constants one by one. An unknown id logs a warning whose attached exception
	 * carries the stack trace, and then returns null. Example: get(6) is
	 * eingetragene_Partnerschaft, and get(0) logs and gives null.
	 */
	public static Zivilstand get(int id){
		for(Zivilstand status:Zivilstand.values()){
			if(id==status.getId()){
				return status;
			}
		}
		LOGGER.log(Level.WARNING, "Unexpected.",
				new Exception("Unknown id: '"+id+"'."));
		return null;
	}
	/**
	 * A null id gives false without logging, while an unknown id logs through get and then gives
	 * false.
	 */
	public static boolean hasPartner(Integer civilStatus){
		if(null != civilStatus){
			return hasPartner(Zivilstand.get(civilStatus.intValue()));
		}
		return false;
	}
	/**
	 * Only verheiratet and eingetragene_Partnerschaft count; separated, divorced, widowed and null
	 * all give false.
	 */
	public static boolean hasPartner(Zivilstand civilStatus){
		if(null != civilStatus){
			switch(civilStatus){
			case verheiratet:
			case eingetragene_Partnerschaft:
				return true;
			default :
				return false;
			}
		}
		return false;
	}
}
