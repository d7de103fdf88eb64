package com.beltavia.taxcloud.designer.i18n;

import java.util.List;

public interface ILanguagePack {
	/**
	 * Translate an key to the specified language.
	 * @param key the key to translate
	 * @param language the language code
	 * @return the translation, or {@code null} if none is available
	 */
	public String translate(String key, String language);
	
	/**
	 * LanguagePackBuilder's pack returns the setGroupIds list itself, not a copy.
	 */
	public List<String> getModelIds();
}
