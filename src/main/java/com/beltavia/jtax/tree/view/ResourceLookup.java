/*
 * Maps a string key to an AbstractControl.
 */
package com.beltavia.jtax.tree.view;

import com.beltavia.jtax.barcode.AbstractControl;

public interface ResourceLookup {
	
	AbstractControl lookup(String strKey);
}
