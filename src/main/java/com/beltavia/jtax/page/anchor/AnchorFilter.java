/*
 * Single-method predicate that decides whether a given Setting is accepted.
 */
package com.beltavia.jtax.page.anchor;

import com.beltavia.jtax.settings.Setting;

public interface AnchorFilter {

	boolean accept(Setting setting);
}
