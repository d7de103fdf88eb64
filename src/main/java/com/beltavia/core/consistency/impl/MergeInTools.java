package com.beltavia.core.consistency.impl;

import com.beltavia.core.consistency.IMergeable;
import com.beltavia.core.consistency.MergeException;

import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract class MergeInTools {

	private final static Logger LOGGER = LoggerFactory.getLogger(MergeInTools.class);
	
	/**
	 * Fügt zwei IMergeable Listen zusammen.
	 * Die Eigenschaften der Elemente in der other-Liste werden in in die der Elemente base-Liste gemerged.
	 * Ist für ein Element in der other-Liste kein passendes Element in der base-Liste vorhanden, 
	 * so wird das Element der other-Liste in die base-Liste angehängt.
	 * 
	 * @throws MergeException
	 */
	public static <T> void mergeIn(List<T> base, List<T> other) throws MergeException {

		// With nothing to merge, base is left untouched.
		if (other.isEmpty()) {
			return;
		}

		// 1. Map der IDs in der Base-Liste
		HashMap<String, IMergeable> mapMergeableObjects = new HashMap<String, IMergeable>();
		// Non-mergeable base elements are skipped here, but a non-mergeable element in other
		// aborts the merge. If base holds duplicate merge ids, the last one wins the map entry and
		// receives all merges.
		for (T o: base) {
			// immer pruefen, ob Object vom richtigen Typ ist
			if (o instanceof IMergeable) {
				IMergeable m = (IMergeable)o;
				mapMergeableObjects.put(m.getMergeId(), m);
			}
		}

		// 2. Other-Liste mergen 
		for (T o: other) {
			if (o instanceof IMergeable) {
				IMergeable m = (IMergeable) o;
				String mergeId = m.getMergeId();
				// A new id is appended and registered, so a later duplicate in other merges into
				// the element just appended.
				if (!mapMergeableObjects.containsKey(mergeId)) {
					// hinzufügen in die Base-List und neue ID in der HashMap
					base.add(o);
					mapMergeableObjects.put(mergeId, m);
				}
				else {
					// Element der Liste mergen in das Element aus der base-Liste
					try {
						mapMergeableObjects.get(mergeId).mergeIn(o);
					}
					catch (MergeException e) {
						// Each nesting level prepends its id while the exception propagates, so
						// the path reads from the outermost to the innermost element. Elements
						// merged before the failure stay merged.
						e.prependIdToPath(m.getMergeId());
						throw e;
					}
				}
			}
			else {
				throw new MergeException(o.getClass().getName(), " is not mergeable.");
			}
		}
	}	
}
