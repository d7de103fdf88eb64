/*
 * Looks up localized strings for a resource type. It maps the type to a bundle category and asks
 * each provider's ResourceBundle for that category and locale, taking the first bundle that
 * contains the key. Enumeration keys get a second lookup, values with arguments are formatted, and
 * misses are counted per locale and logged.
 */
package com.beltavia.core.domain.publisher.impl;

import com.beltavia.core.resource.ResourceProvider;
import com.beltavia.core.resource.ResourceProvider.ResourceType;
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

public class DomainResourceResolver implements ResourceProvider {

	private static final Logger LOG = LoggerFactory.getLogger(DomainResourceResolver.class);

	/**
	 * Static, so every resolver instance adds to the same counter. It is labelled with
	 * locale.toString(), for example "sk_SK".
	 */
	private static final Counter MISSING_TRANSLATIONS_COUNTER = Counter.build()
			.labelNames("locale")
			.name("domain_resource_missing_translations_cnt")
			.help("Missing domain resource translation hits per locale").register(true);

	private final List<IDomainFragmentProvider> providers;

	public DomainResourceResolver(List<IDomainFragmentProvider> providers) {
		// Copies the list, so later changes to the caller's list do not affect lookups.
		this.providers = providers != null ? new ArrayList<>(providers) : Collections.emptyList();
	}

	@Override
	public String getResource(ResourceType resourceType, Locale locale, String id, Object... args) {
		// Missing arguments return null without counting a miss.
		if (resourceType == null || locale == null || id == null)
			return null;

		String category;
		switch (resourceType) {
		case Enumeration:
			category = "ComboBoxValues";
			break;
		case Consistency:
			category = "Consistency";
			break;
		case UserInterface:
			category = "Framework";
			break;
		case Anchors:
			category = "Anchors";
			break;
		// Any other type reads from the "TaxData" bundles.
		default:
			category = "TaxData";
		}

		String resource = findResource(category, locale, id);

		// enumeration values may also be stored in a bundle named after the key prefix
		if (resource == null && resourceType == ResourceType.Enumeration) {
			// Example: "gender.male" is retried in bundle "gender". An id with no dot keeps the
			// category "ComboBoxValues", so the same lookup simply repeats.
			int mid = id.lastIndexOf('.');
			if (mid != -1) {
				category = id.substring(0, mid);
			}
			resource = findResource(category, locale, id);
		}

		if (resource != null && args != null && args.length > 0)
			resource = new MessageFormat(resource, locale).format(args);

		if (resource == null) {
			MISSING_TRANSLATIONS_COUNTER.labels(locale.toString()).inc();
			// Logs the last category tried, which for an enumeration retry is the key prefix.
			LOG.warn("Can't find resource for type {}, locale {}, key {}", category, locale, id);
		}

		return resource;
	}

	private String findResource(String category, Locale locale, String id) {
		for (IDomainFragmentProvider provider : providers) {
			ResourceBundle resourceBundle = provider.getResourceBundle(category, locale);
			if (resourceBundle != null && resourceBundle.containsKey(id))
				return resourceBundle.getString(id);
		}
		return null;
	}
}
