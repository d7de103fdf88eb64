package com.beltavia.jtax.print.data.form;

import com.beltavia.jtax.resources.LocalizedResources;
import com.beltavia.jtax.settings.Setting;

/**
 * Factory and formatter for print data fields.
 */
public interface FieldFactory {
	/**
	 * Creates a pair of {@code String}.
	 *
	 * @param first   - The first code.
	 * @param second  - The second code.
	 * @return the generated {@link FieldPair}.
	 */
	FieldPair createPair(String first, String second);
	
	/**
	 * Takes one code only, unlike createPair. What getSecond returns on the result is left to the
	 * implementation.
	 */
	FieldPair createSingle(String firstCode);
	
	/**
	 * Creates a setting from three {@code String}s.
	 *
	 * @return the created {@link Setting}.
	 */
	Setting createTriple(String header1, String header2, String header3);
	
	/**
	 * Applies a pair to a setting.
	 *
	 * @param pair    - The pair to apply.
	 * @param recipe  - The target setting.
	 * @return {@code true} on success, {@code false} otherwise
	 */
	boolean applyValue(FieldPair pair, Setting recipe);
	
	/**
	 * Formats a value using the given localized resources.
	 *
	 * @param lr   - Localized resources.
	 * @return the formatted value string
	 */
	String formatValue(LocalizedResources lr);
	
	/**
	 * Formats a key.
	 *
	 * @param unformattedKey  - key to format
	 * @return formatted key
	 */
	String formatKey(String unformattedKey);
	
	/**
	 * This and the next two accessors give one label per position, in first, second, third order.
	 */
	String getFirstLabel();
	
	String getSecondLabel();
	
	String getThirdLabel();
	
	/**
	 * A pair of strings.
	 */
	interface FieldPair {
		/**
		 * @return the first element.
		 */
		String getFirst();
		
		/**
		 * @return the second element.
		 */
		String getSecond();
	}
}
