/*
 * Resolves a settings entry for a path and occurrence index.
 */
package com.beltavia.module.SZ.forms;

import com.beltavia.jtax.tree.view.SettingsEntry;

public interface DocumentSource {
	public SettingsEntry loadSource(String path, int occurence);
}
