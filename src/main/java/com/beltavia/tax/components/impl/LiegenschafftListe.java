/*
 * An ArrayList of properties that also acts as ILiegenschaften; getList wraps this list read-only,
 * while cloneObject builds a separate list from each element's own copy.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.ILiegenschafft;
import com.beltavia.tax.components.interfaces.ILiegenschaften;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LiegenschafftListe extends ArrayList<ILiegenschafft> implements ILiegenschaften {

	private static final long serialVersionUID = -6814065552632698742L;

	@Override
	public List<ILiegenschafft> getList() {
		// The view reflects later changes to this list itself.
		return Collections.unmodifiableList(this);
	}

	@Override
	public LiegenschafftListe cloneObject() {

		final LiegenschafftListe retval = new LiegenschafftListe();
		for (final ILiegenschafft lg : this) {
			// Each element is copied through its own cloneObject, so a null element would fail
			// here.
			retval.add(lg.cloneObject());
		}
		return retval;
	}
}
