/*
 * Declares a single operation that maps a key to a translated string.
 */
package com.beltavia.jtax.resources;

public interface KeyTranslator {

  String translate(String key);
}
