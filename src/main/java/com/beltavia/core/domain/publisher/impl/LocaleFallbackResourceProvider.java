/*
 * Wraps another ResourceProvider and rewrites the locale before delegating. A request whose
 * language is outside the supported list is served in the default language. A null locale returns
 * null without delegating.
 */
package com.beltavia.core.domain.publisher.impl;

import com.beltavia.core.resource.ResourceProvider;
import com.beltavia.core.resource.ResourceProvider.ResourceType;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

public class LocaleFallbackResourceProvider implements ResourceProvider {
    private final ResourceProvider resourceProvider;
    private final String defaultLanguage;
    private final List<String> supportedLanguages;


    public LocaleFallbackResourceProvider(ResourceProvider resourceProvider,
            String defaultLanguage,
            List<String> supportedLanguages) {
        super();
        this.resourceProvider = resourceProvider;
        this.defaultLanguage = defaultLanguage;
        this.supportedLanguages = supportedLanguages != null ? supportedLanguages : Collections.emptyList();
    }


    @Override
    public String getResource(ResourceType resourceType, Locale locale, String id, Object... args) {
        if (locale == null)
            return null;

        String lang = StringUtils.lowerCase(locale.getLanguage());
        Locale _locale = locale;
        // Example: with supported ["sk", "en"] and default "sk", a de_DE request is served as
        // Locale("sk"), and the country is dropped. The language is lowercased before the check,
        // so entries must be lowercase to match. An empty list redirects every request, and an
        // empty default leaves the locale unchanged.
        if (!supportedLanguages.contains(lang) && StringUtils.isNotEmpty(defaultLanguage))
            _locale = new Locale(defaultLanguage);

        return resourceProvider.getResource(resourceType, _locale, id, args);
    }
}
