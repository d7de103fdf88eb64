/*
 * Holds the parameters of one import run: named values and named function classes, each in its own
 * map. Entries are added through the add methods and read through read-only views.
 */
package com.beltavia.core.data.model.importer;

import com.beltavia.core.domain.expression.IFunction;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Parameters for the import procedure.
 * Each import procedure has its own parameter set.
 */
public class ImportParams {
	private final Map<String, Object> namedParams = new HashMap<String, Object>();
	private final Map<String, Class<? extends IFunction>> importFunctions = new HashMap<String, Class<? extends IFunction>>();
	
	/**
	 * Returns the previous value for the name, or null if there was none; a later add with the
	 * same name replaces the earlier value.
	 */
	public Object addNamedParam(String name, Object value) {
		return namedParams.put(name, value);
	}
	
	public Object getNamedParam(String name) {
		return namedParams.get(name);
	}
	
	/**
	 * The returned view cannot be modified, but it reflects later additions.
	 */
	public Map<String, Object> getNamedParams() {
		return Collections.unmodifiableMap(namedParams);
	}
	
	public Class<? extends IFunction> addImportFunction(String name, Class<? extends IFunction> clazz) {
		return importFunctions.put(name, clazz);
	}
	
	public Map<String, Class<? extends IFunction>> getImportFunctions() {
		return Collections.unmodifiableMap(importFunctions);
	}
}
