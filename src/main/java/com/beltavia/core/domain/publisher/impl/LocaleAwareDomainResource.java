package com.beltavia.core.domain.publisher.impl;

import com.beltavia.core.resource.IDomainResource;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * An {@link IDomainResource} that checks the supported/default languages and selects the default language, if a language is
 * requested that is not supported.
 *
 */
public class LocaleAwareDomainResource implements IDomainResource
{
    /** the used resource */
    private final IDomainResource chainedResource;
    /** the language to use */
    private final String           defaultLanguage;
    /** the languages supported by this resource */
    private final List<String>     supportedLanguages;

    /**
     * A null list counts as empty, so every language falls back to the default language when one
     * is set.
     */
    public LocaleAwareDomainResource(IDomainResource chainedResource, String defaultLanguage, List<String> supportedLanguages)
    {
        this.chainedResource = chainedResource;
        this.defaultLanguage = defaultLanguage;
        this.supportedLanguages = supportedLanguages != null ? supportedLanguages : Collections.emptyList();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.beltavia.core.resource.IDomainResource#getString(com.beltavia.core.resource.IDomainResource.ResourceType,
     * java.util.Locale, java.lang.String, java.lang.Object[])
     */
    @Override
    public String getString(ResourceType type, Locale locale, String key, Object... params)
    {
        // A null locale yields null without consulting the chained resource.
        if (locale == null)
        {
            return null;
        }
        // check if language is supported by the chain
        String lang = StringUtils.lowerCase(locale.getLanguage());
        Locale localeToUse = locale;
        // The requested language is lower-cased before the lookup, so supported languages only
        // match when listed in lower case. Without a non-empty default language, unsupported
        // locales pass through unchanged. The fallback locale carries only the language, so the
        // requested country and variant are dropped.
        if (!supportedLanguages.contains(lang) && StringUtils.isNotEmpty(defaultLanguage))
        {
            localeToUse = new Locale(defaultLanguage);
        }
        return chainedResource.getString(type, localeToUse, key, params);
    }
}
