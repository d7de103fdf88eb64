/*
 * Mutable import outcome: a success flag that starts false, a warning list that starts empty, and
 * an update list that stays null until set.
 */
package com.beltavia.core.data.model.importer;

import com.beltavia.core.domain.api.IUpdateList;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of an import: whether it succeeded, the problems that were tolerated on the way, and
 * the updates the import made to the data model.
 */
public class ImportResult {
	private boolean ok;
	/**
	 * Returns the live list, so warnings can be added without a setter; setWarnings replaces it
	 * without copying.
	 */
	private List<String> warnings = new ArrayList<String>();
	private IUpdateList updateList;
	
	public boolean isOk() {
		return ok;
	}
	
	public void setOk(boolean ok) {
		this.ok = ok;
	}
	
	public List<String> getWarnings() {
		return warnings;
	}
	
	public void setWarnings(List<String> warnings) {
		this.warnings = warnings;
	}
	
	public IUpdateList getUpdateList() {
		return updateList;
	}
	
	public void setUpdateList(IUpdateList updateList) {
		this.updateList = updateList;
	}
}
