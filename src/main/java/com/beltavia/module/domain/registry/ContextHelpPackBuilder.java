/*
 * Collects context help topics from JSON files into a map keyed first by lower-cased language and
 * then by topic key. build() wraps that same map, not a copy, in a read-only IContextHelpPack.
 * Topics added through the builder after build() therefore also show up in packs already built.
 * Lookups and storage both normalise the language through getLanguage, so "DE" and "de" share one
 * bucket.
 */
package com.beltavia.module.domain.registry;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.beltavia.taxcloud.designer.i18n.ContextHelpTopic;
import com.beltavia.taxcloud.designer.i18n.IContextHelpPack;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ContextHelpPackBuilder {

	private static final Logger LOGGER = LoggerFactory.getLogger(ContextHelpPackBuilder.class);
	/**
	 * HashMap accepts a null key, so topics from files with a null language code are stored under
	 * null.
	 */
	private Map<String, Map<String, ContextHelpTopic>> helpTopics = new HashMap<String, Map<String, ContextHelpTopic>>();
	private List<String> modelIds;

	public void setModelIds(List<String> modelIds) {
		this.modelIds = modelIds;
	}
	
	/**
	 * Reading or parsing failures propagate as exceptions. Several files for one language merge
	 * into the same inner map.
	 */
	public void addContextHelpFile(String langCode, URL urlContextHelpFile) throws Exception {		
		String language = getLanguage(langCode);
		GsonBuilder builder = new GsonBuilder();
		Gson gson = builder.create();
		// Gson returns null when the stream holds no JSON value, which is the empty-file case
		// handled below.
		ContextHelpTopic[] topics = gson.fromJson(new InputStreamReader(urlContextHelpFile.openStream(), "UTF-8"), ContextHelpTopic[].class);
		if(topics == null) {
			LOGGER.warn("Context help file is EMPTY. Fie '{}'.", urlContextHelpFile);
			return;
		}		
		Map<String, ContextHelpTopic> topicsForLanguage = helpTopics.get(language);
		if(topicsForLanguage == null) {
			topicsForLanguage = new HashMap<String, ContextHelpTopic>();
			helpTopics.put(language, topicsForLanguage);
		}
		// A repeated topic key, within one file or across files, replaces the earlier topic, so
		// the file added last wins.
		for (ContextHelpTopic topic : topics) {
			topicsForLanguage.put(topic.getKey(), topic);
		}
	}
	
	/**
	 * Package-private so that the builder and the nested pack normalise language codes the same
	 * way; null passes through unchanged.
	 */
	static String getLanguage(String langCode) {
		return langCode != null ? langCode.toLowerCase() : null;
	}
	
	public IContextHelpPack build() {
		return new ContextHelpPackImpl(modelIds, helpTopics);
	}

	/**
	 * A read-only view of the live key set, so languages added later also appear in it.
	 */
	public Collection<String> getLanguages() {		
		return Collections.unmodifiableCollection(helpTopics.keySet());
	}
	
	private static final class ContextHelpPackImpl implements IContextHelpPack {

		private List<String> modelIds;
		private Map<String, Map<String, ContextHelpTopic>> helpTopics;
		
		public ContextHelpPackImpl(
				List<String> modelIds,
				Map<String, Map<String, ContextHelpTopic>> helpTopics) {
			this.modelIds = modelIds;
			this.helpTopics = helpTopics;
		}
		
		@Override
		public List<String> getModelIds() {
			return modelIds;
		}
		
		/**
		 * Returns null when the language has no topics or the key is unknown in that language.
		 */
		@Override
		public ContextHelpTopic translate(String key, String langCode) {
			Map<String, ContextHelpTopic> helpTopicsForLanguage = helpTopics.get(getLanguage(langCode));
			if(helpTopicsForLanguage == null) {
				return null;
			}
			return helpTopicsForLanguage.get(key);
		}
	}
}
