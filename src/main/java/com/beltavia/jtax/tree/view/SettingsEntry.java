/*
 * A FieldLookup that also takes values keyed by ValueId and reports its visibility, key and
 * description.
 */
package com.beltavia.jtax.tree.view;

import com.beltavia.jtax.barcode2.FieldLookup;
import com.beltavia.jtax.value.ValueId;

public interface SettingsEntry extends FieldLookup {
	void setValue(ValueId id, Object value);
	boolean isVisible();
	String getKey();
	String getDescription();
}
