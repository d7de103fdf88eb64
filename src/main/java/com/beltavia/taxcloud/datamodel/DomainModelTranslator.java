/*
 * Translates locaKey within a named data model and path, using the given parameters.
 */
package com.beltavia.taxcloud.datamodel;

public interface DomainModelTranslator
{
    String translate(String dataModelName, String path, String locaKey, Object... parameters);
}
