/*
 * Reads UTF-8 properties files, groups them by a language taken from each file name, and builds a
 * translation lookup over them. Callers set the default language and group ids, and add each file
 * before calling build. The built pack holds the builder's own language map, not a copy, so files
 * added after build still reach it.
 */
package com.beltavia.taxcloud.designer.i18n;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class LanguagePackBuilder {

	private List<String> groupIds;

	// key: language (null = fallback if no specific language is available)
	// value: properties for this language
	private Map<String, Properties> propSet = new HashMap<String,Properties>();
	
	private String defaultLanguage;

	public void setDefaultLanguage(String language) {
		// An empty code becomes null, and the code is lower-cased to match the keys that
		// addProperties stores.
		this.defaultLanguage = language!=null && !(language.isEmpty()) ? language.toLowerCase() : null;
	}

	public void setGroupIds(List<String> modelIds) {
		this.groupIds = modelIds;		
	}

	public void addProperties(URL propertiesURL) throws IOException {
		Properties newProps = new Properties();
		newProps.load(new InputStreamReader(propertiesURL.openStream(), "UTF-8"));

		String lang = null;

		// For .../labels_de.properties the last underscore token is de, so the file is stored
		// under key de; a file with no such 2-3 character token, such as labels.properties, goes
		// under the null fallback key.
		String resName = propertiesURL.toString();
		if(resName.endsWith(".properties")) {
			resName = resName.substring(0, resName.length()-".properties".length());
		}
		String[] tokens = resName.split("_");
		if(tokens.length>1) {
			String langToken = tokens[tokens.length-1];
			if(langToken.length()>1 && langToken.length()<=3) {
				lang = langToken.toLowerCase();
			}
		}

		// Files of one language are merged, and a later file overrides keys it shares with an
		// earlier one.
		Properties props = propSet.get(lang);
		if(props==null) {
			propSet.put(lang, newProps);
		}
		else {
			props.putAll(newProps);
		}
	}

	public ILanguagePack build() {
		LanguagePackImpl impl = new LanguagePackImpl();
		impl.modelIds = groupIds;
		impl.propSet = this.propSet;
		impl.defaultLanguage = this.defaultLanguage;

		return impl;
	}

	public Collection<String> getLanguages() {
		return Collections.unmodifiableCollection(this.propSet.keySet());
	}



	private final class LanguagePackImpl implements ILanguagePack {

		private String defaultLanguage;

		// key: language (null = fallback if no specific language is available)
		// value: properties for this language
		private Map<String, Properties> propSet = new HashMap<String,Properties>();

		private List<String> modelIds;

		@Override
		public List<String> getModelIds() {
			return modelIds;
		}

		@Override
		public String translate(String key, String langCode) {
			// A language with no properties falls back to the default language's set, but a key
			// missing from a set that was found returns null without that fallback.
			Properties props = propSet.get(langCode!=null ? langCode.toLowerCase() : null);
			if(props==null && defaultLanguage!=null) {
				props = propSet.get(defaultLanguage);
			}
			if(props==null) {
				return null;
			}

			return props.getProperty(key);
		}
	}
}
