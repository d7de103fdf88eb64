/*
 * Resolves localized text by mapping a resource type to a bundle base name and asking each
 * fragment provider, in list order, for a bundle holding the key, so the first provider that has
 * it wins. Enumeration keys missing from the common bundle are retried under a base name taken
 * from the key itself. Found text is formatted with MessageFormat only when parameters are given.
 * Every miss is logged and counted per locale in a Prometheus counter.
 */
package com.beltavia.core.domain.publisher.impl;

import com.beltavia.core.resource.IDomainResource;
import com.beltavia.module.domain.api.IDomainFragmentProvider;

import io.prometheus.client.Counter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides text lookup for an ordered list of domain fragment providers.<br>
 *
 */
public class ChainedDomainResource implements IDomainResource
{
	private static final Logger LOGGER = LoggerFactory.getLogger(ChainedDomainResource.class);
	/**
	 * Registered once per class load in the default registry, labelled with the locale string and
	 * incremented once for each lookup that ends without text.
	 */
	private static final Counter domainResourceMissingTranslationsCnt = Counter.build()//
			.labelNames("locale")//
			.name("domain_resource_missing_translations_cnt")//
			.help("Missing domain resource translation hits per locale") //
			.register();
	/**
	 * Earlier providers shadow later ones for the same base name and key, and the list is a
	 * snapshot taken at construction.
	 */
	private final List<IDomainFragmentProvider> m_providers;
	
	/**
	 * Constructor.
	 *
	 * @param providers
	 */
	public ChainedDomainResource(List<IDomainFragmentProvider> providers)
	{
		// A null list leaves no providers, so every lookup misses and is counted.
		this.m_providers = (providers == null) ? Collections.emptyList() : new ArrayList<>(providers);
	}
	
	@Override
	public String getString(ResourceType type, Locale locale, String key, Object... params)
	{
		// A null argument returns null early, without counting or logging a miss.
		if (type == null || locale == null || key == null)
			return null;
		String baseName = null;
		// Every type not listed here falls to the TaxData bundle.
		switch (type)
		{
		case Enumeration:
			baseName = "ComboBoxValues";
			break;
		case Consistency:
			baseName = "Consistency";
			break;
		case UserInterface:
			baseName = "Framework";
			break;
		case Anchors:
			baseName = "Anchors";
			break;
		default:
			baseName = "TaxData";
		}
		
		String result = getString(baseName, locale, key);
		if (result == null && type == ResourceType.Enumeration)
		{
			// Example: key "Gender.male" missing from ComboBoxValues is retried under base name
			// "Gender"; a key with no dot keeps ComboBoxValues and simply misses again.
			int idx = key.lastIndexOf('.');
			if (idx != -1)
				baseName = key.substring(0, idx);
			result = getString(baseName, locale, key);
		}
		// Without parameters the raw text is returned, so quotes and braces are not treated as
		// MessageFormat syntax.
		if (result != null && params != null && params.length > 0)
		{
			result = new MessageFormat(result, locale).format(params);
		}
		if (result == null)
		{
			domainResourceMissingTranslationsCnt.labels(locale.toString()).inc();
			// After the enumeration retry, the logged name is the prefix derived from the key, not
			// the common bundle.
			LOGGER.warn("Can't find resource for type {}, locale {}, key {}", baseName, locale, key);
		}
		return result;
	}
	
	private String getString(String baseName, Locale locale, String key)
	{
		for (IDomainFragmentProvider p : m_providers)
		{
			ResourceBundle resourceBundle = p.getResourceBundle(baseName, locale);
			// Checking containsKey first skips null bundles and bundles lacking the key instead of
			// letting getString fail.
			if (resourceBundle != null && resourceBundle.containsKey(key))
				return resourceBundle.getString(key);
		}
		return null;
	}
}
