/*
 * Holds two name-keyed maps, one of arbitrary values and one of expression classes. Both are
 * filled only through put and registerExpressionClass, which return the value previously held
 * under that name; the getters return read-only views that still reflect later additions.
 */
package com.beltavia.core.importer.config;

import com.beltavia.core.domain.expression.Expression;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ImportContext {

		private final Map<String, Object> values = new HashMap<String, Object>();
	
		private final Map<String, Class<? extends Expression>> expressionClasses = 
			new HashMap<String, Class<? extends Expression>>();
		
		public Object put(final String name, final Object value) {
			return values.put(name, value);
		}
		
		public Object get(String name) {
			return values.get(name);
		}
		
		public Map<String, Object> getValues() {
			return Collections.unmodifiableMap(values);
		}
		
		public Class<? extends Expression> registerExpressionClass(final String name, final Class<? extends Expression> expressionClass) {
			return expressionClasses.put(name, expressionClass);
		}
		
		public Map<String, Class<? extends Expression>> getExpressionClasses() {
			return Collections.unmodifiableMap(expressionClasses);
		}
}
