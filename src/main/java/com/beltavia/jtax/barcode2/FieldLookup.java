package com.beltavia.jtax.barcode2;

import com.beltavia.jtax.settings.Setting;
import com.beltavia.jtax.value.ValueId;

import java.util.List;

/**
 * Resolves settings by name or by id, and byte codes into names; both finders return null rather
 * than throwing when nothing matches.
 */
public interface FieldLookup {

	/**
	 * Resolve a code into its name.
	 * 
	 * @param code
	 *            is the code.
	 * @return the name of the code.
	 */
	public String nameOf(byte code);

	/**
	 * Gets a list of settings.
	 * 
	 * @return the current list of settings.
	 */
	public List<Setting> getAllValues();

	/**
	 * Finds a setting with the given name.
	 * 
	 * @param name
	 *            is the setting name to compare with.
	 * @return a setting with the given name or <code>null</code> if non-existent.
	 */
	public Setting findByName(String name);

	/**
	 * Finds a setting with the given id
	 * 
	 * @param id
	 *            is the setting id to compare with.
	 * @return a setting with the given id or <code>null</code> if non-existent.
	 */
	public Setting findById(ValueId id);
}
