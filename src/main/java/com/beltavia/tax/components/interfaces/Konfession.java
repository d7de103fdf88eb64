/*
 * Each confession carries a fixed id from 1 to 5, independent of its ordinal. get(int) scans the
 * constants linearly. For an unknown id it logs a warning and returns null.
 */
package com.beltavia.tax.components.interfaces;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Confession of a person, as far as church taxes are concerned.
 */
public enum Konfession implements IndexedEnum {

	RoemKatholisch(1),
	Reformiert(2),
	ChristKatholisch(3),
	Israelitisch(4),
	AndereOderKeine(5);

	private final int m_id;
	private static final Logger LOGGER = Logger.getLogger(Konfession.class.getName());

	private Konfession(int id) {
		m_id = id;
	}

	@Override
	public int getId() {
		return m_id;
	}

	/**
	 * @param id The id to resolve
	 * @return The detected enum or null.
	 */
	public static Konfession get(int id) {
		for (Konfession i : Konfession.values()) {
			if (i.getId() == id) {
				return i;
			}
		}
		// The wrapping Exception puts the caller's stack trace into the log; callers must still
		// handle the null return.
		LOGGER.log(Level.WARNING, "Unexpected.", new Exception("Unknown id: '" + id + "'."));
		return null;
	}
}
