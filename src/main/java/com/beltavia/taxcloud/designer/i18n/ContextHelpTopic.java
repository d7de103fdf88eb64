/*
 * Gson fills the three fields by their names from the help file; only the key is exposed through a
 * getter.
 */
package com.beltavia.taxcloud.designer.i18n;

/**
 * One context help topic as read with Gson from a help file (a JSON array of topics) and handed to
 * the client: the key it is looked up by, a title and the help text.
 */
public class ContextHelpTopic {

	private String key;

	private String title;

	private String text;

	public String getKey() {
		return key;
	}
}
