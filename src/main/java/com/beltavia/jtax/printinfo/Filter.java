/*
 * Provides, per settings entry, a page-info result and a label visitor.
 */
package com.beltavia.jtax.printinfo;

import com.beltavia.jtax.tree.view.SettingsEntry;

public interface Filter {
	FilterResult getInfo(SettingsEntry entry);

	FilterLabel getVisitor(SettingsEntry entry);
}
