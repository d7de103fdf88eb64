/*
 * Mutable bean with a resolved flag, a target value type and a list of names; setters store what
 * they are given, and fields start as false and null.
 */
package com.beltavia.core.importer.config;

import com.beltavia.core.domain.value.ImportValueType;

import java.util.List;

public class ImportResult {

	private boolean resolved;
	
	private ImportValueType target;
	
	private List<String> names;

	public boolean isResolved() {
		return resolved;
	}

	public void setResolved(boolean resolved) {
		this.resolved = resolved;
	}

	public List<String> getNames() {
		return names;
	}

	public void setNames(List<String> names) {
		this.names = names;
	}

	public ImportValueType getTarget() {
		return target;
	}

	public void setTarget(ImportValueType target) {
		this.target = target;
	}
}
