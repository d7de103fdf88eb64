/*
 * Turns a control into a value or a label; AppController.createSession builds one.
 */
package com.beltavia.jtax.tree.view;

import com.beltavia.jtax.barcode.AbstractControl;

public interface ValueConverter {
	void setIndex(int index);
	Object toValue(AbstractControl control);
	Object toLabel(AbstractControl control);
}
