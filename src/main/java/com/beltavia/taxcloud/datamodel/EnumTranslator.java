/*
 * Returns the translated values of a named enumeration, found by package and element path, in a
 * locale.
 */
package com.beltavia.taxcloud.datamodel;

import com.beltavia.taxcloud.dto.EnumValueDto;

import java.util.List;
import java.util.Locale;

public interface EnumTranslator
{
    List<EnumValueDto> translate(String name, String packageName, String elementPath, Locale locale);
}
